/*
 * Lists NonFixedFormat templates by category and lets the user act on one through a popup menu,
 * opened by tapping its name. The menu can delete the template after a confirmation, preview its
 * HTML text in a dialog, use it, or open TemplatePreviewActivity for it. Using a template sends a
 * local broadcast that carries the template text, then goes back. The broadcast action is chosen
 * from the name of the top back stack entry, so context must be a MainActivity with at least one
 * back stack entry. showUpItem shows or hides the menu's up item and the preview dialog's "Use
 * this" button.
 */
package app.ui;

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

import app.resources4.MainActivity;
import app.resources4.TemplatePreviewActivity;
import app.appointment2.MedicationFragment;
import app.appointment2.NonFixedTemplateFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.NonFixedFormat;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import app.notes.dialog.AddAppointmentFragment;
import app.notes.dialog.OtherNotesFragment;
import app.notes.dialog.OtherNotesFragment2;

import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.dialogs.DialogClinicNote;

import common.helpers.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends BaseAdapter {
    public List<NonFixedFormat> templates = new ArrayList();
    /**
     * The constructor sets templateCopy and templates to the same list, so the removal in
     * deleteTemplate changes both.
     */
    public List<NonFixedFormat> templateCopy = new ArrayList();
    public Context context;
    public NonFixedTemplateFragment dataSource;
    public FontLoader fonts;
    private LayoutInflater inflater;
    public DatabaseHelper repository;
    public boolean showUpItem = false;
    public PreferenceStore utils;

    /**
     * Serves as the Cancel button of the preview dialog.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        DismissClickListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    public class CategoryHolder {
        public ImageView divider;
        public TextView categoryText;
    }

    /**
     * repository is used only for deletion, and it is called on the first confirmed delete.
     */
    public TemplateListAdapter(Context context, NonFixedTemplateFragment dataSource, List<NonFixedFormat> objects, boolean showUpItem, DatabaseHelper repository) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.dataSource = dataSource;
        this.fonts = new FontLoader(context);
        this.templates = objects;
        this.templateCopy = objects;
        this.showUpItem = showUpItem;
        this.utils = new PreferenceStore();
        this.repository = repository;
    }

    public int getCount() {
        return this.templates.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // Declared final so the click listener below captures the item of this bind. A recycled
        // row gets a new listener on each bind, so a tap always acts on the item the row currently
        // shows.
        final NonFixedFormat category = (NonFixedFormat) this.templates.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new CategoryHolder();
            holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.divider = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.categoryText.setTypeface(this.fonts.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        holder.categoryText.setText(category.getCategory());
        // The divider keeps its space in the row but is never drawn.
        holder.divider.setVisibility(View.INVISIBLE);
        final CategoryHolder finalHolder = holder;
        holder.categoryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the category id as text; deleteTemplate later compares it against each
                // item's id converted the same way.
                TemplateListAdapter.this.openPopup(finalHolder.categoryText, String.valueOf(category.getCategoryId()), category.getCategory(), category.getFormate());
            }
        });
        return convertView;
    }

    public void openPopup(TextView categoryText, final String categoryId, final String category, final String formate) {
        PopupMenu popup = new PopupMenu(this.context, categoryText);
        // Only the up item is looked up here. The other items' titles decide which branch runs
        // below.
        popup.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.up);
        if (this.showUpItem) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Branches on the tapped item's title: the strDay string deletes, the strPracManag
                // string previews, "Use this" broadcasts, and any other title opens
                // TemplatePreviewActivity. Changing a title in the menu or in the strings changes
                // which branch runs.
                if (item.getTitle().equals(TemplateListAdapter.this.context.getString(R.string.strDay))) {
                    TemplateListAdapter.this.deleteTemplate(categoryId);
                } else if (item.getTitle().equals(TemplateListAdapter.this.context.getString(R.string.strPracManag))) {
                    TemplateListAdapter.this.openPreviewPopup(category, formate);
                } else if (item.getTitle().equals("Use this")) {
                    Context broadcastContext;
                    Intent intent;
                    Log.i("bakstack frgment name ", CommonUtils.newStringBuilder("name : ").append(OtherNotesFragment.class.getName()).toString());
                    // The broadcast action depends on the screen that opened the template list
                    if (TemplateListAdapter.this.getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplateOtherText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplateClinicText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplateAppoText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplatePersolnalOtherText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(MedicationFragment.class.getName())) {
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplateMedicationText");
                    } else {
                        // Any other top entry gets the same action as DialogClinicNote.
                        broadcastContext = TemplateListAdapter.this.context;
                        intent = new Intent("UpdateTemplateClinicText");
                    }
                    // Receivers get the template's raw formate text, not the rendered HTML
                    // preview.
                    intent.putExtra("UseThisText", formate);
                    // LocalBroadcastManager delivers only to receivers registered in this app's
                    // process, and only to those registered for the chosen action.
                    LocalBroadcastManager.getInstance(broadcastContext).sendBroadcast(intent);
                    ((Activity) TemplateListAdapter.this.context).onBackPressed();
                } else {
                    // The preview activity gets the category id, with isPreview and isFixed both
                    // false.
                    TemplateListAdapter.this.context.startActivity(new Intent(TemplateListAdapter.this.context, TemplatePreviewActivity.class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", false));
                }
                // Every menu item click is reported as handled.
                return true;
            }
        });
        popup.show();
    }

    // Name of the topmost back stack entry
    public String getPreviousFragment() {
        // Casts context to MainActivity, which throws for any other context, and reads index count
        // - 1. With entries A then B, the count is 2 and B is returned; an empty stack gives index
        // -1 and throws.
        FragmentManager fragmentManager = ((MainActivity) this.context).getSupportFragmentManager();
        return fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
    }

    public void openPreviewPopup(String category, final String formate) {
        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
        view = inflater.inflate(R.layout.template_preview_popup, null);
        RelativeLayout main = (RelativeLayout) view.findViewById(R.id.main);
        ((TextView) view.findViewById(R.id.triangle)).setText(Html.fromHtml(formate));
        builder.setTitle(category);
        builder.setView(view);
        // The "Use this" button exists only when showUpItem is set, in line with the popup's up
        // item.
        if (this.showUpItem) {
            builder.setPositiveButton("Use this", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    // The dialog is closed before the broadcast and the back navigation.
                    dialog.dismiss();
                    Log.i("bakstack frgment name ", "name : " + OtherNotesFragment.class.getName());
                    // Uses the same action choice as openPopup, including the same clinic
                    // fallback.
                    if (TemplateListAdapter.this.getPreviousFragment().equals(OtherNotesFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateOtherText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                        intent = new Intent("UpdateTemplateClinicText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(AddAppointmentFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateAppoText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(OtherNotesFragment2.class.getName())) {
                        intent = new Intent("UpdateTemplatePersolnalOtherText");
                    } else if (TemplateListAdapter.this.getPreviousFragment().equals(MedicationFragment.class.getName())) {
                        intent = new Intent("UpdateTemplateMedicationText");
                    } else {
                        intent = new Intent("UpdateTemplateClinicText");
                    }
                    intent.putExtra("UseThisText", formate);
                    LocalBroadcastManager.getInstance(TemplateListAdapter.this.context).sendBroadcast(intent);
                    ((Activity) TemplateListAdapter.this.context).onBackPressed();
                }
            }).create();
        }
        // Cancel is always present, and it only dismisses the dialog.
        builder.setNegativeButton("Cancel", new DismissClickListener()).create();
        // This create call builds the dialog with every button set above, and only this dialog is
        // shown.
        builder.create().show();
    }

    public void deleteTemplate(final String categoryId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
        alertDialog.setTitle("Doctor Appointment");
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so it
        // ends only through Yes or No.
        alertDialog.setMessage(this.context.getResources().getString(R.string.strDeleteAppointment)).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The row is deleted in the database and taken out of the templates list, so the
                // redraw no longer shows it.
                if (TemplateListAdapter.this.repository.deleteNonFixedTemplateFormateById(categoryId)) {
                    // The loop runs from the end, so a removal does not shift items that are not
                    // yet checked. Every item whose id matches is removed, not just the first.
                    for (int i = templates.size() - 1; i >= 0; i--) {
                        if (String.valueOf(templates.get(i).getCategoryId()).equals(categoryId)) {
                            templates.remove(i);
                        }
                    }
                    // Runs only after a successful database delete. When that call returns false,
                    // the list and the view stay as they were.
                    TemplateListAdapter.this.notifyDataSetChanged();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // No only closes the dialog, and the template stays.
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }
}
