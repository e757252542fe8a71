/*
 * Lets the user write a text template with bold, italic and underline formatting, pick a parent
 * category from a spinner, and save the template to the patient database as HTML. onCreate builds
 * the views and the database handle in setupViews, then wires the toolbar in applyToolbarFonts,
 * which needs the font provider that setupViews creates. Every click from the four format buttons
 * and the two toolbar labels lands in onClick. Each format action edits the field's spans in place
 * and keeps the resulting HTML in formattedText. Saving derives the HTML again from the whole
 * field, checks the title, category and text, and closes the screen only when the database insert
 * succeeds.
 */
package app.resources6;

import android.app.Activity;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;

import c.b.Nullable;

import com.selmerex.mrpatient.R;

import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.util3.AppPreferences;
import app.util3.Utility;
import app.data.model.NonFixedFormateCategory;

import java.util.ArrayList;
import java.util.List;

public class AddTemplateActivity extends Activity implements View.OnClickListener {
    public FontManager fontProvider;

    /**
     * Feeds the spinner from the same list the activity holds in categories, so a spinner position
     * is also an index into that list; each row shows only the category name.
     */
    public class CategoryAdapter extends BaseAdapter implements SpinnerAdapter {
        public Context context;
        public LayoutInflater inflater;
        public List<NonFixedFormateCategory> items = new ArrayList();

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        public CategoryAdapter(Context context, List<NonFixedFormateCategory> list) {
            this.context = context;
            this.items = list;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and since BaseAdapter builds drop-down rows
            // through getView, the open list uses the same layout as the closed spinner.
            View itemView = this.inflater.inflate(R.layout.spinner_category_item, null);
            ((TextView) itemView.findViewById(R.id.txt_yeardesc)).setText(this.items.get(i).getCategory());
            return itemView;
        }
    }

    public List<NonFixedFormateCategory> categories;
    public Spinner categorySpinner;
    public ImageView clearFormatButton;
    public ImageView boldButton;
    public ImageView italicButton;
    public EditText templateTextField;
    public EditText titleField;
    public ImageView underlineButton;
    public PatientDatabase templateDb;
    /**
     * HTML of the whole template field, refreshed by each format action and recomputed in full
     * when saving.
     */
    public String formattedText;
    public AppPreferences session;
    /**
     * Id of the chosen parent category as text, set by the spinner listener; null or "0" blocks
     * saving.
     */
    public String selectedCategoryId;

    /**
     * Strips every CharacterStyle span (bold, italic, underline and the like) that overlaps the
     * selection and returns the field as HTML. A span that only partly overlaps is removed whole,
     * so with bold over 0-10 and a selection of 4-6, all ten characters lose bold. Unlike the
     * toggles, it edits the field's spans directly without re-rendering, so the selection stays
     * where it is.
     */
    private String clearFormatting(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // The selection end can sit before its start when text is selected backwards; swapping
        // keeps start <= end for getSpans and setSpan, and each toggle below repeats the same
        // step.
        if (selectionStart > selectionEnd) {
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }
        Spannable text = editText.getText();
        for (Object obj : text.getSpans(selectionStart, selectionEnd, Object.class)) {
            if (obj instanceof CharacterStyle) {
                text.removeSpan(obj);
            }
        }
        // The HTML covers the whole field, not just the selection.
        return Html.toHtml(text);
    }

