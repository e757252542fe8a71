/*
 * Lets the user view and edit the medical advice text of one appointment, found by its id.
 * newInstance and onCreate provide the id, and onViewCreated then runs initViews. initViews opens
 * a DatabaseHelper, loads the appointment, puts its advice text in the field and wires the
 * buttons. Save writes the text, a sync flag and a UTC modified date in one write transaction,
 * sends the "UpdateMedicineAdviceVital" local broadcast and pops the back stack. The template icon
 * opens TemplatesFragment for subscribed users or clinics, and template text comes back through an
 * "UpdateTemplateClinicText" local broadcast that is only registered while the fragment is
 * resumed.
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

import app.appointment.TemplatesFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.util4.CommonUtils;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;

public class ClinicalNotesFragment2 extends Fragment {
    /**
     * The appointment id is stored on a field and in the Bundle, so onCreate can restore it after
     * the system recreates the fragment.
     */
    public static ClinicalNotesFragment2 newInstance(String appId) {

        ClinicalNotesFragment2 myFragment = new ClinicalNotesFragment2();

        Bundle args = new Bundle();
        myFragment.appointmentId = appId;
        args.putString("appointmentId", appId);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Active only between onResume and onPause. It appends the received template text on a new
     * line after the current notes, or sets it as the notes when they are empty.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!notesEditText.getText().toString().equals("")) {
                StringBuilder notes = new StringBuilder();
                // The current text, a newline and the extra are joined into one string. If the
                // intent has no "UseThisText" extra, StringBuilder appends the four letters null.
                notes.append(notesEditText.getText()).append("\n")
                        .append(intent.getStringExtra("UseThisText"));
                notesEditText.setText(notes.toString());
            } else {
                notesEditText.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };

    /**
     * Set from getArguments() in onCreate; it is null when the fragment was built without
     * arguments.
     */
    public Bundle args;
    /**
     * UI elements
     */
    public EditText notesEditText;

    public FontLoader fonts;

    /**
     * Created in initViews only if it is still null, so one helper serves all view recreations
     * while the fragment lives. Its realm runs the save transaction, and onDestroy closes it.
     */
    public DatabaseHelper database;
    /**
     * Set directly by newInstance and set again from the arguments in onCreate; initViews uses it
     * to look up the appointment record.
     */
    public String appointmentId;
    /**
     * The record is edited in place: the save listener calls its setters between beginTransaction
     * and commitTransaction on the same realm.
     */
    public AppointmentsRealm appointment;
    public UserSession userSession = null;

    /**
     * Must run after onCreate so that appointmentId is set. Every listener here uses the fields
     * set in this method, so none of them works before it has run.
     */
    private void initViews(final View rootView) {
        if (database == null)
            database = new DatabaseHelper();
        fonts = new FontLoader(getActivity());
        userSession = new UserSession();


        // The record must exist, because its getMedi_advice is read below with no null check.
        appointment = database.getAppointment(appointmentId);
        /**
         *
         * UI elements declarations
         */
        ScrollView mainScrollView = rootView.findViewById(R.id.mainscroll);
        TextView title = rootView.findViewById(R.id.txt_title_clinicalnotes);
        notesEditText = rootView.findViewById(R.id.edt_clinical_notes);
        ImageView templateImageView = rootView.findViewById(R.id.img_Template);
        final ImageView trashImageView = rootView.findViewById(R.id.img_delete_note);

        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        Button saveButton = rootView.findViewById(R.id.btn_save);

        LinearLayout statusOptionLayout = rootView.findViewById(R.id.llStatusOption);
        // Drawable alpha runs from 0 to 255, so 150 leaves the scroll view background about 59%
        // opaque.
        mainScrollView.getBackground().setAlpha(150);

        statusOptionLayout.setVisibility(View.GONE);

        // Together with an unlimited line count, this makes long notes wrap and grow vertically
        // instead of scrolling sideways.
        notesEditText.setHorizontallyScrolling(false);
        notesEditText.setMaxLines(Integer.MAX_VALUE);

        //set typeface
        title.setTypeface(fonts.getFont_bold());
        notesEditText.setTypeface(fonts.getFont_Regular());


        title.setText("Vitals");

        //Set data to UI
        notesEditText.setText(appointment.getMedi_advice());


        templateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the app config value is exactly "visible", the subscribe prompt is shown
                // and subscription status is not checked. Only a "positive" tag from the dialog
                // makes the main activity load another fragment.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources()
                            .getString(R.string.strupgratetoAccessUseTemplate), "Subscribe",
                            getResources().getString(R.string.ALT_CANCEL),
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View tag) {
                                    if (CommonUtils.isTagEqual(tag, "positive")) {

                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1,
                                                false);
                                    }
                                }
                            });

                } else {
                    // TemplatesFragment is added over the container with addToBackStack rather
                    // than replacing anything, so this fragment and its unsaved text stay, and
                    // popping the stack returns here.
                    if (userSession.getIsSubscribedUser() == 1) { //Subscribed User
                        ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                        AppConstants.templatesFragmentTag)
                                .addToBackStack(DialogClinicNote.class.getName())
                                .commit();
                    } else {

                        // Reached only for users who are not subscribed: a clinic with
                        // subscription type "2" still gets templates.
                        if (IsSubCribedClinic2()) {
                            ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                            AppConstants.templatesFragmentTag)
                                    .addToBackStack(DialogClinicNote.class.getName())
                                    .commit();

                        } else {

                            AlertDialogHelper.showAlertCustom(
                                    getContext(),
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                                    getResources().getString(R.string.ALT_CANCEL),
                                    true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View tag) {
                                            // The dialog is dismissed before the tag is checked,
                                            // so it closes for either button, and only the
                                            // positive one navigates.
                                            AlertDialogHelper.dismissDialog();
                                            if ("positive".equals(tag.getTag())) {
                                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1,
                                                        false);
                                            }
                                        }
                                    });

                        }
                    }
                }


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without a transaction, so edits since the last save are dropped and the
                // stored advice stays as it was.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        trashImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; the stored advice changes only if Save is pressed
                // afterwards.
                notesEditText.setText("");
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text, the sync flag and the UTC modified date change inside this
                // write transaction.
                database.realm.beginTransaction();
                appointment.setMedi_advice(notesEditText.getText().toString());
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.realm.commitTransaction();

                // Sent only after the commit, so receivers that read the appointment see the new
                // advice, and only then is the back stack popped.
                CommonUtils.sendLocalBroadcast("UpdateMedicineAdviceVital",LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });


    }

        /**
         * Returns true only when the session clinic's subscription type equals "2", ignoring case.
         * Any exception in the lookup, such as a clinic not found or a null type, gives false; for
         * example, a type of "1" gives false.
         */
        public Boolean IsSubCribedClinic2()
        {
            Boolean subscribed=false;
                try {
                    Clinic clinic= database.getClinicsById(userSession.getClinicId());
                    String subscriptionType= clinic.getSubscription_type();
                    if(subscriptionType.equalsIgnoreCase("2"))
                    {

                        subscribed=true;}
                    else
                    {subscribed=false;}
               }
                catch (Exception ex )
                {
                    subscribed=false;
                }

            return subscribed;
        }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no arguments, or no "appointmentId" key, the value that newInstance stored on the
        // field is kept.
        args = getArguments();
        if (args != null && args.containsKey("appointmentId")) {
            appointmentId = args.getString("appointmentId");
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);


    }

    @Override
    public void onDestroy() {
        // Nulling the helper after close keeps the database == null check in initViews from
        // reusing a closed helper.
        if (database != null) {
            database.close();
            database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so template text is only received between
        // onResume and onPause.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("UpdateTemplateClinicText",LocalBroadcastManager.getInstance(getActivity()),templateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, rebinding the field and listeners to the new view and
        // reloading the appointment.
        super.onViewCreated(view, savedInstanceState);


        //initialize views
        initViews(view);

    }

}
