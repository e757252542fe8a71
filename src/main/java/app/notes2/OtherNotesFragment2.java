/*
 * Lets the user edit a patient's free-text other note as styled text and save it back to the
 * patient record as HTML. setupViews loads the stored HTML into the EditText through
 * Html.fromHtml. The bold, italic and underline buttons each toggle spans over the selection, turn
 * the whole text into HTML and render it again. Save writes that HTML to the patient inside a
 * Realm transaction, broadcasts UpdatePersonalOtherNote and pops the back stack. When the
 * subscription checks pass, the template button adds a TemplatesFragment on top, and
 * templateReceiver, registered only between onResume and onPause, appends text broadcast back to
 * it.
 */
package app.notes2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources5.MainActivity;
import app.appointment3.TemplatesFragment;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Patient;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;
import app.util2.DialogHelper;

public class OtherNotesFragment2 extends Fragment {
    /**
     * Cached from getArguments in onCreate, which runs before onViewCreated, so setupViews can
     * read the patientId key from it.
     */
    public Bundle arguments;
    public EditText otherNotesEdit;
    public FontSet fontManager;
    /**
     * Created in setupViews only when absent and closed and cleared in onDestroy; save uses its
     * realm for the write transaction.
     */
    public DatabaseHelper database;
    // Appends the chosen template text to the note
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder builder = new SpannableStringBuilder(otherNotesEdit.getText());
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(String.valueOf(intent.getStringExtra("UseThisText")));
            otherNotesEdit.setText(builder);

        }
    };
    /**
     * Set by each formatting button and again on save, where it is rebuilt from the edit text, so
     * text typed after the last formatting click is still saved.
     */
    public String noteHtml = "";
    public Patient patientRecord = null;
    public AppPreferences userSession = null;

    /**
     * Removes each CharacterStyle span that getSpans reports for the selection, whole, including
     * its parts outside the selection, then returns the full text as HTML. StyleSpan and
     * UnderlineSpan are both CharacterStyle, so bold, italic and underline all go. Unlike the
     * toggles, it edits the Editable in place and neither renders the text again nor resets the
     * selection.
     */
    private final String clearStylesToHtml(EditText etNote) {
        int start = etNote.getSelectionStart();
        int end = etNote.getSelectionEnd();
        // A selection dragged backwards reports start after end, for example start 8 and end 2;
        // the swap makes the range 2..8, so getSpans and setSpan get an ordered range.
        if (start > end) {
            start = etNote.getSelectionEnd();
            end = etNote.getSelectionStart();
        }

        Editable text = etNote.getText();
        // Querying Object.class returns every span type, so the instanceof test below leaves
        // paragraph and other non-character spans in place.
        Object[] spans = text.getSpans(start, end, Object.class);

        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                text.removeSpan(span);
            }
        }

        return Html.toHtml(text);
    }

    /**
     * Toggles bold on the selection and returns the full note as HTML. Every bold span overlapping
     * the selection is removed, and its parts outside a selection stay bold; with only a cursor
     * placed, the whole span goes.
     */
    private final String toggleBold(EditText et) {
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        if (start > end) {
            start = et.getSelectionEnd();
            end = et.getSelectionStart();
        }

        Editable spannable = et.getText();
        // Only spans whose style is exactly Typeface.BOLD count, so a span with the BOLD_ITALIC
        // style is neither toggled off nor trimmed.
        StyleSpan[] spnBold = spannable.getSpans(start, end, StyleSpan.class);
        boolean isBold = false;

        for (StyleSpan it : spnBold) {
            if (Typeface.BOLD == it.getStyle()) {
                isBold = true;
                int spanStart = spannable.getSpanStart(it);
                int spanEnd = spannable.getSpanEnd(it);
                spannable.removeSpan(it);
                // For example, bold over 0..10 with the selection 3..6 is removed and added again
                // as 0..3 and 6..10, which leaves 3..6 plain.
                if (start < end && spanStart < start) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, 0);
                }
            }
        }

        // When no bold span was found in the selection, bold is applied to exactly start..end.
        if (!isBold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        }

        // Setting the text from its own HTML makes the shown spans the ones Html.fromHtml
        // rebuilds, so the display matches what is stored; setText replaces the text, so the
        // selection is then set again from the saved start and end.
        String html = Html.toHtml(spannable);
        // Re-render the text from HTML and restore the selection
        et.setText(Html.fromHtml(html));
        et.setSelection(start, end);
        return html;
    }

    /**
     * Like toggleBold, but for italic spans (Typeface.ITALIC), and only the first
     * one found is removed, whole.
     */
    private final String toggleItalic(EditText et) {
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        if (start > end) {
            start = et.getSelectionEnd();
            end = et.getSelectionStart();
        }

        Editable spannable = et.getText();
        StyleSpan[] spanBold = spannable.getSpans(start, end, StyleSpan.class);
        boolean isItalic = false;
        StyleSpan foundItalic = null;

        // Unlike toggleBold, the search stops at the first ITALIC span, so with several italic
        // spans in range one click removes one, and parts outside the selection lose italic as
        // well.
        for (StyleSpan it : spanBold) {
            if (Typeface.ITALIC == it.getStyle()) {
                isItalic = true;
                foundItalic = it;
                break;
            }
        }

        if (isItalic) {
            spannable.removeSpan(foundItalic);
        } else {
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 0);
        }

        String html = Html.toHtml(spannable);
        et.setText(Html.fromHtml(html));
        et.setSelection(start, end);
        return html;
    }

    /**
     * Toggles underline the way toggleItalic toggles italic: the first UnderlineSpan that getSpans
     * finds in the selection is removed whole, otherwise a new one covers start..end. The text is
     * then rendered again from HTML, the selection is restored and the HTML is returned.
     */
    private final String toggleUnderline(EditText et) {
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        if (start > end) {
            start = et.getSelectionEnd();
            end = et.getSelectionStart();
        }

        Editable spannable = et.getText();
        UnderlineSpan foundUnderline = null;
        UnderlineSpan[] spans = spannable.getSpans(start, end, UnderlineSpan.class);
        boolean isUnderlined = false;
        if (spans.length > 0) {
            foundUnderline = spans[0];
            isUnderlined = true;
        }

        if (isUnderlined) {
            spannable.removeSpan(foundUnderline);
        } else {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge does not extend the
            // underline.
            spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String html = Html.toHtml(spannable);
        et.setText(Html.fromHtml(html));
        et.setSelection(start, end);
        return html;
    }

    /**
     * Reads patientRecord, set by newInstance or, in a fragment the system recreated, read again
     * by the patient's id kept in the arguments.
     */
    private final void setupViews(View view) {
        // A new preferences object is made on each setup; the template button reads the
        // subscription flag and the clinic id from it.
        this.userSession = new AppPreferences();
        if (this.database == null) {
            this.database = new DatabaseHelper();
        }
        if (this.patientRecord == null) {
            this.patientRecord = this.database.getPatient(this.arguments.getString("patientId"));
        }
        this.fontManager = new FontSet(this.getActivity());
        ScrollView layNoteDlg = (ScrollView)view.findViewById(R.id.main_layout);
        TextView txtTitle = (TextView)view.findViewById(R.id.txt_title_night);
        this.otherNotesEdit = (EditText)view.findViewById(R.id.edt_othernotes);
        ImageView btnBold = (ImageView)view.findViewById(R.id.imgBold);
        ImageView btnItalic = (ImageView)view.findViewById(R.id.imgItalic);
        ImageView btnUnderLine = (ImageView)view.findViewById(R.id.imgUnderline);
        ImageView btnTX = (ImageView)view.findViewById(R.id.imgTx);
        ImageView btnTemplate = (ImageView)view.findViewById(R.id.icn_template);
        ImageView btnRemoveAll = (ImageView)view.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
        Button btnSave = (Button)view.findViewById(R.id.btn_save);
        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59 percent opaque.
        layNoteDlg.getBackground().setAlpha(150);
        txtTitle.setTypeface(this.fontManager.getFont_bold());
        this.otherNotesEdit.setTypeface(this.fontManager.getFont_Regular());
        btnCancel.setTypeface(this.fontManager.getFont_bold());
        btnSave.setTypeface(this.fontManager.getFont_bold());
        Patient patient = this.patientRecord;
        // Stored notes are HTML, and fromHtml turns the tags back into spans that the formatting
        // buttons can find; a null note leaves the editor empty.
        if (patient != null && patient.getOther_note() != null) {
            this.otherNotesEdit.setText(Html.fromHtml(this.patientRecord.getOther_note()));
        }

        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a patient nothing is written, but the broadcast and the back navigation
                // below still run.
                if (OtherNotesFragment2.this.patientRecord != null) {
                    OtherNotesFragment2.this.noteHtml = Html.toHtml(OtherNotesFragment2.this.otherNotesEdit.getText());
                    // The note, the sync flag and the UTC modified date change inside one
                    // transaction of the helper's realm, so they are committed together.
                    OtherNotesFragment2.this.database.realm.beginTransaction();
                    OtherNotesFragment2.this.patientRecord.setOther_note(OtherNotesFragment2.this.noteHtml);
                    OtherNotesFragment2.this.patientRecord.setSync(Boolean.TRUE);
                    OtherNotesFragment2.this.patientRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    OtherNotesFragment2.this.database.realm.commitTransaction();
                }

                // Listeners for UpdatePersonalOtherNote are told only after the commit, so they
                // read the saved note; then this screen is popped.
                LocalBroadcastManager.getInstance(OtherNotesFragment2.this.getActivity())
                        .sendBroadcast(new Intent("UpdatePersonalOtherNote"));
                OtherNotesFragment2.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing, so edits made in the EditText are not stored.
                OtherNotesFragment2.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        btnRemoveAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the editor; the stored note changes only if save is pressed
                // afterwards.
                OtherNotesFragment2.this.otherNotesEdit.setText("");
            }
        });
        btnBold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each formatting button keeps the HTML its method returns in noteHtml.
                OtherNotesFragment2.this.noteHtml = toggleBold(OtherNotesFragment2.this.otherNotesEdit);
            }
        });
        btnItalic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherNotesFragment2.this.noteHtml = toggleItalic(OtherNotesFragment2.this.otherNotesEdit);
            }
        });
        btnUnderLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherNotesFragment2.this.noteHtml = toggleUnderline(OtherNotesFragment2.this.otherNotesEdit);
            }
        });
        btnTX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherNotesFragment2.this.noteHtml = clearStylesToHtml(OtherNotesFragment2.this.otherNotesEdit);
            }
        });
        // Templates need a subscription; otherwise offer to subscribe or upgrade
        btnTemplate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first check reads a static preference: when it equals "visible", a subscribe
                // dialog is shown instead of templates, before any subscription test.
                if (MainActivity.preferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    DialogHelper.showAlertCustom(OtherNotesFragment2.this.getActivity(), OtherNotesFragment2.this.getResources().getString(R.string.app_name), OtherNotesFragment2.this.getResources().getString(R.string.strsetup), "Subcribe", OtherNotesFragment2.this.getResources().getString(R.string.ALT_CANCEL), true, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog reports the pressed button through the view's tag, so
                            // only the positive button navigates, through
                            // MainActivity.loadFragmentInContainer.
                            if (v.getTag().equals("positive")) {
                                ((MainActivity)OtherNotesFragment2.this.getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                } else if (OtherNotesFragment2.this.userSession.getIsSubscribedUser() != 1 && !OtherNotesFragment2.this.IsSubCribedClinic2()) {
                    // Reached when the user's subscription flag is not 1 and IsSubCribedClinic2 is
                    // false; if either is set, the templates open instead.
                    DialogHelper.showAlertCustom(OtherNotesFragment2.this.getContext(), OtherNotesFragment2.this.getResources().getString(R.string.app_name), OtherNotesFragment2.this.getResources().getString(R.string.strsetup), "UPGRADE", OtherNotesFragment2.this.getResources().getString(R.string.ALT_CANCEL), true, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag().equals("positive")) {
                                ((MainActivity)OtherNotesFragment2.this.getActivity()).loadFragmentInContainer(5, 1, false);
                            }

                        }
                    });
                } else {
                    MainActivity activity = (MainActivity)OtherNotesFragment2.this.getActivity();
                    MainActivity mainActivity = (MainActivity)OtherNotesFragment2.this.getActivity();
                    MainActivity.currentSection = 6;
                    // Adding rather than replacing keeps this fragment resumed, so
                    // templateReceiver stays registered while the template list is on top; the
                    // back stack entry lets the back button return to the note.
                    OtherNotesFragment2.this.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.TEMPLATES_FRAGMENT_TAG).addToBackStack(OtherNotesFragment2.class.getName()).commit();
                }

            }
        });
    }

    /**
     * Returns TRUE only when the session clinic's subscription_type equals "2", ignoring case. Any
     * exception, such as the one from a lookup that returns null or from a null type, yields
     * FALSE, which keeps the template gate closed.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            return this.database.getClinicsById(this.userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? Boolean.TRUE : Boolean.FALSE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes, container, false);
    }

    @Override
    public void onDestroy() {
        // The helper is read into a local, closed and then cleared, so it is closed only once.
        DatabaseHelper database = this.database;
        if (database != null) {
            database.close();
            this.database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so templates are applied only while this
        // fragment is resumed.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action name has to match the one broadcast together with the UseThisText extra that
        // the receiver reads.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.templateReceiver, new IntentFilter("UpdateTemplatePersolnalOtherText"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist only after onCreateView has inflated the layout, so they are wired here.
        this.setupViews(view);
    }

    /**
     * These static methods call the private toggles and the style clearing on the given fragment
     * and return its HTML; the edit text passed in need not be the fragment's own field.
     */
    public static String applyBold(OtherNotesFragment2 fragment, EditText editText) {
        return fragment.toggleBold(editText);
    }

    public static String applyItalic(OtherNotesFragment2 fragment, EditText editText) {
        return fragment.toggleItalic(editText);
    }

    public static String applyUnderline(OtherNotesFragment2 fragment, EditText editText) {
        return fragment.toggleUnderline(editText);
    }

    public static String clearFormatting(OtherNotesFragment2 fragment, EditText editText) {
        return fragment.clearStylesToHtml(editText);
    }

    /**
     * State is passed through fields; the arguments bundle keeps only the patient's id. After the
     * system recreates the fragment, patientRecord is read again by it and noteHtml is back to
     * its default.
     */
    public static OtherNotesFragment2 newInstance(Patient patient, String htmlNote) {
        OtherNotesFragment2 fragment = new OtherNotesFragment2();
        Bundle args = new Bundle();
        fragment.noteHtml = htmlNote;
        fragment.patientRecord = patient;
        // The patient must not be null, because its id is read here so the record can be loaded
        // again after the system recreates the fragment.
        args.putString("patientId", patient.getPatient_id());
        fragment.setArguments(args);
        return fragment;
    }
}
