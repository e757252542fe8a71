/*
 * Shows and edits the medications recorded for the appointment whose id is held in
 * VisitDetailFragment.appointmentId, together with that appointment's medication advice and duration.
 * onActivityCreated runs initViews, then setClickListeners, then fillData, and that order matters
 * because the later steps use the views, dataStore, session and fonts that initViews creates.
 * Medications are added or edited in a dialog built by DialogMedication, written to Realm by
 * saveMedicationFromDialog, and removed through deleteMedication; every change ends in fillData,
 * which rebuilds the list and the autocomplete names. Extra dose times live in the static
 * customTimes map, which the dialog and CustomTimeAdapter share and which is stored as JSON on
 * save. Local broadcast receivers refresh the advice and duration and import template text; they
 * are registered in onResume and removed in onPause.
 */
package app.appointment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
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

import app.adapter.CustomTimeAdapter;
import app.adapter.MedicineAdapter;
import app.appointment.ui.ClinicalNotesFragment;
import app.appointment.ui.DurationFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Medication;
import app.util4.CommonUtils;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MedicationFragment extends Fragment {

    public LinearLayout adviceLayout, durationLayout;
    public TextView addMedicineText, importMedicationText, medicineTitleText, durationTitleText, daysText, dateText, adviceTitleText, adviceText;
    public RecyclerView medicationList;
    public AppointmentsRealm appointment;
    public MedicineAdapter medicationAdapter;
    public CustomTimeAdapter customTimeAdapter;
    /**
     * Static, so one map is shared by every instance of this fragment. It maps a custom time label
     * to its dose text, is handed by reference to each CustomTimeAdapter, and is written into
     * Medication.otherTime as JSON on save.
     */
    public static HashMap<String, String> customTimes = new HashMap<>();
    public DatabaseHelper dataStore;
    public UserSession session;
    public FontLoader appFonts;
    /**
     * Distinct medication names filled by getMedicine and used as the autocomplete source in
     * DialogMedication; it stays null until initViews has called getMedicine.
     */
    public String medicationNames[];
    public EditText editText = null;

    /**
     * Takes no arguments; the fragment gets its appointment from VisitDetailFragment.appointmentId and its
     * clinic from UserSession instead.
     */
    public static MedicationFragment getInstance() {
        return new MedicationFragment();
    }

    /**
     * Creates the helpers and binds the views that every other method in this class uses, so it
     * must run before setClickListeners and fillData.
     */
    private void initViews(View view) {
        dataStore = new DatabaseHelper();
        appFonts = new FontLoader(getActivity());
        session = new UserSession();

        adviceLayout = (LinearLayout) view.findViewById(R.id.llAdvice);
        durationLayout = (LinearLayout) view.findViewById(R.id.llDuration);
        addMedicineText = (TextView) view.findViewById(R.id.txtAddMedicine);
        importMedicationText = (TextView) view.findViewById(R.id.txtImportMedication);
        durationTitleText = (TextView) view.findViewById(R.id.txtDurationTitle);
        daysText = (TextView) view.findViewById(R.id.txtDays);
        dateText = (TextView) view.findViewById(R.id.txtDate);
        adviceTitleText = (TextView) view.findViewById(R.id.txtAdviceTitle);
        adviceText = (TextView) view.findViewById(R.id.txtAdviceText);
        medicineTitleText = (TextView) view.findViewById(R.id.txtMedicineTitle);
        medicationList = (RecyclerView) view.findViewById(R.id.medication_list);
        adviceTitleText.setTypeface(appFonts.getFont_bold());
        medicineTitleText.setTypeface(appFonts.getFont_bold());
        durationTitleText.setTypeface(appFonts.getFont_bold());
        daysText.setTypeface(appFonts.getFont_Regular());
        dateText.setTypeface(appFonts.getFont_Regular());
        adviceText.setTypeface(appFonts.getFont_Regular());
        addMedicineText.setTypeface(appFonts.getFont_Regular());
        importMedicationText.setTypeface(appFonts.getFont_Regular());
        // Loads the appointment record once here; the advice and duration receivers load it again
        // whenever they are notified.
        appointment = dataStore.getAppointment(VisitDetailFragment.appointmentId);
        adviceText.setText(appointment.getMedi_advice());
        // Days default to 0 when the stored value is null or empty; a stored "7" shows "7 Days". A
        // value that is not a whole number makes parseInt throw.
        int countDay = 0;
        if (appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0) {
            countDay = Integer.parseInt(appointment.getMedi_duration_days());
        }


        daysText.setText(countDay + " Days");

        // With no stored duration date, the label shows today's date as a range, formatted "MMM dd
        // yyyy" with the device locale and joined with " - " to itself.
        if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
            dateText.setText(appointment.getMedi_duration_date());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            CommonUtils.setConcatenatedText(currentDate, " - ", currentDate, dateText);
        }
        // Called here so that medicationNames exists before the add dialog can first be opened.
        getMedicine();
    } // End of initViews() method

    private void setClickListeners() {
        addMedicineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMedication(null);
            }
        });

        importMedicationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Subscribed users, and users whose clinic's subscription type is "2", register
                // templateReceiver once (the flag guards against a second registration) and go on
                // to the checks below. Other users get the upgrade alert and the handler returns.
                if (session.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL),
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the button tagged "positive" navigates, to container
                                    // fragment 5.
                                    if (CommonUtils.isTagMatchDismissingProgress(v, "positive")) {
                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                    return;
                }
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
                if (!templateReceiverRegistered) {
                    CommonUtils.registerReceiver("UpdateTemplateMedicationText", broadcastManager, templateReceiver);
                    templateReceiverRegistered = true;
                }

                // Even when templates are allowed, the login preference value "visible" shows a
                // Subscribe alert leading to fragment 15 instead of opening templates.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strupgratetoAccessUseTemplate), "Subscribe", getResources().getString(R.string.ALT_CANCEL),
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.isTagMatchDismissingProgress(v, "positive")) {
                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    MrDoctor_MainActivity mActivity = (MrDoctor_MainActivity) getActivity();
                    // The activity's static currentScreen is set to 6 before the templates
                    // fragment is shown.
                    MrDoctor_MainActivity.currentScreen = 6;

                    // add keeps this fragment in the container beneath the new one, and the
                    // back-stack entry named after this class lets Back return to it.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                            .addToBackStack(MedicationFragment.class.getName())
                            .commit();
                }
            }
        });

        adviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMedicationAdviceDialog();
            }
        });

        durationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMedicationDurationDialog();
            }
        });
    }

    /**
     * Builds the add/edit dialog: a null medication creates a new record, and a non-null one edits
     * that Realm object in place. The Save button hands the fields to saveMedicationFromDialog,
     * and the delete icon works only in edit mode.
     */
    public void DialogMedication(final Medication medication) {
        final Dialog dialogRef = new Dialog(getActivity());
        boolean withSoftInput = false;
        CommonUtils.setupDialog(dialogRef, Window.FEATURE_NO_TITLE, withSoftInput, true, R.layout.dialog_medications);
        final TextView medicationTitle = (TextView) dialogRef.findViewById(R.id.txt_title_medication);
        final TextView morningTitle = (TextView) dialogRef.findViewById(R.id.txt_title_morning);
        final TextView afterNoonTitle = (TextView) dialogRef.findViewById(R.id.txt_title_afternoon);
        final TextView nightTitle = (TextView) dialogRef.findViewById(R.id.txt_title_night);
        final TextView adviceTitle = (TextView) dialogRef.findViewById(R.id.txt_title_advice);
        final AutoCompleteTextView medicationName = (AutoCompleteTextView) dialogRef.findViewById(R.id.autoCompleteTextView);
        final EditText morningValue = (EditText) dialogRef.findViewById(R.id.edt_morning);
        final EditText afterNoonValue = (EditText) dialogRef.findViewById(R.id.edt_after_noon);
        final EditText nightValue = (EditText) dialogRef.findViewById(R.id.edt_night);
        final EditText advice = (EditText) dialogRef.findViewById(R.id.edt_advice);
        final TextView addCustomTime = (TextView) dialogRef.findViewById(R.id.txt_addcustomeTime);
        final LinearLayout customTimeContainer = (LinearLayout) dialogRef.findViewById(R.id.lv_custome_Time);
        final ImageView saveCustomeTime = (ImageView) dialogRef.findViewById(R.id.img_save_customeTime);
        final EditText cutomLable = (EditText) dialogRef.findViewById(R.id.edt_lable);
        final RecyclerView customTimeList = (RecyclerView) dialogRef.findViewById(R.id.customeTime);
        final EditText customeValue = (EditText) dialogRef.findViewById(R.id.edt_value);
        final ImageView deleteNote = (ImageView) dialogRef.findViewById(R.id.img_delete_note);
        final Button btnCancel = (Button) dialogRef.findViewById(R.id.btn_cancel);
        final Button btnSave = (Button) dialogRef.findViewById(R.id.btn_save);
        final TextView titleTextView = (TextView) dialogRef.findViewById(R.id.txt_title);


        titleTextView.setTypeface(appFonts.getFont_bold());
        medicationTitle.setTypeface(appFonts.getFont_Regular());
        morningTitle.setTypeface(appFonts.getFont_Regular());
        afterNoonTitle.setTypeface(appFonts.getFont_Regular());
        nightTitle.setTypeface(appFonts.getFont_Regular());
        adviceTitle.setTypeface(appFonts.getFont_Regular());
        addCustomTime.setTypeface(appFonts.getFont_bold());
        medicationName.setTypeface(appFonts.getFont_Regular());
        morningValue.setTypeface(appFonts.getFont_Regular());
        afterNoonValue.setTypeface(appFonts.getFont_Regular());
        nightValue.setTypeface(appFonts.getFont_Regular());
        advice.setTypeface(appFonts.getFont_Regular());
        cutomLable.setTypeface(appFonts.getFont_Regular());
        customeValue.setTypeface(appFonts.getFont_Regular());
        btnCancel.setTypeface(appFonts.getFont_bold());
        btnSave.setTypeface(appFonts.getFont_bold());
        customTimeList.setVisibility(View.VISIBLE);
        // The adapter is built from the current medicationNames array; threshold 1 shows
        // suggestions after the first typed character.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, medicationNames);
        medicationName.setThreshold(1);
        medicationName.setAdapter(adapter);

        customTimeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        customTimeList.setItemAnimator(new DefaultItemAnimator());
        // Prefills from the record. The + "" turns each float into text, so a stored 1.0 shows as
        // "1.0".
        if (medication != null) {
            customTimes = new HashMap<>();
            medicationName.setText(medication.getMedication());
            medicationName.setSelection(medicationName.getText().length());
            morningValue.setText(medication.getMorning() + "");
            afterNoonValue.setText(medication.getAfternoon() + "");
            nightValue.setText(medication.getNight() + "");
            advice.setText(medication.getAdvice() + "");
            // "{}" is treated as no custom times. Otherwise the JSON entries are copied into the
            // shared static map, which was replaced with an empty one above.
            if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                customTimeList.setVisibility(View.VISIBLE);
                Map<String, String> myHashMap = AppUtils.JSONstringtoMap(medication.getOtherTime());
                customTimes.putAll(myHashMap);

            }
        } else {
            // A new entry replaces the static map, so custom times from an earlier dialog do not
            // carry into this one.
            customTimes = new HashMap<>();
            customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this);
            customTimeList.setAdapter(customTimeAdapter);
        }
        // Runs in both branches, binding a fresh adapter to whatever map customTimes now refers
        // to.
        customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this);
        customTimeList.setAdapter(customTimeAdapter);


        addCustomTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the label/value entry row with both fields empty.
                customTimeContainer.setVisibility(View.VISIBLE);
                cutomLable.setText("");
                customeValue.setText("");
            }
        });
        // The save icon stores an entered pair as Done does in either field (the editor listeners
        // below), then hides and clears the row.
        saveCustomeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cutomLable.getText().length() > 0)
                    customeValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
                customTimeContainer.setVisibility(View.GONE);
                cutomLable.setText("");
                customeValue.setText("");
            }
        });
        // On IME Done in the label field, the value is put into customTimes under the label text,
        // the row is hidden, and a new adapter is bound so the list shows the map's current
        // contents.
        cutomLable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (cutomLable.getText().toString() != null && customeValue.getText().toString() != null) {
                        CommonUtils.putTextInMap(customeValue, customTimes, cutomLable.getText().toString());
                    }

                    customTimeContainer.setVisibility(View.GONE);
                    customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, MedicationFragment.this);
                    customTimeList.setAdapter(customTimeAdapter);
                }

                // Returning false leaves the event unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });
        // Same commit as the label field, so pressing Done in either field stores the pair.
        customeValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (cutomLable.getText().toString() != null && customeValue.getText().toString() != null) {
                        CommonUtils.putTextInMap(customeValue, customTimes, cutomLable.getText().toString());
                    }

                    customTimeContainer.setVisibility(View.GONE);
                    customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, MedicationFragment.this);
                    customTimeList.setAdapter(customTimeAdapter);
                }

                return false;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRef.dismiss();
            }
        });
        // Only acts when editing; deleteMedication shows its own Yes/No confirmation, and this
        // dialog is dismissed without waiting for the answer.
        deleteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medication != null) {
                    deleteMedication(medication);
                    dialogRef.dismiss();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMedicationFromDialog(medication, medicationName, morningValue, afterNoonValue, nightValue, advice, dialogRef, v);
            }
        });

        int width;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point dimensions = CommonUtils.getDisplaySize(display);
        width = dimensions.x;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogRef.getWindow().getAttributes());
        // Tablets let the dialog wrap its content, while phones get a width computed from the
        // display size.
        if (DoctorAppointment.isTablet()) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // phone dialog width is derived from the display width
            double displayWidth = width;
            layoutParams.width = (int) CommonUtils.computeResidual(displayWidth, displayWidth, displayWidth, 0.07, displayWidth, displayWidth, displayWidth);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;


        // 0 is passed as the animation resource id.
        int animationResourceId = 0;
        CommonUtils.showWindowDialog(dialogRef.getWindow(), layoutParams, animationResourceId, dialogRef);
    } // End of DialogMedication

    /**
     * Returns true only when the session clinic's subscription_type equals "2", ignoring case. Any
     * exception, such as a missing clinic or a null type, gives false, so callers never receive
     * null.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (dataStore.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * In edit mode it changes the managed Medication inside a manual transaction, and blank fields
     * keep their stored values. In add mode it builds an unmanaged Medication with zero defaults
     * and saves it only if the name passes validation, else the dialog stays open. A save
     * dismisses the dialog and refreshes the list.
     */
    public void saveMedicationFromDialog(Medication medication, AutoCompleteTextView medicationName, EditText morningValue, EditText afterNoonValue, EditText nightValue, EditText advice,
                                         Dialog dialogRef, View v) {
        if (medication != null) {
            // Setters on a managed Realm object must run between beginTransaction and
            // commitTransaction.
            dataStore.realm.beginTransaction();
            try {
            if (medicationName.getText().toString() != null && !medicationName.getText().toString().equals("")) {
                String sb = "" + medicationName.getText().toString();
                medication.setMedication(sb);
            }
            // A blank field leaves the stored dose as it was: with morning stored as 1.0, "" keeps
            // 1.0 and "0.5" sets 0.5. Text that is not numeric makes parseFloat throw
            // NumberFormatException, which cancels the transaction and keeps the dialog open.
            if (morningValue.getText().toString() != null && !CommonUtils.isTextEqual(morningValue, "")) {
                medication.setMorning(Float.parseFloat(morningValue.getText().toString()));
            }
            if (afterNoonValue.getText().toString() != null && !CommonUtils.isTextEqual(afterNoonValue, "")) {
                medication.setAfternoon(Float.parseFloat(afterNoonValue.getText().toString()));
            }
            if (nightValue.getText().toString() != null && !CommonUtils.isTextEqual(nightValue, "")) {
                medication.setNight(Float.parseFloat(nightValue.getText().toString()));
            }
            } catch (NumberFormatException e) {
                dataStore.realm.cancelTransaction();
                return;
            }
            // Unlike the doses, a blank advice field overwrites the stored advice with an empty
            // string.
            if (advice.getText().toString() != null && !CommonUtils.isTextEqual(advice, "")) {
                medication.setAdvice(advice.getText().toString());
            } else {
                medication.setAdvice("");
            }

            // Every edit stamps a fresh UTC modification date and sets the sync, delete and test
            // flags to the values shown.
            medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medication.setSync(true);
            medication.setIs_delete(0);
            medication.setIs_testdata(0);
            // Custom times edited in the dialog reach the record only here, serialized from the
            // shared map.
            medication.setOtherTime(AppUtils.MaptoJSONstring(customTimes));
            dataStore.realm.commitTransaction();

        } else {
            boolean valid;
            FormValidator validator = new FormValidator(getActivity());

            // A new record gets a random id, the session's clinic id, and the current appointment
            // id before its fields are filled.
            final Medication medication1 = new Medication();
            medication1.setMedication_id(AppUtils.getRandonPatientId());
            medication1.setClinic_id(session.getClinicId());
            medication1.setAppointment_id(VisitDetailFragment.appointmentId);
            Date dateModified = DateUtils.getUTCdatetimeAsDate();
            medication1.setModified_date(dateModified);
            medication1.setSync(true);
            medication1.setIs_testdata(0);
            medication1.setIs_delete(0);
            medication1.setOtherTime(AppUtils.MaptoJSONstring(customTimes));

            if (medicationName.getText().toString() != null && !medicationName.getText().toString().equals("")) {
                String sb = "" + medicationName.getText().toString();
                medication1.setMedication(sb);
            }
            // Blank doses default to 0: morning "", afternoon "" and night "1" store 0, 0 and 1.
            float morning = 0;
            if (morningValue.getText().toString() != null && !CommonUtils.isTextEqual(morningValue, "")) {
                morning = Float.parseFloat(morningValue.getText().toString());
            }
            medication1.setMorning(morning);
            float aftNoon = 0;
            if (afterNoonValue.getText().toString() != null && !CommonUtils.isTextEqual(afterNoonValue, "")) {
                aftNoon = Float.parseFloat(afterNoonValue.getText().toString());
            }

            medication1.setAfternoon(aftNoon);
            float night = 0;
            if (nightValue.getText().toString() != null && !CommonUtils.isTextEqual(nightValue, "")) {
                night = Float.parseFloat(nightValue.getText().toString());
            }
            medication1.setNight(night);
            if (advice.getText().toString() != null && !CommonUtils.isTextEqual(advice, "")) {
                medication1.setAdvice(advice.getText().toString());
            } else {
                medication1.setAdvice("");
            }

            // Only the medication name is validated. When it fails, nothing is saved and the
            // dialog stays open with the error shown.
            valid = validator.validateStringPresence(medicationName);

            if (valid) {
                dataStore.saveMedication(medication1);
            } else {
                return;
            }
            fillData();

        }

        dialogRef.dismiss();
        fillData();

    }// End of saveMedicationFromDialog

    /**
     * Initialization runs here rather than in onCreateView because it needs getView() to return
     * the inflated layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
        fillData();
    }

    /**
     * Reloads the appointment and shows its advice whenever an "UpdateMedicineAdvice" broadcast
     * arrives.
     */
    private BroadcastReceiver adviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = dataStore.getAppointment(VisitDetailFragment.appointmentId);
            adviceText.setText(appointment.getMedi_advice());
        }
    };

    /**
     * Reloads the appointment on "UpdateMedicineDuration". Empty days show "0 Days", and the
     * fallback date range uses the UTC date string from DateUtils, not the locale format used in
     * initViews.
     */
    private BroadcastReceiver durationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = dataStore.getAppointment(VisitDetailFragment.appointmentId);
            if (appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0) {
                daysText.setText(appointment.getMedi_duration_days() + " Days");
            } else {
                daysText.setText("0 Days");
            }
            if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
                dateText.setText(appointment.getMedi_duration_date());
            } else {
                String currentDate = DateUtils.getUTCdatetimeAsString();
                dateText.setText(currentDate + " - " + currentDate);
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medication, container, false);
    }

    /**
     * The helper is closed once, and the null assignment makes a second onDestroy skip the close.
     */
    @Override
    public void onDestroy() {
        if (dataStore != null) {
            dataStore.close();
            dataStore = null;
        }
        super.onDestroy();
    }

    /**
     * Removes all three receivers and resets their flags, so onResume registers the advice and
     * duration receivers again; templateReceiver is registered again only by the import click.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterReciver();
    }

    /**
     * The flags stop a receiver from being registered twice when onResume runs before a matching
     * onPause has cleared them.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        if (!adviceReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineAdvice", broadcastManager, adviceReceiver);
            adviceReceiverRegistered = true;
        }

        if (!durationReceiverRegistered) {
            CommonUtils.registerReceiver("UpdateMedicineDuration", broadcastManager, durationReceiver);
            durationReceiverRegistered = true;
        }
    } // End of onResume() method

    /**
     * Sets currentScreen to 19 and adds ClinicalNotesFragment for this appointment above this
     * one; adviceReceiver updates the advice text when the matching broadcast arrives.
     */
    public void openMedicationAdviceDialog() {
        MrDoctor_MainActivity mActivity = (MrDoctor_MainActivity) getActivity();
        MrDoctor_MainActivity.currentScreen = 19;

        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, ClinicalNotesFragment.newInstance(VisitDetailFragment.appointmentId), AppConstants.dialogFragmentTag)
                .addToBackStack(MedicationFragment.class.getName())
                .commit();
    }// End of openMedicationAdviceDialog() method

    /**
     * Same pattern with id 20 and DurationFragment; durationReceiver refreshes the days and date
     * labels.
     */
    public void openMedicationDurationDialog() {
        MrDoctor_MainActivity mActivity = (MrDoctor_MainActivity) getActivity();
        MrDoctor_MainActivity.currentScreen = 20;

        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, DurationFragment.newInstance(VisitDetailFragment.appointmentId), AppConstants.dialogFragmentTag)
                .addToBackStack(MedicationFragment.class.getName())
                .commit();
    }// End of openMedicationDurationDialog() method

    /**
     * Rebuilds the adapter from a fresh query each call, so every save, delete and import shows
     * up. Tablets use a two-column grid, and the autocomplete names are refreshed as well.
     */
    public void fillData() {
        medicationAdapter = new MedicineAdapter(getActivity(), this, dataStore.getMedicationList(VisitDetailFragment.appointmentId));
        RecyclerView.LayoutManager layoutManager;
        if (DoctorAppointment.isTablet()) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        medicationList.setLayoutManager(layoutManager);
        medicationList.setItemAnimator(new DefaultItemAnimator());
        medicationList.setAdapter(medicationAdapter);

        getMedicine();
    }

    /**
     * Collects names from all stored medications, not only this appointment's, dropping duplicates
     * and keeping the order of first appearance: [A, B, A] gives [A, B]. A null name is kept once.
     */
    public void getMedicine() {
        ArrayList<String> medicineNames = new ArrayList<>();
        List<Medication> medi = dataStore.getAllMedications();
        for (int i = 0; i < medi.size(); i++) {
            Medication medication = medi.get(i);
            if (!medicineNames.contains(medication.getMedication())) {
                medicineNames.add(medication.getMedication());
            }
        }

        // Copies the list into the array that DialogMedication passes to its ArrayAdapter.
        medicationNames = new String[medicineNames.size()];
        int i = 0;
        for (String value : medicineNames) {
            medicationNames[i] = value;
            i++;
        }
    }

    /**
     * Uses reflection to find PopupMenu's private mPopup field and call setForceShowIcon(true) on
     * it, so the menu icons appear. If the field is missing, the loop ends without changes; the
     * caught reflection errors are printed, and the menu still shows without icons.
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
                // Dispatches on the item's title text, not its id: "Update" and any unknown title
                // open the edit dialog, and "Delete" asks for confirmation.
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
     * The confirmation cannot be cancelled by tapping outside it. Yes deletes the record inside
     * executeTransaction and refreshes the list, after which the passed Medication is no longer
     * valid and must not be read.
     */
    public void deleteMedication(final Medication medication) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Delete medication?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dataStore.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                medication.deleteFromRealm();
                            }
                        });
                        dataStore.realm.beginTransaction();
                        dataStore.realm.commitTransaction();
                        fillData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Unregisters all three receivers and clears all three flags together, so the flags keep
     * matching the registrations.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.unregisterReceiver(templateReceiver);
        broadcastManager.unregisterReceiver(adviceReceiver);
        broadcastManager.unregisterReceiver(durationReceiver);
        templateReceiverRegistered = false;
        adviceReceiverRegistered = false;
        durationReceiverRegistered = false;
    }

    /**
     * Each flag is true while its receiver is registered, and it is reset on unregister.
     */
    public boolean templateReceiverRegistered, adviceReceiverRegistered, durationReceiverRegistered;
    public boolean receiverRegistered;
    /**
     * Turns template text from the "UseThisText" extra into one new Medication per non-blank line,
     * with the b/u/i tags balanced line by line. It unregisters itself after one import.
     */
    public BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String templates = intent.getStringExtra("UseThisText");
            Log.i("template medicine", templates);

            // Newlines, closing p tags and all br forms become the "##~" separator, while &nbsp;
            // and the opening p tag are removed. For example, "<p
            // dir=\"ltr\"><b>Para</p>Syrup<br>" becomes "<b>Para##~Syrup##~", which String.split
            // turns into ["<b>Para", "Syrup"] because trailing empty pieces are dropped.
            templates = templates.replace("\n", "##~")
                    .replace("&nbsp;", "")
                    .replace("<p dir=\"ltr\">", "")
                    .replace("</p>", "##~")
                    .replace("<br />", "##~")
                    .replace("<br/>", "##~")
                    .replace("<br>", "##~");

            String[] splitString = templates.split("##~");

            String previousText = "", currentText;
            for (int i = 0; i < splitString.length; i++) {

                Log.i("old Medication Name", splitString[i]);

                currentText = splitString[i];
                // Blank pieces create no medication, but they still reach the refresh check at the
                // end of the loop.
                if (currentText != null && !currentText.equals("") && currentText.trim().length() > 0) {
                    // A tag left open on the previous raw line is reopened here: with the previous
                    // line "<b>Para", "Syrup" becomes "<b>Syrup".
                    if (!previousText.equals("")) {
                        if (previousText.contains("<b>") && !previousText.contains("</b>")) {
                            currentText = CommonUtils.concat("<b>", currentText);
                        }
                        if (previousText.contains("<u>") && !previousText.contains("</u>")) {
                            currentText = CommonUtils.concat("<u>", currentText);
                        }
                        if (previousText.contains("<i>") && !previousText.contains("</i>")) {
                            currentText = CommonUtils.concat("<i>", currentText);
                        }
                    }

                    // bold
                    if (currentText.contains("<b")) {
                        // An opened but unclosed tag gets its closing tag appended, so "<b>Para"
                        // stores "<b>Para</b>"; a closing tag with no opener gets the opener
                        // prepended. Underline and italic below follow the same rule.
                        if (!currentText.contains("</b>")) {
                            currentText = CommonUtils.concatBuilder(currentText, "</b>").toString();
                        }
                    } else if (currentText.contains("</b>") && !currentText.contains("<b")) {
                        currentText = CommonUtils.concatBuilder("<b>", currentText).toString();
                    }

                    // underline
                    if (currentText.contains("<u")) {
                        if (!currentText.contains("</u>")) {
                            currentText = CommonUtils.concatBuilder(currentText, "</u>").toString();
                        }
                    } else if (currentText.contains("</u>") && !currentText.contains("<u")) {
                        currentText = CommonUtils.concatBuilder("<u>", currentText).toString();
                    }

                    // italic
                    if (currentText.contains("<i")) {
                        if (!currentText.contains("</i>")) {
                            currentText = CommonUtils.concatBuilder(currentText, "</i>").toString();
                        }
                    } else if (currentText.contains("</i>") && !currentText.contains("<i")) {
                        currentText = CommonUtils.concatBuilder("<i>", currentText).toString();
                    }
                    // Stores the raw split piece, not the balanced text, so the carry-over check
                    // above sees the line's original tags.
                    previousText = splitString[i];

                    Log.i("new Medication Name", splitString[i]);
                    // Imported entries have zero doses, empty advice, an empty otherTime string
                    // (not "{}"), and is_testdata set to AppConstants.defaultIndex.
                    Medication medication1 = new Medication();
                    medication1.setMedication_id(AppUtils.getRandonPatientId());
                    medication1.setClinic_id(session.getClinicId());
                    medication1.setMorning(0.0F);
                    medication1.setAfternoon(0.0F);
                    medication1.setNight(0.0F);
                    medication1.setAdvice("");
                    medication1.setOtherTime("");
                    medication1.setAppointment_id(VisitDetailFragment.appointmentId);
                    medication1.setMedication(currentText.trim());
                    medication1.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    medication1.setSync(true);
                    medication1.setIs_testdata(AppConstants.defaultIndex);
                    medication1.setIs_delete(0);

                    dataStore.saveMedication(medication1);
                }
                // refresh once the last line has been handled
                if (i + 1 == splitString.length) {
                    // This check sits outside the blank-piece test, so the list refreshes even
                    // when the last piece is blank.
                    fillData();
                }
            }
            // Self-unregistration means each import click registers the receiver again, with the
            // flag reset to match.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
            templateReceiverRegistered = false;
        }
    };
}
