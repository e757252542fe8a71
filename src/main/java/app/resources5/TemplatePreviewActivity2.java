/*
 * Loads a stored template format by the numeric "selCategory" extra and renders it in a RichEditor
 * through String.format with a computed image width and height. formatHtml is the working copy
 * that every accepted edit, field-tag insertion and image change rewrites before the editor is
 * re-rendered. Typing is checked against the category's fixed format: a typed "<" opens a field
 * menu whose choice completes the tag, and deleting a tag's closing "&gt;" removes the whole tag.
 * Header and footer images go from an image picker to a crop, and a bitmap result arriving under
 * pickImageRequestCode is saved to a file whose path is spliced into that section's src attribute.
 * Saving writes formatHtml back only when it differs from the stored format.
 */
package app.resources5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.ImageHelper.cropimage.Crop;

import app.clinic.model.Formate;
import app.image3.ImageItem;
import app.image3.ImagePickerActivity2;
import app.realm.migration2.DatabaseHelper;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.HtmlTemplates;
import app.util2.Logger;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Shows a template's HTML format and lets the user edit it, including header and footer images.
 */
public class TemplatePreviewActivity2 extends Activity implements View.OnClickListener {

    public FontSet fontLoader;
    public DatabaseHelper templateDatabase;
    public Formate currentTemplate;
    public String categoryId;
    public boolean isPreview;
    public RichEditor editor;
    public LinearLayout bottomLayout;
    public LinearLayout durationLayout;
    public Button disableTextButton;
    /**
     * Working copy of the template HTML and the format string for every render. Text taken from
     * the editor has each % doubled to %% so a literal percent sign prints as one instead of being
     * read as a format conversion.
     */
    public String formatHtml;
    public Button headerImageButton;
    public Button headerRemoveButton;
    public Button footerImageButton;
    public Button footerRemoveButton;
    public TextView popupAnchor;
    /**
     * Last editor output with <br> written as <br/> and &nbsp; as a space, so it lines up
     * character for character with formatHtml for the diff in the text listener.
     */
    public String htmlContent;
    /**
     * Offset in htmlContent just past a typed "&lt;". The text listener sets it and openPopup
     * reads it to split the content around the chosen field name.
     */
    public int cursorPosition;
    /**
     * Width and height are kept as strings because they are the first and second String.format
     * arguments; the width is also parsed back to set the editor's layout width.
     */
    public String imageWidth;
    private Uri cropOutputUri = null;
    public String imageHeight;
    /**
     * Directory for saved header and footer images; createImagePath and getImageUri both build
     * their file inside it.
     */
    public String imageDirectory = AppConstants.profilePicturesPath;
    /**
     * Request code whose result carries a bitmap URI under the "data" extra; onActivityResult
     * saves that bitmap and puts its path into the header or footer.
     */
    private int pickImageRequestCode = 6709;
    /**
     * Request code for ImagePickerActivity2, whose result starts the crop.
     */
    private int selectImagesRequestCode = 2000;
    public String newImagePath;
    /**
     * True when the last picker result was for the header and false for the footer; it decides
     * which section gets the new image path.
     */
    public boolean headerImageSelected;
    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public HorizontalScrollView editorScrollView;
    public ProgressDialog progressDialog;
    public float scaleFactor;
    public float margin;

