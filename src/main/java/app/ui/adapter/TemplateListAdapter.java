/*
 * Lists template categories by name for a screen hosted in MainActivity; tapping a name opens a
 * popup menu whose items are told apart by title. One item asks for confirmation, then deletes the
 * template from templateStore and from the list; another previews the HTML body in a dialog. "Use
 * this" broadcasts the body to the screen below in the back stack and goes back, and any other
 * item opens TemplatePreviewActivity. When showUpItem is set, the preview dialog offers the same
 * "Use this" path. The context is cast to Activity, and to MainActivity in getPreviousFragment, so
 * it must be one.
 */
package app.ui.adapter;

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

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.dialogs.DialogClinicNote;

import app.resources6.MainActivity;
import app.resources6.TemplatePreviewActivity;
import app.realm.migration3.PatientDatabase;
import app.data.model.NonFixedFormateCategory;
import app.fonts.FontManager;
import app.notes3.AddAppointmentFragment;
import app.notes3.OtherNotesFragment;
import app.notes3.OtherNotesFragment2;
import app.clinic.profile.MedicationFragment;
import app.clinic.profile.TemplateListFragment;
import app.util3.AppPreferences;
import app.shared.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends BaseAdapter {
    public List<NonFixedFormateCategory> categories = new ArrayList<NonFixedFormateCategory>();
    public List<NonFixedFormateCategory> allCategories = new ArrayList<NonFixedFormateCategory>();
    public TemplateListFragment host;
    private LayoutInflater inflater;
    public Context context;
    public FontManager fonts;
    public AppPreferences sessionHelper;
    public boolean showUpItem;
    public PatientDatabase templateStore;

    public TemplateListAdapter(Context context, TemplateListFragment fragmentHost,
                               List<NonFixedFormateCategory> nonFixedArrayList, boolean showUpItem,
                               PatientDatabase realmTemplateStore) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.host = fragmentHost;
        this.fonts = new FontManager(context);
        // Both lists share the caller's list, so removals in deleteTemplate also shrink
        // allCategories and the caller's list.
        this.categories = nonFixedArrayList;
        this.allCategories = nonFixedArrayList;
        // Controls both the popup's up item and the preview dialog's "Use this" button.
        this.showUpItem = showUpItem;
        this.sessionHelper = new AppPreferences();
        this.templateStore = realmTemplateStore;
    }

    /**
     * Asks for confirmation, then deletes by id. Only if the store reports success is the template
     * taken out of the categories list and the list redrawn.
     */
    public void deleteTemplate(final String categoryId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("Doctor Appointment");
        builder.setMessage(this.context.getResources().getString(R.string.strDeleteAppointment)).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (TemplateListAdapter.this.templateStore.deleteNonFixedTemplateFormateById(categoryId)) {
                    // Walks backwards so that removing an element does not shift the next one into
                    // a slot already checked; every entry with a matching id is removed. Example:
                    // ids 3, 5, 3 and id "3": j = 2 is removed, j = 1 is kept, j = 0 is removed,
                    // leaving 5.
                    for (int j = categories.size() - 1; j >= 0; j--) {
                        // Ids are compared as strings, which is how openPopup passes them.
                        if (String.valueOf(categories.get(j).getCategoryId()).equals(categoryId)) {
                            categories.remove(j);
                        }
                    }
                    TemplateListAdapter.this.notifyDataSetChanged();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    public int getCount() {
        return this.categories.size();
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public String getPreviousFragment() {
        // Reads the name of the top back-stack entry, which the "Use this" paths use to pick the
        // receiving screen. With an empty back stack, the index passed is -1.
        FragmentManager supportFragmentManager = ((MainActivity) this.context).getSupportFragmentManager();
        return supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1).getName();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        final NonFixedFormateCategory nonFixedFormateCategory = this.categories.get(i);
        final TemplateViewHolder templateViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            templateViewHolder = new TemplateViewHolder();
            templateViewHolder.categoryText = (TextView) view.findViewById(R.id.txt_bloodtype);
            templateViewHolder.divider = (ImageView) view.findViewById(R.id.imageDivider);
            templateViewHolder.categoryText.setTypeface(this.fonts.getFont_Regular());
            view.setTag(templateViewHolder);
        } else {
            templateViewHolder = (TemplateViewHolder) view.getTag();
        }
        templateViewHolder.categoryText.setText(nonFixedFormateCategory.getCategory());
        // INVISIBLE hides the divider but keeps its space in the layout.
        templateViewHolder.divider.setVisibility(View.INVISIBLE);
        // A new listener is set on each bind, so a recycled row opens the popup for its current
        // category, not the one it showed before.
        templateViewHolder.categoryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TemplateListAdapter.this.openPopup(templateViewHolder.categoryText, String.valueOf(nonFixedFormateCategory.getCategoryId()), nonFixedFormateCategory.getCategory(), nonFixedFormateCategory.getFormate());
            }
        });
        return view;
    }

    /**
     * categoryId is the category id as a string, category the display name, and formate the
     * template body.
     */
    public void openPopup(TextView textView, final String categoryId, final String category, final String formate) {
        PopupMenu popupMenu = new PopupMenu(this.context, textView);
        popupMenu.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popupMenu.getMenu());
        if (this.showUpItem) {
            popupMenu.getMenu().findItem(R.id.up).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.up).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Items are matched by their displayed title against string resources and a
                // literal, so changing a title's text changes which branch runs.
                if (menuItem.getTitle().equals(TemplateListAdapter.this.context.getString(R.string.strDay))) {
                    TemplateListAdapter.this.deleteTemplate(categoryId);
                } else if (menuItem.getTitle().equals(TemplateListAdapter.this.context.getString(R.string.strPracManag))) {
                    TemplateListAdapter.this.openPreviewPopup(category, formate);
                } else if (menuItem.getTitle().equals("Use this")) {
                    Intent intent;
                    Log.i("bakstack frgment name ", CommonUtils.newBuilder("name : ").append(OtherNotesFragment.class.getName()).toString());
                    // Each comparison calls getPreviousFragment again. The chosen action string
                    // decides which listener receives the text, and a name that matches none of
                    // them falls back to the clinic text action.
                    if (getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateOtherText");
                    } else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                        intent = new Intent("UpdateTemplateClinicText");
                    } else if (getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateAppoText");
                    } else if (getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
                        intent = new Intent("UpdateTemplatePersolnalOtherText");
                    } else if (getPreviousFragment().equals(MedicationFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateMedicationText");
                    } else {
                        intent = new Intent("UpdateTemplateClinicText");
                    }
                    // The template body travels in the UseThisText extra; the local broadcast
                    // reaches only receivers registered in this app process for the chosen action.
                    intent.putExtra("UseThisText", formate);
                    LocalBroadcastManager.getInstance(TemplateListAdapter.this.context).sendBroadcast(intent);
                    ((Activity) TemplateListAdapter.this.context).onBackPressed();
                } else {
                    // Any title not matched above opens the preview activity for this category id,
                    // with isPreview and isFixed both false.
                    TemplateListAdapter.this.context.startActivity(new Intent(TemplateListAdapter.this.context, TemplatePreviewActivity.class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", false));
                }
                // Returning true marks every click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    public void openPreviewPopup(String category, final String formate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Inflated with the Activity's own inflater, so the context must be an Activity.
        View inflate = ((Activity) this.context).getLayoutInflater().inflate(R.layout.template_preview_popup, null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.main);
        ((TextView) inflate.findViewById(R.id.triangle)).setText(Html.fromHtml(formate));
        // The dialog is titled with the category name, and the body set above is rendered from
        // HTML.
        builder.setTitle(category);
        builder.setView(inflate);
        if (this.showUpItem) {
            // The positive button is added only when showUpItem is set; its handler repeats the
            // menu's "Use this" steps.
            builder.setPositiveButton("Use this", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent;
                    dialogInterface.dismiss();
                    Log.i("bakstack frgment name ", "name : " + OtherNotesFragment.class.getName());
                    if (getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateOtherText");
                    } else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                        intent = new Intent("UpdateTemplateClinicText");
                    } else if (getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateAppoText");
                    } else if (getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
                        intent = new Intent("UpdateTemplatePersolnalOtherText");
                    } else if (getPreviousFragment().equals(MedicationFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateMedicationText");
                    } else {
                        // As in the popup menu, this path falls back to the clinic text action
                        // when the back-stack name matches none of the listed screens.
                        intent = new Intent("UpdateTemplateClinicText");
                    }
                    intent.putExtra("UseThisText", formate);
                    LocalBroadcastManager.getInstance(TemplateListAdapter.this.context).sendBroadcast(intent);
                    ((Activity) TemplateListAdapter.this.context).onBackPressed();
                }
            }).create();
        }
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create();
        // Shows a dialog built from the builder's final state, with the Cancel button and, if it
        // was added, the "Use this" button.
        builder.create().show();
    }

    public class TemplateViewHolder {
        public ImageView divider;
        public TextView categoryText;

        public TemplateViewHolder() {
        }
    }
}
