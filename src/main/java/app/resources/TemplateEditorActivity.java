/*
 * Lets the user write a new template: a title, a parent category chosen from a spinner, and a body
 * styled with bold, italic, underline and clear toggles. Each toggle edits the spans over the
 * body's current selection and returns the body as HTML, kept in formattedText. Saving turns the
 * body into HTML again, checks the title, category and body, and stores a NonFixedFormate through
 * DatabaseHelper, closing the screen only when the insert succeeds. setupViews must run before
 * setupFonts, because it creates the FontManager that setupFonts reads.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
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

import app.database.DatabaseHelper;

import app.model2.NonFixedFormate;

import app.font.FontManager;

import app.util.AppPreferences;

import app.util.AppUtility;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateEditorActivity extends Activity implements View.OnClickListener {
    /**
     * Category id of the current spinner choice as a string; it is null until a choice is made,
     * and "0" also counts as no choice when saving.
     */
    public String selectedCategoryId;
    public EditText titleEdit, templateText;
    public ImageView boldButton, italicButton, underlineButton, clearFormatButton;
    /**
     * HTML of the body from the last toggle or save.
     */
    public String formattedText;
    public List<NonFixedFormate> categories;
    public Spinner categorySpinner;
    public DatabaseHelper templateDatabase;
    public AppPreferences userSession;
    public FontManager fontManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed here and cleared, so the helper is not used after the activity ends.
        if (templateDatabase != null) {
            templateDatabase.close();
            templateDatabase = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        // Must come first, because setupFonts uses fontManager, which setupViews creates.
        setupViews();
        setupFonts();
    }

    private void setupFonts() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_template);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar);
        // Back and save are toolbar text views that onClick handles by their ids.
        TextView backText = (TextView) toolbar.findViewById(R.id.txtEndDateError);
        TextView saveTitle = (TextView) toolbar.findViewById(R.id.txtNote);
        backText.setOnClickListener(this);
        saveTitle.setOnClickListener(this);
        toolbarTitle.setTypeface(fontManager.getFont_Regular());
        backText.setTypeface(fontManager.getFont_Regular());
        saveTitle.setTypeface(fontManager.getFont_Regular());

    }

    private void setupViews() {
        templateDatabase = new DatabaseHelper();
        userSession = new AppPreferences();
        fontManager = new FontManager(this);

        templateText = (EditText) findViewById(R.id.etTemplateText);
        titleEdit = (EditText) findViewById(R.id.etTemplateTitle);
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
        // The database list replaces the empty list, and the spinner adapter and the selection
        // listener both use this same list, so spinner positions line up with its indices.
        categories = templateDatabase.getAllNonFixedTemplateFormate();
        categorySpinner.setAdapter(new CategoryAdapter(this, categories));
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to that entry's category id; for example, position 2
                // gives the third entry's id.
                selectedCategoryId = String.valueOf(categories.get(position).getCategoryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the saved category position, and the listener above then sets
        // selectedCategoryId.
        categorySpinner.setSelection(userSession.getSelectedCategory());


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBold:
                formattedText = toggleBold(templateText);
                break;
            case R.id.imgItalic:
                formattedText = toggleItalic(templateText);
                break;
            case R.id.imgUnderline:
                formattedText = toggleUnderline(templateText);
                break;
            case R.id.imgTx:
                formattedText = clearStyles(templateText);
                break;
            case R.id.txtNote:
                // Converted before validation; the emptiness check below tests the raw editor
                // text, not this HTML.
                formattedText = Html.toHtml(templateText.getText());
                // The checks run in the order title, category, body, and each failure shows an
                // alert and leaves the screen open.
                if (titleEdit.getText().toString().length() <= 0) {
                    AppUtility.alert(this, "Invalid data", "Please provide title for Template.");
                    break;
                } else if (selectedCategoryId == null || selectedCategoryId.equals("0")) {
                    AppUtility.alert(this, "Invalid data", "Please select category for Template.");
                    break;
                }
                // The text is trimmed, so a body of only spaces counts as empty.
                if (templateText.getText().toString().trim().length() > 0) {
                    NonFixedFormate componentsEntity = new NonFixedFormate();
                    // The new row takes its id from getLastCategoryId, and its parent is the
                    // chosen category.
                    componentsEntity.setCategoryId(templateDatabase.getLastCategoryId());
                    componentsEntity.setCategory(titleEdit.getText().toString());
                    componentsEntity.setFixed(false);
                    componentsEntity.setFormate(formattedText);
                    componentsEntity.setPerantCategoryId(Integer.parseInt(selectedCategoryId));
                    // If the insert reports failure, the screen stays open without a message.
                    if (templateDatabase.addTemplate(componentsEntity)) {
                        finish();
                    }
                } else {
                    AppUtility.alert(this, "Add Template", "Please enter the text for new template");
                }
                break;
            case R.id.txtEndDateError:
                // Back leaves without saving.
                finish();
                break;


        }
    }


    private String toggleUnderline(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        boolean set = true;
        // A selection made backwards gives start after end; swapping makes start..end a forward
        // range, so 8 and 3 become 3..8.
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }
        Spannable str = editText.getText();
        int tCount = 0;
        UnderlineSpan tSpan = null;
        // Only the first underline span found is removed per tap; with several in the selection
        // the rest stay, and a further tap removes the next.
        UnderlineSpan[] spans = str.getSpans(start, end, UnderlineSpan.class);
        if (spans.length > 0) {
            set = false;
            tCount++;
            tSpan = spans[0];
        }
        if (set) {
            // The span is exclusive at both ends, so text typed at either edge does not extend the
            // underline.
            str.setSpan(new UnderlineSpan(), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (tCount > 0) {
            str.removeSpan(tSpan);
        }

        String result = Html.toHtml(str);
        // Reload the styled text and restore the selection.
        editText.setText(Html.fromHtml(result));
        editText.setSelection(start, end);
        return result;
    }

    /**
     * Adds bold over the selection, or removes the bold spans found there; italic spans are
     * ignored.
     */
    private String toggleBold(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        boolean set = true;
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }
        Spannable str = editText.getText();
        StyleSpan[] spans = str.getSpans(start, end, StyleSpan.class);
        // Every bold span is removed; its parts outside a selection stay bold, and with only a
        // cursor placed the whole span goes.
        for (StyleSpan span : spans) {
            if (Typeface.BOLD == span.getStyle()) {
                set = false;
                int spanStart = str.getSpanStart(span);
                int spanEnd = str.getSpanEnd(span);
                str.removeSpan(span);
                // Example: with bold over 0..10 and a selection of 3..6, the result is bold 0..3
                // and 6..10 and plain 3..6, because set is false and no new span is added.
                if (start < end && spanStart < start) {
                    str.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    str.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, 0);
                }
            }
        }
        // Reached only when no bold span overlaps, so the whole selection is made bold.
        if (set) {
            str.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    0);
        }
        String result = Html.toHtml(str);
        // Reload the styled text and restore the selection.
        editText.setText(Html.fromHtml(result));
        editText.setSelection(start, end);
        return result;
    }

    private String toggleItalic(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        boolean set = true;
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }
        Spannable str = editText.getText();
        int tCount = 0;
        StyleSpan tSpan = null;
        StyleSpan[] spans = str.getSpans(start, end, StyleSpan.class);

        // Stops at the first italic span and removes it whole, including parts outside the
        // selection: italic over 0..10 with a selection of 3..6 leaves all of 0..10 upright.
        for (StyleSpan span : spans) {
            if (Typeface.ITALIC == span.getStyle()) {
                set = false;
                tCount++;
                tSpan = span;
                break;
            }
        }
        if (set) {
            str.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
                    0);
        } else if (tCount > 0) {
            str.removeSpan(tSpan);
        }

        String result = Html.toHtml(str);
        // Reload the styled text and restore the selection.
        editText.setText(Html.fromHtml(result));
        editText.setSelection(start, end);
        return result;
    }


    private String clearStyles(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }
        Spannable str = editText.getText();

        // Every character style overlapping the selection is removed whole, bold, italic and
        // underline alike, including parts outside the selection.
        Object[] spans = str.getSpans(start, end, Object.class);
        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                str.removeSpan(span);
            }
        }
        // Unlike the toggles, this removes spans from the editor's own text in place, so the text
        // is not reloaded and the selection stays as it was.
        return Html.toHtml(str);
    }

    /**
     * Shows each category's name in the spinner; items is the list passed in, not a copy.
     */
    public class CategoryAdapter extends BaseAdapter implements SpinnerAdapter {
        public List<NonFixedFormate> items = new ArrayList<>();
        public Context context;
        public LayoutInflater inflater;

        public CategoryAdapter(Context context, List<NonFixedFormate> objects) {
            this.context = context;
            items = objects;
            inflater = (LayoutInflater.from(context));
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
            // A new row is inflated on every call, and the recycled view passed in is not reused.
            view = inflater.inflate(R.layout.spinner_category_item, null);

            TextView names = (TextView) view.findViewById(R.id.txt_yeardesc);
            names.setText(items.get(i).getCategory());
            return view;
        }
    }

}
