/*
 * Edits a patient's other note as rich text. The stored HTML is parsed into an EditText, and
 * toolbar buttons add or remove bold, italic and underline spans over the selection or clear them.
 * Template text arrives through a local broadcast while the fragment is resumed. On save the text
 * is turned back into HTML and written to the patient inside a database transaction, an update
 * broadcast goes out, and the back stack is popped. The order is: newInstance sets the patient and
 * its id argument, onCreate caches the arguments, onViewCreated calls setupViews, onResume and
 * onPause register and unregister the receiver, and onDestroy closes the database.
 */
package app.notes.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import app.resources4.MainActivity;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Patient;
import app.font3.FontLoader;
import app.appointment2.TemplatesFragment;
import app.util.CommonUtils;

public class OtherNotesFragment2 extends Fragment {

    public EditText otherNotesEdit;
    /**
     * Reads the "UseThisText" extra as HTML. It can only fire between onResume and onPause,
     * because it is registered and unregistered there.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder notesText = new SpannableStringBuilder(otherNotesEdit.getText());
            if (notesText.length() > 0) {
                notesText.append("\n");
            }
            notesText.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            otherNotesEdit.setText(notesText);
        }
    };
    /**
     * Created in setupViews only when no helper was set beforehand. onDestroy closes it and sets
     * it back to null.
     */
    public DatabaseHelper database;
    /**
     * Each format button overwrites this with the HTML it produced. Save recomputes it from the
     * field, so the stored note never depends on these earlier values.
     */
    public String notesHtml = "";
    public FontLoader fontHelper;
    /**
     * Set by newInstance or reloaded by id in setupViews. When it stays null, save writes nothing
     * but still broadcasts the update and pops the fragment.
     */
    public Patient patientNote = null;
    public PreferenceStore userInfo = null;
    /**
     * Cached in onCreate, which runs before onViewCreated, so setupViews can read "patientId" from
     * it.
     */
    public Bundle arguments;


