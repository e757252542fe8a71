/*
 * Shows, adds, edits and deletes the medications of the appointment whose id is held in
 * AppointmentFragment.appointmentId, along with that appointment's advice text and duration.
 * onActivityCreated runs initViews (repository, views, appointment fields, autocomplete names),
 * then the click listeners, then fillData, which rebuilds the list adapter and the name array.
 * Saves from the add/edit dialog go through setUpMedication, and deletes go through a confirmation
 * dialog; both end by calling fillData. Local broadcast receivers refresh the advice and duration
 * texts, and a third turns a picked template into one medication per line. The static otherTimes
 * map is shared by the dialog, its editor callbacks and the save step.
 */
package app.appointment;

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

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.FormValidator;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.clinic.data.Medication;
import app.font3.FontLoader;
import app.notes.dialog.ClinicalNotesFragment;
import app.notes.dialog.MedicineDurationFragment;
import app.ui.CustomTimeAdapter;
import app.ui.MedicineAdapter;
import e.a.c.a.CommonUtils;

public class MedicationFragment extends Fragment {

    /**
     * Opened in initViews and closed in onDestroy; its realm field is used directly for the manual
     * transactions in setUpMedication and deleteMedication.
     */
    public DatabaseHelper repository;

    public TextView medicalNoteText;
    public TextView addMedicineText;

    public Appointment appointment;
    public FontLoader fonts;
    public TextView appointmentDateText;
    public TextView durationDateText;
    public TextView importMedicationText;
    public PreferenceStore session;
    public LinearLayout adviceLayout;
    public LinearLayout dateLayout;
    public TextView adviceText;
    /**
     * Replaced with a new adapter on every fillData call.
     */
    public MedicineAdapter medicationAdapter;
    public TextView dateText;
    public TextView durationTitleText;
    /**
     * True from registration in onResume until unRegisterReciver clears it, so repeated onResume
     * calls register the advice receiver only once.
     */
    public boolean adviceReceiverRegistered;
    public RecyclerView mediaActionsList;
    /**
     * Same rule as the advice flag, for the duration receiver.
     */
    public boolean durationReceiverRegistered;
    public EditText medicationEditText = null;
    /**
     * Distinct medication names across all stored medications, rebuilt by getMedicine and used as
     * the autocomplete source when DialogMedication builds its adapter.
     */
    public String[] medicationNames;

    public boolean templateReceiverRegistered;
    /**
     * Set when the template receiver is registered; cleared after that receiver handles one
     * broadcast, or by unRegisterReciver.
     */
    public boolean templateImportRunning;
    /**
     * Recreated whenever otherTimes changes, so the dialog's list reflects the current map.
     */
    public CustomTimeAdapter otherTimeAdapter;
    /**
     * Label-to-value pairs for extra dose times in the dialog that is currently open.
     * DialogMedication replaces it with a new map on each opening, the Done handlers add to it,
     * and setUpMedication serialises it to JSON with AppUtils.MaptoJSONstring.
     */
    public static HashMap<String, String> otherTimes = new HashMap<>();