    /**
     * Removes underline when any underline span touches the selection, otherwise underlines the
     * selection, and returns the resulting HTML. Only the first span reported by getSpans is
     * removed, and it goes in full: with underline over 0-10 and 3-5 selected, no underline is
     * left at all, unlike the split in toggleBold.
     */
    private String toggleUnderline(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }
        Spannable text = editText.getText();
        UnderlineSpan[] underlineSpans = text.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);
        boolean found = false;
        Object existingSpan = null;
        if (underlineSpans.length > 0) {
            found = true;
            existingSpan = underlineSpans[0];
        }
        if (found) {
            text.removeSpan(existingSpan);
        } else {
            // Exclusive at both ends, so text typed right after the selection is not underlined.
            text.setSpan(new UnderlineSpan(), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String html = Html.toHtml(text);
        // Re-render the formatted text and restore the selection
        editText.setText(Html.fromHtml(html));
        // setText replaces the field's content and its selection, so the offsets saved at the
        // start put the selection back; the old Spannable no longer belongs to the field.
        editText.setSelection(selectionStart, selectionEnd);
        return html;
    }

    /**
     * Toggles bold. If any bold span touches the selection, bold comes off the selected range
     * only; otherwise the selection is made bold. Returns the new HTML. Example: with bold over
     * 0-10 and 3-5 selected, the span is removed and bold is added back on 0-3 and 5-10, so only
     * 3-5 turns plain.
     */
    private String toggleBold(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }
        Spannable text = editText.getText();
        boolean found = false;
        // A StyleSpan carries one Typeface style: 1 is BOLD and 2 is ITALIC. Spans of the other
        // style are skipped, so bold and italic toggle independently. Every bold span is removed;
        // its parts outside a selection stay bold, and with only a cursor placed the whole span goes.
        for (StyleSpan candidate : text.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (1 == candidate.getStyle()) {
                found = true;
                int spanStart = text.getSpanStart(candidate);
                int spanEnd = text.getSpanEnd(candidate);
                text.removeSpan(candidate);
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    text.setSpan(new StyleSpan(1), spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    text.setSpan(new StyleSpan(1), selectionEnd, spanEnd, 0);
                }
            }
        }
        // The selection is made bold only when no bold span touched the range.
        if (!found) {
            text.setSpan(new StyleSpan(1), selectionStart, selectionEnd, 0);
        }
        String html = Html.toHtml(text);
        // Re-render the formatted text and restore the selection
        editText.setText(Html.fromHtml(html));
        editText.setSelection(selectionStart, selectionEnd);
        return html;
    }

    /**
     * Creates the database, preferences and font helpers, binds every view, and routes the four
     * format buttons to onClick. The categories come from getAllNonFixedTemplateFormate and are
     * shared by reference with the spinner adapter.
     */
    private void setupViews() {
        this.templateDb = new PatientDatabase();
        this.session = new AppPreferences();
        this.fontProvider = new FontManager(this);
        this.templateTextField = (EditText) findViewById(R.id.etTemplateText);
        this.titleField = (EditText) findViewById(R.id.etTemplateTitle);
        this.categorySpinner = (Spinner) findViewById(R.id.snapMargins);
        this.boldButton = (ImageView) findViewById(R.id.imgBold);
        this.italicButton = (ImageView) findViewById(R.id.imgItalic);
        this.underlineButton = (ImageView) findViewById(R.id.imgUnderline);
        this.clearFormatButton = (ImageView) findViewById(R.id.imgTx);
        this.boldButton.setOnClickListener(this);
        this.italicButton.setOnClickListener(this);
        this.underlineButton.setOnClickListener(this);
        this.clearFormatButton.setOnClickListener(this);
        this.categories = new ArrayList();
        this.categories = this.templateDb.getAllNonFixedTemplateFormate();
        this.categorySpinner.setAdapter(new CategoryAdapter(this, this.categories));
        // The listener is registered before setSelection, so the position restored from
        // preferences also reaches selectedCategoryId once the spinner reports it.
        this.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedCategoryId stays null until the spinner reports a selection. Saving
                // before then asks for a category.
                selectedCategoryId = String.valueOf(categories.get(position).getCategoryId());
            }
        });
        // The saved value is used as a spinner position, so it indexes the list loaded above.
        this.categorySpinner.setSelection(this.session.getSelectedCategory());
    }

    /**
     * Toggles italic like toggleBold but without splitting: the first italic span touching the
     * selection is removed whole. With italic over 0-10 and 3-5 selected, all of 0-10 turns
     * upright; if no italic span touches the selection, the selection becomes italic.
     */
    private String toggleItalic(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }
        Spannable text = editText.getText();
        boolean found = false;
        StyleSpan existingSpan = null;
        for (StyleSpan candidate : text.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (2 == candidate.getStyle()) {
                found = true;
                existingSpan = candidate;
                break;
            }
        }
        if (found) {
            text.removeSpan(existingSpan);
        } else {
            text.setSpan(new StyleSpan(2), selectionStart, selectionEnd, 0);
        }
        String html = Html.toHtml(text);
        // Re-render the formatted text and restore the selection
        editText.setText(Html.fromHtml(html));
        editText.setSelection(selectionStart, selectionEnd);
        return html;
    }

    /**
     * Wires the toolbar's two labels to onClick and sets the regular font on them and on the
     * title. It reads fontProvider, so it must run after setupViews has created it.
     */
    private void applyToolbarFonts() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar);
        TextView backText = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView saveTitle = (TextView) toolbar.findViewById(R.id.txtNote);
        backText.setOnClickListener(this);
        saveTitle.setOnClickListener(this);
        toolbarTitle.setTypeface(this.fontProvider.getFont_Regular());
        backText.setTypeface(this.fontProvider.getFont_Regular());
        saveTitle.setTypeface(this.fontProvider.getFont_Regular());
    }

    /**
     * Dispatches by view id: the three toggles store the returned HTML, the back label finishes,
     * and the save label validates and inserts. The clear-format id skips the switch and falls
     * through to clearFormatting below; every other id returns inside the switch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgTx) {
            String missingCategoryMessage = "Please select category for Template.";
            String invalidDataTitle = "Invalid data";
            switch (id) {
                case R.id.imgBold:
                    this.formattedText = toggleBold(this.templateTextField);
                    return;
                case R.id.imgItalic:
                    this.formattedText = toggleItalic(this.templateTextField);
                    return;
                case R.id.imgUnderline:
                    this.formattedText = toggleUnderline(this.templateTextField);
                    return;
                case R.id.txtEndDateError:
                    finish();
                    return;
                case R.id.txtNote:
                    boolean addTemplate;
                    // Recomputed from the whole field, so the saved HTML matches the current text
                    // even if no format button was pressed.
                    this.formattedText = Html.toHtml(this.templateTextField.getText());
                    // The checks run in the order title, category, text; the first failure shows
                    // an alert and keeps the screen open.
                    if (this.titleField.getText().toString().length() <= 0) {
                        Utility.alert(this, invalidDataTitle, "Please provide title for Template.");
                        return;
                    } else if (this.selectedCategoryId == null || this.selectedCategoryId.equals("0")) {
                        Utility.alert(this, invalidDataTitle, missingCategoryMessage);
                        return;
                    } else {
                        // The raw text is checked: a text of spaces only still converts to
                        // non-empty HTML markup.
                        if (this.templateTextField.getText().toString().trim().length() <= 0) {
                            Utility.alert(this, "Add Template", "Please enter the text for new template");
                            return;
                        }
                        NonFixedFormateCategory nonFixedFormateCategory = new NonFixedFormateCategory();
                        // The new record's id is what getLastCategoryId returns; the title becomes
                        // its category name and the chosen category becomes its parent.
                        nonFixedFormateCategory.setCategoryId(this.templateDb.getLastCategoryId());
                        nonFixedFormateCategory.setCategory(this.titleField.getText().toString());
                        nonFixedFormateCategory.setFixed(false);
                        nonFixedFormateCategory.setFormate(this.formattedText);
                        // selectedCategoryId was checked non-null above and was built by
                        // String.valueOf from a category id.
                        nonFixedFormateCategory.setPerantCategoryId(Integer.parseInt(this.selectedCategoryId));
                        // On a failed insert the method returns without an alert, and the screen
                        // stays open with the entered text.
                        if (this.templateDb.addTemplate(nonFixedFormateCategory)) {
                            addTemplate = true;
                        } else {
                            addTemplate = false;
                        }
                        if (addTemplate) {
                            finish();
                            return;
                        }
                        return;
                    }
                default:
                    return;
            }
        }
        // Reached only for the clear-format button.
        this.formattedText = clearFormatting(this.templateTextField);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_template);
        setupViews();
        applyToolbarFonts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PatientDatabase patientDatabase = this.templateDb;
        // Nulling the field after closing lets this null check skip a second close.
        if (patientDatabase != null) {
            patientDatabase.close();
            this.templateDb = null;
        }
    }
}
