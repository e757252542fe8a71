/*
 * Renders a patient's visit notes into an A4 PDF as soon as the dialog is constructed, shows it in
 * an embedded PDF viewer, and offers printing, upload and sharing by email. The constructor calls
 * initViews, which loads the patient and the note template, cuts the template into header and
 * footer HTML plus optional header and footer image paths, and then calls generatePdf. generatePdf
 * writes the file through iText, with PageDecorator drawing the images on each page, fills the
 * body for one appointment or for every appointment of the patient, and hands the file to showPdf.
 * The pdfFile field is then shared by the viewer, the print adapter, the upload and the email
 * intent, and the file is deleted and the database closed when the dialog leaves its window.
 */
package app.notes3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.itextpdf.text.Element;
import com.joanzapata.pdfview.PDFView;
import com.selmerex.mrpatient.R;

import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.data.model.Clinic;
import app.data.model.ClinicalNote;
import app.data.model.FormateCategory;
import app.data.model.Medication;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.AwsServices;
import app.util3.DateUtils;
import app.util3.LoadingDialog;
import app.util3.Logger;
import app.util3.ServerTimeTask;
import app.util3.TemplateUtils;
import app.util3.Utility;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All PDF work, including writing the file and loading it into the viewer, runs synchronously
 * inside the constructor, so pdfFile already exists when the dialog is shown unless generation
 * failed.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class VisitPdfDialog extends Dialog {
    private static final String TAG = AddAppointmentFragment.class.getSimpleName();
    public ImageView backButton, closeButton, saveButton, printButton;
    private TransferUtility transferUtility;
    public TextView templateText;
    private String patientId;
    public String appointmentId;
    /**
     * singleVisit chooses between a report for appointmentId alone and one covering every
     * appointment returned for patientId.
     */
    public boolean singleVisit, showSignature, showFooter, showEmail;
    public Patient patient, clinicRecord;
    /**
     * The contact fields start as empty strings and are overwritten in initViews only when the
     * patient record has a value, so the email intent gets an empty address rather than null when
     * none is on file.
     */
    private String patientEmail = "", patientFirstName = "",patientPhone ="";
    public PDFView pdfView;
    /**
     * pdfFileName is the generated file name and also the document name reported to the print
     * framework in onLayout.
     */
    public String pdfFileName, noteCategory;
    public FontManager fonts;
    public PatientDatabase database;
    public Context context;
    public String signatureImage;
    public AppPreferences clinicProfile;
    public TransferObserver uploadObserver;
    /**
     * Set by generatePdf and read by showPdf, the print adapter, the save button and shareByEmail;
     * it stays null if generation fails before the File object is made.
     */
    public File pdfFile;
    public LoadingDialog progressDialog;
    /**
     * Both hold the template segments cut out in initViews; addHeader and addFooter fill
     * placeholders and add line breaks directly in these fields.
     */
    public String headerHtml, footerHtml;
    /**
     * The image paths must be set before generatePdf runs, because PageDecorator reads them on
     * every page and generatePdf reads footerImagePath to size the bottom margin; an empty string
     * means no image.
     */
    public String notes, headerImagePath, footerImagePath;
    public int screenHeight, screenWidth;
    /**
     * The context is cast to Activity to read display metrics, so the dialog must be created from
     * an Activity context.
     */
    public VisitPdfDialog(Context context, String signatureImage, String typeOfNotes, String patientId, String appID,
                          boolean isOneVisit, boolean isShowSignature, boolean isShowFooter, boolean isSendEmail) {
        super(context);
        progressDialog = null;
        pdfFile = null;
        this.context = context;
        this.patientId = patientId;
        this.appointmentId = appID;
        this.singleVisit = isOneVisit;
        this.showSignature = isShowSignature;
        this.showFooter = isShowFooter;
        this.showEmail = isSendEmail;
        this.noteCategory = typeOfNotes;
        this.signatureImage = signatureImage;
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The title feature has to be requested before setContentView adds content, which is why
        // this call precedes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_print_temp);
        // Applied after the content view so the dialog window fills the whole screen instead of
        // wrapping its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // initViews runs last because it needs the views from the layout and the fields assigned
        // above, and it ends by generating and loading the PDF.
        initViews();
    }

    /**
     * Page event hooks that iText calls as each page begins and ends; both read the image paths
     * from the enclosing dialog and redraw the image on every page.
     */
    public class PageDecorator extends PdfPageEventHelper {
        public Font headerFont = new Font(Font.FontFamily.UNDEFINED, 5.0F, Font.ITALIC);

        @Override
        public void onEndPage(PdfWriter writer, Document pdfDocument) {
            super.onEndPage(writer, pdfDocument);
            try {
                // An empty path, or a path to a file that does not exist, leaves the page without
                // a footer image.
                if (footerImagePath != null && !footerImagePath.equals("")) {
                    File footerImageFile = new File(footerImagePath);
                    if (footerImageFile.exists()) {
                        Bitmap bm = BitmapFactory.decodeFile(footerImageFile.getAbsolutePath());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The decoded bitmap is re-encoded as a JPEG at quality 100 so iText can
                        // build an Image from plain bytes.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image image = Image.getInstance(stream.toByteArray());
                        float imagewidth = (pdfDocument.getPageSize().getWidth() -
                                pdfDocument.leftMargin() - pdfDocument.rightMargin());
                        // The image spans the text width and is one eighth as high: on A4 (595 pt
                        // wide) with iText's default 36 pt side margins, 595 - 72 = 523 pt wide
                        // and 523 / 8 = 65.375 pt high.
                        float imageheight = imagewidth / 2/2/2;
                        Log.i("pdf Image","Image Width :"+imagewidth+"Image Height : "+imageheight);
                        image.scaleAbsolute(imagewidth, imageheight);
                        image.setAlignment(Element.ALIGN_CENTER);
                        // The image sits 10 pt below bottom(). With the enlarged bottom margin
                        // from generatePdf, bottom() is 36 + 65.375 + 10 = 111.375, so the lower
                        // edge lands at 111.375 - 10 - 65.375 = 36 pt, the original margin line.
                        image.setAbsolutePosition(pdfDocument.leftMargin(), pdfDocument.bottom() - 10.0F - imageheight);
                        // Because an absolute position is set, adding the image places it at those
                        // coordinates rather than in the text flow.
                        pdfDocument.add(image);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartPage(PdfWriter writer, Document pdfDocument) {
            super.onStartPage(writer, pdfDocument);
            try {
                if (headerImagePath != null && !headerImagePath.equals("")) {
                    File headerImageFile = new File(headerImagePath);
                    if (headerImageFile.exists()) {
                        Bitmap bm = BitmapFactory.decodeFile(headerImagePath);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image image = Image.getInstance(stream.toByteArray());
                        float imagewidht = (pdfDocument.getPageSize().getWidth() -
                                pdfDocument.leftMargin() - pdfDocument.rightMargin());
                        float imageheight = imagewidht / 2/2/2;
                        image.scaleAbsolute(imagewidht, imageheight);
                        image.setAlignment(Element.ALIGN_CENTER);
                        // Same size rule as the footer, but with no absolute position the image
                        // enters the text flow at the top of each new page, taking space ahead of
                        // that page's content.
                        pdfDocument.add(image);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
    }

    private PdfPTable buildMedicationTable(String appID) {
        // Relative widths 3:1:1:1 give the medication name half of the table width and each dose
        // column a sixth; the table takes 80 percent of the text width.
        PdfPTable table = new PdfPTable(new float[]{3.0F, 1.0F, 1.0F, 1.0F});
        table.setWidthPercentage(80.0F);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setPadding(5.0F);
        table.addCell("Medication");
        table.addCell("Morning");
        table.addCell("After noon");
        table.addCell("Night");
        // The first row is marked as a header, so iText repeats it at the top of every page the
        // table continues onto; its cells are then shaded gray.
        table.setHeaderRows(1);
        PdfPCell[] cells = table.getRow(0).getCells();
        for (PdfPCell c : cells) {
            c.setBackgroundColor(BaseColor.LIGHT_GRAY);
        }
        // One row per medication of the given appointment; an empty list leaves a table with only
        // the header row.
        List<Medication> medList = database.getMedicationList(appID);
        Log.e("AppointmentID", appID+"size  "+medList.size());
        for (int i = 0; i < medList.size(); i++) {
            Medication mItem = medList.get(i);
            table.addCell(mItem.getMedication());
            // Concatenating with an empty string turns each dose value into its string form for
            // the cell.
            table.addCell("" + mItem.getMorning());
            table.addCell("" + mItem.getAfternoon());
            table.addCell("" + mItem.getNight());
        }
        return table;
    }

    private void addAppointmentContent(Document pdfDocument) {
        try {
            // The header paragraph comes first, then the visit date line, the body chosen by
            // noteCategory, and the signature and footer block last.
            addHeader(pdfDocument);
            AppointmentItem appItem = database.getAppointment(appointmentId);
            String dateString = appItem.getAppointment_date().toString();
            StringBuilder append = new StringBuilder().append("<br/>").append("VISIT DATE: ").append(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, dateString)).append(" ");
            // The appointment time is appended after the reformatted date and every literal "null"
            // in the result is removed, so a missing time leaves just "VISIT DATE: " and the date;
            // Html.fromHtml turns the leading br into a line break.
            Paragraph visitDate = new Paragraph(Html.fromHtml(append.append(appItem.getAppointment_time()).toString().replace("null", "")).toString());
            pdfDocument.add(visitDate);
            // Each known category adds its section; ALLNOTES adds clinical notes, the medication
            // heading and table, and other notes in that order, and any other category adds no
            // body at all.
            if (noteCategory.equals(TemplateUtils.ShareCategory.CLINICNOTES.getCateName())) {
                Paragraph clinicalNotes = new Paragraph(getClinicalNotes(appointmentId));
                pdfDocument.add(clinicalNotes);
            } else if (noteCategory.equals(TemplateUtils.ShareCategory.MEDICATION.getCateName())) {
                pdfDocument.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString()));
                PdfPTable table = buildMedicationTable(appointmentId);
                pdfDocument.add(table);
            } else if (noteCategory.equals(TemplateUtils.ShareCategory.OTHERNOTES.getCateName())) {
                Paragraph otherNotes = new Paragraph(getOtherNotes(appointmentId));
                pdfDocument.add(otherNotes);
            } else if (noteCategory.equals(TemplateUtils.ShareCategory.ALLNOTES.getCateName())) {
                pdfDocument.add(new Paragraph(getClinicalNotes(appointmentId)));
                pdfDocument.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString()));
                PdfPTable table = buildMedicationTable(appointmentId);
                pdfDocument.add(table);
                Paragraph otherNotes = new Paragraph(getOtherNotes(appointmentId));
                pdfDocument.add(otherNotes);
            }
            // addFooter is reached even when the category matched nothing, so the signature and
            // footer still close the report.
            addFooter(pdfDocument);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same structure as addAppointmentContent, but a single header and footer wrap a date line and
     * body for every appointment of the patient.
     */
    private void addPatientAppointments(Document pdfDocument) {
        try {
            addHeader(pdfDocument);
            List<AppointmentItem> listAppointments = database.getAppointmentByPatient(patientId);
            for (int i = 0; i < listAppointments.size(); i++) {
                String dateString = listAppointments.get(i).getAppointment_date().toString();
                StringBuilder append = new StringBuilder().append("<br/>").append(" VISIT DATE: ").append(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat,
                        dateString)).append(" ");
                // The date line is rebuilt per appointment; its leading br separates consecutive
                // visits.
                Paragraph visitDate = new Paragraph(Html.fromHtml((append.append(listAppointments.get(i).getAppointment_time()).toString().replace("null", ""))).toString());
                pdfDocument.add(visitDate);
                // Each branch sets element to the last piece of that visit's body, which is added
                // once after the chain; sections that come before it are added inside the branch.
                Element element;
                if (noteCategory.equals(TemplateUtils.ShareCategory.CLINICNOTES.getCateName())) {
                    element = new Paragraph(getClinicalNotes(listAppointments.get(i).getAppointment_id()));
                } else if (noteCategory.equals(TemplateUtils.ShareCategory.MEDICATION.getCateName())) {
                    pdfDocument.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString()));
                    element = buildMedicationTable(listAppointments.get(i).getAppointment_id());
                } else if (noteCategory.equals(TemplateUtils.ShareCategory.OTHERNOTES.getCateName())) {
                    element = new Paragraph(getOtherNotes(listAppointments.get(i).getAppointment_id()));
                } else if (noteCategory.equals(TemplateUtils.ShareCategory.ALLNOTES.getCateName())) {
                    pdfDocument.add(new Paragraph(getClinicalNotes(listAppointments.get(i).getAppointment_id())));
                    pdfDocument.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString()));
                    PdfPTable table = buildMedicationTable(listAppointments.get(i).getAppointment_id());
                    pdfDocument.add(table);
                    element = new Paragraph(getOtherNotes(listAppointments.get(i).getAppointment_id()));
                } else {
                    // An unknown category skips to the next appointment, after that visit's date
                    // line has already been added.
                    continue;
                }
                pdfDocument.add(element);
            }
            addFooter(pdfDocument);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The heading is always returned, followed by the note text only when a note record with
     * non-null text exists; Html.fromHtml strips the markup and turns br tags into line breaks.
     */
    private String getClinicalNotes(String appointmentID) {
        String cNotes = "CLINICAL NOTES<br/>";
        ClinicalNote clinicalNote = database.getAllClinicalNotesByAppointment(appointmentID);
        if (!(clinicalNote == null || clinicalNote.getNotes() == null)) {
            cNotes = cNotes + " " + clinicalNote.getNotes() + " <br/>";
        }
        return Html.fromHtml(cNotes).toString();
    }

    private String getOtherNotes(String appointmentID) {
        String cNotes = "OTHER NOTES<br>";
        AppointmentItem appointment = database.getAppointment(appointmentID);
        if (!(appointment.getOther_notes() == null)) {
            // The paragraph tags are removed before fromHtml, so the notes render as running text
            // after the heading instead of being wrapped in paragraph breaks.
            cNotes = cNotes + appointment.getOther_notes().replace("<p dir=\"ltr\">", "").replace("</p>", "") + " <br/>";
        }
        return Html.fromHtml(cNotes).toString();
    }

    private void generatePdf() {
        FileOutputStream fileOutputStream = null;
        try {
            // A directory that cannot be created shows up as a FileNotFoundException when the
            // output stream is opened below.
            File pdfDir = new File(AppConstants.pdfDirectory);
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }
            // The name joins the profile id with a random id, so each generation writes to a new
            // file.
            pdfFileName = new StringBuilder().append(Utility.getProfileUniqueId()).append(Utility.getRandonPatientId()).append(".pdf").toString();
            pdfFile = new File(pdfDir.getAbsolutePath(), pdfFileName);
            fileOutputStream = new FileOutputStream(pdfFile);
            Document pdfDocument = new Document(PageSize.A4);
            // A footer image is drawn below the text, so the bottom margin grows to hold it: the
            // image is an eighth of the text width high, plus the 10 pt gap above it.
            if (new File(footerImagePath).exists()) {
                // Worked example with the default 36 pt margins: 36 + (595 - 72) / 8 + 10 = 36 +
                // 65.375 + 10 = 111.375 pt of bottom margin; without a footer image file the
                // margin stays 36.
                pdfDocument.setMargins(pdfDocument.leftMargin(), pdfDocument.rightMargin(), pdfDocument.topMargin(),
                        pdfDocument.bottomMargin() + (PageSize.A4.getWidth() - pdfDocument.leftMargin() - pdfDocument.rightMargin()) / 8 + 10);
            }
            Log.i("PDF Width","width : "+PageSize.A4.getWidth());
            Log.i("PDF Height","height : "+PageSize.A4.getHeight());
            // The writer ties the document to the file stream; the page event is registered before
            // open so the first page's onStartPage already draws the header image.
            PdfWriter writer = PdfWriter.getInstance(pdfDocument, fileOutputStream);
            VisitPdfDialog.PageDecorator event = new VisitPdfDialog.PageDecorator();
            writer.setPageEvent(event);
            pdfDocument.open();
            PdfPTable pdftable = new PdfPTable(1);
            pdftable.setWidthPercentage(100.0F);
            // The first element is a one-column, full-width table holding a centered, bottom-ruled
            // "Visit Detail" title, followed by 25 pt of space.
            pdftable.addCell(getCell("Visit Detail", Element.ALIGN_CENTER));
            pdftable.setSpacingAfter(25.0F);
            pdfDocument.add(pdftable);
            if (singleVisit) {
                addAppointmentContent(pdfDocument);
            } else {
                addPatientAppointments(pdfDocument);
            }
            // Closing finishes and flushes the PDF, which has to happen before showPdf loads the
            // file.
            pdfDocument.close();
            showPdf();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // On an error the document is left open, so the file stream is closed here.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void addFooter(Document pdfDocument) {
        try {
            // Each known placeholder is replaced with the matching clinic profile value; replace
            // fills every occurrence, so a repeated placeholder is filled everywhere.
            if (footerHtml.contains(TemplateUtils.escapedDoctorName)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedDoctorName, clinicProfile.getUserName());
            }
            if (footerHtml.contains(TemplateUtils.escapedClinicName)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicName, clinicProfile.getClinicName());
            }
            if (footerHtml.contains(TemplateUtils.escapedClinicAddress)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicAddress, clinicProfile.getClinicAddress());
            }
            if (footerHtml.contains(TemplateUtils.escapedClinicPhone)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicPhone, clinicProfile.getCliniPhone());
            }
            if (footerHtml.contains(TemplateUtils.escapedClinicEmail)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicEmail, clinicProfile.getEmail());
            }
            // Two line breaks are put in front of the footer text to separate it from the body
            // above.
            StringBuilder append = new StringBuilder().append("<br/>");
            append.append("<br/>");
            footerHtml = append.append(footerHtml).toString();
            Image image = null;
            // With no signature the image stays null and the signature cell is left empty.
            if (signatureImage != null) {
                // signature arrives as a Base64 encoded bitmap
                byte[] bytesImage = Base64.decode(signatureImage);
                Bitmap bmSignature = BitmapFactory.decodeByteArray(bytesImage, 0, bytesImage.length);
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                bmSignature.compress(Bitmap.CompressFormat.JPEG, 100, stream1);
                // Re-encoding as JPEG gives iText plain image bytes; the two scaling calls then
                // set the signature's printed size.
                image = Image.getInstance(stream1.toByteArray());
                image.scaleToFit(100.0F, 100.0F);
                image.scalePercent(7.0F, 7.0F);
            }
            // A one-column table at 80 percent width stacks the signature above the footer text,
            // both right-aligned and borderless.
            PdfPTable pdftab = new PdfPTable(1);
            pdftab.setWidthPercentage(80.0F);
            // With fit set to false the signature keeps its scaled size instead of being stretched
            // to the cell.
            PdfPCell cell = image != null ? new PdfPCell(image, false) : new PdfPCell();
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            pdftab.addCell(cell);
            // The footer HTML is reduced to text, and literal "null" left by missing profile
            // values is removed.
            PdfPCell textCell = new PdfPCell(new Phrase(Html.fromHtml(footerHtml.trim()).toString().replace("null", "")));
            textCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            textCell.setVerticalAlignment(Element.ALIGN_TOP);
            textCell.setPaddingTop(0.0F);
            textCell.setBorder(Rectangle.NO_BORDER);
            pdftab.addCell(textCell);
            pdfDocument.add(pdftab);
        } catch (Exception e) {
            // Any exception here is printed and leaves the document without the footer table.
            e.printStackTrace();
        }
    }

    private void addHeader(Document pdfDocument) {
        try {
            // Same placeholder filling as in addFooter, applied to the header segment.
            if (headerHtml.contains(TemplateUtils.escapedDoctorName)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedDoctorName, clinicProfile.getUserName());
            }
            if (headerHtml.contains(TemplateUtils.escapedClinicName)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicName, clinicProfile.getClinicName());
            }
            if (headerHtml.contains(TemplateUtils.escapedClinicAddress)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicAddress, clinicProfile.getClinicAddress());
            }
            if (headerHtml.contains(TemplateUtils.escapedClinicPhone)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicPhone, clinicProfile.getCliniPhone());
            }

            if (headerHtml.contains(TemplateUtils.escapedClinicEmail)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicEmail, clinicProfile.getEmail());
            }
            // Two line breaks are appended after the header so the visit date starts on its own
            // line below it; the result is stored back into headerHtml.
            StringBuilder append = new StringBuilder().append(headerHtml);
            append.append("<br/>");
            headerHtml =  append.append("<br/>").toString();
            Paragraph paraDoctor = new Paragraph(Html.fromHtml(headerHtml).toString().replace("null", ""));
            pdfDocument.add(paraDoctor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Views come from dialog_print_temp, so initViews has to run after setContentView.
        closeButton = (ImageView) findViewById(R.id.img_close);
        backButton = (ImageView) findViewById(R.id.img_back);
        saveButton = (ImageView) findViewById(R.id.img_save);
        printButton = (ImageView) findViewById(R.id.img_print);
        templateText = (TextView) findViewById(R.id.txt_template);
        pdfView = (PDFView) findViewById(R.id.pbMembers);
        fonts = new FontManager(context);
        this.clinicProfile = new AppPreferences();
        database = new PatientDatabase();
        // The transfer utility is created here and used later by beginUploadImage.
        this.transferUtility = AwsServices.getTransferUtility(context);
        fonts = new FontManager(context);
        templateText.setTypeface(fonts.getFont_bold());
        setClickListeners();
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        // The patient is looked up by id; the phone falls back to the alternate number when the
        // main one is null, and email and first name stay empty when absent.
        patient = database.getPatient(patientId);
        if (patient.getPhone() != null) {
            patientPhone = patient.getPhone();
        } else if (patient.getAlt_phone() != null) {
            patientPhone = patient.getAlt_phone();
        }
        if (patient.getEmail() != null) {
            patientEmail = patient.getEmail();
        }
        if (patient.getFirst_name() != null) {
            patientFirstName = patient.getFirst_name();
        }
        // The template for the note category drives everything below: the header is the text
        // between the HEADER and BODY markers.
        notes = getNotes();
        // the image path is the src attribute of the template's img tag
        headerHtml = TemplateUtils.pickBetweenString(notes, "HEADER<br/>", "BODY<br/>");
        // Without "src" before "alt" in the header, the path is empty and no image is drawn.
        int headerSrc = headerHtml.indexOf("src");
        // Path extraction example: a header containing <img src="/x/logo.jpg" alt="logo"> yields
        // the substring src="/x/logo.jpg" followed by a space, which the next two steps reduce to
        // /x/logo.jpg.
        headerImagePath = headerSrc >= 0 && headerHtml.indexOf("alt") > headerSrc ? headerHtml.substring(headerSrc, headerHtml.indexOf("alt")) : "";
        // Removing the quotes and then the "src=" prefix, and trimming, leaves the file path.
        headerImagePath = headerImagePath.replace("\"", "");
        headerImagePath = headerImagePath.replace("src=", "").trim();
        Log.i("header img path",headerImagePath);
        // The footer is the text after the FOOTER marker up to the fixed closing text given as the
        // end marker.
        footerHtml = TemplateUtils.pickBetweenString(notes, "FOOTER<br/>", "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device");
        // The footer is cut out the same way, with the same empty path without "src" before "alt".
        int footerSrc = footerHtml.indexOf("src");
        footerImagePath = footerSrc >= 0 && footerHtml.indexOf("alt") > footerSrc ? footerHtml.substring(footerSrc, footerHtml.indexOf("alt")) : "";
        footerImagePath = footerImagePath.replace("\"", "");
        footerImagePath = footerImagePath.replace("src=", "").trim();
        Log.i("footer img path",footerImagePath);
        // generatePdf runs only after both image paths are known, since the bottom margin and the
        // page events depend on them.
        generatePdf();
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Save uploads the PDF and then starts the email intent; offline, only the offline alert
        // is shown and nothing is uploaded.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Utility.isConnected(getContext()) ) {
                    showProgress();
                    // The progress dialog shown here is hidden by checkuploadstate once the upload
                    // reaches a final state.
                    beginUploadImage(pdfFile.getAbsolutePath());
                } else {
                    Utility.alertOffline(getContext());
                }

            }
        });
        // Printing hands printAdapter to the system print service with a job name built from the
        // app name plus " Document".
        printButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                ((PrintManager) context.getSystemService("print")).print(new StringBuilder().append(context.getString(R.string.app_name)).append(" Document").toString(), printAdapter, null);
            }
        });
    }


    /**
     * Streams the already generated PDF to the print framework without re-rendering it, so
     * printing needs pdfFile to exist.
     */
    public PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
        // Cancellation is checked only at layout; otherwise layout is reported finished with
        // content type 0, the document type, and true to mark the layout as changed.
        public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
            if (cancellationSignal.isCanceled()) {
                layoutResultCallback.onLayoutCancelled();
            } else {
                layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder(pdfFileName).setContentType(0).build(), true);
            }
        }

        public void onWrite(PageRange[] ranges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(pdfFile);
                out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                // The file is copied in 1 KB chunks; read returns -1 at end of file, which the
                // size <= 0 test stops on.
                byte[] buf = new byte[1024];
                while (true) {
                    int size = in.read(buf);
                    if (size <= 0) {
                        break;
                    }
                    out.write(buf, 0, size);
                }
                // Completion is reported only after every byte is copied. On an exception the
                // failure is reported.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (FileNotFoundException e) {
                // nothing to print; the streams are closed below
                writeResultCallback.onWriteFailed(e.getMessage());
            } catch (Exception e) {
                // copying failed; the streams are closed below
                writeResultCallback.onWriteFailed(e.getMessage());
            } catch (Throwable th) {
                // Throwables that are not Exceptions are only printed; no result is reported to
                // the callback for them.
                th.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void shareByEmail() {
        try {
            // The message body comes from the PATIENT share template, filled with profile and
            // patient data plus a line naming the attachment.
            String emailStr = this.database.getTemplateFormateByName(TemplateUtils.ShareCategory.PATIENT.getCateName()).getFormate();
            String msg = Html.fromHtml(TemplateUtils.formatedPatienInfoString(emailStr, this.clinicProfile, patient, "kindly check attachment" + pdfFile.getName())).toString();
            Intent eintent = new Intent("android.intent.action.SEND");
            eintent.putExtra("android.intent.extra.TEXT", msg);
            // The extras carry the patient email as the recipient array, a fixed subject, and the
            // phone number under "address".
            eintent.setType("application/pdf");
            eintent.putExtra("android.intent.extra.EMAIL", new String[]{patientEmail});
            eintent.putExtra("android.intent.extra.SUBJECT", "Visit Detail");
            eintent.putExtra("address", patientPhone);
            // The PDF is shared as a content URI from the FileProvider authority, and the
            // read-grant flag lets the receiving app open it.
            eintent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.context, "com.selmerex.mrpatient.fileprovider", pdfFile));
            eintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.context.startActivity(eintent);
        } catch (Exception e) {
            // Any failure, such as no app handling the send intent, ends in a short toast.
            e.printStackTrace();
            Toast.makeText(context, "Unable to send email", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPdf() {
        try {
            // Loads the file into the viewer starting at page 1 with vertical swiping and no
            // minimap; load errors are only printed.
            pdfView.fromFile(pdfFile).defaultPage(1).showMinimap(false).enableSwipe(true).swipeVertical(true).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beginUploadImage(String filePath) {
        // A null path is logged and nothing is uploaded or shared.
        if (filePath == null) {
            Logger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File newFile = new File(filePath);
        // The upload goes to the bucket named by pdfFileNamePrefix under the file's own name, and
        // progress is reported to UploadListener.
        this.uploadObserver = this.transferUtility.upload(AppConstants.pdfFileNamePrefix, newFile.getName(), newFile);
        this.uploadObserver.setTransferListener(new UploadListener());
        Logger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + newFile.length());
        // The email intent is started right after the upload begins, without waiting for the
        // transfer to finish.
        shareByEmail();
    }

    public void checkuploadstate() {
        // COMPLETED, FAILED and CANCELED fall through to hiding the progress dialog; any other
        // state returns and keeps it showing.
        if (TransferState.COMPLETED.equals(this.uploadObserver.getState())) {
            Logger.e("fail", "Image uploaded");
        } else if (TransferState.FAILED.equals(this.uploadObserver.getState())) {
            Logger.e("fail", "Image uploaded");
        } else if (!TransferState.CANCELED.equals(this.uploadObserver.getState())) {
            return;
        } else {
            Logger.e("state", "Image uploaded");
        }
        hideProgress();
    }

    public class UploadListener implements TransferListener {
        private UploadListener() {
        }

        /**
         * Errors are logged and the state is re-checked, which hides the progress dialog once the
         * transfer reports a final state.
         */
        public void onError(int id, Exception e) {
            Logger.e("TAGError during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        public void onProgressChanged(int id, long current, long total) {
            // The state is checked only while the transfer is partial; equal byte counts are left
            // to onStateChanged.
            if (current != total) {
                checkuploadstate();
            }
        }

        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate();
        }
    }

    /**
     * Builds a padded cell in 14 point Helvetica whose border is Rectangle.BOTTOM.
     */
    public PdfPCell getCell(String text, int alignment) {
        Font font = new Font(Font.FontFamily.HELVETICA, 14.0f, Font.BOLD);
        Phrase phrase = new Phrase(text);
        phrase.setFont(font);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setPadding(10.0f);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }

    /**
     * Looks up the stored template for the four known categories; for any other category it
     * returns the format of a freshly created FormateCategory.
     */
    public String getNotes() {
        FormateCategory formateCategory = new FormateCategory();
        if (noteCategory.equals(TemplateUtils.ShareCategory.ALLNOTES.getCateName())) {
            formateCategory = database.getTemplateFormateByName(TemplateUtils.ShareCategory.ALLNOTES.getCateName());
        } else if (noteCategory.equals(TemplateUtils.ShareCategory.OTHERNOTES.getCateName())) {
            formateCategory = database.getTemplateFormateByName(TemplateUtils.ShareCategory.OTHERNOTES.getCateName());
        } else if (noteCategory.equals(TemplateUtils.ShareCategory.CLINICNOTES.getCateName())) {
            formateCategory = database.getTemplateFormateByName(TemplateUtils.ShareCategory.CLINICNOTES.getCateName());
        } else if (noteCategory.equals(TemplateUtils.ShareCategory.MEDICATION.getCateName())) {
            formateCategory = database.getTemplateFormateByName(TemplateUtils.ShareCategory.MEDICATION.getCateName());
        }
        return formateCategory.getFormate();
    }

    public void hideProgress() {
        // Does nothing when the loading dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Subscription rule: type "1" always counts, type "2" depends on the end date, and any other
     * type, or a missing clinic or type, does not.
     */
    public boolean isSubcribedClinic(String clinicID) {
        Clinic clinic = database.getClinicsById(clinicID);
        if (clinic == null || clinic.getSubscription_type() == null) {
            return false;
        }
        if (clinic.getSubscription_type().equalsIgnoreCase("1")) {
            return true;
        }
        if (!clinic.getSubscription_type().equalsIgnoreCase("2")) {
            return false;
        }
        Date date = null;
        // When online, the reference time is the server UTC time from ServerTimeTask; offline, or
        // when parsing gives null, the device clock is used.
        if (Utility.isConnected(context)) {
            date = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, ServerTimeTask.utcTime);
        }
        Calendar nowCalendar = Calendar.getInstance();
        if (date != null) {
            nowCalendar.setTime(date);
        }
        if (clinic.getSubscription_end_date() == null) {
            return false;
        }
        // Returns false when DateUtils.isAfterToday holds for the end date against the reference
        // calendar and true otherwise; a missing end date returns false before this check.
        if (DateUtils.isAfterToday(clinic.getSubscription_end_date(), nowCalendar)) {
            return false;
        }
        return true;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching deletes the generated file and closes the database, so the file exists only
        // while the dialog is attached.
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        if (database != null) {
            database.close();
        }
        clinicProfile = null;
    }

    /**
     * The loading dialog is created only if no dialog exists yet, and shown on every call.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
    }

}
