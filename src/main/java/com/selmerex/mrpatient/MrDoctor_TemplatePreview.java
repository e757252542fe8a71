/*
 * Lets the user view or edit a stored template's HTML in a rich-text editor and save it back to
 * the database. initViews loads the template whose id came in the intent and renders its HTML,
 * filling two format placeholders with the image width and height. A text-change listener keeps
 * formattedHtml in step with the editor, deletes bracketed tags as a whole and opens a field popup
 * after a typed opening bracket. Header and footer image buttons start a picker, then a square
 * crop; the cropped bitmap is saved as a JPEG and its path is spliced into that section's src
 * attribute. The save action writes formattedHtml only when it differs from the stored format.
 */
package com.selmerex.mrpatient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.Crop;

import app.realm.migration.DatabaseHelper;
import app.realm.model.FormateCategory;
import app.font2.FontLoader;
import app.gallery2.ImageItem;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.Logger;
import app.core.TemplateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang3.StringUtils;

public class MrDoctor_TemplatePreview extends Activity implements OnClickListener {


    public RichEditor editor;
    public String newImagePath;
    /**
     * Last text reported by the editor, with "<br>" turned into "<br/>" and "&nbsp;" into spaces;
     * openPopup splices into it, so it must be set by a text change before the popup can open.
     */
    public String editedContent;
    /**
     * Strings passed as the two String.format arguments on every setHtml, width first. initViews
     * sets them before the first render, so a setHtml before that would print "null".
     */
    public String imageWidth, imageHeight;
    public HorizontalScrollView editorScrollView;
    public Button disableTextButton;
    /**
     * Index in editedContent just past a typed "&lt;", set by the text listener right before
     * openPopup is called.
     */
    public int cursorPosition = 0;
    public Button headerImageButton, headerRemoveButton;
    public boolean isPreview;
    public Button footerImageButton, footerRemoveButton;
    public TextView previewText;
    public LinearLayout fontStyleLayout;
    /**
     * Read back from the picker's result and consulted when the crop result arrives, to choose the
     * header or the footer section.
     */
    public boolean imageForHeader;
    public FontLoader fontProvider;
    public DatabaseHelper templateDatabase;
    public LinearLayout imageButtonsLayout;
    /**
     * formattedHtml is the working copy of the template: the save action compares it with the
     * stored format, and every re-render formats it.
     */
    public String formattedHtml, selectedCategory;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public float fontSize, scaleFactor;
    public FormateCategory template;
    public ProgressDialog progressDialog;

    private Uri cropUri = null;
    public String profileImageDir = AppConstants.profilePicturesDir;
    /**
     * onActivityResult matches this code to treat a result as the cropped image.
     */
    private int cropRequestCode = 6709;
    /**
     * Request code for the image picker; its result starts the crop.
     */
    private int pickRequestCode = 2000;

    /**
     * Static and set by getProfileImagePath; saveBitmap reads it as the MediaStore display name,
     * so the path must be built before the bitmap is saved, as onActivityResult does.
     */
    private static String profileId = "";


