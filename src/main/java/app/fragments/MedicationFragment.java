/*
 * Shows the medications of the appointment whose id is in AppLogger.appointmentId, and lets the
 * user add, edit and delete them through a dialog, import them from a template, and open the
 * advice and duration screens. onActivityCreated runs setupViews, setupListeners and fillData in
 * that order: setupViews creates the DatabaseHelper that every later step and receiver uses, and
 * onDestroy closes it. The static otherTimes map holds the custom dose times of the dialog that is
 * open; the editor-action handlers write into it and saveMedication stores it as a JSON string.
 * The advice and duration receivers are registered in onResume, and all three receivers are
 * unregistered in onPause. The template receiver is registered only when the templates screen is
 * opened, and it unregisters itself after one import.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.patient.adapter.CustomTimeAdapter;
import app.patient.adapter.MedicineAdapter;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.model2.Medication;
import app.font.FontManager;
import app.notes.ClinicalNotesFragment;
import app.notes.MedicineDurationFragment;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.FormValidator;
import common.util.CommonUtils;

/**
 * Must be hosted by MainActivity, because the template, advice and duration paths cast
 * getActivity() to it to reach its support fragment manager.
 */
public class MedicationFragment extends Fragment {


    // region<Member>

    public TextView medicalNoteText, durationTitleText, dateText, appointmentDateText, durationDateText, adviceText, addMedicineText, importText;
    public LinearLayout adviceLayout, dateLayout;
    public RecyclerView actionsRecycler;

    public Appointment appointment;
    public DatabaseHelper database;
    public FontManager fontProvider;
    public AppPreferences session;
    public MedicineAdapter medicationAdapter;
    public CustomTimeAdapter customTimeAdapter;
    /**
     * Holds each distinct medication name across all stored medications, not only this
     * appointment's, and feeds the autocomplete in the medication dialog. It is null until
     * getMedicine runs, which setupViews does before any dialog can open.
     */
    public String medicineNames[];
    public boolean isSyncPending;
    /**
     * Static, so one map is shared by every instance. DialogMedication replaces it with a new map
     * on each open, and after each change to it a fresh CustomTimeAdapter is built from it, so the
     * list always reflects the map that is current.
     */
    public static HashMap<String, String> otherTimes = new HashMap<>();
    /**
     * These flags record whether each receiver is registered, so that repeated taps or resumes do
     * not register it twice. unRegisterReciver clears all three.
     */
    public boolean templateReceiverRegistered;
    public boolean adviceReceiverRegistered,durationReceiverRegistered;
    public EditText medicineInput = null;

    // endregion <Member>

    public static MedicationFragment getInstance() {
        MedicationFragment medicationFragment = new MedicationFragment();
        return medicationFragment;
    }


    // region <Setup>


