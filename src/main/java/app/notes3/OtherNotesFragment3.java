/*
 * Loads a patient's other note, stored as HTML, into a rich-text editor and writes the edited text
 * back to the patient record. The user can toggle bold, italic and underline on the selection,
 * strip styles from it, or append template text that arrives by local broadcast. bindViews runs
 * from onViewCreated and depends on onCreate having already copied the arguments; it fetches the
 * patient by id only when newInstance did not supply one. The style helpers change the editor's
 * spans in place and return HTML, and save and the template picker both leave through the
 * activity's fragment back stack.
 */
package app.notes3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources6.MainActivity;
import app.clinic.profile.TemplatesFragment;
import app.realm.migration3.PatientDatabase;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;

/**
 * Edits a patient's other note as HTML and saves it to the Patient record through Realm.
 * newInstance hands over the note and text as plain fields, and the arguments Bundle it attaches
 * keeps the patient's id, so a fragment the system recreates reads the note again.
 */
public class OtherNotesFragment3 extends Fragment {

    /**
     * Created in bindViews when nothing set it before, and closed and cleared in onDestroy; its
     * realm field carries the save transaction.
     */
    public PatientDatabase database;
    public EditText notesEditor;
    /**
     * Copied from getArguments in onCreate, which runs before onViewCreated, so bindViews can read
     * the patient id from it.
     */
    public Bundle arguments;
    public FontManager fonts;
    /**
     * Registered in onResume and unregistered in onPause, so it only applies template text while
     * this fragment is resumed.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder sb = new SpannableStringBuilder(notesEditor.getText());
            // Example: editor text "Fever" and template "Rest" give "Fever\nRest"; an empty editor
            // gets just "Rest".
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(String.valueOf(intent.getStringExtra("UseThisText")));
            notesEditor.setText(sb);
        }
    };
    /**
     * Holds the last HTML a toolbar action returned. Save recomputes it from the editor, and the
     * editor is filled from the patient's note, so the value newInstance stores here never reaches
     * the editor.
     */
    public String otherNotes = "";
    /**
     * Handed in by newInstance or fetched by id in bindViews; its setters run inside a Realm write
     * transaction at save.
     */
    public Patient personalNote = null;
    public AppPreferences userSession = null;


    /**
     * Removes every character-level span that overlaps the selection, including the part of that
     * span outside the selection, and returns the HTML of what remains. The spans go straight from
     * the live Editable, so no setText is needed; paragraph spans, which are not CharacterStyle,
     * stay.
     */
    private String toHtmlWithoutStyles(EditText editor) {
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();

        // A selection made backwards reports start after end; swapping puts the range in order for
        // getSpans, e.g. 10 and 4 become 4 and 10.
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        Editable text = editor.getText();
        // With start equal to end (a caret), getSpans still returns spans touching that point, so
        // a caret inside styled text clears that span too.
        Object[] styles = text.getSpans(start, end, Object.class);

        for (Object style : styles) {
            if (style instanceof CharacterStyle)
                text.removeSpan(style);
        }

        return (Html.toHtml(text));
    }

    /**
     * Removes the first underline span found in the selection, whole, or underlines exactly the
     * selection when none is found. The text is then rebuilt from its HTML, the selection is
     * restored, and the HTML is returned to the caller.
     */
    private String toggleUnderline(EditText editor) {
        // Get start and end of selected text
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        Editable editorText = editor.getText();

        UnderlineSpan underline = null;
        // Get the list of styling spans in the selected range.
        UnderlineSpan[] spans = editorText.getSpans(start, end, UnderlineSpan.class);
        boolean isUnderlineSet = false;
        // Only spans[0] is used: with two underline spans over the selection, one click removes
        // one of them and the next click removes the other.
        if (spans.length > 0) {
            underline = spans[0];
            isUnderlineSet = true;
        }

        // Toggle with underline
        if (isUnderlineSet) {
            editorText.removeSpan(underline);
        } else {
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range from picking up the
            // underline.
            editorText.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Convert to HTML string and display it in editor
        String htmlString = Html.toHtml(editorText);
        // Parsing the HTML back leaves only the spans HTML can express, the same ones a saved note
        // reloads with.
        editor.setText(Html.fromHtml(htmlString));
        // setText drops the selection, so the ordered range is put back and a second click acts on
        // the same text.
        editor.setSelection(start, end);

        return htmlString;
    }

    /**
     * Matches only a span whose style is exactly ITALIC, so a BOLD_ITALIC span does not count. The
     * first match is removed whole; with none, italic is set on the selection. The text is then
     * rebuilt from HTML as in toggleUnderline.
     */
    private String toggleItalic(EditText editor) {
        // Get start and end of selected text
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        Editable editorText = editor.getText();
        StyleSpan italic = null;
        // Get the list of styling spans in the selected range.
        StyleSpan[] spans = editorText.getSpans(start, end, StyleSpan.class);
        boolean isItalic = false;
        for (StyleSpan span : spans) {
            if (Typeface.ITALIC == span.getStyle()) {
                italic = span;
                isItalic = true;
                break;
            }
        }

        // Toggle with italic
        if (isItalic) {
            editorText.removeSpan(italic);
        } else {
            editorText.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 0);
        }

        // Convert to HTML string and display it in editor
        String htmlString = Html.toHtml(editorText);
        editor.setText(Html.fromHtml(htmlString));
        editor.setSelection(start, end);

        return htmlString;
    }

