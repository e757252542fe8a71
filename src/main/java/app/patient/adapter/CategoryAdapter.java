/*
 * Shows a list of NonFixedFormate entries in a ListView, one row per entry, each displaying the
 * entry's category text. Rows are built from row_nonfixed_temp and reused through a holder stored
 * as the view tag. The list passed to the constructor becomes both categories and allCategories.
 * getCount and getView read only categories.
 */
package app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.model2.NonFixedFormate;
import app.font.FontManager;
import app.fragments.TemplateSearchFragment;
import app.util.AppPreferences;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater				inflater;
	private Context						context;
	public TemplateSearchFragment		callback;
	public FontManager					fontProvider;
	public List<NonFixedFormate>		categories			= new ArrayList<>();
	public List<NonFixedFormate>		allCategories		= new ArrayList<>();
	/**
	 * Starts as an empty list; nothing here fills it.
	 */
	public List<NonFixedFormate>		categoryCache		= new ArrayList<>();
	public AppPreferences				helper;
	public boolean selectMode;
	public boolean						readOnly;
	public DatabaseHelper database;

	public CategoryAdapter(Context context, TemplateSearchFragment callback, List<NonFixedFormate> categoryList,
			boolean readOnly) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.callback = callback;
		this.fontProvider = new FontManager(context);
		// categories and allCategories end up pointing at the same list object, so an add or
		// remove through either one is also seen by getCount.
		this.categories = categoryList;
		this.allCategories = categoryList;
		this.readOnly = readOnly;
		helper = new AppPreferences();
	}
	@Override
	public int getCount() {
		return categories.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the category. Callers that need the entry must read
		// categories.get(position) themselves.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	public class CategoryHolder {
		public TextView categoryText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;

		final NonFixedFormate category = categories.get(position);

		// The first bind of a row inflates the layout and caches the TextView in a CategoryHolder
		// tag. Recycled rows then skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
			holder = new CategoryHolder();
			holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
			holder.categoryText.setTypeface(fontProvider.getFont_Regular());
			convertView.setTag(holder);
		}
		else {
			holder = (CategoryHolder) convertView.getTag();
		}

		holder.categoryText.setText(category.getCategory());
		// Applied on every bind, after the regular face set at creation, so each displayed row
		// ends up bold.
		holder.categoryText.setTypeface(fontProvider.getFont_bold());

		return convertView;
	}
}
