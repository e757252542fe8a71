/*
 * Builds a PDF of one patient's visit notes, shows it in a full-screen dialog, and lets the user
 * print it or send it by email. The constructor sets up the window and calls initViews, which
 * loads the patient, reads the note template, splits it into header and footer HTML with image
 * paths, and then calls generatePdf. generatePdf writes an A4 file: page events draw the header
 * and footer images, while addHeader, the visit sections and addFooter add the text. The file is
 * then previewed. The save button leads to shareEmailPdf, the print button hands printAdapter to
 * the print service, and detaching deletes the file and closes the database.
 */
package app.appointment.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.LoadingDialog;
import app.core.Logger;
import app.core.TemplateFormatter;
import app.core.TimeFetchTask;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.realm.model.ClinicalNote;
import app.realm.model.FormateCategory;
import app.realm.model.Medication;
import app.realm.model.Patient;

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
 * Targets KitKat because the print button uses PrintManager and PrintDocumentAdapter, which come
 * from that API level.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class VisitPdfDialog extends Dialog {

    private static final String TAG = AddAppointmentFragment.class.getSimpleName();
    private TransferUtility transferUtility;
    public Context context;
    public TextView titleView;
    public ImageView closeButton;
    /**
     * patient is loaded in initViews and is read again by shareEmailPdf when it fills the email
     * body.
     */
    public Patient patient, patientCache;
    public FontLoader fontHelper;
    public UserSession userProfile;
    public DatabaseHelper database;
    /**
     * These three default to empty strings, so a patient without phone, email or first name gives
     * empty values rather than nulls in the email intent.
     */
    private String patientPhone = "";
    private String patientEmail = "";
    private String patientFirstName = "";
    private String patientId;
    /**
     * Created lazily by showProgress on first use and reused after that.
     */
    public LoadingDialog progressDialog = null;
    public int screenWidth;
    public int screenHeight;
    public TransferObserver uploadObserver;
    /**
     * Set by generatePdf and read by the preview, the print adapter and the email share;
     * onDetachedFromWindow deletes the file.
     */
    public File pdfFile = null;
    public ImageView saveButton, printButton;
    /**
     * pdfFileName is the random file name, and it is also reported to the print service as the
     * document name.
     */
    public String appointmentId,pdfFileName;
    /**
     * Chooses between addSingleVisitSection (only appointmentId) and addAllVisitSections (every
     * appointment of the patient).
     */
    public boolean singleAppointment;
    public ImageView backButton;
    public PDFView pdfView;
    public boolean showHeader;
    public boolean showFooter;
    public boolean showEmail;
    /**
     * headerHtml and footerHtml are rewritten in place by addHeader and addFooter: placeholders
     * are replaced and line breaks are added, so a second call would stack extra breaks.
     */
    public String headerHtml;
    public String footerHtml;
    /**
     * The whole template text returned by getNotes, from which the header and footer are cut.
     */
    public String notesHtml;
    /**
     * Both image paths are read by the bottom-margin check in generatePdf and by PdfPageEvents on
     * every page; an empty path means no image.
     */
    public String headerImagePath;
    public String footerImagePath;
    /**
     * Compared with the DeliveryMethod category names both to pick the template in getNotes and to
     * pick which sections each visit gets.
     */
    public String noteCategory;
    /**
     * A Base64 image string for the signature; when it is null, addFooter leaves the signature
     * cell empty.
     */
    public String signatureBase64;

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics.
     */
    public VisitPdfDialog(Context context, String signatureString, String notes, String patientId, String appointmentId,boolean single,boolean showHeader,boolean showFooter, boolean showEmail) {
        super(context);
        this.context = context;
        this.patientId = patientId;
        this.appointmentId = appointmentId;
        this.singleAppointment = single;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showEmail = showEmail;
        this.noteCategory = notes;
        this.signatureBase64 = signatureString;
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestWindowFeature before setContentView, and setContentView must run
        // before initViews looks up the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_print_temp);

        // setLayout after the content is set stretches the dialog to the full screen; the
        // transparent background set above keeps the default dialog frame from showing.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Casting the context to Activity throws ClassCastException for any other kind of Context.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        // The PDF is built and previewed here, so the dialog's content is ready before show() is
        // called.
        initViews();

    }
    /**
     * Widths 3:1:1:1 give the medication name half of the table and each dose column a sixth; at
     * 80% of the text width, that is 40% and about 13.3% of the line each. With no medications the
     * table holds only the gray header row.
     */
    private PdfPTable buildMedicationTable(String appointmentId){

        float[] widths = { 3f, 1f,1f,1f};
        PdfPTable table = new PdfPTable(widths);
        table.setWidthPercentage(80f);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setPadding(5);
        table.addCell("Medication");
        table.addCell("Morning");
        table.addCell("After noon");
        table.addCell("Night");

        // Marks the first row as a header, so iText repeats it at the top of each page the table
        // runs onto.
        table.setHeaderRows(1);
        // The header row already exists at this point, because its four cells were added above;
        // this gives each of them a gray background.
        PdfPCell[] cells = table.getRow(0).getCells();
        for (int j=0;j<cells.length;j++){
            cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
        }
        List<Medication> listMedication =database.getMedicationList(appointmentId);
        Log.e("AppointmentID", appointmentId +"size  "+listMedication.size());
        for(int i=0; i< listMedication.size();i++){
            Medication mMedication = listMedication.get(i);
            table.addCell(mMedication.getMedication());

            table.addCell(""+mMedication.getMorning());
            table.addCell(""+mMedication.getAfternoon());
            table.addCell(""+mMedication.getNight());
        }
        return table;
    }
    /**
     * Adds the header text, one visit-date line, the sections chosen by noteCategory, and then the
     * footer. A category that matches no branch yields only the date line. A DocumentException
     * skips the rest, including the footer.
     */
    private void addSingleVisitSection(Document document)
    {
        try{
            addHeader(document);
            AppointmentsRealm  appointmentsRealm = database.getAppointment(appointmentId);
            // The stored date is converted from the realm format to the short format, and the
            // appointment time is appended after a space.
            String patientDetail ="VISIT DATE: "+DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString())+" "+appointmentsRealm.getAppointment_time();
            // The leading break gives a blank line above the date. replace("null","") removes the
            // text "null" wherever it occurs, for example when the time is null.
            document.add(new Paragraph(Html.fromHtml(("<br/>"+patientDetail).replace("null","")).toString()));
            if(noteCategory.equals(TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName())){
                Paragraph clinicalNotes = new Paragraph(getClinicalNotesHtml(appointmentId));
                document.add(clinicalNotes);
            }
            else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.MEDICATION.getCateName())){
                document.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                PdfPTable table = buildMedicationTable(appointmentId);
                document.add(table);
            }
            else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName())){
                Paragraph otherNotes = new Paragraph(getOtherNotesHtml(appointmentId));
                document.add(otherNotes);
            }
            else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName())){
                Paragraph clinicalNotes = new Paragraph(getClinicalNotesHtml(appointmentId));
                document.add(clinicalNotes);
                document.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                PdfPTable table = buildMedicationTable(appointmentId);
                document.add(table);
                Paragraph otherNotes = new Paragraph(getOtherNotesHtml(appointmentId));
                document.add(otherNotes);
            }
            addFooter(document);
        }
        catch (DocumentException e) {
            e.printStackTrace();
        }


    }
    /**
     * Works like addSingleVisitSection but repeats the date line and sections for each appointment
     * of the patient. The header and footer appear once, around all visits. With no appointments,
     * only the header and footer are written.
     */
    private void addAllVisitSections(Document document)
    {
        try{
            addHeader(document);

            List<AppointmentsRealm> appointmentslist = database.getAppointmentByPatient(patientId);
            for(int i=0; i< appointmentslist.size();i++){

                String patientDetail =" VISIT DATE: "+DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentslist.get(i).getAppointment_date().toString())+" "+appointmentslist.get(i).getAppointment_time();
                document.add(new Paragraph(Html.fromHtml(("<br/>"+patientDetail).replace("null","")).toString()));
                if(noteCategory.equals(TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName())) {
                    Paragraph clinicalNotes = new Paragraph(getClinicalNotesHtml(appointmentslist.get(i).getAppointment_id()));
                    document.add(clinicalNotes);
                }
                else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.MEDICATION.getCateName())){
                    document.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                    PdfPTable table = buildMedicationTable(appointmentslist.get(i).getAppointment_id());
                    document.add(table);
                }
                else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName())){
                    Paragraph otherNotes = new Paragraph(getOtherNotesHtml(appointmentslist.get(i).getAppointment_id()));
                    document.add(otherNotes);
                }
                else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName())){
                    Paragraph clinicalNotes = new Paragraph(getClinicalNotesHtml(appointmentslist.get(i).getAppointment_id()));
                    document.add(clinicalNotes);
                    document.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                    PdfPTable table = buildMedicationTable(appointmentslist.get(i).getAppointment_id());
                    document.add(table);
                    Paragraph otherNotes = new Paragraph(getOtherNotesHtml(appointmentslist.get(i).getAppointment_id()));
                    document.add(otherNotes);
                }

            }
            addFooter(document);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }


    }
    /**
     * Returns plain text. The HTML is built and passed through Html.fromHtml, which turns the br
     * tags into line breaks and drops the markup; toString discards any styling.
     */
    private String getClinicalNotesHtml(String appointmentId){
        String clinicalNotes;
        ClinicalNote mClinicalNote = database.getAllClinicalNotesByAppointment(appointmentId);
        if(mClinicalNote!=null && mClinicalNote.getNotes()!=null)
        {
            clinicalNotes = "CLINICAL NOTES<br/>"+" "+mClinicalNote.getNotes()+" <br/>";
        }
        else
        {
            clinicalNotes ="CLINICAL NOTES<br/>";
        }
        // The note text is only added when it is not null, so it is parsed as it is.
        return Html.fromHtml(clinicalNotes).toString();
    }
    /**
     * Returns plain text with an "OTHER NOTES" heading. The appointment must exist, since it is
     * dereferenced without a null check. The stored notes have their ltr paragraph wrappers
     * removed before parsing.
     */
    private String getOtherNotesHtml(String appointmentId){
        String otherNotes;
        AppointmentsRealm mAppointmentsRealm = database.getAppointment(appointmentId);
        if(mAppointmentsRealm.getOther_notes()!=null)
        {
            otherNotes="OTHER NOTES<br>"+""+mAppointmentsRealm.getOther_notes().replace("<p dir=\"ltr\">","").replace("</p>","")+" <br/>";
        }
        else
        {
            otherNotes="OTHER NOTES<br>";
        }
        return Html.fromHtml(otherNotes).toString();
    }
    /**
     * Creates the output directory if needed, writes the document and previews it. Any
     * DocumentException or FileNotFoundException is printed and the preview is skipped, because
     * showPdfPreview is inside the try.
     */
    private void generatePdf() {
        OutputStream pdfOutput = null;
        try {

            File path = new File(AppConstants.mrDoctorPdfDir);
            if (!path.exists()) {
                path.mkdirs();
            }

            // The name joins two ids from AppUtils with a .pdf suffix.
            pdfFileName = AppUtils.getProfileUniqueId()+AppUtils.getRandonPatientId()+".pdf";

            pdfFile = new File(path.getAbsolutePath(), pdfFileName);

            // The stream is handed to PdfWriter, and document.close() below also closes it. The
            // preview needs the file to be complete first. On an error it is closed at the end.
            pdfOutput = new FileOutputStream(pdfFile);
              Document document = new Document(PageSize.A4);
            // A footer image is drawn below the text, so the bottom margin grows to hold it: the
            // image is an eighth of the text width high, plus the 10 pt gap above it.
            if (new File(footerImagePath).exists()) {
                // With iText's default 36 pt margins, the A4 text width is 595 - 72 = 523 pt. 523
                // / 8 = 65.375 pt, plus 10 gives a bottom margin of 36 + 75.375 = 111.375 pt.
                document.setMargins(document.leftMargin(), document.rightMargin(), document.topMargin(),
                        document.bottomMargin() + (PageSize.A4.getWidth() - document.leftMargin() - document.rightMargin()) / 8 + 10);
            }
            Log.i("PDF Width", "width : "+document.getPageSize().getWidth());
            Log.i("PDF Height", "height : "+document.getPageSize().getHeight());
            // The page event is attached before document.open(), so onStartPage also runs for the
            // first page.
            PdfWriter writer = PdfWriter.getInstance(document, pdfOutput);
            writer.setPageEvent(new PdfPageEvents());
            document.open();

            // Headline for pdf
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100f);
            // The title is a single full-width cell with only a bottom border, from getCell; the
            // spacing after it leaves 25 pt above the visit text.
            table.addCell(getCell("Visit Detail", Element.ALIGN_CENTER));
            table.setSpacingAfter(25);
            document.add(table);

            if(singleAppointment) {
                addSingleVisitSection(document);
            }
            else{
                addAllVisitSections(document);
            }
            document.close();
            // showing preview for pdf document
            showPdfPreview();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (pdfOutput != null) {
                try {
                    pdfOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws the template images on every page, reading the outer dialog's image paths each time.
     * The image file is decoded and re-encoded as JPEG at quality 100 on every page, so iText
     * always receives JPEG bytes.
     */
    public class PdfPageEvents extends PdfPageEventHelper
    {
        public Font headerFont = new Font(Font.FontFamily.UNDEFINED,5,Font.ITALIC);

        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            try {
                if(headerImagePath!=null && !headerImagePath.equals("")){
                    File imgFile = new File(headerImagePath);
                    if(imgFile.exists()) {
                        // The decoded bitmap is compressed into memory, and those bytes become the
                        // iText image.
                        Bitmap bitmap = BitmapFactory.decodeFile(headerImagePath);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image img = Image.getInstance(stream.toByteArray());
                        // The image spans the text width and is an eighth of it in height: 523 x
                        // 65.375 pt with default margins.
                        float startImgwidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        float imageHeight = startImgwidth/2/2/2;
                        img.scaleAbsolute(startImgwidth, imageHeight);
                        img.setAlignment(Element.ALIGN_CENTER);
                        // No absolute position is set, so the header image goes into the normal
                        // flow at the top of each page and pushes the page text down.
                        document.add(img);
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
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);

            try {
                if(footerImagePath!=null && !footerImagePath.equals("")){
                File imgFile = new File(footerImagePath);
                if(imgFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    float startImgwidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                    float imageHeight = startImgwidth/2/2/2;
                    Log.i("pdf Image","Image Width :"+startImgwidth+"Image Height : "+imageHeight);
                    // With default margins and the enlarged bottom margin, bottom() is 111.375, so
                    // the image's lower edge lands at 111.375 - 10 - 65.375 = 36 pt, the original
                    // margin line.
                    img.scaleAbsolute(startImgwidth, imageHeight);
                    img.setAlignment(Element.ALIGN_CENTER);
                    // The footer image is pinned with its top 10 pt below the bottom margin line, so
                    // it sits in the margin area rather than over the text.
                    img.setAbsolutePosition(document.leftMargin(), document.bottom()-10-imageHeight);
                    document.add(img);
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
     * Replaces the template placeholders with profile values and adds a one-column, borderless
     * table: a right-aligned signature cell, then the footer text cell. Any exception, such as a
     * bad signature string, is printed and the whole footer is skipped.
     */
    private void addFooter(Document document)
    {
        try {
                // Each check is followed by a replace of every occurrence of that placeholder.
                if(footerHtml.contains(TemplateFormatter.ESCAPED_DOCTOR_NAME)){
                    footerHtml = footerHtml.replace(TemplateFormatter.ESCAPED_DOCTOR_NAME,userProfile.getUserName());
                }
                if(footerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_NAME)){
                    footerHtml = footerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_NAME,userProfile.getClinicName());
                }
                if(footerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_ADDRESS)){
                    footerHtml = footerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_ADDRESS,userProfile.getClinicAddress());
                }
                if(footerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_PHONE)){
                    footerHtml = footerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_PHONE,userProfile.getCliniPhone());
                }
                if(footerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_EMAIL)){
                    footerHtml = footerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_EMAIL,userProfile.getEmail());
                }
                footerHtml = "<br/><br/>"+footerHtml;
                Image signImage = null;
                // With no signature, signImage stays null and the first cell is left empty.
                // The footer text still goes into the second cell.
                if(signatureBase64!=null){
                    // Decoded with iText's Base64 codec, then turned into a bitmap and re-encoded
                    // as JPEG for iText.
                    byte[] decodedString = Base64.decode(signatureBase64);
                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                     signImage = Image.getInstance(stream.toByteArray());
                    signImage.scaleToFit(100,100);
                    // scalePercent sizes the image from its own dimensions, so the final size is
                    // 7% of them: a 1000 x 400 px signature becomes 70 x 28 pt.
                    signImage.scalePercent(7,7);
                }
                PdfPTable table = new PdfPTable(1);
                table.setWidthPercentage(80);
                // The false flag keeps the image at its scaled size instead of stretching it to
                // the cell width.
                PdfPCell cell = signImage != null ? new PdfPCell(signImage, false) : new PdfPCell();
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                 // The footer HTML is trimmed, converted to plain text, and has any "null" text
                 // removed before going into the cell.
                 cell = new PdfPCell(new Phrase(Html.fromHtml(footerHtml.trim()).toString().replace("null","")));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                cell.setPaddingTop(0f);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                document.add(table);



        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Fills the same placeholders as addFooter, adds two line breaks after the header, and writes
     * it as one plain-text paragraph. Any exception is printed and the header is left out.
     */
    private void addHeader(Document document)
    {
        try {

            if(headerHtml.contains(TemplateFormatter.ESCAPED_DOCTOR_NAME)){
                headerHtml = headerHtml.replace(TemplateFormatter.ESCAPED_DOCTOR_NAME,userProfile.getUserName());
            }
            if(headerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_NAME)){
                headerHtml = headerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_NAME,userProfile.getClinicName());
            }
            if(headerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_ADDRESS)){
                headerHtml = headerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_ADDRESS,userProfile.getClinicAddress());
            }
            if(headerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_PHONE)){
                headerHtml = headerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_PHONE,userProfile.getCliniPhone());
            }
            if(headerHtml.contains(TemplateFormatter.ESCAPED_CLINIC_EMAIL)){
                headerHtml = headerHtml.replace(TemplateFormatter.ESCAPED_CLINIC_EMAIL,userProfile.getEmail());
            }
            headerHtml = headerHtml+"<br/><br/>";
            document.add(new Paragraph(Html.fromHtml(headerHtml).toString().replace("null","")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Initialize the view
     * */
    private void initViews() {

        // The views are looked up first, because setupClickListeners and the preview need them.
        // Then the patient and the template are read, and generatePdf runs last, after the header,
        // footer and image paths are set.
        closeButton = (ImageView) findViewById(R.id.img_close);
        backButton = (ImageView) findViewById(R.id.img_back);
        saveButton = (ImageView) findViewById(R.id.img_save);
        printButton = (ImageView) findViewById(R.id.img_print);
        titleView = (TextView) findViewById(R.id.txt_title);
        pdfView = (PDFView) findViewById(R.id.pdfview);

        fontHelper = new FontLoader(context);
        userProfile = new UserSession();
        database = new DatabaseHelper();
        fontHelper = new FontLoader(context);

        titleView.setTypeface(fontHelper.getFont_bold());

        setupClickListeners();

        if (pdfFile != null && pdfFile.exists())
            pdfFile.delete();

        // fetching patients details
        patient = database.getPatient(patientId);

        // Falls back to the alternate phone when the main one is null; if both are null,
        // patientPhone stays empty.
        if (patient.getPhone() != null)
            patientPhone = patient.getPhone();
        else if (patient.getAlt_phone() != null)
            patientPhone = patient.getAlt_phone();

        if (patient.getEmail() != null)
            patientEmail = patient.getEmail();

        if (patient.getFirst_name() != null)
            patientFirstName = patient.getFirst_name();
        // The chosen template is split into header and footer by fixed marker text. The header is
        // the part between "HEADER<br/>" and "BODY<br/>". The footer runs from "FOOTER<br/>" to
        // the fixed trailing line that every stored fixed template keeps (FIXED_FORMAT_FOOTER).
        notesHtml = getNotes();
        // image paths are taken from the src attribute of the header and footer templates
        headerHtml = TemplateFormatter.pickBetweenString(notesHtml,"HEADER<br/>","BODY<br/>");
        // The header image path is whatever lies between "src" and "alt" in the header template,
        // with quotes and the "src=" prefix stripped. For src="/a/b.png" alt="x" this yields
        // /a/b.png, with surrounding spaces trimmed. Without both markers, with "src" before
        // "alt", the path is empty and no image is drawn.
        int headerSrc = headerHtml.indexOf("src");
        headerImagePath = headerSrc >= 0 && headerHtml.indexOf("alt") > headerSrc ? headerHtml.substring(headerSrc,headerHtml.indexOf("alt")) : "";
        headerImagePath = headerImagePath.replace("\"","");
        headerImagePath = headerImagePath.replace("src=","").trim();
        Log.i("header img path",headerImagePath);
        // The footer's end marker is wrapped with Pattern.quote, which turns it into a
        // regular-expression pattern matching that text literally; the header markers are passed
        // as plain text.
        footerHtml = TemplateFormatter.pickBetweenString(notesHtml,"FOOTER<br/>",java.util.regex.Pattern.quote(TemplateFormatter.FIXED_FORMAT_FOOTER));
        // The footer image path is cut out the same way as the header one. The footer template
        // path is likewise empty without "src" before "alt".
        int footerSrc = footerHtml.indexOf("src");
        footerImagePath = footerSrc >= 0 && footerHtml.indexOf("alt") > footerSrc ? footerHtml.substring(footerSrc,footerHtml.indexOf("alt")) : "";
        footerImagePath = footerImagePath.replace("\"","");
        footerImagePath = footerImagePath.replace("src=","").trim();
        Log.i("footer img path",footerImagePath);
        // Must come after the image paths are set, because generatePdf and the page events read
        // them.
        generatePdf();

    }
    /**
     * Each branch looks up the template stored under the same category name it matched. If
     * noteCategory matches no branch, the format of a freshly built FormateCategory is returned.
     */
    public String getNotes() {

        FormateCategory mFormateCategory = new FormateCategory();
        if(noteCategory.equals(TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName())) {

            mFormateCategory = database.getTemplateFormateByName(TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName());
        }
        else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName())) {

            mFormateCategory = database.getTemplateFormateByName(TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName());
        }
        else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName())) {

            mFormateCategory = database.getTemplateFormateByName(TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName());
        }
        else if(noteCategory.equals(TemplateFormatter.DeliveryMethod.MEDICATION.getCateName())) {

            mFormateCategory = database.getTemplateFormateByName(TemplateFormatter.DeliveryMethod.MEDICATION.getCateName());
        }
        return mFormateCategory.getFormate();
    }
    
    /**
     * Builds a 14 pt bold Helvetica title cell with 10 pt padding and only a bottom border.
     */
    public PdfPCell getCell(String text, int alignment) {
        com.itextpdf.text.Font bold = new Font(Font.FontFamily.HELVETICA, 14,Font.BOLD);
        Phrase p = new Phrase(text);
        p.setFont(bold);
        PdfPCell cell = new PdfPCell(p);
        cell.setPadding(10);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }

    /**
     * Every transfer callback leads to checkuploadstate, which hides the progress dialog once the
     * transfer reaches a terminal state. Progress events call it only while current differs from
     * total. The private constructor means only this class can create one.
     */
    public class UploadListener implements TransferListener {
        private UploadListener() {
        }

        @Override
        public void onError(int id, Exception e) {
            Logger.e("TAG" + "Error during upload:"+id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            if(current!=total){
                checkuploadstate();
            }

        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate();

        }
    }

    /**
     * Back, title and close all dismiss the dialog. Save needs a network connection: it shows the
     * progress dialog, and shareEmailPdf hides it again. Print hands printAdapter to the system
     * print service.
     */
    private void setupClickListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View arg0) {

                if (AppUtils.isConnected(getContext())) {
                    showProgress();
                    beginUploadImage(pdfFile.getAbsolutePath());
                } else {
                    AppUtils.alertOffline(getContext());
                }
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                PrintManager printManager=(PrintManager) context.getSystemService(Context.PRINT_SERVICE);

                // The job is named after the app name plus " Document"; passing null attributes
                // leaves the print settings to the system.
                printManager.print(context.getString(R.string.app_name)+" Document", printAdapter,null);
            }
        });

    }

    /**
     * Reports the stored PDF as one document and copies the file unchanged to the print service.
     */
    public PrintDocumentAdapter printAdapter=new PrintDocumentAdapter() {
        @Override
        public void onLayout(PrintAttributes printAttributesOld, PrintAttributes printAttributesNew, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
            if (cancellationSignal.isCanceled()) {
                layoutResultCallback.onLayoutCancelled();
                return;
            }
            PrintDocumentInfo.Builder builder=new PrintDocumentInfo
                    .Builder(pdfFileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT);
            // Passing true tells the print system the layout changed, so it goes on to call
            // onWrite.
            layoutResultCallback.onLayoutFinished(builder.build(), true);
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
            InputStream input=null;
            OutputStream output = null;

            try {
                input = new FileInputStream(pdfFile);
                output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                // The loop stops once read returns -1 at end of file, copying 1024 bytes at a
                // time.
                byte[] buf = new byte[1024];
                int bytesRead;

                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                // Reports every page as written, because the file is copied whole whatever page
                // ranges were asked for.
                writeResultCallback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });

            }
            catch (FileNotFoundException ee){
                writeResultCallback.onWriteFailed(ee.getMessage());
            }
            catch (Exception e) {
                writeResultCallback.onWriteFailed(e.getMessage());
            } finally {
                // Both streams are closed here whether the copy succeeded or failed, each in its own
                // try, so a failure closing the input still lets the output close.
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    };
    /**
     * Builds the email body from the PATIENT template and sends an ACTION_SEND intent with the PDF
     * attached through a FileProvider content URI. The progress dialog is hidden on success and on
     * failure; on failure a toast is shown as well.
     */
    private void shareEmailPdf() {

        try {
            context.grantUriPermission("com.selmerex.mrpatient",
                    Uri.fromFile(pdfFile),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String emailBody=TemplateFormatter.formatedPatienInfoString(database.getTemplateFormateByName(TemplateFormatter.DeliveryMethod.PATIENT.getCateName()).getFormate(),userProfile,patient,"kindly check attachment"+pdfFile.getName());
            String CONTENT = Html.fromHtml(emailBody).toString();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_TEXT, CONTENT);
            emailIntent.setType("application/pdf");
            // This flag lets the app that receives the intent read the attached content URI.
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{patientEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Visit Detail");
            // The patient's phone number rides along under the "address" extra, next to the email
            // address.
            emailIntent.putExtra("address", patientPhone);
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws and the catch shows the toast.
            Uri uri = FileProvider.getUriForFile(context, "com.selmerex.mrpatient.fileprovider", pdfFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(emailIntent);

            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            Toast.makeText(context, "Unable to send email", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the file at page 1 with vertical swiping and no minimap; any error is printed and the
     * view stays empty.
     */
    private void showPdfPreview() {

        try {
            File pdfFile = this.pdfFile;
            pdfView.fromFile(pdfFile)
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path argument is not used; this goes straight to the email share.
     */
    public void beginUploadImage(String path) {
        shareEmailPdf();
    }
    /**
     * Hides the progress dialog when the observed transfer is COMPLETED, FAILED or CANCELED; any
     * other state leaves it showing.
     */
    public void checkuploadstate(){

        if(TransferState.COMPLETED.equals(uploadObserver.getState())){
            Logger.e("fail","Image uploaded");
            hideProgress();
        }
        else if(TransferState.FAILED.equals(uploadObserver.getState()))
        {
            Logger.e("fail","Image uploaded");
            hideProgress();
        }
        else if(TransferState.CANCELED.equals(uploadObserver.getState())){
            Logger.e("state","Image uploaded");
            hideProgress();
        }
    }

    public void hideProgress() {
        // Does nothing when no loading dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()
                ) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {

        // Only one loading dialog is ever created, and it is shown again on each later call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
    }
    /*
     * Check subscription for specific clinic
     * */
    public boolean isSubcribedClinic(String clinicId) {

        // Type "1" returns true. Type "2" checks the end date against a reference calendar. Any
        // other type, or a missing clinic or type, returns false.
        Clinic clinic = database.getClinicsById(clinicId);

        if (clinic != null && clinic.getSubscription_type() != null) {

            if (clinic.getSubscription_type().equalsIgnoreCase("1")) {
                return true;
            } else if (clinic.getSubscription_type().equalsIgnoreCase("2")) {
                Date mTrialDate = null;

                // The server time is used only when online and when it parses; otherwise the
                // calendar keeps the device's current time.
                if (AppUtils.isConnected(context)) {
                    // Get server time here
                    String oriDate = TimeFetchTask.serverTime;
                    mTrialDate = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, oriDate);
                }

                Calendar cal = Calendar.getInstance();
                if (mTrialDate != null) {
                    cal.setTime(mTrialDate);
                }

                if (clinic.getSubscription_end_date() == null) {
                    return false;
                } else {
                    String endDateString = clinic.getSubscription_end_date();
                    // Returns false when DateUtils.isAfterToday reports the end date after the
                    // reference calendar, and true otherwise.
                    if (DateUtils.isAfterToday(endDateString, cal)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the dialog leaves the window, the generated PDF is deleted and the database is
        // closed, so printing or sharing cannot run after that.
        if (pdfFile != null && pdfFile.exists())
            pdfFile.delete();
        if (database != null) {
            database.close();
        }
        userProfile = null;

    }
}
