/*
 * Lets the user view, format and save an Appointment's other-notes text as HTML. newInstance puts
 * the appointment in a field, and onViewCreated then calls setupViews, which loads the stored HTML
 * into the editor and wires the buttons. The bold, italic, underline and clear buttons reach
 * private span editors through static wrappers. Each editor changes the EditText's Editable in
 * place and returns the resulting HTML into formattedText. Save turns the current editor content
 * into HTML, stores it on the appointment, broadcasts "UpdateOtherNote" and pops the back stack,
 * while template text arrives over a local broadcast registered only between onResume and onPause.
 */
package app.notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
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
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.font.FontManager;
import app.fragments.TemplatesFragment;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;
import common.utils.CommonUtils;

public class OtherNotesFragment extends Fragment {
    /**
     * Filled in onCreate from getArguments, but newInstance supplies an empty Bundle, so it
     * carries no entries.
     */
    public Bundle arguments;
    public EditText notesEditText;
    public FontManager fontManager;
    public DatabaseHelper databaseHelper;
    public String templateTag;
    // Appends template text delivered over a local broadcast to the notes
    private BroadcastReceiver templateTextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty editor is replaced outright; otherwise the template goes on a new line
            // after the existing text.
            if (!notesEditText.getText().toString().equals("")) {
                // Appended to the editor's text, so its bold, italic and underline spans stay.
                notesEditText.append("\n");
                notesEditText.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
            } else {
                // Here the extra is set as the raw string, not passed through Html.fromHtml as in
                // the append branch.
                notesEditText.setText(intent.getStringExtra("UseThisText"));
            }

        }

    };
    /**
     * Stays null unless newInstance set it; setupViews closes the screen when it is null, and Save
     * changes this same object.
     */
    public Appointment note = null;
    /**
     * Holds the HTML from the last style button or save; Save recomputes it from the editor, so
     * the stored value always reflects the editor at that moment.
     */
    public String formattedText = "";
    public AppPreferences userSession = null;

    /**
     * Toggles italic on the selection and returns the whole editor as HTML after restoring the
     * selection through CommonUtils.
     */
    private String applyItalic(EditText edtTxt) {
        int selectionStart = edtTxt.getSelectionStart();
        int selectionEnd = edtTxt.getSelectionEnd();
        // A selection made by dragging backwards gives start > end; swapping them keeps getSpans
        // and applyStyleSpan working on a forward range.
        if (selectionStart > selectionEnd) {
            selectionStart = edtTxt.getSelectionEnd();
            selectionEnd = edtTxt.getSelectionStart();
        }
        Editable str = edtTxt.getText();
        StyleSpan[] ss = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);

        StyleSpan existingSpan = null;
        boolean exists = false;
        for (StyleSpan s : ss) {
            // Only the first italic span found is used, and it is removed whole. Example: with
            // "hello world" italic over 0..11 and 6..11 selected, "hello" loses italic as well,
            // unlike applyBold.
            if (Typeface.ITALIC == s.getStyle()) {
                existingSpan = s;
                exists = true;
                break;
            }
        }
        if (exists) {
            // if the given span exists, remove it
            str.removeSpan(existingSpan);
        } else {
            // if the given span does not exist, add it
            CommonUtils.applyStyleSpan(Typeface.ITALIC, str, selectionStart, selectionEnd, 0);
        }
        String text = Html.toHtml(str);
        CommonUtils.restoreSelection(text, edtTxt, selectionStart, selectionEnd);
        return text;
    }

    /**
     * Toggles bold and returns the editor as HTML. Unlike applyItalic, it trims bold spans around
     * a non-empty selection instead of dropping them whole.
     */
    private String applyBold(EditText edtTxt) {
        int selectionStart = edtTxt.getSelectionStart();
        int selectionEnd = edtTxt.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edtTxt.getSelectionEnd();
            selectionEnd = edtTxt.getSelectionStart();
        }
        Editable str = edtTxt.getText();
        StyleSpan[] ss = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);

        boolean exists = false;
        for (StyleSpan s : ss) {
            if (Typeface.BOLD == s.getStyle()) {
                exists = true;
                // if the given span exists, remove it; its parts outside a selection stay bold
                int spanStart = str.getSpanStart(s);
                int spanEnd = str.getSpanEnd(s);
                str.removeSpan(s);
                // Example: bold over 0..11 with 6..8 selected is removed, then re-added as 0..6
                // and 8..11, leaving only 6..8 plain. With start == end neither part is re-added.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, str, selectionEnd, spanEnd, 0);
                }
            }
        }
        // Toggle rule: every bold span in the selection is removed (with only a cursor placed, the
        // whole span goes); otherwise a new bold span covers exactly the selection.
        if (!exists) {
            // if the given span does not exist, add it
            CommonUtils.applyStyleSpan(Typeface.BOLD, str, selectionStart, selectionEnd, 0);
        }
        String text = Html.toHtml(str);
        CommonUtils.restoreSelection(text, edtTxt, selectionStart, selectionEnd);
        return text;
    }

    /**
     * Removes every CharacterStyle span that overlaps the selection, whole, including parts
     * outside it. Spans that are not CharacterStyle stay. Unlike the toggles, it does not call
     * restoreSelection.
     */
    private String stripCharacterStyles(EditText edtTxt) {
        int selectionStart = edtTxt.getSelectionStart();
        int selectionEnd = edtTxt.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edtTxt.getSelectionEnd();
            selectionEnd = edtTxt.getSelectionStart();
        }
        Editable str = edtTxt.getText();

        // getSpans with Object.class returns every span type, so the instanceof test decides which
        // spans are removed.
        for (Object characterSpan : str.getSpans(selectionStart, selectionEnd, Object.class)) {
            if (characterSpan instanceof CharacterStyle) {
                str.removeSpan(characterSpan);
            }
        }
        return Html.toHtml(str);
    }

    /**
     * Toggles underline and returns the editor as HTML. New spans use SPAN_EXCLUSIVE_EXCLUSIVE, so
     * text typed at either edge is not underlined.
     */
    private String applyUnderline(EditText edtTxt) {
        int selectionStart = edtTxt.getSelectionStart();
        int selectionEnd = edtTxt.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edtTxt.getSelectionEnd();
            selectionEnd = edtTxt.getSelectionStart();
        }
        Editable str = edtTxt.getText();
        UnderlineSpan[] ss = str.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);

        boolean exists = false;
        for (UnderlineSpan s : ss) {
            exists = true;
            break;
        }
        // The loop only tests whether the array is non-empty; then just ss[0] is removed, so two
        // underline spans in the selection need two clicks.
        if (exists) {
            // if the given span exists, remove it
            str.removeSpan(ss[0]);
        } else {
            // if the given span does not exist, add it
            CommonUtils.setSpan(str, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String text = Html.toHtml(str);
        CommonUtils.restoreSelection(text, edtTxt, selectionStart, selectionEnd);
        return text;
    }

    /**
     * Binds views, fonts and listeners. It needs note to be set through newInstance first; a
     * fragment the system recreated has none, so the screen closes.
     */
    private void setupViews(View rootView) {
        userSession = new AppPreferences();
        databaseHelper = new DatabaseHelper();
        fontManager = new FontManager(getActivity());

        ScrollView main_layout = (ScrollView) rootView.findViewById(R.id.main_layout);
        TextView txt_title_night = (TextView) rootView.findViewById(R.id.txt_title_night);
        notesEditText = (EditText) rootView.findViewById(R.id.edt_othernotes);
        ImageView imgBold = (ImageView) rootView.findViewById(R.id.imgBold);
        ImageView imgItalic = (ImageView) rootView.findViewById(R.id.imgItalic);
        ImageView imgUnderline = (ImageView) rootView.findViewById(R.id.imgUnderline);
        ImageView imgTx = (ImageView) rootView.findViewById(R.id.imgTx);
        ImageView imgTemplate = (ImageView) rootView.findViewById(R.id.imgTemplate);
        ImageView icn_template = (ImageView) rootView.findViewById(R.id.icn_template);
        ImageView img_delete_note = (ImageView) rootView.findViewById(R.id.img_delete_note);

        Button cancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button save = (Button) rootView.findViewById(R.id.btn_save);
        txt_title_night.setTypeface(fontManager.getFont_bold());
        notesEditText.setTypeface(fontManager.getFont_Regular());
        cancel.setTypeface(fontManager.getFont_bold());
        save.setTypeface(fontManager.getFont_bold());
        // 150 of 255 makes the background about 59% opaque.
        main_layout.getBackground().setAlpha(150);
        if (note == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        // With no stored notes the editor starts empty; stored text is parsed as HTML so earlier
        // formatting returns as spans.
        if (note.getOther_notes() != null) {
            notesEditText.setText(Html.fromHtml(note.getOther_notes()));
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Html.toHtml keeps the bold, italic and underline spans, matching the
                // Html.fromHtml used when the notes are loaded.
                formattedText = Html.toHtml(notesEditText.getText());
                // The three field updates on note run between beginTransaction and
                // commitTransaction on the helper's database.
                databaseHelper.database.beginTransaction();
                note.setOther_notes(formattedText);
                note.setSync(true);
                note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                databaseHelper.database.commitTransaction();
                // The broadcast goes out before the pop, while getActivity() is still attached.
                CommonUtils.sendBroadcast("UpdateOtherNote", LocalBroadcastManager.getInstance(getActivity()));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the editor; nothing is stored until Save.
                notesEditText.setText("");
            }
        });

        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result goes into formattedText; the span change itself is already in the
                // editor.
                formattedText = toggleBoldStyle((OtherNotesFragment) OtherNotesFragment.this, (EditText) notesEditText);
            }
        });
        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattedText = toggleItalicStyle((OtherNotesFragment) OtherNotesFragment.this, (EditText) notesEditText);
            }
        });
        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattedText = toggleUnderlineStyle((OtherNotesFragment) OtherNotesFragment.this, (EditText) notesEditText);
            }
        });

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattedText = clearStyles((OtherNotesFragment) OtherNotesFragment.this, (EditText) notesEditText);
            }
        });

        icn_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three paths: when the config key is "visible" an alert offers the subscribe
                // screen; otherwise subscribed users or clinics open the templates, and everyone
                // else gets an upgrade alert.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isPositiveClick(v, "positive")) {

                                ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                } else {


                    // Either the user's subscription flag equals 1 or the clinic's subscription
                    // type is "2".
                    if (userSession.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {


                        MainActivity activity = (MainActivity) getActivity();
                        MainActivity mainActivity = (MainActivity) getActivity();
                        MainActivity.currentPage = 6;
                        // The templates screen is added over this fragment rather than replacing
                        // it, so this fragment stays resumed and its receiver can take the chosen
                        // text; Back returns here.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment.class.getName())
                                .commit();
                    } else {
                        // Same alert layout as the first branch, but with the positive click
                        // leading to a different container page.
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CommonUtils.isPositiveClick(v, "positive")) {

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();

    }

    /**
     * note and tag go into instance fields, not the Bundle, so they exist only on this instance
     * and are lost if the system recreates the fragment.
     */
    public static OtherNotesFragment newInstance(Appointment note, String tag) {
        OtherNotesFragment fragment = new OtherNotesFragment();
        Bundle args = new Bundle();
        fragment.note = note;
        fragment.templateTag = tag;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the clinic from the stored clinic id and compares its subscription type with "2",
     * ignoring case. Any exception, such as a missing clinic, a null type or a closed helper,
     * yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (databaseHelper.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {


                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_other_notes, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after close means a later IsSubCribedClinic2 call throws and returns
        // false instead of using a closed helper.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so template text is accepted only while this
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateTextReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for "UpdateTemplateOtherText", whose "UseThisText" extra is read by
        // templateTextReceiver.
        CommonUtils.registerReceiver("UpdateTemplateOtherText", LocalBroadcastManager.getInstance(getActivity()), templateTextReceiver);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * The four static wrappers forward to the instance's private span editor and return its HTML;
     * the click listeners pass this fragment and notesEditText.
     */
    public static String clearStyles(OtherNotesFragment otherNotesFragment, EditText notesEditText) {
        return otherNotesFragment.stripCharacterStyles(notesEditText);
    }

    public static String toggleUnderlineStyle(OtherNotesFragment otherNotesFragment, EditText notesEditText) {
        return otherNotesFragment.applyUnderline(notesEditText);
    }

    public static String toggleItalicStyle(OtherNotesFragment otherNotesFragment, EditText notesEditText) {
        return otherNotesFragment.applyItalic(notesEditText);
    }

    public static String toggleBoldStyle(OtherNotesFragment otherNotesFragment, EditText notesEditText) {
        return otherNotesFragment.applyBold(notesEditText);
    }
}
