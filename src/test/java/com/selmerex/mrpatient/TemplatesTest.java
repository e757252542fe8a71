/*
 * Imports the fixed and custom note template formats from the app's assets before each test, then
 * hosts TemplatesFragment in a bare AppCompatActivity and drives it as a user would: popup menus
 * on rows, the search field, confirm dialogs and the editor screens the fragment starts.
 * Robolectric only records started activities, so each test reads the recorded intent, builds that
 * screen from it and, for image picks, hands results back by hand. Editor content changes are fed
 * in through the RichEditor's URL callback instead of running its page. The checks cover row
 * counts and titles, intent extras, dialog messages, the edited HTML and what DatabaseHelper holds
 * after a save.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.appointment.FixedTemplateFragment;
import app.appointment.TemplateListFragment;
import app.appointment.TemplatesFragment;
import app.core.TemplateFormatter;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;
import jp.wasabeef.richeditor.RichEditor;

/**
 * The note templates, from the template screen the app opens over its editors: the imported formats
 * listed, a custom template added, a custom and a fixed template edited, a header image picked and
 * cropped into a fixed template.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Runs before every test; the counts, titles and category ids the tests expect (3 fixed
     * groups, 4 custom main categories, ids 11, 31 and 112) come from these two asset files.
     */
    @Before
    public void importTemplateFormats() throws IOException {
        DatabaseHelper database = new DatabaseHelper();
        for (String name : new String[]{"TemplateFormatesFixed.json", "TemplateFormatesNonFixed.json"}) {
            database.importFromJson(name, RuntimeEnvironment.getApplication().getAssets().open(name));
        }
        // Closed once both files are imported; tests that read back open their own DatabaseHelper.
        database.close();
    }

    /**
     * Set by openTemplates and kept so a test can send the host through pause, stop, restart,
     * start and resume, as when returning from another screen; it stays unset in tests that only
     * use editFixed.
     */
    private ActivityController<AppCompatActivity> host;

    private TemplatesFragment openTemplates(int page) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The tests pass 0 when they start on the fixed templates and 1 when they start on the
        // custom list.
        TemplatesFragment templates = TemplatesFragment.getInstance(page, false);
        // commitNow attaches the fragment synchronously into the activity's content frame, so its
        // view and child pages exist before the looper is idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, templates).commitNow();
        // Runs what the fragment posted to the main looper while starting, so its pages are filled
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return templates;
    }

    /**
     * Looks pages up by type among the child fragments rather than by position; the AssertionError
     * names the missing page, so the failing test says what it lacked.
     */
    private <T extends Fragment> T page(TemplatesFragment templates, Class<T> type) {
        for (Fragment fragment : templates.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks the entry with the given title in the popup menu shown last. */
    private void pickFromPopup(String title) {
        // Robolectric keeps the last PopupWindow the app showed; a popup menu renders as a
        // ListView whose adapter items are its MenuItems, which the casts below rely on.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                // Clicks through the list so the menu's item listener runs; the row view is built
                // fresh, and position and id are both the index.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no popup entry " + title);
    }

    private static String text(View row) {
        // txt_category is the title view in every row type read here: fixed groups, fixed children
        // and custom list rows.
        return ((TextView) row.findViewById(R.id.txt_category)).getText().toString();
    }

    @Test
    public void templateListsShowTheImportedFormats() {
        TemplatesFragment templates = openTemplates(0);
        FixedTemplateFragment fixed = page(templates, FixedTemplateFragment.class);
        // The fixed page is an expandable list: group 0 is Email and its first child is
        // Appointment Reminder.
        assertEquals(3, fixed.templateAdapter.getGroupCount());
        assertEquals("Email", text(fixed.templateAdapter.getGroupView(0, true, null, null)));
        View reminder = fixed.templateAdapter.getChildView(0, 0, false, null, null);
        assertEquals("Appointment Reminder", text(reminder));
        // Clicking a row's title opens its popup menu, which pickFromPopup then reads.
        reminder.findViewById(R.id.txt_category).performClick();
        pickFromPopup("Preview");
        // getNextStartedActivity removes and returns the oldest recorded start, so each call sees
        // one launch.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MrDoctor_TemplatePreview.class.getName(), preview.getComponent().getClassName());
        // The category id travels as the String "11", alongside isPreview set to true.
        assertEquals("11", preview.getStringExtra("selCategory"));
        assertTrue(preview.getBooleanExtra("isPreview", false));

        // Switches to the custom page within the same TemplatesFragment.
        templates.nonFixedButton.performClick();
        TemplateListFragment custom = page(templates, TemplateListFragment.class);
        assertEquals(4, custom.mainCategoryAdapter.getCount());
        assertEquals("Chief Complaint", text(custom.subCategoryAdapter.getView(0, null, null)));
        templates.searchEdit.setText("sugar");
        // Idled so any filtering the text change set off has run before counting: "sugar" leaves
        // one row, Blood Sugar.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, custom.subCategoryAdapter.getCount());
        assertEquals("Blood Sugar", text(custom.subCategoryAdapter.getView(0, null, null)));
    }

    @Test
    public void templateDeletedFromTheSearchResultsLeavesTheList() {
        // Opens straight on page 1, the custom list.
        TemplatesFragment templates = openTemplates(1);
        TemplateListFragment custom = page(templates, TemplateListFragment.class);
        templates.searchEdit.setText("sugar");
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the filtered list is Blood Sugar, as the previous test shows.
        custom.subCategoryAdapter.getView(0, null, null).findViewById(R.id.txt_category).performClick();
        pickFromPopup("Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled after confirming, so the expected 0 rows show the deleted entry has left the
        // filtered list and is not filtered back in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, custom.subCategoryAdapter.getCount());
    }

    /**
     * For an AlertDialog built with a message, android.R.id.message is the TextView showing it; a
     * dialog without one gives null here and a NullPointerException.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void addedCustomTemplateIsSavedAndListed() {
        TemplatesFragment templates = openTemplates(1);
        // The plus icon in the fragment's own view starts the add screen; only its intent is
        // recorded, so the screen is built from it next.
        templates.getView().findViewById(R.id.ic_plus).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MrDoctor_AddTemplate.class.getName(), add.getComponent().getClassName());
        MrDoctor_AddTemplate screen = Robolectric.buildActivity(MrDoctor_AddTemplate.class, add).setup().get();

        // txtRight saves; with the title still empty the screen refuses and shows the message
        // checked below.
        screen.findViewById(R.id.txtRight).performClick();
        assertEquals("Please provide title for Template.", latestDialogMessage());

        screen.titleField.setText("Cough");
        screen.templateText.setText("Dry cough since");
        // Selects characters 0 to 3, "Dry", so the bold button wraps only that word: the saved
        // format must contain "<b>Dry</b> cough since".
        screen.templateText.setSelection(0, 3);
        screen.findViewById(R.id.imgBold).performClick();
        screen.findViewById(R.id.txtRight).performClick();
        // Expects a successful save to finish the screen.
        assertTrue(screen.isFinishing());

        // Cycles the host through the lifecycle as when coming back from the add screen; the new
        // row is expected only after this.
        host.pause().stop().restart().start().resume();
        TemplateListFragment custom = page(templates, TemplateListFragment.class);
        // The new template is expected as the last row of the custom list.
        View added = custom.subCategoryAdapter.getView(custom.subCategoryAdapter.getCount() - 1, null, null);
        assertEquals("Cough", text(added));
        DatabaseHelper database = new DatabaseHelper();
        // Reads the saved template at getLastCategoryId() - 1 and expects parent category 101 and
        // the bold markup.
        NonFixedFormateCategory saved = database.getNonFixedTemplateFormateById(database.getLastCategoryId() - 1);
        assertEquals(101, saved.getPerantCategoryId());
        assertTrue(saved.getFormate(), saved.getFormate().contains("<b>Dry</b> cough since"));
    }

    /** What the editor's page reports after the user changed its content. */
    private static void editorReports(RichEditor editor, String html) {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    @Test
    public void customTemplateIsEditedInTheRichEditor() {
        TemplatesFragment templates = openTemplates(1);
        TemplateListFragment custom = page(templates, TemplateListFragment.class);
        // Unfiltered, row 1 of the custom list is Diagnosis, the template stored under id 112.
        custom.subCategoryAdapter.getView(1, null, null).findViewById(R.id.txt_category).performClick();
        pickFromPopup("Edit");
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MrDoctor_NonFixedTemplatePreview.class.getName(), edit.getComponent().getClassName());
        MrDoctor_NonFixedTemplatePreview screen = Robolectric.buildActivity(MrDoctor_NonFixedTemplatePreview.class, edit).setup().get();
        assertEquals("Diagnosis", ((TextView) screen.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("<b>Diagnosis:</b> <br/><b>Advice:</b> ", screen.editor.getHtml());

        // The editor reports <br> tags, but the format read back after saving has <br/>, so the
        // screen rewrites them before storing.
        editorReports(screen.editor, "<b>Diagnosis:</b> Asthma<br><b>Advice:</b> Rest");
        screen.findViewById(R.id.txtRight).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("<b>Diagnosis:</b> Asthma<br/><b>Advice:</b> Rest",
                new DatabaseHelper().getNonFixedTemplateFormateById(112).getFormate());
    }

    /**
     * Builds the fixed-template editor straight from an intent: the same screen and String
     * category id as the preview the list starts, but with isPreview false and isFixed true.
     */
    private MrDoctor_TemplatePreview editFixed(String categoryId) {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MrDoctor_TemplatePreview.class)
                .putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", true);
        return Robolectric.buildActivity(MrDoctor_TemplatePreview.class, edit).setup().get();
    }

    @Test
    public void fixedTemplateKeepsItsStructureAndInsertsFields() {
        // Template 31 holds HEADER, BODY and FOOTER markers and escaped field tags such as
        // &lt;Signature&gt;, which the tests below edit around.
        MrDoctor_TemplatePreview screen = editFixed("31");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_header_image).getVisibility());
        // The format before any edit, compared again after a refused change.
        String stored = screen.formattedHtml;

        // Cutting everything from "Powered by" on removes fixed text; the screen is expected to
        // refuse with a dialog and leave formattedHtml unchanged.
        editorReports(screen.editor, stored.substring(0, stored.indexOf("Powered by")));
        assertEquals("This content cannot be changed.", latestDialogMessage());
        assertEquals(stored, screen.formattedHtml);

        // Simulates typing "<" (escaped as &lt;) at the start of the line after the Signature tag;
        // that opens the field popup, and picking PatientName must leave
        // "&lt;PatientName&gt;<br/>" right before FOOTER.
        String typed = stored.replace("&lt;Signature&gt;<br/>", "&lt;Signature&gt;<br/>&lt;");
        editorReports(screen.editor, typed);
        pickFromPopup("PatientName");
        assertTrue(screen.formattedHtml.contains("&lt;Signature&gt;<br/>&lt;PatientName&gt;<br/>FOOTER"));

        screen.findViewById(R.id.txtRight).performClick();
        assertTrue(screen.isFinishing());
        // Saving stores formattedHtml as the format of template 31.
        assertEquals(screen.formattedHtml, new DatabaseHelper().getTemplateFormateById(31).getFormate());
    }

    @Test
    public void textAddedAtTheEndOrWithAPercentSignIsKeptInTheFixedTemplate() {
        MrDoctor_TemplatePreview screen = editFixed("31");
        // Text appended after the whole template is expected to be taken as typed, unlike the cut
        // above.
        String ended = screen.formattedHtml + "Thank you";
        editorReports(screen.editor, ended);
        assertEquals(ended, screen.formattedHtml);

        // Inserts a line holding a percent sign after the Signature tag; removing the header image
        // then rebuilds the editor HTML, and the line must survive that rebuild.
        editorReports(screen.editor, ended.replace("&lt;Signature&gt;<br/>", "&lt;Signature&gt;<br/>Fee 100%<br/>"));
        screen.findViewById(R.id.btn_header_remove).performClick();
        assertTrue(screen.editor.getHtml(), screen.editor.getHtml().contains("&lt;Signature&gt;<br/>Fee 100%<br/>"));
    }

    @Test
    public void fieldTagDeletedAfterATypedSpaceGoesAloneAndWhole() {
        MrDoctor_TemplatePreview screen = editFixed("31");
        // A typed space after the HEADER marker is reported first, so the next report differs from
        // it only by the tag deletion.
        String spaced = screen.formattedHtml.replace("HEADER<br/>", "HEADER&nbsp;<br/>");
        editorReports(screen.editor, spaced);
        // replaceFirst damages only the first ClinicName tag, deleting its closing "&gt;"; the
        // whole tag is expected to vanish there, leaving <br/><br/> between DrName and
        // ClinicAddress, while the second ClinicName before Powered by stays.
        editorReports(screen.editor, spaced.replaceFirst("&lt;ClinicName&gt;", "&lt;ClinicName"));
        assertTrue(screen.formattedHtml, screen.formattedHtml.contains("&lt;DrName&gt;<br/><br/>&lt;ClinicAddress&gt;"));
        assertTrue(screen.formattedHtml, screen.formattedHtml.contains("&lt;ClinicName&gt;<br/>Powered by"));
    }

    /** The device's media store, holding the images a test puts in it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row must give _ID, DISPLAY_NAME, DATA and BUCKET_DISPLAY_NAME in that order,
         * matching the cursor columns built in query.
         */
        public final List<Object[]> images = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order: every query gets all added
         * images, in a new cursor each time.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (Object[] image : images) cursor.addRow(image);
            return cursor;
        }
        /**
         * The provider only serves reads; the write methods change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void clickFirst(RecyclerView grid) {
        // Idled first so data the picker posted is bound; a RecyclerView creates view holders only
        // when laid out, so it is measured and laid out at 480 by 800 before position 0 is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Opens the picker from the button, picks the first image of its first folder (still picked from a
     * previous pick) and crops it. */
    private static void pickAndCrop(MrDoctor_TemplatePreview screen, int button, Bitmap square) throws IOException {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Built from the recorded intent, so the picker gets the extras the screen sent.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_picker);
        // The first click opens the first folder, expected to be Camera, the bucket of the one
        // image the test provides.
        clickFirst(grid);
        assertEquals("Camera", picker.openedFolder.getFolderName());
        // Position 0 inside the folder is clicked only when not yet selected, so the image ends up
        // selected on a first pick and on a repeated one.
        if (!picker.openedFolder.getImages().get(0).isSelected()) {
            clickFirst(grid);
        }
        picker.findViewById(R.id.txt_picker_done).performClick();
        // The picker's result code and intent are delivered by hand to the screen, under the
        // intent it was started with.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The screen names where the crop should write; the test writes the PNG there itself and
        // answers RESULT_OK with that Uri in place of running the crop screen.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    @Test
    public void headerAndFooterImagesArePickedCroppedAndPutInTheFixedTemplate() throws IOException {
        // as on a device, the public picture folders lie under the external storage root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // One 40 by 40 blank bitmap serves as both the photo and the cropped result.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Stored as DCIM/Camera/clinic.png, so its folder matches the Camera bucket given in the
        // media row.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/clinic.png");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under the MediaStore authority, so media queries made through the content
        // resolver reach this provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // One row: id 7, display name, file path and bucket, in the provider's column order.
        media.images.add(new Object[]{7L, "clinic.png", photo.getPath(), "Camera"});
        // Granted so the picker may read external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MrDoctor_TemplatePreview screen = editFixed("31");
        // the screen takes its folder from AppConstants, fixed when this test JVM first loaded it
        screen.profileImageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MrDoctor/ProfilePictures").getPath();
        pickAndCrop(screen, R.id.btn_header_image, square);
        // pickBetweenString isolates the header section between the HEADER and BODY markers, which
        // must now reference the new image path.
        String header = TemplateFormatter.pickBetweenString(screen.formattedHtml, "HEADER<br/>", "BODY<br/>");
        assertTrue(header, header.contains("src=\"" + screen.newImagePath + "\""));

        pickAndCrop(screen, R.id.btn_footer_image, square);
        // Everything from the FOOTER marker on is the footer section.
        String footer = screen.formattedHtml.substring(screen.formattedHtml.indexOf("FOOTER<br/>"));
        assertTrue(footer, footer.contains("src=\"" + screen.newImagePath + "\""));
        screen.findViewById(R.id.btn_footer_remove).performClick();
        // After removal the footer img keeps its tag with an empty src, exactly as "src=\"\"alt=",
        // with no space before alt.
        assertTrue(screen.formattedHtml, screen.formattedHtml.contains("<img class=\"footer\" src=\"\"alt="));
    }
}
