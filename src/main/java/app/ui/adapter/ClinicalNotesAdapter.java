/*
 * Shows appointments with their clinical notes in a RecyclerView. Each row shows the visit date,
 * the reason, the note text, an attachment count and a horizontal media strip bound through a
 * nested MediaAdapter. The constructor uses the caller's list as the shown list and copies its
 * items into a separate filter source; filter() rebuilds the shown list from that source, and
 * addData() replaces both. Tapping the attachment count toggles the strip. Tapping the date sets
 * static visit fields, stores a preference and asks the hosting MainActivity to open a patient
 * info screen in the given container.
 */
package app.ui.adapter;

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

import common.util.CommonUtils;

import app.resources6.MainActivity;
import app.clinic.profile.ClinicalNotesFragment;
import app.clinic.profile.PatientInfoFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.VisitFragment;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClinicalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Context context;
    public ClinicalNotesFragment listener;
    public FontManager database;
    /**
     * Written only by the date tap, which stores a value under the tapped appointment's id.
     */
    public AppPreferences preferences;
    /**
     * Passed to PatientInfoFragment.getInstance and to
     * MainActivity.loadFragmentInContainerWithBundel when a date is tapped.
     */
    public Integer containerId;
    /**
     * Source list for filter(), filled by the constructor and addData, so an empty filter string
     * restores every item.
     */
    private ArrayList<AppointmentItem> originalItems = new ArrayList<>();
    /**
     * Backs getItemCount and every bind. After construction it is the caller's own list object, so
     * filter and addData change that list in place.
     */
    public List<AppointmentItem> visibleItems = new ArrayList<AppointmentItem>();

    /**
     * The clear runs on the field's initial empty list before that list is replaced, so the passed
     * list is not emptied; originalItems gets its own copy of the elements.
     */
    @SuppressLint("WrongConstant")
    public ClinicalNotesAdapter(Context context, ClinicalNotesFragment listener, Integer containerId, List<AppointmentItem> meetingList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listener = listener;
        this.database = new FontManager(context);
        this.preferences = new AppPreferences();
        this.containerId = containerId;
        this.visibleItems.clear();
        this.visibleItems = meetingList;
        this.originalItems.addAll(meetingList);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();

    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever filter or addData moves it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is the same for every row, so one layout serves all rows.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClinicalNotesViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_pi_clinicalnotes, parent, false));
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        ClinicalNotesViewHolder myViewHolder = (ClinicalNotesViewHolder) holder;
        try {
            // Everything below sits in one try: any missing field stops the bind partway, so the
            // texts are cleared first and the catch hides the media strip; a recycled row keeps
            // none of its previous item's data.
            AppointmentItem clinicalNotes = visibleItems.get(position1);
            myViewHolder.appointmentDateButton.setText("");
            myViewHolder.adviceTitle.setText("");
            myViewHolder.notesText.setText("Clinical Notes not available");
            myViewHolder.attachmentText.setText("0 Attachment");
            // Colour branch runs only for a non-null, non-empty status; an unknown status clears
            // the tag background and gives the right side the note background colour.
            if (clinicalNotes.getObjClinicalNote() != null && clinicalNotes.getObjClinicalNote().getNote_status() != null && !clinicalNotes.getObjClinicalNote().getNote_status().equals("")) {
                switch (clinicalNotes.getObjClinicalNote().getNote_status()) {
                    case "Green":
                        myViewHolder.memberView.setBackgroundResource(R.drawable.googleg_standard_color_18);
                        myViewHolder.rightSide.setBackgroundResource(R.drawable.googleg_standard_color_18);
                        break;
                    case "Yellow":
                        myViewHolder.memberView.setBackgroundResource(R.drawable.tag_red);
                        myViewHolder.rightSide.setBackgroundResource(R.drawable.tag_red);
                        break;

                    case "Blue":
                        myViewHolder.memberView.setBackgroundResource(R.drawable.tab_background);
                        myViewHolder.rightSide.setBackgroundResource(R.drawable.tab_background);
                        break;

                    case "Red":
                        myViewHolder.memberView.setBackgroundResource(R.drawable.tag_gray1);
                        myViewHolder.rightSide.setBackgroundResource(R.drawable.tag_gray1);
                        break;
                    default:
                        myViewHolder.memberView.setBackgroundResource(0);
                        myViewHolder.rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);
                        break;
                }
                // The date is reformatted from realmDateFormat to mediumDateFormat. A null date or
                // reason throws into the catch after the backgrounds are already set, leaving the
                // default texts from above.
                myViewHolder.appointmentDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, clinicalNotes.getAppointment_date().toString()));
                myViewHolder.adviceTitle.setText(clinicalNotes.getAppointment_reason().trim());
                myViewHolder.notesText.setText("Clinical Notes not available");
                // Note text replaces the placeholder only when it is non-empty and not the literal
                // "(null)"; the else branch below accepts any non-null text, even an empty one.
                if (clinicalNotes.getObjClinicalNote() != null && clinicalNotes.getObjClinicalNote().getNotes() != null && !clinicalNotes.getObjClinicalNote().getNotes().equals("") && !clinicalNotes.getObjClinicalNote().getNotes().equals("(null)")) {
                    myViewHolder.notesText.setText(clinicalNotes.getObjClinicalNote().getNotes().trim());
                }
                myViewHolder.attachmentText.setText("0 Attachment");
                // The count comes from the media list size, e.g. three items show "3 Attachments";
                // a null or empty list keeps "0 Attachment".
                if (clinicalNotes.getObjClinicalNote() != null && clinicalNotes.getObjClinicalNote().getArrClinicalMedia() != null && clinicalNotes.getObjClinicalNote().getArrClinicalMedia().size() > 0) {
                    myViewHolder.attachmentText.setText(clinicalNotes.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }

                if (clinicalNotes.getObjClinicalNote() != null || clinicalNotes.getObjClinicalNote().getArrClinicalMedia().size() <= 0) {
                    myViewHolder.mediaList.setVisibility(View.VISIBLE);
                    myViewHolder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                // A new MediaAdapter is built on every bind, so a recycled row never keeps the
                // previous item's media adapter.
                myViewHolder.mediaAdapter = new MediaAdapter(clinicalNotes.getObjClinicalNote().getArrClinicalMedia(), this.context);

                myViewHolder.mediaList.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
                myViewHolder.mediaList.setAdapter(myViewHolder.mediaAdapter);
                // In this branch the strip always ends visible at full width with wrap-content
                // height, replacing the zero size set above.
                myViewHolder.mediaList.setVisibility(View.VISIBLE);
                myViewHolder.mediaList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                // Reached when the note or its status is null or empty.
                myViewHolder.memberView.setBackgroundResource(0);
                myViewHolder.rightSide.setBackgroundResource(R.color.white);
                // Drops the adapter, then hides the strip and shrinks it to zero size, so a row
                // reused from a coloured note shows no old media.
                myViewHolder.mediaAdapter = null;
                myViewHolder.mediaList.setAdapter(null);
                myViewHolder.appointmentDateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, clinicalNotes.getAppointment_date().toString()));
                myViewHolder.adviceTitle.setText(clinicalNotes.getAppointment_reason().trim());
                myViewHolder.notesText.setText("Clinical Notes not available");
                if (clinicalNotes.getObjClinicalNote() != null && clinicalNotes.getObjClinicalNote().getNotes() != null) {
                    myViewHolder.notesText.setText(clinicalNotes.getObjClinicalNote().getNotes().trim());
                }
                myViewHolder.attachmentText.setText("0 Attachment");
                if (clinicalNotes.getObjClinicalNote() != null && clinicalNotes.getObjClinicalNote().getArrClinicalMedia() != null) {
                    // Here the count is written for any non-null media list, so an empty list
                    // shows "0 Attachments".
                    myViewHolder.attachmentText.setText(clinicalNotes.getObjClinicalNote().getArrClinicalMedia().size() + " Attachments");
                }
                myViewHolder.mediaList.setVisibility(View.GONE);
                myViewHolder.mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Only the strip is reset here; texts and backgrounds keep whatever the bind had set
            // before the throw.
            myViewHolder.mediaList.setAdapter(null);
            myViewHolder.mediaList.setVisibility(View.GONE);
        }

    }

    /**
     * Holds one row's views and handles taps on the attachment count and the date button, reading
     * the adapter's visibleItems, containerId, preferences and context.
     */
    public class ClinicalNotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView adviceTitle, notesText, attachmentText;
        private View viewPager;
        public Button appointmentDateButton;
        public RecyclerView mediaList;
        public MediaAdapter mediaAdapter;
        public RelativeLayout rightSide;
        public View memberView;
        private Boolean expanded = false;

        public ClinicalNotesViewHolder(View itemView) {
            super(itemView);

            this.appointmentDateButton = (Button) itemView.findViewById(R.id.btnAppoDate);
            this.adviceTitle = (TextView) itemView.findViewById(R.id.txtAdviceTitle);
            this.notesText = (TextView) itemView.findViewById(R.id.txtLeft);
            this.attachmentText = (TextView) itemView.findViewById(R.id.txtError);
            this.mediaList = (RecyclerView) itemView.findViewById(R.id.idRecyclerViewHorizontalList);
            this.rightSide = (RelativeLayout) itemView.findViewById(R.id.right_side);
            this.memberView = (View) itemView.findViewById(R.id.viewmember);
            this.viewPager = itemView.findViewById(R.id.viewpager);

            // The view with id viewpager is hidden at creation, and no code here shows it again.
            this.viewPager.setVisibility(View.GONE);

            attachmentText.setOnClickListener(this);
            appointmentDateButton.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txtError:
                    // The toggle follows the current visibility. Hiding shrinks the strip to zero
                    // size with a white right side; showing restores full width, wrap-content
                    // height and the note background colour.
                    if (mediaList.getVisibility() == View.VISIBLE) {
                        this.mediaList.setVisibility(View.GONE);
                        mediaList.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        rightSide.setBackgroundResource(R.color.white);

                    } else {
                        mediaList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        this.mediaList.setVisibility(View.VISIBLE);
                        rightSide.setBackgroundResource(R.color.pi_clinicalNote_bg);

                    }
                    break;
                case R.id.btnAppoDate:
                    // getAdapterPosition() is -1 while a layout is pending, and the tap is then
                    // ignored.
                    if (this.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    // The static fields on PersonalInfoFragment and VisitFragment are filled
                    // before the screen loads. A null PatientsRealm throws here, and onClick has
                    // no catch.
                    AppointmentItem item = visibleItems.get(this.getAdapterPosition());
                    PersonalInfoFragment.patientId = item.getPatient_id();
                    VisitFragment.visitDate = item.getAppointment_date();
                    VisitFragment.appointmentId = item.getAppointment_id();
                    VisitFragment.speciality = item.getPatientsRealm().getFirst_name() + " " + item.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, item.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, item.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, bundle));
                    // The value is built after the add, so its suffix counts the new fragment,
                    // e.g. two fragments before the tap give appVisitDetailTag followed by 3. The
                    // next line casts context to MainActivity, which throws for any other context.
                    preferences.setPreString(item.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                    break;
            }
        }
    }

    /**
     * Replaces the shown items and the filter source with the given list.
     */
    public void addData(List<AppointmentItem> items) {
        // items must be a different list object from both fields. Each field is cleared before
        // addAll copies from items, so passing visibleItems would leave the shown list empty.
        try {
            originalItems.clear();
            originalItems.addAll(items);
            visibleItems.clear();
            visibleItems.addAll(items);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on note text in the default locale; items with no note or
     * no note text are skipped.
     */
    public void filter(String filter) {
        // A null filter throws here before the shown list is touched. Lowercasing both sides in
        // the default locale makes "CHEST" match a note "Chest pain".
        filter = filter.toLowerCase(Locale.getDefault());
        visibleItems.clear();
        // An empty query restores every item from originalItems, in stored order.
        if (filter.length() == 0) {
            visibleItems.addAll(originalItems);
        } else {
            try {
                for (AppointmentItem item : originalItems) {
                    if (item.getObjClinicalNote() == null || item.getObjClinicalNote().getNotes() == null)
                        continue;
                    if (item.getObjClinicalNote().getNotes().toLowerCase(Locale.getDefault()).contains(filter)) {
                        visibleItems.add(item);
                    }
                }
            } catch (Exception ex) {
                // An exception mid-loop keeps the matches found so far, and the notify below still
                // runs.
                ex.printStackTrace();
            }
        }
        // A full refresh is used because filtering can drop or restore any rows; no per-item
        // change events are sent.
        notifyDataSetChanged();
    }
}
