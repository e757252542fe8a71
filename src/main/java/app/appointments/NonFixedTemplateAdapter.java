/*
 * Backs a list of non-fixed templates, showing each template's category in a row_nonfixed_temp
 * row. Tapping a category opens a popup menu. Its choices ask to delete the template, preview its
 * HTML text in a dialog, send the text back to an earlier screen, or open TemplatePreviewActivity.
 * Sending text back picks a local broadcast action from the name of the top back stack entry in
 * MainActivity, attaches the text as UseThisText, then presses back. Deleting removes the template
 * from the database and, on success, from the shown list.
 */
package app.appointments;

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
import com.galravik.mrpatient.dialogs.DialogClinicNote;

import app.resources5.MainActivity;
import app.resources5.TemplatePreviewActivity;
import app.appointment3.MedicationFragment;
import app.appointment3.TemplateSearchFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.NonFixedFormate;
import e.n.a.font.FontSet;
import app.notes2.AddAppointmentFragment;
import app.notes2.OtherNotesFragment;
import app.notes2.OtherNotesFragment2;
import app.util2.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class NonFixedTemplateAdapter extends BaseAdapter {

    /**
     * The shown list, taken by reference from the caller. The constructor also stores it in
     * originalTemplates, so both fields start as the same list object and a removal in
     * deleteTemplate shows through each.
     */
    public List<NonFixedFormate> templates = new ArrayList<NonFixedFormate>();
    public List<NonFixedFormate> originalTemplates = new ArrayList<NonFixedFormate>();

    /**
     * Database access used here by deleteTemplate.
     */
    public DatabaseHelper templateRepository;
    private LayoutInflater inflater;
    public Context context;

    public TemplateSearchFragment presenter;

    public FontSet fontManager;

    public AppPreferences helper;

    /**
     * Decides whether the Use this menu item and dialog button are offered.
     */
    public boolean showUseThis;


    /**
     * Holds the row views. It is stored in the row's tag so recycled rows skip the lookups.
     */
    public class ViewHolder {
        public TextView categoryText;
        public ImageView dividerImage;
    }

    public NonFixedTemplateAdapter(Context mContext, TemplateSearchFragment templateList, List<NonFixedFormate> templates, boolean useThis, DatabaseHelper templateRepository) {

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = mContext;
        this.presenter = templateList;
        this.fontManager = new FontSet(mContext);
        this.templates = templates;
        this.originalTemplates = templates;
        this.showUseThis = useThis;
        this.helper = new AppPreferences();
        this.templateRepository = templateRepository;
    }

    @Override
    public int getCount() {

        return this.templates.size();

    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the template. Code needing the template reads templates
        // directly.
        return position;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final NonFixedFormate item = this.templates.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();
            holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.dividerImage = (ImageView) convertView.findViewById(R.id.imageDivider);
            // The regular font is set only when a row is first built; a recycled row already has
            // it.
            holder.categoryText.setTypeface(this.fontManager.getFont_Regular());
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // Text and listener are set on every call, because a recycled row may have shown a
        // different template.
        holder.categoryText.setText(item.getCategory());
        // The divider is hidden in every row.
        holder.dividerImage.setVisibility(View.INVISIBLE);
        final ViewHolder finalHolder = holder;
        // A new listener on each bind captures the current item, so a tap acts on the template
        // this row now shows.
        holder.categoryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPopup(finalHolder.categoryText, String.valueOf(item.getCategoryId()), item.getCategory(), item.getFormate());
            }
        });

        return convertView;
    }

    public void openPopup(TextView anchorView, final String categoryId, final String category, final String formate) {

        // The menu is anchored on the tapped category text, and its items come from
        // subcategory_popup_menu.
        PopupMenu popup = new PopupMenu(this.context, anchorView);
        popup.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        if (showUseThis) {
            popup.getMenu().findItem(R.id.up).setVisible(true);

        } else {
            popup.getMenu().findItem(R.id.up).setVisible(false);

        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {


                // Choices are matched by title text, not id. The strDay string deletes,
                // strPracManag previews, and the literal Use this sends the text back. Any other
                // title opens TemplatePreviewActivity with isPreview and isFixed set to false.
                if (item.getTitle().equals(context.getString(R.string.strDay))) {

                    deleteTemplate(categoryId);

                } else if (item.getTitle().equals(context.getString(R.string.strPracManag))) {

                    openPreviewPopup(category, formate);

                } else if (item.getTitle().equals("Use this")) {

                    Intent i = null;

                    Log.i("bakstack frgment name ","name : "+OtherNotesFragment.class.getName());

                    // The broadcast action depends on the screen that opened the template list
                    if(getPreviousFragment().equals(OtherNotesFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateOtherText");
                    }
                    else if(getPreviousFragment().equals(DialogClinicNote.class.getName()))
                    {
                        i = new Intent("UpdateTemplateClinicText");
                    }
                    else if(getPreviousFragment().equals(AddAppointmentFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateAppoText");
                    }
                    else if(getPreviousFragment().equals(OtherNotesFragment2.class.getName()))
                    {
                        i = new Intent("UpdateTemplatePersolnalOtherText");
                    }
                    else if(getPreviousFragment().equals(MedicationFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateMedicationText");
                    }
                    else
                    {
                        // Any other top entry falls back to the same action used for
                        // DialogClinicNote.
                        i = new Intent("UpdateTemplateClinicText");
                    }
                    i.putExtra("UseThisText", formate);
                    // The broadcast stays within this app. context must be an Activity for the
                    // back press that follows.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                   ((Activity) context).onBackPressed();



                } else {
                    context.startActivity(new Intent(context, TemplatePreviewActivity.class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", false));
                }

                // Returning true marks every menu click as handled.
                return true;
            }
        });


        popup.show();//showing popup menu

    }


    /**
     * Shows the template text, rendered from HTML, in a dialog titled with the category. Cancel
     * always dismisses. Use this, added only when showUseThis is set, repeats the popup menu's
     * send-back steps.
     */
    public void openPreviewPopup(String category, final String formate) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View previewLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.template_preview_popup, null);
        RelativeLayout main = (RelativeLayout) previewLayout.findViewById(R.id.main);
        TextView textview = (TextView) previewLayout.findViewById(R.id.triangle);
        // formate is treated as HTML, so tags in the stored text are rendered rather than shown as
        // text.
        textview.setText(Html.fromHtml(formate));

        builder.setTitle(category);
        builder.setView(previewLayout);

        if (showUseThis) {


            builder.setPositiveButton("Use this", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent i = null;

                    Log.i("bakstack frgment name ","name : "+OtherNotesFragment.class.getName());

                    // This is the same action choice as in openPopup; a change to the action list
                    // has to be made in both places.
                    if(getPreviousFragment().equals(OtherNotesFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateOtherText");
                    }
                    else if(getPreviousFragment().equals(DialogClinicNote.class.getName()))
                    {
                        i = new Intent("UpdateTemplateClinicText");
                    }
                    else if(getPreviousFragment().equals(AddAppointmentFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateAppoText");
                    }
                    else if(getPreviousFragment().equals(OtherNotesFragment2.class.getName()))
                    {
                        i = new Intent("UpdateTemplatePersolnalOtherText");
                    }
                    else if(getPreviousFragment().equals(MedicationFragment.class.getName()))
                    {
                        i = new Intent("UpdateTemplateMedicationText");
                    }
                    else
                    {
                        i = new Intent("UpdateTemplateClinicText");
                    }
                    i.putExtra("UseThisText", formate);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    ((Activity) context).onBackPressed();

                }
            }).create();


        }

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create();
        // Builds and shows the dialog with whichever buttons were added above.
        builder.create().show();
    }

    /**
     * Asks for confirmation in a dialog that back presses and outside touches cannot dismiss; only
     * Yes deletes.
     */
    public void deleteTemplate(final String templateId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        String title = "Doctor Appointment";
        String message = this.context.getResources().getString(R.string.strDeleteAppointment);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Only if the database reports the delete succeeded is the template taken out of
                // the templates list and a redraw requested.
                boolean isDeleted = templateRepository.deleteNonFixedTemplateFormateById(templateId);
                if (isDeleted) {
                    // Walks backwards so a removal does not shift indexes still to check. Ids are
                    // compared as strings. For example, ids 5, 7, 5 with templateId 5 remove index
                    // 2, keep index 1 and remove index 0, leaving just 7.
                    for (int i = templates.size() - 1; i >= 0; i--) {
                        if (String.valueOf(templates.get(i).getCategoryId()).equals(templateId)) {
                            templates.remove(i);
                        }
                    }
                    // The removal happened on the list shared with the caller, so the caller's
                    // list loses the same entries.
                    notifyDataSetChanged();
                }

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create().show();


    }

    // Name of the topmost back stack entry
    public String getPreviousFragment()
    {
        // context must be a MainActivity. The back stack must hold at least one entry, since an
        // empty stack asks getBackStackEntryAt for index -1.
        FragmentManager fm = ((MainActivity)context).getSupportFragmentManager();
        FragmentManager.BackStackEntry bAttachment = fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1);
        // Callers call equals on this result, so the top entry must have been added with a name;
        // an unnamed entry returns null here.
        return bAttachment.getName();
    }

}
