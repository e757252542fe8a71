/*
 * Backs a list of patient rows. addData loads patients into a master list and a displayed list,
 * filter narrows the displayed list by name, and getCount, getItem and getView read only the
 * displayed list. Each row shows the patient's name, address, created date and photo, plus a
 * last-visit date taken from the appointments DatabaseHelper returns for that patient at bind
 * time. Row controls start a phone call or SMS, open the patient's detail screen through
 * MainActivity, or confirm a delete. Delete stores the chosen id in the static
 * PersonalInfoFragment.patientId and refetches that patient's appointments into
 * patientAppointments, which the confirm dialogs then read.
 */
package app.ui;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.appointment2.PersonalInfoFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.clinic.data.Patient;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.BoxImageView;
import app.common.DateUtils;
import app.font3.FontLoader;
import helpers.CommonUtils;

/**
 * The context given to the constructor must be a MainActivity for row taps and deletes to work,
 * because those handlers cast it before loading fragments.
 */
public class PatientListAdapter extends BaseAdapter {
    public FontLoader fontManager;
    public DatabaseHelper dataManager;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Reassigned on every getView call with the appointments of the row being bound, so it holds
     * only the most recently bound row's list.
     */
    public List<Appointment> appointments = new ArrayList<Appointment>();
    /**
     * Directory that loadImage joins with each patient's photo file name.
     */
    public String imagePath = AppConstants.profilePicturesDir;
    /**
     * Unfiltered source that filter copies from; only addData changes it.
     */
    private ArrayList<Patient> allPatients = new ArrayList<Patient>();
    private ArrayList<Appointment> allAppointments = new ArrayList<Appointment>();
    /**
     * The list the adapter actually shows: getCount, getItem and getView all index into it.
     */
    private List<Patient> filteredPatients = new ArrayList<>();

    /**
     * Replaced by addData1, by the delete handler and by setPatientAppointments; the delete-all
     * dialog iterates whatever list it holds when Yes is pressed.
     */
    private List<Appointment> patientAppointments = new ArrayList<Appointment>();

