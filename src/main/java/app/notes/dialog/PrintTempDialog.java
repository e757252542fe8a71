/*
 * Builds a visit-detail PDF for one patient inside a full-screen dialog, shows it in a viewer, and
 * lets the user print it or upload and email it. The constructor sizes the window and calls
 * initViews, which loads the patient, fetches the HTML template for the chosen category, and cuts
 * header and footer text and image paths out of it. generatePdf then writes the file, and showPdf
 * loads it for preview. Per-page header and footer images come from HeaderFooterPageEvent, which
 * reads the headerImg and footerImg fields, so those fields must be set before generatePdf runs.
 * The save button starts an S3 upload and opens an email intent straight away; UploadListener
 * hides the progress dialog once the transfer reaches a final state.
 */
package app.notes.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;
import com.joanzapata.pdfview.PDFView;
import com.selmerex.mrpatient.R;

import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.clinic.data.Clinic;
import app.clinic.data.ClinicalNote;
import app.clinic.data.FormatCategory;
import app.clinic.data.Medication;
import app.clinic.data.Patient;
import app.font3.FontLoader;
import app.notes.util.AppConstants;
import app.notes.util.AppLogger;
import app.common.AppUtils;
import app.common.AwsProviders;
import app.notes.util.DateUtils;
import app.common.HtmlTemplates;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.common.TimeSyncTask;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;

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
 * One dialog holds all state for one generated PDF. Its fields are shared by the builder methods,
 * the page event and the print adapter. The API 19 target matches PrintManager, which printAdapter
 * relies on and which that API level introduced.
 */
@TargetApi(19)
public class PrintTempDialog extends Dialog {

    /**
     * Log tag used by beginUploadImage. It takes the simple name of AddAppointmentFragment, so
     * upload messages are logged under that name.
     */
    private static final String TAG = AddAppointmentFragment.class.getSimpleName();
    public Context context;
    public ImageView close_image,back_image,save_image,print_image;
    public TextView txtTemplate;
    public FontLoader fm1;
    public boolean byAppointment;
    public String category;
    public String appointmentId;
    /**
     * Set by generatePdf. The print adapter, the upload, the email attachment and the detach
     * cleanup all read this same file.
     */
    public File pdfFile = null;
    public PreferenceStore session;
    public DatabaseHelper dataManager;
    /**
     * signature is Base64 image data decoded in addFooter, and null leaves the signature cell
     * empty. pdfFileName is built from the profile id and a random id, and is also used as the
     * print document name.
     */
    public String signature,pdfFileName;
    public Patient patient;
    public Patient selectedPatient;
    public String templateFormat;
    public PDFView pdfView;
    /**
     * Screen size in pixels, read in the constructor from the activity's default display.
     */
    public int width;
    public int height;
    /**
     * Local file paths cut from the template's img tags, or empty when none were found. The page
     * event checks that the file exists on every page before drawing it.
     */
    public String headerImg,footerImg;
    public TransferObserver observer;
    private TransferUtility transferUtility;
    public LoadingDialog progressdialog = null;
    public boolean showTitle,showLogo,showAddress;
    /**
     * These start as empty strings, so the email intent gets "" when the patient has no email or
     * phone stored.
     */
    private String patientId,email = "",firstname="",phone="";

