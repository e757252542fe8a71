/*
 * Shows a stored template's HTML in a rich-text editor, supports bold, underline and italic, and
 * saves the edited HTML back through DatabaseHelper. onCreate runs initEditor before initToolbar
 * because initEditor loads the template and creates fontHelper, and initToolbar reads both. Each
 * editor change rewrites formatString, and the save action compares it with the stored format to
 * decide whether to write. In preview mode the save action is hidden and the disable-text button
 * stays clickable; realmHelper is closed on destroy.
 */
package app.resources4;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.db.migration.DatabaseHelper;
import app.clinic.data.NonFixedFormat;
import app.font3.FontLoader;
import app.common.HtmlTemplates;

import com.selmerex.mrpatient.R;

import jp.wasabeef.richeditor.RichEditor;

public class TemplatePreviewActivity extends Activity implements View.OnClickListener {

    public FontLoader fontHelper;
    public ImageButton headerImageButton, headerRemoveImage, footerImageView, footerRemoveImage;
    public NonFixedFormat template;
    public Button footerImageButton, footerRemoveButton, headerImageButtonView, headerRemoveButton,
            disableTextButton;
    public RichEditor editor;
    public HorizontalScrollView toolbarScroll;
    /**
     * Starts as the stored format and tracks the editor's HTML after each change; the save action
     * compares it with the stored value.
     */
    public String formatString;
    public DatabaseHelper realmHelper;
    public boolean isPreview;
    public String editorHtml, selectedCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        initEditor();
        initToolbar();
    }

    private void initEditor() {
        realmHelper = new DatabaseHelper();
        selectedCategory = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview",false);
        // The "selCategory" extra must be a decimal id: "12" loads template 12, while a missing or
        // non-numeric extra makes parseInt throw NumberFormatException.
        template = realmHelper.getNonFixedTemplateFormateById(Integer.parseInt
                (selectedCategory));
        formatString = template.getFormate();
        editor = (RichEditor) findViewById(R.id.editor);
        toolbarScroll = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButtonView = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);
        // The header and footer image controls are hidden in every mode.
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        footerImageButton.setVisibility(View.GONE);
        headerImageButtonView.setVisibility(View.GONE);
        fontHelper = new FontLoader(this);
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Line breaks are normalised to "<br/>", so editor output "a<br>b" becomes
                // "a<br/>b" and equals a stored "a<br/>b".
                editorHtml = text.replace("<br>", "<br/>");
                formatString = editorHtml;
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

        editor.setPadding(10, 10, 10, 10);
        editor.setHtml(formatString);

        // In preview mode the disable-text button stays visible and clickable; otherwise it is
        // removed from the layout.
        if (isPreview) {
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }

    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView titletxt = (TextView) toolbar.findViewById(R.id.toolbar);
        TextView leftCancelTxt = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView saveTxt = (TextView) toolbar.findViewById(R.id.txtNote);
        // Both toolbar taps are routed to this activity's onClick.
        leftCancelTxt.setOnClickListener(this);
        saveTxt.setOnClickListener(this);

        // In preview only the cancel action remains.
        if (isPreview) {
            saveTxt.setVisibility(View.GONE);
        }

        titletxt.setText(template.getCategory());
        titletxt.setTypeface(fontHelper.getFont_Regular());
        leftCancelTxt.setTypeface(fontHelper.getFont_Regular());
        saveTxt.setTypeface(fontHelper.getFont_Regular());
    }

    /**
     * Fills the category's placeholders with empty strings: VITAL takes 3, IMMUNIZATION 4,
     * DIABETIC 5 and INSURANCE 7. The three health categories return the raw format, and any other
     * category returns the argument unchanged. String.format throws if a stored format has more
     * specifiers than the number passed for its category.
     */
    public String getFormatedString(String category) {
        if (template.getCategory().equals(HtmlTemplates.RecordCategory.MENHEALTH.getCateName()) || template
                .getCategory().equals(HtmlTemplates.RecordCategory.WOMENHEALTH.getCateName()) || template.getCategory().equals
                (HtmlTemplates.RecordCategory.FEVER.getCateName())) {
            return template.getFormate();
        } else if (template.getCategory().equals(HtmlTemplates.RecordCategory.VITAL.getCateName())) {
            return String.format(template.getFormate(), "", "", "");
        } else if (template.getCategory().equals(HtmlTemplates.RecordCategory.DIABETIC.getCateName())) {
            return String.format(template.getFormate(), "", "", "", "", "");
        } else if (template.getCategory().equals(HtmlTemplates.RecordCategory.IMMUNIZATION.getCateName
                ())) {
            return String.format(template.getFormate(), "", "", "", "");
        } else if (template.getCategory().equals(HtmlTemplates.RecordCategory.INSURANCE.getCateName
                ())) {
            return String.format(template.getFormate(), "", "", "", "", "", "", "");
        }
        return category;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtEndDateError:
                finish();
                break;
            case R.id.txtNote:
                // A write happens only when the editor text differs from the stored format, and
                // the screen then closes. Identical text keeps the screen open with a toast.
                if (!template.getFormate().equals(formatString)) {
                    realmHelper.setNonFixedTemplateFormateById(formatString, template);
                    finish();
                } else {
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show
                            ();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in initEditor.
        if (realmHelper != null) {
            realmHelper.close();
        }
    }
}
