/*
 * Runs a screen for writing a new free-text template: a title, a rich-text body and a parent
 * category picked from a spinner. setupViews loads the categories from DatabaseHelper into the
 * spinner, and picking an entry stores its id in selectedCategoryId. The bold, italic, underline
 * and clear buttons change the spans in the body's Spannable around the current selection, and
 * each stores the resulting HTML in htmlContent. Save turns the body into HTML, checks the title,
 * the category and the text in that order, and stores a NonFixedFormateCategory through the
 * repository. The repository is closed in onDestroy.
 */
package com.selmerex.mrpatient;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;
import app.core.UserSession;
import app.core.AppUtils;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MrDoctor_AddTemplate extends Activity implements View.OnClickListener {
    public ImageView boldButton,italicButton,underlineButton, clearFormatButton;
    /**
     * selectedCategoryId holds the chosen spinner entry's category id as text, and save treats "0"
     * like no choice; htmlContent holds the last HTML made by a formatting click or by save.
     */
    public String selectedCategoryId, htmlContent;

    public EditText titleField, templateText;
    public Spinner categorySpinner;
    public DatabaseHelper templateRepo;
    public UserSession categoryPrefs;
    public FontLoader fontManager;
    public List<NonFixedFormateCategory> templates;

    /**
     * Removes every character-style span that overlaps the selection, each one whole, so parts
     * outside the selection lose their style too. With the cursor at 5 inside a bold span covering
     * 2..8, the whole 2..8 span goes. Returns the HTML of the full text and does not call
     * CommonUtils.applyHtml, unlike the toggles.
     */
    private String clearStyles(EditText content) {
        int start = content.getSelectionStart();
        int end = content.getSelectionEnd();
        // The anchor can sit after the cursor when the user selects backwards, and setSpan rejects
        // an end before its start, so the bounds are swapped.
        if(start>end) {
            start = content.getSelectionEnd();
            end = content.getSelectionStart();
        }
        Spannable spannableText = content.getText();
        Object[] styleSpans = spannableText.getSpans(start,end, Object.class);

        for(Object span : styleSpans){
            // Spans that are not character styles, such as the selection markers the editor keeps,
            // stay in place.
            if(span instanceof CharacterStyle)
                spannableText.removeSpan(span);
        }
        return Html.toHtml(spannableText);
    }

    /**
     * If any underline span overlaps the selection, the first one found is removed whole;
     * otherwise one underline is added over exactly start..end. The HTML of the whole text is then
     * passed to CommonUtils.applyHtml with the selection bounds and returned.
     */
    private String toggleUnderline(EditText content){
        int start = content.getSelectionStart();
        int end = content.getSelectionEnd();
        if(start>end) { start = content.getSelectionEnd(); end = content.getSelectionStart(); }

        boolean exists = false;
        Spannable spannableText = content.getText();
        UnderlineSpan[] styleSpans = spannableText.getSpans(start,end, UnderlineSpan.class);
        UnderlineSpan underlineSpan = null;
        if(styleSpans.length>0){
            exists = true;
            underlineSpan = styleSpans[0];
        }

        if(exists)
            spannableText.removeSpan(underlineSpan);
        else
            spannableText.setSpan(new UnderlineSpan(),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String html = Html.toHtml(spannableText);
        CommonUtils.applyHtml(html,content,start,end);

        return html;
    }

    /**
     * Toggles bold on the selection and splits existing bold spans so only the selected part
     * changes. A selection of 4..6 inside a bold span over 0..10 removes that span and re-adds
     * bold on 0..4 and 6..10, which leaves 4..6 plain. It hands the result to
     * CommonUtils.applyHtml and returns the HTML.
     */
    private String toggleBold(EditText content) {
        int start = content.getSelectionStart();
        int  end = content.getSelectionEnd();
        if(start>end){ start = content.getSelectionEnd(); end = content.getSelectionStart(); }

        boolean exists = false;
        Spannable spannableText = content.getText();
        StyleSpan[] styleSpans = spannableText.getSpans(start,end,StyleSpan.class);
        // A StyleSpan can carry any typeface style, so only a span whose style is exactly BOLD
        // counts. A BOLD_ITALIC span is not matched. Every bold span is removed; its parts
        // outside a selection stay bold, and with only a cursor placed the whole span goes.
        for(StyleSpan span : styleSpans){
            if(Typeface.BOLD == span.getStyle()){
                exists = true;
                int spanStart = spannableText.getSpanStart(span);
                int spanEnd = spannableText.getSpanEnd(span);
                spannableText.removeSpan(span);
                if(start<end && spanStart<start)
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD),spanStart,start,0);
                if(start<end && spanEnd>end)
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD),end,spanEnd,0);
            }
        }

        // Bold is added only when no overlapping span was exactly BOLD, so the same click never
        // both removes and adds bold.
        if(!exists)
            spannableText.setSpan(new StyleSpan(Typeface.BOLD),start,end,0);

        String html = Html.toHtml(spannableText);
        CommonUtils.applyHtml(html,content,start,end);

        return html;
    }

    /**
     * Only the first span whose style is exactly ITALIC is removed, and it is removed whole with
     * no split at the selection edges. When there is none, italic is added over start..end and the
     * HTML is applied and returned as in the other toggles.
     */
    private String toggleItalic(EditText content) {
        int start = content.getSelectionStart();
        int  end = content.getSelectionEnd();
        if(start>end){ start = content.getSelectionEnd(); end = content.getSelectionStart(); }

        boolean exists = false;
        Spannable spannableText = content.getText();
        StyleSpan[] styleSpans = spannableText.getSpans(start,end,StyleSpan.class);
        StyleSpan italicSpan = null;
        for(StyleSpan span : styleSpans){
            if(Typeface.ITALIC == span.getStyle()){
                italicSpan = span;
                exists = true;
                break;
            }
        }
        if(exists)
            spannableText.removeSpan(italicSpan);
        else
            spannableText.setSpan(new StyleSpan(Typeface.ITALIC),start,end,0);

        String html = Html.toHtml(spannableText);
        CommonUtils.applyHtml(html,content,start,end);

        return html;
    }

    /**
     * Creates the repository, the session and the font loader before anything uses them.
     * setupToolbar relies on fontManager, so it must run after this method.
     */
    private void setupViews() {
        templateRepo = new DatabaseHelper();
        categoryPrefs = new UserSession();
        fontManager = new FontLoader(this);

        templateText = (EditText) findViewById(R.id.etTemplateText);
        titleField = (EditText) findViewById(R.id.etTemplateTitle);
        categorySpinner = (Spinner) findViewById(R.id.spSelectCat);

        boldButton = (ImageView) findViewById(R.id.imgBold);
        italicButton = (ImageView) findViewById(R.id.imgItalic);
        underlineButton = (ImageView) findViewById(R.id.imgUnderline);
        clearFormatButton = (ImageView) findViewById(R.id.imgTx);

        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        clearFormatButton.setOnClickListener(this);

        /**templates will available in the spinner as option to choice from**/
        templates = new ArrayList<>();
        // The repository's list replaces the empty one, and the adapter and the selection listener
        // share that same list, so a spinner position indexes the same entry in both.
        templates = templateRepo.getAllNonFixedTemplateFormate();
        TemplateCategoryAdapter adapter = new TemplateCategoryAdapter(this, templates);
        categorySpinner.setAdapter(adapter);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // An entry whose category id is 7 gives "7", which save later parses into the
                // parent category id.
                selectedCategoryId = String.valueOf(templates.get(pos).getCategoryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Until this selection triggers onItemSelected, selectedCategoryId stays null, and saving
        // before then asks for a category.
        categorySpinner.setSelection(categoryPrefs.getSelectedCategory());
    }

    /**
     * The left text closes the screen and the right text saves; both reach onClick through this
     * activity. All three texts get the regular font.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        TextView backText = (TextView) toolbar.findViewById(R.id.txtLeft);
        TextView saveTitle = (TextView) toolbar.findViewById(R.id.txtRight);

        backText.setOnClickListener(this);
        saveTitle.setOnClickListener(this);

        toolbarTitle.setTypeface(fontManager.getFont_Regular());
        backText.setTypeface(fontManager.getFont_Regular());
        saveTitle.setTypeface(fontManager.getFont_Regular());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before setupViews looks up its views, and setupViews must run
        // before setupToolbar, which needs fontManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        setupViews();
        setupToolbar();
    }

    /**
     * Shows one row per category, with the category's name, in the spinner.
     */
    public class TemplateCategoryAdapter extends BaseAdapter implements SpinnerAdapter {
        public Context context;
        public LayoutInflater inflater;
        public List<NonFixedFormateCategory> items = new ArrayList<>();

        public TemplateCategoryAdapter(Context context, List<NonFixedFormateCategory> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = inflater.inflate(R.layout.spinner_category_item, null);

            TextView txtcategory = (TextView) v.findViewById(R.id.txtcategory);

            txtcategory.setText(items.get(i).getCategory());
            return v;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from the toolbar texts and the four formatting buttons all arrive here and are
        // told apart by view id.
        switch (view.getId()){
            case R.id.txtLeft:
                finish();
                break;
            case R.id.txtRight:
                // The HTML is rebuilt from the editor at save time, so edits made after the last
                // formatting click are included.
                htmlContent = Html.toHtml(templateText.getText());
                if(titleField.getText().toString().length() > 0){
                    if(selectedCategoryId != null && !selectedCategoryId.equals("0")){
                        // The raw editor text is tested, not the generated HTML, whose wrapping
                        // is not empty for a text of spaces only.
                        if(templateText.getText().toString().trim().length() > 0){
                            // The template is stored as non-fixed, with the HTML body and the
                            // chosen category as its parent. The screen closes only when
                            // addTemplate returns true; otherwise it stays open and keeps what was
                            // typed.
                            NonFixedFormateCategory template = new NonFixedFormateCategory();
                            template.setCategoryId(templateRepo.getLastCategoryId());
                            template.setCategory(titleField.getText().toString());
                            template.setFixed(false);
                            template.setFormate(htmlContent);
                            template.setPerantCategoryId(Integer.parseInt(selectedCategoryId));

                            if(templateRepo.addTemplate(template)){
                                finish();
                            }

                        } else AppUtils.alert(MrDoctor_AddTemplate.this,"Add Template","Please enter the text for new template");
                    } else AppUtils.alert(MrDoctor_AddTemplate.this,"Invalid data","Please select category for Template.");
                } else AppUtils.alert(MrDoctor_AddTemplate.this,"Invalid data","Please provide title for Template.");
                break;
            case R.id.imgBold:
                // Each formatting click replaces htmlContent, and save recomputes it anyway.
                htmlContent = toggleBold(templateText);
                break;
            case R.id.imgItalic:
                htmlContent = toggleItalic(templateText);
                break;
            case R.id.imgUnderline:
                htmlContent = toggleUnderline(templateText);
                break;
            case R.id.imgTx:
                htmlContent = clearStyles(templateText);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after close keeps a second pass from closing the repository again.
        if (templateRepo!=null){
            templateRepo.close();
            templateRepo = null;
        }
    }
}
