/*
 * A fragment for editing an appointment's remark, stored in the medi_advice field and looked up by
 * the appointment id passed in its arguments. onCreate reads the id, onViewCreated hands the
 * inflated view to setupViews, and setupViews loads the appointment and wires the buttons. The
 * template button either prompts for a subscription or stacks a TemplatesFragment on top. Chosen
 * template text returns as an "UpdateTemplateClinicText" local broadcast, which is appended to the
 * notes; the receiver is registered in onResume and removed in onPause. Save writes the text
 * inside a Realm transaction, broadcasts "UpdateMedicineAdvice" and pops the back stack. onDestroy
 * closes the database helper.
 */
package app.notes.dialog;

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
import com.zalvira.mrpatient.dialogs.DialogClinicNote;

import app.resources4.MainActivity;
import app.appointment2.TemplatesFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import shared.util.CommonUtils;

public class ClinicalNotesFragment extends Fragment {


    public String appointmentId;
    public Appointment appointment = null;


    public FontLoader fonts = null;
    public DatabaseHelper database = null;
    public EditText notesField = null;

    public Bundle args = null;

    public PreferenceStore session = null;

    public ClinicalNotesFragment() {
        super();
    }

    private void setupViews(View view) {

        // An existing helper is reused; onDestroy nulls it, so a fresh one is created after that.
        if (database == null) {
            database = new DatabaseHelper();
        }
        fonts = new FontLoader(getActivity());

        session = new PreferenceStore();

        // setupViews expects an appointment to exist for appointmentId, because its medi_advice is
        // read straight away below.
        appointment = database.getAppointment(appointmentId);
        ScrollView mainLayout = (ScrollView) view.findViewById(R.id.main_layout);
        TextView titleTextView = (TextView) view.findViewById(R.id.txt_title_bloodtype);
        notesField = (EditText) view.findViewById(R.id.edt_clinical_notes);
        ImageView templateButton = (ImageView) view.findViewById(R.id.img_Template);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.img_delete_note);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button savedButton = (Button) view.findViewById(R.id.btn_save);
        LinearLayout topBar = (LinearLayout) view.findViewById(R.id.llSearchView);
        // An alpha of 150 out of 255 leaves the background partly see-through.
        mainLayout.getBackground().setAlpha(150);

        topBar.setVisibility(View.GONE);
        // These two lines make the notes wrap and grow without a line limit instead of scrolling
        // sideways.
        notesField.setHorizontallyScrolling(false);
        notesField.setMaxLines(Integer.MAX_VALUE);

        titleTextView.setTypeface(fonts.getFont_bold());
        notesField.setTypeface(fonts.getFont_Regular());

        titleTextView.setText("Remark");
        notesField.setText(appointment.getMedi_advice());
        templateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // There are three outcomes. When the config key is "visible", a Subscribe prompt
                // leads to screen 15. Otherwise, a user who is not subscribed and whose clinic
                // type is not "2" gets an UPGRADE prompt that leads to screen 5. Anyone else gets
                // templates: for example, a subscribed flag of 0 with clinic type "2" opens
                // templates.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {

                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the button tagged "positive" navigates; any other
                                    // button leaves the user on this screen.
                                    if (CommonUtils.tagEquals(v, "positive")) {
                                        MainActivity activity = (MainActivity) getActivity();
                                        activity.loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    if (!(session.getIsSubscribedUser() == 1) && !IsSubCribedClinic2()) {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup), "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The prompt is dismissed before the tag is checked, so
                                        // either button closes it.
                                        AlertDialogHelper.dismissDialog();
                                        if (v.getTag().equals("positive")) {
                                            MainActivity activity = (MainActivity) getActivity();
                                            activity.loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    } else {


                        final MainActivity activity = (MainActivity) getActivity();

                        // Using add rather than replace keeps this fragment and its notes field in
                        // place under the templates list, so broadcast template text still has a
                        // field to land in. The back stack entry lets Back return here.
                        MainActivity.currentFragmentId = 6;
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container,
                                        TemplatesFragment.getInstance(1, false),
                                        AppConstants.templatesFragTag)
                                .addToBackStack(DialogClinicNote.class.getName()).commit();

                    }
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel pops the back stack without writing anything, so unsaved edits are
                // discarded.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete only clears the field; the stored remark changes only if Save is pressed
                // afterwards.
                notesField.setText("");
            }
        });
        savedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The appointment is a Realm object, so its setters must run inside a write
                // transaction. All three changes are committed together.
                database.realm.beginTransaction();

                appointment.setMedi_advice(notesField.getText().toString());
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.realm.commitTransaction();


                // The broadcast lets other screens that show the advice refresh it.
                CommonUtils.sendLocalBroadcast("UpdateMedicineAdvice", LocalBroadcastManager.getInstance(getActivity()));

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


    }

    /**
     * The id is held in a field and in the bundle, so it survives if the system recreates the
     * fragment.
     */
    public static ClinicalNotesFragment newInstance(String msg) {
        ClinicalNotesFragment frag = new ClinicalNotesFragment();
        Bundle args = new Bundle();
        frag.appointmentId = msg;
        args.putString("appointmentId", msg);
        frag.setArguments(args);
        return frag;
    }


    /**
     * Returns true only when the current clinic's subscription type equals "2", ignoring case. Any
     * exception, such as no clinic for the id or a null type, yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {

            if (database.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }


        } catch (Exception ex) {
            return false;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // Without arguments, appointmentId keeps whatever was set directly on the field.
        if (args != null && args.containsKey("appointmentId")) {
            appointmentId = args.getString("appointmentId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
        return view;
    }


    @Override
    public void onDestroy() {

        // The helper is nulled after closing, so a later setupViews opens a new one instead of
        // using a closed one.
        if (database != null) {

            // close the database
            database.close();

            // dereference
            database = null;
        }

        super.onDestroy();
    }


    @Override
    public void onPause() {

        super.onPause();

        // This pairs with the registration in onResume, so template text is accepted only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(noteReceiver);

    }

    @Override
    public void onResume() {

        super.onResume();

        CommonUtils.registerLocalReceiver("UpdateTemplateClinicText", LocalBroadcastManager.getInstance(getActivity()), noteReceiver);
    }

    // appends the chosen template text to the notes
    private BroadcastReceiver noteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Empty notes take the template text as it is, without a leading newline.
            if (!notesField.getText().toString().equals("")) {
                // For example, notes "BP stable" and template "Rest" become "BP stable\nRest".
                String comments = notesField.getText() + "\n" + intent.getStringExtra("UseThisText");
                notesField.setText(comments);
            } else {
                notesField.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs here because it needs the view that onCreateView inflated.
        setupViews(view);
    }
}
