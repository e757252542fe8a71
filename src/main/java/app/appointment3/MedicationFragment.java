/*
 * Shows and edits the medications of the appointment whose id is held in AppLogger.appointmentId,
 * along with that appointment's advice text, duration in days and duration date range.
 * onActivityCreated runs initViews, then bindListeners, then fillData: the first loads the
 * appointment and header texts, the second wires the clicks, and the third rebuilds the list and
 * the autocomplete names. DialogMedication opens one dialog for both creating and editing,
 * saveMedication writes the result, and deleteMedication asks for confirmation before removing a
 * record; each path ends by calling fillData. Local broadcasts refresh the header texts while the
 * fragment is resumed, and a one-shot template broadcast turns pasted text into one medication per
 * line. The static otherTimes map holds the dialog's custom label/value times until saveMedication
 * stores it as JSON.
 */
package app.appointment3;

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

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Medication;
import app.notes2.AppointmentDurationFragment;
import app.notes2.ClinicalNotesFragment;
import app.appointments.CustomTimeAdapter;
import app.appointments.MedicineAdapter;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import app.util2.FormValidator;
import outline.support.common.util.CommonUtils;

/**
 * Every database read and write goes through the DatabaseHelper created in initViews and closed in
 * onDestroy, so no method that uses database may run before initViews or after onDestroy.
 */
public class MedicationFragment extends Fragment {

    /**
     * Several names do not match what these views show: addMedicine shows the appointment's advice
     * text, appointmentDate shows the day count such as "7 Days", and adviceTitle shows the
     * duration date range. Keep this in mind when changing initViews or the broadcast receivers,
     * which all write these same views.
     */
    public TextView medicalNote,durationTitle,dateText,appointmentDate,adviceTitle,adviceText,addMedicine,importMedication;
    public RecyclerView medicationList;

    public AppPreferences userSession;
    public MedicineAdapter medicationAdapter;
    public CustomTimeAdapter customTimeAdapter;
    public FontSet fonts;
    public DatabaseHelper database;
    /**
     * Static, so one map is shared by every instance and outlives the fragment. DialogMedication
     * replaces it with a fresh map each time it opens, the CustomTimeAdapter and the Done handlers
     * read and fill it, and saveMedication serialises it with MaptoJSONstring.
     */
    public static HashMap<String, String> otherTimes = new HashMap<>();
    public Appointment appointment;
    /**
     * These flags record whether each receiver is registered, so onResume and the durationTitle
     * click do not register a receiver twice. unRegisterReciver clears all three flags, and
     * templateReceiver clears its own flag after it fires.
     */
    public boolean adviceReceiverRegistered;
    public boolean durationReceiverRegistered;
    public boolean templateReceiverRegistered;
    public boolean isRefreshing;
    public LinearLayout adviceLayout,durationLayout;
    /**
     * Distinct medication names drawn from all stored medications, not only those of this
     * appointment. getMedicine rebuilds the array and DialogMedication uses it for the
     * autocomplete list, so it must be filled before any dialog opens; initViews does this.
     */
    public String[] medicineNames;

    /**
     * No arguments are attached, because the fragment reads the appointment id from the static
     * AppLogger.appointmentId instead.
     */
    public static MedicationFragment getInstance() {
        return new MedicationFragment();
    }

