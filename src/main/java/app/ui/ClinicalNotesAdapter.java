/*
 * Shows a patient's appointments as clinical-note cards in a RecyclerView, with a text filter over
 * the note contents. The constructor keeps the caller's list as visibleNotes, which holds the rows
 * actually drawn, and copies its elements into allNotes. filter and addData rebuild visibleNotes
 * from that copy and then call notifyDataSetChanged. onBindViewHolder fills each
 * ClinicalNoteViewHolder from visibleNotes, tints it by note status and attaches a horizontal
 * MediaAdapter for the note's media. A click in a holder either toggles that attachment strip, or
 * records the appointment in static fragment fields, AppConstants.fragments and the preference
 * store and then asks MainActivity to load a fragment into containerId.
 */
package app.ui;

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

import com.selmerex.mrpatient.R;

import app.resources4.MainActivity;
import app.appointment2.ClinicalNotesFragment;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.PersonalInfoFragment2;
import app.appointment2.VisitDetailFragment;
import app.clinic.data.Appointment;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import shared.util.view.layout.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClinicalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Container view id handed to PersonalInfoFragment2 and MainActivity when a visit date is
     * tapped.
     */
    public Integer containerId;
    public Context context;
    public ClinicalNotesFragment host;
    /**
     * Unfiltered source for filter; it is always its own list, so clearing visibleNotes never
     * empties it.
     */
    private ArrayList<Appointment> allNotes = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Rows currently shown; getItemCount, onBindViewHolder and the click handler all index into
     * it, so any change to it must be followed by a notify call before positions are used again.
     */
    public List<Appointment> visibleNotes = new ArrayList<>();
    public PreferenceStore prefStore;
    public FontLoader dbHelper;

    /**
     * visibleNotes ends up as the caller's list itself, while allNotes gets its own copy of the
     * elements; the clear only empties the initial empty list. A null list throws at addAll.
     */
    @SuppressLint("WrongConstant")
    public ClinicalNotesAdapter(Context context, ClinicalNotesFragment clinicalNotesFragment, Integer containerId, List<Appointment> list) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.host = clinicalNotesFragment;
        this.dbHelper = new FontLoader(context);
        this.prefStore = new PreferenceStore();
        this.containerId = containerId;

        this.visibleNotes.clear();
        this.visibleNotes = list;
        this.allNotes.addAll(list);
    }

    /**
     * Replaces the rows and the filter source with list and redraws everything. Because
     * visibleNotes may be the list handed to the constructor, that caller-owned list is emptied
     * and refilled here.
     */
    public void addData(List<Appointment> list) {
        try {
            this.allNotes.clear();
            this.allNotes.addAll(list);
            this.visibleNotes.clear();
            this.visibleNotes.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a case-insensitive substring test on the note text, with both sides lower-cased
     * in the default locale; for example the query "Fever" becomes "fever" and keeps a note
     * reading "High fever today". An empty query restores every appointment from allNotes. A null
     * query throws before visibleNotes is touched, because toLowerCase runs outside the try.
     */
    public void filter(String str) {
        String lowerCase = str.toLowerCase(Locale.getDefault());
        this.visibleNotes.clear();
        if (lowerCase.length() == 0) {
            this.visibleNotes.addAll(this.allNotes);
        } else {
            // If an appointment throws mid-loop, the rows matched so far stay, the rest are
            // skipped, and the list is still redrawn.
            try {
                for (Appointment appointment : this.allNotes) {
                    // Appointments without a clinical note, or whose note has no text, are skipped.
                    if (appointment.getObjClinicalNote() != null && appointment.getObjClinicalNote().getNotes() != null && appointment.getObjClinicalNote().getNotes().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                        this.visibleNotes.add(appointment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Counts only the rows left by the last filter or addData.
     */
    public int getItemCount() {
        return this.visibleNotes.size();
    }

    /**
     * The id is just the position, so it names a slot, not an appointment.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Delegates to the base default, so every row shares one view type and one layout.
     */
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    /**
     * Fills a recycled row from visibleNotes at position i. A row with no note status gets the
     * plain look: white side panel, no tag, and the attachment list detached and collapsed. A row
     * with a status gets a coloured tag and side panel, texts from the appointment and its note,
     * and a fresh MediaAdapter over the note's media.
     */
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ClinicalNoteViewHolder clinicalNoteViewHolder = (ClinicalNoteViewHolder) viewHolder;
        try {
            Appointment appointment = this.visibleNotes.get(i);
            // A missing date or reason throws below; the row's texts are cleared first and the
            // catch hides its attachments, so it never keeps another appointment's data.
            clinicalNoteViewHolder.dateButton.setText("");
            clinicalNoteViewHolder.reasonText.setText("");
            clinicalNoteViewHolder.notesText.setText("Clinical Notes not available");
            clinicalNoteViewHolder.attachmentText.setText("0 Attachment");
            // A null note, a null status or an empty status selects the plain row, which returns
            // early so no MediaAdapter is built.
            if (appointment.getObjClinicalNote() == null || appointment.getObjClinicalNote().getNote_status() == null || appointment.getObjClinicalNote().getNote_status().equals("")) {
                clinicalNoteViewHolder.memberView.setBackgroundResource(0);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.color.white);
                clinicalNoteViewHolder.attachmentAdapter = null;
                clinicalNoteViewHolder.attachmentList.setAdapter(null);
                // The stored date is converted from DateUtils.REALM_DATE_FORMAT to
                // MEDIUM_DATE_FORMAT text and prefixed with "Visit On".
                clinicalNoteViewHolder.dateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()));
                clinicalNoteViewHolder.reasonText.setText(appointment.getAppointment_reason().trim());
                clinicalNoteViewHolder.notesText.setText("Clinical Notes not available");
                // Unlike the status branch, this one shows any non-null note text, including empty
                // text or the literal "(null)".
                if (appointment.getObjClinicalNote() != null && appointment.getObjClinicalNote().getNotes() != null) {
                    clinicalNoteViewHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
                }
                clinicalNoteViewHolder.attachmentText.setText("0 Attachment");
                // With three media items this reads "3 Attachments"; a null media list leaves the
                // singular default.
                if (appointment.getObjClinicalNote() != null && appointment.getObjClinicalNote().getArrClinicalMedia() != null) {
                    clinicalNoteViewHolder.attachmentText.setText(appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }
                appointment.getObjClinicalNote();
                clinicalNoteViewHolder.attachmentList.setVisibility(View.GONE);
                // Zero-size layout params collapse the hidden list so it leaves no gap in the
                // card.
                clinicalNoteViewHolder.attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }

            // Tint the tag and the side panel by the note status
            char c2 = 65535;
            // The status's hashCode is compared with each case label, and each case then confirms
            // the exact, case-sensitive string with equals, so a colliding hash still ends with no
            // match. c2 starts at 65535, which none of the if tests below accept.
            switch (appointment.getObjClinicalNote().getNote_status().hashCode()) {
                case 82033:
                    if (appointment.getObjClinicalNote().getNote_status().equals("Red")) {
                        c2 = 0;
                        break;
                    }
                    break;
                case 2073722:
                    if (appointment.getObjClinicalNote().getNote_status().equals("Blue")) {
                        c2 = 1;
                        break;
                    }
                    break;
                case 69066467:
                    if (appointment.getObjClinicalNote().getNote_status().equals("Green")) {
                        c2 = 3;
                        break;
                    }
                    break;
                case -1650372460:
                    if (appointment.getObjClinicalNote().getNote_status().equals("Yellow")) {
                        c2 = 2;
                        break;
                    }
                    break;
            }
            // The mapping is Red to tag_gray1, Blue to tab_background, Yellow to tag_red and Green
            // to googleg_standard_color_18. An unrecognised status clears the tag background and
            // gives the side panel the note background colour.
            if (c2 == 0) {
                clinicalNoteViewHolder.memberView.setBackgroundResource(R.drawable.tag_gray1);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.drawable.tag_gray1);
            } else if (c2 == 1) {
                clinicalNoteViewHolder.memberView.setBackgroundResource(R.drawable.tab_background);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.drawable.tab_background);
            } else if (c2 == 2) {
                clinicalNoteViewHolder.memberView.setBackgroundResource(R.drawable.tag_red);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.drawable.tag_red);
            } else if (c2 == 3) {
                clinicalNoteViewHolder.memberView.setBackgroundResource(R.drawable.googleg_standard_color_18);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.drawable.googleg_standard_color_18);
            } else {
                clinicalNoteViewHolder.memberView.setBackgroundResource(0);
                clinicalNoteViewHolder.sideLayout.setBackgroundResource(R.color.pi_clinicalNote_bg);
            }
            clinicalNoteViewHolder.dateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()));
            clinicalNoteViewHolder.reasonText.setText(appointment.getAppointment_reason().trim());
            clinicalNoteViewHolder.notesText.setText("Clinical Notes not available");
            // A note that is null, empty or the literal "(null)" keeps the placeholder; any other
            // note is shown trimmed.
            if (!(appointment.getObjClinicalNote() == null || appointment.getObjClinicalNote().getNotes() == null || appointment.getObjClinicalNote().getNotes().equals("") || appointment.getObjClinicalNote().getNotes().equals("(null)"))) {
                clinicalNoteViewHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
            }
            clinicalNoteViewHolder.attachmentText.setText("0 Attachment");
            // The count is written only for a non-empty media list; for example, two items give "2
            // Attachments".
            if (!(appointment.getObjClinicalNote() == null || appointment.getObjClinicalNote().getArrClinicalMedia() == null || appointment.getObjClinicalNote().getArrClinicalMedia().size() <= 0)) {
                clinicalNoteViewHolder.attachmentText.setText(appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
            }
            if (appointment.getObjClinicalNote() != null || appointment.getObjClinicalNote().getArrClinicalMedia().size() <= 0) {
                clinicalNoteViewHolder.attachmentList.setVisibility(View.VISIBLE);
                clinicalNoteViewHolder.attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
            // A new MediaAdapter and a horizontal LinearLayoutManager are created on every bind of
            // a status row, so a recycled row never keeps the previous appointment's media.
            clinicalNoteViewHolder.attachmentAdapter = new MediaAdapter(appointment.getObjClinicalNote().getArrClinicalMedia(), this.context);
            clinicalNoteViewHolder.attachmentList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            clinicalNoteViewHolder.attachmentList.setAdapter(clinicalNoteViewHolder.attachmentAdapter);
            clinicalNoteViewHolder.attachmentList.setVisibility(View.VISIBLE);
            // Every bound row starts with its attachment list expanded.
            clinicalNoteViewHolder.attachmentList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            // Any exception from the appointment data or the date formatting lands here. The texts
            // may be partly filled, but the attachment list is always detached and hidden.
            e.printStackTrace();
            clinicalNoteViewHolder.attachmentList.setAdapter(null);
            clinicalNoteViewHolder.attachmentList.setVisibility(View.GONE);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row is a ClinicalNoteViewHolder over row_pi_clinicalnotes, which the unchecked
        // cast in onBindViewHolder relies on.
        return new ClinicalNoteViewHolder(CommonUtils.inflate(viewGroup, R.layout.row_pi_clinicalnotes, viewGroup, false));
    }

    /**
     * Holds the views of one note card and handles its two clickable parts: the attachment count
     * toggles the attachment strip, and the date button opens the visit.
     */
    public class ClinicalNoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button dateButton;
        public TextView reasonText;
        public TextView notesText;
        private View pagerView;
        public TextView attachmentText;
        public RecyclerView attachmentList;
        public RelativeLayout sideLayout;
        public MediaAdapter attachmentAdapter;
        public View memberView;
        private Boolean expanded = Boolean.FALSE;

        public ClinicalNoteViewHolder(View view) {
            super(view);
            this.dateButton = (Button) view.findViewById(R.id.btnAppoDate);
            this.reasonText = (TextView) view.findViewById(R.id.txtAdviceTitle);
            this.notesText = (TextView) view.findViewById(R.id.txtLeft);
            this.attachmentText = (TextView) view.findViewById(R.id.txtError);
            this.attachmentList = (RecyclerView) view.findViewById(R.id.idRecyclerViewHorizontalList);
            this.sideLayout = (RelativeLayout) view.findViewById(R.id.right_side);
            this.memberView = view.findViewById(R.id.viewmember);
            this.pagerView = view.findViewById(R.id.viewpager);
            // The pager view in the row layout is hidden for every card.
            this.pagerView.setVisibility(View.GONE);

            // Both listeners point at onClick, which tells the two sources apart by view id.
            this.attachmentText.setOnClickListener(this);
            this.dateButton.setOnClickListener(this);
        }

        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btnAppoDate) {

                // A holder that is not bound to a position ignores the tap instead of indexing
                // visibleNotes with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Appointment appointment = (Appointment) ClinicalNotesAdapter.this.visibleNotes.get(getAdapterPosition());
                // These static fields hand the chosen patient and visit to the fragments before
                // they load; VisitDetailFragment.speciality receives the patient's first and last
                // name. A null getPatientsRealm() throws here, and nothing catches it.
                PersonalInfoFragment.patientId = appointment.getPatient_id();
                VisitDetailFragment.visitDate = appointment.getAppointment_date();
                VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name() + " " + appointment.getPatientsRealm().getLast_name();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                bundle.putBoolean("fromPatientInfo", false);
                // The fragment is appended before the size is read, so the stored tag suffix
                // counts it: with two fragments already in the list, the appointment id maps to
                // the tag plus "3".
                AppConstants.fragments.add(PersonalInfoFragment2.getInstance(ClinicalNotesAdapter.this.containerId, bundle));
                // The next line requires context to be a MainActivity; any other Context makes the
                // cast throw.
                ClinicalNotesAdapter.this.prefStore.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailFragTag + AppConstants.fragments.size());
                ((MainActivity) ClinicalNotesAdapter.this.context).loadFragmentInContainerWithBundel(4, bundle, ClinicalNotesAdapter.this.containerId);


            } else if (id == R.id.txtError) {
                // A visible strip collapses to zero size with a white side panel. Otherwise it
                // expands to full width and wrap-content height with the clinical-note background.
                // Either way this replaces the status tint set during binding until the row is
                // bound again.
                if (this.attachmentList.getVisibility() == View.VISIBLE) {
                    this.attachmentList.setVisibility(View.GONE);
                    this.attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    this.sideLayout.setBackgroundResource(R.color.white);
                    return;
                }
                this.attachmentList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.attachmentList.setVisibility(View.VISIBLE);
                this.sideLayout.setBackgroundResource(R.color.pi_clinicalNote_bg);
            }
        }
    }
}
