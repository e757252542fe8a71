/*
 * Loads one stored HTML template, chosen by the numeric "selCategory" extra, into a RichEditor for
 * editing within its fixed layout. The html field is the working copy: it is rendered through
 * String.format with image width and height, each edit is checked with
 * HtmlTemplates.isValidFixedFormat, and save writes it back only when it differs from the stored
 * format. Typing "&lt;" opens a field-name popup at the last touch point, and deleting an escaped
 * tag's closing "&gt;" drops the whole tag. Header and footer images pass through a picker and a
 * cropper, and the saved JPEG's path replaces the src in that section.
 */
package app.resources4;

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
import com.zalvira.mrpatient.ImageHelper.cropimage.Crop;

import app.clinic.data.FormatCategory;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.HtmlTemplates;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.image.ImageItem;
import app.image.ImagePickerActivity2;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Handles its own clicks: the toolbar close and save labels and the four header and footer image
 * buttons all route to onClick.
 */
public class TemplatePreviewActivity2 extends Activity implements View.OnClickListener {
  public RichEditor editor;
  public LinearLayout durationLayout, bottomBar;
  public Button disableTextButton, headerImageButton, headerRemoveButton, footerImageButton, footerRemoveButton;
  /**
   * Index in editedHtml, just past a typed "&lt;", where openPopup splices in the chosen field
   * name; it is set before the popup opens.
   */
  public int popupCursor;
  public ProgressDialog progressDialog;
  private Uri cropUri = null;
  // image directory name
  public String imageDirectory = AppConstants.profilePicturesDir;
  /**
   * editedHtml is the editor's last text after normalising; html is the accepted working copy,
   * with "%" doubled wherever it was taken from editor text.
   */
  public String editedHtml, html, categoryId, newImagePath;
  /**
   * Preview mode disables the editor and hides save. imageForHeader picks which section a new
   * image goes into and is read back from the picker's result.
   */
  public boolean previewMode, imageForHeader;
  public String imageHeight, imageWidth;
  public FormatCategory template;
  public DatabaseHelper templateDb;
  public FontLoader fontHelper;
  /**
   * selectImagesRequest tags the image picker launch; a result under pickImageRequest carries the
   * image Uri to save.
   */
  private int pickImageRequest = 6709, selectImagesRequest = 2000;
  private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
  
  public HorizontalScrollView editorScroll;
  public float zoom, editorPadding;
  
