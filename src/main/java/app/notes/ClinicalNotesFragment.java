/*
 * Edits the medical-advice text of one appointment in a full-screen fragment. The appointment id
 * arrives through newInstance, is restored from the arguments in onCreate, and bindViews, run from
 * onViewCreated, loads the appointment and fills the note field from it. Save writes the text onto
 * the appointment inside a database.db transaction, broadcasts UpdateMedicineAdvice and pops the
 * back stack. The template button either shows a subscription prompt or opens TemplatesFragment.
 * Text chosen there comes back through the UpdateTemplateClinicText broadcast, which textReceiver
 * adds to the note while the fragment is resumed. The DatabaseHelper lives until onDestroy.
 */
package app.notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.torbetec.mrpatient.dialogs.DialogClinicNote;
import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.font.FontManager;
import app.fragments.TemplatesFragment;
import app.model2.Appointment;
import app.resources.MainActivity;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;

public class ClinicalNotesFragment extends Fragment {

    public  String appointmentId;
    public  Appointment appointment;
    public DatabaseHelper database;
    public FontManager fontProvider;
    public EditText notesEdit;
    public Bundle arguments;
    public AppPreferences session = null;

    public ClinicalNotesFragment() {
    }

    private void bindViews(View view) {
        // An existing helper is reused, so a recreated view keeps the same helper until onDestroy
        // closes it and sets it to null.
        if (database == null) {
            database = new DatabaseHelper();
        }
        fontProvider = new FontManager(getActivity());
        session = new AppPreferences();
        // appointmentId must already be set by newInstance or onCreate before this lookup.
        appointment = database.getAppointment(appointmentId);

        ScrollView mainLayout = (ScrollView) view.findViewById(R.id.main_layout);
        TextView tetxTitle = (TextView) view.findViewById(R.id.txt_title_bloodtype);
        notesEdit = (EditText) view.findViewById(R.id.edt_clinical_notes);
        ImageView templateImg = (ImageView) view.findViewById(R.id.img_Template);
        ImageView delete = (ImageView) view.findViewById(R.id.img_delete_note);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button saveButton = (Button) view.findViewById(R.id.btn_save);
        LinearLayout llSearchView = (LinearLayout) view.findViewById(R.id.llSearchView);

        // An alpha of 150 out of 255 leaves the background about 59% opaque.
        mainLayout.getBackground().setAlpha(150);
        // The layout's search bar has no use on this screen and is hidden.
        llSearchView.setVisibility(View.GONE);

        // With sideways scrolling off and no line limit, the note wraps and grows downward for
        // text of any length.
        notesEdit.setHorizontallyScrolling(false);
        notesEdit.setMaxLines(Integer.MAX_VALUE);

        tetxTitle.setTypeface(fontProvider.getFont_bold());
        notesEdit.setTypeface(fontProvider.getFont_Regular());

        tetxTitle.setText("Remark");

        notesEdit.setText(appointment.getMedi_advice());

        templateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When this preference equals "visible", every tap gets the subscribe prompt and
                // the subscription checks below are skipped. The positive button is recognised by
                // its "positive" tag and opens screen 15.
                if (MainActivity.preferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup),
                            "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag().equals("positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    // Templates open for a subscribed user or for a clinic whose subscription type
                    // is "2". For example, getIsSubscribedUser() returning 0 with clinic type "2"
                    // still opens them.
                    if (session.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {

                        MainActivity mainActivity = ((MainActivity) getActivity());

                        MainActivity.LAST_NAV = 6;

                        // Using add rather than replace keeps this fragment and its typed text
                        // under TemplatesFragment, so popping the back stack returns to the
                        // unsaved note.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(DialogClinicNote.class.getName()).commit();

                    } else {
                        AlertDialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup),
                                "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This listener dismisses the alert itself before checking
                                        // the tag, and the positive button opens screen 5.
                                        AlertDialogHelper.dismissDialog();
                                        if (v.getTag().equals("positive"))
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                });
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without touching the appointment, so any typed text is discarded.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field is cleared; the appointment changes only when Save is pressed.
                notesEdit.setText("");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three setters run between beginTransaction and commitTransaction on
                // database.db, and no other database call is made around them.
                database.db.beginTransaction();
                appointment.setMedi_advice(notesEdit.getText().toString());
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.db.commitTransaction();
                // The intent carries no extras, so receivers learn only that the advice changed
                // and must read the appointment again to get the new value.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdateMedicineAdvice"));

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * The id is also kept in the arguments bundle, so it survives if the system recreates the
     * fragment.
     */
    public static ClinicalNotesFragment newInstance(String appointmentId) {
        ClinicalNotesFragment fragment = new ClinicalNotesFragment();
        Bundle args = new Bundle();
        // The field is also set directly, so the id is usable before onCreate reads the arguments.
        fragment.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when the clinic's subscription type equals "2", ignoring case. Any
     * exception thrown while looking up the clinic or reading its type yields false.
     */
    public Boolean IsSubCribedClinic2() {
        String c;
        try {
            c = database.getClinicsById(session.getClinicId()).getSubscription_type();

            if (c.equalsIgnoreCase("2")) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The field is overwritten only when the key is present, so an id set directly by
        // newInstance is kept otherwise.
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);

    }

    @Override
    public void onDestroy() {
        // The helper is set to null after closing, so bindViews would open a fresh one if this
        // instance built a view again.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(textReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Template text is accepted only between onResume and onPause, while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(textReceiver, new IntentFilter("UpdateTemplateClinicText"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view hierarchy exists from this point, so binding waits until after inflation.
        bindViews(view);
    }

    // Appends the chosen template text to the note on a new line
    private BroadcastReceiver textReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The template text from the "UseThisText" extra goes below the current note,
            // separated by a newline, or becomes the note when it is empty.
            if (!notesEdit.getText().toString().equals("")) {
                // For example, a note "BP normal" and the template "Rest 3 days" become "BP
                // normal\nRest 3 days".
                StringBuilder sb = new StringBuilder();
                sb.append(notesEdit.getText());
                sb.append("\n");
                sb.append(intent.getStringExtra("UseThisText"));
                notesEdit.setText(sb.toString());

            } else {
                // For an empty note, the template text replaces it as is, with no leading newline.
                notesEdit.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };
}
