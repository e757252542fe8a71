/*
 * Shows a stored template's HTML in a RichEditor, either as a read-only preview or for editing,
 * and writes the edited HTML back to the database when the user saves. The working copy lives in
 * formatHtml, and every edit goes through the text-change listener, which compares the editor's
 * HTML with formatHtml. The listener then rejects the change, deletes a whole escaped placeholder,
 * or opens a popup of fields when "&lt;" is typed. Header and footer images need two activity
 * results in a fixed order: the picker result records the chosen file and whether it is for the
 * header, then the crop result saves the cropped bitmap and rewrites the src attribute in that
 * section. Each re-render passes formatHtml to String.format with imageWidth and imageHeight, so
 * any literal "%" in formatHtml must be kept doubled.
 */
package app.resources;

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
import android.view.MenuInflater;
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

import com.torbetec.mrpatient.ImageHelper.cropimage.Crop;
import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.model2.Formate;
import app.font.FontManager;
import app.gallery.GalleryImage;
import app.gallery.ImagePickerActivity2;
import app.util.AppConstants;
import app.util.AppUtility;
import app.util.AppLogger;
import app.util.TemplateUtils;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class TemplatePreviewActivity2 extends Activity implements View.OnClickListener {
    /**
     * formatHtml is the working template, used as a String.format pattern with imageWidth and
     * imageHeight. editedHtml is the editor's latest content after normalising "<br>" and
     * "&nbsp;". Both width and height are kept as strings because they go straight into that
     * format call.
     */
    public String formatHtml, imageWidth, imageHeight, editedHtml;
    public RichEditor editor;
    public boolean isPreview, isHeaderImage;
    public float editorScale, pageScale;
    public Formate template;
    public ProgressDialog progressDialog;
    public LinearLayout durationLayout, bottomLayout;
    public DatabaseHelper templateDatabase;
    /**
     * Never read here.
     */
    private Uri cropUri = null;
    public String selectedCategory, imageDirectory = AppConstants.profilePicturesDir, newImagePath;
    /**
     * onActivityResult uses these two codes to tell the crop result from the image-picker result.
     * Only pickRequestCode is passed to startActivityForResult in this class.
     */
    private int cropRequestCode = 6709, pickRequestCode = 2000;
    /**
     * Index in editedHtml just past a typed "&lt;". It is set by the text-change listener, and the
     * popup menu inserts the chosen field there.
     */
    public int cursorOffset;
    /**
     * The picker's last selection. It is sent back to the picker as "selectedImages" so the
     * earlier choice can be shown.
     */
    private ArrayList<GalleryImage> selectedImages = new ArrayList<>();
    public Button headerImageButton, headerRemoveButton, footerImageButton, footerRemoveButton, disableTextButton;
    public HorizontalScrollView editorScroll;
    public FontManager fontManager;
    /**
     * Invisible anchor that the editor's touch listener moves to the touch point, so the field
     * popup opens where the user tapped.
     */
    public TextView popupAnchor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        setupViews();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        // The DatabaseHelper is opened in setupViews and closed here. The null check covers a
        // failure before it was assigned.
        super.onDestroy();
        if (templateDatabase != null)
            templateDatabase.close();
    }

    /**
     * Must run before setupToolbar, which reads isPreview, template and fontManager set here.
     */
    private void setupViews() {
        templateDatabase = new DatabaseHelper();
        selectedCategory = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        // Integer.parseInt throws NumberFormatException if the "selCategory" extra is missing or
        // not numeric. The extra holds the template's database id.
        template = templateDatabase.getTemplateFormateById(Integer.parseInt(selectedCategory));
        popupAnchor = (TextView) findViewById(R.id.pop_pro);
        formatHtml = template.getFormate();
        editor = (RichEditor) findViewById(R.id.editor);
        editorScroll = (HorizontalScrollView) findViewById(R.id.hsvEditor);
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
        fontManager = new FontManager(this);

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The editor reports "<br>" and "&nbsp;", but the template is compared and stored
                // with "<br/>" and plain spaces. Without this replacement every line break would
                // count as a difference.
                editedHtml = text.replace("<br>", "<br/>").replace("&nbsp;", " ");
                // formatHtml is normalised the same way, so indexOfDifference does not stop at a
                // "&nbsp;" that the editor now shows as a space.
                formatHtml = formatHtml.replace("&nbsp;", " ");
                // An invalid change is undone in the else branch by re-rendering the unchanged
                // formatHtml and showing an alert.
                if (TemplateUtils.isValidFixedFormat(editedHtml, template.getCategory())) {
                    // indexOfDifference returns -1 when the strings are equal, which fails both
                    // checks below and falls through to the plain update.
                    int diffIndex = StringUtils.indexOfDifference(formatHtml, editedHtml);
                    // Deleting a character right before an escaped "&gt;" removes the whole
                    // "&...&gt;" placeholder back to its last "&". Example: formatHtml
                    // "a&lt;Name&gt;b" with diffIndex 9 removes "&lt;Name&gt;". Nothing is removed
                    // if fewer than 4 characters follow diffIndex.
                    if (diffIndex > 0 && formatHtml.startsWith("&gt;", diffIndex)) {
                        int ampIndex = formatHtml.substring(0, diffIndex).lastIndexOf("&");
                        // Only the edited tag goes; other copies of the same tag stay.
                        formatHtml = formatHtml.substring(0, ampIndex) + formatHtml.substring(diffIndex + 4);
                        editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                        editor.focusEditor();
                    } else if (diffIndex > 4 && editedHtml.substring(diffIndex, editedHtml.length()).trim().startsWith("&lt;")) {
                        cursorOffset = diffIndex + 4;
                        openPopup(popupAnchor);
                    } else {
                        // Any other valid edit is accepted. "%" is doubled so the next
                        // String.format treats it as a literal percent sign, not a format
                        // specifier.
                        formatHtml = editedHtml.replace("%", "%%");
                    }
                } else {
                    editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                    AppUtility.alert(TemplatePreviewActivity2.this, "Invalid Format", "This content cannot be changed.");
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
        // Returning false lets the editor still handle the touch. Only the anchor position is
        // recorded.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupAnchor.setX(event.getX());
                popupAnchor.setY(event.getY());
                popupAnchor.requestLayout();
                return false;
            }
        });
        // The image width is 20 less than the display width, and the editor's layout width is set
        // to the same value. For example, a 1080-pixel display gives imageWidth "1060". The image
        // height is fixed at "65".
        editor.setPadding(10, 10, 10, 10);
        Display display = getWindowManager().getDefaultDisplay();
        imageHeight = String.valueOf(65);
        imageWidth = (String.valueOf(display.getWidth() - 20));
        Log.i("img_width", "img_width : " + imageWidth);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        params.width = Integer.parseInt(imageWidth);
        editor.setLayoutParams(params);
        editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
        Log.i("mEditor", "mEditor_width : " + editor.getLayoutParams().width);
        // All four image buttons start hidden. They are shown again only when editing one of the
        // four note and medication categories checked below.
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        // In preview the editor is disabled and the disable-text button is left clickable. In edit
        // mode that button is hidden and the duration row is shown.
        if (isPreview) {
            disableTextButton.setClickable(true);
            durationLayout.setVisibility(View.GONE);
            editor.setEnabled(false);
        } else {
            editor.setEnabled(true);
            disableTextButton.setVisibility(View.GONE);
            durationLayout.setVisibility(View.VISIBLE);
            disableTextButton.setClickable(false);
            if ((template.getCategory().equals(TemplateUtils.ShareType.ALLNOTES.getCateName()))
                    || (template.getCategory().equals(TemplateUtils.ShareType.CLINICNOTES.getCateName()))
                    || (template.getCategory().equals(TemplateUtils.ShareType.OTHERNOTES.getCateName()))
                    || (template.getCategory().equals(TemplateUtils.ShareType.MEDICATION.getCateName()))) {
                footerRemoveButton.setVisibility(View.VISIBLE);
                headerRemoveButton.setVisibility(View.VISIBLE);
                footerImageButton.setVisibility(View.VISIBLE);
                headerImageButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The left toolbar text closes the screen and the right one saves, both through onClick. Save
     * is hidden in preview.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbar);
        TextView txtLeft = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView txtRight = (TextView) toolbar.findViewById(R.id.txtNote);
        txtLeft.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        if (isPreview)
            txtRight.setVisibility(View.GONE);
        txtTitle.setText(template.getCategory());

        txtTitle.setTypeface(fontManager.getFont_Regular());
        txtLeft.setTypeface(fontManager.getFont_Regular());
        txtRight.setTypeface(fontManager.getFont_Regular());
    }

    /**
     * Results arrive in order: the picker result (pickRequestCode) starts a crop, and the crop
     * result (cropRequestCode) then uses the isHeaderImage value recorded by the picker result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == cropRequestCode) {
            if (resultCode == RESULT_OK && data != null)
                try {
                    data.getExtras();
                    // The cropped image's Uri is read from the "data" extra and loaded as a
                    // Bitmap. Any failure here or below, including a substring index error, ends
                    // in the catch and shows the same toast.
                    Uri strImageUri = (Uri) data.getExtras().get("data");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), strImageUri);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("updating... ");
                    // The bitmap is written as a new uniquely named JPEG in imageDirectory. A null
                    // path from createImageFilePath also makes saveBitmap return false.
                    if (!saveBitmap(newImagePath = createImageFilePath(), bitmap)) {
                        Toast.makeText(TemplatePreviewActivity2.this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.i("new path", "image path : " + newImagePath.toString());
                    Log.i("index of src", "src inde : " + formatHtml.lastIndexOf("src"));
                    Log.i("index of alt", "alt index : " + formatHtml.lastIndexOf("alt"));
                    // The header section is the text that TemplateUtils.pickBetweenString returns
                    // between "HEADER<br/>" and "BODY<br/>". Its text from "src" up to "alt" is
                    // swapped for src="newImagePath". String.replace then changes every copy of
                    // that section in formatHtml.
                    if (isHeaderImage) {
                        Log.i("String in between", formatHtml.substring(formatHtml.indexOf("src"), formatHtml.indexOf("alt")));
                        String headerStrin = TemplateUtils.pickBetweenString(formatHtml, "HEADER<br/>","BODY<br/>");
                        String newHeaderStrin = headerStrin.replace(headerStrin.substring(headerStrin.indexOf("src"), headerStrin.indexOf("alt")), "src=\"" + newImagePath + "\"");
                        formatHtml = formatHtml.replace(headerStrin, newHeaderStrin);
                    } else {
                        Log.i("String in between", formatHtml.substring(formatHtml.lastIndexOf("src"), formatHtml.lastIndexOf("alt")));
                        String footerStrin = TemplateUtils.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                        String newFooterStrin = footerStrin.replace(footerStrin.substring(footerStrin.indexOf("src"), footerStrin.indexOf("alt")), "src=\"" + newImagePath + "\"");
                        formatHtml = formatHtml.replace(footerStrin, newFooterStrin);
                    }
                    Log.i("new String", formatHtml);
                    editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TemplatePreviewActivity2.this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                }
        } else if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The selected paths are joined with "\n" and then every newline is stripped, so
                // with one selected image the resulting string is just that image's path.
                selectedImages = data.getParcelableArrayListExtra("selectedImages");
                isHeaderImage = data.getBooleanExtra("imageForHeader", false);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selectedImages.size(); i++) {
                    stringBuilder.append(selectedImages.get(i).getPath() + "\n");
                }
                // From Android N on, a FileProvider content Uri with authority
                // "<package>.provider" is passed to the crop screen. Older versions get a plain
                // file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri finalImageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(Uri.fromFile(new File(stringBuilder.toString().replace("\n",""))).getPath()));
                    startCrop(finalImageUri);
                } else {
                    startCrop(Uri.fromFile(new File(stringBuilder.toString().replace("\n",""))));
                }
            }
        }
    }

    /**
     * On N and later the crop output is a new uniquely named JPEG in imageDirectory, exposed
     * through the FileProvider. Older versions write to "cropped" in the cache directory. The crop
     * is requested as a square, and the result comes back to this activity.
     */
    private void startCrop(Uri uri) {
        Uri destination = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            destination = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(createImageUri().getPath()));
        } else {
            destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        }
        Crop.of(uri, destination).asSquare().start(this);
    }

    /**
     * Writes the bitmap at JPEG quality 100. try-with-resources closes the stream on both paths.
     * Any exception, including one from a null file name, is logged and returns false.
     */
    private Boolean saveBitmap(String outFileName, Bitmap outBitmap) {
        try (FileOutputStream out = new FileOutputStream(outFileName)) {
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Creates imageDirectory if needed and returns the absolute path for a new file named from
     * AppUtility.getProfileUniqueId(). The file itself is not created. Returns null if anything
     * throws.
     */
    private String createImageFilePath() {
        try {
            File folder = new File(imageDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(folder, AppUtility.getProfileUniqueId() + ".jpg");
            return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same naming as createImageFilePath, but it returns a file Uri and has no catch, so
     * exceptions reach startCrop.
     */
    private Uri createImageUri() {
        File folder = new File(imageDirectory);
        folder.mkdirs();

        File file = new File(folder, AppUtility.getProfileUniqueId() + ".jpg");
        return Uri.fromFile(file);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without saving.
            case R.id.txtEndDateError:
                finish();
                break;
            // Saves only when formatHtml differs from the format the template was loaded with.
            // Otherwise a toast reports that nothing changed and the screen stays open.
            case R.id.txtNote:
                if (!template.getFormate().equals(formatHtml)) {
                    templateDatabase.setTemplateFormateById(formatHtml, template);
                    finish();
                } else {
                    Toast.makeText(TemplatePreviewActivity2.this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                }
                break;
            // The footer and header pickers get identical extras except "imageForHeader". The
            // picker returns that flag in its result, where it sets isHeaderImage.
            case R.id.btn_footer_image:
                Intent intentFooter = new Intent(this, ImagePickerActivity2.class);
                intentFooter.putExtra("folderMode", true);
                intentFooter.putExtra("mode", 1);
                intentFooter.putExtra("limit", 10);
                intentFooter.putExtra("showCamera", true);
                intentFooter.putExtra("selectedImages", selectedImages);
                intentFooter.putExtra("folderTitle", "Album");
                intentFooter.putExtra("imageTitle", "Tap to select images");
                intentFooter.putExtra("imageDirectory", "Camera");
                intentFooter.putExtra("imageForHeader", false);
                startActivityForResult(intentFooter, pickRequestCode);
                break;
            case R.id.btn_header_image:
                Intent intentHeader = new Intent(this, ImagePickerActivity2.class);
                intentHeader.putExtra("folderMode", true);
                intentHeader.putExtra("mode", 1);
                intentHeader.putExtra("limit", 10);
                intentHeader.putExtra("showCamera", true);
                intentHeader.putExtra("selectedImages", selectedImages);
                intentHeader.putExtra("folderTitle", "Album");
                intentHeader.putExtra("imageTitle", "Tap to select images");
                intentHeader.putExtra("imageDirectory", "Camera");
                intentHeader.putExtra("imageForHeader", true);
                startActivityForResult(intentHeader, pickRequestCode);
                break;
            // Removing an image empties the src attribute of the footer or header section, found
            // as in onActivityResult, and re-renders the editor.
            case R.id.btn_footer_remove:
                String footerStrin = TemplateUtils.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                String newFooterStrin = footerStrin.replace(footerStrin.substring(footerStrin.indexOf("src"), footerStrin.indexOf("alt")), "src=\"\"");
                formatHtml = formatHtml.replace(footerStrin, newFooterStrin);
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;
            case R.id.btn_header_remove:
                String headerStrin = TemplateUtils.pickBetweenString(formatHtml, "HEADER<br/>","BODY<br/>");
                String newHeaderStrin = headerStrin.replace(headerStrin.substring(headerStrin.indexOf("src"), headerStrin.indexOf("alt")), "src=\"\"");
                formatHtml = formatHtml.replace(headerStrin, newHeaderStrin);
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;
        }
    }

    /**
     * The menu is anchored at popupAnchor, which the touch listener has moved to the last touch
     * point.
     */
    public void openPopup(TextView view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.template_field_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                AppLogger.d("Selected Tag", "selected item : " + item.getTitle());
                // The selected title is inserted at cursorOffset, followed by "&gt;", which closes
                // the "&lt;" the user typed.
                String part1 = editedHtml.substring(0, cursorOffset);
                String part2 = editedHtml.substring(cursorOffset, editedHtml.length());
                formatHtml = part1.replace("%", "%%") + item.getTitle() + "&gt;" + part2.replace("%", "%%");
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                editor.focusEditor();
                return true;
            }
        });

        popup.show();

    }




}
