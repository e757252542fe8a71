/*
 * Shows and edits the free-text remark (medi_advice) of one appointment. newInstance puts the
 * appointment id in the arguments, onCreate reads it back, and onViewCreated calls initViews to
 * load the appointment and wire the buttons. The template button checks ad and subscription state,
 * then shows an upgrade prompt or adds TemplatesFragment on top. While this fragment is resumed, a
 * local broadcast receiver merges the chosen template text into the note. Save writes the text, a
 * sync flag and a UTC modified date in one Realm transaction, broadcasts "UpdateMedicineAdvice"
 * and pops the back stack.
 */
package app.notes3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.dialogs.DialogClinicNote;

import app.resources6.MainActivity;
import app.clinic.profile.TemplatesFragment;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import common.util.CommonUtils;

public class ClinicalNotesFragment extends Fragment {
    public EditText notesEdit;
    /**
     * Set by newInstance and reread from the arguments in onCreate, so it is available before
     * initViews runs.
     */
    public String appointmentId;
    public FontManager fontHelper;
    /**
     * Created lazily in initViews, used by save and IsSubCribedClinic2, and closed and nulled in
     * onDestroy.
     */
    public PatientDatabase patientDb;
    public AppointmentItem appointment;
    public AppPreferences userPrefs = null;
    public Bundle arguments;

    private void initViews(final View rootView) {
        // initViews runs each time a view is created, so an existing handle is reused rather than
        // opening another for the same fragment.
        if (patientDb == null) {
            patientDb = new PatientDatabase();
        }
        fontHelper = new FontManager(getActivity());
        userPrefs = new AppPreferences();
        appointment = patientDb.getAppointment(appointmentId);

        ScrollView layout = rootView.findViewById(R.id.main_layout);
        TextView tvTittle = rootView.findViewById(R.id.txt_title_bloodtype);
        notesEdit = rootView.findViewById(R.id.edt_clinical_notes);
        ImageView templete = rootView.findViewById(R.id.img_Template);
        ImageView deleteLog = rootView.findViewById(R.id.img_delete_note);
        Button heading = rootView.findViewById(R.id.btn_cancel);
        Button save = rootView.findViewById(R.id.btn_save);
        LinearLayout linearLayout = rootView.findViewById(R.id.llSearchView);

        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        layout.getBackground().setAlpha(150);
        linearLayout.setVisibility(View.GONE);

        // Wrapping with no line cap lets long remarks grow downward inside the scroll view instead
        // of scrolling sideways.
        notesEdit.setHorizontallyScrolling(false);
        notesEdit.setMaxLines(Integer.MAX_VALUE);

        tvTittle.setTypeface(fontHelper.getFont_bold());
        notesEdit.setTypeface(fontHelper.getFont_Regular());

        tvTittle.setText("Remark");

        notesEdit.setText(appointment.getMedi_advice());


        templete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad-visibility preference is "visible", templates are offered only as a
                // subscription, and the positive button opens page 15.
                if (MainActivity.appPreferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup),
                            "Subcribe",
                            getResources().getString(
                                    R.string.ALT_CANCEL), true,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    if (CommonUtils.isTagEqual(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    // Otherwise templates are blocked unless the user's subscribed flag is 1 or
                    // the clinic's subscription type is "2". For example, flag 0 with type "1"
                    // shows the upgrade alert, whose positive button opens page 5.
                    if (userPrefs.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
                        AlertDialogHelper.showAlertCustom(
                                getContext(),
                                getResources().getString(
                                        R.string.app_name),
                                getResources().getString(
                                        R.string.strsetup),
                                "UPGRADE",
                                getResources().getString(
                                        R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialogHelper.dismissDialog();
                                        if ("positive".equals(v.getTag())) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    } else {

                        MainActivity activity = (MainActivity) getActivity();
                        MainActivity hostActivity = (MainActivity) getActivity();
                        MainActivity.currentPage = (int) 6;

                        // add, unlike replace, leaves this fragment resumed underneath, so its
                        // receiver stays registered and can take the text chosen in
                        // TemplatesFragment.
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack("" + DialogClinicNote.class.getName())
                                .commit();
                    }

                }

            }
        });

        heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so edits made since the last save are dropped.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        deleteLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesEdit.setText("");
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Realm allows changes to a managed object only inside a write transaction, so all
                // three setters sit between begin and commit.
                patientDb.realm.beginTransaction();
                appointment.setMedi_advice(notesEdit.getText().toString());
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                patientDb.realm.commitTransaction();
                // Sent after the commit so listeners reading the appointment see the new remark.
                CommonUtils.sendUpdate("UpdateMedicineAdvice", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Receives template text chosen on the templates screen and appends it to the note on a new
     * line, or makes it the note when the note is empty.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!notesEdit.getText().toString().equals("")) {
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendExtra(notesEdit, builder, "\n", intent, "UseThisText");
                notesEdit.setText(builder.toString());
            } else {
                notesEdit.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };

    /**
     * The id is stored on the field and in the arguments bundle, which survives a recreation.
     */
    public static ClinicalNotesFragment newInstance(String appointmentId) {
        ClinicalNotesFragment fragment = new ClinicalNotesFragment();
        Bundle args = new Bundle();
        fragment.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when the clinic's subscription type equals "2", ignoring case. Any
     * exception, such as a missing clinic or a null type, counts as not subscribed.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean isSubscribed = false;
        try {
            String subscription_type = patientDb.getClinicsById(userPrefs.getClinicId()).getSubscription_type();

            if (subscription_type.equalsIgnoreCase("2")) {
                isSubscribed = true;

            } else {
                isSubscribed = false;
            }
        } catch (Exception e) {
            isSubscribed = false;
        }

        return isSubscribed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The field set by newInstance is lost when the fragment is recreated, so the id is
        // restored from the arguments bundle.
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; lookups and listeners are set up in onViewCreated through
        // initViews.
        return inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
    }

    @Override
    public void onDestroy() {

        // Nulled after closing so a later initViews opens a new handle instead of using a closed
        // one.
        if (patientDb != null) {
            patientDb.close();
            patientDb = null;

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so template text is received only while this
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens for "UpdateTemplateClinicText", the action whose "UseThisText" extra
        // updateReceiver merges into the note.
        CommonUtils.registerUpdate("UpdateTemplateClinicText", LocalBroadcastManager.getInstance(getActivity()), updateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
