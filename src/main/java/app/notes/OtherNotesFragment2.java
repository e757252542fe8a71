/*
 * Edits a patient's "other" note as rich text. newInstance stores the patient and note, and puts
 * the patient id in the arguments bundle, which onCreate keeps for bindViews. bindViews fills the
 * editor from the patient's stored HTML and wires the toolbar. Each toolbar action changes the
 * spans in notesInput and stores the resulting HTML in notesHtml. Save writes the HTML back to the
 * patient, broadcasts UpdatePersonalOtherNote and pops the back stack. Template text arrives
 * through a local broadcast, and the receiver for it is registered only between onResume and
 * onPause.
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
import app.common.CommonUtils;
import app.database.DatabaseHelper;
import app.model2.Patient;
import app.font.FontManager;
import app.fragments.TemplatesFragment;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;

public class OtherNotesFragment2 extends Fragment {

    /**
     * Holds the latest HTML form of the note. newInstance sets it, and it is overwritten by each
     * toolbar action and on save. The editor is filled from the patient's stored note, never from
     * this field.
     */
    public String notesHtml="";
    /**
     * Captured in onCreate so that bindViews, which runs later from onViewCreated, can read
     * patientId.
     */
    public Bundle arguments;
    public FontManager fonts;
    /**
     * Created only when null in bindViews and closed in onDestroy, so a recreated view reuses the
     * same helper. Setting it to null after closing keeps it from being closed twice.
     */
    public DatabaseHelper db;
    public Patient patient=null;
    public EditText notesInput;
    public AppPreferences userProfile = null;
    // Appends the template text sent by the templates screen to the note
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The template goes after the current text, on a new line when there is any, and the
            // text keeps its bold, italic and underline spans.
            SpannableStringBuilder builder = new SpannableStringBuilder(notesInput.getText());
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            notesInput.setText(builder);
        }
    };
    /**
     * The system calls this no-argument constructor when it recreates the fragment; the state then
     * comes only from the arguments bundle.
     */
    public OtherNotesFragment2() {

    }

    public static OtherNotesFragment2 newInstance(Patient p, String notes) {
        OtherNotesFragment2 fragment = new OtherNotesFragment2();
        Bundle args = new Bundle();
        // The note and patient are held in fields; the arguments bundle keeps the patient's id, so
        // a fragment recreated by the system reads the patient again and starts with an empty
        // notesHtml.
        fragment.notesHtml=notes;
        fragment.patient=p;
        args.putString("patientId", p.getPatient_id());
        fragment.setArguments(args);
        return fragment;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onDestroy() {
        if(db!=null){
            db.close();
            db=null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Template text is appended only while the fragment is between onResume and onPause;
        // broadcasts sent at other times are not received here.
        CommonUtils.registerReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), updateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    /**
     * Toggles bold on the current selection and returns the note as HTML. Every overlapping bold
     * span is removed; otherwise bold is applied from start to end.
     */
    private String toggleBold(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        String text="";
        boolean isBold = false;
        // The selection start can exceed the end when the user drags backwards. For example, an
        // anchor at 10 and a cursor at 4 become start 4 and end 10.
        if(start > end){
            end = editText.getSelectionStart();
            start = editText.getSelectionEnd();
        }
        StyleSpan styleSpan = null;
        Editable text2 = editText.getText();
        // getSpans returns every style span overlapping the range. Each bold one is removed, and
        // its parts outside a selection stay bold; with only a cursor placed, the whole span goes.
        StyleSpan[] are = text2.getSpans(start, end, StyleSpan.class);
        for(StyleSpan as : are){
            if(Typeface.BOLD == as.getStyle()){
                isBold = true;
                styleSpan = as;
                int spanStart = text2.getSpanStart(styleSpan);
                int spanEnd = text2.getSpanEnd(styleSpan);
                text2.removeSpan(styleSpan);
                // Example: a bold span covers 2..12 and the selection is 5..8. The span is
                // removed, then bold is re-added at 2..5 and 8..12, leaving 5..8 plain.
                if (start < end && spanStart < start) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, text2, spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, text2, end, spanEnd, 0);
                }
            }
        }
        // When no overlapping bold span was found, bold covers start..end. With a bare cursor,
        // start equals end, so the new span is empty.
        if(!isBold) {
            CommonUtils.setStyleSpan(Typeface.BOLD, text2, start, end, 0);
        }

        // The same HTML is passed to CommonUtils.setHtmlAndSelection together with the ordered
        // range, and is returned for the caller to store in notesHtml.
        text= Html.toHtml(text2);
        CommonUtils.setHtmlAndSelection(text, editText, start, end);
        return text;
    }

    /**
     * Like toggleBold but for italic, and only the first italic span found is removed, whole; the
     * flag keeps the name isBold while tracking italic.
     */
    private String toggleItalic(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        String text="";
        boolean isBold = false;
        if(start > end){
            end = editText.getSelectionStart();
            start = editText.getSelectionEnd();
        }
        StyleSpan styleSpan = null;
        Editable text2 = editText.getText();
        // getSpans returns style spans of every style, and the loop stops at the first italic one.
        // If two italic spans overlap the range, one click removes only one of them.
        StyleSpan[] are = text2.getSpans(start, end, StyleSpan.class);
        for(StyleSpan as : are){
            if(Typeface.ITALIC == as.getStyle()){
                isBold = true;
                styleSpan = as;
                break;
            }
        }
        if(isBold){
            text2.removeSpan(styleSpan);
        }
        else {
            CommonUtils.setStyleSpan(Typeface.ITALIC, text2, start, end, 0);
        }
        text= Html.toHtml(text2);
        CommonUtils.setHtmlAndSelection(text, editText, start, end);
        return text;
    }

    private String toggleUnderline(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        String text="";
        boolean isUnderline = false;
        if(start > end){
            end = editText.getSelectionStart();
            start = editText.getSelectionEnd();
        }
        UnderlineSpan styleSpan = null;
        Editable text2 = editText.getText();
        UnderlineSpan[] are = text2.getSpans(start, end, UnderlineSpan.class);
        // Only the first overlapping UnderlineSpan is removed, and it is removed whole, including
        // any part outside the selection.
        if(0<are.length){
            styleSpan = are[0];
            isUnderline = true;
        }

        if(isUnderline){
            text2.removeSpan(styleSpan);
        }
        else {
            // The flag passed is SPAN_EXCLUSIVE_EXCLUSIVE, under which Android leaves text typed
            // at either edge of the range outside the span.
            CommonUtils.setSpan(text2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        text = Html.toHtml(text2);
        CommonUtils.setHtmlAndSelection(text, editText, start, end);
        return text;
    }

    /**
     * Wired to the imgColor button. It removes whole every CharacterStyle span that overlaps the
     * ordered selection, including bold, italic and underline, even the parts outside the
     * selection. Unlike the toggles, it does not call setHtmlAndSelection; it only returns the
     * HTML.
     */
    private String clearStylesAsHtml(EditText txtNote) {
        String text="";
        int selectionStart=txtNote.getSelectionStart();
        int selectionEnd=txtNote.getSelectionEnd();
        if(selectionStart>selectionEnd){
            selectionStart=txtNote.getSelectionEnd();
            selectionEnd=txtNote.getSelectionStart();
        }
        Editable text2 = txtNote.getText();
        // Object.class fetches every span in the range. The instanceof check leaves spans that are
        // not CharacterStyle, such as paragraph styles, in place.
        for (Object span : text2.getSpans(selectionStart, selectionEnd, Object.class)) {
            if(span instanceof CharacterStyle)
                text2.removeSpan(span);
        }
        text=Html.toHtml(text2);
        return text;
    }

    private void bindViews(View rootView) {
        userProfile = new AppPreferences();
        if (db == null) {
            db = new DatabaseHelper();
        }
        // A fragment the system recreated has no patient yet; it is read again by its id.
        if(patient==null) {
            patient=db.getPatient(arguments.getString("patientId"));
        }
        fonts=new FontManager(getActivity());
        ScrollView scroll_view=(ScrollView)rootView.findViewById(R.id.main_layout);
        TextView lblTitle=(TextView)rootView.findViewById(R.id.txt_title_night);
        notesInput = (EditText) rootView.findViewById(R.id.edt_othernotes);
        ImageView imgBold=(ImageView)rootView.findViewById(R.id.imgBold);
        ImageView imgItalic=(ImageView)rootView.findViewById(R.id.imgItalic);
        ImageView imgUnderline=(ImageView)rootView.findViewById(R.id.imgUnderline);
        ImageView imgColor=(ImageView)rootView.findViewById(R.id.imgTx);
        ImageView imgTemplate=(ImageView)rootView.findViewById(R.id.icn_template);
        ImageView imgClose=(ImageView)rootView.findViewById(R.id.img_delete_note);
        Button btnCancel=(Button)rootView.findViewById(R.id.btn_cancel);
        Button btnSave=(Button)rootView.findViewById(R.id.btn_save);
        // The alpha range is 0 to 255, so 150 leaves the background about 59% opaque.
        scroll_view.getBackground().setAlpha(150);
        lblTitle.setTypeface(fonts.getFont_bold());
        notesInput.setTypeface(fonts.getFont_Regular());
        btnCancel.setTypeface(fonts.getFont_bold());
        btnSave.setTypeface(fonts.getFont_bold());
        // The note is stored as HTML and parsed back into spans. If the patient could not be found
        // or has no note, the editor starts empty.
        if(patient!=null) {
            if (patient.getOther_note() != null) {
                notesInput.setText(Html.fromHtml(patient.getOther_note()));
            }
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(patient!=null){
                    // The HTML is taken from the current editor contents, so typed edits are saved
                    // along with toolbar changes, whatever notesHtml held before.
                    notesHtml=Html.toHtml(notesInput.getText());
                    // The note, the sync flag and the UTC modified date are all set inside the
                    // transaction opened on db.database.
                    db.database.beginTransaction();
                    patient.setOther_note(notesHtml);
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    db.database.commitTransaction();
                }

                // The broadcast and the pop happen even when patient is null, so the listener is
                // told to refresh either way.
                CommonUtils.sendBroadcast("UpdatePersonalOtherNote", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel pops without writing, so editor changes and notesHtml are discarded with
                // the fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the editor text; the stored note is unchanged until Save is pressed.
                notesInput.setText("");
            }
        });
        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleBold(notesInput);
            }
        });
        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleItalic(notesInput);
            }
        });
        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleUnderline(notesInput);
            }
        });
        imgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = clearStylesAsHtml(notesInput);
            }
        });
        imgTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the settings flag equals "visible", that check alone decides: a Subcribe
                // prompt is shown, and only a view tagged "positive" opens another screen through
                // loadFragmentInContainer.
                if (MainActivity.settings.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "Subcribe",  getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive"))
                                    {
                                        ((MainActivity)getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                }
                else {

                    // Templates open when either the user's subscription flag is 1 or the clinic
                    // counts as subscribed; otherwise an UPGRADE prompt is shown.
                    if (userProfile.getIsSubscribedUser() != 1 && IsSubCribedClinic2() != true ) {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive"))
                                        {


                                            ((MainActivity)getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    } else {

                        MainActivity activity = ((MainActivity) getActivity());
                        ((MainActivity) getActivity()).currentFragmentId = 6;
                        // TemplatesFragment is added over this fragment rather than replacing it.
                        // The back stack entry carries this class's name, so going back returns to
                        // the same editor with its text.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment2.class.getName())
                                .commit();
                    }


                }
            }
        });

    }
    // A clinic with subscription type "2" counts as subscribed
    public Boolean IsSubCribedClinic2() {
        // Any exception thrown while looking up the clinic or reading its subscription type is
        // caught and yields false, so a failed lookup counts as not subscribed.
        boolean IsSubScribe = false;
        try {
            // The type is compared as a string, ignoring case, against "2".
            if (db.getClinicsById(userProfile.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;
            else
                return false;

        } catch (Exception s) {
            IsSubScribe =false;
        }
        return IsSubScribe;
    }

}
