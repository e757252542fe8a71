/*
 * Edits an appointment's free-text note as styled text: stored HTML is parsed into the EditText,
 * the style buttons toggle spans over the selection, and Save writes the editor back as HTML
 * inside a database transaction. Template text reaches the screen through a local broadcast,
 * "UpdateTemplateOtherText". The receiver for it is registered in onResume and removed in onPause.
 * The database helper is created in initViews and closed in onDestroy. Save also announces the
 * change with "UpdateOtherNote" and leaves the screen.
 */
package app.notes2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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

import app.resources5.MainActivity;
import app.appointment3.TemplatesFragment;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import common.CommonUtils;

public class OtherNotesFragment extends Fragment {
    public Appointment note = null;
    public EditText notesEdit;
    /**
     * Holds the HTML last returned by a style button. Save recomputes it from the editor, so only
     * the value built at save time is stored.
     */
    public String htmlText = "";
    /**
     * Read in onCreate. newInstance attaches an empty Bundle, so it carries no keys.
     */
    public Bundle arguments;
    public FontSet fonts;
    public DatabaseHelper database;
    public AppPreferences userSession = null;
    public String noteTitle;

    /**
     * The note and title are kept only in fields, not in the Bundle, so this factory is the only
     * way to build a usable instance. Without a note, initViews closes the screen.
     */
    public static OtherNotesFragment newInstance(Appointment note, String noteTitle) {
        OtherNotesFragment fragment = new OtherNotesFragment();
        Bundle args = new Bundle();
        fragment.note = note;
        fragment.noteTitle = noteTitle;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when the current clinic's subscription type equals "2", ignoring case. Any
     * exception during the lookup gives false, including calls made before initViews has set
     * database and userSession.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean result= false;
        try {

            String subscrType = database.getClinicsById(userSession.getClinicId()).getSubscription_type();

            if (subscrType.equalsIgnoreCase("2")) {
                result = true;

            }
        }catch (Exception e ){
            result = false;
        }
        return  result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory puts nothing in this Bundle, so nothing here describes the note.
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
        initViews(view);
    }