    /**
     * The popup anchors on previewText, which the editor's touch listener moves to the last touch
     * point, so the menu shows near where the user tapped.
     */
    public void openPopup(TextView v) {
        PopupMenu popup = new PopupMenu(MrDoctor_TemplatePreview.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.template_field_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                Logger.d("Selected Tag", "selected item : " + item.getTitle());
                // cursorPosition was set by the text listener to the index just past a "&lt;" in
                // editedContent, so the picked title is spliced in right after that opening
                // entity; substring throws if cursorPosition exceeds editedContent's length.
                String first = editedContent.substring(0, cursorPosition);
                String last = editedContent.substring(cursorPosition, editedContent.length());
                // Appending "&gt;" closes the tag, producing e.g. "&lt;Name&gt;", which the text
                // listener later treats as one removable unit.
                formattedHtml = first.replace("%", "%%") + item.getTitle() + "&gt;" + last.replace("%", "%%");
                // The stored HTML keeps two format placeholders, filled with imageWidth then
                // imageHeight on every setHtml; a '%' from the content is kept as "%%" so that
                // String.format gives it back.
                editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
                editor.focusEditor();
                return true;
            }
        });

        popup.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        // initViews must run first: setupToolbar reads template, isPreview and fontProvider, which
        // initViews sets.
        initViews();
        setupToolbar();

    }


    private void initViews() {

        templateDatabase = new DatabaseHelper();
        selectedCategory = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        // "selCategory" must be an integer string; a missing or non-numeric extra makes parseInt
        // throw and the activity fails to start.
        template = templateDatabase.getTemplateFormateById(Integer.parseInt(selectedCategory));
        previewText = (TextView) findViewById(R.id.preview);
        formattedHtml = template.getFormate();
        editor = (RichEditor) findViewById(R.id.editor);
        editorScrollView = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        fontStyleLayout = (LinearLayout) findViewById(R.id.llFontStyle);
        imageButtonsLayout = (LinearLayout) findViewById(R.id.llButtonImages);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButton = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);

        footerImageButton.setOnClickListener(this);
        headerImageButton.setOnClickListener(this);
        footerRemoveButton.setOnClickListener(this);
        headerRemoveButton.setOnClickListener(this);

        fontProvider = new FontLoader(this);

        // Each editor change is compared with formattedHtml at the first differing index to decide
        // whether to drop a tag, offer a field, adopt the new text or undo the change.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                editedContent = text;
                editedContent = editedContent.replace("<br>", "<br/>").replace("&nbsp;", " ");
                // Both texts keep real spaces, so a "&nbsp;" from the editor does not count as the
                // first difference.
                formattedHtml = formattedHtml.replace("&nbsp;", " ");

                // The change is kept only if TemplateFormatter approves the new text for this
                // template's category; otherwise the branch at the bottom undoes it.
                if (TemplateFormatter.isValidFixedFormat(editedContent, template.getCategory())) {

                    // indexOfDifference gives -1 when the texts match and 0 when they differ at
                    // the start; both take the plain "adopt" path below.
                    int indexValue = StringUtils.indexOfDifference(formattedHtml, editedContent);

                    if (indexValue > 0) {
                        // A change that lands on the closing "&gt;" of a tag removes the whole
                        // tag, from the last '&' before it through the four characters of "&gt;",
                        // so tags are deleted as a unit and never half-edited; nothing is removed
                        // if fewer than four characters remain.
                        if (formattedHtml.startsWith("&gt;", indexValue)) {

                            // Example: formattedHtml "Hi &lt;Name&gt; x" and the user deletes the
                            // ">", so the difference is at 11; the last '&' before it is at 3 and
                            // endIndex is 15, leaving "Hi  x".
                            String startTag = formattedHtml.substring(0, indexValue);
                            int startIndex = startTag.lastIndexOf("&");
                            int endIndex = indexValue + 4;
                            // Only the tag the user touched goes; other copies of that tag stay.
                            formattedHtml = formattedHtml.substring(0, startIndex) + formattedHtml.substring(endIndex);
                            editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
                            editor.focusEditor();

                        } else if (indexValue > 4 && editedContent.substring(indexValue, editedContent.length()).trim().startsWith("&lt;")) {
                            cursorPosition = indexValue + 4;
                            openPopup(previewText);

                        } else {
                            // An ordinary edit becomes the new working copy.
                            formattedHtml = editedContent.replace("%", "%%");
                        }
                    } else {
                        formattedHtml = editedContent.replace("%", "%%");
                    }
                } else {
                    // Re-rendering the last accepted formattedHtml throws away the rejected edit
                    // before the alert is shown.
                    editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
                    AppUtils.alert(MrDoctor_TemplatePreview.this, "Invalid Format", "This content cannot be changed.");
                }
            }
        });

        findViewById(R.id.imgBold).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });

        findViewById(R.id.imgUnderline).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });

        findViewById(R.id.imgItalic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });

        // Returning false lets the editor still handle the touch for cursor placement and
        // scrolling.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                previewText.setX(event.getX());
                previewText.setY(event.getY());
                previewText.requestLayout();

                return false;
            }
        });

        editor.setPadding(10, 10, 10, 10);

        // Example: on a 1080-pixel-wide display imageWidth is "1060"; that number is both the
        // editor's layout width and the first format argument, while every image height is 65.
        Display display = getWindowManager().getDefaultDisplay();
        imageHeight = String.valueOf(65);
        imageWidth = String.valueOf(display.getWidth() - 20);
        Log.i("img_width", "img_width : " + imageWidth);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        params.width = Integer.parseInt(imageWidth);
        editor.setLayoutParams(params);
        editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
        Log.i("mEditor", "mEditor_width : " + editor.getLayoutParams().width);

        // All four image buttons start hidden and are shown only in edit mode for the four note
        // and medication categories checked below.
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        // In preview the editor is disabled and the style bar hidden; setupToolbar also hides the
        // save action.
        if (isPreview) {
            disableTextButton.setClickable(true);
            fontStyleLayout.setVisibility(View.GONE);
            editor.setEnabled(false);
        } else {
            editor.setEnabled(true);
            disableTextButton.setVisibility(View.GONE);
            fontStyleLayout.setVisibility(View.VISIBLE);
            disableTextButton.setClickable(false);
            if (template.getCategory().equals(TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName()) ||
                    template.getCategory().equals(TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName()) ||
                    template.getCategory().equals(TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName()) ||
                    template.getCategory().equals(TemplateFormatter.DeliveryMethod.MEDICATION.getCateName())) {

                footerRemoveButton.setVisibility(View.VISIBLE);
                headerRemoveButton.setVisibility(View.VISIBLE);
                footerImageButton.setVisibility(View.VISIBLE);
                headerImageButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The crop output is a FileProvider URI for the profile image file on Android N and later, and
     * a "cropped" file in the cache dir below that. The result comes back through
     * onActivityResult.
     */
    private void startCrop(Uri uri) {

        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider",
                    new File(getProfileImageUri().getPath()));
        else
            imageUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        Crop.of(uri, imageUri).asSquare().start(this);

    }

    /**
     * Creates the profile picture directory if needed and names the file after the profile's
     * unique id plus ".jpg".
     */
    private Uri getProfileImageUri() {
        File profileImageDirectory = new File(profileImageDir);
        profileImageDirectory.mkdirs();
        return Uri.fromFile(new File(profileImageDirectory, AppUtils.getProfileUniqueId() + ".jpg"));
    }

    /**
     * Returns null if building the path throws; it also stores the id in the static profileId for
     * saveBitmap.
     */
    private String getProfileImagePath() {
        try {
            File profileImageDirectory = new File(profileImageDir);
            if (!profileImageDirectory.exists()) {
                profileImageDirectory.mkdirs();
            }
            profileId = AppUtils.getProfileUniqueId();
            File imageFile = new File(profileImageDirectory, profileId + ".jpg");
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles both stages of the image flow: a picker result starts a crop, and a crop result
     * updates the template.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == cropRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    data.getExtras();
                    // The crop result carries the cropped image's URI (Crop.getOutput); any failure
                    // from here on is caught and the template stays unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(data));
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("updating... ");

                    // The path inserted into the HTML is newImagePath even when saveBitmap writes
                    // through MediaStore on Android Q and later.
                    if (!saveBitmap(newImagePath = getProfileImagePath(), bitmap)) {
                        Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.i("new path", "image path : " + newImagePath.toString());

                    Log.i("index of src", "src inde : " + formattedHtml.lastIndexOf("src"));
                    Log.i("index of alt", "alt index : " + formattedHtml.lastIndexOf("alt"));
                    // If "src" or "alt" is missing from the HTML, substring throws here and the
                    // catch below shows the failure toast.
                    if (imageForHeader) {
                        Log.i("String in between", formattedHtml.substring(formattedHtml.indexOf("src"), formattedHtml.indexOf("alt")));
                        // The header section lies between the "HEADER<br/>" and "BODY<br/>"
                        // markers; inside it, the text from its first "src" up to "alt" becomes
                        // src="newImagePath". Replacing that section string in the whole HTML
                        // keeps the rest of the template as it was.
                        String headerString = TemplateFormatter.pickBetweenString(formattedHtml, "HEADER<br/>", "BODY<br/>");
                        formattedHtml = formattedHtml.replace(headerString, headerString.replace(headerString.substring(headerString.indexOf("src"), headerString.indexOf("alt")), "src=\"" + newImagePath + "\""));

                    } else {
                        Log.i("String in between", formattedHtml.substring(formattedHtml.lastIndexOf("src"), formattedHtml.lastIndexOf("alt")));
                        // The footer section runs from "FOOTER<br/>" to the closing line, and its
                        // image is updated the same way.
                        String headerString = TemplateFormatter.pickBetweenString(formattedHtml, "FOOTER<br/>", "Powered by Mr.Pateint\\(Patient Records & Appointments for Doctors\\) for Android Device");
                        formattedHtml = formattedHtml.replace(headerString, headerString.replace(headerString.substring(headerString.indexOf("src"), headerString.indexOf("alt")), "src=\"" + newImagePath + "\""));
                    }

                    Log.i("new String", formattedHtml);
                    editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK && data != null) {

                // Paths of the picked images are joined with newlines, which are then removed;
                // with one picked image this is just its path.
                selectedImages = data.getParcelableArrayListExtra("selectedImages");
                imageForHeader = data.getBooleanExtra("imageForHeader", false);
                StringBuilder sb = new StringBuilder();
                for (int i = 0, l = selectedImages.size(); i < l; i++) {
                    sb.append(selectedImages.get(i).getPath() + "\n");
                }

                // On Android N and later the picked file is wrapped in a FileProvider URI before
                // it goes to the crop screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri profileImageUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), this.getApplicationContext().getPackageName() + ".fileprovider", new File(profileImageUri.getPath()));
                    startCrop(photoURI);

                } else {
                    startCrop(Uri.fromFile(new File(sb.toString().replace("\n", ""))));
                }


            }
        }
    }

    /**
     * Below Android Q the JPEG is written at quality 100 to imagePath; from Q on it goes into a
     * new MediaStore image under Pictures/MrDoctor/ProfilePictures at quality 95. false is
     * returned only when an exception reaches the outer catch.
     */
    private Boolean saveBitmap(String imagePath, Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
            } else {

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, profileId);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MrDoctor/ProfilePictures");

                ContentResolver resolver = DoctorAppointment.getContext().getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (OutputStream stream = resolver.openOutputStream(uri)) {
                    if (stream == null) {
                        throw new IOException("Failed to open output stream.");
                    }
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } catch (Exception ignored) {
                    // write failures through the content resolver are not reported
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
            return false;
        }

    }

    /**
     * Closes the database helper opened in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (templateDatabase != null)
            templateDatabase.close();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Leaves without saving.
            case R.id.txtLeft:
                finish();
                break;

            case R.id.txtRight:

                // Saving writes formattedHtml only if it differs from the stored format; otherwise
                // a toast is shown and the screen stays open.
                if (!template.getFormate().equals(formattedHtml)) {
                    templateDatabase.setTemplateFormateById(formattedHtml, template);
                    finish();
                } else
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btn_header_image:

                Intent intentForImageSelection = new Intent(MrDoctor_TemplatePreview.this, ImagePickerActivity.class);

                intentForImageSelection.putExtra("folderMode", true);
                intentForImageSelection.putExtra("mode", 1);
                intentForImageSelection.putExtra("limit", 10);
                intentForImageSelection.putExtra("showCamera", true);
                intentForImageSelection.putExtra("selectedImages", selectedImages);
                intentForImageSelection.putExtra("folderTitle", "Album");
                intentForImageSelection.putExtra("imageTitle", "Tap to select images");
                intentForImageSelection.putExtra("imageDirectory", "Camera");
                // The picker is expected to return this flag in its result, which is how the crop
                // handler knows to update the header and not the footer.
                intentForImageSelection.putExtra("imageForHeader", true);

                startActivityForResult(intentForImageSelection, pickRequestCode);

                break;

            case R.id.btn_header_remove:

                // Clears the header image by setting its src to an empty string, found the same
                // way as when a new image is inserted.
                String headerString = TemplateFormatter.pickBetweenString(formattedHtml, "HEADER<br/>", "BODY<br/>");
                formattedHtml = formattedHtml.replace(headerString, headerString.replace(headerString.substring(headerString.indexOf("src"), headerString.indexOf("alt")), "src=\"\""));
                editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
                break;

            case R.id.btn_footer_image:

                Intent imgIntentForImageSelection = new Intent(MrDoctor_TemplatePreview.this, ImagePickerActivity.class);

                imgIntentForImageSelection.putExtra("folderMode", true);
                imgIntentForImageSelection.putExtra("mode", 1);
                imgIntentForImageSelection.putExtra("limit", 10);
                imgIntentForImageSelection.putExtra("showCamera", true);
                imgIntentForImageSelection.putExtra("selectedImages", selectedImages);
                imgIntentForImageSelection.putExtra("folderTitle", "Album");
                imgIntentForImageSelection.putExtra("imageTitle", "Tap to select images");
                imgIntentForImageSelection.putExtra("imageDirectory", "Camera");
                // false routes the later crop result to the footer section.
                imgIntentForImageSelection.putExtra("imageForHeader", false);

                startActivityForResult(imgIntentForImageSelection, pickRequestCode);

                break;

            case R.id.btn_footer_remove:

                String footerString = TemplateFormatter.pickBetweenString(formattedHtml, "FOOTER<br/>", "Powered by Mr.Pateint\\(Patient Records & Appointments for Doctors\\) for Android Device");
                // Clears the footer image's src in the same way.
                formattedHtml = formattedHtml.replace(footerString, footerString.replace(footerString.substring(footerString.indexOf("src"), footerString.indexOf("alt")), "src=\"\""));
                editor.setHtml(String.format(formattedHtml, imageWidth, imageHeight));
                break;
        }

    }

    /**
     * Both toolbar actions route to this activity's onClick; the title shows the template's
     * category.
     */
    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        TextView txtLeft = (TextView) toolbar.findViewById(R.id.txtLeft);
        TextView txtRight = (TextView) toolbar.findViewById(R.id.txtRight);
        txtLeft.setOnClickListener(this);
        txtRight.setOnClickListener(this);

        if (isPreview) {
            txtRight.setVisibility(View.GONE);
        }

        txtTitle.setText(template.getCategory());
        txtTitle.setTypeface(fontProvider.getFont_Regular());

        txtLeft.setTypeface(fontProvider.getFont_Regular());
        txtRight.setTypeface(fontProvider.getFont_Regular());
    }

}
