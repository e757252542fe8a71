/*
 * Backs a patient list view. Each row shows a name, address, created date, a last-visit date taken
 * from the patient's appointments and a profile photo, plus buttons to call, text, open or delete
 * the patient. Patients arrive through addData into a full list and a shown list. filter rebuilds
 * the shown list from the full one, and getCount, getItem and getView read only the shown list.
 * Each getView call queries PatientDatabase for that row's appointments and binds click listeners
 * that capture the row's patient; delete and open both pass the patient id through the static
 * PersonalInfoFragment.patientId.
 */
package app.ui.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.clinic.profile.PersonalInfoFragment;
import app.common.CommonUtils;
import app.data.model.AppointmentItem;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.util3.AppConstants;
import app.util3.DateUtils;
import app.util3.SyncFab;
import app.util3.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientListAdapter extends BaseAdapter {
    /**
     * Store used both for the per-row appointment lookups and for deletes. It is created in the
     * constructor, but being public it can be replaced from outside.
     */
    public PatientDatabase database;

    /**
     * Holds a row's child views, found once when the row is inflated and stored as the row's tag,
     * so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public TextView addCustomTimeText;
        public TextView pdfNameText;
        public TextView yearlyText;
        public ImageView messageButton;
        public ImageView callButton;

        public LinearLayout addPatientsLayout;
        public SyncFab profileImage;
        public TextView shareText;
        public LinearLayout patientsLayout;
        public ImageView deleteButton;

        public ViewHolder() {
        }
    }

    /**
     * Every patient ever passed to addData. filter always starts from this list, which is appended
     * to and never replaced here.
     */
    private ArrayList<Patient> allPatients;
    private ArrayList<AppointmentItem> allAppointments;
    /**
     * Overwritten by each getView call with the appointments of the row being bound, so between
     * binds it holds only the most recently bound row's appointments.
     */
    public List<AppointmentItem> patientAppointments;
    public String imageDirectory;
    /**
     * The rows actually displayed: its size is getCount, and its indexes are the positions passed
     * to getItem and getView.
     */
    private List<Patient> filteredPatients;
    /**
     * Filled by addData1 and replaced by the delete button with the database's appointments for
     * the clicked patient. The delete-all dialog iterates whatever this holds when Yes is pressed.
     */
    private List<AppointmentItem> selectedAppointments;
    private Context context;
    private LayoutInflater inflater;
    public FontManager fontHelper;

    /**
     * Starts with empty lists, so getCount is 0 until addData is called. The context must supply a
     * LayoutInflater and is kept for dialogs, intents and resources.
     */
    public PatientListAdapter(Context context) {

        this.allPatients = new ArrayList<>();
        this.allAppointments =new ArrayList<>();
        this.imageDirectory = AppConstants.profilePicturesDir;
        this.filteredPatients = new ArrayList();
        this.selectedAppointments = new ArrayList<AppointmentItem>();
        this.patientAppointments = new ArrayList<AppointmentItem>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        context.getResources();
        this.fontHelper = new FontManager(context);
        this.database = new PatientDatabase();
    }

    /**
     * Shows the named file from imageDirectory in the view, or the placeholder photo when no such
     * file exists. The folder is created first if missing, so the file path below always has an
     * existing parent.
     */
    private void loadProfileImage(String imageFileName, ImageView profileImage) {

        File imageFolder = new File(this.imageDirectory);
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }

        File file = new File(imageFolder.getAbsolutePath() + File.separator + imageFileName);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.toFileUri(file), profileImage
                    , Utility.imageOptions);
        } else {
            // A recycled row may still have a pending load for a previous patient's photo;
            // cancelling it stops that load from replacing the placeholder set next.
            ImageLoader.getInstance().cancelDisplayTask(profileImage);
            profileImage.setImageResource(R.drawable.photo);
        }

    }

    /**
     * Replaces the shown list with the given patients but appends them to the full list, so two
     * calls with overlapping lists leave repeats in the full list that a later filter will show. A
     * null list throws after the shown list was cleared, leaving it empty, and the exception is
     * only printed.
     */
    public void addData(List<Patient> patients) {
        try {
            this.filteredPatients.clear();
            this.filteredPatients.addAll(patients);
            this.allPatients.addAll(patients);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for appointments: selectedAppointments is replaced and allAppointments grows.
     * Row binding reads neither list, so notifyDataSetChanged here only redraws the rows.
     */
    public void addData1(List<AppointmentItem> appoint) {
        try {
            this.selectedAppointments.clear();
            this.selectedAppointments.addAll(appoint);
            this.allAppointments.addAll(appoint);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on first or last name in the default locale. For example,
     * key "Ann" becomes "ann" and keeps Joanna Smith or John Hannah, while an empty key restores
     * the whole list. The shown list is rebuilt in place and the view is refreshed.
     */
    public void filter(String key) {
        // A null key throws here. Null first or last names never match in the loop below.
        key = key.toLowerCase(Locale.getDefault());
        this.filteredPatients.clear();
        if (key.length() == 0) {
            this.filteredPatients.addAll(this.allPatients);
        } else {
            for (Patient patient : this.allPatients) {
                if ((patient.getFirst_name() != null && patient.getFirst_name().toLowerCase(Locale.getDefault()).contains(key)) ||
                        (patient.getLast_name() != null && patient.getLast_name().toLowerCase(Locale.getDefault()).contains(key))) {
                    this.filteredPatients.add(patient);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.filteredPatients.size();
    }

    @Override
    public Object getItem(int position) {
        return this.filteredPatients.get(position);
    }

    /**
     * The id is just the position, so a patient's id changes whenever filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final Patient patient;
       // The row is inflated with no parent root, and its fonts are set only here, once per
       // inflated row. On tablets the name and address then switch to bold.
       if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_patient_list, null);
            viewHolder = new ViewHolder();
            viewHolder.pdfNameText = (TextView) convertView.findViewById(R.id.txt_pdfname);
            viewHolder.yearlyText = (TextView) convertView.findViewById(R.id.txt_yearly);
            viewHolder.shareText = (TextView) convertView.findViewById(R.id.txt_share);
            viewHolder.addCustomTimeText = (TextView) convertView.findViewById(R.id.txt_addcustomeTime);
            viewHolder.addPatientsLayout = (LinearLayout) convertView.findViewById(R.id.lv_addpatients);
            viewHolder.profileImage = (SyncFab) convertView.findViewById(R.id.img_profile);
            viewHolder.callButton = (ImageView) convertView.findViewById(R.id.img_teleco);
            viewHolder.messageButton = (ImageView) convertView.findViewById(R.id.img_message);
            viewHolder.patientsLayout = (LinearLayout) convertView.findViewById(R.id.rv_patients);
            viewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.img_delte);
            viewHolder.addCustomTimeText.setTypeface(this.fontHelper.getFont_Regular());
            viewHolder.pdfNameText.setTypeface(this.fontHelper.getFont_Regular());
            viewHolder.shareText.setTypeface(this.fontHelper.getFont_Regular());
            if (MainApplication.isTablet()) {
                viewHolder.pdfNameText.setTypeface(this.fontHelper.getFont_bold());
                viewHolder.addCustomTimeText.setTypeface(this.fontHelper.getFont_bold());
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // A position outside the shown list throws here. The catch below then returns the row
            // as it was, keeping whatever texts and listeners a recycled row already had.
            patient = this.filteredPatients.get(position);
            // A null first or last name prints as the text "null" through string concatenation.
            viewHolder.pdfNameText.setText(patient.getFirst_name() + " " + patient.getLast_name());

            // With no address the text is cleared.
            if (patient.getAddress() != null) {
                viewHolder.addCustomTimeText.setText(patient.getAddress());
            } else {
                viewHolder.addCustomTimeText.setText("");
            }
            // The created date is converted through its toString form from the realm format into
            // the medium display format; a null date clears the text.
            viewHolder.shareText.setText(patient.getCreated_date() == null ? "" : "Last Visit " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, patient.getCreated_date().toString()));
            // With no profile file name, or a name whose file does not exist, the placeholder photo
            // is shown.
            if (patient.getPatient_profile() != null) {
                loadProfileImage(patient.getPatient_profile(), viewHolder.profileImage);
            } else {
                viewHolder.profileImage.setImageResource(R.drawable.photo);
            }

            // These listeners capture the final patient of this bind. A recycled row gets new
            // listeners on every bind, so clicks act on the patient currently shown.
            viewHolder.callButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    Intent intent1;
                    // The main phone wins unless it is null or empty. The alternate phone is tried
                    // when it is non-empty.
                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        String patientNumber = patient.getPhone();
                        intent1 = new Intent(Intent.ACTION_CALL);
                        intent1.setData(Uri.parse("tel:" + patientNumber));
                        // Without CALL_PHONE granted the click just returns; no permission request
                        // is made here.
                        if (ContextCompat.checkSelfPermission(getContext(PatientListAdapter.this), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    } else if (patient.getAlt_phone() != null && !patient.getAlt_phone().equalsIgnoreCase("")) {
                        String altnumber = patient.getAlt_phone();
                        intent1 = new Intent(Intent.ACTION_CALL);
                        intent1.setData(Uri.parse("tel:" + altnumber));
                        if (ContextCompat.checkSelfPermission(getContext(PatientListAdapter.this), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    } else {
                        Utility.alert(getContext(PatientListAdapter.this), context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.strNoMember));
                        return;
                    }
                    // Reached only when one of the numbers was usable and permission was granted,
                    // so intent1 is always assigned here.
                    context.startActivity(intent1);
                }
            });

            viewHolder.messageButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Intent smsIntent;
                    // Texting opens the messaging app through an sms: URI with no body. It falls
                    // back to the alternate number whenever that number is non-null.
                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        String patientNumber = patient.getPhone();
                        smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", patientNumber, null));
                    } else if (patient.getAlt_phone() != null) {
                        String altnumber = patient.getAlt_phone();
                        smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", altnumber, null));
                    } else {
                        Utility.alert(getContext(PatientListAdapter.this), context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strNoMember));
                        return;
                    }
                    context.startActivity(smsIntent);
                }
            });
            // Looks the patient up by position again rather than using patient. The result feeds
            // the last-visit text below.
            patientAppointments = database.getAppointmentByPatient(filteredPatients.get(position).getPatient_id());
        } catch (Exception e) {
            e.printStackTrace();
            return convertView;
        }
       try {
           // The final element of the returned list supplies the shown last-visit date. An empty
           // list or a null date shows "--".
           if (patientAppointments.size() > 0) {
               AppointmentItem appointItem = patientAppointments.get(patientAppointments.size() - 1);
               Date date = appointItem.getLast_visit_date();
               if (date != null && !date.equals("")) {
                   viewHolder.yearlyText.setText("Last visited on" + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, appointItem.getLast_visit_date().toString()));
               } else {
                   viewHolder.yearlyText.setText("--");
               }
           } else {
               viewHolder.yearlyText.setText("--");
           }

       }catch (Exception e){
           e.printStackTrace();
       }
        try {
            // Tapping the row stores the id in PersonalInfoFragment.patientId and also passes it
            // in a bundle under patientIdKey to loadFragmentInContainerWithBundel. The cast
            // requires the adapter's context to be a MainActivity.
            viewHolder.patientsLayout.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View arg0) {
                                                                 PersonalInfoFragment.patientId = patient.getPatient_id();
                                                                 Bundle bundle = new Bundle();
                                                                 bundle.putString(AppConstants.patientIdKey, patient.getPatient_id());
                                                                 ((MainActivity) getContext(PatientListAdapter.this)).loadFragmentInContainerWithBundel(2, bundle, 0);
                                                             }
                                                         }
            );
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

                // Used when the patient has no appointments. It deletes by
                // PersonalInfoFragment.patientId, the static value set on click, and does nothing
                // but close the dialog if that id or database is null.
                private void confirmDelete() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(PatientListAdapter.this));
                    alertDialog.setTitle(context.getResources().getString(R.string.app_name));
                    alertDialog.setMessage("Are you sure you want to delete the patient?")
                            .setCancelable(false)


                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    if (database != null && PersonalInfoFragment.patientId != null) {
                                        database.deletePatient(PersonalInfoFragment.patientId);
                                        ((MainActivity) getContext(PatientListAdapter.this)).loadFragmentInContainer(1, 0, false);
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }

                // Used when the patient has appointments. It deletes the patient, then marks each
                // appointment in selectedAppointments with is_delete "1" and saves it, one Realm
                // transaction per appointment, so an exception part way leaves the earlier ones
                // committed.
                private void confirmDeleteAll() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(PatientListAdapter.this));
                    alertDialog.setTitle(context.getResources().getString(R.string.app_name));
                    alertDialog.setMessage("Are you sure you want to delete the patient and all the associated appointments?")
                            .setCancelable(false)


                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    database.deletePatient(PersonalInfoFragment.patientId);
                                    // Mark every appointment of the patient as deleted
                                    for (AppointmentItem appointmentItem : (List<AppointmentItem>) getSelectedAppointments(PatientListAdapter.this)) {
                                        // The change to the appointment is made inside the write
                                        // transaction, which Realm requires when the item is a
                                        // managed object.
                                        database.realm.beginTransaction();
                                        appointmentItem.setIs_delete("1");
                                        database.realm.copyToRealmOrUpdate(appointmentItem);

                                        database.realm.commitTransaction();
                                    }
                                    ((MainActivity) getContext(PatientListAdapter.this)).loadFragmentInContainer(1, 0, false);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }

                // The dialog is chosen by querying the patient's appointments at click time, not
                // at bind time. Both the id and that list go into shared state that the dialog
                // reads after Yes.
                @Override
                public void onClick(View view) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    String patientId = patient.getPatient_id();
                    selectedAppointments = database.getAppointmentByPatient(patientId);
                    if (selectedAppointments.size() > 0) {
                        confirmDeleteAll();
                    }else {
                        confirmDelete();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * These static accessors let the anonymous listeners reach the adapter's private fields
     * through PatientListAdapter.this.
     */
    public static Context getContext(PatientListAdapter param) {
        return param.context;


    }

    public static List getSelectedAppointments(PatientListAdapter param) {
        return param.selectedAppointments;
    }
    /**
     * Replaces the list reference rather than copying it, and returns the same list that was
     * passed in.
     */
    public static List setSelectedAppointments(PatientListAdapter param,List appointmentItem) {

        param.selectedAppointments = appointmentItem;

        return appointmentItem;
    }
}
