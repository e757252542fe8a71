/*
 * Shows one row per appointment with its visit date, its reason, its clinical note text, an
 * attachment count and a horizontal list of the note's media. The constructor and addData fill
 * both the shown list and a full copy, and filter rebuilds the shown list from that copy by note
 * text before redrawing. Binding picks the row's colours from the note status. A tap on a row's
 * date button stores that appointment's ids in static fragment fields and a preference, queues a
 * patient-info fragment and asks the hosting MainActivity to load it. A tap on the attachment
 * count shows or hides the media list.
 */
package app.appointments;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources5.MainActivity;
import app.appointment3.ClinicalNotesFragment;
import app.appointment3.PatientInfoFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.VisitDetailFragment;
import app.clinic.model.Appointment;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;

public class ClinicalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are drawn from this list. The constructor makes it the caller's own list object, so
     * addData and filter change the caller's list as well.
     */
    public List<Appointment> appointments = new ArrayList<>();
    public Context context;
    private LayoutInflater inflater;
    public ClinicalNotesFragment callback;
    /**
     * Full set that filter draws from. Only the constructor and addData refill it, so repeated
     * filtering never loses rows.
     */
    private ArrayList<Appointment> allAppointments = new ArrayList<>();

    public FontSet dbHelper;
    public AppPreferences prefs;
    /**
     * Container view id handed to PatientInfoFragment and MainActivity when a row's date is
     * tapped.
     */
    public Integer containerId;

    @SuppressLint("WrongConstant")
    public ClinicalNotesAdapter(Context context, ClinicalNotesFragment callback, Integer container, List<Appointment> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        // A FontSet and an AppPreferences are built for each adapter, and prefs is written on each
        // date tap.
        this.dbHelper = new FontSet(context);
        prefs = new AppPreferences();
        this.containerId = container;
        this.appointments.clear();
        // From here on, appointments and items are one object, while allAppointments holds its own
        // copy of the entries.
        this.appointments = items;
        allAppointments.addAll(items);
    }

    /**
     * Replaces the entries of both the shown list and the full list with those of list, then
     * redraws every row. An exception while copying is printed, and the lists stay as far as the
     * copy got.
     */
    public void addData(List<Appointment> list) {
        try {
            appointments.clear();
            appointments.addAll(list);
            allAppointments.clear();
            allAppointments.addAll(appointments);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps only the appointments whose clinical note text contains the given text
    public void filter(String charText) {
        // Both the search text and the notes are lowercased with the device locale, so "bp"
        // matches a note reading "BP normal". A null charText throws here before either list is
        // touched.
        charText = charText.toLowerCase(Locale.getDefault());
        appointments.clear();
        // Empty text restores every appointment from the full list.
        if (charText.length() == 0) {
            appointments.addAll(allAppointments);
        } else {
            try {
                for (Appointment wp : allAppointments) {
                    // An appointment with no note, or with null note text, never matches a
                    // non-empty search.
                    if (wp.getObjClinicalNote() != null && wp.getObjClinicalNote().getNotes() != null) {
                        if (wp.getObjClinicalNote().getNotes().toLowerCase(Locale.getDefault()).contains(charText)) {
                            appointments.add(wp);
                        }
                    }
                }
            } catch (Exception e) {
                // If one entry throws, the rows matched so far stay and the view is still redrawn.
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a filter the same id can stand for a different appointment.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        ClinicalNoteHolder clinicalNoteHolder = (ClinicalNoteHolder) holder;
        try {
            Appointment appointment = appointments.get(position);
            // A missing date or reason throws below; the row's texts are cleared first and the
            // catch hides its attachments, so it never keeps another appointment's data.
            clinicalNoteHolder.appoDateButton.setText("");
            clinicalNoteHolder.adviceTitle.setText("");
            clinicalNoteHolder.notesText.setText("Clinical Notes not available");
            clinicalNoteHolder.attachmentText.setText("0 Attachment");
            // This branch needs a note with a non-empty status. A missing note, or a null or empty
            // status, goes to the else branch.
            if (appointment.getObjClinicalNote()!=null && appointment.getObjClinicalNote().getNote_status() != null && !appointment.getObjClinicalNote().getNote_status().equals("")){
                // Each status picks a background for both the member view and the right side. An
                // unknown status clears the tag background and gives the right side the note
                // background colour.
                switch (appointment.getObjClinicalNote().getNote_status()) {
                    case "Red":
                        clinicalNoteHolder.memberView.setBackgroundResource(R.drawable.tag_gray1);
                        clinicalNoteHolder.rightSide.setBackgroundResource(R.drawable.tag_gray1);
                        break;
                    case "Yellow":
                        clinicalNoteHolder.memberView.setBackgroundResource(R.drawable.tag_red);
                        clinicalNoteHolder.rightSide.setBackgroundResource(R.drawable.tag_red);
                        break;
                    case "Green":
                        clinicalNoteHolder.memberView.setBackgroundResource(R.drawable.googleg_standard_color_18);
                        clinicalNoteHolder.rightSide.setBackgroundResource(R.drawable.googleg_standard_color_18);
                        break;
                    case "Blue":
                        clinicalNoteHolder.memberView.setBackgroundResource(R.drawable.tab_background);
                        clinicalNoteHolder.rightSide.setBackgroundResource(R.drawable.tab_background);
                        break;
                    default:
                        clinicalNoteHolder.memberView.setBackgroundResource(0);
                        clinicalNoteHolder.rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);
                        break;
                }
                // The stored date is reformatted from RFC 822 form to short month-day-year, and
                // "Visit On " is put before it. A null date or reason throws into the catch.
                clinicalNoteHolder.appoDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat, appointment.getAppointment_date().toString()));
                clinicalNoteHolder.adviceTitle.setText(appointment.getAppointment_reason().trim());
                clinicalNoteHolder.notesText.setText("Clinical Notes not available");
                // Note text equal to "" or "(null)" keeps the placeholder.
                if (((appointment.getObjClinicalNote() != null) && (appointment.getObjClinicalNote().getNotes() != null) && (!appointment.getObjClinicalNote().getNotes().equals("")) && (!appointment.getObjClinicalNote().getNotes().equals("(null)")))) {
                    clinicalNoteHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
                }
                clinicalNoteHolder.attachmentText.setText("0 Attachment");
                // For example, three media give "3 Attachments", while no media leave "0
                // Attachment".
                if ((appointment.getObjClinicalNote() != null) && (appointment.getObjClinicalNote().getArrClinicalMedia() != null) && (appointment.getObjClinicalNote().getArrClinicalMedia().size() > 0)) {
                    clinicalNoteHolder.attachmentText.setText(appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }
                if ((appointment.getObjClinicalNote() != null) || (appointment.getObjClinicalNote().getArrClinicalMedia().size() <= 0)) {
                    clinicalNoteHolder.attachmentList.setVisibility(View.VISIBLE);
                    clinicalNoteHolder.attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                // The note is non-null in this branch. A new MediaAdapter over its media is built
                // on every bind and shown in a full-width horizontal list.
                clinicalNoteHolder.attachmentAdapter = new MediaAdapter(appointment.getObjClinicalNote().getArrClinicalMedia(), context);
                clinicalNoteHolder.attachmentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                clinicalNoteHolder.attachmentList.setAdapter(clinicalNoteHolder.attachmentAdapter);
                clinicalNoteHolder.attachmentList.setVisibility(View.VISIBLE);
                clinicalNoteHolder.attachmentList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else {
                // Without a status the row gets no tag background and a white right side, and any
                // earlier media adapter is dropped.
                clinicalNoteHolder.memberView.setBackgroundResource(0);
                clinicalNoteHolder.rightSide.setBackgroundResource(R.color.white);
                clinicalNoteHolder.attachmentAdapter = null;
                clinicalNoteHolder.attachmentList.setAdapter(null);
                clinicalNoteHolder.appoDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat, appointment.getAppointment_date().toString()));
                clinicalNoteHolder.adviceTitle.setText(appointment.getAppointment_reason().trim());
                clinicalNoteHolder.notesText.setText("Clinical Notes not available");
                // Unlike the status branch, empty or "(null)" note text is shown as it stands.
                if (appointment.getObjClinicalNote() != null && appointment.getObjClinicalNote().getNotes() != null) {
                    clinicalNoteHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
                }
                clinicalNoteHolder.attachmentText.setText("0 Attachment");
                // Any non-null media list sets the count, so an empty one reads "0 Attachments".
                if (appointment.getObjClinicalNote() != null && appointment.getObjClinicalNote().getArrClinicalMedia() != null) {
                    clinicalNoteHolder.attachmentText.setText(appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }
                appointment.getObjClinicalNote();
                // Here the media list is hidden and sized 0 by 0, and only a tap on the attachment
                // count shows it.
                clinicalNoteHolder.attachmentList.setVisibility(View.GONE);
                clinicalNoteHolder.attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        } catch (Exception e) {
            // On failure the media list is detached and hidden, and any texts set before the throw
            // stay in the row.
            e.printStackTrace();
            clinicalNoteHolder.attachmentList.setAdapter(null);
            clinicalNoteHolder.attachmentList.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, so the RecyclerView adds it itself.
        return new ClinicalNoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pi_clinicalnotes, parent, false));
    }

    /**
     * Looks up the row's views once and handles taps on the date button and the attachment count.
     */
    public class ClinicalNoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView adviceTitle;
        public TextView notesText;
        public TextView attachmentText;
        public RecyclerView attachmentList;
        public Button appoDateButton;
        public MediaAdapter attachmentAdapter;
        public RelativeLayout rightSide;
        public View memberView;
        private View viewPager;
        private Boolean isExpanded = false;

        public ClinicalNoteHolder(View itemView) {
            super(itemView);
            appoDateButton = itemView.findViewById(R.id.btnAppoDate);
            adviceTitle = itemView.findViewById(R.id.txtAdviceTitle);
            notesText = itemView.findViewById(R.id.txtLeft);
            attachmentText = itemView.findViewById(R.id.txtError);
            attachmentList = itemView.findViewById(R.id.idRecyclerViewHorizontalList);
            rightSide = itemView.findViewById(R.id.right_side);
            memberView = itemView.findViewById(R.id.viewmember);
            viewPager = itemView.findViewById(R.id.viewpager);
            // The view pager child is hidden when the holder is made, and this adapter never shows
            // it again.
            viewPager.setVisibility(View.GONE);
            attachmentText.setOnClickListener(this);
            appoDateButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnAppoDate:
                    // getAdapterPosition() is NO_POSITION (-1) while a layout change is pending. A
                    // tap in that window is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        break;
                    }
                    // The position indexes the shown list, which may be filtered, so the tapped
                    // row's own appointment is used.
                    Appointment data = appointments.get(pos);
                    // These static fields are set before the fragment loads. The speciality field
                    // gets the patient's first and last names joined by a space, which needs
                    // getPatientsRealm() to return a non-null value.
                    PersonalInfoFragment.patientId = data.getPatient_id();
                    VisitDetailFragment.visitDate = data.getAppointment_date();
                    VisitDetailFragment.appointmentId = data.getAppointment_id();
                    VisitDetailFragment.speciality = data.getPatientsRealm().getFirst_name() +" "+ data.getPatientsRealm().getLast_name();
                    Bundle b = new Bundle();
                    b.putString(AppConstants.patientIdKey, data.getPatient_id());
                    b.putString(AppConstants.appointmentIdKey, data.getAppointment_id());
                    b.putBoolean("fromPatientInfo", false);
                    // The shared fragment list grows by one on each tap. The preference then maps
                    // the appointment id to the tag plus the new size: a list of 2 becomes 3, and
                    // the stored value ends in "3". The context must be a MainActivity, or the
                    // cast that follows throws.
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, b));
                    prefs.setPreString(data.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4,b, containerId);
                    break;
                case R.id.txtError:
                    // The toggle ignores the note status. Collapsing sets a white right side, and
                    // expanding sets the note background colour.
                    if (attachmentList.getVisibility() == View.VISIBLE) {
                        attachmentList.setVisibility(View.GONE);
                        attachmentList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        rightSide.setBackgroundResource(R.color.white);
                    } else {
                        attachmentList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        attachmentList.setVisibility(View.VISIBLE);
                        rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);

                    }
                    break;
            }
        }

    }

}
