/*
 * Opens a rich-text editor over one stored non-fixed note template, looked up by the integer id
 * passed in the "selCategory" intent extra. The stored format HTML is loaded into the editor. Each
 * edit is normalised and kept in formattedHtml, and tapping save writes it back through
 * DatabaseHelper only when it differs from the stored format. The "isPreview" extra hides save and
 * keeps the disable-text button visible. setupEditor must run before setupToolbar, because the
 * toolbar reads the loaded template and the font loader.
 */
package com.selmerex.mrpatient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;
import app.core.TemplateFormatter.NoteCategory;

import jp.wasabeef.richeditor.RichEditor;

public class MrDoctor_NonFixedTemplatePreview extends Activity implements View.OnClickListener {

    public RichEditor editor;
    public NonFixedFormateCategory template;
    public HorizontalScrollView editorScroll;
    public DatabaseHelper templateDb;
    public FontLoader fontHelper;
    /**
     * Holds the HTML that will be saved; it starts as the stored format and is replaced on each
     * editor text change.
     */
    public String formattedHtml;
    public String htmlText;
    public Button headerImageButton, footerImageButton, headerRemoveButton, footerRemoveButton, disableTextButton;
    public ImageButton leftImageButton, rightImageButton, extraImageButton, centerImageButton;
    public String categoryKey;
    public boolean isPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        setupEditor();
        setupToolbar();
    }

    private void setupEditor() {
        templateDb = new DatabaseHelper();
        categoryKey = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // so the caller must always pass a numeric id string.
        template = templateDb.getNonFixedTemplateFormateById(Integer.parseInt(categoryKey));

        String formatedString = template.getFormate();

        formattedHtml = formatedString;

        editor = (RichEditor) findViewById(R.id.editor);
        editorScroll = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButton = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);

        fontHelper = new FontLoader(this);

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Rewriting "<br>" as "<br/>" keeps saved line breaks in self-closing form; for
                // example "a<br>b" is stored as "a<br/>b".
                htmlText = text.replace("<br>", "<br/>");
                formattedHtml = htmlText;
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
        // The editor starts with the stored HTML unchanged, so saving without edits finds
        // formattedHtml equal to the stored format.
        editor.setHtml(formattedHtml);

        // In preview mode the disable-text button stays visible and clickable; otherwise it is
        // hidden and made unclickable.
        if (isPreview) {
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }
    }

    private void setupToolbar() {
        Toolbar navigationToBackBar = (Toolbar) findViewById(R.id.toolbar);
        TextView titletxt = (TextView) navigationToBackBar.findViewById(R.id.toolbarTitle);
        TextView leftCancelTxt = (TextView) navigationToBackBar.findViewById(R.id.txtLeft);
        TextView saveTxt = (TextView) navigationToBackBar.findViewById(R.id.txtRight);

        leftCancelTxt.setOnClickListener(this);
        saveTxt.setOnClickListener(this);

        // Preview mode removes only the save action, so cancel still closes the screen.
        if (isPreview) {
            saveTxt.setVisibility(View.GONE);
        }

        titletxt.setText(template.getCategory());
        titletxt.setTypeface(fontHelper.getFont_Regular());
        leftCancelTxt.setTypeface(fontHelper.getFont_Regular());
        saveTxt.setTypeface(fontHelper.getFont_Regular());
    }

    /**
     * Fills the stored format's placeholders with empty strings, using one count per category: 3
     * for VITAL, 5 for DIABETIC, 4 for IMMUNIZATION and 7 for INSURANCE. MENHEALTH, WOMENHEALTH
     * and FEVER return the stored format as it is, and any other category returns the argument.
     * String.format throws if the format needs more arguments than are given, and ignores any
     * extra ones.
     */
    public String getFormatedString(String formate) {
        String finalString = "";
        if (template.getCategory().equals(NoteCategory.MENHEALTH.getCateName())
                || template.getCategory().equals(NoteCategory.WOMENHEALTH.getCateName()) || template.getCategory().equals(NoteCategory.FEVER.getCateName())) {

            finalString = template.getFormate();

        } else if (template.getCategory().equals(NoteCategory.VITAL.getCateName())) {
            finalString = String.format(template.getFormate(), "", "", "");
        } else if (template.getCategory().equals(NoteCategory.DIABETIC.getCateName())) {
            finalString = String.format(template.getFormate(), "", "", "", "", "");
        } else if (template.getCategory().equals(NoteCategory.IMMUNIZATION.getCateName())) {
            finalString = String.format(template.getFormate(), "", "", "", "");
        } else if (template.getCategory().equals(NoteCategory.INSURANCE.getCateName())) {
            finalString = String.format(template.getFormate(), "", "", "", "", "", "", "");
        } else {
            finalString = formate;
        }

        return finalString;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLeft:
                finish();
                break;
            case R.id.txtRight:
                // Comparing against the stored format makes save a no-op when nothing changed: the
                // user sees a toast and the screen stays open.
                if (!template.getFormate().equals(formattedHtml)) {
                    templateDb.setNonFixedTemplateFormateById(formattedHtml, template);
                    finish();
                } else {
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (templateDb != null) {
            templateDb.close();
        }
    }
}