    /**
     * On Android N and later, the crop destination is a FileProvider content URI (authority:
     * package name plus ".provider") for the same file that getImageUri names. Earlier versions
     * write to a file URI named "cropped" in the cache directory.
     */
    private void startCrop(Uri sourceUri) {
        Uri destinationURI = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            destinationURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",
                    new File(getImageUri().getPath()));
        } else {
            destinationURI = Uri.fromFile(new File(getCacheDir(), "cropped"));
        }

        Crop.of(sourceUri, destinationURI).asSquare().start(this);
    }
    /**
     * Builds the absolute path imageDirectory/<profile unique id>.jpg, creating the directory
     * first, and returns null if anything throws. getImageUri names the same file.
     */
    private String createImagePath() {
        try {
            File file = new File(imageDirectory);

            if (!file.exists()) {
                file.mkdirs();
            }

            String profileName = AppUtils.getProfileUniqueId();

            return new File(file, profileName + ".jpg").getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    private void initViews() {
        templateDatabase = new DatabaseHelper();

        categoryId = getIntent().getStringExtra("selCategory");
        // A missing "isPreview" extra means edit mode.
        isPreview = getIntent().getBooleanExtra("isPreview", false);

        // The "selCategory" extra must hold a decimal integer; a missing or non-numeric value
        // makes parseInt throw and the activity fails to start.
        currentTemplate = templateDatabase.getTemplateFormateById(Integer.parseInt(categoryId));
        popupAnchor = (TextView) findViewById(R.id.pop_pro);
        formatHtml = currentTemplate.getFormate();
        editor = (RichEditor) findViewById(R.id.editor);
        editorScrollView = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        durationLayout = (LinearLayout) findViewById(R.id.llDuration);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);

        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButton = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);

        footerImageButton.setOnClickListener(this);
        headerImageButton.setOnClickListener(this);
        footerRemoveButton.setOnClickListener(this);
        headerRemoveButton.setOnClickListener(this);

        fontLoader = new FontSet(this);

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // Normalising here matches the stored format's <br/> and space forms, so
                // indexOfDifference below finds the real edit point rather than an encoding
                // difference.
                htmlContent = s.replace("<br>", "<br/>").replace("&nbsp;", " ");

                // Non-breaking space entities are turned into plain spaces in the reference copy,
                // as in the editor output, which keeps the comparison aligned.
                formatHtml = formatHtml.replace("&nbsp;", " ");

                // When HtmlTemplates rejects the new content for this category, the else branch
                // re-renders the last accepted formatHtml, which undoes the edit, and shows an
                // alert.
                if (HtmlTemplates.isValidFixedFormat(htmlContent, currentTemplate.getCategory())) {
                    // indexOfDifference returns -1 for identical strings and otherwise the first
                    // offset where they differ.
                    int diffIndex = StringUtils.indexOfDifference(formatHtml, htmlContent);

                    // A difference at offset 0, or no difference at all, skips tag handling and
                    // the content is simply accepted below.
                    if (diffIndex > 0) {
                        // An edit right before a closing "&gt;" removes the whole field tag
                        if (formatHtml.startsWith("&gt;", diffIndex)) {
                            // Takes the span from the last "&" before the edit through the closing
                            // "&gt;", so for "&lt;name&gt;" the whole field tag, both entities
                            // included, is removed at once.
                            // Only the edited tag goes; other copies of the same tag stay.
                            int tagStart = formatHtml.substring(0, diffIndex).lastIndexOf("&");
                            // Example: formatHtml is "A&lt;name&gt;B" and the ">" is deleted.
                            // diffIndex is 9 and tagStart is 1, so the result is "A" plus "B", or
                            // "AB". The editor is then reset from formatHtml instead of keeping
                            // its own text.
                            formatHtml = formatHtml.substring(0, tagStart) + formatHtml.substring(diffIndex + 4);

                            editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                            editor.focusEditor();
                            return;
                        } else if (diffIndex > 4) {
                            // Whatever follows the edit point, trimmed, is checked next.
                            String newEntry = htmlContent.substring(diffIndex, htmlContent.length()).trim();

                            // A typed "<" opens the field menu
                            if (newEntry.startsWith("&lt;")) {
                                // Places the insertion point just after the typed "&lt;", which is
                                // where openPopup splices the chosen field name.
                                cursorPosition = diffIndex + 4;
                                // Example: formatHtml was "Dear " and htmlContent is now "Dear
                                // &lt;". diffIndex is 5 and cursorPosition is 9. Returning here
                                // leaves formatHtml unchanged until a menu choice rewrites it.
                                openPopup(popupAnchor);
                                return;
                            }
                        }
                    }

                    // Example: typing "50%" stores "50%%", which the next String.format renders
                    // back as "50%".
                    formatHtml = htmlContent.replace("%", "%%");

                } else {
                    editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                    AppUtils.alert(TemplatePreviewActivity2.this,"Invalid Format", "This content cannot be changed.");
                }
            }
        });

        findViewById(R.id.imgBold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });

        findViewById(R.id.imgUnderline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });

        findViewById(R.id.imgItalic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });


        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves the popup anchor to the touch point
                popupAnchor.setX(event.getX());
                popupAnchor.setY(event.getY());

                popupAnchor.requestLayout();

                // Returning false leaves the touch unconsumed, so the editor still handles it
                // normally.
                return false;
            }
        });

        editor.setPadding(10, 10, 10, 10);

        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();

        // Subtracts the 10 + 10 horizontal padding set above. On a 1080-pixel-wide display
        // imageWidth becomes "1060", and the height is fixed at 65.
        imageWidth = String.valueOf((int)((width) - (20)));
        imageHeight = String.valueOf(65);

        Log.i("img_width", "img_width : " + imageWidth);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        // The editor's layout width is set to the same value the template receives as imageWidth.
        params.width = Integer.parseInt(imageWidth);
        editor.setLayoutParams(params);

        // First render; every later re-render passes the same two arguments.
        editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));

        Log.i("mEditor", "mEditor_width : " + editor.getLayoutParams().width);

        // All four image buttons start hidden and are shown again only for an editable template in
        // one of the four categories tested below.
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);

        // Preview mode disables the editor and hides the duration row; edit mode hides
        // disableTextButton and shows the duration row.
        if (isPreview) {
            disableTextButton.setClickable(true);
            durationLayout.setVisibility(View.GONE);

            editor.setEnabled(false);
        } else {
            editor.setEnabled(true);

            disableTextButton.setVisibility(View.GONE);
            durationLayout.setVisibility(View.VISIBLE);

            disableTextButton.setClickable(false);

            if (currentTemplate.getCategory().equals(HtmlTemplates.ShareType.ALLNOTES.getCateName())
                    || currentTemplate.getCategory().equals(HtmlTemplates.ShareType.CLINICNOTES.getCateName())
                    || currentTemplate.getCategory().equals(HtmlTemplates.ShareType.OTHERNOTES.getCateName())
                    || currentTemplate.getCategory().equals(HtmlTemplates.ShareType.MEDICATION.getCateName())) {
                footerRemoveButton.setVisibility(View.VISIBLE);
                headerRemoveButton.setVisibility(View.VISIBLE);

                footerImageButton.setVisibility(View.VISIBLE);
                headerImageButton.setVisibility(View.VISIBLE);
            }
        }


    }
    /**
     * Shows the field menu anchored to the given view. Choosing an item rebuilds formatHtml from
     * htmlContent with the item's title inserted at cursorPosition.
     */
    public void openPopup(TextView view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.template_field_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Logger.d("Selected Tag", "selected item : " + menuItem.getTitle());

                // Example: htmlContent "Dear &lt;" with cursorPosition 9 and the title "name"
                // gives formatHtml "Dear &lt;name&gt;". Both halves get % doubled; the title is
                // inserted as it stands.
                String formateString = htmlContent.substring(0, cursorPosition);
                String latterString = htmlContent.substring(cursorPosition, htmlContent.length());
                // The chosen title plus a closing "&gt;" finishes the field tag that the typed
                // "&lt;" opened.
                formatHtml = formateString.replace("%", "%%") + menuItem.getTitle() + "&gt;" + latterString.replace("%", "%%");
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                editor.focusEditor();

                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, and try-with-resources closes the stream. Any
     * exception is logged and turns into false; this includes a null path from createImagePath.
     */
    private Boolean saveBitmap(String filePath, Bitmap bitmap) {
        try (FileOutputStream fos = new FileOutputStream(filePath)) {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            return true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
        }

        return false;
    }

    /**
     * File URI for the same imageDirectory/<profile unique id>.jpg file that createImagePath
     * builds; the result of mkdirs is not checked.
     */
    private Uri getImageUri() {
        File file = new File(imageDirectory);
        file.mkdirs();

        String profileName = AppUtils.getProfileUniqueId();

        File newfile = new File(file, profileName + ".jpg");

        return Uri.fromFile(newfile);
    }
    /**
     * Reads currentTemplate, fontLoader and isPreview, so it must run after initViews. The
     * txtEndDateError view closes without saving and the txtNote view saves, both through onClick;
     * the save view is hidden in preview mode.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbar);
        TextView txtLeft = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView txtRight = (TextView) toolbar.findViewById(R.id.txtNote);

        txtLeft.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        if (isPreview) {
            txtRight.setVisibility(View.GONE);
        }
        txtTitle.setText(currentTemplate.getCategory());
        txtTitle.setTypeface(fontLoader.getFont_Regular());
        txtLeft.setTypeface(fontLoader.getFont_Regular());
        txtRight.setTypeface(fontLoader.getFont_Regular());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == pickImageRequestCode) {

            if (resultCode == RESULT_OK && null != data) {
                try {
                    data.getExtras();

                    // The result extra "data" is read as a URI and decoded through the content
                    // resolver.
                    Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), (Uri) data.getExtras().get("data"));

                    progressDialog = new ProgressDialog(TemplatePreviewActivity2.this);
                    progressDialog.setMessage("updating... ");

                    newImagePath = createImagePath();
                    // A failed write, including one with a null path, shows the toast and leaves
                    // formatHtml untouched.
                    if (!saveBitmap(newImagePath, photo)) {
                        Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.i("new path", "image path : " + newImagePath.toString());
                    Log.i("index of src", "src inde : " + formatHtml.lastIndexOf("src"));
                    Log.i("index of alt", "alt index : " + formatHtml.lastIndexOf("alt"));

                    // A section without both a "src" and an "alt" makes substring throw, and the
                    // catch below turns that into the same failure toast.
                    if (headerImageSelected) {
                        Log.i("String in between", formatHtml.substring(formatHtml.indexOf("src"), formatHtml.indexOf("alt")));
                        String headerString = HtmlTemplates.pickBetweenString(formatHtml, "HEADER<br/>", "BODY<br/>");
                        // Replaces the span from the section's first "src" up to its first "alt"
                        // with src="<new path>", then swaps the rewritten section into formatHtml.
                        // String.replace changes every occurrence of the section text.
                        String headerStringWithImage = formatHtml.replace(headerString, headerString.replace(headerString.substring(headerString.indexOf("src"), headerString.indexOf("alt"))
                                , "src=\"" + newImagePath + "\""));

                        formatHtml = headerStringWithImage;
                    } else {
                        // The footer uses the section between the FOOTER marker and the closing
                        // credit line; the logged span uses the document's last src and alt.
                        Log.i("String in between", formatHtml.substring(formatHtml.lastIndexOf("src"), formatHtml.lastIndexOf("alt")));
                        String footerString = HtmlTemplates.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                        String footerStringWithImage = formatHtml.replace(footerString, footerString.replace(footerString.substring(footerString.indexOf("src"), footerString.indexOf("alt"))
                                , "src=\"" + newImagePath + "\""));

                        formatHtml = footerStringWithImage;
                    }

                    Log.i("new String", formatHtml);

                    editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == selectImagesRequestCode && resultCode == RESULT_OK && data != null) {
            // The picker result replaces selectedImages, which is passed back to the picker the
            // next time it is launched.
            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            headerImageSelected = data.getBooleanExtra("imageForHeader", false);

            StringBuilder sb = new StringBuilder();
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");
            }

            // All returned paths are joined with no separator to form the source file; for a
            // single selection this is just that image's path.
            Uri sourceUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));

            // Android N and later need a FileProvider content URI here rather than a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sourceUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",
                        new File(sourceUri.getPath()));
            }

            startCrop(sourceUri);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtNote:

                // Compares against the format loaded at start; only a changed working copy is
                // stored before the activity closes.
                if (!currentTemplate.getFormate().equals(formatHtml)) {

                    templateDatabase.setTemplateFormateById(formatHtml, currentTemplate);

                    finish();
                } else {
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txtEndDateError:

                finish();

                break;

            case R.id.btn_header_image:
                Intent headerIntent = new Intent(TemplatePreviewActivity2.this, ImagePickerActivity2.class);

                headerIntent.putExtra("folderMode", true);
                headerIntent.putExtra("mode", 1);
                headerIntent.putExtra("limit", 10);
                headerIntent.putExtra("showCamera", true);
                headerIntent.putExtra("selectedImages", selectedImages);
                headerIntent.putExtra("folderTitle", "Album");
                headerIntent.putExtra("imageTitle", "Tap to select images");
                headerIntent.putExtra("imageDirectory", "Camera");
                // imageForHeader is the only extra that differs from the footer launch.
                // onActivityResult reads an extra of the same name from the result to choose the
                // section.
                headerIntent.putExtra("imageForHeader", true);


                startActivityForResult(headerIntent, selectImagesRequestCode);
                break;

            case R.id.btn_footer_image:
                Intent footerIntent = new Intent(TemplatePreviewActivity2.this, ImagePickerActivity2.class);

                footerIntent.putExtra("folderMode", true);
                footerIntent.putExtra("mode", 1);
                footerIntent.putExtra("limit", 10);
                footerIntent.putExtra("showCamera", true);
                footerIntent.putExtra("selectedImages", selectedImages);
                footerIntent.putExtra("folderTitle", "Album");
                footerIntent.putExtra("imageTitle", "Tap to select images");
                footerIntent.putExtra("imageDirectory", "Camera");
                footerIntent.putExtra("imageForHeader", false);

                startActivityForResult(footerIntent, selectImagesRequestCode);
                break;

            case R.id.btn_header_remove:
                String headerRemoveString = HtmlTemplates.pickBetweenString(formatHtml, "HEADER<br/>", "BODY<br/>");
                // Uses the same span replacement as a new image but with an empty src, which
                // clears the header image and keeps the rest of the section.
                String headerRemoveImage = formatHtml.replace(headerRemoveString, headerRemoveString.replace(headerRemoveString.substring(headerRemoveString.indexOf("src"), headerRemoveString.indexOf("alt"))
                        , "src=\"" + "" + "\""));
                formatHtml = headerRemoveImage;

                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;

            case R.id.btn_footer_remove:
                // Footer counterpart of the header removal, bounded by the FOOTER marker and the
                // closing credit line.
                String footerRemoveString = HtmlTemplates.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                String footerRemoveImage = formatHtml.replace(footerRemoveString, footerRemoveString.replace(footerRemoveString.substring(footerRemoveString.indexOf("src"), footerRemoveString.indexOf("alt"))
                        , "src=\"" + "" + "\""));
                formatHtml = footerRemoveImage;

                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;
        }
    }

    /**
     * The layout must be set before initViews looks up views, and initViews must run before
     * setupToolbar reads its fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template_preview);
        initViews();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DatabaseHelper opened in initViews; the null check covers a destroy that
        // happens before initViews has run.
        if (templateDatabase != null) {
            templateDatabase.close();
        }
    }

}