    /**
     * Builds preferences, the database helper and the patient before the views, because the view
     * setup reads the patient's note. It then applies fonts and wires every button.
     */
    private void setupViews(View view) {
        userInfo = new PreferenceStore();
        if (database == null) {
            database = new DatabaseHelper();
        }
        // A fragment the system recreated has no note yet; it is read again by its patient's id.
        if (patientNote == null) {
            patientNote = database.getPatient(arguments.getString("patientId"));
        }
        fontHelper = new FontLoader(getActivity());
        ScrollView mainLayout = (ScrollView) view.findViewById(R.id.main_layout);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title_night);
        otherNotesEdit = (EditText) view.findViewById(R.id.edt_othernotes);
        ImageView tvStyleBold = (ImageView) view.findViewById(R.id.imgBold);
        ImageView tvStyleItalic = (ImageView) view.findViewById(R.id.imgItalic);
        ImageView tvStyleUnderline = (ImageView) view.findViewById(R.id.imgUnderline);
        ImageView tvStyleClearFormat = (ImageView) view.findViewById(R.id.imgTx);
        ImageView tvStyleNewAdd = (ImageView) view.findViewById(R.id.icn_template);
        ImageView imgDeleteNote = (ImageView) view.findViewById(R.id.img_delete_note);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);

        Drawable mCustomDrawable = mainLayout.getBackground();
        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        mCustomDrawable.setAlpha(150);
        txtTitle.setTypeface(fontHelper.getFont_bold());
        otherNotesEdit.setTypeface(fontHelper.getFont_Regular());
        btn_cancel.setTypeface(fontHelper.getFont_bold());
        btn_save.setTypeface(fontHelper.getFont_bold());
        // When there is no patient or no stored note, the field keeps the text the layout gave it.
        if (patientNote != null) {
            if (patientNote.getOther_note() != null) {
                Spanned spanned = Html.fromHtml(patientNote.getOther_note());
                otherNotesEdit.setText(spanned);
            }
        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patientNote != null) {
                    notesHtml = Html.toHtml(otherNotesEdit.getText());
                    // The three patient setters run between beginTransaction and
                    // commitTransaction, so the new note, the sync flag and the UTC modified date
                    // are committed together.
                    database.db.beginTransaction();
                    patientNote.setOther_note(notesHtml);
                    patientNote.setSync(true);
                    patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.db.commitTransaction();
                }
                // This is sent after the write commits, so a listener that rereads the patient
                // sees the new note.
                CommonUtils.sendBroadcast("UpdatePersonalOtherNote", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        imgDeleteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field is cleared; the stored note changes only if save is pressed
                // afterwards.
                otherNotesEdit.setText("");
            }
        });
        tvStyleBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleBold(otherNotesEdit);
            }
        });

        tvStyleItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleItalic(otherNotesEdit);
            }
        });

        tvStyleUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleUnderline(otherNotesEdit);
            }
        });

        tvStyleClearFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = stripStyles(otherNotesEdit);
            }
        });

        tvStyleNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First gate: when the setting equals "visible", an alert is shown, and its
                // positive button loads fragment 15 in the main container. The template screen is
                // not opened in that case.
                if (MainActivity.settings.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.isPositiveClick(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                    return;
                }
                // Second gate: the user must have the subscribed flag of 1 or belong to a clinic
                // of subscription type "2". Otherwise an alert offers fragment 5 instead.
                if (userInfo.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "UPGRADE",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.isPositiveClick(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                    return;
                }
                MainActivity mainActivity = (MainActivity) getActivity();
                // Both gates passed. The templates screen is added on top of this fragment, not in
                // its place, with a back-stack entry, so going back returns to this editor with
                // its text intact.
                MainActivity.pendingPage = 6;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragTag)
                        .addToBackStack(OtherNotesFragment2.class.getName()).commit();
            }
        });
    }

    /**
     * Swaps the selection bounds first, because a selection dragged backwards reports start after
     * end. Worked example: bold covers 2..10 and 4..6 is selected. The span is removed, bold is
     * reapplied to 2..4 and 6..10, and since a bold span existed, 4..6 is left plain.
     */
    private String toggleBold(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = editText.getSelectionEnd();
            end = temp;
        }
        Editable s = editText.getText();
        // getSpans returns every span that overlaps [start, end], so a bold span that only touches
        // the selection is found. Every bold span found is removed, and its parts outside a
        // selection stay bold; with only a cursor placed, the whole span goes.
        StyleSpan[] spans = s.getSpans(start, end, StyleSpan.class);
        boolean exists = false;
        for (StyleSpan ss : spans) {
            if (Typeface.BOLD == ss.getStyle()) {
                exists = true;
                int spanStart = s.getSpanStart(ss);
                int spanEnd = s.getSpanEnd(ss);
                s.removeSpan(ss);
                if (start < end && spanStart < start) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, s, spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, s, end, spanEnd, 0);
                }
            }
        }
        // A single tap either removes the existing bold spans or adds a new one, never both, so
        // the button toggles.
        if (!exists) {
            CommonUtils.applyStyleSpan(Typeface.BOLD, s, start, end, 0);
        }
        String htmlTextTemp = Html.toHtml(s);
        // The resulting HTML and the normalised selection go to CommonUtils.restoreText, and the
        // same HTML is returned to the caller.
        CommonUtils.restoreText(htmlTextTemp, editText, start, end);
        return htmlTextTemp;
    }

    /**
     * Unlike toggleBold, only the first italic span overlapping the selection is handled, and it
     * is removed whole, not trimmed. Example: italic covers 0..10 and 3..5 is selected; one tap
     * removes italic from all of 0..10.
     */
    private String toggleItalic(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = editText.getSelectionEnd();
            end = temp;
        }
        Editable s = editText.getText();
        StyleSpan[] spans = s.getSpans(start, end, StyleSpan.class);
        boolean exists = false;
        StyleSpan existingBoldSpan = null;
        for (StyleSpan ss : spans)
            if (Typeface.ITALIC == ss.getStyle()) {
                exists = true;
                // The span kept here is the italic one found in the loop; it is the only one
                // removed below.
                existingBoldSpan = ss;
                break;
            }
        if (exists) {
            s.removeSpan(existingBoldSpan);
        } else {
            CommonUtils.applyStyleSpan(Typeface.ITALIC, s, start, end, 0);
        }
        String htmlTextTemp = Html.toHtml(s);
        CommonUtils.restoreText(htmlTextTemp, editText, start, end);
        return htmlTextTemp;
    }

    /**
     * The first UnderlineSpan overlapping the selection is removed whole, even where it extends
     * past the selection. With none found, a new underline is added over the selection.
     */
    private String toggleUnderline(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = editText.getSelectionEnd();
            end = temp;
        }
        Editable s = editText.getText();
        UnderlineSpan[] spans = s.getSpans(start, end, UnderlineSpan.class);
        boolean exists = false;
        UnderlineSpan existingUnderlineSpan = null;
        for (UnderlineSpan uls : spans) {
            existingUnderlineSpan = uls;
            exists = true;
            break;
        }
        if (exists) {
            s.removeSpan(existingUnderlineSpan);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE is the flag under which text typed at either edge of the
            // range falls outside the span.
            int Span = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            CommonUtils.applySpan(s, start, end, Span);
        }
        String htmlTextTemp = Html.toHtml(s);
        CommonUtils.restoreText(htmlTextTemp, editText, start, end);
        return htmlTextTemp;
    }

    /**
     * Removes every CharacterStyle that overlaps the selection, across its whole range. With the
     * cursor at 4 inside bold 0..10, all of 0..10 loses bold. The Editable is changed in place,
     * and no restoreText call is made here.
     */
    private String stripStyles(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = editText.getSelectionEnd();
            end = temp;
        }
        Editable s = editText.getText();
        CharacterStyle spans[] = s.getSpans(start, end, CharacterStyle.class);
        for (CharacterStyle sp : spans) {
            s.removeSpan(sp);
        }
        return Html.toHtml(s);
    }

    // Creates the fragment for the given patient note and its HTML text
    public static OtherNotesFragment2 newInstance(Patient patientNote, String notesHtml) {
        OtherNotesFragment2 f = new OtherNotesFragment2();
        Bundle args = new Bundle();
        // The note and HTML are set directly on the instance fields, and the arguments bundle
        // keeps the patient's id, so a fragment the system recreates reads the note again.
        f.notesHtml = notesHtml;
        f.patientNote = patientNote;
        // The patient must be non-null, since its id is read here, and that id is how setupViews
        // reloads the note after the system recreates the fragment.
        args.putString("patientId", patientNote.getPatient_id());
        f.setArguments(args);
        return f;
    }

    /**
     * Returns true only when the clinic found by the stored clinic id has subscription type "2",
     * compared ignoring case. Any exception, such as a null clinic or type, yields false. It
     * relies on database and userInfo, so it is only called after setupViews.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (database.getClinicsById(userInfo.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupViews(v);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // DISCONNECT DATABASE
        if (database != null) {
            // Setting the helper to null after closing makes the null check in setupViews build a
            // fresh helper if the views are set up again.
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps one registration per resumed period,
        // so a template is inserted once and never while the editor is not visible.
        CommonUtils.registerReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }
}
