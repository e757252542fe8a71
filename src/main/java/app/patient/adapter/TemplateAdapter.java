/*
 * Lists NonFixedFormate templates in a ListView. Tapping a row's text opens a popup menu that can
 * delete the template, preview its HTML in a dialog, apply it, or open TemplatePreviewActivity for
 * it. Applying sends a LocalBroadcastManager broadcast carrying the template's formate under
 * "UseThisText", then goes back. The broadcast action is chosen from the name of the top entry on
 * MainActivity's fragment back stack. selectMode decides whether the apply choices appear at all.
 */
package app.patient.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbetec.mrpatient.dialogs.DialogClinicNote;
import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.resources.MainActivity;
import app.resources.TemplatePreviewActivity;
import app.database.DatabaseHelper;
import app.model2.NonFixedFormate;
import app.font.FontManager;
import app.fragments.MedicationFragment;
import app.fragments.TemplateSearchFragment;
import app.notes.AddAppointmentFragment;
import app.notes.OtherNotesFragment;
import app.notes.OtherNotesFragment2;
import app.util.AppPreferences;

public class TemplateAdapter extends BaseAdapter {
	private LayoutInflater				inflater;
	public Context						context;
	public TemplateSearchFragment		callback;
	public FontManager					fontProvider;
	public List<NonFixedFormate>		categories			= new ArrayList<>();
	public List<NonFixedFormate>		allCategories		= new ArrayList<>();
	public AppPreferences				helper;

	public boolean						selectMode;
	public DatabaseHelper database;

	public TemplateAdapter(Context context, TemplateSearchFragment callback, List<NonFixedFormate> categories,
						   boolean selectMode, DatabaseHelper database) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.callback = callback;
		this.fontProvider = new FontManager(context);
		this.categories = categories;
		// categories and allCategories start out as the same list object that the caller passed
		// in.
		this.allCategories = categories;
		this.selectMode = selectMode;

		helper = new AppPreferences();

