/*
 * A fragment that edits the medi_advice text of one appointment, located by the id passed to
 * newInstance. onCreate recovers the id from the arguments, and onViewCreated calls setupViews,
 * which loads the appointment and wires the buttons. Save writes the text inside a Realm
 * transaction, broadcasts "UpdateMedicineAdvice" and pops the back stack. The template icon either
 * shows an upgrade alert or adds TemplatesFragment. Text chosen there comes back as an
 * "UpdateTemplateClinicText" local broadcast, which is received only between onResume and onPause.
 */
package app.appointment.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;

import app.appointment.TemplatesFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.util4.CommonUtils;

public class ClinicalNotesFragment extends Fragment {

    public Bundle arguments;
    public DatabaseHelper database;
    public EditText clinicalNotesEdit;
    public FontLoader fontManager;
    public AppointmentsRealm appointment;
    /**
     * Set directly by newInstance, then set again from the arguments in onCreate.
     */
    public String appointmentId;
    public UserSession userSession = null;
    // Appends the text picked from a template to the notes, or uses it as the notes when empty
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Empty notes take the template text as it is, without a leading newline.
            if (!clinicalNotesEdit.getText().toString().equals("")) {
                StringBuilder sb = new StringBuilder();
                sb.append(clinicalNotesEdit.getText().toString());
                sb.append("\n");
                sb.append(intent.getStringExtra("UseThisText"));
                clinicalNotesEdit.setText(sb.toString());
            } else {
                clinicalNotesEdit.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };

    public static ClinicalNotesFragment newInstance(String appointmentId) {
        ClinicalNotesFragment frag = new ClinicalNotesFragment();
        Bundle args = new Bundle();
        // The id is also kept in the arguments bundle, so it survives if the system recreates
        // the fragment.
        frag.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns true only when the clinic's subscription type equals "2", ignoring case. Any
     * exception, such as a NullPointerException from a missing clinic or type, yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (database.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Reading from the arguments lets a fragment recreated without newInstance still find its
        // appointment.
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
            // Nulling the field makes setupViews build a fresh helper if it runs again.
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so each resume registers once and each pause
        // removes it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("UpdateTemplateClinicText", LocalBroadcastManager.getInstance(getActivity()), updateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews needs the inflated view, because every lookup goes through root.
        setupViews(view);
    }

    private void setupViews(final View root) {
        if (database == null) {
            database = new DatabaseHelper();
        }
        fontManager = new FontLoader(getActivity());
        userSession = new UserSession();
        // The appointment is loaded once, and this same object is the one the save button
        // modifies.
        appointment = database.getAppointment(appointmentId);

        ScrollView scrollView = (ScrollView) root.findViewById(R.id.mainscroll);
        TextView titleText = (TextView) root.findViewById(R.id.txt_title_clinicalnotes);
        clinicalNotesEdit = (EditText) root.findViewById(R.id.edt_clinical_notes);
        ImageView img_Template = (ImageView) root.findViewById(R.id.img_Template);
        ImageView deleteImageView = (ImageView) root.findViewById(R.id.img_delete_note);
        Button cancelButton = (Button) root.findViewById(R.id.btn_cancel);
        Button saveButton = (Button) root.findViewById(R.id.btn_save);

        LinearLayout llStatusOption = root.findViewById(R.id.llStatusOption);
        // Drawable alpha ranges from 0 to 255, so 150 makes the scroll background about 59%
        // opaque.
        scrollView.getBackground().setAlpha(150);


        llStatusOption.setVisibility(View.GONE);
        // With wrapping on and no line cap, long notes grow downward instead of scrolling
        // sideways.
        clinicalNotesEdit.setHorizontallyScrolling(false);
        clinicalNotesEdit.setMaxLines(Integer.MAX_VALUE);

        titleText.setTypeface(fontManager.getFont_bold());
        clinicalNotesEdit.setTypeface(fontManager.getFont_Regular());

        titleText.setText("Remark");
        // Pre-fills the editor with the stored text, so saving without edits writes the same value
        // back.
        clinicalNotesEdit.setText(appointment.getMedi_advice());

        img_Template.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the config value is "visible", only the alert is shown; its positive
                // button, identified by the tag "positive", loads screen 15.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(),
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strupgratetoAccessUseTemplate),
                        "Subscribe",
                        getResources().getString(R.string.ALT_CANCEL), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (CommonUtils.isTagEqual(view, "positive"))
                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        });
                } else {
                    // Either a personal subscription value of 1 or the clinic check unlocks
                    // templates. Otherwise the else branch shows an upgrade alert whose positive
                    // button loads screen 5.
                    if (userSession.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                        ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                        // add rather than replace keeps this fragment resumed beneath
                        // TemplatesFragment, so its receiver stays registered for the chosen text.
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(DialogClinicNote.class.getName())
                                .commit();
                    } else {
                        AlertDialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strupgratetoAccessUseTemplate),
                                "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialogHelper.dismissDialog();
                                        if ("positive".equals(v.getTag())) {
                                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    }
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops without touching the database, so any unsaved edits are discarded.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the field; the stored text changes only when Save is pressed.
                clinicalNotesEdit.setText("");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text, the sync flag and the modified date are committed together in one
                // transaction.
                database.realm.beginTransaction();
                appointment.setMedi_advice(clinicalNotesEdit.getText().toString());
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.realm.commitTransaction();
                // Sent after the commit, so receivers that reload the appointment see the new
                // text.
                CommonUtils.sendLocalBroadcast("UpdateMedicineAdvice", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

}
