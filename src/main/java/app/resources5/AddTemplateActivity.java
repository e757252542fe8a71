/*
 * Lets the user write a new text template with bold, italic and underline formatting, pick a
 * parent category from a spinner, and save it through DatabaseHelper. onCreate calls initViews,
 * which creates the helpers and loads the categories into CategoryAdapter, and then applyFonts,
 * which needs the FontSet created there. Each formatting button toggles spans over the current
 * selection of the template EditText and keeps the resulting HTML in templateHtml. The save action
 * rebuilds that HTML from the current text, checks title, category and text in that order, and
 * stores a NonFixedFormate; onDestroy closes the database helper.
 */
package app.resources5;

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

import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;
import app.util2.AppUtils;
import app.util2.AppPreferences;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.NonFixedFormate;
import e.n.a.font.FontSet;

import java.util.ArrayList;
import java.util.List;

public class AddTemplateActivity extends Activity implements
        View.OnClickListener {

    public EditText templateText, templateTitle;
    public Spinner categorySpinner;
    public ImageView boldButton, italicButton, underlineButton, clearFormatButton;
    /**
     * HTML of the template text after the last formatting action or save attempt.
     */
    public String templateHtml;
    public FontSet fontProvider;
    public DatabaseHelper templateDatabase;
    public AppPreferences userPreferences;
    /**
     * The same list instance is handed to CategoryAdapter, so spinner positions index straight
     * into it.
     */
    public List<NonFixedFormate> categories;
    /**
     * Category id of the current spinner choice as a string; "0" is treated as no category chosen.
     */
    public String selectedCategoryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);

        // initViews must run first, since applyFonts uses the fontProvider it creates.
        initViews();
        applyFonts();
    }

    private void applyFonts() {
        Toolbar toolbarP = (Toolbar) findViewById(R.id.title_template);

        TextView toolbarTitle = (TextView) toolbarP
                .findViewById(R.id.toolbar);
        TextView backText = (TextView) toolbarP
                .findViewById(R.id.txtEndDateError);
        TextView saveTitle = (TextView) toolbarP
                .findViewById(R.id.txtNote);

        // Back and note both route to onClick: txtEndDateError closes the screen, txtNote saves.
        backText.setOnClickListener(this);
        saveTitle.setOnClickListener(this);


        toolbarTitle.setTypeface(fontProvider.getFont_Regular());
        backText.setTypeface(fontProvider.getFont_Regular());
        saveTitle.setTypeface(fontProvider.getFont_Regular());
    }

    private void initViews() {

        templateDatabase = new DatabaseHelper();
        userPreferences = new AppPreferences();
        fontProvider = new FontSet(this);

        templateText = (EditText) findViewById(R.id.etTemplateText);
        templateTitle = (EditText) findViewById(R.id.etTemplateTitle);

        categorySpinner = (Spinner) findViewById(R.id.snapMargins);
        boldButton = (ImageView) findViewById(R.id.imgBold);
        italicButton = (ImageView) findViewById(R.id.imgItalic);
        underlineButton = (ImageView) findViewById(R.id.imgUnderline);
        clearFormatButton = (ImageView) findViewById(R.id.imgTx);

        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        clearFormatButton.setOnClickListener(this);
        categories = new ArrayList<>();
        // Replaces the empty list with the database result; the adapter below receives this exact
        // list.
        categories = templateDatabase.getAllNonFixedTemplateFormate();

        categorySpinner.setAdapter(new CategoryAdapter(this, categories));

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from categories directly because CategoryAdapter.getItem returns null.
                selectedCategoryId = String.valueOf(categories.get(position).getCategoryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        // Restores the stored spinner index; the listener above then fills selectedCategoryId once
        // the spinner reports that selection.
        categorySpinner.setSelection(userPreferences.getSelectedCategory());
    }

    /**
     * Toggles underline over the selection and pushes the resulting HTML back into the box,
     * returning that HTML.
     */
    private String toggleUnderline(EditText textBox) {
        int cursorStartPos = textBox.getSelectionStart();
        int cursorEndPos = textBox.getSelectionEnd();

        // A selection dragged backwards reports start after end; for example start 9 and end 4
        // become the range 4..9.
        if (cursorStartPos > cursorEndPos) {
            int temp = cursorStartPos;
            cursorStartPos = cursorEndPos;
            cursorEndPos = temp;
        }
        Spannable str = textBox.getText();

        // Collects every underline span that overlaps the selection.
        UnderlineSpan[] ss = str.getSpans(cursorStartPos, cursorEndPos, UnderlineSpan.class);

        boolean exists = false;
        UnderlineSpan ssc = null;

        if (ss.length > 0) {
            // Only the first overlapping span is removed, and it goes in full even if it reaches
            // beyond the selection.
            ssc = ss[0];
            exists = true;
        }

        if (exists) {
            str.removeSpan(ssc);
        } else {
            // Exclusive on both ends, so text typed at either edge of the range is not underlined.
            str.setSpan(new UnderlineSpan(), cursorStartPos, cursorEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String HtmlText = Html.toHtml(str);
        // The HTML is handed with the selection range to CommonUtils.setHtmlText to redisplay the
        // edited text.
        CommonUtils.setHtmlText(HtmlText, textBox, cursorStartPos, cursorEndPos);

        return HtmlText;
    }

    /**
     * Removes every character-level style overlapping the selection and returns the HTML; the
     * Editable is changed in place, so no setHtmlText call follows.
     */
    private String clearFormatting(EditText textBox) {
        int cursorStartPos = textBox.getSelectionStart();
        int cursorEndPos = textBox.getSelectionEnd();


        if (cursorStartPos > cursorEndPos) {
            cursorStartPos = textBox.getSelectionEnd();
            cursorEndPos = textBox.getSelectionStart();
        }
        Spannable str = textBox.getText();


        // Spans that are not CharacterStyle are left alone; a removed span goes in full even if it
        // reaches outside the selection.
        for (Object it : str.getSpans(cursorStartPos, cursorEndPos, Object.class)) {
            if (it instanceof CharacterStyle)
                str.removeSpan(it);
        }
        return Html.toHtml(str);
    }

    /**
     * Adds bold over the selection, or removes every bold StyleSpan among the overlapping style
     * spans.
     */
    private String toggleBold(EditText textBox) {
        int cursorStartPos = textBox.getSelectionStart();
        int cursorEndPos = textBox.getSelectionEnd();

        if (cursorStartPos > cursorEndPos) {
            cursorStartPos = textBox.getSelectionEnd();
            cursorEndPos = textBox.getSelectionStart();

        }
        Spannable str = textBox.getText();

        StyleSpan[] ss = str.getSpans(cursorStartPos, cursorEndPos, StyleSpan.class);

        boolean exists = false;
        for (StyleSpan it : ss) {
            // Only an exact BOLD style counts; a BOLD_ITALIC span does not match, so a new bold
            // span is added instead. Every bold span is removed; its parts outside a selection
            // stay bold.
            if (Typeface.BOLD == it.getStyle()) {
                exists = true;
                int spanStart = str.getSpanStart(it);
                int spanEnd = str.getSpanEnd(it);
                str.removeSpan(it);
                if (cursorStartPos < cursorEndPos && spanStart < cursorStartPos) {
                    str.setSpan(new StyleSpan(Typeface.BOLD), spanStart, cursorStartPos, 0);
                }
                if (cursorStartPos < cursorEndPos && spanEnd > cursorEndPos) {
                    str.setSpan(new StyleSpan(Typeface.BOLD), cursorEndPos, spanEnd, 0);
                }
            }
        }
        if (!exists) {
            str.setSpan(new StyleSpan(Typeface.BOLD), cursorStartPos, cursorEndPos, 0);
        }
        String HtmlText = Html.toHtml(str);
        CommonUtils.setHtmlText(HtmlText, textBox, cursorStartPos, cursorEndPos);

        return HtmlText;
    }

    /**
     * Mirror of toggleBold for the ITALIC style.
     */
    private String toggleItalic(EditText textBox) {
        int cursorStartPos = textBox.getSelectionStart();
        int cursorEndPos = textBox.getSelectionEnd();

        if (cursorStartPos > cursorEndPos) {
            cursorStartPos = textBox.getSelectionEnd();
            cursorEndPos = textBox.getSelectionStart();
        }
        Spannable str = textBox.getText();

        StyleSpan[] ss = str.getSpans(cursorStartPos, cursorEndPos, StyleSpan.class);

        boolean exists = false;
        StyleSpan ssc = null;
        for (StyleSpan it : ss) {
            // Exact match as in toggleBold; a BOLD_ITALIC span is not treated as italic.
            if (Typeface.ITALIC == it.getStyle()) {
                ssc = it;
                exists = true;
                break;
            }
        }
        if (exists) {
            str.removeSpan(ssc);
        } else {
            str.setSpan(new StyleSpan(Typeface.ITALIC), cursorStartPos, cursorEndPos, 0);
        }
        String HtmlText = Html.toHtml(str);
        CommonUtils.setHtmlText(HtmlText, textBox, cursorStartPos, cursorEndPos);

        return HtmlText;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgBold:
                templateHtml = toggleBold(templateText);
                break;

            case R.id.imgItalic:
                templateHtml = toggleItalic(templateText);
                break;

            case R.id.imgUnderline:
                templateHtml = toggleUnderline(templateText);
                break;

            case R.id.txtEndDateError:

                finish();

                break;
            case R.id.txtNote:
                // Rebuilt from the current text, so the save does not depend on any earlier
                // formatting action.
                templateHtml = Html.toHtml(templateText.getText());
                // Checks run title, then category, then text; the first one that fails shows its
                // alert and nothing is saved.
                if (templateTitle.getText().toString().length() > 0) {
                    if (selectedCategoryId != null && !selectedCategoryId.equals("0")) {
                        if (templateText.getText().toString().trim().length() > 0) {

                            NonFixedFormate nonFixedFormate = new NonFixedFormate();
                            // The new record's id comes from getLastCategoryId, its title becomes
                            // the category name, and the spinner choice becomes its parent id.
                            nonFixedFormate.setCategoryId(templateDatabase.getLastCategoryId());
                            nonFixedFormate.setCategory(templateTitle.getText().toString());
                            nonFixedFormate.setFixed(false);
                            nonFixedFormate.setFormate(templateHtml);
                            nonFixedFormate.setPerantCategoryId(Integer.parseInt(selectedCategoryId));

                            // The screen closes only when the insert reports success; on false it
                            // stays open without a message.
                            if (templateDatabase.addTemplate(nonFixedFormate)) {
                                finish();
                            }
                        } else {
                            AppUtils.alert(AddTemplateActivity.this, "Add Template", "Please enter the text for new template");
                        }
                    } else {
                        AppUtils.alert(AddTemplateActivity.this, "Invalid data", "Please select category for Template.");
                    }
                } else {
                    AppUtils.alert(AddTemplateActivity.this, "Invalid data", "Please provide title for Template.");
                }
                break;
            case R.id.imgTx:
                templateHtml = clearFormatting(templateText);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper once and nulls it, so a second call skips the close.
        if (templateDatabase != null) {
            templateDatabase.close();
            templateDatabase = null;
        }
    }

    /**
     * Spinner adapter over the categories list; only getCount and getView carry data.
     */
    public class CategoryAdapter extends BaseAdapter implements SpinnerAdapter {
        public Context context;
        public List<NonFixedFormate> items = new ArrayList<>();
        public LayoutInflater inflater;

        public CategoryAdapter(Context context, List<NonFixedFormate> categories) {
            this.context = context;
            this.items = categories;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null, so callers must index the list directly, as the selection listener
            // does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView; BaseAdapter also
            // uses this view for the drop-down list.
            View v = inflater.inflate(R.layout.spinner_category_item, null);
            TextView year = v.findViewById(R.id.txt_yeardesc);
            year.setText(items.get(position).getCategory());
            return v;
        }
    }


}
