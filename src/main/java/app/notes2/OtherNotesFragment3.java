/*
 * Lets the user edit a patient's free-form note as styled text and save it back as HTML. When the
 * view is created, bindViews loads the patient and the stored HTML and wires the buttons. The
 * style buttons toggle bold, italic or underline spans on the selection, and Save writes the HTML
 * to the patient inside a Realm transaction, broadcasts the change and pops the back stack. While
 * resumed, updateReceiver appends template text sent from the templates screen. The database
 * helper is created in bindViews and closed in onDestroy, and arguments must be read in onCreate
 * before bindViews uses them.
 */
package app.notes2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources5.MainActivity;
import app.appointment3.TemplatesFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Patient;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;
import app.util2.DialogHelper;

public class OtherNotesFragment3 extends Fragment {

    public DatabaseHelper database;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(notesEdit.getText());
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }
            // getStringExtra returns null when the extra is absent, and String.valueOf then
            // appends the four letters null.
            stringBuilder.append(String.valueOf(intent.getStringExtra("UseThisText")));
            notesEdit.setText(stringBuilder);
        }
    };

    /**
     * HTML of the note as last produced by a style toggle or by saving; newInstance seeds it with
     * the note string passed in.
     */
    public String otherNotes = "";
    public EditText notesEdit;
    /**
     * The patient whose note is edited; it is given by newInstance, or read by id in bindViews
     * after the fragment is recreated.
     */
    public Patient personalNote = null;
    public AppPreferences clinicProfile = null;
    public FontSet fontHelper;
    public Bundle arguments;




    private void bindViews(View rootView) {
        clinicProfile = new AppPreferences();
        // The helper survives view recreation and is released only in onDestroy, so a new one is
        // made only when none is open.
        if (database == null) {
            database = new DatabaseHelper();
        }
        // A fragment the system recreated has no note yet; it is read again by its patient's id.
        if (personalNote == null) {
            personalNote = database.getPatient(arguments.getString("patientId"));
        }
        fontHelper = new FontSet(getActivity());
        // UI
        ScrollView main_layout = rootView.findViewById(R.id.main_layout);
        TextView mPatientNameText = rootView.findViewById(R.id.txt_title_night);
        notesEdit = (EditText) rootView.findViewById(R.id.edt_othernotes);
        ImageView btnBold = (ImageView) rootView.findViewById(R.id.imgBold);
        ImageView btnItalic = (ImageView) rootView.findViewById(R.id.imgItalic);
        ImageView btnUnderline = (ImageView) rootView.findViewById(R.id.imgUnderline);
        ImageView btnClear = (ImageView) rootView.findViewById(R.id.imgTx);
        ImageView img_temp = (ImageView) rootView.findViewById(R.id.icn_template);
        ImageView img_delete = (ImageView) rootView.findViewById(R.id.img_delete_note);

        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        main_layout.getBackground().setAlpha(150);
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) rootView.findViewById(R.id.btn_save);
        mPatientNameText.setTypeface(fontHelper.getFont_bold());
        notesEdit.setTypeface(fontHelper.getFont_Regular());
        btnCancel.setTypeface(fontHelper.getFont_bold());
        btnSave.setTypeface(fontHelper.getFont_bold());

        // Set data to ui
        if (personalNote != null && personalNote.getOther_note() != null) {
            // Html.fromHtml rebuilds the bold, italic and underline spans from the HTML that Save
            // stored.
            notesEdit.setText(Html.fromHtml(personalNote.getOther_note()));
        }

        // save the note
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a patient nothing is stored, but the broadcast and the pop below still
                // happen.
                if (personalNote != null) {

                    // The text is serialized from the editor at save time, so edits made without
                    // any style toggle are included.
                    otherNotes = Html.toHtml(notesEdit.getText());

                    // Changes to a Realm object are made between beginTransaction and
                    // commitTransaction; the note, the sync flag and the UTC modified date go into
                    // one commit.
                    database.realm.beginTransaction();
                    personalNote.setOther_note(otherNotes);
                    personalNote.setSync(true);
                    personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.commitTransaction();
                }
                // Other screens listening for UpdatePersonalOtherNote learn that the note may have
                // changed; the broadcast is sent before this fragment leaves.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
                getActivity().getSupportFragmentManager().popBackStack();


            }
        });

        // cancel the dialog without saving the note
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the editor is cleared; the stored note is unchanged until Save is pressed.
                notesEdit.setText("");
            }
        });
        // Bold the selected text
        btnBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleBold(notesEdit);
            }
        });

        // Italize the selected text
        btnItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleItalic(notesEdit);
            }
        });

        // Underline the selected text
        btnUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleUnderline(notesEdit);
            }
        });

        // Clear the styles of the selected text
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = clearCharacterStyles(notesEdit);
            }
        });

        img_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This app setting is checked first; when it equals "visible", only a dialog
                // appears, and its positive button opens another screen in MainActivity instead of
                // the templates.
                if(MainActivity.appSettings.getKEY_ADDVISIBLEORNOT().equals("visible"))
                {
                    DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if(CommonUtils.hasTag(view,"positive")){
                                ((MainActivity)getActivity()).loadFragmentInContainer(15,1,false);
                            }
                        }
                    });
                }
                else
                {
                    // Templates open when the user flag is 1 or the clinic's subscription type is
                    // "2"; otherwise the upgrade dialog is shown.
                    if (clinicProfile.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                        MainActivity activity = ((MainActivity)getActivity());
                        MainActivity activity2 = ((MainActivity)getActivity());
                        MainActivity.currentTab = 6;

                        // The templates fragment is added over this one rather than replacing it,
                        // so this editor keeps its text, and the back-stack entry lets back return
                        // here; template text comes back through updateReceiver.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1,
                                        false), AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment2.class.getName())
                                .commit();
                    } else {
                        DialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed for either button; only the view tagged
                                // "positive" goes on to open another screen.
                                DialogHelper.dismissDialog();
                                if (view.getTag().equals("positive")) {
                                    ((MainActivity)getActivity()).loadFragmentInContainer(5,1,false);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Toggles bold on the selection and returns the resulting HTML. Every bold span overlapping the
     * selection is removed; its parts outside a selection stay bold, and with only a cursor placed
     * the whole span goes. Otherwise, bold is applied to exactly the selection.
     */
    private String toggleBold(EditText editText) {
        int from = editText.getSelectionStart();
        int through = editText.getSelectionEnd();
        // A selection dragged backwards has its start after its end, so the bounds are ordered
        // before spans are queried or set.
        if (from > through) {
            from = editText.getSelectionEnd();
            through = editText.getSelectionStart();
        }
        boolean exists = false;
        Editable editor = editText.getText();
        // getSpans returns every StyleSpan that overlaps or touches the range, including one that
        // only contains the cursor when from equals through.
        StyleSpan[] spans = editor.getSpans(from, through, StyleSpan.class);

        for (StyleSpan span : spans) {
            if (Typeface.BOLD == span.getStyle()) {
                exists = true;
                int spanStart = editor.getSpanStart(span);
                int spanEnd = editor.getSpanEnd(span);
                editor.removeSpan(span);
                // Example: with bold on 2..10 and the selection 4..6, the span is removed and 2..4
                // and 6..10 are re-bolded, leaving 4..6 plain. With only the cursor at 5, neither
                // piece is re-added and all of 2..10 loses bold.
                if (from < through && spanStart < from) {
                    editor.setSpan(new StyleSpan(Typeface.BOLD), spanStart, from, 0);
                }
                if (from < through && spanEnd > through) {
                    editor.setSpan(new StyleSpan(Typeface.BOLD), through, spanEnd, 0);
                }
            }
        }

        if (!exists) {
            // Reached only when no bold span overlapped; with just a cursor this makes an empty
            // span at that point.
            editor.setSpan(new StyleSpan(Typeface.BOLD), from, through, 0);
        }

        String editData = Html.toHtml(editor);
        // The HTML goes to CommonUtils.setHtmlWithSelection with the ordered bounds and is also
        // returned, for the caller to store in otherNotes.
        CommonUtils.setHtmlWithSelection(editData, editText, from, through);

        return editData;
    }

    /**
     * Like toggleBold, applied to ITALIC spans, but only the first one found is removed, whole.
     */
    private String toggleItalic(EditText editText) {
        int from = editText.getSelectionStart();
        int till = editText.getSelectionEnd();
        if (from > till) {
            from = editText.getSelectionEnd();
            till = editText.getSelectionStart();
        }

        boolean exists = false;
        Editable edit = editText.getText();
        StyleSpan spans[] = edit.getSpans(from, till, StyleSpan.class);
        StyleSpan stylieSpan = null;

        for (StyleSpan span : spans) {
            // The match is on the exact style value, so a span whose style is Typeface.BOLD_ITALIC
            // does not count as italic here.
            if (span.getStyle() == Typeface.ITALIC) {
                exists = true;
                stylieSpan = span;
                break;
            }
        }

        if (exists) {
            edit.removeSpan(stylieSpan);
        } else {
            edit.setSpan(new StyleSpan(Typeface.ITALIC), from, till, 0);
        }
        String editData = Html.toHtml(edit);
        CommonUtils.setHtmlWithSelection(editData, editText, from, till);

        return editData;
    }

    /**
     * Any UnderlineSpan overlapping the ordered selection counts, and only the first one returned
     * is removed, whole, even beyond the selection; with none found, the selection is underlined.
     */
    private String toggleUnderline(EditText editText) {
        int from = editText.getSelectionStart();
        int till = editText.getSelectionEnd();
        if (from > till) {
            from = editText.getSelectionEnd();
            till = editText.getSelectionStart();
        }
        boolean exists = false;
        Editable edit = editText.getText();
        UnderlineSpan spans[] = edit.getSpans(from, till, UnderlineSpan.class);
        UnderlineSpan stylieSpan = null;

        if (spans.length > 0) {
            exists = true;
            stylieSpan = spans[0];
        }


        if (exists) {
            edit.removeSpan(stylieSpan);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the selection from
            // taking the underline.
            CommonUtils.addUnderlineSpan(edit, from, till, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String editData = Html.toHtml(edit);
        CommonUtils.setHtmlWithSelection(editData, editText, from, till);

        return editData;
    }

    private String clearCharacterStyles(EditText editText) {
        int from = editText.getSelectionStart();
        int till = editText.getSelectionEnd();
        if (from > till) {
            from = editText.getSelectionEnd();
            till = editText.getSelectionStart();
        }
        Editable edit = editText.getText();
        // All span types are fetched, but only CharacterStyle ones are removed, so StyleSpan and
        // UnderlineSpan go while other spans such as the selection stay.
        Object spans[] = edit.getSpans(from, till, Object.class);

        for (Object span : spans) {
            if (span instanceof CharacterStyle)
                edit.removeSpan(span);
        }

        // The spans are removed from the editor's live text directly, so no setHtmlWithSelection
        // call follows here; only the HTML is returned.
        String editData = Html.toHtml(edit);

        return editData;
    }


    public Boolean IsSubCribedClinic2() {
        // Any exception, including a NullPointerException when no clinic or no subscription type
        // is found, gives false; otherwise only a type equal to "2" gives true.
        try {
            if (database.getClinicsById(clinicProfile.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;


        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * State is passed through fields; the arguments Bundle keeps only the patient's id. After the
     * system recreates the fragment, personalNote is read again by it.
     */
    public static OtherNotesFragment3 newInstance(Patient patient, String personalNote) {

        OtherNotesFragment3 fragment = new OtherNotesFragment3();
        Bundle args = new Bundle();

        fragment.otherNotes = personalNote;
        fragment.personalNote = patient;
        // The patient must not be null; its id is the only state kept in the arguments.
        args.putString("patientId", patient.getPatient_id());
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Same steps as the Save listener in bindViews: store the HTML when a patient is present,
     * broadcast, then pop.
     */
    public void onSaveClicked(View v) {
        if (personalNote != null) {

            otherNotes = Html.toHtml(notesEdit.getText());

            database.realm.beginTransaction();
            personalNote.setOther_note(otherNotes);
            personalNote.setSync(true);
            personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.commitTransaction();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onCancelClicked(View v) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onClearClicked(View v) {
        notesEdit.setText("");
    }

    public void onBoldClicked(View v) {
        otherNotes = toggleBold(notesEdit);
    }

    public void onItalicClicked(View v) {
        otherNotes = toggleItalic(notesEdit);
    }

    public void onUnderlineClicked(View v) {
        otherNotes = toggleUnderline(notesEdit);
    }

    public void onClearStylesClicked(View v) {
        otherNotes = clearCharacterStyles(notesEdit);
    }

    /**
     * Same as the subscribed or upgrade branch of the template listener, without its check of the
     * app setting first.
     */
    public void onTemplateIconClicked(final View rootView) {
        if (clinicProfile.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
            MainActivity activity = ((MainActivity)getActivity());
            MainActivity activity2 = ((MainActivity)getActivity());
            MainActivity.currentTab = 6;

            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TemplatesFragment.getInstance(1,
                            false), AppConstants.templatesFragmentTag)
                    .addToBackStack(OtherNotesFragment3.class.getName())
                    .commit();
        } else {
            DialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DialogHelper.dismissDialog();
                    if (view.getTag().equals("positive")) {
                        ((MainActivity)getActivity()).loadFragmentInContainer(5,1,false);
                    }
                }
            });
        }
    }

    public void onSubscribeConfirmed(View v) {
        if(CommonUtils.hasTag(v,"positive")){
            ((MainActivity)getActivity()).loadFragmentInContainer(5,1,false);
        }
    }
    // Fragment lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // arguments is taken here; newInstance puts the patient's id in it.
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.dialog_other_notes1, container, false);
        return v;
    }


    @Override
    public void onDestroy() {
        // Nulling the field after closing lets the null check in bindViews make a fresh helper if
        // this instance binds views again.
        if (database != null) {
            database.close();
            database = null;

        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so template text is taken only while this
        // fragment is resumed and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), updateReceiver);

    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews needs the inflated view and the arguments taken in onCreate, which runs before
        // this.
        bindViews(view);
    }

}