    private void setupViews(View custom_view) {
        // Every later method and both update receivers use this helper, so setupViews must run
        // before any of them.
        database = new DatabaseHelper();
        fontProvider = new FontManager(getActivity());
        session = new AppPreferences();
        adviceLayout = (LinearLayout) custom_view.findViewById(R.id.llAdvice);
        dateLayout=(LinearLayout) custom_view.findViewById(R.id.llDate);
        medicalNoteText = (TextView) custom_view.findViewById(R.id.tx_medical_note);
        durationTitleText = (TextView) custom_view.findViewById(R.id.txtDurationTitle) ;
        dateText = (TextView) custom_view.findViewById(R.id.txtDate);
        appointmentDateText = (TextView) custom_view.findViewById(R.id.txtAppoDate) ;
        durationDateText=(TextView) custom_view.findViewById(R.id.txtAdviceTitlevital);
        adviceText = (TextView) custom_view.findViewById(R.id.txtAdviceText);
        addMedicineText = (TextView) custom_view.findViewById(R.id.txtAddMedicine);
        importText = (TextView) custom_view.findViewById(R.id.txtImportMedication);
        actionsRecycler = (RecyclerView) custom_view.findViewById(R.id.media_actions);
        adviceText.setTypeface(fontProvider.getFont_bold());
        importText.setTypeface(fontProvider.getFont_bold());
        dateText.setTypeface(fontProvider.getFont_bold());
        appointmentDateText.setTypeface(fontProvider.getFont_Regular());
        durationDateText.setTypeface(fontProvider.getFont_Regular());
        addMedicineText.setTypeface(fontProvider.getFont_Regular());
        medicalNoteText.setTypeface(fontProvider.getFont_Regular());
        durationTitleText.setTypeface(fontProvider.getFont_Regular());

        // The appointment is looked up once here. The two update receivers read it again, because
        // the advice and duration screens change it in the database.
        appointment=database.getAppointment(AppLogger.appointmentId);
        addMedicineText.setText(appointment.getMedi_advice());

        // A null or empty day count shows as 0. Any other value must be whole-number text for
        // Integer.parseInt; for example "7" gives "7 Days".
        int duration=appointment.getMedi_duration_days()!=null?appointment.getMedi_duration_days().length()>0?Integer.parseInt(appointment.getMedi_duration_days()):0:0;
        appointmentDateText.setText(duration + " Days");

        // With no stored range, a null or an empty value both show today's local date on each side
        // of " - ". The duration receiver falls back to DateUtils.getUTCdatetimeAsString instead,
        // so the default text can differ after a broadcast.
        if(appointment.getMedi_duration_date()!=null)
        {
            if(appointment.getMedi_duration_date().length()>0)
            {
                durationDateText.setText(appointment.getMedi_duration_date());
            }
            else
            {
                String date=new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
                CommonUtils.setConcatText(date, " - " ,date, durationDateText);
            }
        }
        else
        {
            String date=new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            CommonUtils.setConcatText(date, " - " ,date, durationDateText);
        }

        // Fills medicineNames so the dialog has suggestions even before fillData refreshes them.
        getMedicine();

    }

