/*
 * Opens one stored template's HTML format in a RichEditor for viewing or editing, using the
 * integer id passed in the "selCategory" extra. setupEditor loads the template and wires the
 * editor. It must run before setupToolbar, which reads the template's category and the FontManager
 * that setupEditor creates. Each edit replaces formatHtml, and the save action writes it back
 * through PatientDatabase only when it differs from the stored format. In preview mode the save
 * action is hidden.
 */
package app.resources6;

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

import app.data.model.NonFixedFormateCategory;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.util3.TemplateUtils;

import jp.wasabeef.richeditor.RichEditor;

public class TemplatePreviewActivity extends Activity implements View.OnClickListener {
    public RichEditor editor;
    public PatientDatabase database;
    public NonFixedFormateCategory template;
    public String selectedCategory;
    public HorizontalScrollView editorScroll;
    /**
     * formatHtml starts as the stored format and then follows the editor's latest content, and
     * editedHtml holds the same text after each change.
     */
    public String formatHtml,editedHtml;
    public ImageButton boldButton, underlineButton, italicButton, formatButton;
    public Button disableTextButton,headerImageButton, headerRemoveButton, footerImageButton, footerRemoveButton;
    public boolean isPreview;
    public FontManager fontManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        setupEditor();
        setupToolbar();
    }


    private void setupEditor() {
        database = new PatientDatabase();
        selectedCategory = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview", false);

        // The extra must be a decimal integer string. A missing or non-numeric value makes
        // parseInt throw before anything is shown.
        int catId = Integer.parseInt(selectedCategory);
        template = database.getNonFixedTemplateFormateById(catId);
        formatHtml = template.getFormate();

        editor = findViewById(R.id.editor);
        editorScroll = findViewById(R.id.hsvEditor);
        disableTextButton = findViewById(R.id.btnDisabletext);
        headerImageButton = findViewById(R.id.btn_header_image);
        headerRemoveButton = findViewById(R.id.btn_header_remove);
        footerImageButton = findViewById(R.id.btn_footer_image);
        footerRemoveButton = findViewById(R.id.btn_footer_remove);

        // The header and footer image buttons are hidden in both modes.
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);

        fontManager   = new FontManager(this);
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Every "<br>" the editor reports becomes "<br/>", so "a<br>b" is kept as
                // "a<br/>b".
                editedHtml = text.replace("<br>", "<br/>");
                formatHtml = editedHtml;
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

        editor.setPadding(10, 10, 10, 10);
        editor.setHtml(formatHtml);

        // The disable-text button is visible and clickable only in preview mode.
        if (isPreview) {
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.title_template);
        TextView titletxt = toolbar.findViewById(R.id.toolbar);
        TextView leftCancelTxt = toolbar.findViewById(R.id.txtEndDateError);
        TextView saveTxt = toolbar.findViewById(R.id.txtNote);

        leftCancelTxt.setOnClickListener(this);
        saveTxt.setOnClickListener(this);

        if (isPreview) {
            saveTxt.setVisibility(View.GONE);

        }
        titletxt.setText(template.getCategory());
        titletxt.setTypeface(fontManager.getFont_Regular());
        leftCancelTxt.setTypeface(fontManager.getFont_Regular());
        saveTxt.setTypeface(fontManager.getFont_Regular());
    }

    /**
     * Picks a display string by category. MENHEALTH, WOMENHEALTH and FEVER return the stored
     * format unchanged. VITAL, DIABETIC, IMMUNIZATION and INSURANCE pass it through String.format
     * with 3, 5, 4 and 7 empty strings, blanking each placeholder, so a VITAL format "%s/%s %s"
     * gives "/ ". Any other category returns the given text. The argument count must cover every
     * specifier in the stored format, or String.format throws MissingFormatArgumentException.
     */
    public String getFormatedString(String text) {
        String formate="";
        if (template.getCategory().equals(TemplateUtils.NoteCategory.MENHEALTH.getCateName()) ||
        template.getCategory().equals(TemplateUtils.NoteCategory.WOMENHEALTH.getCateName()) ||
        template.getCategory().equals(TemplateUtils.NoteCategory.FEVER.getCateName())) {
            formate = template.getFormate();
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.VITAL.getCateName()
        )) {
            formate = String.format(template.getFormate(), "", "", "");
        }
        else if (template.getCategory().equals(TemplateUtils.NoteCategory.DIABETIC.getCateName())) {
            formate = String.format(template.getFormate(), "", "", "","","");
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.IMMUNIZATION.getCateName()
        )) {
            formate = String.format(template.getFormate(), "", "", "","");
        } else if (template.getCategory().equals(TemplateUtils.NoteCategory.INSURANCE.getCateName()
        )) {
            formate = String.format(template.getFormate(), "", "", "","","","","");
        } else {
            formate = text;
        }
        return formate;
    }

    @Override
    public void onClick(View v) {
        // The cancel text closes without saving. The save text compares against the template's
        // stored format, so saving with no edits only shows a toast and keeps the screen open.
        switch (v.getId()) {
            case R.id.txtEndDateError:
                finish();
                break;
            case R.id.txtNote:
                if(!template.getFormate().equals(formatHtml)){
                    database.setNonFixedTemplateFormateById(formatHtml,template);
                    finish();
                } else {
                    Toast.makeText(TemplatePreviewActivity.this,"You have not changed anything.",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
        }
    }
}
