/*
 * Lets the user write a new text template with bold, italic and underline formatting, pick a
 * parent category from a spinner, and save it through DatabaseHelper. onCreate inflates the
 * layout, then setupViews wires the editor, the formatting icons and the category spinner, and
 * applyFonts wires the toolbar's back and save labels. That order matters because applyFonts uses
 * the FontLoader that setupViews creates. Every click lands in onClick, which sends formatting
 * icons to span helpers that edit the EditText's Editable in place, and sends the save label
 * through a three-step validation before the insert. The DatabaseHelper opened in setupViews is
 * closed in onDestroy.
 */
package app.resources4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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

import com.selmerex.mrpatient.R;

import app.shared.text.util.CommonUtils;

import app.clinic.data.NonFixedFormat;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;

import java.util.ArrayList;
import java.util.List;

public class AddTemplateActivity extends Activity implements View.OnClickListener {

	public EditText templateText, titleText;
	public Spinner categorySpinner;
	public DatabaseHelper templateDao;
	/**
	 * Id of the spinner's current category, as text. It stays null until the spinner reports a
	 * selection, and save treats the value "0" as no category.
	 */
	public String selectedCategoryId;
	public List<NonFixedFormat> categories;
	/**
	 * HTML of the editor text. Each formatting click overwrites it, but save recomputes it from
	 * the editor first, so only the save-time value reaches the database.
	 */
	public String formattedText;
	public PreferenceStore userSession;
	public ImageView boldButton, italicButton, underlineButton, txButton;
	public FontLoader fontProvider;

	/**
	 * Removes whole CharacterStyle spans (bold, italic, underline and other character styling)
	 * that overlap the selection, including their parts outside it, and leaves other span kinds in
	 * place. It returns the full text as HTML and, unlike the toggles, does not call
	 * restoreHtmlSelection.
	 */
	private String clearSpans(EditText editText) {
		int s = editText.getSelectionStart();
		int e = editText.getSelectionEnd();

		// Swap s and e if backwards
		if (s > e) {
			// Three XORs swap the values without a temporary: s=7, e=3 gives s=4, then e=7, then
			// s=3. A selection dragged backwards reports start after end, and getSpans and setSpan
			// need start <= end.
			s ^= e;
			e ^= s;
			s ^= e;
		}

		Editable editable = editText.getText();
		// Asking for Object.class returns every span type that overlaps the range, so the loop
		// narrows it to character styles.
		Object[] spans = editable.getSpans(s, e, Object.class);

		int length = spans.length;
		for (int i = 0; i < length; i++) {
			if (spans[i] instanceof CharacterStyle) {
				editable.removeSpan(spans[i]);
			}
		}

		return Html.toHtml(editable);
	}

