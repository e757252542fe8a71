/*
 * Lists non-fixed templates and lets each row's title open a popup menu for deleting, previewing,
 * using or otherwise opening the template. Deleting asks for confirmation, removes the record
 * through DatabaseHelper and then drops the row from the shared list. Using a template sends its
 * formate text as a local broadcast, with the action picked from the name of the top back-stack
 * entry of MrDoctor_MainActivity, then goes back to the screen that opened the list. The context
 * must therefore be that activity, and showUseTemplate decides whether the use options appear at
 * all.
 */
package app.adapter;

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

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.MrDoctor_NonFixedTemplatePreview;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;

import app.appointment.MedicationFragment;
import app.appointment.TemplateListFragment;
import app.appointment.ui.AddAppointmentFragment;
import app.appointment.ui.OtherNotesFragment;
import app.appointment.ui.OtherNotesFragment2;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends BaseAdapter {
    public boolean showUseTemplate;
    private LayoutInflater inflater;
    public Context context;
    public DatabaseHelper templateStore;
    public TemplateListFragment controller;
    public FontLoader fontManager;
    public List<NonFixedFormateCategory> templates = new ArrayList<NonFixedFormateCategory>();
    public List<NonFixedFormateCategory> displayedTemplates = new ArrayList<NonFixedFormateCategory>();
    public UserSession helper;

    public TemplateListAdapter(Context context, TemplateListFragment categoryFragment, List<NonFixedFormateCategory> list, boolean showUseTemplate, DatabaseHelper templateStore) {
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.controller = categoryFragment;
        this.fontManager = new FontLoader(context);
        this.templates = list;
        // Both list fields point to the one list passed in, so removals in deleteTemplate change
        // the caller's list as well.
        this.displayedTemplates = list;
        this.showUseTemplate = showUseTemplate;
        this.helper = new UserSession();
        this.templateStore = templateStore;

    }

    /**
     * Asks for confirmation before deleting by id. The deleted template is taken out of the
     * adapter's list too, so its row leaves the screen at once.
     */
    public void deleteTemplate(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Doctor Appointment");


        // setCancelable(false) stops a back press or an outside tap from closing the dialog; only
        // Yes or No closes it.
        builder.setMessage(context.getResources().getString(R.string.strDeleteTemplate)).setCancelable(
                false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The list is left untouched when the store reports that the delete
                        // failed.
                        boolean delete = templateStore.deleteNonFixedTemplateFormateById(id);
                        if (delete) {
                            // Walking from the end lets remove(i) run without skipping the element
                            // that shifts into slot i; every row whose id matches is removed, not
                            // only the first.
                            for (int i = templates.size() - 1; i >= 0; i--) {
                                // Ids are compared as strings, so the category id is converted
                                // with String.valueOf to match the string passed in from
                                // openPopup.
                                if (String.valueOf(templates.get(i).getCategoryId()).equals(id)) {
                                    templates.remove(i);
                                }
                            }
                            notifyDataSetChanged();
                        }

                    }

                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the template; rows are read from templates by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public String getPreviousFragment() {
        // Returns the name given to the most recent back-stack transaction. It needs at least one
        // entry, since an empty stack gives index -1, and the cast fails unless the context is
        // MrDoctor_MainActivity.
        FragmentManager fm = ((MrDoctor_MainActivity) context).getSupportFragmentManager();
        return fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NonFixedFormateCategory rowItem = templates.get(position);
        final ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();


            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_category);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.imageDivider);

            holder.titleView.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(rowItem.getCategory());
        // INVISIBLE hides the divider but keeps its space in the row, unlike GONE.
        holder.divider.setVisibility(View.INVISIBLE);

        // The listener is rebound in each getView, so a recycled row acts on the template it
        // currently shows.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopup(holder.titleView, String.valueOf(rowItem.getCategoryId()), rowItem.getCategory(), rowItem.getFormate());
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView divider;
        public TextView titleView;

    }

    public void openPopup(final TextView textView, final String categoryId, final String title, final String
            formate) {
        PopupMenu popup = new PopupMenu(context, textView);
        popup.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        // With showUseTemplate false the use entry is hidden and only the other menu entries
        // remain.
        if (showUseTemplate) {
            popup.getMenu().findItem(R.id.use_template).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.use_template).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Entries are matched by title: strDelete, strPreview and the literal "Use this".
                // Any other entry opens MrDoctor_NonFixedTemplatePreview with isPreview false and
                // isFixed false.
                if (menuItem.getTitle().equals(context.getString(R.string.strDelete))) {
                    deleteTemplate(categoryId);


                } else if (menuItem.getTitle().equals(context.getString(R.string.strPreview))) {
                    openPreviewPopup(title, formate);
                } else if (menuItem.getTitle().equals("Use this")) {
                    Log.i("bakstack frgment name ", "name : " + OtherNotesFragment.class.getName());
                    Intent intent = null;
                    // The action names the screen expecting the text. If OtherNotesFragment opened
                    // the list, its class name is the top back-stack entry and
                    // UpdateTemplateOtherText is sent. An unmatched name falls back to
                    // UpdateTemplateClinicText, the same action as for DialogClinicNote.
                    // getPreviousFragment is called again for each test.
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


                    intent.putExtra("UseThisText", formate);
                    // After the text is broadcast, onBackPressed leaves the template list and
                    // returns to the screen that asked for it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    ((Activity) context).onBackPressed();
                } else {
                    context.startActivity(new Intent(context, MrDoctor_NonFixedTemplatePreview.class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", false));
                }
                return true;
            }
        });
        popup.show();

    }

    /**
     * Shows the template's stored HTML rendered in a dialog titled with the template name. When
     * showUseTemplate is set, a "Use this" button sends the same broadcast as the menu entry, with
     * the action chosen the same way from the back-stack name.
     */
    public void openPreviewPopup(String title, final String html) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.template_preview_popup, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.main_layout);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);

        // Html.fromHtml turns the stored markup into styled text, so tags show as formatting
        // rather than as raw text.
        tvText.setText(Html.fromHtml(html));
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(view);

        if (showUseTemplate) {
            // This button routes exactly like the popup menu's "Use this" entry, so the two action
            // lists must be kept in step when an action is added.
            alertDialogBuilder.setPositiveButton("Use this", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Intent intent = null;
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
                        intent = new Intent("UpdateTemplateClinicText");
                    }
                    intent.putExtra("UseThisText", html);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    ((Activity) context).onBackPressed();
                }
            }).create();
        }
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create();

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }


}
