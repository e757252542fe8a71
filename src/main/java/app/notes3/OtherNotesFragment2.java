/*
 * Lets the user edit one patient's free-text other note with bold, italic and underline styling,
 * stored as HTML on the patient record. newInstance hands over the patient, and onViewCreated runs
 * bindViews, which parses the stored HTML into the EditText and wires every button. The style
 * buttons go through static wrappers to private methods that change spans on the EditText's own
 * Editable and return the whole text as HTML. A local broadcast receiver, registered between
 * onResume and onPause, appends template HTML that arrives by broadcast. Save turns the text into
 * HTML, writes it to the patient inside a Realm transaction, broadcasts an update and pops the
 * back stack.
 */
package app.notes3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.clinic.profile.TemplatesFragment;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import common.helpers.CommonUtils;

public class OtherNotesFragment2 extends Fragment {

    /**
     * The one text box that every handler reads and writes: the template receiver, the style
     * buttons, delete and save.
     */
    public EditText notesEditText;
    /**
     * Holds the HTML last returned by a style button or built by save; save builds it again from
     * the text instead of reading it.
     */
    public String notesHtml = "";
    /**
     * The patient whose note is edited, set by newInstance or loaded by id in bindViews; while it
     * is null, save writes nothing to the database.
     */
    public Patient patientNote = null;
    public FontManager fontHelper;


    /**
     * Copied in onCreate, which runs before onViewCreated, so bindViews can read the patient id
     * from it.
     */
    public Bundle arguments;
    /**
     * Opened in bindViews only when null, so a view rebuilt from the back stack reuses the same
     * database until onDestroy closes it.
     */
    public PatientDatabase dbAdapter;