	/**
	 * Toggles underline over the selection. If any UnderlineSpan overlaps the range, only the
	 * first one getSpans returns is removed, whole. Otherwise a new one covers exactly s to e. It
	 * returns the full editor text as HTML after passing that HTML and the sorted bounds to
	 * CommonUtils.restoreHtmlSelection.
	 */
	private String toggleUnderline(EditText editText) {
        int s = editText.getSelectionStart();
        int e = editText.getSelectionEnd();

        // Swap s and e if backwards
        if (s > e) {
            s ^= e;
            e ^= s;
            s ^= e;
        }
        Editable editable = editText.getText();

        boolean doesSpanExists = false;
        UnderlineSpan[] css = editable.getSpans(s, e, UnderlineSpan.class);
        UnderlineSpan foundCss = null;
        if (css.length > 0) {
            foundCss = css[0];
            doesSpanExists = true;
        }
        if (doesSpanExists) {
            editable.removeSpan(foundCss);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from taking on the
            // underline.
            editable.setSpan(new UnderlineSpan(), s, e,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String text = Html.toHtml(editable);
        CommonUtils.restoreHtmlSelection(text, editText, s, e);

        return text;
    }

	/**
	 * Toggles bold. If any bold StyleSpan overlaps the selection, each one is removed and no new
	 * span is added. Only when none is found is a single bold span laid over s to e. Other
	 * StyleSpan styles such as italic are skipped, because only an exact Typeface.BOLD match
	 * counts.
	 */
	private String toggleBold(EditText editText) {
        int s = editText.getSelectionStart();
        int e = editText.getSelectionEnd();

        if (s > e) { // swap s and e
            s ^= e;
            e ^= s;
            s ^= e;
        }

        Editable editable = editText.getText();
        boolean doesSpanExists = false;

        StyleSpan[] ss = editable.getSpans(s, e, StyleSpan.class);
        for (StyleSpan aSS : ss) {
            // every bold span in the selection gets removed; its parts outside a selection stay
            // bold, and with only a cursor placed the whole span goes
            int spanStyle = aSS.getStyle();
            if (Typeface.BOLD == spanStyle) {
                doesSpanExists = true;
                int spanStart = editable.getSpanStart(aSS);
                int spanEnd = editable.getSpanEnd(aSS);
                editable.removeSpan(aSS);
                // Worked case: bold span 2..10 with selection 4..7. The span is removed, then 2..4
                // and 7..10 are added back, so only 4..7 loses bold.
                if (s < e && spanStart < s) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, s, 0);
                }
                if (s < e && spanEnd > e) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), e, spanEnd, 0);
                }
            }
        }

        // Reached only when no bold span overlapped, so a click on already-bold text never adds a
        // fresh span.
        if (!doesSpanExists) {
            editable.setSpan(new StyleSpan(Typeface.BOLD), s, e, 0);
        }

        String text = Html.toHtml(editable);
        CommonUtils.restoreHtmlSelection(text, editText, s, e);
        return text;
    }

	

	/**
	 * Creates the database, preference and font helpers and routes the four formatting icons to
	 * this activity's onClick. It then fills the category spinner from the DAO's non-fixed
	 * template formats.
	 */
	private void setupViews() {

		templateDao = new DatabaseHelper();
		
		userSession = new PreferenceStore();
		
		fontProvider = new FontLoader(AddTemplateActivity.this);
		
	    templateText = (EditText)findViewById(R.id.etTemplateText); 
	    
	    titleText = (EditText)findViewById(R.id.etTemplateTitle);
	    
	    categorySpinner = (Spinner)findViewById(R.id.snapMargins);
	    
	    boldButton = (ImageView)findViewById(R.id.imgBold);
	    italicButton = (ImageView)findViewById(R.id.imgItalic);
	    underlineButton = (ImageView)findViewById(R.id.imgUnderline);
	    txButton = (ImageView)findViewById(R.id.imgTx);
	    
	    boldButton.setOnClickListener(this);
	    italicButton.setOnClickListener(this);
	    underlineButton.setOnClickListener(this);
	    txButton.setOnClickListener(this);
	    
	    categories = new ArrayList<NonFixedFormat>();
	    // The DAO's list replaces the empty one. The adapter and the selection listener both index
	    // into this same list by position, so it must not be reordered after the adapter is set.
	    categories = templateDao.getAllNonFixedTemplateFormate();
		
	    CategoryAdapter categoryAdapter = new CategoryAdapter(AddTemplateActivity.this, categories);
	    categorySpinner.setAdapter(categoryAdapter);
	    // The adapter's getItem returns null and getItemId returns 0, so the category is read from
	    // the list by position rather than from the parent or id arguments.
	    categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,View view,int position, long id) {
				selectedCategoryId = String.valueOf(categories.get(position).getCategoryId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
			
	    // Restores the stored category position. selectedCategoryId is filled only once the
	    // listener above receives a selection.
	    categorySpinner.setSelection(userSession.getSelectedCategory());
		
	}
	
	/**
	 * Toggles italic the way toggleUnderline toggles underline. The first overlapping StyleSpan
	 * whose style is exactly ITALIC is removed whole; otherwise a new italic span covers s to e.
	 * Unlike toggleBold, it never splits a span around the selection.
	 */
	private String toggleItalic(EditText editText) {
        int s = editText.getSelectionStart();
        int e = editText.getSelectionEnd();

        // Swap s and e if backwards
        if (s > e) {
            s ^= e;
            e ^= s;
            s ^= e;
        }
        Editable editable = editText.getText();

        boolean doesSpanExists = false;
        StyleSpan[] ss = editable.getSpans(s, e, StyleSpan.class);
        StyleSpan foundSS = null;
        for (StyleSpan aSS : ss) {
            int spanStyle = aSS.getStyle();
            if (Typeface.ITALIC == spanStyle) {
                doesSpanExists = true;
                foundSS = aSS;
                break;
            }
        }

        if (doesSpanExists) {
            editable.removeSpan(foundSS);
        } else {
            editable.setSpan(new StyleSpan(Typeface.ITALIC), s, e, 0);
        }

        String text = Html.toHtml(editable);
        CommonUtils.restoreHtmlSelection(text, editText, s, e);

        return text;
    }
	
	
	/**
	 * Finds the back and save labels inside the toolbar, sends their clicks to onClick, and gives
	 * all three toolbar labels the regular font. fontProvider must already exist, which is why
	 * onCreate calls this after setupViews.
	 */
	private void applyFonts() {
       
		Toolbar titleBar = (Toolbar) findViewById(R.id.title_template);
		TextView toolbarTitle = (TextView) titleBar.findViewById(R.id.toolbar);
		TextView backText = (TextView) titleBar.findViewById(R.id.txtEndDateError);
		TextView saveTitle = (TextView) titleBar.findViewById(R.id.txtNote);
		 saveTitle.setOnClickListener(this);
		backText.setOnClickListener(this);
		
		toolbarTitle.setTypeface(fontProvider.getFont_Regular());
		backText.setTypeface(fontProvider.getFont_Regular());
		saveTitle.setTypeface(fontProvider.getFont_Regular());
		
	}
	

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_template);
		setupViews();
		applyFonts();
	}

	/**
	 * Spinner adapter over the category list. It keeps the caller's list reference instead of
	 * copying it, so it shows the same entries that the listener indexes.
	 */
	public class CategoryAdapter extends BaseAdapter implements SpinnerAdapter {

		public LayoutInflater inflater;
		public Context context;
		public List<NonFixedFormat> items = new ArrayList<NonFixedFormat>();

		public CategoryAdapter(Context context, List<NonFixedFormat> categoryList) {

			this.context = context;
			items = categoryList;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated on every call and the recycled view argument is overwritten,
			// so rows are never reused. BaseAdapter's drop-down view falls back to this method, so
			// open-list rows also show the category name at that position.
			view = inflater.inflate(R.layout.spinner_category_item, null);
			TextView txtYear = (TextView) view.findViewById(R.id.txt_yeardesc);
			txtYear.setText(items.get(position).getCategory());
			return view;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtEndDateError: {
			finish();
			break;
		}
		case R.id.txtNote: {
			// HTML is taken fresh from the editor here, so the save uses the current text even if
			// no formatting icon was clicked.
			formattedText = Html.toHtml(templateText.getText());
			// Checks run in this order: title, category, text. The title length is checked
			// untrimmed, so a title of only spaces passes, while the template text is trimmed
			// before its check.
			if(titleText.getText().toString().length() > 0) {
				
			if(selectedCategoryId != null && !selectedCategoryId.equals("0")) {
			if(templateText.getText().toString().trim().length() > 0) {

				NonFixedFormat nonFixedFormat = new NonFixedFormat();
				// The new row takes its own id from getLastCategoryId and is linked under the
				// chosen category through the parent id. parseInt receives the text that the
				// listener built with String.valueOf from a category id.
				nonFixedFormat.setCategoryId(templateDao.getLastCategoryId());
				nonFixedFormat.setCategory(titleText.getText().toString());
				nonFixedFormat.setFixed(false);
				nonFixedFormat.setFormate(formattedText);
				nonFixedFormat.setPerantCategoryId(Integer.parseInt(selectedCategoryId));
				
				// The activity closes only when the insert reports success; on false it stays open
				// with the entered text.
				if(templateDao.addTemplate(nonFixedFormat))
					finish();
			} else {
				AppUtils.alert(AddTemplateActivity.this, "Add Template", "Please enter the text for new template");
			}
		}
		else
		{
			AppUtils.alert(AddTemplateActivity.this, "Invalid data", "Please select category for Template.");
		}
			}
			else
			{
				AppUtils.alert(AddTemplateActivity.this, "Invalid data", "Please provide title for Template.");
			}
			break;
		}
		case R.id.imgBold: {
			// Each formatting case changes the editor's spans directly; the returned HTML is only
			// cached in formattedText.
			formattedText = toggleBold(templateText);
			break;
		}
		case R.id.imgItalic: {
			formattedText = toggleItalic(templateText);
			break;
		}
		case R.id.imgUnderline: {
			formattedText = toggleUnderline(templateText);
			break;
		}
		case R.id.imgTx: {
			formattedText = clearSpans(templateText);
			break;
		}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Closes the helper opened in setupViews. Setting the field to null makes any repeated
		// call skip the close.
		if (templateDao != null) {
			templateDao.close();
			templateDao = null;
		}
	}
}