    /**
     * Needs the inflated layout and an existing appointment for AppLogger.appointmentId, because
     * the appointment's fields are read without a null check. The method also creates the database
     * helper, the fonts and the preferences that every later method relies on.
     */
    private void initViews(View view) {
        database = new DatabaseHelper();
        fonts = new FontSet(getActivity());
        userSession = new AppPreferences();
        adviceLayout =(LinearLayout) view.findViewById(R.id.llAdvice);
        durationLayout =(LinearLayout) view.findViewById(R.id.llDate);
        medicalNote = (TextView) view.findViewById(R.id.tx_medical_note);
        durationTitle = (TextView) view.findViewById(R.id.txtDurationTitle);
        dateText = (TextView) view.findViewById(R.id.txtDate);
        appointmentDate = (TextView) view.findViewById(R.id.txtAppoDate);
        adviceTitle = (TextView) view.findViewById(R.id.txtAdviceTitlevital);
        adviceText = (TextView) view.findViewById(R.id.txtAdviceText);
        addMedicine = (TextView) view.findViewById(R.id.txtAddMedicine);
        importMedication = (TextView) view.findViewById(R.id.txtImportMedication);
        medicationList = (RecyclerView) view.findViewById(R.id.media_actions);

        adviceText.setTypeface(fonts.getFont_bold());
        importMedication.setTypeface(fonts.getFont_bold());
        dateText.setTypeface(fonts.getFont_bold());
        appointmentDate.setTypeface(fonts.getFont_Regular());
        adviceTitle.setTypeface(fonts.getFont_Regular());
        addMedicine.setTypeface(fonts.getFont_Regular());
        medicalNote.setTypeface(fonts.getFont_Regular());
        durationTitle.setTypeface(fonts.getFont_Regular());

        appointment=database.getAppointment(AppLogger.appointmentId);
        addMedicine.setText(appointment.getMedi_advice());
        // A missing or empty day count shows as "0 Days". Any other value goes through
        // Integer.parseInt, so "7" shows "7 Days" and a non-numeric value throws
        // NumberFormatException.
        int durationtime=0;

        if (appointment.getMedi_duration_days()!=null&&appointment.getMedi_duration_days().length()>0){
            durationtime=Integer.parseInt(appointment.getMedi_duration_days());
        }
        appointmentDate.setText( durationtime+" "+"Days");
        // A stored date range is shown exactly as saved. Without one, today's date is formatted as
        // "MMM dd yyyy" in the default locale and shown twice, joined by " - ", as a one-day
        // range.
        if (appointment.getMedi_duration_date()!=null&&appointment.getMedi_duration_date().length()>0){
            adviceTitle.setText(appointment.getMedi_duration_date());
        }else {
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            String date = currentDate + " - " + currentDate;
            adviceTitle.setText(date);
        }

        // Filled here so that medicineNames exists even before fillData runs.
        getMedicine();



    }