    /**
     * Everything happens in the constructor, PDF generation included. The caller only has to show
     * the dialog afterwards.
     */
    public PrintTempDialog(Context context,String signature,String category,String patientId, String appointmentId,
                           boolean byAppointment, boolean showTitle, boolean showLogo,boolean showAddress) {
        super(context);
        this.context = context;
        this.patientId = patientId;
        this.appointmentId = appointmentId;
        this.byAppointment = byAppointment;
        this.showTitle = showTitle;
        this.showLogo = showLogo;
        this.showAddress = showAddress;
        this.category = category;
        this.signature = signature;
        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView, so this call comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_print_temp);
        // Applied after the content view so the dialog fills the whole screen instead of wrapping
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires context to be an Activity, because any other Context throws
        // ClassCastException.
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        // This runs on the calling thread, so creating the dialog already reads the database and
        // writes the PDF file.
        initViews();
    }

    /**
     * The order of steps matters. Views and helpers come first, then the patient and the template,
     * then the header and footer pieces, and generatePdf runs last because it consumes every one
     * of those fields.
     */
    private void initViews() {
        close_image = (ImageView) findViewById(R.id.img_close);
        back_image = (ImageView) findViewById(R.id.img_back);
        save_image = (ImageView) findViewById(R.id.img_save);
        print_image = (ImageView) findViewById(R.id.img_print);
        txtTemplate = (TextView) findViewById(R.id.txt_template);
        pdfView = (PDFView) findViewById(R.id.pbMembers);
        fm1 = new FontLoader(context);
        session = new PreferenceStore();
        dataManager = new DatabaseHelper();
        transferUtility = AwsProviders.getTransferUtility(context);
        fm1 = new FontLoader(context);
        txtTemplate.setTypeface(fm1.getFont_bold());
        setClickListeners();
        if (pdfFile != null && pdfFile.exists()){
            pdfFile.delete();
        }
        // patientId must name a stored patient, since the result is dereferenced without a null
        // check.
        patient = dataManager.getPatient(patientId);
        // The main phone is preferred and the alternate phone is the fallback. If both are null,
        // phone stays "".
        if (patient.getPhone()!=null)
            phone = patient.getPhone();
        else if (patient.getAlt_phone() !=null)
            phone = patient.getAlt_phone();
        if (patient.getEmail()!=null)
            email = patient.getEmail();
        if (patient.getFirst_name()!=null)
            firstname = patient.getFirst_name();
        // The template format depends on category. For a category outside the four known names,
        // getNotes returns the format of an empty FormatCategory.
        templateFormat = getNotes();
        // headerText is whatever pickBetweenString returns between the HEADER and BODY markers.
        // Its placeholders are filled later in addHeader.
        headerText = HtmlTemplates.pickBetweenString(templateFormat, "HEADER<br/>", "BODY<br/>");
        // This keeps every character between the first "src" and the first "alt", then strips
        // quotes, the "src=" prefix and spaces. So src="/a/h.jpg" alt becomes /a/h.jpg. If either
        // marker is missing, or "alt" comes before "src", the path is empty and no image is drawn.
        int headerSrc = headerText.indexOf("src");
        headerImg = headerSrc >= 0 && headerText.indexOf("alt") > headerSrc ? headerText.substring(headerSrc, headerText.indexOf("alt")) : "";
        headerImg = headerImg.replace("\"","");
        headerImg = headerImg.replace("src=","").trim();
        Log.i("header img path", "" +headerImg);
        // The footer is taken from the FOOTER marker up to a fixed closing line of the template.
        // Its placeholders are filled later in addFooter.
        footerText = HtmlTemplates.pickBetweenString(templateFormat, "FOOTER<br/>", "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device");
        // The footer path is cut the same way as the header path, and is likewise empty without
        // "src" before "alt".
        int footerSrc = footerText.indexOf("src");
        footerImg = footerSrc >= 0 && footerText.indexOf("alt") > footerSrc ? footerText.substring(footerSrc, footerText.indexOf("alt")) : "";
        footerImg = footerImg.replace("\"","");
        footerImg = footerImg.replace("src=","").trim();
        Log.i("footer img path", "" +footerImg);
        // Called last because the page event reads headerImg and footerImg, and addHeader and
        // addFooter read headerText and footerText.
        generatePdf();
    }

    /**
     * The back, title and close controls all just dismiss. Dismissing detaches the window, which
     * deletes the PDF and closes the database.
     */
    private void setClickListeners(){

        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txtTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Upload needs a network connection. When offline, only the alert is shown and no upload
        // or email starts.
        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isConnected(getContext())) {
                    showProgress();
                    beginUploadImage(pdfFile.getAbsolutePath());
                } else
                    AppUtils.alertOffline(getContext());
            }
        });

        // Printing does not rebuild the PDF. printAdapter streams the file generatePdf already
        // wrote.
        print_image.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                PrintManager printManager = (PrintManager) context
                        .getSystemService(Context.PRINT_SERVICE);

                // The job name is the app name with " Document" appended.
                String jobName = context.getString(R.string.app_name)
                        + " Document";

                printManager.print(jobName, printAdapter, null);
            }
        });

    }

    /**
     * The message body comes from the PATIENT template, filled by formatedPatienInfoString and
     * flattened to plain text. Any exception, such as a missing template or no app able to handle
     * ACTION_SEND, ends in a toast instead of a crash.
     */
    private void shareByEmail(){

        try{
            // Send Email to patient
            FormatCategory formateCategory = dataManager.getTemplateFormateByName(HtmlTemplates.ShareChannel.PATIENT.getCateName());
            String msg = Html.fromHtml(HtmlTemplates.formatedPatienInfoString(formateCategory.getFormate(), session, patient,"kindly check attachment"+pdfFile.getName())).toString();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
            emailIntent.setType("application/pdf");
            // EXTRA_EMAIL must be a String array, even for one recipient. The extra named
            // "address" carries the phone number.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Visit Detail");
            emailIntent.putExtra("address", phone);
            // The attachment is a FileProvider content URI, with read permission, pointing at the
            // local PDF, which is deleted when the dialog detaches.
            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.selmerex.mrpatient.fileprovider", pdfFile));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(emailIntent);
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Unable to send email", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates the output folder if needed, writes an A4 document with a title table and then
     * either one visit or all of the patient's visits, and closes it before previewing. A
     * DocumentException or FileNotFoundException is only logged and skips the preview.
     */
    private void generatePdf() {

        FileOutputStream fOut = null;
        Document doc = null;
        try {
            File docsFolder = new File(AppConstants.mrDoctorPdfDir);
            if (!docsFolder.exists()) {
                docsFolder.mkdirs();
            }

            pdfFileName = AppUtils.getProfileUniqueId() + AppUtils.getRandonPatientId() + ".pdf";
            pdfFile = new File(docsFolder.getAbsolutePath(), pdfFileName);
            fOut = new FileOutputStream(pdfFile);
            doc = new Document(PageSize.A4);
            // A footer image is drawn below the text, so the bottom margin grows to hold it: the
            // image is an eighth of the text width high, plus the 10 pt gap above it.
            if (new File(footerImg).exists()) {
                // Worked numbers: A4 is 595 by 842 pt and iText's default margins are 36 pt. The
                // text width is 595 - 72 = 523, 523 / 8 = 65.375, and adding 10 makes the bottom
                // margin 36 + 75.375 = 111.375 pt.
                doc.setMargins(doc.leftMargin(), doc.rightMargin(), doc.topMargin(),
                        doc.bottomMargin() + (PageSize.A4.getWidth() - doc.leftMargin() - doc.rightMargin()) / 8 + 10);
            }
            Log.i("PDF Width","width : "+doc.getPageSize().getWidth());
            Log.i("PDF Height","height : "+doc.getPageSize().getHeight());
            PdfWriter writer = PdfWriter.getInstance(doc, fOut);
            // The page event is registered before open so the first page also gets its header and
            // footer images.
            writer.setPageEvent(new HeaderFooterPageEvent());
            doc.open();
            // The title is a single full-width cell with only a bottom border, followed by 25 pt
            // of space.
            PdfPTable ptable = new PdfPTable(1);
            ptable.setWidthPercentage(100);
            ptable.addCell(getCell("Visit Detail", Element.ALIGN_CENTER));
            ptable.setSpacingAfter(25);
            doc.add(ptable);
            // byAppointment chooses between the one appointment in appointmentId and every
            // appointment of the patient.
            if (byAppointment) {
                writeAppointmentDetails(doc);
            } else {
                writePatientAppointments(doc);
            }
            // Closing the document finishes and flushes the PDF, so the viewer only ever loads a
            // complete file.
            doc.close();
            showPdf();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException exp) {
            exp.printStackTrace();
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
     * Writes the header, one visit-date line, the sections chosen by category, and the footer.
     * appointmentId must name a stored appointment, because its date is read without a null check.
     */
    private void writeAppointmentDetails(Document mDoc) {
        try {
            addHeader(mDoc);
            Appointment appointment = dataManager.getAppointment(appointmentId);
            String heading = "<br/>VISIT DATE: "
                    + DateUtils.changeDateFormat(
                    DateUtils.REALM_DATE_FORMAT,
                    DateUtils.MEDIUM_DATE_FORMAT,appointment.getAppointment_date().toString())
                    + " " + appointment.getAppointment_time();
            // If getAppointment_time() is null, concatenation inserts the text null, and this
            // replace removes it. It removes that word anywhere in the heading.
            heading = heading.replace("null","");
            mDoc.add(new Paragraph(Html.fromHtml(heading).toString()));
            Paragraph notesElement;
            // CLINICNOTES, MEDICATION and OTHERNOTES each write one section. ALLNOTES writes
            // clinical notes, then medication, then other notes. Any other category leaves just
            // the header, the date line and the footer.
            if (category.equals(HtmlTemplates.ShareChannel.CLINICNOTES.getCateName())) {
                notesElement = new Paragraph(getClinicalNotesHtml(appointmentId));
                mDoc.add(notesElement);
            } else if (category.equals(HtmlTemplates.ShareChannel.MEDICATION.getCateName())) {
                 mDoc.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                PdfPTable nestedTable = buildMedicationTable(appointmentId);
                 mDoc.add(nestedTable);
            }  else if (category.equals(HtmlTemplates.ShareChannel.OTHERNOTES.getCateName())) {
                 notesElement = new Paragraph(getOtherNotesHtml(appointmentId));
                 mDoc.add(notesElement);
            }  else if (category.equals(HtmlTemplates.ShareChannel.ALLNOTES.getCateName())) {
                 mDoc.add(new Paragraph(getClinicalNotesHtml(appointmentId)));
                 mDoc.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                PdfPTable nestedTable = buildMedicationTable(appointmentId);
                 mDoc.add(nestedTable);
                 notesElement = new Paragraph(getOtherNotesHtml(appointmentId));
                 mDoc.add(notesElement);
            }
            addFooter(mDoc);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same per-visit sections as writeAppointmentDetails, once for each appointment of
     * the patient, between a single header and a single footer. With no appointments, only the
     * header and footer are written.
     */
    private void writePatientAppointments(Document mDoc) {
        try {
            addHeader(mDoc);
            List<Appointment> appointmentsList = dataManager.getAppointmentByPatient(patientId);
            Paragraph notesElement;
            // Appointments appear in the order getAppointmentByPatient returns them.
            for (int i = 0; i < appointmentsList.size(); i++) {
                 String heading = "<br/> VISIT DATE: "
                        + DateUtils.changeDateFormat(
                       DateUtils.REALM_DATE_FORMAT,
                        DateUtils.MEDIUM_DATE_FORMAT,appointmentsList.get(i).getAppointment_date().toString())
                        + " " + appointmentsList.get(i).getAppointment_time();
                heading = heading.replace("null","");
                mDoc.add(new Paragraph(Html.fromHtml(heading).toString()));
                if (category.equals(HtmlTemplates.ShareChannel.CLINICNOTES.getCateName())) {
                    notesElement = new Paragraph(getClinicalNotesHtml(appointmentsList.get(i).getAppointment_id()));
                     mDoc.add(notesElement);
                } else if (category.equals(HtmlTemplates.ShareChannel.MEDICATION.getCateName())) {
                     mDoc.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                    PdfPTable nestedTable = buildMedicationTable(appointmentsList.get(i).getAppointment_id());
                     mDoc.add(nestedTable);
                } else if (category.equals(HtmlTemplates.ShareChannel.OTHERNOTES.getCateName())) {
                     notesElement = new Paragraph(getOtherNotesHtml(appointmentsList.get(i).getAppointment_id()));
                     mDoc.add(notesElement);
                }  else if (category.equals(HtmlTemplates.ShareChannel.ALLNOTES.getCateName())) {
                     mDoc.add(new Paragraph(getClinicalNotesHtml(appointmentsList.get(i).getAppointment_id())));
                     mDoc.add(new Paragraph(Html.fromHtml("MEDICATION <br> <br>".replace("null","")).toString()));
                    PdfPTable nestedTable = buildMedicationTable(appointmentsList.get(i).getAppointment_id());
                     mDoc.add(nestedTable);
                     notesElement = new Paragraph(getOtherNotesHtml(appointmentsList.get(i).getAppointment_id()));
                     mDoc.add(notesElement);
                }
            }
            addFooter(mDoc);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a four-column table with relative widths 3:1:1:1 at 80% of the text width. On the
     * default A4 margins that is 418.4 pt, so the medication column gets 209.2 pt and each
     * time-of-day column about 69.7 pt.
     */
    private PdfPTable buildMedicationTable(String appointmentId) {
        PdfPTable nestedTable = new PdfPTable(new float[]{3, 1, 1, 1});
        nestedTable.setWidthPercentage(80);
        nestedTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        nestedTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        nestedTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        nestedTable.getDefaultCell().setPadding(5);

        nestedTable.addCell((String) "Medication");
        nestedTable.addCell((String) "Morning");
        nestedTable.addCell((String) "After noon");
        nestedTable.addCell((String) "Night");
        // Marking the first row as a header makes iText repeat it at the top of each page the
        // table spans.
        nestedTable.setHeaderRows(1);
        // The header row is already complete here, so getRow(0) returns exactly the four header
        // cells to shade.
        PdfPCell[] cells = nestedTable.getRow(0).getCells();
        for (PdfPCell cell : cells) {
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        }
        List<Medication> medicationList = dataManager.getMedicationList(appointmentId);
        Log.e("AppointmentID", appointmentId + "size  " + medicationList.size());
        for (int i = 0; i < medicationList.size(); i++) {
            Medication medication = medicationList.get(i);
            nestedTable.addCell((String) medication.getMedication());
            // Counts are concatenated with "" so numbers or objects print through the String
            // overload of addCell.
            nestedTable.addCell((String) ("" + medication.getMorning()));
            nestedTable.addCell((String) ("" + medication.getAfternoon()));
            nestedTable.addCell((String) ("" + medication.getNight()));
        }
        return nestedTable;
    }

    /**
     * Filled in initViews, then overwritten in place by addHeader and addFooter once their
     * placeholders are replaced and line breaks added.
     */
    public String headerText;
    public String footerText;

    /**
     * Inner class so each page callback can read the dialog's headerImg and footerImg fields. The
     * header image flows at the top of each page's content, while the footer image is placed at a
     * fixed position.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {
        public Font font = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            //header
            try {
                if (headerImg != null ) {
                    if (!headerImg.equals("")) {
                        File headerImageFile = new File(headerImg);
                        if (headerImageFile.exists()){
                            // The file is decoded to a Bitmap and re-encoded as JPEG at quality
                            // 100, so iText always receives JPEG bytes whatever the source format
                            // was.
                            Bitmap headerImage = BitmapFactory.decodeFile(headerImg);
                            ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
                            headerImage.compress(Bitmap.CompressFormat.JPEG, 100, headerStream);
                            Image image = Image.getInstance(headerStream.toByteArray());
                            float imageWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                            // Height is the text width halved three times, which is width / 8. On
                            // default A4 margins that gives 523 / 8 = 65.375 pt.
                            float imgaeHeight = (imageWidth / 2)/ 2 / 2;
                            image.scaleAbsolute(imageWidth, imgaeHeight);
                            image.setAlignment(Image.ALIGN_CENTER);
                            // Added as flowing content, so the image takes up space and pushes the
                            // page's body text down.
                            document.add(image);
                        }
                    }
                }
            }  catch (IOException e) {
                e.printStackTrace();
            }
            catch (BadElementException documentException){
                documentException.printStackTrace();
            }
            catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);
            //footer
            try {
                if (footerImg != null ) {
                    if (!footerImg.equals("")) {
                        File footerImageFile = new File(footerImg);
                        if (footerImageFile.exists()) {
                            Bitmap footerImage = BitmapFactory.decodeFile(footerImageFile.getAbsolutePath());
                            ByteArrayOutputStream footerStream = new ByteArrayOutputStream();
                            footerImage.compress(Bitmap.CompressFormat.JPEG, 100, footerStream);
                            Image footerImageData = Image.getInstance(footerStream.toByteArray());
                            float imageWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                            // The footer uses the same sizing as the header, width divided by 8.
                            // It is then pinned with its top 10 points below the bottom margin, so
                            // it never pushes body text onto a new page or covers it.
                            float imgaeHeight = (imageWidth / 2) / 2 / 2;
                            Log.i("pdf Image", "Image Width :" + imageWidth + "Image Height : "+imgaeHeight);
                            footerImageData.scaleAbsolute(imageWidth, imgaeHeight);
                            footerImageData.setAlignment(Image.ALIGN_CENTER);
                            // Worked numbers with the enlarged margin: bottom() is 111.375, so y =
                            // 111.375 - 10 - 65.375 = 36. The image sits exactly on the default 36
                            // pt bottom margin.
                            footerImageData.setAbsolutePosition(document.leftMargin(), document.bottom() - 10 - imgaeHeight);
                            document.add(footerImageData);
                        }
                    }
                }
            }  catch (IOException e) {
                e.printStackTrace();
            }
            catch (BadElementException documentException){
                documentException.printStackTrace();
            }
            catch (DocumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the finished PDF to the print framework. Layout only describes the document, and write
     * copies the whole file.
     */
    public PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {

        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle metadata) {

            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            // The document takes its name from pdfFileName. No page count is set.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(pdfFileName)
                    .setContentType(
                            PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            // Passing true reports that the layout changed, so the framework goes on to request a
            // write.
            callback.onLayoutFinished(info, true);
        }

        @Override
        public void onWrite(PageRange[] pageRanges,
                            ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;

            try {

                input = new FileInputStream(pdfFile);
                output = new FileOutputStream(destination.getFileDescriptor());

                // Copies in 1 KB chunks. The loop ends when read returns -1 at end of file.
                byte[] buf = new byte[1024];
                int bytesRead;

                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                // The whole file is always written, so ALL_PAGES is reported whatever pageRanges
                // asked for.
                callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });

            } catch (java.io.FileNotFoundException ee) {
                callback.onWriteFailed(ee.getMessage());
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            } finally {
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
     * Builds the title cell with 10 pt padding and only a bottom border.
     */
    public PdfPCell getCell(String text, int alignment) {
        Font font = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Phrase phrase = new Phrase(text);
        phrase.setFont(font);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setPadding(10.0f);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }

    /**
     * Converts the "CLINICAL NOTES" heading and the note's HTML to plain text. If there is no
     * note, or its text is null, only the heading is returned.
     */
    private String getClinicalNotesHtml(String appointmentId) {
        ClinicalNote note = dataManager.getAllClinicalNotesByAppointment(appointmentId);
        String clinicNoteText = "CLINICAL NOTES<br/>";
        if (note != null) {
            if (note.getNotes() != null) {
                clinicNoteText = clinicNoteText + " " + note.getNotes() + " <br/>";
            }
        }
        return Html.fromHtml(clinicNoteText).toString();
    }

    /**
     * Removes ltr paragraph wrappers before conversion so they do not add paragraph spacing, then
     * returns plain text. appointmentId must name a stored appointment, because it is dereferenced
     * without a check.
     */
    private String getOtherNotesHtml(String appointmentId) {
        Appointment appointment = dataManager.getAppointment(appointmentId);
        String otherNoteText = "OTHER NOTES<br>";
        if (appointment.getOther_notes() != null) {
            otherNoteText = otherNoteText + appointment.getOther_notes().replace("<p dir=\"ltr\">", "").replace("</p>", "") + " <br/>";
        }
        return Html.fromHtml(otherNoteText).toString();
    }

    /**
     * Fills the footer placeholders from the session, then adds a one-column table at 80% width:
     * the signature image first, then the footer text. Both are right-aligned and borderless. Any
     * exception is logged and the footer is left out.
     */
    private void addFooter(Document mDoc)
    {
        try {

            if (footerText.contains(HtmlTemplates.ESCAPED_DR_NAME))
                footerText = footerText.replace(HtmlTemplates.ESCAPED_DR_NAME, session.getUserName());
            if (footerText.contains(HtmlTemplates.ESCAPED_CLINIC_NAME))
                footerText = footerText.replace(HtmlTemplates.ESCAPED_CLINIC_NAME, session.getClinicName());
            if (footerText.contains(HtmlTemplates.ESCAPED_CLINIC_ADDRESS))
                footerText = footerText.replace(HtmlTemplates.ESCAPED_CLINIC_ADDRESS, session.getClinicAddress());
            if (footerText.contains(HtmlTemplates.ESCAPED_CLINIC_PHONE))
                footerText = footerText.replace(HtmlTemplates.ESCAPED_CLINIC_PHONE, session.getCliniPhone());
            if (footerText.contains(HtmlTemplates.ESCAPED_CLINIC_EMAIL))
                footerText = footerText.replace(HtmlTemplates.ESCAPED_CLINIC_EMAIL, session.getEmail());

            footerText = "<br/><br/>"+footerText;

            Image signatureImageData = null;

            // When there is no signature, the image stays null and the cell above the footer text
            // is left empty.
            if (signature!=null){
                // Base64 here is iText's codec. The decoded bytes must form an image BitmapFactory
                // can read.
                byte[] decodedString1 = Base64.decode(signature);
                Bitmap bitmapImage1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
                ByteArrayOutputStream signStream = new ByteArrayOutputStream();
                bitmapImage1.compress(Bitmap.CompressFormat.JPEG, 100, signStream);
                signatureImageData = Image.getInstance(signStream.toByteArray());
                signatureImageData .scaleToFit(100f,100f);
                // scalePercent sizes the image relative to its own width and height. For example,
                // a 1000 by 400 pixel signature ends up 70 by 28 points.
                signatureImageData.scalePercent(7f, 7f);
            }

            PdfPTable t = null;
            PdfPCell c1;

            t = new PdfPTable(1);
            t.setWidthPercentage(80);

            // Passing false keeps the image at its scaled size rather than stretching it to fill
            // the cell.
            c1 = signatureImageData != null ? new PdfPCell(signatureImageData,false) : new PdfPCell();
            c1.setVerticalAlignment(Element.ALIGN_BOTTOM);
            c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            c1.setBorder(PdfPCell.NO_BORDER);
            t.addCell(c1);

            // The footer text becomes plain text, and the word null is removed wherever it
            // appears.
            c1 = new PdfPCell(new Phrase(Html.fromHtml(footerText.trim()).toString().replace("null","")));
            c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            c1.setVerticalAlignment(Element.ALIGN_TOP);
            c1.setPaddingTop(0);
            c1.setBorder(PdfPCell.NO_BORDER);
            t.addCell(c1);

            mDoc.add(t);

        } catch (Exception exp){
            exp.printStackTrace();
        }

    }

    /**
     * Fills the same placeholders as addFooter, then writes the header as one plain-text paragraph
     * with two line breaks after it. Any exception is logged and the header is left out.
     */
    private void addHeader(Document mDoc)
    {
        try {

            if (headerText.contains(HtmlTemplates.ESCAPED_DR_NAME))
                headerText = headerText.replace(HtmlTemplates.ESCAPED_DR_NAME, session.getUserName());
            if (headerText.contains(HtmlTemplates.ESCAPED_CLINIC_NAME))
                headerText = headerText.replace(HtmlTemplates.ESCAPED_CLINIC_NAME, session.getClinicName());
            if (headerText.contains(HtmlTemplates.ESCAPED_CLINIC_ADDRESS))
                headerText = headerText.replace(HtmlTemplates.ESCAPED_CLINIC_ADDRESS, session.getClinicAddress());
            if (headerText.contains(HtmlTemplates.ESCAPED_CLINIC_PHONE))
                headerText = headerText.replace(HtmlTemplates.ESCAPED_CLINIC_PHONE, session.getCliniPhone());
            if (headerText.contains(HtmlTemplates.ESCAPED_CLINIC_EMAIL))
                headerText = headerText.replace(HtmlTemplates.ESCAPED_CLINIC_EMAIL, session.getEmail());

            headerText = headerText+"<br/><br/>";

            Paragraph head = new Paragraph(Html.fromHtml(headerText).toString().replace("null",""));
            mDoc.add(head);

        } catch (Exception exp){
            exp.printStackTrace();
        }

    }

    /**
     * Returns true for subscription type "1". For type "2" it returns true only when isAfterToday
     * returns false for the end date. A missing clinic, a null type, a null end date or any other
     * type gives false.
     */
    public boolean isSubcribedClinic(String clinicId) {
        Boolean isSubcribed = false;
        Clinic myClinic = dataManager.getClinicsById(clinicId);
        if (myClinic !=null) {
            if (myClinic.getSubscription_type() != null) {
                if (myClinic.getSubscription_type().equalsIgnoreCase("1")) {
                    isSubcribed = true;
                } else if (myClinic.getSubscription_type().equalsIgnoreCase("2")) {
                    Date date = null;
                    // When online, server time is used. Otherwise, or if parsing yields null, the
                    // calendar keeps the device's current time.
                    if (AppUtils.isConnected(context)){
                        date = DateUtils.GetDateFromString(DateUtils.ISO_DATE_TIME_FORMAT, TimeSyncTask.serverTime);
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (date != null){
                        calendar.setTime(date);
                    }
                    if (myClinic.getSubscription_end_date()!=null){
                        boolean isAfter = DateUtils.isAfterToday(myClinic.getSubscription_end_date(), calendar);
                        if (!isAfter) {
                            isSubcribed = true;
                        } else {
                            isSubcribed = false;
                        }
                    } else {
                        isSubcribed = false;
                    }

                }
            }
        }
        return isSubcribed;
    }

    /**
     * Loads the written file into the viewer at page 1 with vertical swiping. Load errors are only
     * logged, leaving the viewer empty.
     */
    private void showPdf(){
        try {
            pdfView.fromFile(pdfFile)
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .load();
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

    }

    /**
     * Maps each of the four category names to the stored template of the same name and returns its
     * format. Any other category returns the format of a fresh, empty FormatCategory.
     */
    public String getNotes() {

        FormatCategory categoryTemplate = new FormatCategory();
        if (category.equals(HtmlTemplates.ShareChannel.ALLNOTES.getCateName())) {
            categoryTemplate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareChannel.ALLNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareChannel.OTHERNOTES.getCateName())) {
            categoryTemplate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareChannel.OTHERNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareChannel.CLINICNOTES.getCateName())){
            categoryTemplate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareChannel.CLINICNOTES.getCateName());
        } else if (category.equals(HtmlTemplates.ShareChannel.MEDICATION.getCateName())){
            categoryTemplate = dataManager.getTemplateFormateByName(HtmlTemplates.ShareChannel.MEDICATION.getCateName());
        }

        return categoryTemplate.getFormate();

    }

    /**
     * Called by the save button before the upload starts. checkuploadstate hides it again through
     * hideProgress.
     */
    public void showProgress() {
        // At most one loading dialog is created, and it is shown again on each later call.
        if (progressdialog == null) {
            progressdialog = new LoadingDialog(context);
        }
        progressdialog.show();
    }

    /**
     * Runs when the dialog leaves the window. It deletes the generated PDF, closes the database
     * helper and drops the session.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pdfFile != null && pdfFile.exists()){
            pdfFile.delete();
        }
        if (dataManager!=null){
            dataManager.close();
        }
        session = null;
    }

    /**
     * Does nothing when no loading dialog was created or it is already hidden.
     */
    public void hideProgress() {
        if (progressdialog!=null){
            if (progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
        }
    }

    /**
     * The first argument to upload is the bucket, here AppConstants.pdfFolderName, and the object
     * key is the file name. shareByEmail runs right after the listener is attached, without
     * waiting for the transfer to finish.
     */
    public void beginUploadImage(String filePath) {
        if (filePath == null) {
            AppLogger.LOGE(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File file = new File(filePath);
        observer = transferUtility.upload(AppConstants.pdfFolderName, file.getName(), file);
        observer.setTransferListener(new UploadListener());
        AppLogger.LOGE("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + file.length());

        shareByEmail();
    }

    /**
     * COMPLETED, FAILED and CANCELED all count as final and hide the progress dialog. Any other
     * state returns early and leaves it showing. observer must already be set by beginUploadImage.
     */
    public void checkuploadstate() {
        if (TransferState.COMPLETED.equals(observer.getState())
                || TransferState.FAILED.equals(observer.getState())) {
            AppLogger.LOGE("fail", "Image uploaded");

        } else if (TransferState.CANCELED.equals(observer.getState())) {
            AppLogger.LOGE("state", "Image uploaded");
        } else {
            return;
        }
        hideProgress();
    }

    /**
     * Each callback funnels into checkuploadstate, so progress is hidden the first time the
     * observer reports a final state.
     */
    public class UploadListener implements TransferListener {

        private UploadListener() {}

        @Override
        public void onError(int id, Exception e) {
            AppLogger.LOGE("TAG" + "Error during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // A progress update with current equal to total is skipped. The final state then
            // arrives through onStateChanged.
            if (current != total)
                checkuploadstate();
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            checkuploadstate();
        }

    }
}
