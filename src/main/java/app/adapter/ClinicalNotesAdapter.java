/*
 * Shows one row per appointment with its clinical note, visit date, reason, status colour and
 * attachment count, and lets the user search notes and open a visit. allNotes keeps every loaded
 * appointment, while displayedNotes holds the rows on screen; filter rebuilds displayedNotes from
 * allNotes. onBindViewHolder fills each ClinicalNoteViewHolder from displayedNotes and gives it a
 * horizontal MediaAdapter for attachments. Tapping the attachment count shows or hides that list;
 * tapping the date sets shared fields on the visit screens, pushes a fragment onto a shared list
 * and asks the main activity to load the visit screen.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.ClinicalNotesFragment;
import app.appointment.PersonalInfoFragment;
import app.appointment.PersonalInfoFragment2;
import app.appointment.VisitDetailFragment;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.model.AppointmentsRealm;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter listing the clinical notes of appointments
 */
public class ClinicalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*All Variables/Objects Declaration Here*/
    public Context context;
    public ClinicalNotesFragment callback;
    public  FontLoader localStorage;

    public UserSession preferenceHelper;

    /**
     * Container view id; the date click passes it both to the fragment factory and to the
     * activity's loader.
     */
    public  Integer  containerId;
    /**
     * Full set of loaded appointments; filter always reads from here, so clearing displayedNotes
     * never loses data.
     */
    private ArrayList<AppointmentsRealm>  allNotes = new ArrayList<>();
    /**
     * Rows currently shown, read by getItemCount, onBindViewHolder and the date click; after the
     * constructor this is the caller's own list.
     */
    public List<AppointmentsRealm> displayedNotes = new ArrayList<>();

    private LayoutInflater inflater;


    @SuppressLint("WrongConstant")
    public ClinicalNotesAdapter(Context context, ClinicalNotesFragment callback, Integer containerId , List<AppointmentsRealm>  displayedNotes) {
        // The inflater kept here is not used by onCreateViewHolder, which gets its own from the
        // parent's context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        localStorage = new FontLoader(context);
        preferenceHelper = new UserSession();
        this.containerId = containerId;

        this.displayedNotes.clear();
        // The list passed in is kept by reference, not copied, so addData and filter clear and
        // refill the caller's list as well.
        this.displayedNotes = displayedNotes;
        // Keep a copy of all notes for filtering
        if (displayedNotes != null) {
            // allNotes gets a separate copy, so later filtering of displayedNotes leaves this full
            // list intact.
            allNotes.addAll(displayedNotes);
        }
    }


    /**
     * Replaces both lists with the given notes, so any earlier filter is dropped and every row
     * shows again.
     */
    public void addData(List<AppointmentsRealm> clinicNotes){
        try
        {

            this.displayedNotes.clear();

            // Fills displayedNotes before allNotes; both end up holding the same appointments in
            // the same order.
            this.displayedNotes.addAll(clinicNotes);

            allNotes.clear();
            allNotes.addAll(clinicNotes);
            notifyDataSetChanged();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }




    // Show only the notes whose text contains the given text
    public void filter(String charText) {
        // Lowercasing both the query and the note text with the default locale makes the match
        // case-insensitive, e.g. "Fever" matches a note "High FEVER at night".
        charText = charText.toLowerCase(Locale.getDefault());
        displayedNotes.clear();
        if (charText.length() == 0) {
            // An empty query restores every loaded appointment in its original order.
            displayedNotes.addAll(allNotes);
        } else {
            try
            {
                for (AppointmentsRealm appointmentsRealm : allNotes) {
                    // Appointments with no clinical note or no note text are never kept for a
                    // non-empty query.
                    if(appointmentsRealm.getObjClinicalNote() != null
                            && appointmentsRealm.getObjClinicalNote().getNotes() != null
                            && appointmentsRealm.getObjClinicalNote().getNotes().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        displayedNotes.add(appointmentsRealm);
                    }


                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // Called on every path, so the list redraws even when the filter result is empty.
        notifyDataSetChanged();
    }

    /**
     * Get number of rows
     */
    @Override
    public int getItemCount() {
        return displayedNotes.size();
    }

    /**
     * Get id of row
     */
    @Override
    public long getItemId(int i) {
        // The row id is simply its position, so ids change when the list is filtered.
        return i;
    }

    /**
     * Get view type
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Method to initialize views and bind them
     */
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderGeneral, int position) {

        ClinicalNoteViewHolder holder = (ClinicalNoteViewHolder) holderGeneral;
        try
        {
            // Rows read from displayedNotes, so positions refer to the filtered list, not to
            // allNotes.
            AppointmentsRealm appointmentsRealm = displayedNotes.get(position);
            // A missing date or reason throws below; the row's texts are cleared first and the
            // catch hides its attachments, so it never keeps another appointment's data.
            holder.appoDateButton.setText("");
            holder.reasonView.setText("");
            holder.noteView.setText("Clinical Notes not available");
            holder.mediaCountView.setText("0 Attachment");

            // A note with a non-empty status takes the coloured branch with the attachment list
            // shown; a missing note or a blank status takes the else branch, where the list is
            // hidden.
            if(appointmentsRealm.getObjClinicalNote() != null  && appointmentsRealm.getObjClinicalNote().getNote_status() != null && !appointmentsRealm.getObjClinicalNote().getNote_status().equals("") )
            {
                /*All variables/objects declaration here*/
                String strStatus = appointmentsRealm.getObjClinicalNote().getNote_status();

                // Only the four exact, case-sensitive names below set a colour. Any other status
                // gets the gray tag and the note background colour.
                switch (strStatus)
                {
                    case "Green":
                        holder.colorView.setBackgroundResource(R.drawable.green_tag);
                        holder.contentLayout.setBackgroundResource(R.drawable.green_tag);

                        break;
                    case "Yellow":
                        holder.colorView.setBackgroundResource(R.drawable.tag_yellow);
                        holder.contentLayout.setBackgroundResource(R.drawable.tag_yellow);

                        break;
                    case "Red":
                        holder.colorView.setBackgroundResource(R.drawable.tag_red);
                        holder.contentLayout.setBackgroundResource(R.drawable.tag_red);

                        break;
                    case "Blue":
                        holder.colorView.setBackgroundResource(R.drawable.tag_blue);
                        holder.contentLayout.setBackgroundResource(R.drawable.tag_blue);

                        break;
                    default:
                        holder.colorView.setBackgroundResource(R.color.gray);
                        holder.contentLayout.setBackgroundResource(R.color.pi_clinicalNote_bg);
                        break;
                }


                // The stored date string is converted from the Realm date format to the short
                // display format and prefixed with "Visit On ".
                holder.appoDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString()));
                holder.reasonView.setText(appointmentsRealm.getAppointment_reason().trim());

                holder.noteView.setText("Clinical Notes not available");
                if(appointmentsRealm.getObjClinicalNote() != null && appointmentsRealm.getObjClinicalNote().getNotes() != null )
                {
                    // An empty note or the literal text "(null)" keeps the placeholder instead of
                    // showing that value.
                    if (!appointmentsRealm.getObjClinicalNote().getNotes().equals("") && !appointmentsRealm.getObjClinicalNote().getNotes().equals("(null)"))
                    {
                        holder.noteView.setText(appointmentsRealm.getObjClinicalNote().getNotes().trim());
                    }
                }



                holder.mediaCountView.setText("0 Attachment");
                // Only a non-empty media list replaces the "0 Attachment" text; three items give
                // "3 Attachments".
                if(appointmentsRealm.getObjClinicalNote() != null && appointmentsRealm.getObjClinicalNote().getArrClinicalMedia() != null && appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() > 0 )
                {
                    holder.mediaCountView.setText(appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }



                if(appointmentsRealm.getObjClinicalNote() != null || appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() <= 0)
                {
                    holder.mediaList.setVisibility(View.VISIBLE);
                    holder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                // A new MediaAdapter is built on every bind, so a recycled row never shows the
                // previous appointment's attachments.
                holder.mediaAdapter = new MediaAdapter(appointmentsRealm.getObjClinicalNote().getArrClinicalMedia(), context);
                holder.mediaList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.mediaList.setAdapter(holder.mediaAdapter);
                holder.mediaList.setVisibility(View.VISIBLE);
                // Full width and content height make the attachment strip visible for coloured
                // notes.
                holder.mediaList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            else
            {
                // Without a status the row uses the gray tag on a white background, and the old
                // media adapter is dropped.
                holder.colorView.setBackgroundResource(R.color.gray);
                holder.contentLayout.setBackgroundResource(R.color.white);
                holder.mediaAdapter = null;
                holder.mediaList.setAdapter(null);
                holder.appoDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString()));
                holder.reasonView.setText(appointmentsRealm.getAppointment_reason().trim());

                holder.noteView.setText("Clinical Notes not available");

                if (appointmentsRealm.getObjClinicalNote() != null && appointmentsRealm.getObjClinicalNote().getNotes() != null)
                {
                    // Unlike the coloured branch, this shows the note text as it is, without
                    // checking for empty or "(null)".
                    holder.noteView.setText(appointmentsRealm.getObjClinicalNote().getNotes().trim());
                }


                holder.mediaCountView.setText("0 Attachment");

                if (appointmentsRealm.getObjClinicalNote() != null && appointmentsRealm.getObjClinicalNote().getArrClinicalMedia() != null)
                {
                    // Any non-null media list sets the count here, so an empty list reads "0
                    // Attachments".
                    holder.mediaCountView.setText(appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }

                {
                    appointmentsRealm.getObjClinicalNote();
                    // GONE plus zero size keeps the hidden strip from taking space in the row.
                    holder.mediaList.setVisibility(View.GONE);
                    holder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // If binding fails, the attachment list is emptied and hidden so the row shows none of
            // another appointment's media.
            holder.mediaList.setAdapter(null);
            holder.mediaList.setVisibility(View.GONE);
        }

    }

    /**
     * Method to create view holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent for correct layout params but does not attach; the
        // RecyclerView adds the view itself.
        return new ClinicalNoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pi_clinicalnotes, viewGroup, false));
    }


    /**
     * Holder class for a clinical note row
     */
    public class ClinicalNoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView noteView,mediaCountView, reasonView;
        public Button  appoDateButton;
        public View colorView;
        private View dividerView;

        public RecyclerView mediaList;
        public RelativeLayout contentLayout;
        public MediaAdapter mediaAdapter;

        /**
         * Declared but never read or changed in this class.
         */
        private Boolean isExpanded = false;

        public ClinicalNoteViewHolder(View view) {
            super(view);
            appoDateButton = view.findViewById(R.id.btnAppoDate);
            reasonView     = view.findViewById(R.id.txtAppoReason);
            noteView       = view.findViewById(R.id.txtNote);
            mediaCountView = view.findViewById(R.id.txtMediaCount);

            mediaList   = view.findViewById(R.id.idRecyclerViewHorizontalList);
            contentLayout = view.findViewById(R.id.rlContent);

            colorView = view.findViewById(R.id.vwColor);
            dividerView = view.findViewById(R.id.vwDivider);
            // The divider is hidden once at creation, since binding never touches it.
            dividerView.setVisibility(View.GONE);

            // Both the attachment count and the date button route their taps to onClick below.
            mediaCountView.setOnClickListener(this);
            appoDateButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txtMediaCount:
                    // The toggle also swaps the row background: hiding gives white and showing
                    // gives the note background, replacing any status colour until the row is
                    // bound again.
                    if (mediaList.getVisibility() == View.VISIBLE)
                    {
                        mediaList.setVisibility(View.GONE);
                        mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        contentLayout.setBackgroundResource(R.color.white);
                    }
                    else
                    {
                        mediaList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mediaList.setVisibility(View.VISIBLE);
                        contentLayout.setBackgroundResource(R.color.pi_clinicalNote_bg);
                    }
                    break;

                case R.id.btnAppoDate:

                       /* Move to visit detail screen*/
                    int position = getAdapterPosition();
                    // NO_POSITION means the row has no current adapter position, so the tap is
                    // ignored rather than reading a wrong index.
                    if (position == RecyclerView.NO_POSITION)
                        break;
                    AppointmentsRealm appointmentsRealm = (AppointmentsRealm) displayedNotes.get(position);
                    // These static fields are shared with the visit screens and must be set before
                    // the fragment is loaded.
                    PersonalInfoFragment.patientId = appointmentsRealm.getPatient_id();
                    VisitDetailFragment.visitDate = appointmentsRealm.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointmentsRealm.getAppointment_id();

                    String patientName = appointmentsRealm.getPatientsRealm().getFirst_name() + " " + appointmentsRealm.getPatientsRealm().getLast_name();
                    VisitDetailFragment.subtitle = patientName;

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,appointmentsRealm.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey,appointmentsRealm.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);

                    // The fragment is added to the shared list before the preference key is built,
                    // so the stored size counts it; e.g. with two entries already, the suffix is
                    // 3.
                    AppConstants.fragmentList.add(PersonalInfoFragment2.getInstance(containerId,bundle));

                    // Saves the appointment id under the visit-detail tag plus the list size, then
                    // the cast assumes the context is the main activity.
                    preferenceHelper.setPreString(appointmentsRealm.getAppointment_id(), AppConstants.appointmentVisitDetailFragmentTag+ AppConstants.fragmentList.size());
                    ((MrDoctor_MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                    break;
            }
        }
    }

}
