/*
 * Lets the user view or edit a stored template's HTML format in a rich-text editor. The working
 * copy is kept in formatHtml and written back through PatientDatabase only when it differs from
 * the saved one. onCreate must run initViews before setupToolbar, because the toolbar reads
 * currentTemplate and fontManager, which initViews sets. Every render goes through
 * String.format(formatHtml, imageWidth, imageHeight), so the text-change handler, the field popup,
 * the crop result and the header and footer remove buttons all update formatHtml and re-render it
 * the same way. Header and footer images change through a pick, crop, save, then src-rewrite chain
 * across onClick, onActivityResult and startCrop.
 */
package app.resources6;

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

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.ImageHelper.cropimage.Crop;

import app.data.model.FormateCategory;
import app.fonts.FontManager;
import app.image4.ImagePickerActivity2;
import app.image4.ImageItem;
import app.realm.migration3.PatientDatabase;
import app.util3.AppConstants;
import app.util3.Logger;
import app.util3.TemplateUtils;
import app.util3.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang3.StringUtils;

public class TemplatePreviewActivity2 extends Activity implements View.OnClickListener{

    /**
     * Opened in initViews and closed in onDestroy; both the template lookup and the final save go
     * through it.
     */
    public PatientDatabase templateStore;
    /**
     * Holds the stored format, which the finish button compares against formatHtml to tell whether
     * anything changed.
     */
    public FormateCategory currentTemplate;

    /**
     * Template id passed as text in the selCategory extra and parsed with Integer.parseInt, so a
     * missing or non-numeric extra makes initViews throw.
     */
    public String selectedCategory;

    public jp.wasabeef.richeditor.RichEditor editor;
    public TextView popupAnchor;

    /**
     * Working copy of the template as a format string: literal percent signs are doubled so
     * String.format only fills in the width and height arguments.
     */
    public String formatHtml;
    /**
     * Last editor HTML seen by the text-change handler, with <br> written as <br/> and &nbsp; as a
     * space; the popup splices the chosen field into it.
     */
    public String htmlContent;

    public boolean previewMode;
    /**
     * Offset in htmlContent just after a typed &lt;, where the popup inserts the chosen field
     * name.
     */
    public int cursorPosition;

    public LinearLayout durationBar, bottomBar;
    public Button disableTextButton;
    /*Image*/
    public Button headerImageButton, footerImageButton;
    public Button footerRemoveButton, headerRemoveButton;

    public HorizontalScrollView editorScroll;
    public float displayScale, textScale;

    public ProgressDialog progressDialog;

    public FontManager fontManager;

    private Uri cropUri = null;
    public String imageDirectory = AppConstants.profilePicturesDir;
    /**
     * onActivityResult compares the incoming request code against these two values to tell a crop
     * result apart from an image-picker result.
     */
    private int cropRequestCode = 6709;
    private int pickRequestCodeValue = 2000;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Destination of the most recent cropped image; it is null if createImagePath failed.
     */
    public String newImagePath;
    /**
     * Set from the picker's result extra so the crop result knows whether to rewrite the header
     * image or the footer image.
     */
    public boolean imageForHeader;

    /**
     * Kept as strings because they go straight into String.format as the template's two arguments.
     */
    public String imageHeight, imageWidth;

