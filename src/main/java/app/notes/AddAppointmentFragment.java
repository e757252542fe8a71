/*
 * A screen for creating an appointment. The patient comes from a preset id or from the
 * autocomplete search, the date and time from a date dialog that chains into a time dialog, and
 * the reason from a styled text field that can also be filled from a template broadcast. The
 * listeners share state in fields: calendar, timeDisplay, reason and selectedPatient. On save,
 * those fields are read into an Appointment, which is stored through DatabaseHelper. Control then
 * passes to MainActivity. newInstance must set patientId and fromHome before the view is created,
 * because initViews reads them.
 */
package app.notes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources.MainActivity;
import app.util4.CommonUtils;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.database.model.Patient;
import app.font.FontManager;
import app.fragments.AppointmentPatientListFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.TemplatesFragment;
import app.fragments.VisitDetailFragment;
import app.patient.adapter.PatientFilterAdapter;
import app.prefs.PrefKeyHolder;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddAppointmentFragment extends Fragment
{

    private static final String TAG = "AddAppointmentDialog";


    /**
     * View references are assigned in initViews, so they are null until onViewCreated has run.
     */
    public ImageView saveButton, closeButton, backButton, boldButton, italicButton, underlineButton,
            textColorButton, templateIcon;
    public LinearLayout timeLayout, patientInfoLayout;
    public AutoCompleteTextView patientSearch;
    public EditText reasonInput;
    public TextView shortDateText, patientNameText, birthDateText, dueDateText, memberEmailText,
            templateText, phoneText, companyTitleText, dobTitleText, occupationText,
            patientTitleText, memberTitleText;
    /**
     * Set either from the preset patientId or from a search pick. Save refuses to run while it is
     * null, and onDetach clears it.
     */
    public Patient selectedPatient;
    /**
     * Holds the picked date and time. It starts at the moment of creation and is changed only by
     * the date and time dialog listeners, never by the two-hour shift used for the first labels.
     */
    public Calendar calendar=  Calendar.getInstance();
    public Boolean reload_data_flag = Boolean.FALSE;
    /**
     * Copies of the last hour and minute written into calendar, in 24-hour form as HOUR_OF_DAY
     * gives them.
     */
    public int hour;
    public int minute;
    public TextView dateText, timeText;
    /**
     * The time string stored as the appointment time, in "hh:mm aa" form, for example "03:30 PM".
     * It is written by both label methods.
     */
    private String timeDisplay = "";
    /**
     * reason stays empty until a style button or a template fills it, so the save uses it only as
     * a flag. patientId must be non-null, because initViews calls equalsIgnoreCase on it; "" means
     * no preset patient.
     */
    public String reason = "", patientId = "";
    public AppPreferences clinicPreferences;
    public DatabaseHelper databaseHelper;
    /**
     * Chooses where back and close go: MainActivity's container when true, a back-stack pop
     * otherwise.
     */
    public boolean fromHome;

    public PatientFilterAdapter patientAdapter;
    public TimePickerDialog timePicker;
    public FontManager fontManager;




    /**
     * The framework recreates fragments through this no-arg constructor. Fields set by newInstance
     * are not kept in an arguments Bundle, so a recreated instance starts with patientId "" and
     * fromHome false.
     */
    public AddAppointmentFragment()
    {

        super();
    }

    /**
     * Writes the preset patient id and navigation mode straight into fields on the new instance.
     */
    public static AddAppointmentFragment newInstance(String patientId, boolean fromHome)
    {
        AddAppointmentFragment fragment =  new AddAppointmentFragment();
        fragment.patientId = patientId;
        fragment.fromHome = fromHome;


        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_add_appointment, container, false);
    }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The layout exists by this point, so the findViewById calls in initViews can find their
    // views.
    initViews(view);
  }


    @Override
    public void onDestroy() {
        // Closing and nulling the helper means a later initViews would build a fresh one instead
        // of reusing a closed helper.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
    super.onStart();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the preferences and the selected patient once the fragment leaves its activity.
        clinicPreferences = null;
        selectedPatient = null;
        if (databaseHelper != null) {
            databaseHelper.close();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume, so template broadcasts reach this fragment only
        // while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers templateReceiver under the name "UpdateTemplateAppoText". A broadcast sent
        // under that name replaces the reason text.
        CommonUtils.registerLocalReceiver("UpdateTemplateAppoText", LocalBroadcastManager.getInstance(getActivity()),
                templateReceiver);
    }

  private void initViews(View view)
  {

    // An existing helper is reused. Otherwise a new one is created, for example after onDestroy
    // has nulled it.
    if (databaseHelper == null) databaseHelper =  new DatabaseHelper();
      fontManager =  new FontManager(getActivity());
      templateText = (TextView) view.findViewById(R.id.txt_template);
      phoneText = (TextView) view.findViewById(R.id.txt_user_phone_number);
      dateText = (TextView) view.findViewById(R.id.txt_companyname);
      timeText = (TextView) view.findViewById(R.id.txt_susdetail1);
      shortDateText = (TextView) view.findViewById(R.id.txt_company);
      occupationText = (TextView) view.findViewById(R.id.txt_title_occupationname);
      patientNameText = (TextView) view.findViewById(R.id.txt_mother_name);
      companyTitleText = (TextView) view.findViewById(R.id.txt_title_company);
      birthDateText = (TextView) view.findViewById(R.id.txt_date_long);
      dobTitleText = (TextView) view.findViewById(R.id.txt_title_dob);
      dueDateText = (TextView) view.findViewById(R.id.txt_duedate);
      memberTitleText = (TextView) view.findViewById(R.id.txt_title_member);
      memberEmailText = (TextView) view.findViewById(R.id.txt_member_email);
      patientTitleText = (TextView) view.findViewById(R.id.txt_title_patient);
      boldButton = (ImageView) view.findViewById(R.id.imgBold);
      italicButton = (ImageView) view.findViewById(R.id.imgItalic);
      underlineButton = (ImageView) view.findViewById(R.id.imgUnderline);
      textColorButton = (ImageView) view.findViewById(R.id.imgTx);
      templateIcon = (ImageView) view.findViewById(R.id.icnTemplate);
      saveButton = (ImageView) view.findViewById(R.id.img_save);
      closeButton = (ImageView) view.findViewById(R.id.img_close);
      backButton = (ImageView) view.findViewById(R.id.img_back);
      timeLayout = (LinearLayout) view.findViewById(R.id.lv_custome_Time);
      patientInfoLayout = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view1);
      reasonInput = (EditText) view.findViewById(R.id.edt_reason_for_visit);
      patientSearch = (AutoCompleteTextView) view.findViewById(R.id.edt_search);
      // Created before the patient query below, which needs its clinic id.
      clinicPreferences = new AppPreferences();
      templateText.setText(PrefKeyHolder.valueTwo);
      templateText.setTypeface(fontManager.getFont_Regular());
      phoneText.setText(PrefKeyHolder.valueThree);
      phoneText.setTypeface(fontManager.getFont_bold());
      dateText.setTypeface(fontManager.getFont_Regular());
      timeText.setTypeface(fontManager.getFont_Regular());
      shortDateText.setTypeface(fontManager.getFont_Regular());
      occupationText.setTypeface(fontManager.getFont_bold());
      patientNameText.setTypeface(fontManager.getFont_bold());
      companyTitleText.setTypeface(fontManager.getFont_Regular());
      birthDateText.setTypeface(fontManager.getFont_Regular());
      dobTitleText.setTypeface(fontManager.getFont_Regular());
      dueDateText.setTypeface(fontManager.getFont_Regular());
      memberTitleText.setTypeface(fontManager.getFont_Regular());
      memberEmailText.setTypeface(fontManager.getFont_Regular());
      patientTitleText.setTypeface(fontManager.getFont_bold());
      reasonInput.setTypeface(fontManager.getFont_Regular());
      patientSearch.setTypeface(fontManager.getFont_Regular());

    // Builds a light list of the clinic's patients for the adapter, each holding an id and "first
    // last", for example "Ann Lee".
    ArrayList<app.model.Patient> patients = new ArrayList<>();

    for (Patient pt : databaseHelper.getAllPatients(clinicPreferences.getClinicId()))
    {
      patients.add(new app.model.Patient(pt.getPatient_id(), pt.getFirst_name() + " " + pt.getLast_name()));
    }

    patientAdapter = new PatientFilterAdapter(AddAppointmentFragment.this.getActivity(), patients);
    // Suggestions appear as soon as one character is typed.
    patientSearch.setThreshold(1);
    patientSearch.setAdapter(patientAdapter);

    // With a preset id, the patient is looked up and the info card and search box are filled. If
    // the lookup returns null, the card keeps its layout visibility and save will refuse to run.
    if (!patientId.equalsIgnoreCase(""))
    {
      selectedPatient = databaseHelper.getPatient(patientId);

      if (selectedPatient != null)
      {
        patientInfoLayout.setVisibility(View.VISIBLE);
        patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
        birthDateText.setText(selectedPatient.getBirthdate());
        // The card shows the father's name in dueDateText and the mother's name in
        // memberEmailText.
        dueDateText.setText(selectedPatient.getFather_name());
        memberEmailText.setText(selectedPatient.getMother_name());
        patientSearch.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
      }
    }

      // Listeners are attached first. The labels are then filled from calendar shifted two hours
      // ahead.
      setClickListeners();
      updateDateTimeLabels();
  }


  private void setClickListeners()
  {
    // Opens the date dialog on calendar's current date. Its listener then opens the time dialog,
    // so picking always goes date first, then time.
    timeLayout.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            new DatePickerDialog(AddAppointmentFragment.this.getActivity(), dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    });

    // When opened from home, MainActivity loads its container with the arguments shown. Otherwise
    // this fragment is popped off the back stack.
    backButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
          if (fromHome)
          {
            ((MainActivity) getActivity()).loadFragmentInContainer
                    (1, 0, false);
          }
          else
          {
            getActivity().getSupportFragmentManager().popBackStack();
          }
        }
    });

    // Tapping the template label pops the back stack, so it leaves this screen rather than opening
    // templates.
    templateText.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    });

    // Same navigation rule as the back button.
    closeButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
          if (fromHome)
          {
            ((MainActivity) getActivity()).loadFragmentInContainer
                    (1, 0, false);
          }
          else
          {
            getActivity().getSupportFragmentManager().popBackStack();
          }
        }
    });


    saveButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Shows an alert and stops when no patient has been chosen.
            if (selectedPatient == null)
            {
                AppUtility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.strAlertrevokeAcess));
                return;
            }

            // The reason check looks at the text in the field. A non-empty reason only marks that
            // a style button or a template was used, so the save below stores the field's text as
            // HTML.
            if (reasonInput.getText() == null || (CommonUtils.textLength(reasonInput) == 0))
            {
                AppUtility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.str_duration));

                return;
            }

            // The id comes from AppUtility.getRandonPatientId. The date is parsed back from
            // dateText, so that label's "MMMM dd, yyyy" text must match DateUtils.longDateFormat
            // for the parse to succeed.
            Appointment appointment = new Appointment();
            appointment.setAppointment_id(AppUtility.getRandonPatientId());
            appointment.setClinic_id(clinicPreferences.getClinicId());
            appointment.setPatient_id(selectedPatient.getPatient_id());
            appointment.setPatientsRealm(selectedPatient);
            appointment.setAppointment_date
                    (DateUtils.GetDateFromString(DateUtils.longDateFormat, dateText.getText().toString()));
            // timeDisplay holds whichever label method ran last: the shifted default time or the
            // picked time.
            appointment.setAppointment_time(timeDisplay);
            // After any style button or template is used, the field's current content is saved
            // as HTML. Otherwise the plain text is saved.
            appointment.setAppointment_reason(reason.equalsIgnoreCase("") ? reasonInput.getText().toString() : Html.toHtml(reasonInput.getText()));
            appointment.setCreated_date(new Date());
            // The new appointment starts with the sync flag true and status "0".
            appointment.setSync(true);
            appointment.setIs_testdata("" + AppConstants.noneValue);
            appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
            appointment.setAppointment_status("0");

            // The steps below run only when the database add reports success. On failure the
            // screen stays as it is.
            if (databaseHelper.addAppointment(appointment))
            {
              // Static fields on other fragments receive the new ids, date and patient name before
              // navigation, so those screens can read them.
              PersonalInfoFragment.patientId = appointment.getPatient_id();
              VisitDetailFragment.visitDate = appointment.getAppointment_date();
              VisitDetailFragment.appointmentId = appointment.getAppointment_id();
              VisitDetailFragment.specialty = selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name();

              Bundle bundle = new Bundle();
              bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
              bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());

              // A list fragment is pushed onto the shared list. The preference keyed by the
              // appointment id stores the tag plus the new list size; with three entries it is the
              // tag followed by "3".
              AppConstants.fragmentList.add
                      (AppointmentPatientListFragment.getInstance(0, true));
              clinicPreferences.setPreString(appointment.getAppointment_id(),
                      AppConstants.appointmentVisitDetailTag + AppConstants.fragmentList.size());

              ((MainActivity) getActivity()).loadFragmentInContainerWithBundel(4, bundle, 0);
            }
        }
    });

    // Maps the clicked row to a patient id through the adapter and loads the full record. The card
    // is filled the same way as for a preset id.
    patientSearch.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id)
      {
        selectedPatient = databaseHelper.getPatient(patientAdapter.getItemPatientId(pos));

        if (selectedPatient != null)
        {
          patientInfoLayout.setVisibility(View.VISIBLE);
          patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
          birthDateText.setText(selectedPatient.getBirthdate());
          dueDateText.setText(selectedPatient.getFather_name());
          memberEmailText.setText(selectedPatient.getMother_name());
          patientSearch.setText(selectedPatient.getFirst_name() +" "+ selectedPatient.getLast_name());
        }
      }
    });

    // Each style button stores the HTML its helper returns in reason, so the save will convert the
    // field to HTML.
    boldButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            reason = toggleBold(reasonInput);
        }
    });

    italicButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            reason = toggleItalic(reasonInput);
        }
    });

    underlineButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            reason = toggleUnderline(reasonInput);
        }
    });

    // This button removes every character style touching the selection and records the resulting
    // HTML.
    textColorButton.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            reason = toHtmlWithoutCharStyles(reasonInput);
        }
    });

    templateIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // When adConfig reports "visible", a dialog is shown, and its positive button loads
        // MainActivity's container with the arguments shown.
        if (MainActivity.adConfig.getKEY_ADDVISIBLEORNOT().equals("visible"))
        {
          View.OnClickListener alertListener = new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              if (CommonUtils.hasTag(view, "positive"))
              {
                ((MainActivity) getActivity()).loadFragmentInContainer
                        (15, 1, false);
              }
            }
          };

          AlertDialogHelper.showAlertCustom
                  (AddAppointmentFragment.this.getActivity(), getResources().getString(R.string.app_name),
                          getResources().getString(R.string.strsetup), "Subcribe",
                          getResources().getString(R.string.ALT_CANCEL), true, alertListener);
        }
        else
        {
          // The upgrade dialog appears only when the preference does not mark the user as
          // subscribed (value other than 1) and the clinic's subscription type is not "2".
          if (clinicPreferences.getIsSubscribedUser() != 1 && !IsSubCribedClinic2())
          {
            View.OnClickListener alertListener = new View.OnClickListener()
            {
              @Override
              public void onClick(View view)
              {
                if (CommonUtils.hasTag(view, "positive"))
                {
                  ((MainActivity) getActivity()).loadFragmentInContainer
                          (5, 1, false);
                }
              }
            };

            AlertDialogHelper.showAlertCustom
                    (AddAppointmentFragment.this.getContext(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "UPGRADE",
                            getResources().getString(R.string.ALT_CANCEL), true, alertListener);
          }
          else
          {
            // selectedMenu is set to 6 before TemplatesFragment is opened.
            MainActivity activity = ((MainActivity) getActivity());
            MainActivity.selectedMenu = 6;
            // add rather than replace leaves this fragment in place and resumed, so its receiver
            // stays registered to take the chosen template. The back-stack entry returns here.
            activity.getSupportFragmentManager().beginTransaction().add
                    (R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                    .addToBackStack(AddAppointmentFragment.class.getName()).commit();
          }
        }
      }
    });
  }


    /**
     * The month arrives zero-based, as Calendar expects, so it is stored unchanged. The time
     * dialog opens next.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
        {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showTimePicker();
      }
    };


  /**
   * Fills the initial labels with the default locale's formats. All four are read from the same
   * shifted Date, so the date and time labels stay consistent.
   */
  private void updateDateTimeLabels()
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    SimpleDateFormat dayTimeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    // getTime returns a separate Date, so the two-hour shift below never touches the calendar. The
    // labels show the shifted moment, so near midnight the date moves on with the time.
    Date defaultTime = calendar.getTime();
    // the default appointment time is two hours from now
    defaultTime.setTime(defaultTime.getTime() + (2 * 60 * 60 * 1000));

    // Example: at 10:15 AM on a Monday, timeText reads "Monday 12:15 PM" and timeDisplay is "12:15
    // PM".
    dateText.setText(dateFormat.format(defaultTime));
    shortDateText.setText(shortDateFormat.format(defaultTime));

    String dayTimeString = dayTimeFormat.format(defaultTime);
    timeDisplay = timeFormat.format(defaultTime);
    timeText.setText(dayTimeString);


  }


  private void showTimePicker()
  {
      // Refreshes the two date labels from calendar, which now holds the picked date, before
      // asking for the time.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
      SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
      CommonUtils.setFormattedDate(calendar, dateFormat, dateText);
      CommonUtils.setFormattedDate(calendar, shortDateFormat, shortDateText);
      // The time dialog starts at calendar's hour and minute, which the date pick did not change.
      // false asks for 12-hour display.
      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minute = calendar.get(Calendar.MINUTE);
      new TimePickerDialog(getActivity(), timeSetListenerLater, hour, minute, false).show();
  }


    /**
     * Stores the picked hour and minute, moves calendar to them and refreshes the time labels; the
     * same steps as timeSetListenerLater.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
      @Override
      public void onTimeSet(TimePicker timePicker, int hour, int minute)
      {
          AddAppointmentFragment.this.hour = hour;
          AddAppointmentFragment.this.minute = minute;
          calendar.set(Calendar.HOUR_OF_DAY, hour);
          calendar.set(Calendar.MINUTE, AddAppointmentFragment.this.minute);
          updateDisplayTimeLater();
      }
    };

    /**
     * The listener the time dialog uses. Both the fields and calendar receive the picked time.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListenerLater = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute)
        {
        AddAppointmentFragment.this.hour = hour;
        AddAppointmentFragment.this.minute = minute;
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, AddAppointmentFragment.this.minute);
        updateDisplayTimeLater();

        }
    };

    /**
     * Formats calendar without the two-hour shift, so the label shows exactly the picked time. The
     * date labels are not touched here; showTimePicker already set them.
     */
    public void updateDisplayTimeLater()
    {
        Date defaultTime = calendar.getTime();

        SimpleDateFormat dayTimeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String dayTimeString = dayTimeFormat.format(defaultTime);
        String timeString = timeFormat.format(defaultTime);
        timeText.setText(dayTimeString);
        timeDisplay = timeString;
        // Clears the stored dialog reference after the time is applied.
        timePicker = null;
    }

    private BroadcastReceiver templateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
        // The extra is read as HTML, so the field gets the template's styling as spans, and
        // reason is set so that the save keeps them.
        reasonInput.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
        reason = Html.toHtml(reasonInput.getText());
        }
    };

    /**
     * Returns true only when the clinic's subscription type equals "2", ignoring case. Any
     * exception, such as a missing clinic or a null type, yields false.
     */
    public Boolean IsSubCribedClinic2 ()
    {
      Boolean isSubscribed = Boolean.FALSE;

      try
      {
        String Subcribed =  databaseHelper.getClinicsById(clinicPreferences.getClinicId()).getSubscription_type();

        if(Subcribed.equalsIgnoreCase("2"))

          isSubscribed = Boolean.TRUE;

      }
      catch (Exception ex)
      {
        isSubscribed = Boolean.FALSE;
      }

      return  isSubscribed;
    }


    /**
     * Start and end are swapped when the selection runs backwards. Spans overlapping the range are
     * removed whole, including any parts outside it. The HTML covers the whole field.
     */
    private String toHtmlWithoutCharStyles(EditText editText)
    {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd)
        {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable text = editText.getText();
            // remove every CharacterStyle span from selected range:
        for (CharacterStyle cs : text.getSpans(selectionStart, selectionEnd, CharacterStyle.class))
        {
            text.removeSpan(cs);
        }

        return Html.toHtml(text);
    }

    /**
     * Only the first underline span overlapping the selection is removed, and it is removed whole.
     * With no overlap, CommonUtils.applySpan is applied over the range.
     */
    private String toggleUnderline(EditText editText)
    {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd)
        {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable text = editText.getText();
        boolean spanExists =false;
        UnderlineSpan underlineSpan = null;

        UnderlineSpan[] underline = text.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);
        if (underline.length > 0)
        {
            underlineSpan = underline[0];
            spanExists = true;
        }


        if(spanExists)
        {
            text.removeSpan(underlineSpan);
        }
        else
        {
            CommonUtils.applySpan(text,selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // HTML is built from the whole field and handed back to the field. The returned string
        // becomes reason, which only marks that a style was used.
        String replaced = Html.toHtml(text);
        CommonUtils.replaceWithHtml(replaced, editText, selectionStart, selectionEnd);
        return replaced;
    }


    /**
     * Selection bounds are put in order first, so the span arithmetic below can assume start is
     * not greater than end.
     */
    private String toggleBold(EditText editText)
    {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd)
        {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;

        }

        Editable text = editText.getText();
        boolean spanExists =false;

        StyleSpan[] bolds = text.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        for (StyleSpan bold : bolds)
        {
            if (Typeface.BOLD == bold.getStyle())
            {
                spanExists = true;
                int spanStart = text.getSpanStart(bold);
                int spanEnd = text.getSpanEnd(bold);
                text.removeSpan(bold);
                // Example: a bold span over 0–10 with selection 3–6 is removed, then bold is
                // reapplied on 0–3 and 6–10, leaving 3–6 plain.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, text, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, text, selectionEnd, spanEnd, 0);
                }
            }
        }


        // Every bold span is removed; its parts outside a selection stay bold, and with only a
        // cursor placed the whole span goes.
        if(!spanExists)
        {
            // New bold covers exactly the ordered selection. With only a cursor placed, start
            // equals end, so the range is empty.
            CommonUtils.applyStyleSpan(Typeface.BOLD, text,selectionStart, selectionEnd,0);
        }

        String replaced = Html.toHtml(text);
        CommonUtils.replaceWithHtml(replaced, editText, selectionStart, selectionEnd);
        return replaced;
    }

    /**
     * Uses the same selection ordering and HTML hand-back as toggleBold.
     */
    private String toggleItalic(EditText editText)
    {

        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd)
        {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable text = editText.getText();
        boolean spanExists = false;
        StyleSpan italic = null;

        // Like toggleBold, but matching ITALIC, and only the first italic span found is removed,
        // whole. A span whose style is BOLD_ITALIC matches neither check.
        StyleSpan[] italics = text.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        for (StyleSpan i : italics)
        {
            if (Typeface.ITALIC == i.getStyle())
            {
                spanExists = true;
                italic = i;
                break;
            }
        }


        if(spanExists)
        {
            text.removeSpan(italic);

        }
        else
        {
            CommonUtils.applyStyleSpan(Typeface.ITALIC, text, selectionStart, selectionEnd, 0);
        }

        // The whole field becomes HTML and is passed to CommonUtils.replaceWithHtml with the
        // selection bounds. The string is returned so the caller can set reason.
        String replaced = Html.toHtml(text);
        CommonUtils.replaceWithHtml(replaced, editText, selectionStart, selectionEnd);
        return replaced;
    }

}