    private void initViews(View view) {

        // The helpers are created before the note check, so a screen that closes at once still has
        // a database for onDestroy to close.
        userSession = new AppPreferences();
        database = new DatabaseHelper();
        fonts = new FontSet(getActivity());
        ScrollView main_container = (ScrollView) view.findViewById(R.id.main_layout);
        TextView txtTitleOtherNotes = (TextView) view.findViewById(R.id.txt_title_night);
        notesEdit = (EditText) view.findViewById(R.id.edt_othernotes);
        ImageView imgBold = (ImageView) view.findViewById(R.id.imgBold);
        ImageView imgItalic = (ImageView) view.findViewById(R.id.imgItalic);
        ImageView imgUnderline = (ImageView) view.findViewById(R.id.imgUnderline);
        ImageView imgTx = (ImageView) view.findViewById(R.id.imgTx);
        ImageView imgTemplate = (ImageView) view.findViewById(R.id.imgTemplate);
        ImageView icn_template = (ImageView) view.findViewById(R.id.icn_template);
        ImageView imgDelete = (ImageView) view.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) view.findViewById(R.id.btn_save);
        txtTitleOtherNotes.setTypeface(fonts.getFont_bold());
        notesEdit.setTypeface(fonts.getFont_Regular());
        btnCancel.setTypeface(fonts.getFont_bold());
        btnSave.setTypeface(fonts.getFont_bold());
        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        main_container.getBackground().setAlpha(150);
        // A fragment the system recreated has no note, so the screen closes.
        if (note == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (note.getOther_notes() != null) {
            // Parsing the stored HTML restores the bold, italic and underline spans that earlier
            // saves wrote.
            notesEdit.setText(Html.fromHtml(note.getOther_notes()));
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HTML is rebuilt from the whole editor at this moment, so edits typed after
                // the last style button are included.
                htmlText = Html.toHtml(notesEdit.getText());
                // The three note updates sit between begin and commit, so they are stored as one
                // change.
                database.database.beginTransaction();
                note.setOther_notes(htmlText);
                note.setSync(true);
                note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.database.commitTransaction();

                // The broadcast goes out after the commit, so listeners read the saved text.
                CommonUtils.sendBroadcast("UpdateOtherNote", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the editor is cleared. The stored note changes only when Save is pressed.
                notesEdit.setText("");
            }
        });

        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each style button keeps the full-text HTML returned by its toggle in htmlText.
                htmlText = applyBold(OtherNotesFragment.this, notesEdit);
            }
        });

        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                htmlText = applyItalic(OtherNotesFragment.this, notesEdit);
            }
        });

        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                htmlText = applyUnderline(OtherNotesFragment.this, notesEdit);
            }
        });

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                htmlText = clearStyles(OtherNotesFragment.this, notesEdit);
            }
        });

        icn_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the config flag reads "visible", a subscribe prompt appears instead of the
                // templates. Only a button tagged "positive" leads to another screen.
                if(MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {

                    DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isViewTag(v, "positive")) {
                                ((MainActivity)getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                }
                else {
                    // Templates open if either the user-level flag equals 1 or the clinic's
                    // subscription type is "2". Otherwise an upgrade prompt is shown.
                    if (userSession.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {

                        MainActivity activity = ((MainActivity) getActivity());

                        ((MainActivity) getActivity()).currentPage = 6;
                        // The templates fragment is added over this one, not swapped in. That
                        // keeps this fragment resumed, so templateReceiver stays registered to get
                        // the chosen text.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment.class.getName()).commit();

                    } else {
                        DialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CommonUtils.isViewTag(v, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
                    }
                }

            }

        });

    }

    /**
     * Receives the chosen template text in the "UseThisText" extra while this fragment is resumed.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty field takes the template text alone.
            if (!notesEdit.getText().toString().equals("")){
                // A non-empty field gets a newline and then the template parsed as HTML. For
                // example, "Fever" plus "<b>Rest</b>" gives "Fever", then a bold "Rest" on the
                // next line. The empty-field branch sets the extra without Html.fromHtml.
                notesEdit.append("\n");
                notesEdit.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            } else {
                notesEdit.setText(intent.getStringExtra("UseThisText"));
            }
        }
    };

    /**
     * These static entry points pass the editor to the instance toggles on frag and return their
     * HTML.
     */
    public static String applyBold(OtherNotesFragment frag, EditText notesEdit){
       return frag.toggleBold(notesEdit);
    }
    public static String applyItalic(OtherNotesFragment frag, EditText notesEdit){
        return frag.toggleItalic(notesEdit);
    }
    public static String applyUnderline(OtherNotesFragment frag, EditText notesEdit){

        return frag.toggleUnderline(notesEdit);
    }

    public static String clearStyles(OtherNotesFragment frag, EditText notesEdit){
        return frag.removeCharacterStyles(notesEdit);
    }

    /**
     * Toggles bold over the selection and returns the HTML of the whole text. With selection 3 to
     * 6 inside a bold span 0 to 10, the span is removed and rebuilt as 0 to 3 and 6 to 10, leaving
     * 3 to 6 plain. If nothing bold touches the selection, bold is applied from start to end.
     */
    private String toggleBold(EditText editTxt){

        int selectionStart = 0;
        int selectionEnd = 0;

        selectionStart = editTxt.getSelectionStart();
        selectionEnd = editTxt.getSelectionEnd();

        // A selection dragged backwards reports start greater than end. Swapping gives an
        // ascending range for getSpans and for the new spans.
        if (selectionStart > selectionEnd) {
            selectionStart = editTxt.getSelectionEnd();
            selectionEnd = editTxt.getSelectionStart();
        }

        Editable str = editTxt.getText();


        // getSpans returns spans that overlap the range or touch its edges, so a cursor placed at
        // the end of a bold word still finds that span.
        StyleSpan[] ss = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);

        boolean exists = false;
        for (StyleSpan styleSpan : ss) {
            if (Typeface.BOLD == styleSpan.getStyle()) {
                exists = true;
                // Every matching span is removed; its parts outside a selection stay bold, and
                // with only a cursor placed the whole span goes.
                int spanStart = str.getSpanStart(styleSpan);
                int spanEnd = str.getSpanEnd(styleSpan);
                str.removeSpan(styleSpan);
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, selectionEnd, spanEnd, 0);
                }
            }
        }

        if (!exists) {
            CommonUtils.applyStyleSpan(Typeface.BOLD, str, selectionStart, selectionEnd, 0 );
        }
        // The HTML covers the entire text, not just the selection, and is passed with the
        // selection bounds to CommonUtils.replaceSelection.
        String htmlString = Html.toHtml(str);
        CommonUtils.replaceSelection(htmlString, editTxt, selectionStart, selectionEnd);

        return htmlString;
    }
    /**
     * Like toggleBold, using Typeface.ITALIC, but only the first match is removed, whole.
     */
    private String toggleItalic(EditText editTxt){

        int selectionStart = 0;
        int selectionEnd = 0;

        selectionStart = editTxt.getSelectionStart();
        selectionEnd = editTxt.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            selectionStart = editTxt.getSelectionEnd();
            selectionEnd = editTxt.getSelectionStart();
        }


        Editable str = editTxt.getText();
        StyleSpan[] ss = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);

        boolean exists = false;
        StyleSpan foundStyleSpan = null;
        for (StyleSpan styleSpan : ss) {
            if (Typeface.ITALIC == styleSpan.getStyle()) {
                exists = true;
                foundStyleSpan = styleSpan;
                break;
            }
        }

        // With italic over 0 to 10 and selection 3 to 6, the whole 0 to 10 loses italic. Nothing
        // is rebuilt around the selection.
        if (exists) {
            str.removeSpan(foundStyleSpan);
        } else {
            CommonUtils.applyStyleSpan(Typeface.ITALIC, str, selectionStart, selectionEnd, 0 );
        }

        String htmlString = Html.toHtml(str);

        CommonUtils.replaceSelection(htmlString, editTxt, selectionStart, selectionEnd);

        return htmlString;
    }

    /**
     * Removes every character-level span that overlaps or touches the selection, whole and
     * untrimmed. With bold over 0 to 10 and selection 3 to 6, all of 0 to 10 becomes plain. Unlike
     * the toggles, it changes the editor's text in place and does not call replaceSelection.
     */
    private String removeCharacterStyles(EditText editTxt){

        int selectionStart = 0;
        int selectionEnd = 0;

        selectionStart = editTxt.getSelectionStart();
        selectionEnd = editTxt.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            selectionStart = editTxt.getSelectionEnd();
            selectionEnd = editTxt.getSelectionStart();
        }


        Editable str = editTxt.getText();

        // Asking for Object finds every span kind. The CharacterStyle check keeps paragraph-level
        // spans, and StyleSpan and UnderlineSpan both pass it.
        Object[] ss = str.getSpans(selectionStart, selectionEnd, Object.class);

        for (Object objElement : ss) {
                if ((objElement instanceof CharacterStyle))
                str.removeSpan(objElement);
        }

        String htmlString = Html.toHtml(str);

        return htmlString;
    }

    /**
     * Works like toggleItalic, but any UnderlineSpan counts. There is no style value to compare.
     */
    private String toggleUnderline(EditText editTxt){
        int selectionStart = 0;
        int selectionEnd = 0;

        selectionStart = editTxt.getSelectionStart();
        selectionEnd = editTxt.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            selectionStart = editTxt.getSelectionEnd();
            selectionEnd = editTxt.getSelectionStart();
        }


        Editable str = editTxt.getText();

        UnderlineSpan[] ss = str.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);

        // Only the first underline span in the selection is considered
        boolean exists = false;
        UnderlineSpan foundStyleSpan = null;
        for (UnderlineSpan styleSpan : ss) {
                exists = true;
                foundStyleSpan = styleSpan;
                break;
        }

        if (exists) {
            str.removeSpan(foundStyleSpan);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the span falls
            // outside it, so typing after an underlined word is not underlined.
            CommonUtils.setSpan(str, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String htmlString = Html.toHtml(str);
        CommonUtils.replaceSelection(htmlString, editTxt, selectionStart, selectionEnd);

        return htmlString;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never built. Setting the field to null
        // stops a second close.
        if (database != null) {
            database.close();
            database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // fragment is resumed. Each registration is matched by one removal.
        CommonUtils.registerReceiver("UpdateTemplateOtherText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }


}