		this.database = database;
	}


	/**
	 * Shows a confirmation dialog that cannot be dismissed by tapping outside it. Only the Yes
	 * button deletes, and the lists change only when deleteNonFixedTemplateFormateById reports
	 * success. Since both fields usually share one list, the second removeTemplateById finds
	 * nothing left to remove.
	 */
	public void deleteTemplate(final String id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Doctor Appointment");
		builder.setMessage(context.getResources().getString(R.string.strDeleteAppointment)).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id_) {
						dialog.dismiss();
						// The row is removed from the database and from the adapter's lists, so
						// the deleted template leaves the screen at once.
						if(database.deleteNonFixedTemplateFormateById(id)){
							removeTemplateById(categories, id);
							removeTemplateById(allCategories, id);
							notifyDataSetChanged();
						}

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();


	}
	/**
	 * Walks backwards so removing index i does not shift entries that are not yet checked. Every
	 * entry whose id matches is removed; for example, category id 7 matches the string "7".
	 */
	private void removeTemplateById(List<NonFixedFormate> list, String id) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (String.valueOf(list.get(i).getCategoryId()).equals(id)) {
				list.remove(i);
			}
		}
	}
	@Override
	public int getCount() {
		return categories.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	public class TemplateHolder{
		public TextView categoryText;
		public ImageView dividerImage;
	}

	/**
	 * Requires context to be a MainActivity; any other context makes this cast throw. Returns the
	 * name of the most recent back stack entry, which is whatever was given to addToBackStack and
	 * may be null. An empty back stack gives index -1.
	 */
	public String getPreviousFragment() {
		MainActivity my = (MainActivity) context;
		FragmentManager fragManager = my.getSupportFragmentManager();
		FragmentManager.BackStackEntry backStackEntry = fragManager.getBackStackEntryAt(fragManager.getBackStackEntryCount() - 1);

		String fragName = backStackEntry.getName();
		return fragName;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TemplateHolder holder;

		final NonFixedFormate category = categories.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
			holder = new TemplateHolder();
			holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
			holder.dividerImage = (ImageView) convertView.findViewById(R.id.imageDivider);
			holder.categoryText.setTypeface(fontProvider.getFont_Regular());
			convertView.setTag(holder);
		}else{
			holder = (TemplateHolder) convertView.getTag();
		}

		holder.categoryText.setText(category.getCategory());
		// INVISIBLE hides the divider in every row while keeping its space in the layout.
		holder.dividerImage.setVisibility(View.INVISIBLE);

		final TemplateHolder clickHolder = holder;
		// The listener is replaced on every bind, so a recycled row opens the popup for the
		// category it currently shows.
		holder.categoryText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopup(clickHolder.categoryText, String.valueOf(category.getCategoryId()), category.getCategory(),category.getFormate());
			}
		});

		return convertView;
	}

	public void openPopup(TextView anchor, final String categoryId, final String categoryName, final String formate) {
		PopupMenu popup = new PopupMenu(context, anchor);

		popup.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popup.getMenu());

		// The "up" menu item is visible only when the adapter is in selectMode.
		if(selectMode)
			popup.getMenu().findItem(R.id.up).setVisible(true);
		else
			popup.getMenu().findItem(R.id.up).setVisible(false);

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Menu items are matched by title text, not by id. The title equal to strDay
				// deletes, the title equal to strPracManag previews, and "Use this" applies the
				// template. Any other item opens TemplatePreviewActivity with the category id and
				// both flags false.
				if (item.getTitle().equals(context.getString(R.string.strDay))) {

					deleteTemplate(categoryId);

				}
				else if (item.getTitle().equals(context.getString(R.string.strPracManag))) {
					openPreviewPopup(categoryName, formate);
				}
				else if (item.getTitle().equals("Use this")) {

					Intent intent = null;
					Log.i("bakstack frgment name " , "name : " + OtherNotesFragment.class.getName());

					// Each branch calls getPreviousFragment again and compares the result with a
					// fragment class name. For example, a top entry named after OtherNotesFragment
					// sends "UpdateTemplateOtherText". Any unmatched name falls back to the clinic
					// action.
					if (getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
						intent = new Intent("UpdateTemplateOtherText");
					}else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
						intent = new Intent("UpdateTemplateClinicText");
					}else if (getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
						intent = new Intent("UpdateTemplateAppoText");
					}else if (getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
						intent = new Intent("UpdateTemplatePersolnalOtherText");
					}else if (getPreviousFragment().equals(MedicationFragment.class.getName())) {
						intent = new Intent("UpdateTemplateMedicationText");
					}else{
						intent = new Intent("UpdateTemplateClinicText");
					}
					// The broadcast is sent before going back, so a receiver on the returned-to
					// screen can pick up the template text.
					intent.putExtra("UseThisText", formate);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					((Activity)context).onBackPressed();
				}
				else {
					context.startActivity(new Intent(context, TemplatePreviewActivity.class)
							.putExtra("selCategory", categoryId)
							.putExtra("isPreview", false)
							.putExtra("isFixed", false));
				}

				// Returning true marks every click as handled, including ones that reach the final
				// else branch.
				return true;
			}

		});

		popup.show();

	}

	public void openPreviewPopup(String categoryName, final String formate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = ((Activity)context).getLayoutInflater().inflate(R.layout.template_preview_popup, null);
		RelativeLayout mainLay = (RelativeLayout) view.findViewById(R.id.main);
		TextView detailTxt = (TextView) view.findViewById(R.id.triangle);
		// The template's formate is treated as HTML markup, so tags in it are rendered rather than
		// shown as text.
		detailTxt.setText(Html.fromHtml(formate));

		builder.setTitle(categoryName);
		builder.setView(view);
		// The "Use this" button is added only in selectMode and routes the broadcast the same way
		// as the popup's "Use this" item.
		if (selectMode) {
			builder.setPositiveButton("Use this", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id_) {
					dialog.dismiss();
					Intent intent = null;

					Log.i("bakstack frgment name " , "name : " + OtherNotesFragment.class.getName());

					if (getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
						intent = new Intent("UpdateTemplateOtherText");
					}else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
						intent = new Intent("UpdateTemplateClinicText");
					}else if (getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
						intent = new Intent("UpdateTemplateAppoText");
					}else if (getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
						intent = new Intent("UpdateTemplatePersolnalOtherText");
					}else if (getPreviousFragment().equals(MedicationFragment.class.getName())) {
						intent = new Intent("UpdateTemplateMedicationText");
					}else{
						intent = new Intent("UpdateTemplateClinicText");
					}
					intent.putExtra("UseThisText", formate);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					((Activity)context).onBackPressed();
				}
			}).create();
		}
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		}).create();
		// Shows the preview dialog; the Cancel button is always present and only dismisses it.
		AlertDialog alert = builder.create();
		alert.show();

	}
}
