/*
 * Screen for editing a patient's "other notes" as styled text kept as HTML. onCreate stores the
 * arguments, and onViewCreated calls initViews, which resolves the patient, fills the EditText
 * from the stored HTML and wires every button. The style actions change spans over the current
 * selection and convert the whole text back to HTML. Save writes that HTML onto the patient inside
 * a database transaction, broadcasts an update and pops the back stack. While the fragment is
 * resumed, a local receiver appends template text that arrives by broadcast.
 */
package app.notes;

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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources.MainActivity;
import app.fragments.TemplatesFragment;
import app.database.DatabaseHelper;
import app.model2.Patient;
import app.font.FontManager;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;
import common.CommonUtils;

public class OtherNotesFragment3 extends Fragment {


    /**
     * Created lazily in initViews and closed and nulled in onDestroy, so each helper lives only as
     * long as the fragment does.
     */
    public DatabaseHelper dbHelper;
    public FontManager fontHelper;
    /**
     * Holds the latest HTML from a style action or a save; saving recomputes it from the field, so
     * the value stored on the patient never comes from here.
     */
    public String notes = "";
    public Patient patient = null;
    public AppPreferences session = null;
    public EditText notesField;
    /**
     * Copied from getArguments in onCreate; initViews reads "patientId" from it when no patient
     * was set directly.
     */
    public Bundle arguments;
    /**
     * Only registered between onResume and onPause, so template text broadcast at any other time
     * is not appended.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(notesField.getText());
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }
            // The extra is parsed as HTML, so a template's own bold, italic or underline markup
            // becomes spans in the field.
            stringBuilder.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            notesField.setText(stringBuilder);

        }
    };

    /**
     * The notes and patient are set straight on the instance; the Bundle keeps the patient's id,
     * so a fragment that the system recreates reads the patient again, with the notes unset.
     */
    public static OtherNotesFragment3 newInstance(Patient patient, String notes) {
        OtherNotesFragment3 fragment = new OtherNotesFragment3();
        Bundle args = new Bundle();
        fragment.notes = notes;
        fragment.patient = patient;
        args.putString("patientId", patient.getPatient_id());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every CharacterStyle span that overlaps the selection as a whole, including any part
     * that extends past the selection, and returns the HTML of the entire text. The spans are
     * removed directly from the field's Editable, so there is no rewrite through
     * setHtmlKeepSelection here.
     */
    private String clearStyles(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        //just in case we selected in reverse
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }
        Editable ss = editText.getText();
        Object[] spans = ss.getSpans(start, end, Object.class);
        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                ss.removeSpan(span);
            }
        }
        String s = Html.toHtml(ss);
        return s;
    }

    /**
     * If any underline overlaps the selection, only the first one found is removed, along with its
     * full length; otherwise CommonUtils underlines the range from start to end. For example, with
     * "hello world" and 0..5 selected, the first click underlines "hello" and a second click
     * removes that span. The full text is then converted to HTML and passed back to the field
     * together with the selection bounds.
     */
    private String toggleUnderline(EditText editText) {

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        //just in case we selected in reverse, switch them
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        boolean isOldSelection = false;
        Editable ss = editText.getText();
        UnderlineSpan[] spans = ss.getSpans(start, end, UnderlineSpan.class);
        UnderlineSpan span = null;


        if (spans.length > 0) {
            isOldSelection = true;
            span = spans[0];
        }

        if (isOldSelection) {
            ss.removeSpan(span);

        } else {
            CommonUtils.setUnderlineSpan(ss, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String s = Html.toHtml(ss);
        CommonUtils.setHtmlKeepSelection(s, editText, start, end);
        return s;
    }

    /**
     * Only a span whose style is exactly ITALIC counts as a match, so text in a BOLD_ITALIC span
     * gets an extra italic span instead of losing its italic. A match is removed whole, and the
     * first match found is the only one touched.
     */
    private String toggleItalic(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        //just in case we selected in reverse
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }
        boolean isOldSelection = false;
        Editable ss = editText.getText();

        StyleSpan[] spans = ss.getSpans(start, end, StyleSpan.class);
        StyleSpan span = null;
        for (StyleSpan curSpan : spans) {
            if (Typeface.ITALIC == curSpan.getStyle()) {
                isOldSelection = true;
                span = curSpan;
                break;
            }
        }
        if (isOldSelection) {
            ss.removeSpan(span);
        } else {
            CommonUtils.setStyleSpan(Typeface.ITALIC, ss, start, end, 0);
        }
        String s = Html.toHtml(ss);
        CommonUtils.setHtmlKeepSelection(s, editText, start, end);
        return s;
    }

    /**
     * Bold counterpart of toggleItalic with the same exact-style match; every bold span in the
     * selection is removed, and its parts outside a selection stay bold.
     */
    private String toggleBold(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }
        boolean isOldSelection = false;
        Editable ss = editText.getText();


        StyleSpan[] spans = ss.getSpans(start, end, StyleSpan.class);
        for (StyleSpan curSpan : spans) {
            if (Typeface.BOLD == curSpan.getStyle()) {
                isOldSelection = true;
                int spanStart = ss.getSpanStart(curSpan);
                int spanEnd = ss.getSpanEnd(curSpan);
                ss.removeSpan(curSpan);
                // The parts of the span outside the selection are re-added. For example, a bold
                // span at 2..10 with 4..7 selected becomes bold at 2..4 and 7..10. With a bare
                // cursor (start == end) nothing is re-added, so the whole span loses its bold.
                if (start < end && spanStart < start) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, ss, spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, ss, end, spanEnd, 0);
                }
            }
        }
        // Bold is applied over the selection only when no bold span overlapped it, so a selection
        // that is partly bold is unbolded rather than made fully bold.
        if (!isOldSelection) {
            CommonUtils.setStyleSpan(Typeface.BOLD, ss, start, end, 0);
        }
        String s = Html.toHtml(ss);
        CommonUtils.setHtmlKeepSelection(s, editText, start, end);
        return s;
    }

    private void initViews(View v) {

        // patient must be resolved before the field is filled below, and dbHelper must exist
        // before that lookup.
        session = new AppPreferences();
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper();
        }
        // A fragment the system recreated has no patient yet; it is read again by its id.
        if (patient == null) {
            patient = dbHelper.getPatient(arguments.getString("patientId"));
        }
        fontHelper = new FontManager(getActivity());


        ScrollView scrollView1 = v.findViewById(R.id.main_layout);
        TextView labelTitle = v.findViewById(R.id.txt_title_night);
        notesField = v.findViewById(R.id.edt_othernotes);
        ImageView imgBold = v.findViewById(R.id.imgBold);
        ImageView imgItalic = v.findViewById(R.id.imgItalic);
        ImageView imgUnderline = v.findViewById(R.id.imgUnderline);
        ImageView imgTx = v.findViewById(R.id.imgTx);
        ImageView imgTemplate = v.findViewById(R.id.icn_template);
        ImageView imgDeleteNote = v.findViewById(R.id.img_delete_note);
        Button btnCancel = v.findViewById(R.id.btn_cancel);
        Button btnSave = v.findViewById(R.id.btn_save);

        scrollView1.getBackground().setAlpha(150);
        labelTitle.setTypeface(fontHelper.getFont_bold());
        notesField.setTypeface(fontHelper.getFont_Regular());
        btnCancel.setTypeface(fontHelper.getFont_bold());
        btnSave.setTypeface(fontHelper.getFont_bold());

        // The note is stored as HTML; fromHtml turns it back into the spans that the style actions
        // edit.
        if (patient != null && patient.getOther_note() != null) {
            notesField.setText(Html.fromHtml(patient.getOther_note()));
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the field again instead of using notes, so unstyled typing
                // is saved too. The patient setters run between beginTransaction and
                // commitTransaction on the helper's database, and the modified time is taken in
                // UTC.
                if (patient != null) {
                    notes = Html.toHtml(notesField.getText());
                    dbHelper.database.beginTransaction();
                    patient.setOther_note(notes);
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    dbHelper.database.commitTransaction();
                }
                // The broadcast and the pop happen even when there is no patient, so the screen
                // still closes without saving anything.
                CommonUtils.sendLocalBroadcast("UpdatePersonalOtherNote", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        imgDeleteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field is cleared; the stored note is unchanged until Save is pressed.
                notesField.setText("");
            }
        });

        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes = toggleBold(notesField);
            }
        });

        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notes = toggleItalic(notesField);
            }
        });

        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes = toggleUnderline(notesField);
            }
        });

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes = clearStyles(notesField);
            }
        });


        imgTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the config key reads "visible", a subscribe prompt is always shown instead
                // of templates, whatever the subscription. Its positive button loads container 15.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(
                            getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup),
                            "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15,
                                                1, false);
                                    }
                                }
                            });
                } else {

                    // A subscribed user, or a clinic whose subscription type is "2", gets the
                    // templates list. It is added over this fragment rather than replacing it, so
                    // this view and its unsaved text stay in place.
                    if (session.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                        MainActivity activity1 = (MainActivity) getActivity();
                        ((MainActivity) getActivity()).navigationMode = 6;
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment2.class.getName()).commit();
                    } else {
                        AlertDialogHelper.showAlertCustom(
                                getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup),
                                "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialogHelper.dismissDialog();
                                        if (v.getTag().equals("positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5,
                                                    1, false);
                                        }

                                    }
                                });
                        return;
                    }
                }

            }
        });

    }

    /**
     * Returns true only when the session's clinic has a subscription type equal to "2", ignoring
     * case. Any exception, such as a missing clinic or a null type, leaves the result false.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean b = false;
        try {
            if (dbHelper.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                b = true;
            }
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * Does the same work as the Save button's listener, but builds the "UpdatePersonalOtherNote"
     * Intent itself.
     */
    public void onSaveClick(View view) {
        if (patient != null) {
            notes = Html.toHtml(notesField.getText());
            dbHelper.database.beginTransaction();
            patient.setOther_note(notes);
            patient.setSync(true);
            patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
            dbHelper.database.commitTransaction();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onCancelClick(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onClearClick(View view) {
        notesField.setText("");
    }

    public void onBoldClick(View view) {

        notes = toggleBold(notesField);
    }

    public void onItalicClick(View view) {
        notes = toggleItalic(notesField);
    }

    public void onUnderlineClick(View view) {
        notes = toggleUnderline(notesField);
    }

    public void onClearStyleClick(View view) {

        notes = clearStyles(notesField);
    }

    /**
     * Applies the same subscription check as the template button, without the "visible" config
     * branch. Here the back-stack entry is named after this class.
     */
    public void showTemplateOrUpgrade(final View v) {
        if (session.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
            MainActivity activity1 = (MainActivity) getActivity();
            ((MainActivity) getActivity()).navigationMode = 6;
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(OtherNotesFragment3.class.getName())
                    .commit();
        } else {

            AlertDialogHelper.showAlertCustom(
                    getContext(),
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.strsetup),
                    "UPGRADE",
                    getResources().getString(R.string.ALT_CANCEL),
                    true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialogHelper.dismissDialog();
                            if (view.getTag().equals("positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5,
                                        1, false);
                            }

                        }
                    });

        }
    }

    /**
     * A view tagged "positive" loads container 5, the same target as the upgrade dialogs.
     */
    public void onSubscribeConfirmed(View v) {

        if (CommonUtils.hasTag(v, "positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5,
                    1, false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because initViews, which runs later from onViewCreated, needs the patient id
        // when the patient was not set on the instance.
        arguments = getArguments();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater
                .inflate(R.layout.dialog_other_notes1, container, false);
    }

    @Override
    public void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
            // Nulling the helper lets the lazy check in initViews create a fresh one instead of
            // reusing a closed one.
            dbHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on each pause to match the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action name must match the one the template sender broadcasts, or the text is never
        // appended.
        CommonUtils.registerLocalReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), refreshReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews looks up child views by id, so it has to run only after the layout is
        // inflated.
        initViews(view);
    }

}
