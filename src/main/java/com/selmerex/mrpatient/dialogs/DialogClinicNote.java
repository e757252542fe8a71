/*
 * Shows one text editor with two uses. It can write the visit's clinical note straight into the
 * database with a colour status from the radio group. Or it can return the typed text, with the
 * media note's id, through the media listener. newInstance fills the public fields; onViewCreated
 * then builds the database helper, session and fonts that save and openTemplates use. Between
 * onResume and onPause, a local broadcast from the templates screen appends the chosen template
 * text to the editor. Save and cancel both pop the back stack, and onDestroy closes the database.
 */
package com.selmerex.mrpatient.dialogs;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.appointment.TemplatesFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.util4.CommonUtils;

import java.util.Date;

/**
 * The "Medical Notes" editor of a visit, added over the visit notes. It edits either the visit's
 * clinical note itself (its text and colour status) or one text note kept as media of type "3", and
 * hands the result back through the two listeners.
 */
public class DialogClinicNote extends Fragment {

    /** Told when the clinical note itself was saved. */
    public interface OnClinicNoteUpdate {
        void OnClinicNoteUpdate();
    }

    /** Told the id (empty for a new one) and the text of a text note to save as media. */
    public interface OnClinicNoteMediaUpdate {
        void OnClinicNoteMediaUpdate(String id, String text);
    }

    public OnClinicNoteMediaUpdate mediaListener;
    public OnClinicNoteUpdate noteListener;
    /** True: the clinical note's own text; false: a text note (media). */
    public boolean editNote;
    public ClinicalMedia media;
    public ClinicalNote note;
    /**
     * text is the editor's starting content; appointmentId and patientId are only used when save
     * creates a new clinical note.
     */
    public String appointmentId, patientId, text;

    public DatabaseHelper database;
    public UserSession userSession;
    public FontLoader fontLoader;
    public EditText notesEdit;
    public RadioGroup statusGroup;