    /**
     * Initialize all listeners
     */
    private void setupListeners() {
        // Passing null opens the dialog in add mode.
        medicalNoteText.setOnClickListener(v -> DialogMedication(null));
        durationTitleText.setOnClickListener(v -> {

            // Access check. A user whose subscribed flag is not 1 and whose clinic is not of
            // subscription type "2" gets an upgrade prompt instead of templates. Only that
            // prompt's positive button navigates, through MainActivity.loadFragmentInContainer.
            if (session.getIsSubscribedUser() != 1) {
                if (!IsSubCribedClinic2()) {
                    AlertDialogHelper.showAlertCustom(MedicationFragment.this.getContext(),MedicationFragment.this.getResources().getString(R.string.app_name), MedicationFragment.this.getResources().getString(R.string.strsetup),"UPGRADE", MedicationFragment.this.getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (CommonUtils.hasTag(v,"positive")) {
                                ((MainActivity) MedicationFragment.this.getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                    return;
                }
            }
            // The template receiver is registered just before the templates screen opens, so it is
            // listening when "UpdateTemplateMedicationText" arrives. The flag stops repeated taps
            // from adding it twice.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            if (!this.templateReceiverRegistered) {
                CommonUtils.registerReceiver("UpdateTemplateMedicationText", broadcastManager, templateReceiver);
                this.templateReceiverRegistered = true;
            }
            FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();
            MainActivity.pendingFragmentType = 6;
            // The screen is added on top of this fragment rather than replacing it, and the
            // back-stack entry is named after this class. Back therefore returns to this fragment
            // with its views still in place.
            fm.beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
        });
        addMedicineText.setOnClickListener(v -> openMedicationAdviceDialog());
        dateLayout.setOnClickListener(v -> openMedicationDurationDialog());
    }

    /**
     * Builds the add/edit dialog. With a medication, the fields are pre-filled from it and the
     * delete icon works. With null, the fields start empty and the delete icon does nothing.
     * Custom times are collected in otherTimes and written by saveMedication.
     */
    public void DialogMedication(final Medication medication) {
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_medications);
        TextView import_title = (TextView) dialog.findViewById(R.id.txt_title_import);
        TextView medical_title = (TextView) dialog.findViewById(R.id.txt_title_medical_id);
        TextView txt_share = (TextView) dialog.findViewById(R.id.txt_title_Share);
        TextView morning = (TextView) dialog.findViewById(R.id.txt_title_morning);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        AutoCompleteTextView medicine = (AutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView);
        EditText edt_morning = (EditText) dialog.findViewById(R.id.edt_morning);
        EditText edt_after_noon = (EditText) dialog.findViewById(R.id.edt_after_noon);
        EditText edt_night = (EditText) dialog.findViewById(R.id.edt_night);
        EditText advice = (EditText) dialog.findViewById(R.id.edt_advice);
        TextView about = (TextView) dialog.findViewById(R.id.txt_about);
        final LinearLayout other_fields = (LinearLayout) dialog.findViewById(R.id.lv_cusome_fields);
        ImageView img_add_times = (ImageView) dialog.findViewById(R.id.img_save_customeTime);
        final EditText edt_custome_time_title = (EditText) dialog.findViewById(R.id.edt_lable);
        final RecyclerView time_list = (RecyclerView) dialog.findViewById(R.id.customeTime);
        final EditText edt_cusome_value = (EditText) dialog.findViewById(R.id.edt_value);
        ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        TextView txt_template = (TextView) dialog.findViewById(R.id.txt_template);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        txt_template.setTypeface(fontProvider.getFont_bold());
        import_title.setTypeface(fontProvider.getFont_Regular());
        medical_title.setTypeface(fontProvider.getFont_Regular());
        txt_share.setTypeface(fontProvider.getFont_Regular());
        morning.setTypeface(fontProvider.getFont_Regular());
        txt_title.setTypeface(fontProvider.getFont_Regular());
        about.setTypeface(fontProvider.getFont_bold());
        medicine.setTypeface(fontProvider.getFont_Regular());
        edt_morning.setTypeface(fontProvider.getFont_Regular());
        edt_after_noon.setTypeface(fontProvider.getFont_Regular());
        edt_night.setTypeface(fontProvider.getFont_Regular());
        advice.setTypeface(fontProvider.getFont_Regular());
        edt_custome_time_title.setTypeface(fontProvider.getFont_Regular());
        edt_cusome_value.setTypeface(fontProvider.getFont_Regular());
        btn_cancel.setTypeface(fontProvider.getFont_bold());
        btn_save.setTypeface(fontProvider.getFont_bold());
        time_list.setVisibility(View.VISIBLE);
        // medicineNames must be non-null here. A threshold of 1 shows matching names after the
        // first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, medicineNames);
        medicine.setThreshold(1);
        medicine.setAdapter(adapter);
        time_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        time_list.setItemAnimator(new DefaultItemAnimator());
        if (medication != null) {
            medicine.setText(medication.getMedication());
            medicine.setSelection(medicine.getText().length());
            // Appending "" turns the stored float doses into text; for example 1.0f shows as
            // "1.0", and saveMedication parses that back with Float.parseFloat.
            edt_morning.setText(medication.getMorning() + "");
            edt_after_noon.setText(medication.getAfternoon() + "");
            edt_night.setText(medication.getNight() + "");
            advice.setText(medication.getAdvice() + "");
            // A new map is used so that times entered in an earlier dialog do not carry over into
            // this one.
            otherTimes = new HashMap<>();
            // The stored custom times are put into the emptied shared map only when they are
            // non-null and not "{}".
            if (medication.getOtherTime() != null &&  !medication.getOtherTime().equals("{}"))
            {
                time_list .setVisibility(View.VISIBLE);
                MedicationFragment.otherTimes.putAll(AppUtility.JSONstringtoMap(medication.getOtherTime()));
            }
        } else {
            otherTimes = new HashMap<>();
            customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, MedicationFragment.this);
            time_list.setAdapter(customTimeAdapter);
        }

        // Both modes end here with an adapter built on the current otherTimes, so edit mode lists
        // the stored custom times.
        customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, MedicationFragment.this);
        time_list.setAdapter(customTimeAdapter);
        // Shows the label/value entry row with both fields cleared, ready for a new custom time.
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                other_fields.setVisibility(View.VISIBLE);
                edt_custome_time_title.setText("");
                edt_cusome_value.setText("");
            }
        });
        img_add_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entered pair is stored as with Done before the row is hidden and cleared.
                if (edt_custome_time_title.getText().length() > 0)
                    onValueEditorAction(edt_custome_time_title, edt_cusome_value, other_fields, time_list, null, EditorInfo.IME_ACTION_DONE, null);
                other_fields.setVisibility(View.GONE);
                edt_custome_time_title.setText("");
                edt_cusome_value.setText("");

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // In edit mode this opens the confirmation and closes this dialog at once, before the user
        // answers the confirmation.
        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medication != null) {
                    deleteMedication(medication);
                    dialog.dismiss();
                }

            }
        });
        // The dialog is passed in so that saveMedication decides whether it closes; validation or
        // parse failures leave it open.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveMedication(medication, medicine, edt_morning, edt_after_noon, edt_night, advice, dialog, v);

            }
        });
        // Pressing Done in either the label field or the value field stores the pair, because both
        // handlers act the same way.
        edt_custome_time_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onLabelEditorAction(edt_custome_time_title, edt_cusome_value, other_fields, time_list, v, actionId, event);
            }
        });
        edt_cusome_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onValueEditorAction(edt_custome_time_title, edt_cusome_value, other_fields, time_list, v, actionId, event);
            }
        });


        // Tablets wrap the content. Phones get a width computed by CommonUtils.scaleWidth from the
        // screen width. Both are centred with wrapped height.
        int screenWidth = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (DeviceUtils.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.scaleWidth(screenWidth,
                   screenWidth,
                    screenWidth,
                    0.07,
                    screenWidth,
                   screenWidth,
                   screenWidth);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // Applies the prepared layout parameters to the window and shows the dialog.
        CommonUtils.applyAndShow(dialog.getWindow(),lp,0,dialog);
    }

    /**
     * Returns true only when the clinic for the session's clinic id has subscription type "2",
     * ignoring case. Any exception, such as a missing clinic or a null type, gives false, which
     * the template click treats as not subscribed.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (database.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * When editing, the fields are written inside a Realm transaction because the medication is a
     * managed object. An empty name or empty dose leaves the stored value unchanged, while empty
     * advice clears it. Dose text that is not a float cancels the transaction and leaves the dialog
     * open.
     */
    public void saveMedication(Medication medication, AutoCompleteTextView medicine, EditText edt_morning, EditText edt_after_noon, EditText edt_night, EditText advice, Dialog dialog, View v) {
        if (medication != null) {
            // The transaction opens before any setter, because the medication is a managed Realm
            // object and can only change inside a write transaction. Every exit path below either
            // commits or cancels it.
            database.realm.beginTransaction();
            if (medicine.getText().toString() != null && !medicine.getText().toString().equals("")) {
                medication.setMedication(CommonUtils.newBuilder("").append(medicine.getText().toString()).toString());
            }
            // All three doses are parsed inside one try. For example, morning "1" and afternoon
            // "x" set morning and then fail on afternoon; cancelTransaction then rolls morning
            // back too, so nothing from this save is kept.
            try {
            if (edt_morning.getText().toString() != null && !CommonUtils.textEquals(edt_morning, "")) {
                medication.setMorning(Float.parseFloat(edt_morning.getText().toString()));
            }
            if (edt_after_noon.getText().toString() != null && !CommonUtils.textEquals(edt_after_noon, "")) {
                medication.setAfternoon(Float.parseFloat(edt_after_noon.getText().toString()));
            }

            if (edt_night.getText().toString() != null && !CommonUtils.textEquals(edt_night, "")) {
                medication.setNight(Float.parseFloat(edt_night.getText().toString()));
            }
            } catch (NumberFormatException e) {
                database.realm.cancelTransaction();
                return;
            }
            if (advice.getText().toString() != null && !CommonUtils.textEquals(advice,  "")) {
                medication.setAdvice(advice.getText().toString());
            } else {
                medication.setAdvice("");
            }

            medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medication.setSync(true);
            medication.setIs_delete(0);
            medication.setIs_testdata(0);
            // Custom times are stored only at this point, so pairs added in the dialog are saved
            // only when Save succeeds.
            medication.setOtherTime(AppUtility.MaptoJSONstring(otherTimes));
            database.realm.commitTransaction();

        } else {
            // Add mode builds a new Medication with a random id, linked to the current clinic and
            // appointment. Unlike edit mode, empty doses become 0.0 instead of staying unchanged.
            FormValidator formValidator = new FormValidator(getActivity());
            Medication medicationvalues = new Medication();
            medicationvalues.setMedication_id(AppUtility.getRandonPatientId());
            medicationvalues.setClinic_id(session.getClinicId());
            medicationvalues.setAppointment_id(AppLogger.appointmentId);
            medicationvalues.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medicationvalues.setSync(true);
            medicationvalues.setIs_testdata(0);
            medicationvalues.setIs_delete(0);
            medicationvalues.setOtherTime(AppUtility.MaptoJSONstring(otherTimes));
            if (medicine.getText().toString() != null && !medicine.getText().toString().equals("")) {
                medicationvalues.setMedication(CommonUtils.newBuilder("").append(medicine.getText().toString()).toString());
            }
            medicationvalues.setMorning((edt_morning.getText().toString() != null && !CommonUtils.textEquals(edt_morning, "")) ? Float.valueOf(Float.parseFloat(edt_morning.getText().toString())) : Float.valueOf(0.0f));

            medicationvalues.setAfternoon((edt_after_noon.getText().toString() != null && !CommonUtils.textEquals(edt_after_noon, "")) ? Float.valueOf(Float.parseFloat(edt_after_noon.getText().toString())) : Float.valueOf(0.0f));
            medicationvalues.setNight(edt_night.getText().toString() != null && !CommonUtils.textEquals(edt_night, "") ? Float.valueOf(Float.parseFloat(edt_night.getText().toString())) : Float.valueOf(0.0f));
            if (advice.getText().toString() != null && !CommonUtils.textEquals(advice, "")) {
                medicationvalues.setAdvice(advice.getText().toString());
            } else {
                medicationvalues.setAdvice("");
            }
            // The name is checked only after the object is built. An empty name returns before
            // saving, and the dialog stays open.
            if (formValidator.validateStringPresence(medicine)) {
                database.saveMedication(medicationvalues);
            } else {
                return;
            }
            fillData();

        }
        // Reached after a successful edit or add. The list is rebuilt so the change shows, and
        // getMedicine runs inside fillData so a new name becomes a suggestion.
        dialog.dismiss();
        fillData();

    }


    /**
     * Acts only on the Done action. It stores the value under the label through
     * CommonUtils.putText, hides the entry row, and rebuilds the time list from otherTimes. It
     * returns false so the editor's own Done handling still runs.
     */
    public boolean onValueEditorAction(final EditText lable, final EditText value, final LinearLayout other_fields, final RecyclerView view, TextView v, int actionId, KeyEvent event) {


        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (lable.getText().toString() != null && value.getText().toString() != null) {
                CommonUtils.putText(value, otherTimes, lable.getText().toString());
            }
            other_fields.setVisibility(View.GONE);
            customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, MedicationFragment.this);
            view.setAdapter(customTimeAdapter);


        }
        return false;
    }

    /**
     * Works the same as onValueEditorAction, so Done on the label field also commits the pair, not
     * only Done on the value field.
     */
    public boolean onLabelEditorAction(final EditText lable, final EditText value, final LinearLayout other_fields, final RecyclerView view, TextView v, int actionId, KeyEvent event) {


        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (lable.getText().toString() != null && value.getText().toString() != null) {

                CommonUtils.putText(value, otherTimes, lable.getText().toString());

            }
            other_fields.setVisibility(View.GONE);
            customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, MedicationFragment.this);
            view.setAdapter(customTimeAdapter);


        }
        return false;
    }


    /**
     * Asks for confirmation first; No only cancels the alert. Yes deletes inside a Realm
     * transaction, which needs the medication to be a managed object from database.realm, such as
     * one loaded from getMedicationList. The list is then rebuilt.
     */
    public void deleteMedication(final Medication medication) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Delete medication?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        medication.deleteFromRealm();
                    }
                });
                // An empty transaction is opened and committed after the delete, before the list
                // is refreshed.
                database.realm.beginTransaction();
                database.realm.commitTransaction();
                fillData();

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * Reloads this appointment's medications from the database on each call, with a two-column
     * grid on tablets and a single column otherwise. It then refreshes medicineNames so the next
     * dialog suggests current names.
     */
    public void fillData() {
        medicationAdapter = new MedicineAdapter(getActivity(), this, database.getMedicationList(AppLogger.appointmentId));
        if (DeviceUtils.isTablet())
        {
            actionsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        else
        {
            actionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        actionsRecycler.setItemAnimator(new DefaultItemAnimator());
        actionsRecycler.setAdapter(medicationAdapter);
        getMedicine();
    }

    /**
     * Collects names in the order they first appear, dropping repeats; for example "A", "B", "A"
     * gives ["A", "B"]. It covers every medication returned by getAllMedications, not only this
     * appointment's.
     */
    public void getMedicine() {

        List<String> medicineSet = new ArrayList<String>();
        List<Medication> medicationlist = database.getAllMedications();
        for (int i = 0; i < medicationlist.size(); i++) {
            Medication medicine = medicationlist.get(i);
            if (!medicineSet.contains(medicine.getMedication())) {
                medicineSet.add(medicine.getMedication());
            }
        }
        medicineNames = new String[medicineSet.size()];
        int med_length = 0;
        for (String medicine_name : medicineSet) {
            medicineNames[med_length] = medicine_name;
            med_length++;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_medication, container, false);
    }

    /**
     * Setup happens here rather than in onCreateView because setupViews needs getView() and
     * getActivity(). The order matters: views and the database must exist before the listeners,
     * and actionsRecycler must exist before fillData.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        setupViews(view);
        setupListeners();
        fillData();

    }

    /**
     * The database is closed and set to null. The receivers that use it are unregistered earlier,
     * in onPause.
     */
    @Override
    public void onDestroy() {
        if (database!=null) {
            database.close();
            database=null;
        }
        super.onDestroy();
    }

    /**
     * Unregistering all receivers here means none of them runs while the fragment is not resumed,
     * including a pending template import.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterReciver();

    }

    /**
     * Runs on "UpdateMedicineAdvice" while the fragment is resumed. It re-reads the appointment so
     * the advice text matches what the advice screen stored.
     */
    private BroadcastReceiver advicetUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            appointment=database.getAppointment(AppLogger.appointmentId);
            addMedicineText.setText(appointment.getMedi_advice());

        }
    };
    /**
     * Runs on "UpdateMedicineDuration" while the fragment is resumed. It re-reads the appointment
     * and refreshes both the day count and the date range.
     */
    private BroadcastReceiver durationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            appointment=database.getAppointment(AppLogger.appointmentId);
            // An empty or missing duration shows "0 Days", and an empty or missing range defaults
            // to the current UTC time string on both sides.
            appointmentDateText.setText(appointment.getMedi_duration_days()!=null?appointment.getMedi_duration_days().length()>0?(appointment.getMedi_duration_days()+" Days"):"0 Days":"0 Days");
            if (appointment.getMedi_duration_date()!=null && appointment.getMedi_duration_date().length() > 0){
                durationDateText.setText(appointment.getMedi_duration_date());

            }
            else {
                String date = DateUtils.getUTCdatetimeAsString();
                durationDateText.setText(CommonUtils.concat(date , " - " , date));
            }
        }
    };

    /**
     * Turns one template text into one medication per line. The "UseThisText" extra must be
     * present, because it is split directly. Newlines, closing </p> and the three <br> forms all
     * act as line breaks; "&nbsp;" and the opening <p dir="ltr"> are removed. Blank pieces are
     * skipped.
     */
    public BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String txtvalue = intent.getStringExtra("UseThisText");
            Log.i("template medicine", txtvalue);
            String[] strings=txtvalue.replace("\n", "##~").replace("&nbsp;", "").replace("<p dir=\"ltr\">", "").replace("</p>", "##~")
                    .replace("<br />", "##~").replace("<br/>", "##~").replace("<br>", "##~").split("##~");
       int i=0;
       String olditem="";
            for (String string : strings) {
                Log.i("old Medication Name", string);
                if (string != null && !string.equals("") && string.trim().length() > 0) {

                    // Carries formatting across lines. If the previous raw piece opened <b>, <u>
                    // or <i> without closing it, this piece gets the opening tag. For example
                    // "<b>Aspirin\nParacetamol</b>" gives "<b>Aspirin" and "Paracetamol</b>"; the
                    // second piece becomes "<b>Paracetamol</b>".
                    if(!olditem.equals(""))
                    {
                        if (olditem.contains("<b>") && !olditem.contains("</b>")) {
                            string = CommonUtils.concat("<b>", string);
                        }
                        if (olditem.contains("<u>") && !olditem.contains("</u>")) {
                            string = CommonUtils.concat("<u>", string);
                        }
                        if (olditem.contains("<i>") && !olditem.contains("</i>")) {
                            string = CommonUtils.concat("<i>", string);
                        }
                    }

                    // Balances each tag within the piece. An opening tag with no close gets the
                    // closing tag appended, so "<b>Aspirin" becomes "<b>Aspirin</b>". A close with
                    // no opening gets the opening tag prepended.
                    if (string.contains("<b")) {
                        if (!string.contains("</b>")) {
                            string = CommonUtils.newBuilder(string,"</b>").toString();
                        }
                    } else if (string.contains("</b>") && !string.contains("<b")) {
                        string = CommonUtils.newBuilder("<b>", string).toString();
                    }
                    if (string.contains("<u")) {
                        if (!string.contains("</u>")) {
                            string = CommonUtils.newBuilder(string,"</u>").toString();
                        }
                    } else if (string.contains("</u>") && !string.contains("<u")) {
                        string = CommonUtils.newBuilder("<u>", string).toString();
                    }
                    if (string.contains("<i")) {
                        if (!string.contains("</i>")) {
                            string = CommonUtils.newBuilder(string, "</i>").toString();
                        }
                    } else if (string.contains("</i>") && !string.contains("<i")) {
                        string = CommonUtils.newBuilder("<i>", string).toString();
                    }
                    // olditem keeps the raw piece, not the balanced one, so the carry-over check
                    // sees the tags as they were. It is updated only for non-blank pieces.
                    olditem=strings[i];
                    Log.i("new Medication Name", strings[i]);
                    // Each piece is saved as its own medication with zero doses, empty advice and
                    // an empty custom-time string, linked to the current appointment.
                    Medication medicationvalues = new Medication();
                    medicationvalues.setMedication_id(AppUtility.getRandonPatientId());
                    medicationvalues.setClinic_id(session.getClinicId());
                    medicationvalues.setMorning(0.0f);
                    medicationvalues.setAfternoon(0.0f);
                    medicationvalues.setNight(0.0f);
                    medicationvalues.setAdvice("");
                    medicationvalues.setOtherTime("");
                    medicationvalues.setAppointment_id(AppLogger.appointmentId);
                    medicationvalues.setMedication(string.trim());
                    medicationvalues.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    medicationvalues.setSync(true);
                    medicationvalues.setIs_testdata(AppConstants.noneValue);
                    medicationvalues.setIs_delete(0);
                    database.saveMedication(medicationvalues);
                }
                // i counts every piece, blank ones included, so fillData runs once, after the last
                // piece. If splitting leaves no pieces, the loop never runs and the list is not
                // refreshed.
                i++;
                if(i==strings.length)
                {
                    fillData();
                }
            }
            // The receiver unregisters itself after one import. Another tap on the templates title
            // is needed to register it again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
            templateReceiverRegistered=false;
        }
    };

