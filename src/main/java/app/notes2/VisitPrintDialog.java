/*
 * Builds a PDF of a patient's visit notes inside a full-screen dialog, shows it in a PDFView, and
 * lets the user print it or upload it and share it by email. The constructor stores its arguments
 * and calls initViews, which loads the patient's contact details and the category's template,
 * splits out header and footer HTML and image paths, and then runs generatePdf. generatePdf writes
 * the file, using PdfPageEvents to draw images on each page, and showPdf displays it. The print
 * adapter, the upload and the email intent all read the shared pdfFile field, which is deleted
 * when the dialog leaves the window.
 */
package app.notes2;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;
import com.joanzapata.pdfview.PDFView;
import com.selmerex.mrpatient.R;

import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.ClinicalNote;
import app.clinic.model.Clinic;
import app.clinic.model.Formate;
import app.clinic.model.Medication;
import app.clinic.model.Patient;
import e.n.a.font.FontSet;
import app.util2.AccurateTimeTask;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.AwsHelper;
import app.util2.DateUtils;
import app.util2.HtmlTemplates;
import app.util2.LoadingDialog;
import app.util2.Logger;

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

@TargetApi(Build.VERSION_CODES.KITKAT)
public class VisitPrintDialog extends Dialog {

    /**
     * Base64 text of a signature image, decoded in addFooter; when null the footer gets an empty
     * cell instead.
     */
    public String signatureImage;
    public Context context;
    public PDFView pdfView;
    /**
     * Only patient is filled, from the database in initViews, and it also supplies the data for
     * the email template in shareByEmail.
     */
    public Patient patient, patientCache;
    /**
     * Streams the already written pdfFile to the print system, so it only works after generatePdf
     * has created that file.
     */
    public PrintDocumentAdapter printAdapter;
    /**
     * Category name compared with HtmlTemplates.ShareType names to choose both the template and
     * which note sections go into the PDF.
     */
    public String category;
    private String patientId;
    /**
     * byAppointment chooses between one appointment's details and every appointment of the patient
     * when the PDF is built.
     */
    public boolean byAppointment, isSharable, isSubscribed, isPrintable;
    /**
     * pdfFileName is set by generatePdf and is also the document name reported to the print system
     * in onLayout.
     */
    public String pdfFileName, appointmentId;
    public ImageView closeButton, backButton, printButton, saveButton;
    public TextView templateText;
    public TransferObserver uploadObserver;
    /**
     * Start as empty strings and are only replaced by non-null patient values, so the email intent
     * never gets null extras.
     */
    private String email = "" , firstName = "", phone = "";
    private TransferUtility transferUtility;
    public FontSet fontHelper;
    public int screenHeight, screenWidth;
    public LoadingDialog progressDialog = null;
    /**
     * Set by generatePdf; read by the print adapter, the upload and the email attachment, and
     * deleted in onDetachedFromWindow.
     */
    public File pdfFile = null;
    public DatabaseHelper dataManager;
    public AppPreferences clinicInfo;
    /**
     * Paths taken from the img tags of the template; an empty or missing path means no image is
     * drawn.
     */
    public String headerImagePath;
    public String footerImagePath;
    /**
     * The header and footer HTML fields are rewritten in place by addHeader and addFooter, which
     * fill in placeholders and add line breaks.
     */
    public String headerHtml;
    public String footerHtml;
    public String notes;
    private final static String logTag = AddAppointmentFragment.class.getSimpleName();