  public TextView popupAnchor;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_template_preview);
    
    // setupEditor must run first, because setupToolbar reads template, previewMode and fontHelper,
    // which setupEditor sets.
    setupEditor();
    setupToolbar();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (templateDb != null) {
      templateDb.close();
    }
  }

  private void setupEditor() {
    templateDb = new DatabaseHelper();
    categoryId = getIntent().getStringExtra("selCategory");
    previewMode = getIntent().getBooleanExtra("isPreview", false);
    // Integer.parseInt throws if the extra is missing or not a number, so this activity needs a
    // numeric "selCategory".
    template = templateDb.getTemplateFormateById(Integer.parseInt(categoryId));
    popupAnchor = findViewById(R.id.pop_pro);
    
    html = template.getFormate();
    editor = (RichEditor) findViewById(R.id.editor);
    editorScroll = findViewById(R.id.hsvEditor);
    durationLayout = (LinearLayout) findViewById(R.id.llDuration);
    bottomBar = (LinearLayout) findViewById(R.id.llBottom);
    disableTextButton = (Button) findViewById(R.id.btnDisabletext);
    headerImageButton = (Button) findViewById(R.id.btn_header_image);
    headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
    footerImageButton = (Button) findViewById(R.id.btn_footer_image);
    footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);
    footerImageButton.setOnClickListener(this);
    headerImageButton.setOnClickListener(this);
    footerRemoveButton.setOnClickListener(this);
    headerRemoveButton.setOnClickListener(this);
    
    fontHelper = new FontLoader(TemplatePreviewActivity2.this);
    
    RichEditor.OnTextChangeListener listener = new RichEditor.OnTextChangeListener() {

      @Override
      public void onTextChange(String text) {
        // Normalises line breaks to the self-closing form the HEADER/BODY/FOOTER markers use, and
        // non-breaking spaces to the plain ones the stored html keeps.
        editedHtml = text.replace("<br>", "<br/>").replace("&nbsp;", " ");
        html = html.replace("&nbsp;", " ");
        if (HtmlTemplates.isValidFixedFormat(editedHtml, template.getCategory())) {
          // indexOfDifference gives the first index where the two strings differ, or -1 when they
          // are equal; changePos > 0 skips unchanged text and a change at the very start.
          int changePos = StringUtils.indexOfDifference(html, editedHtml);
          if (changePos > 0) {
            // an edit right before a closing "&gt;" removes the whole escaped tag
            if (html.startsWith("&gt;", changePos)) {

              // Walks back to the last "&" before the edit so the whole escaped tag, from "&lt;"
              // through "&gt;", is cut out.
              String lastTag = html.substring(0, changePos);
              // Example: html "A&lt;Name&gt;B" with the shown ">" deleted gives editedHtml
              // "A&lt;NameB". changePos is 9, where "&gt;" starts, and the last "&" before it is
              // at 1, so html becomes "A" plus "B", that is "AB".
              int lastOpenedTagPosition = lastTag.lastIndexOf("&");
              // Only the edited tag goes; other copies of the same tag text stay.
              html = html.substring(0, lastOpenedTagPosition) + html.substring(changePos + 4);
              // Re-renders from the trimmed html and returns, so this edit is never copied into
              // html by the accept step below.
              editor.setHtml(String.format(html, imageWidth, imageHeight));
              editor.focusEditor();
              return;
            } else if (changePos > 4) {
              // Text from the first difference onward, trimmed of whitespace; a "<" the user just
              // typed appears here escaped as "&lt;".
              String trimmedString = editedHtml
                  .substring(changePos,
                      editedHtml.length())
                  .trim();
              if (trimmedString.startsWith("&lt;")) {
                // Cursor sits just past the typed "&lt;", where the chosen field name and closing
                // "&gt;" are inserted.
                popupCursor = changePos + 4;
                // Returns without updating html; openPopup rebuilds html from editedHtml once a
                // field is chosen.
                openPopup(popupAnchor);
                return;
              }
            }
          }
          // Accepts the edit: doubling each "%" keeps later String.format calls from reading user
          // text as a format specifier.
          html = editedHtml.replace("%", "%%");
        } else {
          // Rejected edit: redraws the last accepted html, which stays unchanged, and tells the
          // user.
          editor.setHtml(String.format(html, imageWidth, imageHeight));
          AppUtils.alert(TemplatePreviewActivity2.this, "Invalid Format",
              "This content cannot be changed.");
        }
      }
    };

    editor.setOnTextChangeListener(listener);
    findViewById(R.id.imgBold).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editor.setBold();
      }
    });
    findViewById(R.id.imgUnderline)
        .setOnClickListener(new View.OnClickListener() {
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
        // Moves the popup anchor to the touch point so a later field-name popup opens where the
        // user tapped; returning false leaves the touch for the editor to handle.
        popupAnchor.setX(event.getX());
        popupAnchor.setY(event.getY());
        popupAnchor.requestLayout();
        return false;
      }
    });
    
    editor.setPadding(10, 10, 10, 10);
    Display display = getWindowManager().getDefaultDisplay();

    // Format arguments: the height is fixed at 65, and the width is the display width minus 20,
    // the left and right padding of 10 each; a 1080-pixel display gives "1060".
    imageHeight = String.valueOf(65);
    imageWidth = String.valueOf(display.getWidth() - 20);
    Log.i("img_width", "img_width : " + imageWidth);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
    params.width = Integer.parseInt(imageWidth);
    editor.setLayoutParams(params);
    // imageWidth is passed first and imageHeight second, the same order every render in this class
    // uses.
    editor.setHtml(String.format(html, imageWidth, imageHeight));
    Log.i("mEditor", "mEditor_width : " + editor.getLayoutParams().width);
    // All four image buttons start hidden; only edit mode with one of the four note categories
    // below shows them again.
    footerImageButton.setVisibility(View.GONE);
    headerImageButton.setVisibility(View.GONE);
    footerRemoveButton.setVisibility(View.GONE);
    headerRemoveButton.setVisibility(View.GONE);

    // Preview disables the editor and hides the duration area; edit mode enables it and hides
    // disableTextButton instead.
    if (previewMode) {
      disableTextButton.setClickable(true);
      durationLayout.setVisibility(View.GONE);
      editor.setEnabled(false);
    } else {
      editor.setEnabled(true);
      disableTextButton.setVisibility(View.GONE);
      durationLayout.setVisibility(View.VISIBLE);
      disableTextButton.setClickable(false);
      if (template.getCategory()
          .equals(HtmlTemplates.ShareChannel.ALLNOTES.getCateName())
          || template.getCategory()
              .equals(HtmlTemplates.ShareChannel.CLINICNOTES.getCateName())
          || template.getCategory()
              .equals(HtmlTemplates.ShareChannel.OTHERNOTES.getCateName())
          || template.getCategory()
              .equals(HtmlTemplates.ShareChannel.MEDICATION.getCateName())) {
        footerRemoveButton.setVisibility(View.VISIBLE);
        headerRemoveButton.setVisibility(View.VISIBLE);
        footerImageButton.setVisibility(View.VISIBLE);
        headerImageButton.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Creates the image directory if needed and names the file after AppUtils.getProfileUniqueId();
   * it serves as the crop output on Android N and later.
   */
  private Uri getImageUri() {
    File file = new File(imageDirectory);
    file.mkdirs();
    return Uri.fromFile(new File(file, AppUtils.getProfileUniqueId() + ".jpg"));
  }

  /**
   * Same directory and naming as getImageUri, but as an absolute path string; returns null if
   * building it throws.
   */
  private String getImagePath() {
    try {
      File file = new File(imageDirectory);
      if (!file.exists()) {
        file.mkdirs();
      }
      File f = new File(file, AppUtils.getProfileUniqueId() + ".jpg");
      return f.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Wires the toolbar: txtEndDateError closes and txtNote saves, both through onClick, and save is
   * hidden in preview mode.
   */
  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);

    TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbar);
    TextView txtLeft = (TextView) toolbar
        .findViewById(R.id.txtEndDateError);
    TextView txtRight = (TextView) toolbar.findViewById(R.id.txtNote);
    txtLeft.setOnClickListener(this);
    txtRight.setOnClickListener(this);
    if (previewMode) {
      txtRight.setVisibility(View.GONE);
    }
    txtTitle.setText(template.getCategory());
    txtTitle.setTypeface(fontHelper.getFont_Regular());

    txtLeft.setTypeface(fontHelper.getFont_Regular());
    txtRight.setTypeface(fontHelper.getFont_Regular());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.txtEndDateError:
        finish();
        break;
      case R.id.txtNote:
        // Nothing is written while html still equals the stored format; otherwise it is saved and
        // the screen closes.
        if (template.getFormate().equals(html)) {
          Toast.makeText(TemplatePreviewActivity2.this,
              "You have not changed anything.", Toast.LENGTH_SHORT).show();
        } else {
          templateDb.setTemplateFormateById(html, template);
          finish();
        }
        break;
      // The header and footer buttons open the same picker with the same extras except
      // imageForHeader, which onActivityResult reads back from the result to pick the section.
      case R.id.btn_footer_image:
        Intent footerIntent = new Intent(TemplatePreviewActivity2.this,
            ImagePickerActivity2.class);
        footerIntent.putExtra("folderMode",
            true);
        footerIntent.putExtra("mode",
            1);
        footerIntent.putExtra("limit", 10);
        footerIntent.putExtra("showCamera",
            true);
        footerIntent.putExtra("selectedImages",
            selectedImages);
        footerIntent.putExtra("folderTitle",
            "Album");
        footerIntent.putExtra("imageTitle",
            "Tap to select images");
        footerIntent.putExtra("imageDirectory",
            "Camera");
        footerIntent.putExtra("imageForHeader", false);
        startActivityForResult(footerIntent, selectImagesRequest);
        break;
      case R.id.btn_header_image:
        Intent imageIntent = new Intent(TemplatePreviewActivity2.this,
            ImagePickerActivity2.class);
        imageIntent.putExtra("folderMode",
            true);
        imageIntent.putExtra("mode",
            1);
        imageIntent.putExtra("limit", 10);
        imageIntent.putExtra("showCamera",
            true);
        imageIntent.putExtra("selectedImages",
            selectedImages);
        imageIntent.putExtra("folderTitle",
            "Album");
        imageIntent.putExtra("imageTitle",
            "Tap to select images");
        imageIntent.putExtra("imageDirectory",
            "Camera");
        imageIntent.putExtra("imageForHeader", true);
        startActivityForResult(imageIntent, selectImagesRequest);
        break;

      case R.id.btn_footer_remove:
        // The footer section runs from "FOOTER<br/>" to the powered-by line. Its span from the
        // first "src" up to "alt" becomes src="", which clears the image, so the section needs
        // "src" before "alt".
        String footer = HtmlTemplates.pickBetweenString(html,
            "FOOTER<br/>",
            "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
        html = html.replace(footer,
            footer.replace(
                footer.substring(footer.indexOf("src"), footer.indexOf("alt")),
                "src=\"\""));
        editor.setHtml(String.format(html, imageWidth, imageHeight));
        break;

      case R.id.btn_header_remove:
        // Same clearing for the header, bounded by "HEADER<br/>" and "BODY<br/>".
        String header = HtmlTemplates.pickBetweenString(html,
            "HEADER<br/>", "BODY<br/>");
        html = html.replace(header,
            header.replace(
                header.substring(header.indexOf("src"), header.indexOf("alt")),
                "src=\"\""));
        editor.setHtml(String.format(html, imageWidth, imageHeight));
        break;
    }
  }
  
  private void cropImage(Uri data) {
    // On Android N and later the output target is a FileProvider content Uri on the package's
    // ".provider" authority for the profile image file; earlier versions use a "cropped" file in
    // the cache directory. The crop is fixed to a square.
    Crop.of(data, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(
        getImageUri().getPath())) : Uri.fromFile(new File(getCacheDir(), "cropped")))
        .asSquare()
        .start(this);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, final Intent data) {

    // Reads the image Uri from the "data" extra, loads it as a bitmap and saves it as JPEG at
    // getImagePath before touching html; if saving fails, html is left as it was.
    if (requestCode == pickImageRequest) {
      if (resultCode == RESULT_OK && data != null) {

        try {
          Bundle extras = data.getExtras();
          Uri extrdata = (Uri) extras.get("data");
          Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), extrdata);
          progressDialog = new ProgressDialog(TemplatePreviewActivity2.this);
          progressDialog.setMessage("updating... ");
          newImagePath = getImagePath();
          if (!saveBitmap(newImagePath, imageBitmap)) {
            Toast.makeText(TemplatePreviewActivity2.this, "Could not update the image.", Toast.LENGTH_SHORT).show();
            return;
          }
          Log.i("new path", "image path : " + newImagePath.toString());
          Log.i("index of src", "src inde : " + html.lastIndexOf("src"));
          Log.i("index of alt", "alt index : " + html.lastIndexOf("alt"));
          String oldImageSource = null;
          // Replaces the HEADER section's src-to-alt span with the new path; the footer branch
          // does the same between "FOOTER<br/>" and the powered-by line.
          if (imageForHeader) {
            Log.i("String in between", html.substring(html.indexOf("src"), html.indexOf("alt")));
            String header = HtmlTemplates.pickBetweenString(html, "HEADER<br/>", "BODY<br/>");
            oldImageSource = header.substring(header.indexOf("src"), header.indexOf("alt"));
            String newImageSource = header.replace(oldImageSource, "src=\"" + newImagePath + "\"");
            html = html.replace(header, newImageSource);
          } else {
            Log.i("String in between", html.substring(html.lastIndexOf("src"), html.lastIndexOf("alt")));
            String footer = HtmlTemplates.pickBetweenString(html, "FOOTER<br/>",
                "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device");
            oldImageSource = footer.substring(footer.indexOf("src"), footer.indexOf("alt"));
            String newImageSource = footer.replace(oldImageSource, "src=\"" + newImagePath + "\"");
            html = html.replace(footer, newImageSource);
          }
          Log.i("new String", html);
          editor.setHtml(String.format(html, imageWidth, imageHeight));
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(TemplatePreviewActivity2.this, "Could not update the image.", Toast.LENGTH_SHORT).show();
        }
      }
    } else if (requestCode == selectImagesRequest && resultCode == RESULT_OK) {
      if (data != null) {
        // Keeps the chosen images so the next picker launch receives them as "selectedImages".
        selectedImages = data.getParcelableArrayListExtra("selectedImages");
        imageForHeader = data.getBooleanExtra("imageForHeader", false);
        StringBuilder builder = new StringBuilder();
        // Joins the paths with newlines and then strips them, so a single selected image yields
        // its own path as the crop source.
        for (int i = 0, l = selectedImages.size(); i < l; i++) {
          builder.append(selectedImages.get(i).getPath() + "\n");
        }
        // On Android N and later the source is wrapped as a FileProvider content Uri; earlier
        // versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          cropImage(FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(
              Uri.fromFile(new File(builder.toString().replace("\n", ""))).getPath())));
        } else {
          cropImage(Uri.fromFile(new File(builder.toString().replace("\n", ""))));
        }
      }
    }
  }
 
  /**
   * Writes the bitmap as JPEG at quality 100; returns false on any failure instead of throwing.
   */
  private Boolean saveBitmap(String path, Bitmap bitmap) {
    Boolean flag = false;
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      flag = true;
    } catch (Exception ex) {
      AppLogger.e("GroupInfoActivity", ex.toString());
      flag = false;
    }
    return flag;
  }
  
  public void openPopup(TextView v) {
    // Anchored to popupAnchor, which the editor's touch listener moved to the last touch point.
    PopupMenu popup = new PopupMenu(this, v);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.template_field_menu, popup.getMenu());
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      public boolean onMenuItemClick(MenuItem item) {
        AppLogger.d("Selected Tag", "selected item : " + item.getTitle());

        // Splits the text at the cursor saved when "&lt;" was typed and inserts the menu title
        // plus a closing "&gt;".
        String before = editedHtml.substring(0, popupCursor);
        String after = editedHtml
            .substring(popupCursor, editedHtml.length());
        // Example: editedHtml "Dear &lt;" with popupCursor 9 and item "Name" gives "Dear
        // &lt;Name&gt;"; both halves get "%" doubled for String.format.
        html = before.replace("%", "%%") + item.getTitle() + "&gt;" + after.replace("%", "%%");
        editor.setHtml(String.format(html, imageWidth, imageHeight));
        // Refocuses the editor after the reload so typing can continue.
        editor.focusEditor();
        return true;
      }
    });
    popup.show();
  }

}
