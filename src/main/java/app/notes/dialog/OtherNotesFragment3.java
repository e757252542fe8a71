/*
 * Lets the user edit a patient's "other note" as rich text and stores it as HTML on the Patient
 * record. setupViews binds the inflated views, loads the note (reading it by the "patientId"
 * argument when no note was handed in) and wires save, cancel, clear, bold, italic, underline,
 * clear-formatting and template listeners. Save serializes the editor to HTML, writes it with a
 * sync flag and UTC modified date in one realm transaction, broadcasts "UpdatePersonalOtherNote"
 * and pops the back stack. While resumed, a local receiver appends template text arriving on
 * "UpdateTemplatePersolnalOtherText". Template access needs a subscribed user or a clinic of
 * subscription type "2".
 */
package app.notes.dialog;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.appointment2.TemplatesFragment;
import app.clinic.data.Patient;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.resources4.MainActivity;
import common.utils.ui.text.CommonUtils;

public class OtherNotesFragment3 extends Fragment {

    /**
     * Filled in onCreate from getArguments(); setupViews reads "patientId" from it, which works
     * because onCreate runs before the view is created.
     */
    public Bundle arguments;
    /**
     * Created in setupViews only when still null, and closed and nulled in onDestroy.
     */
    public DatabaseHelper database;
    /**
     * Holds the HTML last returned by a formatting toggle, or the content given to newInstance;
     * saving computes fresh HTML from the editor instead of reading this field.
     */
    public String notesHtml = "";
    public EditText notesInput;

    /**
     * When this stays null, save writes nothing but still broadcasts and closes the screen.
     */
    public Patient note = null;

    public FontLoader fontProvider;

    public PreferenceStore userSession = null;

    /**
     * Registered in onResume and unregistered in onPause, so templates are only received while
     * this fragment is resumed.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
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
     * The framework recreates fragments through a public no-argument constructor, so state must
     * come from the arguments bundle.
     */
    public OtherNotesFragment3() {
    }