    /**
     * Trims bold rather than dropping it: each exactly-BOLD span over the selection is removed,
     * and its parts before and after the selection are put back. Example: bold 0–20 with selection
     * 5–10 leaves bold 0–5 and 10–20 and adds nothing; with no bold in 5–10, bold 5–10 is set.
     */
    private String toggleBold(EditText editor) {
        // Get start and end of selected text
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        Editable editorText = editor.getText();
        // Get the list of styling spans in the selected range.
        StyleSpan[] spans = editorText.getSpans(start, end, StyleSpan.class);
        boolean isBold = false;
        // Only a span whose style is exactly BOLD matches. Every match is removed; its parts
        // outside a selection stay bold.
        for (StyleSpan span : spans) {
            if (Typeface.BOLD == span.getStyle()) {
                isBold = true;
                int spanStart = editorText.getSpanStart(span);
                int spanEnd = editorText.getSpanEnd(span);
                editorText.removeSpan(span);
                // With a caret (start equal to end), neither piece is put back, so the whole bold
                // span around the caret is cleared.
                if (start < end && spanStart < start) {
                    editorText.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    editorText.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, 0);
                }
            }
        }

        // Toggle with bold
        if (!isBold) {
            // Reached only when no bold span matched, so a single click never both removes and
            // adds bold.
            editorText.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        }

        // Convert to HTML string and display it in editor
        String htmlString = Html.toHtml(editorText);
        editor.setText(Html.fromHtml(htmlString));
        editor.setSelection(start, end);