    public VisitPrintDialog(Context context, String signatureImage, String category, String patientId, String appointmentId, boolean byAppointment, boolean isPrintable, boolean isSharable, boolean isSubscribed) {
        super(context);
        this.printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    // The layout step reports a document named after the generated file, with no
                    // page count, and passes true for the changed flag.
                    PrintDocumentInfo dinfo = new PrintDocumentInfo.Builder(pdfFileName)
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();

                    callback.onLayoutFinished(dinfo, true);
                }
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(pdfFile);
                    out = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = in.read(buf)) > 0) {
                        out.write(buf, 0, bytesRead);
                    }

                    // Reports all pages as written whatever range was asked for, because the file
                    // is copied whole.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Each stream is closed in its own try so that a failure closing the input
                    // still lets the output be closed.
                    try {
                        if (in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        this.context = context;
        this.patientId = patientId;
        this.appointmentId = appointmentId;
        this.byAppointment = byAppointment;
        this.isPrintable = isPrintable;
        this.isSharable = isSharable;
        this.isSubscribed = isSubscribed;
        this.category = category;
        this.signatureImage = signatureImage;
        // requestWindowFeature has to run before setContentView, because Android refuses window
        // features once content has been added.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.setContentView(R.layout.dialog_print_temp);
        // The size is set after the content view so that the dialog fills the screen; the
        // transparent background lets the layout draw its own frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context has to be an Activity, since it is cast here to read the display size; any
        // other context throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // All fields that initViews reads (patientId, category, appointmentId, byAppointment,
        // signatureImage) are assigned above, so this call has to stay last.
        initViews();
    }

    /**
     * Upload callbacks that all funnel into checkuploadstate, which hides the progress dialog once
     * the transfer reaches a final state.
     */
    public class UploadListener implements TransferListener {

        /**
         * The private constructor means only this dialog creates listeners, in beginUploadImage.
         */
        private UploadListener() {}

        @Override
        public void onError(int id, Exception e) {
            Logger.e("TAGError during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // Progress updates only trigger a state check while bytes are still outstanding; the
            // final state is reported through onStateChanged.
            if (bytesCurrent != bytesTotal) {
                checkuploadstate();
            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate();
        }
    }

    private PdfPTable buildMedicationTable(String appointmentId) {
        // Relative widths 3:1:1:1 give the medication name half of the table; at 80% of the text
        // width that is 40% of the text width, and each dose column gets 13.3%.
        float[] colWidth = new float[]{3f, 1f, 1f, 1f};
        PdfPTable table = new PdfPTable(colWidth);
        table.setWidthPercentage(80f);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);

        // we set the cell properties:
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setPadding(5f);

        // we add some headers:
        table.addCell("Medication");
        table.addCell("Morning");
        table.addCell("After noon");
        table.addCell("Night");
        // The first row is marked as a header so iText repeats it when the table breaks onto a new
        // page, and it is then shaded gray by looping over its cells.
        table.setHeaderRows(1);
        PdfPCell[] cells = table.getRow(0).getCells();
        for (PdfPCell j : cells) {
            j.setBackgroundColor(BaseColor.LIGHT_GRAY);
        }

        List<Medication> medications = dataManager.getMedicationList(appointmentId);
         Log.e("AppointmentID", appointmentId + "size  " + medications.size());
        // Four cells per medication fill exactly one row of the four-column table; an appointment
        // with no medications gives a table with only the header row.
        for (int i = 0; i < medications.size(); i++) {
            Medication medication = medications.get(i);
            table.addCell(medication.getMedication());
            // Dose values are turned into text by concatenating an empty string.
            table.addCell(medication.getMorning() + "");
            table.addCell(medication.getAfternoon() + "");
            table.addCell(medication.getNight() + "");
        }
        return table;

    }

    /**
     * Lays out a single appointment: header, visit date, the sections for the category, then
     * footer; a category that matches none of the four names gives only header, date and footer.
     */
    private void addAppointmentDetails(Document document) {
        try {
            addHeader(document);
            Appointment appointment = dataManager.getAppointment(appointmentId);
            // The stored date is converted from the RFC 822 form to a short month-day-year form
            // and the time is added; any "null" text, such as a missing time, is removed before
            // the HTML is turned into plain text.
            Paragraph patientVisitDate = new Paragraph(Html.fromHtml(("<br/>VISIT DATE: " + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat, appointment.getAppointment_date().toString()) + " " + appointment.getAppointment_time()).replace("null", "")).toString());
            document.add(patientVisitDate);
            if (category.equals(HtmlTemplates.ShareType.CLINICNOTES.getCateName())) {
                Paragraph clinicNote = new Paragraph(clinicalNotesHtml(appointmentId));
                document.add(clinicNote);
            } else if (category.equals(HtmlTemplates.ShareType.MEDICATION.getCateName())) {
                Paragraph medicationLabel = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                document.add(medicationLabel);
                PdfPTable medicationTable = buildMedicationTable(appointmentId);
                document.add(medicationTable);
            } else if (category.equals(HtmlTemplates.ShareType.OTHERNOTES.getCateName())) {
                Paragraph otherNotes = new Paragraph(otherNotesHtml(appointmentId));
                document.add(otherNotes);
            } else if (category.equals(HtmlTemplates.ShareType.ALLNOTES.getCateName())) {
                Paragraph clinicNote = new Paragraph(clinicalNotesHtml(appointmentId));
                document.add(clinicNote);

                Paragraph medicationLabel = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                document.add(medicationLabel);
                PdfPTable medicationTable = buildMedicationTable(appointmentId);
                document.add(medicationTable);

                Paragraph otherNotes = new Paragraph(otherNotesHtml(appointmentId));
                document.add(otherNotes);

            }
            addFooter(document);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as addAppointmentDetails but repeated for every appointment of the patient, with
     * one header at the top and one footer at the end; with no appointments only header and footer
     * are written.
     */
    private void addPatientAppointments(Document document) {
        try {
            addHeader(document);
            List<Appointment> appointments = dataManager.getAppointmentByPatient(patientId);
            for (int i = 0; i < appointments.size(); i++) {
                Paragraph patientVisitDate = new Paragraph(Html.fromHtml(("<br/> VISIT DATE: " + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,
                        DateUtils.shortMonthDayYearFormat, appointments.get(i).getAppointment_date().toString()) + " " + appointments.get(i).getAppointment_time()).replace("null", "")).toString());
                document.add(patientVisitDate);
                if (category.equals(HtmlTemplates.ShareType.CLINICNOTES.getCateName())) {
                    Paragraph clinicNote = new Paragraph(clinicalNotesHtml(appointments.get(i).getAppointment_id()));
                    document.add(clinicNote);
                } else if (category.equals(HtmlTemplates.ShareType.MEDICATION.getCateName())) {
                    Paragraph medicationLabel = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                    document.add(medicationLabel);
                    PdfPTable medicationTable = buildMedicationTable(appointments.get(i).getAppointment_id());
                    document.add(medicationTable);
                } else if (category.equals(HtmlTemplates.ShareType.OTHERNOTES.getCateName())) {
                    Paragraph otherNotes = new Paragraph(otherNotesHtml(appointments.get(i).getAppointment_id()));
                    document.add(otherNotes);
                } else if (category.equals(HtmlTemplates.ShareType.ALLNOTES.getCateName())) {
                    Paragraph clinicNote = new Paragraph(clinicalNotesHtml(appointments.get(i).getAppointment_id()));
                    document.add(clinicNote);
                    Paragraph medicationLabel = new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null", "")).toString());
                    document.add(medicationLabel);
                    PdfPTable medicationTable = buildMedicationTable(appointments.get(i).getAppointment_id());
                    document.add(medicationTable);
                    Paragraph otherNotes = new Paragraph(otherNotesHtml(appointments.get(i).getAppointment_id()));
                    document.add(otherNotes);
                }
            }
            addFooter(document);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns plain text: the label plus the appointment's clinical note; when there is no note or
     * its text is null, only the label remains.
     */
    private String clinicalNotesHtml(String appointmentId) {
        String clinicalNoteHtml = "CLINICAL NOTES<br/>";
        ClinicalNote clinicalNote = dataManager.getAllClinicalNotesByAppointment(appointmentId);
        if (clinicalNote != null && clinicalNote.getNotes() != null) {
            clinicalNoteHtml += " " + clinicalNote.getNotes() + " <br/>";
        }
        // Html.fromHtml turns the br tags into line breaks and removes other markup, because iText
        // Paragraph takes plain text here.
        return Html.fromHtml(clinicalNoteHtml).toString();

    }

    private String otherNotesHtml(String appointmentId) {
        String otherNotesHtml = "OTHER NOTES<br>";
        Appointment appointment = dataManager.getAppointment(appointmentId);
        // The appointment has to exist, since its other notes are read without a null check.
        if (appointment.getOther_notes() != null) {
            // The paragraph tags of the stored note are removed before conversion, so the note's
            // lines are joined instead of being split into HTML paragraphs.
            otherNotesHtml += "".concat(appointment.getOther_notes().replace("<p dir=\"ltr\">", "").replace("</p>", "")).concat(" <br/>");
        }
        return Html.fromHtml(otherNotesHtml).toString();
    }

    private void generatePdf() {
        FileOutputStream fOut = null;
        try {
            File root = new File(AppConstants.mrDoctorPdfPath);
            if (!root.exists()) {
                root.mkdirs();
            }
            // The file name is the profile's unique id followed by a random code, so each build
            // writes a new file in the PDF folder.
            String randomCode = String.valueOf(AppUtils.getRandonPatientId());
            pdfFileName = AppUtils.getProfileUniqueId() + randomCode + ".pdf";
            pdfFile = new File(root.getAbsolutePath(), pdfFileName);
            fOut = new FileOutputStream(pdfFile);
            Document document = new Document(PageSize.A4);
            // A footer image is drawn below the text, so the bottom margin grows to hold it: the
            // image is an eighth of the text width high, plus the 10 pt gap above it.
            if (new File(footerImagePath).exists()) {
                // With A4 at 595 pt wide and iText's default 36 pt margins, the text is 523 pt
                // wide, the footer image is 65.375 pt high, and the bottom margin grows to 36 +
                // 65.375 + 10 = 111.375 pt.
                document.setMargins(document.leftMargin(), document.rightMargin(), document.topMargin(),
                        document.bottomMargin() + (PageSize.A4.getWidth() - document.leftMargin() - document.rightMargin()) / 8 + 10);
            }
            Log.i("PDF Width", "width : " + PageSize.A4.getWidth());
            Log.i("PDF Height", "height : " + PageSize.A4.getHeight());
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fOut);
            PdfPageEvents event = new PdfPageEvents();
            // The page event is attached before open so that the first page also gets the header
            // and footer images.
            pdfWriter.setPageEvent(event);
            document.open();

            // A one-cell, full-width title row with only a bottom border and 25 pt of space after
            // it, placed before any notes.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100.0F);
            PdfPCell cell = getCell("Visit Detail", Element.ALIGN_CENTER);
            table.addCell(cell);
            table.setSpacingAfter(25);
            document.add(table);

            if (byAppointment) {
                addAppointmentDetails(document);
            } else {
                addPatientAppointments(document);
            }
            // Closing the document finishes the file before showPdf loads it; reversing these two
            // lines would show an incomplete PDF.
            document.close();
            showPdf();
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
     * Page callbacks that add the template images: the header at the top of the content flow on
     * each new page, and the footer at a fixed position below the text at each page end.
     */
    public class PdfPageEvents extends PdfPageEventHelper {

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);
            try {
                if (footerImagePath != null && !footerImagePath.equals("")) {
                    File fip = new File(footerImagePath);
                    if (fip.exists()) {
                        // The image is decoded to a bitmap and encoded again as full-quality JPEG,
                        // so iText receives a single format whatever the source file type.
                        Bitmap bm = BitmapFactory.decodeFile(fip.getAbsolutePath());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image image_1 = Image.getInstance(stream.toByteArray());

                        float width = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        // The footer banner uses the same one-eighth ratio as the header and is
                        // pinned with its top 10pt under document.bottom(), so it is drawn below
                        // the flowing content on every page.
                        float height = width / 2 / 2 / 2;
                        Log.i("pdf Image", "Image Width :" + width + "Image Height : " + height);
                        image_1.scaleAbsolute(width, height);
                        image_1.setAlignment(Image.ALIGN_CENTER);
                        // With the default margins, bottom() is 111.375 pt and the height is
                        // 65.375 pt, so the image's lower edge lands at 111.375 - 10 - 65.375 = 36
                        // pt, on the original bottom margin.
                        image_1.setAbsolutePosition(document.leftMargin(), document.bottom() - 10 - height);
                        document.add(image_1);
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

        public Font font = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            try {
                if (headerImagePath != null && !headerImagePath.equals("")) {
                    File fip = new File(headerImagePath);
                    if (fip.exists()) {
                        Bitmap bm = BitmapFactory.decodeFile(headerImagePath);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image image_1 = Image.getInstance(stream.toByteArray());

                        float width = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        float height = width / 2 / 2 / 2;
                        image_1.scaleAbsolute(width, height);
                        image_1.setAlignment(Image.ALIGN_CENTER);
                        // With no absolute position this image goes into the normal flow at the
                        // top of the page, so it pushes down the content that follows it.
                        document.add(image_1);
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

    private void addFooter(Document document) {
        try {
            // Each placeholder in the footer template is replaced with the matching clinic value
            // from preferences; this changes the footerHtml field itself.
            if (footerHtml.contains(HtmlTemplates.DOCTOR_NAME_HTML)) {
                footerHtml = footerHtml.replace(HtmlTemplates.DOCTOR_NAME_HTML, clinicInfo.getUserName());
            }
            if (footerHtml.contains(HtmlTemplates.CLINIC_NAME_HTML)) {
                footerHtml = footerHtml.replace(HtmlTemplates.CLINIC_NAME_HTML, clinicInfo.getClinicName());
            }
            if (footerHtml.contains(HtmlTemplates.CLINIC_ADDRESS_HTML)) {
                footerHtml = footerHtml.replace(HtmlTemplates.CLINIC_ADDRESS_HTML, clinicInfo.getClinicAddress());
            }
            if (footerHtml.contains(HtmlTemplates.CLINIC_PHONE_HTML)) {
                footerHtml = footerHtml.replace(HtmlTemplates.CLINIC_PHONE_HTML, clinicInfo.getCliniPhone());
            }
            if (footerHtml.contains(HtmlTemplates.CLINIC_EMAIL_HTML)) {
                footerHtml = footerHtml.replace(HtmlTemplates.CLINIC_EMAIL_HTML, clinicInfo.getEmail());
            }
            footerHtml = "<br/><br/>" + footerHtml;
            Image signature = null;
            if (signatureImage != null) {
                // The signature goes from Base64 to a bitmap and then to JPEG bytes for iText.
                byte[] encodeByte = Base64.decode(signatureImage);
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                signature = Image.getInstance(byteArray);
                signature.scaleToFit(100f, 100f);
                // scalePercent sets the size from the image's own pixel dimensions, so the final
                // size is 7% of those dimensions; a 1000 by 400 image becomes 70 by 28 pt.
                signature.scalePercent(7f, 7f);
            }
            // One-column, borderless table at 80% width: the signature above, the clinic text
            // below, both right-aligned.
            PdfPTable footerTbl = new PdfPTable(1);
            footerTbl.setWidthPercentage(80f);
            // When no signature string is given the image is null and an empty cell is added,
            // keeping the footer table at two rows with text in the second.
            PdfPCell cellImage = signature != null ? new PdfPCell(signature, false) : new PdfPCell();
            cellImage.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cellImage.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellImage.setBorder(PdfPCell.NO_BORDER);
            footerTbl.addCell(cellImage);
            Phrase footerData = new Phrase(Html.fromHtml(footerHtml.trim()).toString().replace("null", ""));
            PdfPCell cellText = new PdfPCell(footerData);
            cellText.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellText.setVerticalAlignment(Element.ALIGN_TOP);
            cellText.setPaddingTop(0f);
            cellText.setBorder(PdfPCell.NO_BORDER);
            footerTbl.addCell(cellText);
            document.add(footerTbl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void addHeader(Document document) {
        try {
            // Same placeholder substitution as the footer, applied to the headerHtml field and
            // followed by two line breaks.
            if (headerHtml.contains(HtmlTemplates.DOCTOR_NAME_HTML)) {
                headerHtml = headerHtml.replace(HtmlTemplates.DOCTOR_NAME_HTML, clinicInfo.getUserName());
            }
            if (headerHtml.contains(HtmlTemplates.CLINIC_NAME_HTML)) {
                headerHtml = headerHtml.replace(HtmlTemplates.CLINIC_NAME_HTML, clinicInfo.getClinicName());
            }
            if (headerHtml.contains(HtmlTemplates.CLINIC_ADDRESS_HTML)) {
                headerHtml = headerHtml.replace(HtmlTemplates.CLINIC_ADDRESS_HTML, clinicInfo.getClinicAddress());
            }
            if (headerHtml.contains(HtmlTemplates.CLINIC_PHONE_HTML)) {
                headerHtml = headerHtml.replace(HtmlTemplates.CLINIC_PHONE_HTML, clinicInfo.getCliniPhone());
            }
            if (headerHtml.contains(HtmlTemplates.CLINIC_EMAIL_HTML)) {
                headerHtml = headerHtml.replace(HtmlTemplates.CLINIC_EMAIL_HTML, clinicInfo.getEmail());
            }
            headerHtml = headerHtml + "<br/><br/>";
            // The header becomes one plain-text paragraph, with any "null" text removed; the
            // header image itself is drawn by PdfPageEvents, not here.
            final Paragraph hp = new Paragraph(Html.fromHtml(headerHtml).toString().replace("null", ""));
            document.add(hp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.img_close);
        backButton = (ImageView) findViewById(R.id.img_back);
        saveButton = (ImageView) findViewById(R.id.img_save);
        printButton = (ImageView) findViewById(R.id.img_print);
        templateText = (TextView) findViewById(R.id.txt_template);
        pdfView = (PDFView) findViewById(R.id.pbMembers);
        fontHelper = new FontSet(this.context);
        clinicInfo = new AppPreferences();
        dataManager = new DatabaseHelper();
        // Transfer utility used by beginUploadImage for the save button's upload.
        transferUtility = AwsHelper.getTransferUtility(context);
        fontHelper = new FontSet(context);
        templateText.setTypeface(fontHelper.getFont_bold());
        setClickListeners();
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        // The patient must exist for this id, since its fields are read straight away; phone uses
        // the main number first and the alternate number second.
        patient = dataManager.getPatient(patientId);
        if (patient.getPhone() != null) {
            phone = patient.getPhone();
        } else if (patient.getAlt_phone() != null) {
            phone = patient.getAlt_phone();
        }
        if (patient.getEmail() != null) {
            email = patient.getEmail();
        }
        if (patient.getFirst_name() != null) {
            firstName = patient.getFirst_name();
        }
        // The template for the current category holds the header between "HEADER<br/>" and
        // "BODY<br/>", and the footer after "FOOTER<br/>", up to a fixed closing line.
        notes = getNotes();
        headerHtml = HtmlTemplates.pickBetweenString(notes, "HEADER<br/>", "BODY<br/>");
        // the image path is the src attribute of the template's img tag
        int start = headerHtml.indexOf("src");
        int end = headerHtml.indexOf("alt");
        // The header image path is the text between the first "src" and the first "alt" in the
        // header HTML, with quotes and "src=" removed and spaces trimmed; for src="/a/h.png" alt=
        // this leaves "/a/h.png". Without "src" before "alt" the path is empty and no image is
        // drawn.
        headerImagePath = start >= 0 && end > start ? headerHtml.substring(start, end) : "";
        headerImagePath = headerImagePath.replace("\"", "");
        headerImagePath = headerImagePath.replace("src=", "").trim();
        Log.i("header img path", headerImagePath);
        footerHtml = HtmlTemplates.pickBetweenString(notes, "FOOTER<br/>", "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device");
        start = footerHtml.indexOf("src");
        end = footerHtml.indexOf("alt");
        // Same extraction as the header, with the same empty path without "src" before "alt".
        footerImagePath = start >= 0 && end > start ? footerHtml.substring(start, end) : "";
        footerImagePath = footerImagePath.replace("\"", "");
        footerImagePath = footerImagePath.replace("src=", "").trim();
        Log.i("footer img path", footerImagePath);
        // The PDF is built here, during construction, so every button below works on a file that
        // already exists.
        generatePdf();
    }

    private void setClickListeners() {
        // Back, the title text and close all just dismiss; dismissal detaches the window, which
        // deletes the PDF.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a network connection; when offline the user gets an alert and
                // nothing is uploaded.
                if (AppUtils.isConnected(getContext())) {
                    showProgress();
                    beginUploadImage(pdfFile.getAbsolutePath());
                } else {
                    AppUtils.alertOffline(getContext());
                }
            }
        });
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                @SuppressLint("WrongConstant") PrintManager printManager = (PrintManager) context
                        .getSystemService(Context.PRINT_SERVICE);
                String jobName = context.getString(R.string.app_name) + " Document";
                // Null print attributes let the system print dialog choose page size and layout
                // before it calls the adapter's onLayout and onWrite.
                printManager.print(jobName, printAdapter,
                        null);
            }
        });
    }

    private void shareByEmail() {
        try {
            // The email body is the patient share template, filled with clinic and patient data
            // plus a note naming the attached file, and then turned into plain text.
            String emailTemp = HtmlTemplates.formatedPatienInfoString(dataManager
                    .getTemplateFormateByName(HtmlTemplates.ShareType.PATIENT.getCateName()).getFormate(), clinicInfo, patient, "kindly check attachment" + pdfFile.getName());
            String emailTempFromHtml = Html.fromHtml(emailTemp).toString();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, emailTempFromHtml);
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            i.putExtra(Intent.EXTRA_SUBJECT, "Visit Detail");
            // The patient's phone is passed under the "address" extra alongside the email address.
            i.putExtra("address", phone);
            // The attachment is passed as a FileProvider content URI, with read permission,
            // pointing at the generated PDF, which is deleted when the dialog leaves the window.
            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.selmerex.mrpatient.fileprovider", pdfFile));
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Any failure, including a missing share template or no app to handle the intent, ends
            // in a short toast.
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Unable to send email", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPdf() {
        try {
            // Opens the file on its first page with vertical swiping and no minimap; errors are
            // only logged, leaving the viewer empty.
            pdfView.fromFile(pdfFile).defaultPage(1).showMinimap(false).enableSwipe(true).swipeVertical(true).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beginUploadImage(String filePath) {
        if (filePath == null) {
            Logger.e(logTag, "Could not find the filepath of the selected file");
            return;
        }
        File file = new File(filePath);
        // AppConstants.pdfFolderName is passed as the bucket argument and the file name as the
        // key; the observer is kept so checkuploadstate can read its state.
        uploadObserver = transferUtility.upload(AppConstants.pdfFolderName, file.getName(), file);
        uploadObserver.setTransferListener(new UploadListener());
        Logger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + file.length());
        // The email chooser opens right after the upload starts, without waiting for the transfer
        // to finish.
        shareByEmail();
    }

    public void checkuploadstate() {
        // COMPLETED, FAILED and CANCELED all reach hideProgress; any other state returns early and
        // leaves the progress dialog showing.
        if ((TransferState.COMPLETED.equals(uploadObserver.getState())) || (TransferState.FAILED.equals(uploadObserver.getState()))) {
            Logger.e("fail", "Image uploaded");
        } else if ((TransferState.CANCELED.equals(uploadObserver.getState()))) {
            Logger.e("state", "Image uploaded");
        } else {
            return;
        }
        hideProgress();
    }

    /**
     * Builds a padded cell with a 14 pt bold Helvetica font and only a bottom border, used for the
     * PDF title row.
     */
    public PdfPCell getCell(String text, int alignment) {
        Font font = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Phrase phrase = new Phrase(text);
        phrase.setFont(font);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setPadding(10);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }


    public String getNotes() {
        Formate formate = new Formate();
        // Each of the four known categories loads the template stored under that same name; any
        // other category falls back to a new, unloaded Formate.
        if (category.equals(HtmlTemplates.ShareType.ALLNOTES.getCateName())) {
            formate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareType.ALLNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareType.OTHERNOTES.getCateName())) {
            formate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareType.OTHERNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareType.CLINICNOTES.getCateName())) {
            formate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareType.CLINICNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareType.MEDICATION.getCateName())) {
            formate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareType.MEDICATION.getCateName());
        }
        return formate.getFormate();
    }

    public void hideProgress() {
        // Does nothing when no progress dialog exists or it is already hidden, so terminal upload
        // callbacks can call it more than once.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isSubcribedClinic(String clinicId) {
        Clinic clinic = dataManager.getClinicsById(clinicId);
        if (clinic != null && clinic.getSubscription_type() != null) {
            // Subscription type "1" always counts as subscribed; type "2" depends on the end date;
            // anything else, a missing clinic or a missing type gives false.
            if (clinic.getSubscription_type().equalsIgnoreCase("1")) {
                return true;
            } else if (clinic.getSubscription_type().equalsIgnoreCase("2")) {
                Date currentDate = null;
                if (AppUtils.isConnected(context)) {
                    // When online, the current time comes from AccurateTimeTask; when offline, or
                    // if that string does not parse, the calendar keeps the device's own time.
                    String datetime = AccurateTimeTask.currentTime;
                    currentDate = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, datetime);
                }
                Calendar cal2 = Calendar.getInstance();
                if (currentDate != null) {
                    cal2.setTime(currentDate);
                }
                if (clinic.getSubscription_end_date() != null) {
                    // The result is the negation of DateUtils.isAfterToday for the end date and
                    // that calendar; a type "2" clinic without an end date is not subscribed.
                    return !DateUtils.isAfterToday(clinic.getSubscription_end_date(), cal2);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The generated PDF only lives as long as the dialog: it is deleted here, so printing or
        // sharing cannot run after the dialog closes.
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        if (dataManager != null) {
            // The database helper created in initViews is closed here, so the dialog can't be
            // reused once detached.
            dataManager.close();
        }
        clinicInfo = null;
    }

    public void showProgress() {
        // Only one loading dialog is created, and it is shown again on each later call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
    }


}
