/*
 * Shows one stored non-fixed template's HTML in a rich text editor and saves edits back to the
 * local database. initEditor reads the "selCategory" extra as a numeric id, loads the template and
 * fills the editor. initToolbar runs after it because it reads the loaded template, previewMode
 * and fontHelper. Every editor change replaces currentHtml, and the save action in onClick writes
 * only when that differs from the stored format; in preview mode the save action is hidden.
 */
package app.resources;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selmerex.mrpatient.R;

import jp.wasabeef.richeditor.RichEditor;

import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.NonFixedFormate;
import app.util.TemplateUtils;

public class TemplatePreviewActivity extends Activity implements View.OnClickListener {

    public RichEditor editor;
    public String currentHtml;
    public DatabaseHelper database;
    public String selectedCategory;
    public HorizontalScrollView editorScroll;
    public String editedHtml;
    public Button disableTextButton;
    public Button headerImageButton, footerImageButton, headerRemoveButton, footerRemoveButton;
    public NonFixedFormate template;
    public boolean previewMode;
    public ImageButton clearButton, boldButton, italicButton, underlineButton;
    public FontManager fontHelper;

    private void initEditor() {
        database = new DatabaseHelper();
        // The extra must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException for null or any other text.
        selectedCategory = getIntent().getStringExtra("selCategory");
        previewMode = getIntent().getBooleanExtra("isPreview", false);
        template = database.getNonFixedTemplateFormateById(Integer.parseInt(selectedCategory));
        currentHtml = template.getFormate();

        editor = (RichEditor) findViewById(R.id.editor);
        editorScroll = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButton = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);

        // The header and footer image controls are hidden in both modes.
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);

        fontHelper = new FontManager(this);


        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                // Line breaks are rewritten as self-closing tags, so "a<br>b" becomes "a<br/>b".
                // The result is the text the save action compares and stores.
                editedHtml = text.replace("<br>", "<br/>");
                currentHtml = editedHtml;
            }
        });

        findViewById(R.id.imgBold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setBold();
            }
        });

        findViewById(R.id.imgUnderline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setUnderline();
            }
        });
        findViewById(R.id.imgItalic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setItalic();
            }
        });

        editor.setPadding(10, 10, 10, 10);
        // currentHtml starts as the stored format, so saving without any edit reaches the
        // unchanged branch in onClick.
        editor.setHtml(currentHtml);

        // The disable-text button stays clickable only in preview mode and is hidden otherwise.
        if (previewMode) {
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar);
        TextView btnBack = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView txtSave = (TextView) toolbar.findViewById(R.id.txtNote);
        btnBack.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        if (previewMode)
            txtSave.setVisibility(View.GONE);
        title.setText(template.getCategory());

        title.setTypeface(fontHelper.getFont_Regular());
        btnBack.setTypeface(fontHelper.getFont_Regular());
        txtSave.setTypeface(fontHelper.getFont_Regular());

    }

    /**
     * Fills the format's %s slots with empty strings, with a fixed count per category: 3 for
     * VITAL, 5 for DIABETIC, 4 for IMMUNIZATION and 7 for INSURANCE. For example, "BP %s Pulse %s
     * Temp %s" becomes "BP  Pulse  Temp ". The three health categories get the format unchanged,
     * and any other category gets the argument back. String.format throws
     * MissingFormatArgumentException if a format holds more specifiers than the values supplied.
     */
    public String getFormatedString(String htmlString) {
        if (template.getCategory().equals(TemplateUtils.NoteCategory.MENHEALTH.getCateName())
                || template.getCategory().equals(TemplateUtils.NoteCategory.WOMENHEALTH.getCateName())
                || template.getCategory().equals(TemplateUtils.NoteCategory.FEVER.getCateName())) {

            return template.getFormate();

        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.VITAL.getCateName())) {
            return String.format(template.getFormate(), "", "", "");
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.DIABETIC.getCateName())) {
            return String.format(template.getFormate(), "", "", "", "", "");
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.IMMUNIZATION.getCateName())) {
            return String.format(template.getFormate(), "", "", "", "");
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.INSURANCE.getCateName())) {
            return String.format(template.getFormate(), "", "", "", "", "", "", "");
        } else {
            return htmlString;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        initEditor();
        initToolbar();
    }

    @Override
    public void onClick(View view) {
        // txtEndDateError acts as back and txtNote acts as save, matching the listeners set in
        // initToolbar.
        switch (view.getId()) {
            case R.id.txtEndDateError:
                finish();
                break;
            case R.id.txtNote:
                // Stored and edited HTML are compared as exact strings, so an edit undone back to
                // the same text counts as unchanged. The screen closes only after a write.
                if (!template.getFormate().equals(currentHtml)) {
                    database.setNonFixedTemplateFormateById(currentHtml, template);
                    finish();
                } else {
                    Toast.makeText(TemplatePreviewActivity.this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper opened in initEditor is closed here.
        if (database != null)
            database.close();
    }
}