    //UI control
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        this.setupViews(contentView);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_other_notes1, container, false);
    }

    /**
     * Change Text Style
     */
    private String toggleBold(EditText editor) {

        int startSelection = editor.getSelectionStart();
        int endSelection = editor.getSelectionEnd();

        // Selection ends are ordered so start is never after end; a selection dragged backwards
        // from 10 to 4 becomes 4..10.
        if( startSelection > endSelection ){
            startSelection = editor.getSelectionEnd();
            endSelection   = editor.getSelectionStart();
        }

        Editable str = editor.getText();

        boolean exists = false;
        // getSpans returns every StyleSpan overlapping the range, including ones reaching outside
        // it; non-bold styles are filtered in the loop.
        StyleSpan[] bolds = str.getSpans(startSelection, endSelection, StyleSpan.class);

        for(StyleSpan bold : bolds) {
            // Every bold span is removed; its parts outside a selection stay bold.
            if(Typeface.BOLD == bold.getStyle()) {
                exists = true;
                int spanStart = str.getSpanStart(bold);
                int spanEnd = str.getSpanEnd(bold);
                str.removeSpan(bold);
                // Example: bold span 2..12 with selection 4..8 is removed, then bold is re-applied
                // on 2..4 and 8..12. With an empty selection both checks fail and the whole
                // touching span loses bold.
                if(startSelection < endSelection && spanStart < startSelection)
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, spanStart, startSelection, 0);
                if(startSelection < endSelection && spanEnd > endSelection)
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, endSelection, spanEnd, 0);
            }
        }

        // Only when no bold span overlapped is bold applied, over exactly the ordered selection.
        if(!exists)
            CommonUtils.applyStyleSpan(Typeface.BOLD, str, startSelection, endSelection, 0);

        // The HTML is handed with the ordered selection to CommonUtils.setHtmlKeepingSelection and
        // also returned for notesHtml.
        String htmlString = Html.toHtml(str);


        CommonUtils.setHtmlKeepingSelection(htmlString, editor, startSelection, endSelection);

        return htmlString;
    }

    private String toggleItalic(EditText editor) {

        int startSelection = editor.getSelectionStart();
        int endSelection = editor.getSelectionEnd();

        if( startSelection > endSelection ){
            startSelection = editor.getSelectionEnd();
            endSelection   = editor.getSelectionStart();
        }

        Editable str = editor.getText();

        boolean exists = false;
        StyleSpan[] italic = str.getSpans(startSelection, endSelection, StyleSpan.class);

        for(StyleSpan ital : italic) {
            // Unlike toggleBold, only the first italic span found is removed, whole, with no
            // re-application outside the selection; other overlapping italic spans remain.
            if(Typeface.ITALIC == ital.getStyle()) {
                exists = true;
                str.removeSpan(ital);
                break;
            }
        }

        if(!exists)
            CommonUtils.applyStyleSpan(Typeface.ITALIC, str, startSelection, endSelection, 0);

        String htmlString = Html.toHtml(str);

        CommonUtils.setHtmlKeepingSelection(htmlString, editor, startSelection, endSelection);

        return htmlString;
    }

    private String toggleUnderline(EditText editor) {

        int startSelection = editor.getSelectionStart();
        int endSelection = editor.getSelectionEnd();

        if( startSelection > endSelection ){
            startSelection = editor.getSelectionEnd();
            endSelection   = editor.getSelectionStart();
        }

        Editable str = editor.getText();

        boolean exists = false;
        UnderlineSpan[] underlines = str.getSpans(startSelection, endSelection, UnderlineSpan.class);

        for(UnderlineSpan underline : underlines) {

            // Any overlapping UnderlineSpan counts; the first one is removed entirely, including
            // its part outside the selection.
            exists = true;
            str.removeSpan(underline);
            break;

        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range from taking the
        // underline.
        if(!exists)

            CommonUtils.applyUnderlineSpan(str, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String htmlString = Html.toHtml(str);
        CommonUtils.setHtmlKeepingSelection(htmlString, editor, startSelection, endSelection);

        return htmlString;
    }

    private String clearFormatting(EditText editor) {

        int startSelection = editor.getSelectionStart();
        int endSelection = editor.getSelectionEnd();

        if( startSelection > endSelection ){
            startSelection = editor.getSelectionEnd();
            endSelection   = editor.getSelectionStart();
        }

        Editable str = editor.getText();

        // Every CharacterStyle span overlapping the selection is removed whole, so formatting also
        // goes from text beyond the selection.
        Object[] spans = str.getSpans(startSelection, endSelection, Object.class);

        for(Object span : spans) {
            if(span instanceof CharacterStyle) {
                str.removeSpan(span);
            }
        }

        // Unlike the toggles, the editor content is changed in place and not reloaded from the
        // HTML.
        return Html.toHtml(str);
    }

    // Navigation
    public void onSaveClicked(View view){

        if (note != null) {
            notesHtml = Html.toHtml(notesInput.getText());


            // The three field updates are committed in one transaction.
            database.realm.beginTransaction();
            note.setOther_note(notesHtml);
            note.setSync(true);
            note.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.commitTransaction();

        }

        // Sent whether or not a note was saved, so listeners refresh either way.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));

        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onCancelClicked(View view){
        getActivity().getSupportFragmentManager().popBackStack();

    }

    public void onClearClicked(View view){
        notesInput.setText("");
    }

    public void onBoldClicked(View view){
        notesHtml = toggleBold(notesInput);
    }

    public void onItalicClicked(View view){
        notesHtml = toggleItalic(notesInput);
    }

    public void onUnderlineClicked(View view){
        notesHtml = toggleUnderline(notesInput);
    }

    public void onClearFormattingClicked(View view){
        notesHtml = clearFormatting(notesInput);
    }

    public void onTemplateClicked(View view) {

        // Access is granted when getIsSubscribedUser returns 1 or IsSubCribedClinic2 returns true.
        if (userSession.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {

            MainActivity activity = (MainActivity) getActivity();
            MainActivity mainActivity = (MainActivity) getActivity();
            // Static field set before the templates screen opens.
            MainActivity.targetPage = 6;

            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            // add, not replace, leaves this fragment in place and resumed under the templates
            // screen, so its receiver can take the chosen template.
            fragmentTransaction.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragTag);

            fragmentTransaction.addToBackStack(OtherNotesFragment3.class.getName()).commit();

        } else {
            // Without access an upgrade dialog is shown; only a button tagged "positive" opens
            // container page 5.
            AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, v1 -> {
                AlertDialogHelper.dismissDialog();

                if ("positive".equals(v1.getTag())) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                }

            });
            return;
        }


    }

    // Subscription Concern
    public void onUpgradeConfirmed(View view) {

        // Any view without the "positive" tag leaves the screen unchanged.
        if (CommonUtils.hasTag(view, "positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
            return;
        }

    }

    private void setupViews(View view){
        userSession = new PreferenceStore();
        if (database == null) {
            database     = new DatabaseHelper();
        }
        // Set up custom Fonts
        fontProvider = new FontLoader(getActivity());

        ScrollView slVw                   = (ScrollView) view.findViewById(R.id.main_layout);
        TextView txtTitle                 = (TextView) view.findViewById(R.id.txt_title_night);
        EditText edtOtherNotev1           = (EditText) view.findViewById(R.id.edt_othernotes);
        ImageView imgBold                 = (ImageView) view.findViewById(R.id.imgBold);
        ImageView imgItalic               = (ImageView) view.findViewById(R.id.imgItalic);
        ImageView imgUnderline            = (ImageView) view.findViewById(R.id.imgUnderline);
        ImageView imgTx                   = (ImageView) view.findViewById(R.id.imgTx);
        ImageView imgTemplate             = (ImageView) view.findViewById(R.id.icn_template);
        ImageView imgDeleteNote           = (ImageView) view.findViewById(R.id.img_delete_note);
        Button btnCancel                  = (Button) view.findViewById((R.id.btn_cancel));
        Button btnSave                    = (Button) view.findViewById(R.id.btn_save);
        // Alpha 150 of 255 makes the scroll view background about 59% opaque.
        slVw.getBackground().setAlpha(150);
        txtTitle.setTypeface(fontProvider.getFont_bold());
        edtOtherNotev1.setTypeface(fontProvider.getFont_Regular());
        btnCancel.setTypeface(fontProvider.getFont_bold());
        btnSave.setTypeface(fontProvider.getFont_bold());
        // Assigned before the note is loaded and the listeners are wired, since both use
        // notesInput.
        notesInput = edtOtherNotev1;

        // A fragment recreated by the system has no note yet; it is read again by its patient's id.
        if(note==null) {
            // The bundle must hold "patientId"; if no patient matches, note stays null and save
            // writes nothing.
            note = database.getPatient(arguments.getString("patientId"));
        }
        if(note!=null) {
            if (note.getOther_note() != null) {
                // The stored HTML is parsed into spans so the formatting toggles can act on it.
                notesInput.setText(Html.fromHtml(note.getOther_note()));
            }
        }

        // Same steps as onSaveClicked, with the broadcast sent through
        // CommonUtils.sendLocalBroadcast.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (note != null) {
                    notesHtml = Html.toHtml(notesInput.getText());

                    database.realm.beginTransaction();
                    note.setOther_note(notesHtml);
                    note.setSync(true);
                    note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.commitTransaction();

                }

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
                // Only the editor is cleared; the stored note changes when save is pressed.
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

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = clearFormatting(notesInput);
            }
        });

        imgTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // When the app config value is "visible", a subscribe dialog is shown and no
                // subscription check is made; "positive" opens container page 15.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {

                    AlertDialogHelper.showAlertCustom(getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup),
                            "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL),
                            true, v1 -> {
                                if (CommonUtils.hasTag(v1, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                }
                            });

                } else {

                    // Same access rule and transaction as onTemplateClicked.
                    if (userSession.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {

                        MainActivity activity = (MainActivity) getActivity();
                        MainActivity mainActivity = (MainActivity) getActivity();
                        MainActivity.targetPage = 6;

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragTag);

                        fragmentTransaction.addToBackStack(OtherNotesFragment2.class.getName()).commit();

                    } else {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, v1 -> {
                            AlertDialogHelper.dismissDialog();

                            if ("positive".equals(v1.getTag())) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }

                        });
                        return;
                    }

                }

            }
        });



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field so setupViews can read the patient id.
        arguments = getArguments();

    }

    public Boolean IsSubCribedClinic2(){

        try {
            // A missing clinic or a null subscription type throws here and is reported as not
            // subscribed.
            String sub_type_id = database.getClinicsById(userSession.getClinicId()).getSubscription_type();
            // Comparison ignores case, so only the text "2" grants clinic access.
            if (sub_type_id.equalsIgnoreCase("2")) {
                return  true ;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static OtherNotesFragment3 newInstance(Patient nt, String content) {

        OtherNotesFragment3 fragment = new OtherNotesFragment3();
        Bundle bundle = new Bundle();

        // nt must not be null, since its patient id is read into the bundle.
        fragment.notesHtml = content;
        fragment.note      = nt;
        // Only the patient's id is kept in the bundle; a recreated fragment reads the note again
        // by it, and notesHtml does not survive.
        bundle.putString("patientId", nt.getPatient_id());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        // Nulled after closing so a later setupViews creates a new helper.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart(){
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume; an unpaired register would keep the receiver
        // alive after the fragment leaves the screen.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();

        CommonUtils.registerLocalReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);

    }
}