    /**
     * Created in bindViews; read by the subscription check and the template button.
     */
    public AppPreferences session = null;
    /**
     * Registered under the action UpdateTemplatePersolnalOtherText; the HTML to append must come
     * in the extra UseThisText.
     */
    private BroadcastReceiver textReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder builder = new SpannableStringBuilder(notesEditText.getText());
            if (builder.length() > 0) {
                builder.append("\n");
            }
            // Html.fromHtml turns the template into spans, so its styling arrives with it rather
            // than as raw tags.
            builder.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            notesEditText.setText(builder);
        }
    };

    /**
     * The patient must not be null, since its id is read at once for the arguments.
     */
    public static OtherNotesFragment2  newInstance(Patient patient, String notesStr) {

        OtherNotesFragment2 notesFragment = new OtherNotesFragment2();
        Bundle args = new Bundle();

        // These values live in fields; the args Bundle keeps only the patient's id, so a
        // recreated fragment comes back with notesHtml empty and reads patientNote again.
        notesFragment.notesHtml = notesStr;
        notesFragment.patientNote = patient;
        args.putString("patientId", patient.getPatient_id());

        notesFragment.setArguments(args);
        return notesFragment;
    }

    /**
     * True only when the session's clinic has subscription type "2", compared ignoring case; a
     * null clinic or type, or any other exception, gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (dbAdapter.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes, container, false);
    }

    @Override
    public void onDestroy() {
        // Closing here rather than when the view goes keeps the database open while the fragment
        // waits on the back stack; nulling it lets bindViews open a new one.
        if (dbAdapter != null) {
            dbAdapter.close();
            dbAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver listens only while the
        // fragment is resumed and is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(textReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), textReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void bindViews(View view) {
        session = new AppPreferences();
        if (dbAdapter == null) {
            dbAdapter = new PatientDatabase();
        }
        // A fragment the system recreated has no note yet; it is read again by its patient's id.
        if (patientNote == null) {
            patientNote = dbAdapter.getPatient(arguments.getString("patientId"));
        }
        // Built per view, since it needs the activity, which exists by the time onViewCreated
        // runs.
        fontHelper = new FontManager(getActivity());

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.main_layout);
        TextView txtTitl = (TextView) view.findViewById(R.id.txt_title_night);
        notesEditText = (EditText) view.findViewById(R.id.edt_othernotes);
        ImageView imgbold = (ImageView) view.findViewById(R.id.imgBold);
        ImageView imgitalic = (ImageView) view.findViewById(R.id.imgItalic);
        ImageView imgunderline = (ImageView) view.findViewById(R.id.imgUnderline);
        ImageView imgtextcolor = (ImageView) view.findViewById(R.id.imgTx);
        ImageView imggallery = (ImageView) view.findViewById(R.id.icn_template);
        ImageView imgdelnot = (ImageView) view.findViewById(R.id.img_delete_note);
        Button btncancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnsave = (Button) view.findViewById(R.id.btn_save);
        // Alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        scrollView.getBackground().setAlpha(150);

        //set Fonts
        txtTitl.setTypeface(fontHelper.getFont_bold());
        notesEditText.setTypeface(fontHelper.getFont_Regular());
        btncancel.setTypeface(fontHelper.getFont_bold());
        btnsave.setTypeface(fontHelper.getFont_bold());
        // A missing patient or a null note leaves the box empty.
        if (patientNote != null && patientNote.getOther_note() != null) {
            notesEditText.setText(Html.fromHtml(patientNote.getOther_note()));
        }

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (patientNote != null) {
                    // Built from the text at save time, so template text and styles added after
                    // the last style click are included.
                    notesHtml = Html.toHtml(notesEditText.getText());

                    // The three writes to the patient share one Realm write transaction, as Realm
                    // requires for changes to stored objects.
                    dbAdapter.realm.beginTransaction();
                    patientNote.setOther_note(notesHtml);
                    patientNote.setSync(true);
                    patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    dbAdapter.realm.commitTransaction();
                }
                // Sent and followed by the pop even when there was no patient to write.
                CommonUtils.sendLocalBroadcast("UpdatePersonalOtherNote", LocalBroadcastManager.getInstance(getActivity()));

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves without writing anything, so edits in the box are dropped.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });
        imgdelnot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only empties the box; the stored note changes only if Save is pressed
                // afterwards.
                notesEditText.setText("");
            }
        });

        imgbold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each style button keeps the returned HTML of the whole text, not only the
                // selection.
                notesHtml = boldSelection(OtherNotesFragment2.this, notesEditText);
            }
        });

        imgitalic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notesHtml = italicSelection(OtherNotesFragment2.this, notesEditText);
            }
        });

        imgunderline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                notesHtml = underlineSelection(OtherNotesFragment2.this, notesEditText);
            }
        });
        imgtextcolor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button strips character styles from the selection instead of adding any.
                notesHtml = clearSelectionStyles(OtherNotesFragment2.this, notesEditText);
            }
        });

        imggallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the config value is exactly "visible", the subscribe prompt appears
                // regardless of the user's subscription.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the button tagged positive navigates; other taps do
                                    // nothing here.
                                    if (CommonUtils.isTagged(view, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                } else {
                    // Either a user flag of 1 or a clinic with subscription type 2 opens the
                    // templates.
                    if (session.getIsSubscribedUser() == 1 || IsSubCribedClinic2() == true) {
                        MainActivity mainActivity;
                        mainActivity = (MainActivity) getActivity();

                        mainActivity = (MainActivity) getActivity();
                        MainActivity.currentFragmentType = 6;
                        // add rather than replace leaves this fragment under the templates list,
                        // and the back-stack entry carries this class name, so Back returns here.
                        getActivity().getSupportFragmentManager().beginTransaction().
                                add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(OtherNotesFragment2.class.getName()).commit();
                    } else {
                        // Neither the user nor the clinic is subscribed, so an upgrade prompt
                        // shows instead.
                        AlertDialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup), "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (CommonUtils.isTagged(view, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    }

                }
            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs here because it needs the inflated view from onCreateView.
        bindViews(view);
    }


    /**
     * These four static wrappers only forward to the private methods of the given fragment and
     * return their HTML.
     */
    public static String boldSelection(OtherNotesFragment2 dialog, EditText textPane) {
        return dialog.toggleBold(textPane);
    }

    public static String italicSelection(OtherNotesFragment2 dialog, EditText textPane) {
        return dialog.toggleItalic(textPane);
    }

    public static String underlineSelection(OtherNotesFragment2 dialog, EditText textPane) {
        return dialog.toggleUnderline(textPane);
    }

    public static String clearSelectionStyles(OtherNotesFragment2 dialog, EditText textPane) {

        return dialog.clearSpansToHtml(textPane);
    }

    /**
     * Toggles bold on the selection and returns the whole text as HTML. Example: bold over 2..5
     * and a selection of 4..8 leaves bold on 2..4 only; because a bold span was found, 5..8 is not
     * bolded.
     */
    private String toggleBold(EditText textPane) {
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();
        // A selection dragged backwards reports its start after its end, for example 8 and 3;
        // swapping gives 3..8 for every span call below.
        if (selectionStart > selectionEnd) {
            int temp = selectionStart;
            selectionStart = selectionEnd;
            selectionEnd = temp;
        }

        Editable ssb = textPane.getText();
        boolean exists = false;
        StyleSpan toRemove = null;

        // Every bold span touching the selection is removed, and any part of it outside a
        // selection is bolded again; with only a cursor placed, the whole span goes.
        for (StyleSpan characterStyle : ssb.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (Typeface.BOLD == characterStyle.getStyle()) {
                exists = true;
                toRemove = characterStyle;
                int spanStart = ssb.getSpanStart(toRemove);
                int spanEnd = ssb.getSpanEnd(toRemove);
                ssb.removeSpan(toRemove);
                // The part of the span before the selection keeps its bold: span 0..10 with
                // selection 3..6 gives a new bold span over 0..3.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), spanStart, selectionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Likewise the part after it: the same example gets a new bold span over 6..10, so
                // only 3..6 loses bold.
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        if (!exists) {

            // Reached only when no bold span touched the selection; with a cursor alone, start
            // equals end and the range passed is empty.
            CommonUtils.applyStyleSpan(Typeface.BOLD, ssb, selectionStart, selectionEnd, 0);
        }
        // The same HTML is passed to CommonUtils.restoreHtmlText with the sorted bounds and
        // returned to the caller.
        String html = Html.toHtml(ssb);
        CommonUtils.restoreHtmlText(html, textPane, selectionStart, selectionEnd);
        return html;
    }

    /**
     * Like toggleBold, but for ITALIC StyleSpans, and only the first one found is removed, whole.
     */
    private String toggleItalic(EditText textPane) {
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionStart;
            selectionStart = selectionEnd;
            selectionEnd = temp;
        }

        Editable ssb = textPane.getText();
        boolean exists = false;
        StyleSpan toRemove = null;

        for (StyleSpan characterStyle : ssb.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            // A span whose style is bold and italic together matches neither this check nor the
            // bold one.
            if (Typeface.ITALIC == characterStyle.getStyle()) {
                exists = true;
                toRemove = characterStyle;
                break;
            }
        }

        if (exists) {
            // Removed whole: with italic over 0..10 and a selection of 3..6, the text at 0..3 and
            // 6..10 also loses italic.
            ssb.removeSpan(toRemove);
        } else {

            CommonUtils.applyStyleSpan(Typeface.ITALIC, ssb, selectionStart, selectionEnd, 0);
        }
        String html = Html.toHtml(ssb);
        CommonUtils.restoreHtmlText(html, textPane, selectionStart, selectionEnd);
        return html;
    }

    /**
     * Toggles underline on the selection and returns the whole text as HTML.
     */
    private String toggleUnderline(EditText textPane) {
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionStart;
            selectionStart = selectionEnd;
            selectionEnd = temp;
        }

        Editable ssb = textPane.getText();
        boolean exists = false;
        UnderlineSpan toRemove = null;

        // only the first underline span in the selection is considered
        for (UnderlineSpan characterStyle : ssb.getSpans(selectionStart, selectionEnd, UnderlineSpan.class)) {

            // Any UnderlineSpan counts, since it has no style value to check, unlike the
            // StyleSpans above.
            exists = true;
            toRemove = characterStyle;
            break;

        }

        if (exists) {
            // As with italic, the whole span goes, including any part outside the selection.
            ssb.removeSpan(toRemove);
        } else {
            // Only reached when no underline touched the selection; the flag given is
            // SPAN_EXCLUSIVE_EXCLUSIVE, unlike the 0 passed for bold and italic.
            CommonUtils.applySpan(ssb, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String html = Html.toHtml(ssb);
        CommonUtils.restoreHtmlText(html, textPane, selectionStart, selectionEnd);
        return html;
    }

    /**
     * Removes every character style touching the selection and returns the whole text as HTML; the
     * spans are removed from the EditText's own Editable, so the box shows the change without
     * restoreHtmlText.
     */
    private String clearSpansToHtml(EditText textPane) {
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionStart;
            selectionStart = selectionEnd;
            selectionEnd = temp;
        }
        Editable ssb = textPane.getText();

        // Asking for Object returns every kind of span in the range, including ones that do not
        // style characters.
        for (Object cs : ssb.getSpans(selectionStart, selectionEnd, Object.class)) {
            // Only CharacterStyle spans go, which covers StyleSpan and UnderlineSpan; other kinds
            // of span stay on the text.
            if (cs instanceof CharacterStyle) {
                ssb.removeSpan(cs);
            }

        }
        // Any part of a removed span outside the selection loses its style too, as the spans are
        // not split.
        String html = Html.toHtml(ssb);
        return html;
    }
}
