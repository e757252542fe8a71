/*
 * Builds a PDF of one patient's visit notes while the dialog is being constructed, shows it in an
 * embedded viewer, and lets the user print it or upload and share it. The constructor sets up the
 * window and then calls initViews. initViews loads the patient, reads the template for the
 * category, cuts header and footer HTML and image paths out of it, and then calls generatePdf.
 * generatePdf writes an A4 document through iText: a title table, then one appointment or every
 * appointment of the patient, framed by addHeader and addFooter, while PdfPageEvents draws the
 * header and footer images. The print adapter streams the finished file to the print framework,
 * the save button uploads the file and opens an e-mail intent, and the file is deleted when the
 * dialog leaves the window.
 */
package app.notes;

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
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.Appointment;
import app.model2.ClinicalNote;
import app.model2.Clinic;
import app.model2.Formate;
import app.model2.Medication;
import app.model2.Patient;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.AwsClients;
import app.util.DateUtils;
import app.util.LoadingDialog;
import app.util.TemplateUtils;
import app.util.TimeFetchTask;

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
 * Dialog that creates a PDF of visit notes
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PrintVisitDialog extends Dialog {

    /**
     * Template text returned by getNotes for the category; initViews cuts headerHtml and
     * footerHtml out of it.
     */
    public String notesHtml;
    /**
     * These contact fields start empty, and initViews only overwrites them with non-null patient
     * values, so shareByEmail never puts null into the intent extras.
     */
    private String patientPhone = "";
    private String patientEmail = "";
    private String patientFirstName = "";

    /**
     * In generatePdf this chooses addAppointmentVisits, which covers only appointmentId, or
     * addPatientVisits, which covers every appointment of patientId.
     */
    public boolean singleVisit;
    public boolean sendToPatient;
    public boolean printEnabled;

    public Context context;
    public ImageView closeButton;
    public ImageView backButton;
    public ImageView saveButton;
    public ImageView printButton;
    public TextView templateText;
    public Patient selectedPatient;
    public String appointmentId;
    public AppPreferences userSession;
    public DatabaseHelper dataManager;
    public FontManager fontManager;
    public Patient patient;

    /**
     * Created lazily by showProgress and then reused for every later upload.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Compared with the four ShareType category names in getNotes and in both visit builders. A
     * value that matches none of them leaves only the visit date lines in the body. It must not be
     * null, because equals is called on it.
     */
    public String category;
    /**
     * Set in generatePdf and also used as the document name that onLayout reports to the print
     * framework.
     */
    public String pdfFileName;
    /**
     * The generated file, assigned before any content is written. The preview, the print adapter,
     * the upload and the e-mail share all read it, and onDetachedFromWindow deletes it.
     */
    public File pdfFile = null;
    /**
     * Local file path taken from the template's src attribute in initViews; it is empty when the
     * template has no image. PdfPageEvents reads it on every page.
     */
    public String headerImagePath;
    public String footerImagePath;

    /**
     * addHeader and addFooter rewrite these fields in place: placeholders are replaced and line
     * breaks are added. Each document build therefore calls each of them once; a second call would
     * add another pair of breaks.
     */
    public String headerHtml;
    public String footerHtml;
    public PDFView pdfView;
    /**
     * Pixel size of the activity's display, read in the constructor.
     */
    public int screenHeight;
    public int screenWidth;

    /**
     * Obtained from AwsClients in initViews and used only by beginUploadImage.
     */
    private TransferUtility transferUtility;
    private String patientId;

    /**
     * When not null, addFooter decodes this as Base64 image bytes and draws the result above the
     * footer text.
     */
    public String signatureBase64;
    public boolean showSignature;

    /**
     * Observer of the current upload.
     */
    public TransferObserver uploadObserver;
    private static final String TAG = PrintDialog.class.getSimpleName();

    /**
     * Page event handler registered on the writer in generatePdf. iText calls onStartPage when a
     * page begins and onEndPage when it ends, and both read the image paths set in initViews. Any
     * image or document error is printed, and that page goes without the image.
     */
    public class PdfPageEvents extends PdfPageEventHelper {
        public Font font = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);
            try {
                // An empty path (the template has no src) or a file that is missing both skip the
                // footer image, and the page keeps its plain bottom margin.
                if (footerImagePath != null && !footerImagePath.equals("")) {
                    File footerImgFile = new File(footerImagePath);
                    if (footerImgFile.exists()) {
                        // Decoding with BitmapFactory and re-encoding as JPEG at quality 100 gives
                        // iText a single known image format, whatever Android-decodable format the
                        // file on disk uses.
                        Bitmap bitmap = BitmapFactory.decodeFile(footerImgFile.getAbsolutePath());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image image = Image.getInstance(stream.toByteArray());

                        float imageHeight, imageWidth;
                        // The height is the text width halved three times, an eighth of it. On A4,
                        // which is 595 pt wide, with iText's default 36 pt side margins, the image
                        // is 523 pt wide and about 65.4 pt high. generatePdf reserves the same
                        // eighth plus 10 pt in the bottom margin.
                        imageWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        imageHeight = imageWidth / 2;
                        imageHeight = imageHeight / 2;
                        imageHeight = imageHeight / 2;
                        Log.i("pdf Image", "Image Width :" + imageWidth + "Image Height : " + imageHeight);
                        image.scaleAbsolute(imageWidth, imageHeight);
                        image.setAlignment(Element.ALIGN_CENTER);
                        // The footer image is placed by absolute position at the left margin, its top
                        // 10 points below the bottom margin, so it does not take part in the page
                        // flow or cover the text.
                        image.setAbsolutePosition(document.leftMargin(), document.bottom() - 10 - imageHeight);
                        document.add(image);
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

        /**
         * Unlike the footer image, the header image gets no absolute position: document.add places
         * it in page order at the point where the page starts.
         */
        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            try {
                if (headerImagePath != null && !headerImagePath.equals("")) {
                    File headerImg = new File(headerImagePath);
                    if (headerImg.exists()) {
                        // The same eighth-of-width height as the footer image is applied below, so
                        // both images share one aspect ratio whatever the source image's
                        // proportions.
                        Bitmap bitmapHeader = BitmapFactory.decodeFile(headerImagePath);
                        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                        bitmapHeader.compress(Bitmap.CompressFormat.JPEG, 100, stream1);
                        Image imagelogo = Image.getInstance(stream1.toByteArray());

                        float imageHeight, imageWidth;
                        imageWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        imageHeight = imageWidth / 2;
                        imageHeight = imageHeight / 2;
                        imageHeight = imageHeight / 2;

                        imagelogo.scaleAbsolute(imageWidth, imageHeight);
                        imagelogo.setAlignment(Element.ALIGN_CENTER);
                        document.add(imagelogo);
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

    /**
     * Print adapter that writes the generated PDF to the printer
     */
    public PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
        // The layout does not depend on the printer attributes, so the finished document info is
        // reported at once with no page count. The true flag marks the layout as changed, so the
        // framework goes on to request a write.
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(pdfFileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }
        }

        // Copies the whole generated file into the destination descriptor in 1 KB chunks, ignoring
        // the requested page ranges, and reports ALL_PAGES. Any exception, including a missing
        // file, is passed to onWriteFailed with its message. Both streams are closed in finally,
        // whichever path was taken.
        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(pdfFile);
                out = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                int bytesRead;
                // read returns -1 at end of file, which ends the loop.
                while ((bytesRead = in.read(buf)) > 0) {
                    out.write(buf, 0, bytesRead);
                }
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            } catch (FileNotFoundException ee) {
                callback.onWriteFailed(ee.getMessage());
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * The context must be an Activity, because the display metrics are read through a cast to
     * Activity. All of the work happens inside this constructor: initViews loads the data, writes
     * the PDF and loads the preview before the constructor returns.
     */
    public PrintVisitDialog(Context context, String signatureBase64, String category, String patientId, String appointmentId,
                            boolean singleVisit, boolean sendToPatient, boolean printEnabled, boolean showSignature) {
        super(context);
        this.context = context;
        this.patientId = patientId;
        this.appointmentId = appointmentId;
        this.singleVisit = singleVisit;
        this.sendToPatient = sendToPatient;
        this.printEnabled = printEnabled;
        this.showSignature = showSignature;
        this.category = category;
        this.signatureBase64 = signatureBase64;

        // Window configuration
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestWindowFeature before setContentView; called after content has
        // been added, it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_print_temp);

        // Setting the window layout and reading the screen size
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A context that is not an Activity fails here with a ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Runs last because initViews reads patientId, category, appointmentId and signatureBase64
        // from the assignments above, and needs the content view set so that findViewById finds
        // the views.
        initViews();
    }

    /**
     * Creates the medication table of an appointment for the pdf
     */
    private PdfPTable buildMedicationTable(String appointmentId) {
        // Four columns with relative widths 3:1:1:1, so the medication name takes half of the
        // table's 80% width. A medication list that is empty yields only the grey title row. Each
        // medication adds exactly four cells, which keeps the cells aligned to their columns.
        List<Medication> medicationList;
        PdfPTable table = new PdfPTable(new float[]{3, 1, 1, 1});
        table.setWidthPercentage(80);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setPadding(5);
        table.addCell("Medication");
        table.addCell("Morning");
        table.addCell("After noon");
        table.addCell("Night");

        // The first row repeats at the top of every page the table spans. Its cells are coloured
        // only after the fourth addCell has completed the row, because getRow(0) exists only once
        // the row is complete.
        table.setHeaderRows(1);
        for (PdfPCell cell : table.getRow(0).getCells()) {
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        }

        medicationList = dataManager.getMedicationList(appointmentId);
        Log.e("AppointmentID", appointmentId + "size  " + medicationList.size());
        for (int i = 0; i < medicationList.size(); i++) {
            Medication medication = medicationList.get(i);
            table.addCell(medication.getMedication());
            // Concatenating with an empty string turns each dose value into text for the cell.
            table.addCell(medication.getMorning() + "");
            table.addCell(medication.getAfternoon() + "");
            table.addCell(medication.getNight() + "");
        }
        return table;
    }

    /**
     * Adding the notes content to the pdf format
     */
    private void addAppointmentVisits(Document document) {
        try {
            addHeader(document);
            String text="";
            Appointment appointment = dataManager.getAppointment(appointmentId);
            // The stored date is converted from the raw format to the short format and the time is
            // appended. The replace below removes every occurrence of the text null, so a missing
            // time that was appended as null disappears from the line.
            text = "<br/>" + "VISIT DATE: " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString())
            + " " + appointment.getAppointment_time();
            // Paragraph takes plain text, so Html.fromHtml turns the leading break into a newline
            // and drops the tags.
            Paragraph paragraph = new Paragraph(Html.fromHtml(text.replace("null", "")).toString());
            document.add(paragraph);
            if (category.equals(TemplateUtils.ShareType.CLINICNOTES.getCateName())) {
                Paragraph visit1para = new Paragraph(getClinicalNotesHtml(appointmentId));
                document.add(visit1para);
            } else if (category.equals(TemplateUtils.ShareType.MEDICATION.getCateName())) {
                paragraph = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                document.add(paragraph);
                PdfPTable medTable = buildMedicationTable(appointmentId);
                document.add(medTable);
            } else if (category.equals(TemplateUtils.ShareType.OTHERNOTES.getCateName())) {
                Paragraph visit1para = new Paragraph(getOtherNotesHtml(appointmentId));
                document.add(visit1para);
            } else if (category.equals(TemplateUtils.ShareType.ALLNOTES.getCateName())) {
                Paragraph visit1para = new Paragraph(getClinicalNotesHtml(appointmentId));
                document.add(visit1para);
                paragraph = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                document.add(paragraph);
                PdfPTable medTable = buildMedicationTable(appointmentId);
                document.add(medTable);
                visit1para = new Paragraph(getOtherNotesHtml(appointmentId));
                document.add(visit1para);
            }
            addFooter(document);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * generate notes for the visits
     */
    private void addPatientVisits(Document document) {
        try {
            addHeader(document);
            String text="";
            Paragraph paragraph;
            List<Appointment> appList = dataManager.getAppointmentByPatient(patientId);
            for (int i = 0; i < appList.size(); i++) {
                text =  "<br/>" + " VISIT DATE: " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appList.get(i).getAppointment_date().toString())
                + " " + appList.get(i).getAppointment_time();
                paragraph = new Paragraph(Html.fromHtml(text.replace("null","")).toString());
                document.add(paragraph);
                if (category.equals(TemplateUtils.ShareType.CLINICNOTES.getCateName())) {
                    Paragraph visit1para = new Paragraph(getClinicalNotesHtml(appList.get(i).getAppointment_id()));
                    document.add(visit1para);
                } else if (category.equals(TemplateUtils.ShareType.MEDICATION.getCateName())) {
                    paragraph = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                    document.add(paragraph);
                    PdfPTable medTable = buildMedicationTable(appList.get(i).getAppointment_id());
                    document.add(medTable);
                } else if (category.equals(TemplateUtils.ShareType.OTHERNOTES.getCateName())) {
                    Paragraph visit1para = new Paragraph(getOtherNotesHtml(appList.get(i).getAppointment_id()));
                    document.add(visit1para);
                } else if (category.equals(TemplateUtils.ShareType.ALLNOTES.getCateName())) {
                    Paragraph visit1para = new Paragraph(getClinicalNotesHtml(appList.get(i).getAppointment_id()));
                    document.add(visit1para);
                    paragraph = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                    document.add(paragraph);
                    PdfPTable medTable1 = buildMedicationTable(appList.get(i).getAppointment_id());
                    document.add(medTable1);
                    visit1para = new Paragraph(getOtherNotesHtml(appList.get(i).getAppointment_id()));
                    document.add(visit1para);
                }
            }
            addFooter(document);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * return the clinical notes
     */
    private String getClinicalNotesHtml(String appointmentID) {
        String text;
        ClinicalNote clinicalNote;
        clinicalNote = dataManager.getAllClinicalNotesByAppointment(appointmentID);
        text = "CLINICAL NOTES" + "<br/>";
        if (clinicalNote != null && clinicalNote.getNotes() != null) {
            text += " " + clinicalNote.getNotes() + " <br/>";
        }
        return Html.fromHtml(text).toString();
    }

    /**
     * return other notes and its details
     */
    private String getOtherNotesHtml(String appointmentID) {
        String text = "OTHER NOTES" + "<br>";
        String prevNotes = "";
        String presentNotes = "";
        Appointment appointment = dataManager.getAppointment(appointmentID);
        if (appointment.getOther_notes() != null) {
            // The notes are stored wrapped in paragraph tags. Stripping the opening and closing
            // tags before fromHtml keeps those paragraphs from adding the extra line spacing that
            // fromHtml gives paragraphs.
            prevNotes = appointment.getOther_notes().replace("<p dir=\"ltr\">", "");
            prevNotes = prevNotes.replace("</p>", "");
            presentNotes = prevNotes + " <br/>";
            text += presentNotes;
        }
        return Html.fromHtml(text).toString();
    }

    /**
     * Creates the output folder when it is missing, names the file after two AppUtility ids,
     * writes the whole document, and loads the preview only after close. On a DocumentException or
     * FileNotFoundException the error is printed and no preview is shown. pdfFile has already been
     * assigned by then, and whatever was written stays on disk until onDetachedFromWindow.
     */
    private void generatePdf() {
        Document document;
        FileOutputStream fOut = null;
        try {
            File docsFolder = new File(AppConstants.pdfDir);
            // The result of mkdirs is not checked. If the folder still does not exist, creating
            // the FileOutputStream throws FileNotFoundException, which the catch below handles.
            if (!docsFolder.exists()) {
                docsFolder.mkdirs();
            }
            pdfFileName = AppUtility.getProfileUniqueId() + AppUtility.getRandonPatientId() + ".pdf";
            pdfFile = new File(docsFolder.getAbsolutePath(), pdfFileName);
            fOut = new FileOutputStream(pdfFile);
            // The page size comes from PageSize.A4; the width and height logged below are in PDF points.
            document = new Document(PageSize.A4);
            // A footer image is drawn below the text, so the bottom margin grows to hold it: the
            // image is an eighth of the text width high, plus the 10 pt gap above it.
            if (new File(footerImagePath).exists()) {
                // Worked example with iText's default 36 pt margins: 36 + (595 − 72) / 8 + 10 = 36
                // + 65.375 + 10 = 111.375 pt of bottom margin. The left, right and top margins
                // keep their defaults.
                document.setMargins(document.leftMargin(), document.rightMargin(), document.topMargin(),
                        document.bottomMargin() + (PageSize.A4.getWidth() - document.leftMargin() - document.rightMargin()) / 8 + 10);
            }

            Log.i("PDF Width", "width : " + PageSize.A4.getWidth());
            Log.i("PDF Height", "height : " + PageSize.A4.getHeight());
            // The writer is bound and the page event is set before document.open, so the first
            // page already fires onStartPage and gets the header image.
            PdfWriter writer = PdfWriter.getInstance(document, fOut);
            PdfPageEvents pdfPageEvents = new PdfPageEvents();
            writer.setPageEvent(pdfPageEvents);
            document.open();
            String title = "Visit Detail";
            // A one-column table gives the title its bottom border line (see getCell). 50 / 2 is
            // integer division, so 25 pt of space follow the table.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            table.addCell(getCell(title, Element.ALIGN_CENTER));
            table.setSpacingAfter(50 / 2);
            document.add(table);

            if (singleVisit) {
                addAppointmentVisits(document);
            } else {
                addPatientVisits(document);
            }
            // close finishes the PDF structure and flushes the stream, so the preview below reads
            // a complete file.
            document.close();

            showPdfPreview();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // On an error the document is left open, so the file stream is closed here.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * return the cells of the table view
     */
    public PdfPCell getCell(String text, int alignment) {
        Font font = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Phrase p = new Phrase(text);
        p.setFont(font);
        PdfPCell cell = new PdfPCell(p);
        cell.setPadding(10);
        cell.setHorizontalAlignment(alignment);
        // Rectangle.BOTTOM draws only the bottom edge of the title cell.
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }

    /**
     * adding footer details from the preference to the pdf view
     */
    private void addFooter(Document document) {

        try {

            if (footerHtml.contains(TemplateUtils.escapedDrName)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedDrName, userSession.getUserName());
            }

            if (footerHtml.contains(TemplateUtils.escapedClinicName)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicName, userSession.getClinicName());
            }

            if (footerHtml.contains(TemplateUtils.escapedClinicAddress)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicAddress, userSession.getClinicAddress());
            }

            if (footerHtml.contains(TemplateUtils.escapedClinicPhone)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicPhone, userSession.getCliniPhone());
            }

            if (footerHtml.contains(TemplateUtils.escapedClinicEmail)) {
                footerHtml = footerHtml.replace(TemplateUtils.escapedClinicEmail, userSession.getEmail());
            }
            // After fromHtml, these two breaks become blank lines between the visit content and
            // the footer text.
            footerHtml = "<br/><br/>" + footerHtml;

            // Signature image and footer text
            Phrase footerPhrase;
            Image image = null;
            if (signatureBase64 != null) {
                // Decoded with iText's Base64 codec and then re-encoded as JPEG at quality 100,
                // like the page images.
                byte[] decodedString = Base64.decode(signatureBase64);
                Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                image = Image.getInstance(stream.toByteArray());
                // scalePercent scales from the original image size, so the final size is 7% of the
                // source whatever scaleToFit set: a 600 × 300 signature prints at 42 × 21 pt.
                image.scaleToFit(100, 100);
                image.scalePercent(7f, 7f);
            }

            // Single column layout
            PdfPTable addressTable = new PdfPTable(1);
            addressTable.setWidthPercentage(80);

            // Signature cell
            PdfPCell addressCell = image != null ? new PdfPCell(image, false) : new PdfPCell();
            addressCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            addressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            addressCell.setBorder(Rectangle.NO_BORDER);
            addressTable.addCell(addressCell);

            // Footer text cell
            footerPhrase = new Phrase(Html.fromHtml(footerHtml.trim()).toString().replace("null", ""));
            addressCell = new PdfPCell(footerPhrase);
            addressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            addressCell.setVerticalAlignment(Element.ALIGN_TOP);
            addressCell.setPaddingTop(0);
            addressCell.setBorder(Rectangle.NO_BORDER);
            addressTable.addCell(addressCell);

            // Adding the signature and footer data
            document.add(addressTable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adding header details from the preference to the pdf view
     */
    private void addHeader(Document document) {
        try {
            if (headerHtml.contains(TemplateUtils.escapedDrName)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedDrName, userSession.getUserName());
            }

            if (headerHtml.contains(TemplateUtils.escapedClinicName)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicName, userSession.getClinicName());
            }

            if (headerHtml.contains(TemplateUtils.escapedClinicAddress)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicAddress, userSession.getClinicAddress());
            }

            if (headerHtml.contains(TemplateUtils.escapedClinicPhone)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicPhone, userSession.getCliniPhone());
            }

            if (headerHtml.contains(TemplateUtils.escapedClinicEmail)) {
                headerHtml = headerHtml.replace(TemplateUtils.escapedClinicEmail, userSession.getEmail());
            }
            headerHtml = headerHtml + "<br/><br/>";
            Paragraph headerpara = new Paragraph(Html.fromHtml(headerHtml).toString().replace("null", ""));
            document.add(headerpara);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views and creates the preferences, database and transfer helpers, then loads the
     * patient. patientId must name an existing patient, because the result of getPatient is used
     * without a null check. Next it reads the template, derives the header and footer text and
     * image paths, and finally writes the PDF.
     */
    private void initViews() {
        closeButton = findViewById(R.id.img_close);
        backButton = findViewById(R.id.img_back);
        saveButton = findViewById(R.id.img_save);
        printButton = findViewById(R.id.img_print);
        templateText = findViewById(R.id.txt_template);
        pdfView = findViewById(R.id.pbMembers);

        fontManager = new FontManager(context);
        userSession = new AppPreferences();
        dataManager = new DatabaseHelper();
        transferUtility = AwsClients.getTransferUtility(context);

        // setting the fonts to the labels
        fontManager = new FontManager(context);
        templateText.setTypeface(fontManager.getFont_bold());
        setClickListeners();

        // deleting the files
        if (pdfFile != null && pdfFile.exists())
            pdfFile.delete();

        // getting the patient details
        patient = dataManager.getPatient(patientId);
        // The main phone number wins; the alternate number is used only when the main one is null,
        // and with neither the field stays empty.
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
        // generating the notes
        notesHtml = getNotes();
        // The header is the template text that pickBetweenString finds between the HEADER and BODY
        // markers, each marker followed by a break.
        headerHtml = TemplateUtils.pickBetweenString(notesHtml, "HEADER" + "<br/>", "BODY" + "<br/>");
        // Without "src" before "alt" in headerHtml, the path is empty and no header image is drawn.
        int headerSrc = headerHtml.indexOf("src");
        // Example: for <img src="/d/h.png" alt="logo">, the substring from src up to alt is
        // src="/d/h.png" with a trailing space; removing the quotes and src= and trimming leaves
        // /d/h.png.
        headerImagePath = headerSrc >= 0 && headerHtml.indexOf("alt") > headerSrc ? headerHtml.substring(headerSrc, headerHtml.indexOf("alt")) : "";
        // Removing quotes and the "src=" prefix, and trimming the space before "alt", leaves the
        // path.
        headerImagePath = headerImagePath.replace("\"", "");
        headerImagePath = headerImagePath.replace("src=", "").trim();
        Log.i("header img path", headerImagePath);

        // The footer is the template text between the FOOTER marker and the fixed closing line of
        // the template.
        footerHtml = TemplateUtils.pickBetweenString(notesHtml, "FOOTER" + "<br/>", "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device");
        // Same rule as the header: without "src" before "alt" the footer image path is empty.
        int footerSrc = footerHtml.indexOf("src");
        footerImagePath = footerSrc >= 0 && footerHtml.indexOf("alt") > footerSrc ? footerHtml.substring(footerSrc, footerHtml.indexOf("alt")) : "";
        footerImagePath = footerImagePath.replace("\"", "");
        footerImagePath = footerImagePath.replace("src=", "").trim();
        Log.i("footer img path", footerImagePath);
        // Called last, because the margin check in generatePdf and the page events read both image
        // paths. An empty footer path gives new File(""), which does not exist, so the bottom
        // margin stays at its default.
        generatePdf();
    }

    /**
     * action Listers
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.isConnected(getContext())) {

                    showProgress();
                    // Relies on generatePdf having already assigned pdfFile.
                    beginUploadImage(pdfFile.getAbsolutePath());

                } else
                    AppUtility.alertOffline(getContext());

            }
        });

        // printing the file
        printButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                printManager.print(context.getString(R.string.app_name) + " Document", printAdapter, null);
            }
        });
    }

    /**
     * Sends one ACTION_SEND intent: the body comes from the PATIENT template filled by
     * TemplateUtils, the recipient is the patient's e-mail, the phone goes in an address extra,
     * and the PDF is attached. Any failure, including a missing PATIENT template, shows the Unable
     * to send email toast instead.
     */
    private void shareByEmail() {
        try {
            String emailText1;
            String formate = dataManager.getTemplateFormateByName(TemplateUtils.ShareType.PATIENT.getCateName()).getFormate();
            emailText1 = TemplateUtils.formatedPatienInfoString(formate, userSession, patient, "kindly check attachment" + pdfFile.getName());
            String emailText = Html.fromHtml(emailText1).toString();
            Intent sendTextIntent = new Intent(Intent.ACTION_SEND);
            sendTextIntent.putExtra(Intent.EXTRA_TEXT, emailText);
            sendTextIntent.setType("application/pdf");
            sendTextIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{patientEmail});
            sendTextIntent.putExtra(Intent.EXTRA_SUBJECT, "Visit Detail");
            sendTextIntent.putExtra("address", patientPhone);
            // The PDF goes as a FileProvider content Uri with read permission, as newer Android
            // versions throw when a file Uri is shared to another app.
            sendTextIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.selmerex.mrpatient.fileprovider", pdfFile));
            sendTextIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(sendTextIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Unable to send email", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * uploading the file to S3 and sharing it by e-mail
     */
    public void beginUploadImage(String filePath) {
        if (filePath == null) {
            AppLogger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File file = new File(filePath);
        // The observer from upload is kept and an UploadStateListener is attached, so
        // checkuploadstate hears how the upload ends.
        uploadObserver = transferUtility.upload(AppConstants.pdfFolderName, file.getName(), file);
        uploadObserver.setTransferListener(new UploadStateListener());
        AppLogger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ," + "size=" + file.length());

        shareByEmail();
    }

    /**
     * Routes every transfer callback to checkuploadstate, which decides whether the progress
     * dialog can close. Progress callbacks do so only while the transfer is incomplete, that is,
     * while current differs from total.
     */
    public class UploadStateListener implements TransferListener {
        private UploadStateListener() {}

        @Override
        public void onError(int id, Exception e) {
            AppLogger.e("TAG" + "Error during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            if (current != total) {
                checkuploadstate();
            }
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            checkuploadstate();
        }
    }

    /**
     * Closes the progress dialog only when the observer reports COMPLETED, FAILED or CANCELED. For
     * any other state it returns and leaves the dialog showing. uploadObserver must already be
     * assigned; beginUploadImage does this before it attaches the listener.
     */
    public void checkuploadstate() {
        if (TransferState.COMPLETED.equals(uploadObserver.getState()) || TransferState.FAILED.equals(uploadObserver.getState())) {
            AppLogger.e("fail", "Image uploaded");
        } else if (TransferState.CANCELED.equals(uploadObserver.getState())) {
            AppLogger.e("state", "Image uploaded");
        } else {
            return;
        }
        hideProgress();
    }

    /**
     * Get notes method:
     * Get the template type and fetch the template format for it.
     */
    public String getNotes() {
        Formate template = new Formate();

        if (category.equals(TemplateUtils.ShareType.ALLNOTES.getCateName())) {
            template = dataManager.getTemplateFormateByName(TemplateUtils.ShareType.ALLNOTES.getCateName());
        } else if (category.equals(TemplateUtils.ShareType.OTHERNOTES.getCateName())) {
            template = dataManager.getTemplateFormateByName(TemplateUtils.ShareType.OTHERNOTES.getCateName());
        } else if (category.equals(TemplateUtils.ShareType.CLINICNOTES.getCateName())) {
            template = dataManager.getTemplateFormateByName(TemplateUtils.ShareType.CLINICNOTES.getCateName());
        } else if (category.equals(TemplateUtils.ShareType.MEDICATION.getCateName())) {
            template = dataManager.getTemplateFormateByName(TemplateUtils.ShareType.MEDICATION.getCateName());
        }
        return template.getFormate();
    }

    /**
     * Display the progress dialog
     */
    public void showProgress() {
        // Only one loading dialog is ever created; after hideProgress, the dismissed dialog is
        // kept and shown again on the next call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
    }

    /**
     * Hide the progress dialog
     */
    public void hideProgress() {
        // Does nothing when no dialog has been created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * check whether the clinic has an active subscription
     */
    public boolean isSubcribedClinic(String clinicID) {
        Clinic clinic = dataManager.getClinicsById(clinicID);
        if (clinic != null && clinic.getSubscription_type() != null) {
            if (clinic.getSubscription_type().equalsIgnoreCase("1")) {
                return true;
            }
            if (clinic.getSubscription_type().equalsIgnoreCase("2")) {
                Date timeNow = null;
                if (AppUtility.isConnected(context)) {
                    timeNow = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, TimeFetchTask.serverTime);
                }
                Calendar cal = Calendar.getInstance();
                if (timeNow != null) {
                    cal.setTime(timeNow);
                }
                if (clinic.getSubscription_end_date() == null) {
                    return false;
                }
                if (DateUtils.isAfterToday(clinic.getSubscription_end_date(), cal)) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pdfFile != null && pdfFile.exists())
            pdfFile.delete();
        if (dataManager != null)
            dataManager.close();
        userSession = null;
    }

    /**
     * show the file preview
     */
    private void showPdfPreview() {
        try {
            pdfView.fromFile(pdfFile).defaultPage(1).showMinimap(false).enableSwipe(true).swipeVertical(true).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
