/*
 * Backs a patient list view with a searchable list. addData fills both a full list and a filtered
 * list, filter rebuilds the filtered list from the full one, and getCount, getItem and getView
 * read only the filtered list. getView reuses rows through a ViewHolder stored as the view's tag,
 * fills in name, address, created date and picture, and queries the DatabaseHelper for each row's
 * appointments to show the last visit. Each row's call, message, open and delete controls get new
 * listeners bound to that row's patient. Opening and deleting both write the patient id into the
 * static PersonalInfoFragment.patientId, and the delete dialogs read that field back when the user
 * confirms.
 */
package app.patient.adapter;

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

import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.model2.Patient;
import app.font.FontManager;
import app.fragments.PersonalInfoFragment;
import app.util.AppConstants;
import app.util.AppUtility;
import app.util.BoxImageView;
import app.util.DateUtils;
import app.util4.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientListAdapter extends BaseAdapter {

    /**
     * Supplies the typefaces that getView applies once, when a row is first inflated.
     */
    public FontManager fontManager;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Unfiltered source that filter() searches; only addData replaces its contents.
     */
    private ArrayList<Patient> allPatients = new ArrayList<Patient>();
    private ArrayList<Appointment> allAppointments = new ArrayList<Appointment>();
    /**
     * getView overwrites this with each row's query result, so after a layout pass it holds the
     * appointments of whichever row was bound last.
     */
    public List<Appointment> appointments = new ArrayList<Appointment>();
    /**
     * Folder that profile picture file names are resolved against; loadProfileImage creates it if
     * it is missing.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;
    /**
     * What the list actually displays; every position passed to getItem and getView indexes into
     * this list, not into allPatients.
     */
    private List<Patient> filteredPatients = new ArrayList<Patient>();
    public DatabaseHelper database;
    /**
     * Replaced by addData1 and by each delete click; the delete-all dialog marks exactly this
     * list, so it acts on whatever the most recent of those calls stored.
     */
    private List<Appointment> selectedAppointments = new ArrayList<Appointment>();

    /**
     * The context must be the hosting MainActivity, because the open and delete handlers cast it
     * to that type; it is also used to start intents, check permissions and build dialogs.
     */
    public PatientListAdapter(Context context) {
        super();

        this.inflater = (LayoutInflater) context

                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;

        context.getResources();
        fontManager = new FontManager(context);
        // Serves the per-row appointment lookups and the patient and appointment deletes.
        database = new DatabaseHelper();
    }

    /**
     * Replaces both the visible list and the full list with the given data.
     */
    public void addData(List<Patient> datas) {

        // Entries are copied into the adapter's own lists, so later changes to the caller's list
        // are not seen until addData runs again. With a null argument, addAll throws after
        // filteredPatients was cleared: the exception is printed, the visible list stays empty and
        // allPatients is left unchanged.
        try {
            filteredPatients.clear();
            filteredPatients.addAll(datas);

            allPatients.clear();
            allPatients.addAll(datas);

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Replaces the visible list but appends to the full list, for appointments.
     */
    public void addData1(List<Appointment> datas) {

        // Touches no patient list, so getCount does not change; notifyDataSetChanged only redraws
        // the rows.
        try {
            selectedAppointments.clear();
            selectedAppointments.addAll(datas);

            allAppointments.addAll(datas);

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Shows the stored profile picture if its file exists in the image directory
    private void loadProfileImage(String profileUrl, ImageView profile_img) {
        // profileUrl is treated as a file name inside imageDirectory; for example "p1.jpg"
        // resolves to that folder's absolute path plus the separator plus "p1.jpg".
        File imageFoder = new File(imageDirectory);

        if (!imageFoder.exists())
            imageFoder.mkdirs();

        String filename = imageFoder.getAbsolutePath() + File.separator + profileUrl;

        File imageFile = new File(filename);

        if (imageFile.exists()) {

            ImageLoader.getInstance().displayImage(CommonUtils.toFileUri(imageFile),
                    profile_img,
                    AppUtility.imageOptions);

        } else {
            // Rows are reused, so a load still pending for the row's previous patient is
            // cancelled; otherwise it could finish later and replace the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(profile_img);
            profile_img.setImageResource(R.drawable.photo);
        }

    }

    /**
     * Case-insensitive substring match on first or last name using the default locale; an empty
     * query restores every patient. A null first or last name never matches.
     */
    public void filter(String charText) {
        // A null query throws here, before either list is touched. For example "AN" becomes "an",
        // which matches a first name "Dana" or a last name "Hanson".
        charText = charText.toLowerCase(Locale.getDefault());

        filteredPatients.clear();

        if (charText.length() == 0) {
            filteredPatients.addAll(allPatients);
        } else {
            for (Patient patient : allPatients) {
                if ((patient.getFirst_name() != null && patient.getFirst_name().toLowerCase(Locale.getDefault()).contains(charText)) || (patient.getLast_name() != null && patient.getLast_name().toLowerCase(Locale.getDefault()).contains(charText)))
                    filteredPatients.add(patient);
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
        // Because this indexes the filtered list, the same position can refer to a different
        // patient after filter() runs.
        return filteredPatients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not a patient id, so ids change when the list is filtered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child lookups are cached once; a reused row gets its
        // holder back from the tag.
        if (view == null) {

            view = inflater.inflate(R.layout.row_patient_list, null);

            holder = new ViewHolder();

            holder.pdfNameText = (TextView) view.findViewById(R.id.txt_pdfname);
            holder.yearlyText = (TextView) view.findViewById(R.id.txt_yearly);
            holder.shareText = (TextView) view.findViewById(R.id.txt_share);

            holder.addCustomTimeText = (TextView) view.findViewById(R.id.txt_addcustomeTime);
            holder.addPatientsLayout = (LinearLayout) view.findViewById(R.id.lv_addpatients);
            holder.profileImage = (BoxImageView) view.findViewById(R.id.img_profile);
            holder.teleconButton = (ImageView) view.findViewById(R.id.img_teleco);
            holder.messageButton = (ImageView) view.findViewById(R.id.img_message);
            holder.patientsLayout = (LinearLayout) view.findViewById(R.id.rv_patients);
            holder.deleteButton = (ImageView) view.findViewById(R.id.img_delte);

            // Typefaces are set only at inflation because reused rows keep them; when
            // DeviceUtils.isTablet() is true, the name and address switch to bold.
            holder.addCustomTimeText.setTypeface(fontManager.getFont_Regular());
            holder.pdfNameText.setTypeface(fontManager.getFont_Regular());
            holder.shareText.setTypeface(fontManager.getFont_Regular());

            if (DeviceUtils.isTablet()) {
                holder.pdfNameText.setTypeface(fontManager.getFont_bold());
                holder.addCustomTimeText.setTypeface(fontManager.getFont_bold());
            }

            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Any exception while binding is printed, and the row is returned with whatever fields
        // were set up to that point.
        try {
            final Patient patient = filteredPatients.get(position);

            // Java string concatenation turns a null name part into the text "null".
            holder.pdfNameText.setText(patient.getFirst_name() + " " + patient.getLast_name());

            // With no address the text is cleared.
            if (patient.getAddress() != null) {
                holder.addCustomTimeText.setText(patient.getAddress());
            } else {
                holder.addCustomTimeText.setText("");
            }

            // getCreated_date() is converted to a string and reformatted; a null date clears it.
            holder.shareText.setText(patient.getCreated_date() == null ? "" : "Last Visit " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, patient.getCreated_date().toString()));


            // A missing file or no profile name shows the placeholder.
            if (patient.getPatient_profile() != null) {
                loadProfileImage(patient.getPatient_profile(), holder.profileImage);
            } else {
                holder.profileImage.setImageResource(R.drawable.photo);
            }


            // Listeners are reassigned on every bind, so a reused row's buttons always act on the
            // patient captured in the final local above.
            holder.teleconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String phone = null;
                    // The primary phone wins when non-empty; otherwise the alternate number when it
                    // is non-empty.
                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        phone = patient.getPhone();
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        // ACTION_CALL needs CALL_PHONE granted at runtime; without it the click
                        // returns and nothing happens, because no permission request is made here.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(callIntent);
                    } else if (patient.getAlt_phone() != null && !patient.getAlt_phone().equalsIgnoreCase("")) {
                        phone = patient.getAlt_phone();
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(callIntent);
                    } else {
                        AppUtility.alert(context,
                                context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.strNoMember));
                    }
                }
            });

            holder.messageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String phoneNumber = null;
                    // The sms URI built from the number, for example "sms:5551234", opens a
                    // messaging app. The alternate number is used whenever the primary is null or
                    // empty and the alternate is non-null.
                    if (patient.getPhone() != null && !patient.getPhone().equalsIgnoreCase("")) {
                        phoneNumber = patient.getPhone();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null)));
                    } else if (patient.getAlt_phone() != null) {
                        phoneNumber = patient.getAlt_phone();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null)));
                    } else {
                        AppUtility.alert(context,
                                context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.strNoMember));
                    }
                }
            });


            // This is the same id as patient.getPatient_id().
            String patientId = filteredPatients.get(position).getPatient_id();

            // Runs one database query each time a row is bound, including during scrolling.
            appointments = database.getAppointmentByPatient(patientId);

            // The inner catch limits a failure to the last-visit text, so the open and delete
            // listeners below are still attached.
            try {
                if (appointments.size() > 0) {

                    // The last element of the returned list is treated as the latest appointment,
                    // which depends on the order the helper returns them in.
                    Appointment appointment = appointments.get(appointments.size() - 1);

                    Date last_visit_date = appointment.getLast_visit_date();

                    if (last_visit_date != null && !last_visit_date.equals("")) {
                        // The label is joined to the reformatted date with no space between them;
                        // a null date shows "--", the same as a patient with no appointments.
                        holder.yearlyText.setText("Last visited on" + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appointment.getLast_visit_date().toString()));
                    } else {
                        holder.yearlyText.setText("--");
                    }

                } else {
                    holder.yearlyText.setText("--");
                }
            } catch (Exception e) {

                e.printStackTrace();

            }

            // The patient id reaches the next screen in two ways: the static field and the bundle
            // entry under AppConstants.patientIdKey.
            holder.patientsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, patient.getPatient_id());

                    ((MainActivity) context).loadFragmentInContainerWithBundel(2, bundle, 0);
                }
            });

            // The appointments are queried again at click time rather than reusing the bind-time
            // result, and whether any exist decides which confirmation dialog appears.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = patient.getPatient_id();

                    String patientId = PersonalInfoFragment.patientId;

                    selectedAppointments = database.getAppointmentByPatient(patientId);

                    if (selectedAppointments.size() > 0)
                        showDeleteAllDialog();
                    else
                        showDeletePatientDialog();
                }

                private void showDeletePatientDialog() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getResources().getString(R.string.app_name));
                    // setCancelable(false) means the dialog closes only through its buttons, not
                    // with back or an outside tap.
                    builder.setMessage("Are you sure you want to delete the patient?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The delete runs only when both the helper and the static id
                                    // are present; otherwise confirming just closes the dialog.
                                    if (database != null && PersonalInfoFragment.patientId != null) {
                                        database.deletePatient(PersonalInfoFragment.patientId);
                                        ((MainActivity) context).loadFragmentInContainer(1, 0, false);
                                    }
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

                private void showDeleteAllDialog() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getResources().getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to delete the patient and all the associated appointments?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The patient is deleted first. Each appointment is then
                                    // marked deleted by setting is_delete to "1" and written with
                                    // copyToRealmOrUpdate, each in its own Realm transaction, so
                                    // three appointments mean three separate commits.
                                    database.deletePatient(PersonalInfoFragment.patientId);
                                    for (Appointment appointment : selectedAppointments) {
                                        database.realm.beginTransaction();
                                        appointment.setIs_delete("1");
                                        database.realm.copyToRealmOrUpdate(appointment);
                                        database.realm.commitTransaction();
                                    }

                                    ((MainActivity) context).loadFragmentInContainer(1, 0, false);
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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Holds the child view lookups made once per inflated row, so binding a reused row skips
     * findViewById.
     */
    public class ViewHolder {

        public TextView pdfNameText;
        public TextView yearlyText;
        public TextView shareText;

        public TextView addCustomTimeText;
        public LinearLayout addPatientsLayout;
        public BoxImageView profileImage;
        public ImageView teleconButton;
        public ImageView messageButton;
        public LinearLayout patientsLayout;
        public ImageView deleteButton;

    }
}