        return htmlString;
    }

    /**
     * Needs the arguments field from onCreate. It sets up preferences, the database and the
     * patient, applies fonts, shows the saved HTML note and wires the save, cancel, clear, style
     * and template controls.
     */
    private void bindViews(View view) {
        userSession = new AppPreferences();
        if (database == null) {
            database = new PatientDatabase();
        }
        // A fragment the system recreated has no note yet; it is read again by its patient's id.
        if (personalNote == null) {
            personalNote = database.getPatient(arguments.getString("patientId"));
        }
        fonts = new FontManager(getActivity());
        ScrollView scrollView = view.findViewById(R.id.main_layout);
        TextView title = view.findViewById(R.id.txt_title_night);
        notesEditor = view.findViewById(R.id.edt_othernotes);
        ImageView imgBold = view.findViewById(R.id.imgBold);
        ImageView imgItalic = view.findViewById(R.id.imgItalic);
        ImageView imgUnderLine = view.findViewById(R.id.imgUnderline);
        ImageView imgStrip = view.findViewById(R.id.imgTx);
        ImageView icn_template = view.findViewById(R.id.icn_template);
        ImageView icn_clear = view.findViewById(R.id.img_delete_note);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_save = view.findViewById(R.id.btn_save);


        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        scrollView.getBackground().setAlpha(150);

        title.setTypeface(fonts.getFont_bold());
        notesEditor.setTypeface(fonts.getFont_Regular());
        btn_cancel.setTypeface(fonts.getFont_bold());
        btn_save.setTypeface(fonts.getFont_bold());

        // A missing patient or a null note leaves the editor empty; otherwise the stored HTML is
        // parsed into spans here.
        if (personalNote != null) {
            if (personalNote.getOther_note() != null) {
                notesEditor.setText(Html.fromHtml(personalNote.getOther_note()));
            }
        }

        // The note, the sync flag and the UTC modified date are written in one Realm transaction,
        // so they change together. The broadcast and the back-stack pop happen even when there is
        // no patient.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (personalNote != null) {
                    otherNotes = Html.toHtml(notesEditor.getText());
                    database.realm.beginTransaction();
                    personalNote.setOther_note(otherNotes);
                    personalNote.setSync(true);
                    personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.commitTransaction();
                }
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Leaves without writing, so any edits, clears included, are dropped because nothing is
        // stored before save.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        // Empties only the editor; the stored note changes only if the user then saves.
        icn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notesEditor.setText("");
            }
        });

        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleBold(notesEditor);
            }
        });

        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleItalic(notesEditor);
            }
        });

        imgUnderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toggleUnderline(notesEditor);
            }
        });

        imgStrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherNotes = toHtmlWithoutStyles(notesEditor);
            }
        });
        // Three outcomes: a subscribe prompt when the app config key is "visible"; otherwise an
        // upgrade prompt for a user who is neither flagged subscribed (1) nor in a clinic of
        // subscription type "2"; otherwise the templates screen.
        icn_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(),
                            getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup),
                            "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View dialogView) {

                                    // The dialog marks its buttons by tag; only the one tagged
                                    // "positive" navigates.
                                    if (dialogView.getTag().equals("positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    if (userSession.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
                        AlertDialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup),
                                "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View dialogView) {

                                        AlertDialogHelper.dismissDialog();
                                        if ("positive".equals(dialogView.getTag())) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });

                    } else {
                        // The templates screen is added over this one rather than replacing it and
                        // goes on the back stack, so a back press removes it and shows this editor
                        // again with its text.
                        MainActivity act = (MainActivity) getActivity();
                        act.selectedTab = 6;
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(OtherNotesFragment2.class.getName()).commit();
                    }
                }
            }
        });
    }

    /**
     * True only when the user's clinic record has subscription type "2", compared ignoring case.
     * Any exception thrown by the lookup or the comparison gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            return database.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? true : false;
        } catch (Exception err) {
            return false;
        }
    }

    /**
     * The patient must not be null, since its id is read first. The id goes into the arguments so
     * a recreated fragment, which loses the plain fields, can fetch the patient again.
     */
    public static OtherNotesFragment3 newInstance(Patient personalNote, String otherNotes) {
        OtherNotesFragment3 orgitems1 = new OtherNotesFragment3();
        Bundle arguments = new Bundle();
        arguments.putString("patientId", personalNote.getPatient_id());
        orgitems1.setArguments(arguments);
        orgitems1.otherNotes = otherNotes;
        orgitems1.personalNote = personalNote;
        return orgitems1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onViewCreated, because bindViews reads the patient id from this
        // field.
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews looks up views in the inflated layout, so it runs here, after onCreateView has
        // returned it.
        bindViews(view);
    }

    /**
     * Same steps as the save button's listener: HTML from the editor, one Realm transaction, the
     * update broadcast, then a back-stack pop.
     */
    public void onSaveClicked(View view) {
        if (personalNote != null) {
            otherNotes = Html.toHtml(notesEditor.getText());
            database.realm.beginTransaction();
            personalNote.setOther_note(otherNotes);
            personalNote.setSync(true);
            personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.commitTransaction();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onCancelClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onClearClicked(View view) {
        notesEditor.setText("");
    }

    /**
     * Like the icon listeners, these handlers keep the latest returned HTML in otherNotes.
     */
    public void onBoldClicked(View view) {
        otherNotes = toggleBold(notesEditor);
    }

    public void onItalicClicked(View view) {
        otherNotes = toggleItalic(notesEditor);
    }

    public void onUnderlineClicked(View view) {
        otherNotes = toggleUnderline(notesEditor);
    }

    public void onStripClicked(View view) {
        otherNotes = toHtmlWithoutStyles(notesEditor);
    }

    /**
     * Applies only the subscription check; unlike the template icon's listener, it has no branch
     * for the app config key.
     */
    public void openTemplateSelector(View view) {
        if (userSession.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
            AlertDialogHelper.showAlertCustom(getContext(),
                    getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup),
                    "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogView) {

                            AlertDialogHelper.dismissDialog();
                            if ("positive".equals(dialogView.getTag())) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });

        } else {
            MainActivity act = (MainActivity) getActivity();
            act.selectedTab = 6;
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(OtherNotesFragment3.class.getName()).commit();

        }
    }

    /**
     * Only a view tagged "positive" opens the container screen.
     */
    public void onUpgradeConfirmed(View view) {
        if (view.getTag().equals("positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers and each pause unregisters, so the pair stays balanced across
        // repeated visits.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(templateReceiver,
                new IntentFilter("UpdateTemplatePersolnalOtherText"));
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before bindViews ran; clearing the field lets a later
        // bindViews on the same instance create a new one.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }
}
