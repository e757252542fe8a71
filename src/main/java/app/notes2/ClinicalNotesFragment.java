/*
 * Edits the remark stored as an appointment's medi_advice and writes it back to the Realm
 * database. onCreate reads the appointment id from the arguments, then onViewCreated calls
 * setupViews, which opens the database, loads the appointment, fills the editor and wires the
 * buttons. The template icon either shows a subscription prompt or adds a TemplatesFragment on
 * top. A chosen template's text comes back as an "UpdateTemplateClinicText" local broadcast, which
 * templateReceiver takes only between onResume and onPause. Save updates the appointment in a
 * transaction, broadcasts "UpdateMedicineAdvice" and pops the back stack. onDestroy closes the
 * database.
 */
package app.notes2;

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
import com.galravik.mrpatient.dialogs.DialogClinicNote;

import app.resources5.MainActivity;
import app.appointment3.TemplatesFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;
import app.util2.DialogHelper;

public class ClinicalNotesFragment extends Fragment {

    public Appointment appointment;
    public Bundle arguments;
    public DatabaseHelper database;
    public FontSet fonts;
    public EditText notesEdit;
    public AppPreferences prefs = null;
    public String appointmentId;
    // Appends the text of a chosen template to the notes
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            // Empty notes take the template text as it is, without a leading newline.
            if(!notesEdit.getText().toString().equals("")){
                // appendExtraToText fills sb from the editor, the "\n" separator and the
                // UseThisText extra, and the result replaces the editor's contents.
                StringBuilder sb = new StringBuilder();
                CommonUtils.appendExtraToText(notesEdit, sb, "\n", i, "UseThisText");
                notesEdit.setText(sb.toString());
            } else {
                notesEdit.setText(i.getStringExtra("UseThisText"));
            }
        }
    };

    private void setupViews(final View rootView) {
        // The view can be rebuilt while the fragment instance survives, for example when it
        // returns from the back stack. The open helper is then reused instead of opening a second
        // one.
        if(this.database == null){
            this.database = new DatabaseHelper();
        }
        fonts = new FontSet(getActivity());
        prefs = new AppPreferences();
        // The appointment id comes from newInstance, or from the arguments bundle after the
        // system recreates the fragment.
        appointment = database.getAppointment(this.appointmentId);

        ScrollView view = (ScrollView) rootView.findViewById(R.id.main_layout);
        TextView view2 = (TextView) rootView.findViewById(R.id.txt_title_bloodtype);
        this.notesEdit = (EditText) rootView.findViewById(R.id.edt_clinical_notes);

        ImageView view3 = (ImageView) rootView.findViewById(R.id.img_Template);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img_delete_note);
        Button cancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button save = (Button) rootView.findViewById(R.id.btn_save);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.llSearchView);
        // Alpha 150 on the 0–255 scale leaves the background about 59% opaque.
        view.getBackground().setAlpha(150);
        linearLayout.setVisibility(View.GONE);
        // Lets long remarks wrap, with no limit on the number of lines.
        this.notesEdit.setHorizontallyScrolling(false);
        this.notesEdit.setMaxLines(Integer.MAX_VALUE);

        view2.setTypeface(fonts.getFont_bold());
        this.notesEdit.setTypeface(fonts.getFont_Regular());
        view2.setText("Remark");

        this.notesEdit.setText(appointment.getMedi_advice());

        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. With the visibility config set to "visible", the prompt's
                // positive button loads fragment 15. A subscribed user (preference 1) or a clinic
                // with subscription type "2" opens the templates list. Anyone else gets an UPGRADE
                // prompt whose positive button loads fragment 5.
                if (MainActivity.visibilityConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.tagEquals(v, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                } else if (prefs.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                    ((MainActivity) ClinicalNotesFragment.this.getActivity()).getClass();
                    ((MainActivity) ClinicalNotesFragment.this.getActivity()).getClass();
                    MainActivity.pendingTabIndex = 6;
                    // add keeps this fragment resumed beneath the templates list, so its receiver
                    // stays registered to catch the chosen text. The back stack entry lets a pop
                    // return here.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(DialogClinicNote.class.getName()).commit();
                } else {
                    DialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.dismissDialog();
                            if ("positive".equals(v.getTag())) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so any edits are lost.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the editor. The stored remark changes only when Save is pressed.
                notesEdit.setText("");
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three changes to the Realm object are made between beginTransaction and
                // commitTransaction, so they are committed together.
                database.realm.beginTransaction();
                appointment.setMedi_advice(notesEdit.getText().toString());

                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());

                database.realm.commitTransaction();

                // Sent before the pop, so listeners can refresh the remark they show.
                CommonUtils.sendLocalBroadcast("UpdateMedicineAdvice", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    public static ClinicalNotesFragment newInstance(String appointmentId) {
        ClinicalNotesFragment f = new ClinicalNotesFragment();

        Bundle args = new Bundle();
        // The id is kept in a field and in the arguments bundle, which survives a recreation.
        f.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        f.setArguments(args);

        return f;
    }

    /**
     * Returns TRUE only when the current clinic's subscription_type equals "2", ignoring case. A
     * missing clinic or a null type throws inside the try and gives FALSE, as does any other
     * exception.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean valueOf;
        try {
            if (database.getClinicsById(prefs.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                valueOf = Boolean.TRUE;
            } else {
                valueOf = Boolean.FALSE;
            }

        } catch (Exception e) {
            valueOf = Boolean.FALSE;
        }

        return valueOf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Without the key, appointmentId keeps whatever newInstance assigned, or null after a
        // recreation without arguments.
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after close stops a second close and makes setupViews open a fresh
        // helper.
        if(this.database != null){
            this.database.close();
            this.database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause and registered again on resume, so the receiver only runs while
        // notesEdit exists and the fragment is in front.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("UpdateTemplateClinicText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs here because it needs the inflated layout and the appointmentId set in
        // onCreate.
        setupViews(view);
    }

}