// endregion <Setup>

    // region <Navigation>

    public void openMedicationAdviceDialog()
    {
        // Opens the clinical notes screen for the current appointment on top of this fragment. The
        // advice text here changes only when advicetUpdateReceiver gets its broadcast.
        FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();
        MainActivity.pendingFragmentType = 19;
        fm.beginTransaction().add(R.id.fl_container, ClinicalNotesFragment.newInstance(AppLogger.appointmentId), AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
    }

    public void openMedicationDurationDialog()
    {
        // Opens the duration screen for the current appointment on top of this fragment. The day
        // count and date range here change only through durationUpdateReceiver.
        FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();
        MainActivity.pendingFragmentType = 20;
        fm.beginTransaction().add(R.id.fl_container, MedicineDurationFragment.newInstance(AppLogger.appointmentId), AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
    }

    // endregion <Navigation>

    // region <Menu options>

    public void openPopup(ImageView img_overflow, final Medication medication) {
        // Tries to force icons in the popup by reading the popup's private "mPopup" field and
        // calling setForceShowIcon(true) on it. If any of the four caught exceptions occurs, the
        // stack trace is printed and the menu is shown without forced icons.
        PopupMenu popup = new PopupMenu(getActivity(), img_overflow);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", new Class[]{Boolean.TYPE});
                    setForceIcons.invoke(menuPopupHelper, new Object[]{Boolean.valueOf(true)});
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.medicine_option_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their title text. Any title other than "Update" or "Delete"
                // also opens the edit dialog.
                switch (item.getTitle().toString()) {
                    case "Update":
                        DialogMedication(medication);
                        break;
                    case "Delete":
                        if (medication != null) {
                            deleteMedication(medication);
                        }
                        break;
                    default:
                        DialogMedication(medication);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Only "Delete" has an effect here. "Update" and any other title just return true, marking the
     * item as handled.
     */
    public boolean handleMenuItem(Medication medication_to_be_updated, MenuItem item) {
        switch (item.getTitle().toString()) {
            case "Update":
                break;
            case "Delete":
                if (medication_to_be_updated != null) {
                    deleteMedication(medication_to_be_updated);
                }
                break;
            default:
                break;
        }
        return true;
    }

    // endregion <Menu options>

    // region <Helper>

    public void unRegisterReciver() {
        // Unregisters all three receivers without checking the flags, then clears the flags so
        // that onResume and the templates tap register them again.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(getActivity());
        broadcasts.unregisterReceiver(this.templateReceiver);
        broadcasts.unregisterReceiver(this.advicetUpdateReceiver);
        broadcasts.unregisterReceiver(this.durationUpdateReceiver);
        this.templateReceiverRegistered = false;
        this.adviceReceiverRegistered = false;
        this.durationReceiverRegistered = false;
    }

    /**
     * Registers the advice and duration receivers again after onPause removed them, so they listen
     * only while the fragment is resumed. The flags prevent double registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (!this.adviceReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineAdvice", broadcastManager, advicetUpdateReceiver);
            this.adviceReceiverRegistered = true;
        }
        if (!this.durationReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineDuration", broadcastManager, durationUpdateReceiver);
            this.durationReceiverRegistered = true;
        }
    }
// endregion <Helper>

}