    public PatientListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        context.getResources();
        fontManager = new FontLoader(context);
        // Each adapter gets its own DatabaseHelper, used for appointment lookups and deletes.
        dataManager = new DatabaseHelper();
    }

    /**
     * Creates the pictures directory if it is absent, then shows the photo only when the file
     * exists. Otherwise the default photo is shown.
     */
    private void loadImage(String photoPath, ImageView patientProfile) {
        File imagePathFile = new File(imagePath);
        if (!imagePathFile.exists()) {
            imagePathFile.mkdirs();
        }
        // The photo name is treated as a file name inside the directory; for a name p.jpg the file
        // checked is the directory's absolute path followed by a separator and p.jpg.
        File imageFile = new File(imagePathFile.getAbsolutePath() + File.separator + photoPath);
        if (imageFile.exists()) {
            ImageLoader.getInstance().displayImage(
                    CommonUtils.toFileUri(imageFile),
                    patientProfile, AppUtils.imageOptions);
        } else {
            // A recycled row may still have a load pending for the previous patient; cancelling it
            // stops that image from later replacing the default photo.
            ImageLoader.getInstance().cancelDisplayTask(patientProfile);
            patientProfile.setImageResource(R.drawable.photo);
        }
    }

    /**
     * Both lists are overwritten with the new batch, so any filter applied earlier is dropped and
     * every patient is shown again.
     */
    public void addData(List<Patient> data) {
        try {
            filteredPatients.clear();
            filteredPatients.addAll(data);
            // allPatients is replaced with the latest batch, matching filteredPatients.
            allPatients.clear();
            allPatients.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces patientAppointments and refreshes the list; the rows themselves take their
     * last-visit text from a fresh database lookup rather than from this data.
     */
    public void addData1(List<Appointment> data) {
        try {
            patientAppointments.clear();
            patientAppointments.addAll(data);
            // allAppointments accumulates across calls while patientAppointments
            // keeps only the latest list.
            allAppointments.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches case-insensitively against first or last name; an empty query restores every
     * patient. Each patient is added at most once because the last-name check runs only when the
     * first name misses. A null query throws here; a null first or last name never matches.
     */
    public void filter(String charText) {
        // Lowercasing uses the device locale, and the same locale is applied to names below so
        // both sides compare alike.
        charText = charText.toLowerCase(Locale.getDefault());
        filteredPatients.clear();
        if (charText.length() == 0) {
            filteredPatients.addAll(allPatients);
        } else {
            for (Patient plocation : allPatients) {
                String fNAme = plocation.getFirst_name();
                String lName = plocation.getLast_name();
                if (fNAme != null && fNAme.toLowerCase(Locale.getDefault()).contains(charText)) {
                    filteredPatients.add(plocation);
                } else if (lName != null && lName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    filteredPatients.add(plocation);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the filtered list, so after a filter it can be smaller than the number
        // of loaded patients.
        return filteredPatients.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredPatients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever filtering shifts rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are built and fonts set only when no recycled row is offered; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_patient_list, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_pdfname);
            holder.yearlyText = (TextView) convertView.findViewById(R.id.txt_yearly);
            holder.shareText = (TextView) convertView.findViewById(R.id.txt_share);
            holder.addCustomTimeText = (TextView) convertView.findViewById(R.id.txt_addcustomeTime);
            holder.addPatientsLayout = (LinearLayout) convertView.findViewById(R.id.lv_addpatients);
            holder.profileImage = (BoxImageView) convertView.findViewById(R.id.img_profile);

            holder.callButton = (ImageView) convertView.findViewById(R.id.img_teleco);
            holder.messageButton = (ImageView) convertView.findViewById(R.id.img_message);
            holder.patientLayout = (LinearLayout) convertView.findViewById(R.id.rv_patients);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delte);
            holder.addCustomTimeText.setTypeface(fontManager.getFont_Regular());
            holder.nameText.setTypeface(fontManager.getFont_Regular());
            holder.shareText.setTypeface(fontManager.getFont_Regular());
            // On tablets the name and address switch to bold, overriding the regular face set just
            // above.
            if (MainApplication.isTablet()) {
                holder.nameText.setTypeface(fontManager.getFont_bold());
                holder.addCustomTimeText.setTypeface(fontManager
                        .getFont_bold());

            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failure while binding is printed and the row is still returned, possibly holding
        // values from the patient it showed before.
        try {
            final Patient patient = filteredPatients.get(position);
            holder.nameText.setText(patient.getFirst_name() + " "
                    + patient.getLast_name());
            // With no address the text is cleared.
            if (patient.getAddress() != null)
                holder.addCustomTimeText.setText(patient.getAddress());
            else
                holder.addCustomTimeText.setText("");
            // A null created date clears the text.
            holder.shareText.setText(patient.getCreated_date() == null ? "" : "Last Visit " + DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, patient.getCreated_date().toString()));
            // Without a photo name the default photo is set directly, skipping the directory check
            // in loadImage.
            if (patient.getPatient_profile() != null) {
                loadImage(patient.getPatient_profile(), holder.profileImage);
            } else {
                holder.profileImage.setImageResource(R.drawable.photo);
            }

            // The primary phone is used when it is non-empty, otherwise the alternate number when it
            // is non-empty.
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        String phone = patient.getPhone();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        // If CALL_PHONE is not granted the tap just returns; no permission request
                        // is made here.
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    } else if (patient.getAlt_phone() != null && !patient.getAlt_phone().equalsIgnoreCase("")) {
                        String phone = patient.getAlt_phone();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    } else {
                        // Reached when the primary is null or empty and the alternate is null or
                        // empty; the alert uses the app name as its title.
                        AppUtils.alert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strNoMember));
                    }
                }
            });
            // The primary number is used when non-empty; otherwise the alternate is used whenever
            // it is non-null, and the alert appears only when the alternate is null.
            holder.messageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        String phone = patient.getPhone();
                        // Uri.fromParts with the sms scheme builds an sms URI holding the number,
                        // which ACTION_VIEW hands to a messaging app.
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
                        context.startActivity(sendIntent);
                    } else if (patient.getAlt_phone() != null) {
                        String phone = patient.getAlt_phone();
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
                        context.startActivity(sendIntent);
                    } else {
                        AppUtils.alert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strNoMember));
                    }

                }
            });


            // Appointments are queried from the database each time a row is bound, using the id of
            // the patient at this position.
            String pi = filteredPatients.get(position).getPatient_id();
            appointments = dataManager.getAppointmentByPatient(pi);
            try {
                if (appointments.size() > 0) {
                    // The last element of the returned list supplies the visit date; with an empty
                    // list the text falls back to two dashes.
                    Appointment apt = appointments.get(appointments.size() - 1);
                    // A null or empty last-visit date also shows two dashes instead of a formatted
                    // date.
                    if (apt.getLast_visit_date() != null && !apt.getLast_visit_date().equals("")) {
                        holder.yearlyText.setText("Last visited on " + DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, apt.getLast_visit_date().toString()));
                    } else {
                        holder.yearlyText.setText("--");
                    }
                } else {
                    holder.yearlyText.setText("--");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The id is written both to the static PersonalInfoFragment.patientId and to the
            // bundle before MainActivity loads fragment 2 with it.
            holder.patientLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, patient.getPatient_id());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(2, bundle, 0);
                }
            });

            // The id is stored statically and appointments are refetched at tap time, so the
            // choice of dialog reflects the database as it is now rather than when the row was
            // bound.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    patientAppointments = dataManager.getAppointmentByPatient(PersonalInfoFragment.patientId);
                    if (patientAppointments.size() > 0) {
                        showDeleteAllDialog();
                    } else {
                        showDeletePatientDialog();
                    }
                }

                // Shown when the patient has at least one appointment; Yes deletes the patient,
                // then flags each of those appointments as deleted.
                private void showDeleteAllDialog() {

                    AlertDialog.Builder build = new AlertDialog.Builder(context);
                    build.setTitle(context.getResources().getString(R.string.app_name));
                    // setCancelable(false) means the dialog closes only through Yes or No, not by
                    // the back key or an outside tap.
                    build.setMessage("Are you sure you want to delete the patient and all the associated appointments?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The patient is deleted first; the appointments are not
                                    // removed but get is_delete set to 1 and are written back
                                    // through copyToRealmOrUpdate.
                                    dataManager.deletePatient(PersonalInfoFragment.patientId);
                                    for (Appointment appointment : patientAppointments) {
                                        // Each appointment is flagged in its own transaction, so a
                                        // failure partway leaves earlier appointments already
                                        // flagged.
                                        dataManager.realm.beginTransaction();
                                        appointment.setIs_delete("1");
                                        dataManager.realm.copyToRealmOrUpdate(appointment);
                                        dataManager.realm.commitTransaction();
                                    }
                                    ((MainActivity) context).loadFragmentInContainer(1, 0, false);
                                }


                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = build.create();
                    alert.show();

                }

                // Shown when the patient has no appointments; Yes deletes only the patient record.
                private void showDeletePatientDialog() {

                    AlertDialog.Builder build = new AlertDialog.Builder(context);
                    build.setTitle(context.getResources().getString(R.string.app_name));
                    build.setMessage("Are you sure you want to delete the patient?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    // The delete and the reload of fragment 1 run only when both
                                    // the helper and the stored id are present; otherwise Yes just
                                    // closes the dialog.
                                    if (dataManager != null && PersonalInfoFragment.patientId != null) {
                                        dataManager.deletePatient(PersonalInfoFragment.patientId);
                                        ((MainActivity) context).loadFragmentInContainer(1, 0, false);
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = build.create();
                    alert.show();


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Static accessor that exposes the private context of the given adapter.
     */
    public static Context getContext(PatientListAdapter patientListAdapter) {
        return patientListAdapter.context;
    }

    /**
     * Replaces the adapter's patientAppointments with the passed list and returns that same
     * reference, without refreshing the list view.
     */
    public static List setPatientAppointments(PatientListAdapter patientListAdapter, List patientAppointments) {

        patientListAdapter.patientAppointments = patientAppointments;
        return patientListAdapter.patientAppointments;
    }

    public static List getPatientAppointments(PatientListAdapter patientListAdapter) {

        return patientListAdapter.patientAppointments;
    }


    /**
     * Caches the row's child views once per inflated row so later binds skip the findViewById
     * lookups.
     */
    public class ViewHolder {
        public TextView nameText, yearlyText, shareText, addCustomTimeText;
        public BoxImageView profileImage;
        public LinearLayout addPatientsLayout, patientLayout;
        public ImageView callButton, messageButton, deleteButton;

    }

}
