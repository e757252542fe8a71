/*
 * Backs a searchable list of patient rows. addData fills both a full patient list and the visible
 * filtered list, filter rebuilds the visible list from the full one by name, and getCount, getItem
 * and getView read only the visible list. Each row shows the patient's name, address, creation
 * date, profile picture and last-visit date, the last taken from an appointment lookup through the
 * database helper. Row buttons place a call, open messaging, open details or delete the patient;
 * details and delete pass the patient id through the static PersonalInfoFragment.patientId and
 * then cast the context to MainActivity to swap fragments, so the adapter must be built with that
 * activity.
 */
package app.appointments;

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
import android.view.View.OnClickListener;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Patient;
import e.n.a.font.FontSet;
import app.appointment3.PersonalInfoFragment;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.CircleImageView;
import app.util2.DateUtils;
import common.util.UriHelper;

public class PatientListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Public and read on every image load, so a caller can point rows at another folder before
     * they bind.
     */
    public String profileDir = AppConstants.profilePicturesPath;
    private Context context;
    /**
     * Full set of patients the search runs over; addData appends to it and never clears it.
     */
    private ArrayList<Patient> patients = new ArrayList<Patient>();
    private ArrayList<Appointment> allAppointments = new ArrayList<Appointment>();
    /**
     * Visible subset that backs getCount, getItem and getView.
     */
    private List<Patient> filteredPatients = new ArrayList<Patient>();
    /**
     * Replaced on every getView with the lookup for the row being bound, so after a scroll it
     * holds the appointments of whichever row was bound last.
     */
    public List<Appointment> appointments = new ArrayList<Appointment>();
    /**
     * Filled by addData1, then replaced by the delete button's lookup; the delete-all dialog
     * iterates whatever it holds at that moment.
     */
    private List<Appointment> currentAppointments = new ArrayList<Appointment>();
    public FontSet fonts;
    public DatabaseHelper database;

    public PatientListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;

        context.getResources();

        fonts = new FontSet(context);

        // One helper per adapter, shared by the per-row appointment lookups and by both delete
        // dialogs.
        database = new DatabaseHelper();

    }

    /**
     * Shows the picture only when the file exists under profileDir; otherwise the default
     * drawable is shown.
     */
    private void loadProfileImage(String imageName, ImageView im) {
        // Creating the folder when it is missing means the later check only fails because the
        // named picture is absent.
        File file = new File(profileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file.getAbsolutePath()
                + File.separator + imageName);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage(
                    UriHelper.fileUri(file), im, AppUtils.imageOptions);
        } else {
            // Cancelling matters for recycled rows: a pending load started for an earlier patient
            // would otherwise finish later and cover the default picture.
            ImageLoader.getInstance().cancelDisplayTask(im);
            im.setImageResource(R.drawable.photo);
        }
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; it travels with the row as
     * its tag.
     */
    public class ViewHolder {
        public TextView nameText, yearlyText, visitText, addressText;
        public LinearLayout addPatientsLayout, patientLayout;
        public CircleImageView profileImage;
        public ImageView phoneButton, messageButton, deleteButton;

    }

    /**
     * The visible list is replaced while the full list is appended, so after addData([A]) then
     * addData([B]) the rows show only B, yet filter("") shows A and B. Any exception is printed
     * and the call returns without notifying.
     */
    public void addData(List<Patient> list) {
        try {
            filteredPatients.clear();
            filteredPatients.addAll(list);
            patients.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for appointments: currentAppointments is replaced, allAppointments accumulates
     * across calls.
     */
    public void addData1(List<Appointment> list) {

        try {
            currentAppointments.clear();
            currentAppointments.addAll(list);
            allAppointments.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on first or last name in the default locale; for example
     * "an" keeps first name "Ana" and last name "Bryant". An empty term restores every patient.
     */
    public void filter(String searchTerm) {
        // A null searchTerm throws here; a null first or last name never matches below.
        searchTerm = searchTerm.toLowerCase(Locale.getDefault());
        filteredPatients.clear();
        if (searchTerm.length() == 0) {
            filteredPatients.addAll(patients);
        } else {
            for (Patient patient : patients) {
                if ((patient.getFirst_name() != null && patient.getFirst_name().toLowerCase(Locale.getDefault())
                        .contains(searchTerm))
                        || (patient.getLast_name() != null && patient.getLast_name()
                        .toLowerCase(Locale.getDefault()).contains(searchTerm))) {
                    filteredPatients.add(patient);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredPatients.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredPatients.get(position);
    }

    /**
     * The id is the position in the filtered list, so it changes whenever the filter changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View vi, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder is then stored
        // as its tag and read back on reuse.
        if (vi == null) {
            vi = inflater.inflate(R.layout.row_patient_list, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) vi.findViewById(R.id.txt_pdfname);
            holder.yearlyText = (TextView) vi.findViewById(R.id.txt_yearly);
            holder.visitText = (TextView) vi.findViewById(R.id.txt_share);
            holder.addressText = (TextView) vi
                    .findViewById(R.id.txt_addcustomeTime);
            holder.addPatientsLayout = (LinearLayout) vi
                    .findViewById(R.id.lv_addpatients);
            holder.profileImage = (CircleImageView) vi
                    .findViewById(R.id.img_profile);
            holder.phoneButton = (ImageView) vi.findViewById(R.id.img_teleco);
            holder.messageButton = (ImageView) vi
                    .findViewById(R.id.img_message);
            holder.patientLayout = (LinearLayout) vi
                    .findViewById(R.id.rv_patients);
            holder.deleteButton = (ImageView) vi.findViewById(R.id.img_delte);

            // font setting
            holder.addressText.setTypeface(fonts.getFont_Regular());
            holder.nameText.setTypeface(fonts.getFont_Regular());
            holder.visitText.setTypeface(fonts.getFont_Regular());
            // On tablets the name and address switch from regular to bold, overriding the fonts
            // set just above.
            if (BackupApplication.isTablet() == true) {
                holder.nameText.setTypeface(fonts.getFont_bold());
                holder.addressText.setTypeface(fonts.getFont_bold());
            }
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // A failure anywhere in binding is printed and the row is returned with the values bound
        // so far; a recycled row keeps its older values for the parts not yet reached.
        try {
            final Patient patient = filteredPatients.get(position);

            // String concatenation turns a null name part into the text null.
            holder.nameText.setText(patient.getFirst_name() + " "
                    + patient.getLast_name());
            // When the address is null the text is cleared.
            if (patient.getAddress() != null)
                holder.addressText.setText(patient.getAddress());
            else
                holder.addressText.setText("");

            if (patient.getCreated_date() != null) {
                // The creation date's text form is reparsed with the RFC 822 pattern and rewritten
                // in the short month-day-year pattern.
                holder.visitText.setText("Last Visit "
                        + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,
                        DateUtils.shortMonthDayYearFormat, patient
                                .getCreated_date().toString()));
            } else {
                holder.visitText.setText("");
            }

            // A null picture name or a name whose file is missing resets to the default drawable.
            if ((patient.getPatient_profile() != null)) {
                loadProfileImage(patient.getPatient_profile(),
                        holder.profileImage);

            } else {
                holder.profileImage.setImageResource(R.drawable.photo);
            }

            // Each bind sets fresh listeners capturing this row's patient, replacing those a
            // recycled view held for another patient.
            holder.phoneButton.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // Uses the main phone when it is non-empty and otherwise the alternate number
                    // when that is non-empty.
                    if (patient.getPhone() != null
                            && !patient.getPhone().equalsIgnoreCase("")) {
                        String phoneNumberToCall = patient.getPhone();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumberToCall));
                        // Without the CALL_PHONE grant the click returns silently: no call and no
                        // permission request.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    } else if (patient.getAlt_phone() != null
                            && !patient.getAlt_phone().equalsIgnoreCase("")) {
                        String phoneNumberToCall = patient.getAlt_phone();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumberToCall));
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    } else {
                        // Reached only when both the main and alternate numbers are null or empty.
                        AppUtils.alert(
                                context,
                                context.getResources().getString(
                                        R.string.app_name),
                                context.getResources().getString(
                                        R.string.strNoMember));
                    }

                }
            });
            holder.messageButton.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    // The main number is used when non-empty; otherwise the alternate is used
                    // whenever it is non-null, even if empty.
                    if (patient.getPhone() != null
                            && !patient.getPhone().equalsIgnoreCase("")) {

                        String phoneNumberToMessage = patient.getPhone();

                        // Uri.fromParts builds an sms URI for the number, and ACTION_VIEW lets the
                        // device's messaging app handle it.
                        Intent intentMessage = new Intent(
                                Intent.ACTION_VIEW, Uri.fromParts(
                                "sms", phoneNumberToMessage, null));

                        context.startActivity(intentMessage);

                    } else if (patient.getAlt_phone() != null) {

                        String phoneNumberToMessage = patient.getAlt_phone();
                        Intent intentMessage = new Intent(
                                Intent.ACTION_VIEW, Uri.fromParts(
                                "sms", phoneNumberToMessage, null));

                        context.startActivity(intentMessage);

                    } else {
                        AppUtils.alert(
                                context,
                                context.getResources().getString(
                                        R.string.app_name),
                                context.getResources().getString(
                                        R.string.strNoMember));
                    }

                }
            });
            // appointments

            String strPatientId = filteredPatients.get(position)
                    .getPatient_id();
            // Queried on every bind, so each row costs a database lookup as it scrolls into view.
            appointments = database
                    .getAppointmentByPatient(strPatientId);
            // A separate try keeps an appointment or date error from skipping the click listeners
            // set after this block.
            try {
                if (appointments.size() > 0) {

                    // The last element of the returned list supplies the date shown.
                    Appointment appointment = appointments
                            .get(appointments.size() - 1);

                    Date lastVisitDate = appointment.getLast_visit_date();
                    if (lastVisitDate != null && !lastVisitDate.equals("")) {
                        holder.yearlyText
                                .setText("Last visited on "
                                        + DateUtils
                                        .changeDateFormat(
                                                DateUtils.rfc822DateFormat,
                                                DateUtils.shortMonthDayYearFormat,
                                                appointment
                                                        .getLast_visit_date()
                                                        .toString()));
                    } else {
                        holder.yearlyText.setText("--");
                    }
                } else {
                    // An empty appointment list, or a null last-visit date above, shows "--".
                    holder.yearlyText.setText("--");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Row click stores the id in the static field and in a bundle, then has the host
            // activity load its fragment 2 with that bundle.
            holder.patientLayout.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, patient.getPatient_id());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(2,
                            bundle, 0);
                }
            });
            // The id is stored in the static field, which both dialogs read when confirmed, and
            // the appointments are re-queried, so the choice of dialog reflects the database at
            // click time.
            holder.deleteButton.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    String strPatientId = PersonalInfoFragment.patientId = patient.getPatient_id();
                    currentAppointments = database.getAppointmentByPatient(strPatientId);
                    if (currentAppointments.size() > 0) {
                        showDeleteAllDialog();
                    } else {
                        showDeleteDialog();
                    }
                }

                // Cannot be dismissed by tapping outside; Yes deletes only when both the helper
                // and the static id are non-null, then reloads the host's fragment 1.
                private void showDeleteDialog() {

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle(context.getResources().getString(
                            R.string.app_name));

                    builder.setMessage("Are you sure you want to delete the patient?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();

                                            if (database != null && PersonalInfoFragment.patientId != null) {
                                                database.deletePatient(PersonalInfoFragment.patientId);
                                                ((MainActivity) context).loadFragmentInContainer(1, 0,
                                                        false);
                                            }
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // Cancelling leaves the patient and the static id as
                                            // they were.
                                            dialog.cancel();

                                        }
                                    });
                    AlertDialog alert = builder.create();

                    alert.show();

                }

                // Yes deletes the patient, then marks each appointment fetched at click time as
                // deleted, then reloads the host's fragment 1.
                private void showDeleteAllDialog() {

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle(context.getResources().getString(
                            R.string.app_name));

                    builder.setMessage(
                            "Are you sure you want to delete the patient and all the associated appointments?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();
                                            database.deletePatient(PersonalInfoFragment.patientId);
                                            // mark every appointment of the patient as deleted
                                            for (Appointment appointment : currentAppointments) {
                                                // Each appointment gets its own Realm transaction
                                                // that wraps the flag change and the upsert, so the
                                                // write happens inside an open transaction.
                                                database.realm.beginTransaction();
                                                appointment.setIs_delete("1");
                                                database.realm
                                                        .copyToRealmOrUpdate(appointment);
                                                database.realm.commitTransaction();
                                            }
                                            ((MainActivity) context).loadFragmentInContainer(1, 0,
                                                    false);

                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // Cancelling leaves the patient and its appointments
                                            // untouched.
                                            dialog.cancel();

                                        }
                                    });
                    AlertDialog alert = builder.create();

                    alert.show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row is returned even when binding failed, as getView must return a view for each
        // position.
        return vi;
    }
}
