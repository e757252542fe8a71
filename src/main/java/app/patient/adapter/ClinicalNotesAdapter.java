/*
 * Shows a list of appointments; each row has its visit date, reason, clinical-note text,
 * attachment count and a horizontal list of attached media, and rows can be filtered by note text.
 * The constructor keeps the caller's list as notes, the rows actually shown, and copies it into
 * allNotes, which filter and addData rebuild notes from. onBindViewHolder fills a row from notes
 * and picks the tag and side backgrounds from the note status. The view holder's clicks either
 * open the visit details for that row or show and hide its media list. Binding and clicks both
 * index into notes, so every change to it is followed by notifyDataSetChanged, as filter and
 * addData do.
 */
package app.patient.adapter;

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

import app.resources.MainActivity;
import app.font.FontManager;
import app.fragments.ClinicalNotesFragment;
import app.fragments.PatientInfoFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.VisitDetailFragment;
import app.model2.Appointment;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists appointments with their clinical notes and attached media.
 */
public class ClinicalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Context context;

    /**
     * Unfiltered copy of the appointments; filter reads it and never changes it, so clearing notes
     * loses no rows.
     */
    private ArrayList<Appointment> allNotes = new ArrayList();
    /**
     * Rows currently shown; getItemCount, binding and clicks all index into this list.
     */
    public List<Appointment> notes = new ArrayList();

    public FontManager localDb;
    public ClinicalNotesFragment noteCallback;
    public AppPreferences preferenceHelper;

    /**
     * Id of the view container handed to PatientInfoFragment and MainActivity when a date button
     * is clicked.
     */
    public Integer containerId;

    @SuppressLint("WrongConstant")
    public ClinicalNotesAdapter(Context context, ClinicalNotesFragment loginFrg,
                                Integer containerId, List<Appointment> notes) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.noteCallback = loginFrg;
        localDb = new FontManager(context);
        preferenceHelper = new AppPreferences();

        this.containerId = containerId;
        // Clears the field's own fresh list, not the argument; the next line makes notes the
        // caller's list itself, so filter and addData later change the caller's list in place.
        this.notes.clear();
        this.notes = notes;
        // allNotes gets a separate copy, so the full set survives when filter clears notes.
        this.allNotes.addAll(notes);
    }

    /**
     * Replaces the displayed rows and the filter source, and redraws every row. Clearing before
     * addAll means passing the same list instance as notes would leave it empty.
     */
    public void addData(List<Appointment> medications) {
        try {
            this.allNotes.clear();
            this.allNotes.addAll(medications);
            this.notes.clear();
            this.notes.addAll(medications);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filters the shown appointments by the text of their clinical notes.
     *
     * @param charText text to search for
     */
    public void filter(String charText) {
        // Lower-casing both the query and the note text with the default locale makes matching
        // case-insensitive, so "Fever" finds a note reading "mild FEVER noted". A null charText
        // throws here before notes is touched.
        charText = charText.toLowerCase(Locale.getDefault());
        notes.clear();

        // An empty query restores every appointment in its original order.
        if (charText.length() == 0) {
            notes.addAll(allNotes);
        } else {
            // If a getter throws midway, notes keeps the matches found so far and the list is
            // still redrawn.
            try {
                for (Appointment note : allNotes) {
                    // Appointments without a clinical note or note text can never match a non-empty
                    // query.
                    if (note.getObjClinicalNote() != null && note.getObjClinicalNote().getNotes() != null) {
                        if (note.getObjClinicalNote().getNotes()
                                .toLowerCase(Locale.getDefault()).contains(charText)) {
                            notes.add(note);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch and after a caught failure, so the list reflects notes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever filtering moves it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ClinicalNoteViewHolder instances.
        ClinicalNoteViewHolder viewHolder = ((ClinicalNoteViewHolder) holder);
        try {
            Appointment appointment = notes.get(position);
            // A missing date or reason throws below; the row's texts are cleared first and the
            // catch hides its attachments, so it never keeps another appointment's data.
            viewHolder.appointmentDateButton.setText("");
            viewHolder.adviceTitle.setText("");
            viewHolder.notesText.setText("Clinical Notes not available");
            viewHolder.attachmentText.setText("0 Attachment");

            // A non-empty status selects the coloured branch, which also builds the media list; a
            // missing note or empty status falls to the else branch, which leaves the list hidden.
            if (appointment.getObjClinicalNote() != null
                    && appointment.getObjClinicalNote().getNote_status() != null
                    && !appointment.getObjClinicalNote().getNote_status().equals("")) {
                // Unlisted status values clear the tag background and give the right side the
                // note background colour.
                switch (appointment.getObjClinicalNote().getNote_status()) {

                    case "Green":
                        viewHolder.memberView.setBackgroundResource(R.drawable.googleg_standard_color_18);
                        viewHolder.rightSide.setBackgroundResource(R.drawable.googleg_standard_color_18);

                        break;
                    case "Yellow":
                        viewHolder.memberView.setBackgroundResource(R.drawable.tag_red);
                        viewHolder.rightSide.setBackgroundResource(R.drawable.tag_red);
                        break;
                    case "Red":
                        viewHolder.memberView.setBackgroundResource(R.drawable.tag_gray1);
                        viewHolder.rightSide.setBackgroundResource(R.drawable.tag_gray1);
                        break;
                    case "Blue":
                        viewHolder.memberView.setBackgroundResource(R.drawable.tab_background);
                        viewHolder.rightSide.setBackgroundResource(R.drawable.tab_background);
                        break;
                    default:
                        viewHolder.memberView.setBackgroundResource(0);
                        viewHolder.rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);
                        break;

                }

                // Converts the stored date from DateUtils.rawDateFormat to
                // DateUtils.shortDateFormat; a null date throws here and skips the rest of this
                // branch.
                viewHolder.appointmentDateButton.setText("Visit On "
                        + DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                        DateUtils.shortDateFormat, appointment.getAppointment_date().toString()));

                viewHolder.adviceTitle.setText(appointment.getAppointment_reason().trim());
                viewHolder.notesText.setText("Clinical Notes not available");
                if (appointment.getObjClinicalNote() != null) {
                    // The literal "(null)" is treated like an empty note and keeps the placeholder
                    // text.
                    if (appointment.getObjClinicalNote().getNotes() != null
                            && !appointment.getObjClinicalNote().getNotes().equals("")
                            && !appointment.getObjClinicalNote().getNotes().equals("(null)")) {
                        viewHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
                    }
                }

                viewHolder.attachmentText.setText("0 Attachment");

                if (appointment.getObjClinicalNote() != null) {
                    if (appointment.getObjClinicalNote().getArrClinicalMedia() != null
                            && appointment.getObjClinicalNote().getArrClinicalMedia().size() > 0) {
                        // The count is the media list size, so three items show "3 Attachments";
                        // an empty or null list keeps "0 Attachment".
                        viewHolder.attachmentText.setText(
                                appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                    }
                }

                if (appointment.getObjClinicalNote() != null
                        || appointment.getObjClinicalNote().getArrClinicalMedia().size() <= 0) {
                    viewHolder.mediaList.setVisibility(View.VISIBLE);
                    viewHolder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                // The adapter is rebuilt on every bind, so a recycled row does not show another
                // appointment's media.
                viewHolder.attachmentAdapter =
                        new MediaAdapter(appointment.getObjClinicalNote().getArrClinicalMedia(), context);
                // Attachments scroll sideways in their own horizontal list inside the row.
                viewHolder.mediaList.setLayoutManager(new LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL, false));

                viewHolder.mediaList.setAdapter(viewHolder.attachmentAdapter);


                // Ends with the list visible, full width and wrapping its height, so the txtError
                // click handler treats it as open.
                viewHolder.mediaList.setVisibility(View.VISIBLE);
                viewHolder.mediaList.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

            } else {
                // No tag background and a white side mark rows that have no status.
                viewHolder.memberView.setBackgroundResource(0);
                viewHolder.rightSide.setBackgroundResource(R.color.white);
                // Dropping the old adapter keeps a recycled row from showing the media of the
                // appointment it last held.
                viewHolder.attachmentAdapter = null;
                viewHolder.mediaList.setAdapter(null);
                viewHolder.appointmentDateButton.setText("Visit On "
                        + DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                        DateUtils.shortDateFormat, appointment.getAppointment_date().toString()));

                viewHolder.adviceTitle.setText(appointment.getAppointment_reason().trim());
                viewHolder.notesText.setText("Clinical Notes not available");
                if (appointment.getObjClinicalNote() != null
                        && appointment.getObjClinicalNote().getNotes() != null) {
                    // Unlike the coloured branch, this shows the note text even when it is empty
                    // or "(null)".
                    viewHolder.notesText.setText(appointment.getObjClinicalNote().getNotes().trim());
                }

                viewHolder.attachmentText.setText("0 Attachment");
                if (appointment.getObjClinicalNote() != null
                        && appointment.getObjClinicalNote().getArrClinicalMedia() != null) {
                    // Any non-null media list sets the count here, so an empty one reads "0
                    // Attachments".
                    viewHolder.attachmentText.setText(
                            appointment.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }

                // GONE plus zero-size params collapse the list; a txtError click can still expand
                // it, though it then has no adapter.
                viewHolder.mediaList.setVisibility(View.GONE);
                viewHolder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.mediaList.setAdapter(null);
            viewHolder.mediaList.setVisibility(View.GONE);
        }
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(
            final @NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_pi_clinicalnotes,
                parent,
                false);
        return new ClinicalNoteViewHolder(view);
    }


    /**
     * Holds one row's views and handles clicks on its date button and attachment count; clicks
     * read the outer adapter's notes, so they see the filtered list.
     */
    public class ClinicalNoteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView adviceTitle;
        public TextView notesText;
        public TextView attachmentText;
        public Button appointmentDateButton;
        public RelativeLayout rightSide;
        public View memberView;
        private View viewPager;
        private Boolean expanded = false;

        public RecyclerView mediaList;
        public MediaAdapter attachmentAdapter;


        public ClinicalNoteViewHolder(View v) {
            super(v);
            appointmentDateButton = (Button) v.findViewById(R.id.btnAppoDate);
            adviceTitle = (TextView) v.findViewById(R.id.txtAdviceTitle);
            notesText = (TextView) v.findViewById(R.id.txtLeft);
            attachmentText = (TextView) v.findViewById(R.id.txtError);
            mediaList = (RecyclerView) v.findViewById(R.id.idRecyclerViewHorizontalList);

            rightSide = (RelativeLayout) v.findViewById(R.id.right_side);
            memberView = v.findViewById(R.id.viewmember);
            viewPager = v.findViewById(R.id.viewpager);
            // The viewpager child is hidden once here, and nothing in this adapter shows it again.
            viewPager.setVisibility(View.GONE);
            attachmentText.setOnClickListener(this);
            appointmentDateButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnAppoDate:
                    Bundle bundle = new Bundle();
                    // NO_POSITION is returned while the row is being removed or before a pending
                    // layout; passing it to notes.get would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    Appointment appointment
                            = notes.get(getAdapterPosition());

                    // These static fields pass the appointment to the fragments alongside the
                    // bundle, and each click overwrites them.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();

                    VisitDetailFragment.visitDate = appointment.getAppointment_date();

                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();

                    // A null patient record throws here, before the bundle is sent, and nothing
                    // catches it.
                    VisitDetailFragment.specialty = appointment.getPatientsRealm().getFirst_name() + " "
                            + appointment.getPatientsRealm().getLast_name();

                    bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());

                    bundle.putBoolean("fromPatientInfo", false);

                    // The fragment is added before the list size is read, so with two fragments
                    // already listed the stored tag gets the suffix 3.
                    AppConstants.fragmentList.add(
                            PatientInfoFragment.getInstance(containerId, bundle));

                    preferenceHelper.setPreString(
                            appointment.getAppointment_id(),
                            AppConstants.appointmentVisitDetailTag
                                    + AppConstants.fragmentList.size());

                    ((MainActivity) context)
                            .loadFragmentInContainerWithBundel(
                                    4,
                                    bundle,
                                    containerId);

                    break;
                // The attachment-count text toggles the media list; the list's current visibility
                // is the only state this toggle reads.
                case R.id.txtError:
                    // toggles the attachment list
                    if (mediaList.getVisibility() == View.VISIBLE) {
                        mediaList.setVisibility(View.GONE);
                        // Collapsing also sets zero-size params, the same way onBindViewHolder
                        // hides the list.
                        mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        rightSide.setBackgroundResource(R.color.white);
                    } else {
                        mediaList.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                        mediaList.setVisibility(View.VISIBLE);
                        // Expanding replaces any status background set during binding with the
                        // note colour, and collapsing sets white.
                        rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);
                    }

                    break;
            }
        }

    }


}