    /**
     * On Android N and later the crop destination is a content URI from the app's FileProvider for
     * a new unique file in imageDirectory; on older versions it is a file URI named cropped in the
     * cache directory. The crop is forced square and reports back to onActivityResult.
     */
    private void startCrop(Uri source) {
        Uri destination = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()
                + ".provider", new File(getImageUri().getPath())) : Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(TemplatePreviewActivity2.this);
    }

    /**
     * Builds a new unique .jpg path in imageDirectory, creating the folder first. It returns null
     * on any exception, which makes saveBitmap fail and the crop result show its error toast.
     */
    private String createImagePath() {
        try {
            File dir = new File(imageDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, Utility.getProfileUniqueId() + ".jpg");
            return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    private void initViews() {

        templateStore = new PatientDatabase();
        selectedCategory = getIntent().getStringExtra("selCategory");
        previewMode = getIntent().getBooleanExtra("isPreview",false);

        currentTemplate = templateStore.getTemplateFormateById(Integer.parseInt(selectedCategory));

        popupAnchor = (TextView) findViewById(R.id.pop_pro);

        formatHtml  = currentTemplate.getFormate();

        editor = (jp.wasabeef.richeditor.RichEditor) findViewById(R.id.editor);
        editorScroll = (HorizontalScrollView)findViewById(R.id.hsvEditor);
        durationBar = (LinearLayout)findViewById(R.id.llDuration);
        bottomBar = (LinearLayout) findViewById(R.id.llBottom);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);

        headerImageButton = (Button)findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button)findViewById(R.id.btn_header_remove);
        footerImageButton =  (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);

        footerImageButton.setOnClickListener(this);
        headerImageButton.setOnClickListener(this);
        footerRemoveButton.setOnClickListener(this);
        headerRemoveButton.setOnClickListener(this);

        fontManager = new FontManager(this);
        editor.setOnTextChangeListener(new jp.wasabeef.richeditor.RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(final String text) {
                // Normalising <br> and &nbsp; here keeps htmlContent comparable with formatHtml
                // character by character.
                htmlContent = text.replace("<br>", "<br/>").replace("&nbsp;", " ");
                // Non-breaking spaces are normalised on both sides before comparing, so the
                // editor's own spacing is not mistaken for a user edit.
                formatHtml = formatHtml.replace("&nbsp;", " ");
                // If the edit breaks the category's fixed structure, the last good formatHtml is
                // re-rendered and an alert is shown, which undoes the change.
                if(TemplateUtils.isValidFixedFormat(htmlContent, currentTemplate.getCategory())){
                    // indexOfDifference returns the first differing offset, or -1 when the strings
                    // are equal; both -1 and 0 fall to the outer else, which takes the editor text
                    // as the new format.
                    int index = StringUtils.indexOfDifference(formatHtml, htmlContent);
                    if(index > 0){
                        // An edit that touches the "&gt;" closing a placeholder tag removes the
                        // whole tag, from its "&" back to and including the "&gt;", and re-renders
                        // the format. Nothing is removed if fewer than four characters remain.
                        if(formatHtml.startsWith("&gt;", index)){
                            // For example, with formatHtml "Name: &lt;NAME&gt; x" and the
                            // difference at 14, the last & before it is at 6, so the result is
                            // "Name:  x".
                            int sIndex = formatHtml.substring(0, index).lastIndexOf("&");
                            // Only the edited tag goes; other copies of the same tag stay.
                            formatHtml = formatHtml.substring(0, sIndex)+formatHtml.substring(index+4);
                            editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                            editor.focusEditor();
                        }else if(index > 4 && (htmlContent.substring(index, htmlContent.length()).trim()).startsWith("&lt;")){
                            cursorPosition = index+4;
                            openPopup(popupAnchor);
                        }else{
                            // Any other edit is accepted as the new format, with % doubled so
                            // later String.format calls keep it literal.
                            formatHtml = htmlContent.replace("%", "%%");
                        }
                    }else{
                        formatHtml = htmlContent.replace("%", "%%");
                    }
                }else{
                    editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                    Utility.alert(TemplatePreviewActivity2.this, "Invalid Format", "This content cannot be changed.");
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
                // Moves the popup anchor to the touch point so a field popup opened by the next
                // edit appears near the tap; returning false lets the editor still handle the
                // touch.
                popupAnchor.setX(event.getX());
                popupAnchor.setY(event.getY());
                popupAnchor.requestLayout();
                return false;
            }
        });

        editor.setPadding(10, 10, 10, 10);
        Display mdisp = getWindowManager().getDefaultDisplay();
        // Image width is the display width less 20, matching the 10-pixel padding on each side; on
        // a 1080-pixel display it is "1060", and the height is fixed at 65.
        imageWidth = String.valueOf(mdisp.getWidth() - 20);
        imageHeight = String.valueOf(65);

        Log.i("img_width", "img_width : " + imageWidth );

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        // The editor itself is sized to the same width so the rendered images fill it.
        layoutParams.width = Integer.parseInt(imageWidth);
        editor.setLayoutParams(layoutParams);

        editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
        Log.i("mEditor", "mEditor_width : " + editor.getLayoutParams().width);


        // All four image buttons start hidden and are shown only when editing one of the four
        // categories checked below.
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);

        // Preview mode disables the editor and hides the duration bar; edit mode enables the
        // editor and hides the disable-text button instead.
        if(previewMode){
            disableTextButton.setClickable(true);
            durationBar.setVisibility(View.GONE);
            editor.setEnabled(false);
        }else{
            editor.setEnabled(true);
            disableTextButton.setVisibility(View.GONE);
            durationBar.setVisibility(View.VISIBLE);
            disableTextButton.setClickable(false);
            if(currentTemplate.getCategory().equals(TemplateUtils.ShareCategory.ALLNOTES.getCateName()) || currentTemplate.getCategory().equals(TemplateUtils.ShareCategory.CLINICNOTES.getCateName())
                    || currentTemplate.getCategory().equals(TemplateUtils.ShareCategory.OTHERNOTES.getCateName()) || currentTemplate.getCategory().equals(TemplateUtils.ShareCategory.MEDICATION.getCateName())){

                footerRemoveButton.setVisibility(View.VISIBLE);
                headerRemoveButton.setVisibility(View.VISIBLE);

                footerImageButton.setVisibility(View.VISIBLE);
                headerImageButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Writes the bitmap as JPEG at quality 100 and reports failure as false rather than throwing.
     */
    private Boolean saveBitmap(String newPath, Bitmap bmp) {
        Boolean hasSaved;
        // Try-with-resources closes the stream on both paths; a null path or a write error is
        // logged and turned into false.
        try (FileOutputStream out = new FileOutputStream(newPath)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            hasSaved = true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
            hasSaved = false;
        }

        return hasSaved;
    }

    /**
     * Creates the directory and returns a file URI for a new unique .jpg, used only as the crop
     * destination on Android N and later.
     */
    private Uri getImageUri() {
        File dir = new File(imageDirectory);
        dir.mkdirs();
        File file = new File(dir, Utility.getProfileUniqueId() + ".jpg");
        return Uri.fromFile(file);
    }

    private void setupToolbar(){
        // The view with id txtEndDateError acts as the close control and txtNote as the finish
        // control; both route to onClick.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.title_template);
        TextView txtTitle = (TextView) myToolbar.findViewById(R.id.toolbar);
        TextView closeButton = (TextView)myToolbar.findViewById(R.id.txtEndDateError);
        TextView finishButton = (TextView)myToolbar.findViewById(R.id.txtNote);
        closeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // Preview mode has nothing to save, so the finish control is hidden.
        if(previewMode)
            finishButton.setVisibility(View.GONE);

        txtTitle.setText(currentTemplate.getCategory());
        txtTitle.setTypeface(fontManager.getFont_Regular());
        closeButton.setTypeface(fontManager.getFont_Regular());
        finishButton.setTypeface(fontManager.getFont_Regular());
    }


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
        // templateStore stays null if onCreate failed before initViews ran.
        if(templateStore!=null){
            templateStore.close();
        }
    }

    public void openPopup(TextView v) {
        // The popup is anchored to the view moved by the touch listener and lists the field names
        // from the menu resource.
        PopupMenu popup = new PopupMenu(TemplatePreviewActivity2.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.template_field_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Logger.d("Selected Tag", "selected item : " + item.getTitle());

                // cursorPosition was set by the text-change handler; the title is spliced in there
                // and closed with "&gt;" to form a placeholder tag.
                String frontHtml = htmlContent.substring(0, cursorPosition);
                String afterHtml = htmlContent.substring(cursorPosition, htmlContent.length());
                formatHtml = frontHtml.replace("%", "%%")+item.getTitle()+"&gt;"+afterHtml.replace("%", "%%");

                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                editor.focusEditor();

                return true;
            }
        });
        popup.show();//showing popup menu
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A crop result carries the cropped image's URI under the data extra; the bitmap is saved
        // to a new file, and that path replaces the src of the header or footer image.
        if (requestCode == cropRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        Bundle extras = data.getExtras();
                        Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), (Uri) data.getExtras().get("data"));
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("updating... ");
                        newImagePath = createImagePath();

                        // On a failed save, formatHtml is left unchanged.
                        if(!saveBitmap(newImagePath, bm)){
                            Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.i("new path", "image path : " + newImagePath.toString());
                        Log.i("index of src", "src inde : " + formatHtml.lastIndexOf("src"));
                        Log.i("index of alt", "alt index : " + formatHtml.lastIndexOf("alt"));
                        if(imageForHeader){
                            Log.i("String in between", formatHtml.substring(formatHtml.indexOf("src"), formatHtml.indexOf("alt")));
                            // The span from src up to alt inside the text between the HEADER and
                            // BODY markers is swapped with String.replace, so every copy of that
                            // span in the segment, and every copy of the segment in formatHtml,
                            // changes.
                            String headerSegment = TemplateUtils.pickBetweenString(formatHtml, "HEADER<br/>", "BODY<br/>");
                            String newSegment = headerSegment.replace(headerSegment.substring(headerSegment.indexOf("src"), headerSegment.indexOf("alt")), "src=\""+ newImagePath+"\"");
                            formatHtml = formatHtml.replace(headerSegment, newSegment);
                        }else{
                            Log.i("String in between", formatHtml.substring(formatHtml.lastIndexOf("src"), formatHtml.lastIndexOf("alt")));
                            String footerSegment = TemplateUtils.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                            String newSegment = footerSegment.replace(footerSegment.substring(footerSegment.indexOf("src"), footerSegment.indexOf("alt")), "src=\""+ newImagePath+"\"");
                            formatHtml = formatHtml.replace(footerSegment, newSegment);
                        }
                        Log.i("new String", formatHtml);
                        editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Could not update the image.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        else if (requestCode == pickRequestCodeValue && resultCode == RESULT_OK && data != null) {
                // A picker result stores the selection for the next picker launch and records
                // header or footer. It then joins the picked paths and strips the newlines to form
                // the crop source file.
                selectedImages = data.getParcelableArrayListExtra("selectedImages");
                imageForHeader = data.getBooleanExtra("imageForHeader" ,false);
                StringBuilder sb = new StringBuilder();
                int size = selectedImages.size();
                for (int i = 0; i < size; i++) {
                    sb.append(selectedImages.get(i).getPath() + "\n");
                }
                // On N and later the crop source is wrapped in a FileProvider content URI; older
                // versions pass the file URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                            getApplicationContext().getPackageName() + ".provider", new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath()));
                    startCrop(fileUri);
                } else {
                    Uri fileUri = Uri.fromFile(new File((sb.toString().replace("\n", ""))));
                    startCrop(fileUri);
                }
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()){

            case R.id.txtEndDateError:
                finish();
                break;

            case R.id.txtNote:
                /*check if the format has changed*/
                if(currentTemplate.getFormate().equals(formatHtml)){
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                }else{
                    templateStore.setTemplateFormateById(formatHtml, currentTemplate);
                    finish();
                }
                break;

            case R.id.btn_header_image:

                // Both image buttons launch the same picker with identical extras except
                // imageForHeader, which comes back in the result and decides which section the
                // crop updates.
                intent = new Intent(this, ImagePickerActivity2.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", true);
                startActivityForResult(intent, pickRequestCodeValue);

                break;

            case R.id.btn_header_remove:
                // Removing an image replaces the span from src up to alt in the header segment
                // with an empty src attribute, then re-renders.
                String headerSegment = TemplateUtils.pickBetweenString(formatHtml, "HEADER<br/>", "BODY<br/>");
                String newString = headerSegment.replace(headerSegment.substring(headerSegment.indexOf("src"), headerSegment.indexOf("alt")), "src=\""+ ""+"\"");
                formatHtml = formatHtml.replace(headerSegment, newString);
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;

            case R.id.btn_footer_image:

                intent = new Intent(this, ImagePickerActivity2.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, pickRequestCodeValue);

                break;

            case R.id.btn_footer_remove:
                // Works the same as header removal, using the FOOTER marker and the closing credit
                // line as bounds.
                String footerSegment = TemplateUtils.pickBetweenString(formatHtml, "FOOTER<br/>", "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
                String newFooterSegment = footerSegment.replace(footerSegment.substring(footerSegment.indexOf("src"), footerSegment.indexOf("alt")), "src=\""+ ""+"\"");
                formatHtml = formatHtml.replace(footerSegment, newFooterSegment);
                editor.setHtml(String.format(formatHtml, imageWidth, imageHeight));
                break;

            default:
                break;

        }
    }
}