    /**
     * Binds four clicks: medicalNote opens an empty medication dialog, durationTitle opens
     * templates, addMedicine opens the advice screen, and durationLayout opens the duration
     * screen.
     */
    private void bindListeners() {
        medicalNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null makes DialogMedication create a new record rather than edit one.
                DialogMedication(null);
            }
        });
        durationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Templates are gated. A user whose subscribed flag is not 1 may only continue
                // when the clinic's subscription type is "2". Otherwise an upgrade alert is shown
                // and nothing else happens, and its positive button asks MainActivity to load
                // container 5 with arguments 1 and false.
                if (userSession.getIsSubscribedUser() !=1) {
                    if(!(boolean) IsSubCribedClinic2()) {
                        DialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup),
                                "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL),
                                true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive")) {
                                            MainActivity activity = (MainActivity) getActivity();
                                            activity.loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                        return;
                    }
                }
                // The template receiver is registered only at this point, just before
                // TemplatesFragment opens, so the text chosen there reaches templateReceiver. That
                // receiver unregisters itself after one broadcast, so every new template pick
                // registers it again here.
                LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
                if (!templateReceiverRegistered) {
                    CommonUtils.registerLocalReceiver("UpdateTemplateMedicationText",mgr,templateReceiver);
                    templateReceiverRegistered = true;
                }

                MainActivity activity = (MainActivity) getActivity();

                MainActivity.currentFragment = 6;
                // add rather than replace keeps this fragment alive underneath, and the back-stack
                // entry named after this class lets Back return to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                AppConstants.templatesFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
            }
        });

        addMedicine.setOnClickListener(new View.OnClickListener() {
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
     * A null medication opens an empty dialog that creates a new record on save. A non-null one is
     * prefilled, and saving updates it in place. The dialog also manages the custom label/value
     * times kept in otherTimes, and its width is set by device type before it is shown.
     */
    public void DialogMedication(final Medication medication) {
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog,Window.FEATURE_NO_TITLE,false,true,R.layout.dialog_medications);


        TextView txt_title_import = (TextView) dialog.findViewById(R.id.txt_title_import);
        TextView title_medical_id = (TextView) dialog.findViewById(R.id.txt_title_medical_id);
        TextView title_Share = (TextView) dialog.findViewById(R.id.txt_title_Share);
        TextView title_morning = (TextView) dialog.findViewById(R.id.txt_title_morning);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView);
        EditText edt_morning = (EditText) dialog.findViewById(R.id.edt_morning);
        EditText edt_after_noon = (EditText) dialog.findViewById(R.id.edt_after_noon);
        EditText edt_night = (EditText) dialog.findViewById(R.id.edt_night);
        EditText edt_advice = (EditText) dialog.findViewById(R.id.edt_advice);
        TextView txt_about = (TextView) dialog.findViewById(R.id.txt_about);
        final LinearLayout lv_cusome_fields = (LinearLayout) dialog.findViewById(R.id.lv_cusome_fields);
        ImageView img_save_customeTime = (ImageView) dialog.findViewById(R.id.img_save_customeTime);
        final EditText edt_lable = (EditText) dialog.findViewById(R.id.edt_lable);
        final RecyclerView customeTime = (RecyclerView) dialog.findViewById(R.id.customeTime);
        final EditText edt_value = (EditText) dialog.findViewById(R.id.edt_value);
        ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        TextView txt_template = (TextView) dialog.findViewById(R.id.txt_template);


        txt_template.setTypeface(fonts.getFont_bold());
        txt_title_import.setTypeface(fonts.getFont_Regular());
        title_medical_id.setTypeface(fonts.getFont_Regular());
        title_Share.setTypeface(fonts.getFont_Regular());
        title_morning.setTypeface(fonts.getFont_Regular());
        txt_title.setTypeface(fonts.getFont_Regular());
        txt_about.setTypeface(fonts.getFont_bold());
        autoCompleteTextView.setTypeface(fonts.getFont_Regular());
        edt_morning.setTypeface(fonts.getFont_Regular());
        edt_after_noon.setTypeface(fonts.getFont_Regular());
        edt_night.setTypeface(fonts.getFont_Regular());
        edt_advice.setTypeface(fonts.getFont_Regular());
        edt_lable.setTypeface(fonts.getFont_Regular());
        edt_value.setTypeface(fonts.getFont_Regular());
        btn_cancel.setTypeface(fonts.getFont_bold());
        btn_save.setTypeface(fonts.getFont_bold());
        customeTime.setVisibility(View.VISIBLE);
        // Suggestions come from medicineNames as they were at the last getMedicine call. With a
        // threshold of 1, suggestions appear after the first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (getActivity(), android.R.layout.select_dialog_item, medicineNames);

        autoCompleteTextView.setThreshold(1);//will start working from first character
        autoCompleteTextView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        customeTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        customeTime.setItemAnimator(new DefaultItemAnimator());
        
        
        // Doses are shown with "" + float, so a stored 1 appears as "1.0". The cursor is moved to
        // the end of the prefilled name.
        if (medication!=null){
            autoCompleteTextView.setText(medication.getMedication());
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            edt_morning.setText(""+medication.getMorning());
            edt_after_noon.setText(""+medication.getAfternoon());
            edt_night.setText(""+medication.getNight());
            edt_advice.setText(""+medication.getAdvice());
            // A fresh map on each opening keeps entries from an earlier dialog out of this one. A
            // null otherTime or "{}" leaves it empty; any other value is parsed from JSON into it.
            otherTimes = new HashMap<>();
            if (medication.getOtherTime()!=null&&!medication.getOtherTime().equals("{}")){
                customeTime.setVisibility(View.VISIBLE);
                otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));
            }
        }
        else {
            otherTimes = new HashMap<>();

            customTimeAdapter = new CustomTimeAdapter(getActivity(),
                    otherTimes, true,this);
            customeTime.setAdapter(customTimeAdapter);
        }

        // Created after the branch so that both the new and the edit path show the map that now
        // belongs to otherTimes.
        customTimeAdapter = new CustomTimeAdapter(getActivity(),
                otherTimes, true,this);
        customeTime.setAdapter(customTimeAdapter);
        // Reveals the label/value entry row with both fields cleared, ready for a new custom time.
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
                // This icon stores an entered label/value pair as the keyboard's Done action does
                // (onDurationEditorAction), then hides the row and clears the fields.
                if (edt_lable.getText().length() > 0)
                    onDurationEditorAction(edt_lable, edt_value, lv_cusome_fields, customeTime, null, EditorInfo.IME_ACTION_DONE, null);
                lv_cusome_fields.setVisibility(View.GONE);
                edt_lable.setText("");
                edt_value.setText("");
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Acts only on an existing record. The dialog closes at once while the delete confirmation
        // is still open, and cancelling that confirmation leaves the record in place.
        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medication != null) {
                    deleteMedication(medication);
                    dialog.dismiss();
                }

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMedication(medication,autoCompleteTextView,edt_morning,
                        edt_after_noon,edt_night,edt_advice,dialog,v);
            }
        });


        // Pressing Done on either the label field or the value field stores the pair in
        // otherTimes. The two handlers behave the same way.
        edt_lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onAdviceEditorAction(edt_lable,edt_value,lv_cusome_fields,
                        customeTime,v,actionId,event);}
        });

        edt_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onDurationEditorAction(edt_lable,edt_value,lv_cusome_fields,
                        customeTime,v,actionId,event);}
        });


        // Tablets let the dialog wrap its content. Phones get a width that
        // CommonUtils.computeDialogWidth derives from the display width in pixels.
        int width = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());


        if (BackupApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        } else {
            lp.width = (int) CommonUtils.computeDialogWidth(width, width, width, .07, width, width, width);

        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;
        CommonUtils.applyAttributesAndShow(dialog.getWindow(),lp,0,dialog);
    }

    /**
     * Returns true only when the current clinic's subscription_type equals "2", ignoring case. Any
     * exception on the way, such as a missing clinic or a null type, gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try{
            if(database.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;
            else
                return false;
        }catch(Exception e){
            return false;
        }
    }

    /**
     * Has two paths. An existing record is edited inside a Realm transaction, and a
     * NumberFormatException rolls back every change. A new record is stored only when the
     * validator finds a name. Both paths close the dialog and refresh the list on success, and
     * both store otherTimes as the record's custom times.
     */
    public void saveMedication(final Medication medication, AutoCompleteTextView autoCompleteTextView, EditText edt_morning,
                               EditText edt_after_noon, EditText edt_night, EditText edt_advice, Dialog dialog, View v) {

        if (medication!=null){
            // The setters below change a stored record, so they must run between this
            // beginTransaction and the commit or cancel that follows.
            database.realm.beginTransaction();
            try {
            // An empty name or a blank dose keeps the stored value. A blank advice field, in
            // contrast, clears the advice to "".
            if (autoCompleteTextView.getText().toString()!=null&&!autoCompleteTextView.getText().toString().equals("")){
                medication.setMedication(CommonUtils.newBuilder("").append(autoCompleteTextView.getText().toString()).toString());
            }
            if (edt_morning.getText().toString()!=null&&!CommonUtils.textEquals(edt_morning, "")){
                medication.setMorning(Float.parseFloat(edt_morning.getText().toString()));
            }
            if (edt_after_noon.getText().toString()!=null&&!CommonUtils.textEquals(edt_after_noon, "")){
                medication.setAfternoon(Float.parseFloat(edt_after_noon.getText().toString()));
            }
            if (edt_night.getText().toString()!=null&&!CommonUtils.textEquals(edt_night, "")){
                medication.setNight(Float.parseFloat(edt_night.getText().toString()));
            }
            if (edt_advice.getText().toString()!=null&&!CommonUtils.textEquals(edt_advice, "")){
                medication.setAdvice(edt_advice.getText().toString());
            }else {
                medication.setAdvice("");
            }
            // Each save stamps the UTC modified date, sets sync to true and clears the delete and
            // test-data flags, so the edited record is handled as a live change.
            medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medication.setSync(true);
            medication.setIs_delete(0);
            medication.setIs_testdata(0);
            medication.setOtherTime(AppUtils.MaptoJSONstring(otherTimes));

            database.realm.commitTransaction();
            } catch (NumberFormatException e) {
                database.realm.cancelTransaction();
                return;
            }

        }
        else {
            // In the new-record path, blank doses become 0. The record is stored only if the
            // validator finds a name; when none is given, the dialog stays open.
            final FormValidator validator = new FormValidator(getActivity());
            // The new record gets a generated id, the current clinic and the current appointment
            // id before any fields are read from the form.
            final Medication medication1 = new Medication();
            medication1.setMedication_id(AppUtils.getRandonPatientId());
            medication1.setClinic_id(userSession.getClinicId());
            medication1.setAppointment_id(AppLogger.appointmentId);
            medication1.setModified_date(DateUtils.getUTCdatetimeAsDate());
            medication1.setSync(true);
            medication1.setIs_testdata(0);
            medication1.setIs_delete(0);
            medication1.setOtherTime(AppUtils.MaptoJSONstring(otherTimes));

            if (autoCompleteTextView.getText().toString()!=null&&!autoCompleteTextView.getText().toString().equals("")){
                medication1.setMedication(CommonUtils.newBuilder("").append(autoCompleteTextView.getText().toString()).toString());
            }
            // A blank dose becomes 0, so "2" in the morning field and nothing else gives doses of
            // 2, 0 and 0.
            medication1.setMorning(edt_morning.getText().toString()!=null&&!CommonUtils.textEquals(edt_morning, "") ?
                    Float.parseFloat(edt_morning.getText().toString()) : 0 );
            medication1.setAfternoon(edt_after_noon.getText().toString()!=null&&!CommonUtils.textEquals(edt_after_noon, "") ?
                    Float.parseFloat(edt_after_noon.getText().toString()) : 0 );
            medication1.setNight(edt_night.getText().toString()!=null&&!CommonUtils.textEquals(edt_night, "") ?
                    Float.parseFloat(edt_night.getText().toString()) : 0 );
            if (edt_advice.getText().toString()!=null&&!CommonUtils.textEquals(edt_advice, "")){
                medication1.setAdvice(edt_advice.getText().toString());
            }else {
                medication1.setAdvice("");
            }
            if (validator.validateStringPresence(autoCompleteTextView)){
                database.saveMedication(medication1);
            } else {
                return;
            }
            fillData();

        }
        // This point is reached after a successful edit or a stored new record. The dialog closes
        // and the list is rebuilt from the database.
        dialog.dismiss();
        fillData();
    }

    /**
     * Only IME_ACTION_DONE has an effect. The value is put into otherTimes under the label text,
     * the entry row is hidden, and a new adapter is attached so the list shows the updated map.
     * Returning false leaves the keyboard's own handling of the action in place.
     */
    public boolean onAdviceEditorAction( EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields, RecyclerView customeTime, TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edt_lable.getText().toString()!=null&&edt_value.getText().toString()!=null){
                        CommonUtils.putText(edt_value, otherTimes, edt_lable.getText().toString());
                    }
                    lv_cusome_fields.setVisibility(View.GONE);
                    customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true,this);
                    customeTime.setAdapter(customTimeAdapter);
                }
                return false;
    }

    /**
     * Matches on the displayed menu title. "Update" does nothing here, "Delete" asks for
     * confirmation before deleting, and every item reports the event as handled.
     */
    public boolean onMenuAction(Medication medication,MenuItem menuItem) {
        String action=menuItem.getTitle().toString();
        switch (action) {
            case "Update":
                break;
            case "Delete":
                if (medication != null) {
                    deleteMedication(medication);
                }
                break;
        }
        return true;
    }

    /**
     * Does the same work as onAdviceEditorAction. The value field and the save icon both call it
     * to put the label/value pair into otherTimes.
     */
    public boolean onDurationEditorAction( EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields, RecyclerView customeTime, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (edt_lable.getText().toString()!=null&&edt_value.getText().toString()!=null){
                CommonUtils.putText(edt_value, otherTimes,
                        edt_lable.getText().toString());
            }
            lv_cusome_fields.setVisibility(View.GONE);
            customTimeAdapter = new CustomTimeAdapter(getActivity(), otherTimes, true,this);
            customeTime.setAdapter(customTimeAdapter);
        }
        return false;
    }

    /**
     * The confirmation cannot be dismissed by tapping outside it. Yes deletes the record inside a
     * Realm transaction and then rebuilds the list; No only closes the alert.
     */
    public void deleteMedication(final Medication medication){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Delete medication?").setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        database.realm.executeTransaction(
                                new Realm.Transaction() {
                                    @Override
                                    public void execute(
                                            Realm realm) {
                                        // deleteFromRealm needs a record that is stored in Realm.
                                        // Records reach this method from the list that fillData
                                        // loads from the database.
                                        medication.deleteFromRealm();
                                    }
                                } );
                        database.realm.beginTransaction();
                        database.realm.commitTransaction();
                        fillData();
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(
                            final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a new adapter over this appointment's medications on every call. Tablets show two
     * columns and phones one. The autocomplete names are then refreshed, so a name saved moments
     * ago is suggested in the next dialog.
     */
    public void fillData(){
        medicationAdapter = new MedicineAdapter(getActivity(),this,
                database.getMedicationList(AppLogger.appointmentId));
        if(BackupApplication.isTablet()){
            medicationList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else {
            medicationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        medicationList.setItemAnimator(new DefaultItemAnimator());
        medicationList.setAdapter(medicationAdapter);
        getMedicine();
    }

    /**
     * Keeps each name once, in first-seen order: stored names A, B and A give the array ["A",
     * "B"]. The scan covers every stored medication, not only those of this appointment.
     */
    public void getMedicine(){
        List<String> added_medicineNames = new ArrayList<>();
        List<Medication> medications2=database.getAllMedications();
        for(int i=0;i<medications2.size();i++){
            Medication medication = medications2.get(i);
            if (!added_medicineNames.contains(medication.getMedication())){
                added_medicineNames.add(medication.getMedication());
            }
        }
        medicineNames = new String[added_medicineNames.size()];

        int index=0;
        for (String lang : added_medicineNames)
        {
            medicineNames[index] = lang;
            index++;
        }
    }

    /**
     * The order matters here: initViews creates the views and the database that bindListeners and
     * fillData both use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        bindListeners();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_medication, container, false);
    }

    /**
     * The helper is closed once and set to null, so a later database call in this fragment fails
     * instead of using a closed Realm.
     */
    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    /**
     * Unregisters all three receivers, including a template receiver still waiting for a pick, and
     * clears their flags.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterReciver();
    }

    /**
     * Only the advice and duration receivers are registered here. The template receiver is
     * registered on demand from the durationTitle click.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        if (!adviceReceiverRegistered) {
            CommonUtils.registerLocalReceiver("UpdateMedicineAdvice",mgr,adviceReceiver);
            adviceReceiverRegistered = true;
        }
        if (!durationReceiverRegistered) {
            CommonUtils.registerLocalReceiver("UpdateMedicineDuration", mgr, durationReceiver);
            durationReceiverRegistered = true;
        }

    }
    /**
     * Reloads the appointment so that changes saved on the advice screen appear in addMedicine.
     */
    private BroadcastReceiver adviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment=database.getAppointment(AppLogger.appointmentId);
            addMedicine.setText(appointment.getMedi_advice());
        }
    };
    /**
     * Unlike initViews, the day count is shown as the stored text without parsing, and a missing
     * value shows "0 Days". A missing date range falls back to DateUtils.getUTCdatetimeAsString,
     * so that fallback text differs from the "MMM dd yyyy" range built in initViews.
     */
    private BroadcastReceiver durationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appointment=database.getAppointment(AppLogger.appointmentId);

            if (appointment.getMedi_duration_days()!=null&&appointment.getMedi_duration_days().length()>0){
                appointmentDate.setText(  appointment.getMedi_duration_days()+" "+"Days");
            }
            else {
                appointmentDate.setText( "0"+" "+"Days");
            }
            if (appointment.getMedi_duration_date()!=null&&appointment.getMedi_duration_date().length()>0){
                adviceTitle.setText(appointment.getMedi_duration_date());
            }
            else {
                String currentDate = DateUtils.getUTCdatetimeAsString();
                String date = currentDate + " - " + currentDate;
                adviceTitle.setText(date);
            }





        }
    };

    public EditText pendingEdit = null;
    /**
     * Turns the chosen template text into separate medications for the current appointment. Each
     * saved line gets zero doses and empty advice, and the list is refreshed once after the loop.
     */
    public BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,
                              Intent intent) {

            // every non-empty line of the template text is saved as a separate medication
            String medication_nam=intent.getStringExtra("UseThisText");
            Log.i("template medicine",medication_nam);
            // Normalises the template to one medication per line. Line breaks, paragraph ends and
            // br tags become the separator "##~", while &nbsp; and the ltr paragraph opener are
            // removed. For example, <p dir="ltr">A</p><p dir="ltr">B</p> becomes A##~B##~.
            // String.split drops the trailing empty piece, so this yields ["A", "B"]. The
            // "UseThisText" extra must be present, because a null text fails at the first replace.
            medication_nam = medication_nam.replace("\n","##~")
                    .replace("&nbsp;", "").replace("<p dir=\"ltr\">", "")
                    .replace("</p>","##~").replace("<br />", "##~").replace("<br/>","##~").replace("<br>", "##~");
            // Each piece is one candidate line. Empty and whitespace-only pieces are skipped below
            // but still count toward the last-index check.
            final String[] names = medication_nam.split("##~");
            // Holds the previous non-blank raw line, before any tags were added, so that
            // formatting left open on it can be carried over to the next line.
            String old_name="";
            for(int i = 0 ; i < names.length ; i++){
                Log.i("old Medication Name",names[i]);
                String medication_name=names[i];
                if (medication_name!=null&&!medication_name.equals("")&&medication_name.trim().length()>0){

                    // Carries open formatting across lines. If the previous line "<b>Tab A" has no
                    // "</b>", the next line "Tab B" becomes "<b>Tab B". The balancing below then
                    // closes it as "<b>Tab B</b>".
                    if (!old_name.equals("")){

                        // carry tags left open on the previous line over as opening tags

                        if (old_name.contains("<b>") && !old_name.contains("</b>")){
                            medication_name = CommonUtils.concat("<b>", medication_name);
                        }
                        if (old_name.contains("<u>") && !old_name.contains("</u>")){
                            medication_name = CommonUtils.concat("<u>", medication_name);
                        }
                        if (old_name.contains("<i>") && !old_name.contains("</i>")){
                            medication_name = CommonUtils.concat("<i>", medication_name);
                        }
                    }


                    // balance unmatched opening and closing tags within the line
                    if (medication_name.contains("<b")) {
                        if (!medication_name.contains("</b>")) {
                            medication_name=CommonUtils.builderOf(medication_name, "</b>").toString();
                        }
                    }
                    else {
                        if (medication_name.contains("</b>")&&!medication_name.contains("<b")) {
                            medication_name=CommonUtils.builderOf("<b>", medication_name).toString();
                        }
                    }

                    if (medication_name.contains("<u")) {
                        if (!medication_name.contains("</u>")) {
                            medication_name=CommonUtils.builderOf(medication_name, "</u>").toString();
                        }
                    }
                    else {
                        if (medication_name.contains("</u>")&&!medication_name.contains("<u")) {
                            medication_name=CommonUtils.builderOf("<u>", medication_name).toString();
                        }
                    }

                    if (medication_name.contains("<i")) {
                        if (!medication_name.contains("</i>")) {
                            medication_name=CommonUtils.builderOf(medication_name, "</i>").toString();
                        }
                    }
                    else {
                        if (medication_name.contains("</i>")&&!medication_name.contains("<i")) {
                            medication_name=CommonUtils.builderOf("<i>", medication_name).toString();
                        }
                    }
                    // The raw line is stored here, not the balanced one. The balanced text would
                    // always contain the closing tag, and no formatting would ever carry over to
                    // the next line.
                    old_name=names[i];
                    Log.i("new Medication Name",names[i]);
                    // otherTime is set to "" here, not "{}". DialogMedication treats both as no
                    // custom times, because its null-and-"{}" check passes "" on to
                    // JSONstringtoMap.
                    Medication medication_table = new Medication();
                    medication_table.setMedication_id(AppUtils.getRandonPatientId());
                    medication_table.setClinic_id(userSession.getClinicId());
                    medication_table.setMorning(0.0F);
                    medication_table.setAfternoon(0.0F);
                    medication_table.setNight(0.0F);
                    medication_table.setAdvice("");
                    medication_table.setOtherTime("");
                    medication_table.setAppointment_id(AppLogger.appointmentId);
                    medication_table.setMedication(medication_name.trim());
                    medication_table.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    medication_table.setSync(true);
                    medication_table.setIs_testdata(AppConstants.defaultZero);
                    medication_table.setIs_delete(0);
                    database.saveMedication(medication_table);
                }
                // Runs after the last piece, even when that piece is blank, because this check
                // sits outside the non-blank condition.
                if (i + 1==names.length){
                    fillData();
                }
            }

            // One-shot: later template broadcasts are ignored until the durationTitle click
            // registers the receiver again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
            templateReceiverRegistered = false;
        }
    };

    /**
     * Unregisters all three receivers without checking the flags first, then marks them all
     * unregistered so the next onResume or template click registers them again.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager lb = LocalBroadcastManager.getInstance(getActivity());
        lb.unregisterReceiver(templateReceiver);
        lb.unregisterReceiver(adviceReceiver);
        lb.unregisterReceiver(durationReceiver);

        templateReceiverRegistered = false;
        adviceReceiverRegistered = false;
        durationReceiverRegistered = false;
    }


    /**
     * The notes screen is added on top of this one with a back-stack entry. The advice text here
     * is refreshed only when adviceReceiver gets "UpdateMedicineAdvice".
     */
    public void openMedicationAdviceDialog() {
        MainActivity activity = (MainActivity) getActivity();

        MainActivity.currentFragment = 19;
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, ClinicalNotesFragment.newInstance(AppLogger.appointmentId),
                        AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();

    }

    /**
     * As with the advice screen, the shown duration is refreshed only through durationReceiver and
     * its "UpdateMedicineDuration" action.
     */
    public void openMedicationDurationDialog() {
        MainActivity activity = (MainActivity) getActivity();

        MainActivity.currentFragment = 20;
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, AppointmentDurationFragment.newInstance(AppLogger.appointmentId),
                        AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();

    }

    /**
     * Shows the edit and delete menu for one list item. The reflection looks up the popup's
     * private mPopup helper and calls setForceShowIcon(true) so that item icons appear. If this
     * fails, the stack trace is printed and the menu still opens without icons.
     */
    public void openPopup(ImageView moreActions, final Medication medication) {
        PopupMenu popup = new PopupMenu(getActivity(), moreActions);

        // force the popup menu to show item icons
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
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
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Dispatches on the displayed title. "Delete" asks for confirmation first, while
                // "Update" and any other title open the edit dialog prefilled with this
                // medication.
                String actions=menuItem.getTitle().toString();
                switch (actions) {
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

}