    /**
     * Handles "UpdateMedicineAdvice": reloads the appointment so the advice shown matches the
     * stored value, not the copy loaded in initViews.
     */
    private BroadcastReceiver adviceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = repository.getAppointment(AppointmentFragment.appointmentId);
            addMedicineText.setText(appointment.getMedi_advice());
        }
    };

    /**
     * Handles "UpdateMedicineDuration": reloads the appointment and redraws the day count and date
     * range.
     */
    private BroadcastReceiver durationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = repository.getAppointment(AppointmentFragment.appointmentId);
            // The stored day string is shown as it is, with " Days" appended; null or empty shows
            // "0 Days".
            appointmentDateText.setText(appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0 ?
                    appointment.getMedi_duration_days() + " Days" : "0 Days");

            // With no range stored, today's UTC date is shown as both the start and end of the
            // range.
            if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0)
                durationDateText.setText(appointment.getMedi_duration_date());
            else { // default dates, prefilled on first time use
                String toDate = DateUtils.getUTCdatetimeAsString(); // current UTC date and time
                durationDateText.setText(CommonUtils.concatDates(toDate, " - ", toDate));
            }
        }
    };

    /**
     * Plain factory with no arguments; the appointment to show is read from the static
     * AppointmentFragment.appointmentId, not from fragment arguments.
     */
    public static MedicationFragment getInstance() {
        return new MedicationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medication, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run first: the listeners and fillData use the views and the repository that
        // initViews creates.
        initViews(getView());

        setClickListeners();

        fillData();
    }

    @Override
    public void onDestroy() {
        // The null check and reset mean the repository is closed at most once, even if onDestroy
        // runs before initViews has created it.
        if (repository != null) {
            repository.close();
            repository = null;
        }

        super.onDestroy();
    }

    /** Method to initialize views from xml file. */
    private void initViews(View view) {
        repository = new DatabaseHelper();
        fonts = new FontLoader(getActivity());
        session = new PreferenceStore();
        adviceLayout = view.findViewById(R.id.llAdvice);
        dateLayout = view.findViewById(R.id.llDate);
        medicalNoteText = view.findViewById(R.id.tx_medical_note);
        durationTitleText = view.findViewById(R.id.txtDurationTitle);
        dateText = view.findViewById(R.id.txtDate);
        appointmentDateText = (TextView) view.findViewById(R.id.txtAppoDate);
        durationDateText = (TextView) view.findViewById(R.id.txtAdviceTitlevital);
        adviceText = view.findViewById(R.id.txtAdviceText);
        addMedicineText = (TextView) view.findViewById(R.id.txtAddMedicine);
        importMedicationText = (TextView) view.findViewById(R.id.txtImportMedication);
        mediaActionsList = (RecyclerView) view.findViewById(R.id.media_actions);

        adviceText.setTypeface(fonts.getFont_bold());
        importMedicationText.setTypeface(fonts.getFont_bold());
        dateText.setTypeface(fonts.getFont_bold());
        appointmentDateText.setTypeface(fonts.getFont_Regular());
        durationDateText.setTypeface(fonts.getFont_Regular());
        addMedicineText.setTypeface(fonts.getFont_Regular());
        medicalNoteText.setTypeface(fonts.getFont_Regular());
        durationTitleText.setTypeface(fonts.getFont_Regular());

        // The appointment is assumed to exist for the current id, because its getters are called
        // on the result with no null check.
        appointment = repository.getAppointment(AppointmentFragment.appointmentId);
        addMedicineText.setText(appointment.getMedi_advice());
        // Unlike the duration receiver, the day count is parsed to an int first, so "07" is shown
        // as "7 Days"; text that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        appointmentDateText.setText((appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0 ?
                Integer.parseInt(appointment.getMedi_duration_days()) : 0) + " Days");

        if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
            durationDateText.setText(appointment.getMedi_duration_date());
        } else {
            // With no stored range, today's date is formatted with the device locale as month
            // abbreviation, two-digit day and year, and is used as both ends of the range.
            String toDate = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            CommonUtils.setConcatText(toDate, " - ", toDate, durationDateText);
        }

        // Fills medicationNames before any dialog can open; DialogMedication hands that array to
        // its ArrayAdapter.
        getMedicine();
    }

    /** Sets the click listeners of the screen controls. */
    private void setClickListeners() {
        // A tap on the note header opens the dialog with null, which is the add-new path.
        medicalNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMedication(null);
            }
        });

        durationTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subscribed users, and clinics of subscription type "2", register for the template
                // result before the templates screen opens. The flag keeps the receiver from being
                // registered twice.
                if (session.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
                    // Only the button carrying the "positive" tag navigates, via
                    // MainActivity.loadFragmentInContainer(5, 1, false); cancel only closes the
                    // alert, and the return skips the template screen.
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup),
                            "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive"))
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            });
                    return;
                }
                // listen for the text of the template picked in the templates screen
                LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
                if (!templateImportRunning) {
                    CommonUtils.registerReceiver("UpdateTemplateMedicationText", mgr, templateReceiver);
                    templateImportRunning = true;
                }

                ((MainActivity) getActivity()).pageIndex = 6;

                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.
                                templatesFragTag).addToBackStack(MedicationFragment.class.getName()).commit();
            }
        });

        addMedicineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedicationAdviceDialog();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMedicationDurationDialog();
            }
        });

    }

    /**
     * One dialog serves both add (medication null) and edit (fields prefilled from the record).
     * Save hands every field to setUpMedication; the delete icon acts only in edit mode.
     */
    public void DialogMedication(final Medication medication) {
        final Dialog alertDialog = new Dialog(getActivity());

        CommonUtils.setupDialog(alertDialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_medications);

        TextView txt_title_import = (TextView) alertDialog.findViewById(R.id.txt_title_import);
        TextView txt_title_medical_id = (TextView) alertDialog.findViewById(R.id.txt_title_medical_id);
        TextView txt_title_Share = (TextView) alertDialog.findViewById(R.id.txt_title_Share);
        TextView txt_title_morning = (TextView) alertDialog.findViewById(R.id.txt_title_morning);
        TextView txt_title = (TextView) alertDialog.findViewById(R.id.txt_title);
        final AutoCompleteTextView med_medication = alertDialog.findViewById(R.id.autoCompleteTextView);
        final EditText edt_morning = (EditText) alertDialog.findViewById(R.id.edt_morning);
        final EditText edt_after_noon = (EditText) alertDialog.findViewById(R.id.edt_after_noon);
        final EditText edt_night = (EditText) alertDialog.findViewById(R.id.edt_night);
        final EditText edt_advice = (EditText) alertDialog.findViewById(R.id.edt_advice);

        final TextView txt_about = (TextView) alertDialog.findViewById(R.id.txt_about);
        final LinearLayout lv_cusome_fields = (LinearLayout) alertDialog.findViewById(R.id.lv_cusome_fields);
        final ImageView img_save_customeTime = (ImageView) alertDialog.findViewById(R.id.img_save_customeTime);
        final EditText edt_lable = (EditText) alertDialog.findViewById(R.id.edt_lable);
        final RecyclerView customeTime = (RecyclerView) alertDialog.
                findViewById(R.id.customeTime);
        final EditText edt_value = (EditText) alertDialog.findViewById(R.id.edt_value);
        final ImageView img_delete_note = (ImageView) alertDialog.findViewById(R.id.img_delete_note);
        final Button btn_cancel = (Button) alertDialog.findViewById(R.id.btn_cancel);
        final Button btn_save = (Button) alertDialog.findViewById(R.id.btn_save);
        TextView txt_template = alertDialog.findViewById(R.id.txt_template);

        txt_template.setTypeface(fonts.getFont_bold());
        txt_title_import.setTypeface(fonts.getFont_Regular());
        txt_title_medical_id.setTypeface(fonts.getFont_Regular());
        txt_title_Share.setTypeface(fonts.getFont_Regular());
        txt_title_morning.setTypeface(fonts.getFont_Regular());
        txt_title.setTypeface(fonts.getFont_Regular());
        txt_about.setTypeface(fonts.getFont_bold());
        med_medication.setTypeface(fonts.getFont_Regular());
        edt_morning.setTypeface(fonts.getFont_Regular());
        edt_after_noon.setTypeface(fonts.getFont_Regular());
        edt_night.setTypeface(fonts.getFont_Regular());
        edt_advice.setTypeface(fonts.getFont_Regular());
        edt_lable.setTypeface(fonts.getFont_Regular());
        edt_value.setTypeface(fonts.getFont_Regular());
        btn_cancel.setTypeface(fonts.getFont_bold());
        btn_save.setTypeface(fonts.getFont_bold());

        customeTime.setVisibility(View.VISIBLE);

        // Built from the medicationNames array as it stands now, so names saved after the last
        // getMedicine call are not suggested.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.select_dialog_item, medicationNames);

        med_medication.setThreshold(1); // number of characters entered before dropdown
        med_medication.setAdapter(adapter);

        customeTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        customeTime.setItemAnimator(new DefaultItemAnimator());

        // Edit mode: the name is placed with the cursor at its end, and the doses are turned into
        // text by string concatenation, so a dose of 1.0 shows as "1.0".
        if (medication != null) {
            med_medication.setText(medication.getMedication());
            med_medication.setSelection(med_medication.getText().length());

            edt_morning.setText(medication.getMorning() + "");
            edt_after_noon.setText(medication.getAfternoon() + "");
            edt_night.setText(medication.getNight() + "");
            edt_advice.setText(medication.getAdvice() + "");
            // A fresh map discards extra times left from a previous dialog before the stored JSON
            // is loaded. A null value or "{}" leaves the map empty.
            otherTimes = new HashMap<>();

            if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                customeTime.setVisibility(View.VISIBLE);
                otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));
            }
        } else {
            otherTimes = new HashMap<>();
            otherTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, this);
            customeTime.setAdapter(otherTimeAdapter);
        }

        // Created after both branches, so the adapter wraps the map built above; in the add case
        // this replaces the adapter set a few lines earlier.
        otherTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, this);
        customeTime.setAdapter(otherTimeAdapter);

        // Reveals the label/value entry row with both fields cleared.
        txt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lv_cusome_fields.setVisibility(View.VISIBLE);
                edt_lable.setText("");
                edt_value.setText("");
            }
        });

        img_save_customeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entered pair is stored as with Done before the row is hidden and cleared.
                if (edt_lable.getText().length() > 0)
                    edt_value.onEditorAction(EditorInfo.IME_ACTION_DONE);
                lv_cusome_fields.setVisibility(View.GONE);
                edt_lable.setText("");
                edt_value.setText("");
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The confirmation dialog opens and this dialog closes at once, whatever the user later
        // answers in the confirmation.
        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medication != null) {
                    deleteMedication(medication);
                    alertDialog.dismiss();
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setUpMedication(medication, med_medication, edt_morning, edt_after_noon, edt_night, edt_advice, alertDialog, v);
            }
        });

        // Done on either the label or the value field stores the pair in otherTimes through the
        // two handlers below.
        edt_lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onLabelEditorAction(edt_lable, edt_value, lv_cusome_fields, customeTime, v, actionId, event);
            }
        });

        edt_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onValueEditorAction(edt_lable, edt_value, lv_cusome_fields, customeTime, v, actionId, event);
            }
        });

        // Display width in pixels, used only for the phone layout below.
        int width = CommonUtils.getDisplaySize(getActivity().getWindowManager().
                getDefaultDisplay()).x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        lp.copyFrom(window.getAttributes());

        // Tablets let the dialog wrap its content; phones get a width that
        // CommonUtils.computeWidth derives from the display width and the factor 0.07.
        if (MainApplication.isTablet())
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            lp.width = (int)CommonUtils.computeWidth(width, width, width, .07, width, width, width);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.applyWindowParams(window, lp, 0, alertDialog);
    }

    /**
     * Returns true only when the clinic found for the session's clinic id has subscription type
     * "2", ignoring case; any exception on the way (no clinic found, null type) gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (repository.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Edit path: changes the managed Realm record inside a manual transaction. Add path: builds an
     * unmanaged Medication and saves it through repository.saveMedication. The dialog is dismissed
     * only after the edit commit or a successful add.
     */
    public void setUpMedication(Medication medication, AutoCompleteTextView med_medication, EditText edt_morning,
                                EditText edt_after_noon, EditText edt_night, EditText edt_advice, Dialog alertDialog,
                                View v) {
        if (medication != null) {
            // Setters on a managed object need an open transaction, so every exit from this branch
            // must commit or cancel it.
            repository.realm.beginTransaction();

            // An empty name field keeps the existing name, so an edit cannot blank it.
            if (med_medication.getText().toString() != null && !med_medication.getText().toString().equals("")) {
                StringBuilder sb = new StringBuilder("");
                sb.append(med_medication.getText().toString());
                medication.setMedication(sb.toString());
            }
            // Dose fields must hold text that Float.parseFloat accepts. Any other text cancels the
            // transaction and leaves the dialog open.
            try {
                if (edt_morning.getText().toString() != null && !CommonUtils.textEquals(edt_morning, ""))
                    medication.setMorning(Float.parseFloat(edt_morning.getText().toString()));
                if (edt_after_noon.getText().toString() != null && !CommonUtils.textEquals(edt_after_noon, ""))
                    medication.setAfternoon(Float.parseFloat(edt_after_noon.getText().toString()));
                if (edt_night.getText().toString() != null && !CommonUtils.textEquals(edt_night, ""))
                    medication.setNight(Float.parseFloat(edt_night.getText().toString()));
            } catch (NumberFormatException e) {
                repository.realm.cancelTransaction();
                return;
            }
            // Unlike the name, an empty advice field clears the stored advice.
            if (edt_advice.getText().toString() != null && !CommonUtils.textEquals(edt_advice, ""))
                medication.setAdvice(edt_advice.getText().toString());
            else
                medication.setAdvice("");

            // Each edit marks the record for sync, as not deleted and as not test data, and
            // replaces its extra times with the current otherTimes JSON.
            medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medication.setSync(true);
            medication.setIs_delete(0);
            medication.setIs_testdata(0);
            medication.setOtherTime(AppUtils.MaptoJSONstring(otherTimes));
            repository.realm.commitTransaction();
        } else {
            // validation for text fields
            FormValidator formValidator = new FormValidator(getActivity());

            Medication objMedication = new Medication();
            // The new record gets a random id from AppUtils.getRandonPatientId and is tied to the
            // session clinic and the current appointment.
            objMedication.setMedication_id(AppUtils.getRandonPatientId());
            objMedication.setClinic_id(session.getClinicId());
            objMedication.setAppointment_id(AppointmentFragment.appointmentId);
            objMedication.setModified_date(DateUtils.getUTCdatetimeAsDate());
            objMedication.setSync(true);
            objMedication.setIs_testdata(0);
            objMedication.setIs_delete(0);
            objMedication.setOtherTime(AppUtils.MaptoJSONstring(otherTimes));

            if (med_medication.getText().toString() != null && !med_medication.getText().toString().equals("")) {
                StringBuilder sb = new StringBuilder("");
                sb.append(med_medication.getText().toString());
                objMedication.setMedication(sb.toString());
            }
            // A blank dose field stores 0; other text goes through Float.parseFloat, so "0.5"
            // stores 0.5f.
            objMedication.setMorning(edt_morning.getText().toString() != null &&
                    !CommonUtils.textEquals(edt_morning, "") ? Float.parseFloat(edt_morning.getText().toString()) : 0);
            objMedication.setAfternoon(edt_after_noon.getText().toString() != null && !CommonUtils.textEquals(edt_after_noon, "")
                    ? Float.parseFloat(edt_after_noon.getText().toString()) : 0);
            objMedication.setNight(edt_night.getText().toString() != null && !CommonUtils.textEquals(edt_night, "")
                    ? Float.parseFloat(edt_night.getText().toString()) : 0);

            if (edt_advice.getText().toString() != null && !CommonUtils.textEquals(edt_advice, ""))
                objMedication.setAdvice(edt_advice.getText().toString());
            else
                objMedication.setAdvice("");

            // The new record is saved only when the name field passes the presence check.
            // Otherwise the dialog stays open with the error shown.
            if (formValidator.validateStringPresence(med_medication))
                repository.saveMedication(objMedication);
            else
                return;

            fillData();
        }

        // Reached only after a committed edit or a saved new record; the validation and
        // parse-failure paths return earlier and leave the dialog open.
        alertDialog.dismiss();

        fillData();
    }

    /**
     * On Done, CommonUtils.putEntry stores the value under the label's text in otherTimes; the
     * entry row is hidden and a new adapter is set so the list shows the pair. Returning false
     * leaves the event unconsumed, so the default Done handling still runs.
     */
    public boolean onLabelEditorAction(EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields,
                                       RecyclerView customeTime, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (edt_lable.getText().toString() != null && edt_value.getText().toString() != null)
                CommonUtils.putEntry(edt_value, otherTimes, edt_lable.getText().toString());
            lv_cusome_fields.setVisibility(View.GONE);
            otherTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, this);
            customeTime.setAdapter(otherTimeAdapter);
        }
        return false;
    }

    /**
     * Matches on the item's title text: "Delete" asks for confirmation when a record is given, and
     * every item reports the click as handled.
     */
    public boolean onMedicationMenuItemClick(Medication medication, MenuItem item) {
        switch (item.getTitle().toString()) {
            case "Delete":
                if (medication != null) {
                    deleteMedication(medication);
                }
                return true;

            default:
                return true;
        }
    }

    /**
     * Same steps as onLabelEditorAction, so Done in either field gives the same result.
     */
    public boolean onValueEditorAction(EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields,
                                       RecyclerView customeTime, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (edt_lable.getText().toString() != null && edt_value.getText().toString() != null)
                CommonUtils.putEntry(edt_value, otherTimes, edt_lable.getText().toString());
            lv_cusome_fields.setVisibility(View.GONE);
            otherTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true, this);
            customeTime.setAdapter(otherTimeAdapter);
        }
        return false;
    }

    /**
     * Shows a Yes/No confirmation that back and outside taps cannot dismiss. Yes removes the
     * managed record in a Realm transaction and rebuilds the list.
     */
    public void deleteMedication(final Medication medication) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Delete medication?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // delete medication from db
                        repository.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                medication.deleteFromRealm();
                            }
                        });

                        repository.realm.beginTransaction();
                        repository.realm.commitTransaction();

                        // refill medication list
                        fillData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Queries the medications of the current appointment and sets a new adapter with a two-column
     * grid on tablets or a single list on phones, then refreshes the autocomplete names.
     */
    public void fillData() {
        medicationAdapter = new MedicineAdapter(getActivity(), this, repository.getMedicationList(AppointmentFragment.appointmentId));
        mediaActionsList.setLayoutManager(MainApplication.isTablet() ? new GridLayoutManager(getActivity(), 2) :
                new LinearLayoutManager(getActivity()));
        mediaActionsList.setItemAnimator(new DefaultItemAnimator());
        mediaActionsList.setAdapter(medicationAdapter);

        getMedicine();
    }

    /**
     * Handles "UpdateTemplateMedicationText": the "UseThisText" extra is split into lines, and
     * each non-blank line is saved as a medication with zero doses and empty advice, with b/u/i
     * tags balanced per line. The receiver unregisters itself after one broadcast.
     */
    public BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String emailTemplate = intent.getStringExtra("UseThisText");

            Log.i("template medicine", emailTemplate);

            // Every line-break form in the template (newline, closing paragraph and the three <br>
            // spellings) is turned into the "##~" marker, so one split yields one entry per line.
            // The paragraph opener and &nbsp; are removed instead. Replacing them with the marker
            // would create extra empty pieces.
            emailTemplate = emailTemplate.replace("\n", "##~");
            emailTemplate = emailTemplate.replace("&nbsp;", "");
            emailTemplate = emailTemplate.replace("<p dir=\"ltr\">", "");
            emailTemplate = emailTemplate.replace("</p>", "##~");
            emailTemplate = emailTemplate.replace("<br />", "##~");
            emailTemplate = emailTemplate.replace("<br/>", "##~");
            emailTemplate = emailTemplate.replace("<br>", "##~");

            // String.split drops trailing empty pieces, e.g. "A</p>B</p>" becomes "A##~B##~" and
            // splits into ["A", "B"]. A template made only of breaks splits into an empty array,
            // so the loop and its closing fillData are skipped.
            String[] templateLines = emailTemplate.split("##~");

            String prevMedicationName = "";
            // The counter is advanced at the bottom, so blank lines still move the loop on and can
            // trigger the final refresh.
            for (int counter = 0; counter < templateLines.length; ) {
                String medicationName = "";

                Log.i("old Medication Name", templateLines[counter]);
                medicationName = templateLines[counter];

                if (medicationName != null && !medicationName.equals("") && medicationName.trim().length() > 0) {
                    // A tag left open on the previous raw line is reopened here, so formatting
                    // that spans lines carries over; e.g. after "<b>Aspirin 75", the line "mg</b>"
                    // becomes "<b>mg</b>".
                    if (!prevMedicationName.equals("")) {

                        if (prevMedicationName.contains("<b>") && !prevMedicationName.contains("</b>")) {
                            medicationName = (CommonUtils.prepend("<b>", medicationName));
                        }
                        if (prevMedicationName.contains("<u>") && !prevMedicationName.contains("</u>")) {
                            medicationName = (CommonUtils.prepend("<u>", medicationName));
                        }
                        if (prevMedicationName.contains("<i>") && !prevMedicationName.contains("</i>")) {
                            medicationName = (CommonUtils.prepend("<i>", medicationName));
                        }

                    }

                    // Each tag is balanced within the line: an opener with no closer gets the
                    // closer appended ("<b>Aspirin" becomes "<b>Aspirin</b>"), and a closer with
                    // no opener gets the opener prepended.
                    if (medicationName.contains("<b")) {
                        if (!medicationName.contains("</b>")) {
                            medicationName = CommonUtils.concatToBuilder(medicationName, "</b>").toString();
                        }
                    } else {
                        if (medicationName.contains("</b>")) {
                            // prepend the opening element
                            medicationName = CommonUtils.concatToBuilder("<b>", medicationName).toString();
                        }
                    }

                    if (medicationName.contains("<u")) {
                        if (!medicationName.contains("</u>")) {
                            medicationName = CommonUtils.concatToBuilder(medicationName, "</u>").toString();
                        }
                    } else {
                        if (medicationName.contains("</u>")) {
                            // prepend the opening element
                            medicationName = CommonUtils.concatToBuilder("<u>", medicationName).toString();
                        }
                    }

                    if (medicationName.contains("<i")) {
                        if (!medicationName.contains("</i>")) {
                            medicationName = CommonUtils.concatToBuilder(medicationName, "</i>").toString();
                        }
                    } else {
                        if (medicationName.contains("</i>")) {
                            // prepend the opening element
                            medicationName = CommonUtils.concatToBuilder("<i>", medicationName).toString();
                        }
                    }

                    // The raw line is kept rather than the repaired one, because the repaired text
                    // is always balanced and could no longer show that a tag stayed open.
                    prevMedicationName = templateLines[counter]; // assign the original for incomplete tag reference

                    Log.i("new Medication Name", templateLines[counter]);

                    // Template entries have zero doses, empty advice, an empty otherTime string
                    // rather than "{}", and test-data flag AppConstants.FIRST_INDEX.
                    Medication medication = new Medication();
                    medication.setMedication_id(AppUtils.getRandonPatientId());
                    medication.setClinic_id(session.getClinicId());
                    medication.setMorning(0f);
                    medication.setAfternoon(0f);
                    medication.setNight(0f);
                    medication.setAdvice("");
                    medication.setOtherTime("");
                    medication.setAppointment_id(AppointmentFragment.appointmentId);
                    medication.setMedication(medicationName.trim());
                    medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    medication.setSync(true);
                    medication.setIs_testdata(AppConstants.FIRST_INDEX);
                    medication.setIs_delete(0);

                    repository.saveMedication(medication);
                }

                // fillData runs once, inside the loop, when the counter reaches the last line, so
                // the list is rebuilt after all lines are saved.
                if (++counter == templateLines.length) {
                    // refresh the medication array
                    fillData();
                }
            }


            // One-shot: another template import needs another tap on the duration title, which
            // registers the receiver again.
            LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
            mgr.unregisterReceiver(templateReceiver);
            templateImportRunning = false;
        }
    };

    /**
     * Collects distinct names across all stored medications, not just this appointment's, keeping
     * first-seen order; e.g. [A, B, A] gives {A, B}.
     */
    public void getMedicine() {

        ArrayList<String> medicationNmes = new ArrayList<>();
        List<Medication> medicationList = repository.getAllMedications();

        for (int i = 0; i < medicationList.size(); i++) {
            Medication medication = medicationList.get(i);
            if (!medicationNmes.contains(medication.getMedication()))
                medicationNmes.add(medication.getMedication());
        }

        medicationNames = new String[medicationNmes.size()];

        int index = 0;
        for (String str : medicationNmes)
            medicationNames[index++] = str;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters all three receivers and resets their flags, so onResume registers the advice
        // and duration receivers again.
        unRegisterReciver();
    }

    // used to unregister local broadcast object
    public void unRegisterReciver() {
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());

        mgr.unregisterReceiver(templateReceiver);
        mgr.unregisterReceiver(adviceUpdateReceiver);
        mgr.unregisterReceiver(durationUpdateReceiver);

        templateImportRunning = false;
        adviceReceiverRegistered = false;
        durationReceiverRegistered = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers the advice and duration receivers; each flag keeps its receiver from being
        // added twice between pauses.
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        if (!adviceReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineAdvice", mgr, adviceUpdateReceiver);
            adviceReceiverRegistered = true;
        }

        if (!durationReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineDuration", mgr, durationUpdateReceiver);
            durationReceiverRegistered = true;
        }
    }

    /**
     * Records page index 19 on the activity and adds the notes fragment for the current
     * appointment over this one, with a back-stack entry.
     */
    public void openMedicationAdviceDialog() {
        ((MainActivity) getActivity()).pageIndex = 19;

        getActivity().getSupportFragmentManager().beginTransaction().
                add(R.id.fl_container, ClinicalNotesFragment.newInstance(AppointmentFragment.appointmentId),
                        AppConstants.dialogFragTag).addToBackStack(MedicationFragment.class.getName()).
                commit();
    }

    /**
     * Same pattern with page index 20 and the duration fragment.
     */
    public void openMedicationDurationDialog() {
        ((MainActivity) getActivity()).pageIndex = 20;

        getActivity().getSupportFragmentManager().beginTransaction().
                add(R.id.fl_container, MedicineDurationFragment.newInstance(AppointmentFragment.appointmentId),
                        AppConstants.dialogFragTag).addToBackStack(MedicationFragment.class.getName()).
                commit();
    }

    /**
     * Per-item menu anchored at the given icon. The loop uses reflection on PopupMenu's private
     * "mPopup" field to call setForceShowIcon(true) so item icons are drawn; if a listed
     * reflection exception is thrown, it only prints the stack trace and the menu still opens.
     */
    public void openPopup(ImageView imageView, final Medication medication) {
        PopupMenu popup = new PopupMenu(getActivity(), imageView);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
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
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // "Update" and any unmatched title open the edit dialog; "Delete" asks for
                // confirmation first.
                switch (item.getTitle().toString()) {
                    case "Update":
                        DialogMedication(medication);
                        return true;

                    case "Delete":
                        if (medication != null) {
                            deleteMedication(medication);
                        }
                        return true;

                    default:
                        DialogMedication(medication);
                        return true;

                }
            }
        });
        popup.show();
    }

}
