/*
 * Opens one stored free-form note template in a rich text editor, showing its HTML and letting the
 * user change it with bold, italic and underline tools. setupEditor loads the template by the
 * numeric id passed in the intent and keeps formattedHtml in step with every edit, and
 * setupToolbar wires cancel and save. On save, the edited HTML is written back only when it
 * differs from the stored format. In preview mode the save action is hidden. The database helper
 * opened in setupEditor is shared by loading and saving and closed in onDestroy.
 */
package app.resources5;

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

import app.clinic.model.NonFixedFormate;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.util2.HtmlTemplates;

public class TemplatePreviewActivity extends Activity implements View.OnClickListener {
    public RichEditor editor;
    public NonFixedFormate template;
    public FontSet appFonts;

    public ImageButton boldButton, italicButton, underlineButton, extraFormatButton;
    /**
     * Holds the last editor text after "<br>" tags are rewritten; formattedHtml mirrors it and is
     * what gets saved.
     */
    public String htmlContent;

    public String formattedHtml;
    
    public String selectedCategory;
    
    public DatabaseHelper localDatabase = null;
    
    public HorizontalScrollView editorScroll ;

    public Button disableTextButton ;

    public Button headerImageButton,  headerRemoveButton, footerImageButton, footerRemoveButton;
    public boolean isPreview;

    private void setupEditor() {
        
        localDatabase = new DatabaseHelper();
        // The extra must be a numeric string, since Integer.parseInt throws on a missing or
        // non-numeric value.
        selectedCategory = getIntent().getStringExtra("selCategory");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        
        template = localDatabase.getNonFixedTemplateFormateById(Integer.parseInt(selectedCategory));

        // Starts equal to the stored format, so saving without any edit is detected as no change.
        formattedHtml = template.getFormate();

        editor = (RichEditor) findViewById(R.id.editor);
        editorScroll =(HorizontalScrollView) findViewById(R.id.hsvEditor);
        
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

        
        appFonts =  new FontSet(this);

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {


                // Every "<br>" becomes "<br/>" before storing, so the saved HTML uses self-closing
                // line breaks.
                String formatText = text.replace("<br>", "<br/>");
                htmlContent = formatText;


                // Updated on each text change, so the save compare always sees the editor's latest
                // content.
                formattedHtml = htmlContent;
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
        // The editor's padding and content are set after the listeners, so the change listener is
        // already in place when the HTML loads.
        editor.setHtml(formattedHtml);
        
        // In preview the disable button stays visible and clickable; otherwise it is removed from
        // layout and made unclickable.
        if(isPreview){
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }
    }

    private void setupToolbar() {
        Toolbar title = (Toolbar) findViewById(R.id.title_template);
        TextView titletxt = (TextView) title.findViewById(R.id.toolbar);
        TextView leftCancelTxt = (TextView) title.findViewById(R.id.txtEndDateError);
        TextView saveTxt = (TextView) title.findViewById(R.id.txtNote);
        // Both toolbar texts send clicks to this activity's onClick, which tells them apart by
        // view id.
        leftCancelTxt.setOnClickListener(this);
        saveTxt.setOnClickListener(this);
        
        if(isPreview){

            saveTxt.setVisibility(View.GONE);
            
        }
        
        titletxt.setText(template.getCategory());
        titletxt.setTypeface(appFonts.getFont_Regular());
        leftCancelTxt.setTypeface(appFonts.getFont_Regular());
        saveTxt.setTypeface(appFonts.getFont_Regular());
    }

    public String getFormatedString(String text) {
        // The first three categories return the stored format untouched; the others fill every
        // placeholder with an empty string.
        if (template.getCategory().equals(HtmlTemplates.NoteCategory.MENHEALTH.getCateName())) {
            return template.getFormate();
        } else if (template.getCategory().equals(HtmlTemplates.NoteCategory.WOMENHEALTH.getCateName())) {
            return template.getFormate();
        } else if (template.getCategory().equals(HtmlTemplates.NoteCategory.FEVER.getCateName())) {
            return template.getFormate();
        } else if (template.getCategory().equals(HtmlTemplates.NoteCategory.VITAL.getCateName())) {

            // VITAL gets three empty arguments; a format with more specifiers than arguments would
            // throw MissingFormatArgumentException, while extra arguments are ignored.
            return String.format(template.getFormate(), "", "", "" );

        }else if (template.getCategory().equals(HtmlTemplates.NoteCategory.DIABETIC.getCateName())) {

            return String.format(template.getFormate(), "", "", "", "", "");

        }
        else if (template.getCategory().equals(HtmlTemplates.NoteCategory.IMMUNIZATION.getCateName())) {

            return String.format(template.getFormate(), "", "", "", "");

        } else if (template.getCategory().equals(HtmlTemplates.NoteCategory.INSURANCE.getCateName())) {

            return String.format(template.getFormate(), "", "", "", "", "", "", "");
        }

        // Categories not listed return the passed text unchanged.
        return text;

    }

    @Override
    public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.txtEndDateError) {
        finish();
    } else if (i == R.id.txtNote) {
        // Compares the stored format with the latest editor text, so an edit undone back to the
        // original counts as unchanged.
        if (this.template.getFormate().equals(this.formattedHtml)) {
            Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
        } else {
            // The new HTML is written to this template record and the screen closes; cancel closes
            // without writing.
            this.localDatabase.setNonFixedTemplateFormateById(this.formattedHtml, this.template);
            finish();
        }
    }

  }
    @Override
public void onCreate(Bundle bundle) {
super.onCreate(bundle);
setContentView(R.layout.activity_template_preview);

       
        // setupEditor must run before setupToolbar, which reads isPreview, template and appFonts
        // set there.
        setupEditor();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the helper opened in setupEditor; the null check covers a failure before it was
        // created.
        if (localDatabase != null) {
            localDatabase.close();
        }

    }
}