    /**
     * Appends the text sent under the UseThisText extra on a new line, or sets it when the editor
     * is empty: for example "fever" plus a template "rest" gives "fever\nrest". It only receives
     * while registered, from onResume until onPause.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String current = notesEdit.getText().toString();
            notesEdit.setText(current.length() > 0 ? current + "\n" + intent.getStringExtra("UseThisText") : intent.getStringExtra("UseThisText"));
        }
    };

    /**
     * Copies the inputs into the public fields that onViewCreated, save and openTemplates read.
     * Either listener may be null; save then reports to no one for that kind.
     */
    public static DialogClinicNote newInstance(OnClinicNoteMediaUpdate mediaListener, OnClinicNoteUpdate noteListener, boolean editNote,
                                               ClinicalMedia media, ClinicalNote note, String appointmentId, String patientId, String text) {
        DialogClinicNote dialog = new DialogClinicNote();
        dialog.mediaListener = mediaListener;
        dialog.noteListener = noteListener;
        dialog.editNote = editNote;
        dialog.media = media;
        dialog.note = note;
        dialog.appointmentId = appointmentId;
        dialog.patientId = patientId;
        dialog.text = text;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made here and closed in onDestroy; save relies on its realm for the note transaction.
        database = new DatabaseHelper();
        userSession = new UserSession();
        fontLoader = new FontLoader(getActivity());

        TextView titleText = (TextView) view.findViewById(R.id.txt_title_clinicalnotes);
        notesEdit = (EditText) view.findViewById(R.id.edt_clinical_notes);
        LinearLayout statusOption = (LinearLayout) view.findViewById(R.id.llStatusOption);
        statusGroup = (RadioGroup) view.findViewById(R.id.rdg_note_status);
        ImageView templateButton = (ImageView) view.findViewById(R.id.img_Template);
        ImageView clearButton = (ImageView) view.findViewById(R.id.img_delete_note);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button saveButton = (Button) view.findViewById(R.id.btn_save);

        titleText.setTypeface(fontLoader.getFont_bold());
        notesEdit.setTypeface(fontLoader.getFont_Regular());
        titleText.setText(R.string.strMedicalNotes);
        notesEdit.setText(text);
        // Only the clinical note itself carries a colour status.
        statusOption.setVisibility(editNote ? View.VISIBLE : View.GONE);
        // Checks the radio button whose visible label equals the stored status and unchecks the
        // rest, so the stored status is the button's label text; with no stored status the group
        // keeps its layout state.
        if (editNote && note != null && note.getNote_status() != null) {
            for (int i = 0; i < statusGroup.getChildCount(); i++) {
                RadioButton status = (RadioButton) statusGroup.getChildAt(i);
                status.setChecked(status.getText().toString().equals(note.getNote_status()));
            }
        }

        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTemplates();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesEdit.setText("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the typed text: nothing is saved and no listener is told.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Templates are for subscribed users and clinics; the others are offered the upgrade, as on the
     * other note editors.
     */
    private void openTemplates() {
        // The config flag is tested before any subscription check, so a "visible" flag always
        // leads to the Subscribe alert, which loads container screen 15 on the positive button.
        if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
            AlertDialogHelper.showAlertCustom(getActivity(), getString(R.string.app_name), getString(R.string.strupgratetoAccessUseTemplate),
                    "Subscribe", getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CommonUtils.isTagEqual(view, "positive"))
                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                        }
                    });
        } else if (userSession.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), database, userSession.getClinicId())) {
            // The templates screen is added over this editor, not in its place, and goes on the
            // back stack, so back returns here with the typed text still in place; a chosen
            // template arrives through templateReceiver.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                    .addToBackStack(DialogClinicNote.class.getName())
                    .commit();
        } else {
            AlertDialogHelper.showAlertCustom(getActivity(), getString(R.string.app_name), getString(R.string.strupgratetoAccessUseTemplate),
                    "UPGRADE", getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CommonUtils.isTagEqual(view, "positive"))
                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    });
        }
    }

    /**
     * The clinical note is made for the visit on its first save; a text note goes to the media
     * listener with its id, or "" when it is new.
     */
    private void save() {
        String notes = notesEdit.getText().toString();
        if (editNote) {
            // Every write to the note falls between begin and commit, as realm requires for an
            // object it already manages; commit comes only after saveClinicalNotes.
            database.realm.beginTransaction();
            // First save for this visit: a random id, the session's clinic and the given patient
            // and appointment. Created date and notes date are set only here, so later saves keep
            // them.
            if (note == null) {
                note = new ClinicalNote();
                note.setCreated_date(AppUtils.getCurrentdDate());
                note.setIs_delete(0);
                note.setClinical_note_id(AppUtils.getRandonPatientId());
                note.setClinic_id(userSession.getClinicId());
                note.setPatient_id(patientId);
                note.setIs_testdata(AppConstants.defaultIndex);
                note.setAppointment_id(appointmentId);
                note.setNotes_date(new Date());
            }
            note.setNotes(notes);
            RadioButton status = (RadioButton) statusGroup.findViewById(statusGroup.getCheckedRadioButtonId());
            // Status is the checked button's label. With none checked, the note keeps its old
            // status, or "" if it had none.
            note.setNote_status(status != null ? status.getText().toString() : note.getNote_status() != null ? note.getNote_status() : "");
            // Flags the note for the next sync, on new and edited notes alike.
            note.setSync(true);
            note.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.saveClinicalNotes(note);
            database.realm.commitTransaction();
            if (noteListener != null) {
                noteListener.OnClinicNoteUpdate();
            }
        } else if (mediaListener != null) {
            // For a text note nothing is written here; the id is "" when media is null. With no
            // media listener the text is dropped, yet the editor still closes below.
            mediaListener.OnClinicNoteMediaUpdate(media != null ? media.getMedia_note_id() : "", notes);
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so each resume adds exactly one registration.
        CommonUtils.registerLocalReceiver("UpdateTemplateClinicText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onViewCreated made the helper;
        // clearing the field stops a second close.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }
}
