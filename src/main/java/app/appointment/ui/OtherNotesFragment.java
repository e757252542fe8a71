package app.appointment.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.appointment.TemplatesFragment;
import app.util4.CommonUtils;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;

public class OtherNotesFragment extends Fragment {
    public FontLoader fontProvider;
    public EditText notesInput;
    public Bundle arguments;
    public AppointmentsRealm note = null;
    public DatabaseHelper database;
    public UserSession userSession = null;
    public String extraText;
    public String pendingHtml = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_other_notes,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        // This closes the helper opened in initViews and clears the field, so a second call does
        // nothing.
        if(database != null){
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The note and extra text are kept in instance fields. The arguments keep the note's
     * appointment id, so a fragment the system recreates reads the note again.
     */
    public static OtherNotesFragment newInstance(AppointmentsRealm note, String extraText) {
        OtherNotesFragment frag = new OtherNotesFragment();
        Bundle args = new Bundle();
        frag.note = note;
        frag.extraText = extraText;
        args.putString("appointmentId", note.getAppointment_id());
        frag.setArguments(args);
        return frag;
    }

    private void initViews(View v){
        userSession = new UserSession();
        // A recreated view keeps the helper that is already open.
        if (database == null) {
            database = new DatabaseHelper();
        }
        fontProvider = new FontLoader(getActivity());
        // A fragment the system recreated has no note yet; it is read again by its id.
        if (note == null) {
            note = database.getAppointment(arguments.getString("appointmentId"));
        }
        ScrollView scrollView = (ScrollView)v.findViewById(R.id.mainscroll);
        final TextView txt = (TextView)v.findViewById(R.id.txt_title_other);
        notesInput = (EditText)v.findViewById(R.id.edt_othernotes);
        ImageView imgBold = (ImageView) v.findViewById(R.id.imgBold);
        ImageView imgItalic = (ImageView) v.findViewById(R.id.imgItalic);
        ImageView imgUnderline = (ImageView) v.findViewById(R.id.imgUnderline);
        ImageView imgTx = (ImageView) v.findViewById(R.id.imgTx);
        ImageView imgTemplate = (ImageView) v.findViewById(R.id.imgTemplate);
        final ImageView iconTemplate = (ImageView) v.findViewById(R.id.icn_template);
        ImageView imgDeleteNote = (ImageView)v.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button)v.findViewById(R.id.btn_cancel);
        Button btnSave = (Button)v.findViewById(R.id.btn_save);
        txt.setTypeface(this.fontProvider.getFont_bold());
        notesInput.setTypeface(this.fontProvider.getFont_Regular());
        btnCancel.setTypeface(this.fontProvider.getFont_bold());
        btnSave.setTypeface(this.fontProvider.getFont_bold());

        // Alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        scrollView.getBackground().setAlpha(150);

        // Notes are stored as HTML, so they are turned back into styled text for editing.
        if (note.getOther_notes() != null) {
            // Set the stored html content as Spanned text
            notesInput.setText(Html.fromHtml(note.getOther_notes()));
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HTML is rebuilt from the current text on save. Any value left in pendingHtml
                // by the formatting buttons is overwritten.
                pendingHtml = Html.toHtml(notesInput.getText());
                // The setters below change the note inside a write transaction opened on the
                // helper's database and committed after the last setter. Keep every setter between
                // begin and commit.
                database.database.beginTransaction();
                note.setOther_notes(pendingHtml);
                // Marks the note as changed so it is picked up for syncing, and stamps it with the
                // current UTC time.
                note.setSync(true);
                note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                // commit the update
                database.database.commitTransaction();
                // Listeners for "UpdateOtherNote" learn the saved text before this screen leaves
                // the back stack.
                CommonUtils.sendLocalBroadcast("UpdateOtherNote", LocalBroadcastManager.getInstance(getActivity()));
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
                notesInput.setText("");
            }
        });
        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHtml = applyBold(notesInput);
            }
        });
        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHtml = applyItalic(notesInput);
            }
        });
        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHtml = applyUnderline(notesInput);
            }
        });

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHtml = applyClearStyles(notesInput);
            }
        });

        iconTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the config value is "visible", only the subscribe prompt is shown and
                // templates are never opened. Its positive button loads container 15.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible"))
                {
                    AlertDialogHelper.showAlertCustom(getActivity(),getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strupgratetoAccessUseTemplate),"Subscribe",
                            getResources().getString(R.string.ALT_CANCEL), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v,"positive")){
                                        MrDoctor_MainActivity mMainActivity = (MrDoctor_MainActivity) getActivity();
                                        mMainActivity.loadFragmentInContainer(15,
                                                1, false);
                                    }
                                }
                            });
                    return;
                }

                // Templates open for a subscribed user or for a clinic with subscription type "2".
                // Anyone else gets the upgrade prompt, whose positive button loads container 5.
                if (userSession.getIsSubscribedUser()==1 || IsSubCribedClinic2()==true){

                    MrDoctor_MainActivity mMainActivity = (MrDoctor_MainActivity) getActivity();
                    MrDoctor_MainActivity.currentScreen = 6;
                    // The templates screen is added on top rather than replacing this one. This
                    // fragment and its view stay alive, and the back stack returns here.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, TemplatesFragment.getInstance(1, false),
                                    AppConstants.templatesFragmentTag)
                            .addToBackStack(OtherNotesFragment.class.getName())
                            .commit();
                }
                else {
                    AlertDialogHelper.showAlertCustom(getContext(),getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strupgratetoAccessUseTemplate),"UPGRADE",
                            getResources().getString(R.string.ALT_CANCEL), true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (CommonUtils.hasTag(v, "positive")) {
                                MrDoctor_MainActivity mMainActivity = (MrDoctor_MainActivity) getActivity();
                                mMainActivity.loadFragmentInContainer(5, 1, false);
                            }

                        }
                    });
                }

            }
        });

    }


    /**
     * This toggles bold on the selection. Every bold span overlapping the selection is removed, and
     * its parts outside a selection stay bold; with only a cursor placed, the whole span goes.
     * Otherwise a new bold span covers start to end.
     */
    private String applyBold(EditText editText) {
        int start = editText.getSelectionStart(); // Get start of cursor (or selection start)
        int end = editText.getSelectionEnd(); // Get end of cursor (or selection end)

        // If user selects backwards (i.e. end < start), switch to forwards (start < end)
        if(start > end) {
            // Simple integer swap
            start = editText.getSelectionEnd();
            end = editText.getSelectionStart();
        }

        // Use the edit text's editable for Spannable (a subinterface of CharSequence)
        Editable editable = editText.getText();


        // Find out if a bold StyleSpan already exists in the selection
        boolean foundBold = false;
        // With a bare cursor, start equals end, and only spans touching that point are found.
        StyleSpan styleSpans[] = editable.getSpans(start, end, StyleSpan.class);
        StyleSpan boldStyleSpan = null; // We'll hold onto this if found for removing
        for (StyleSpan styleSpan : styleSpans) {
            // StyleSpan also covers italic and bold-italic, so only an exact BOLD style counts. A
            // BOLD_ITALIC span is left in place and a new bold span is added.
            if (Typeface.BOLD == styleSpan.getStyle()) {
                foundBold = true;
                boldStyleSpan = styleSpan;
                int spanStart = editable.getSpanStart(boldStyleSpan);
                int spanEnd = editable.getSpanEnd(boldStyleSpan);
                editable.removeSpan(boldStyleSpan);
                if (start < end && spanStart < start) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, editable, spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, editable, end, spanEnd, 0);
                }
            }
        }

        // If no bold StyleSpan existed, bold the selection by adding a new bold StyleSpan across
        // the selected range
        if (!foundBold) {
            CommonUtils.setStyleSpan(Typeface.BOLD, editable, start, end, 0);
        }

        // Store the edited Spanned text as html content
        String htmlContent = Html.toHtml(editable);
        // The editor is rebuilt from the HTML while keeping the same selection, so the text shown
        // matches what the returned HTML holds.
        CommonUtils.setHtmlWithSelection(htmlContent, editText, start, end);

        return htmlContent;
    }


    /**
     * This follows the same toggle rules as applyBold, using ITALIC instead of BOLD.
     */
    private String applyItalic(EditText editText) {


        int start = editText.getSelectionStart(); // Get start of cursor (or selection start)
        int end = editText.getSelectionEnd(); // Get end of cursor (or selection end)

        // If user selects backwards (i.e. end < start), switch to forwards (start < end)
        if(start > end) {
            // Simple integer swap
            start = editText.getSelectionEnd();
            end = editText.getSelectionStart();
        }

        // Use the edit text's editable for Spannable (a subinterface of CharSequence)
        Editable editable = editText.getText();


        // Find out if an italic StyleSpan already exists in the selection
        boolean foundBold = false;
        StyleSpan styleSpans[] = editable.getSpans(start, end, StyleSpan.class);
        StyleSpan boldStyleSpan = null; // We'll hold onto this if found for removing
        for (StyleSpan styleSpan : styleSpans) {
            if (Typeface.ITALIC == styleSpan.getStyle()) {
                foundBold = true;
                boldStyleSpan = styleSpan;
                break;
            }
        }

        // If an italic StyleSpan already exists, remove it
        // Otherwise, italicize it by adding a new italic StyleSpan across the selected range
        if (foundBold) {
            editable.removeSpan(boldStyleSpan);
        } else {
            CommonUtils.setStyleSpan(Typeface.ITALIC, editable, start, end, 0);
        }

        // Store the edited Spanned text as html content
        String htmlContent = Html.toHtml(editable);
        CommonUtils.setHtmlWithSelection(htmlContent, editText, start, end);

        return htmlContent;

    }

    /**
     * Any UnderlineSpan counts, since there is only one underline style. The first one overlapping
     * the selection is removed whole.
     */
    private String applyUnderline(EditText editText) {


        int start = editText.getSelectionStart(); // Get start of cursor (or selection start)
        int end = editText.getSelectionEnd(); // Get end of cursor (or selection end)

        // If user selects backwards (i.e. end < start), switch to forwards (start < end)
        if(start > end) {
            // Simple integer swap
            start = editText.getSelectionEnd();
            end = editText.getSelectionStart();
        }

        // Use the edit text's editable for Spannable (a subinterface of CharSequence)
        Editable editable = editText.getText();


        // Find out if an UnderlineSpan already exists in the selection
        boolean foundBold = false;
        UnderlineSpan styleSpans[] = editable.getSpans(start, end, UnderlineSpan.class);
        UnderlineSpan boldStyleSpan = null; // We'll hold onto this if found for removing
        for (UnderlineSpan styleSpan : styleSpans) {
                foundBold = true;
                boldStyleSpan = styleSpan;
                break;
        }

        // If an UnderlineSpan already exists, remove it
        // Otherwise, underline it by adding a new UnderlineSpan across the selected range
        if (foundBold) {
            editable.removeSpan(boldStyleSpan);
        } else {
            // An exclusive-exclusive span does not grow when text is typed at either edge.
            CommonUtils.setUnderlineSpan(editable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Store the edited Spanned text as html content
        String htmlContent = Html.toHtml(editable);
        CommonUtils.setHtmlWithSelection(htmlContent, editText, start, end);

        return htmlContent;

    }


    /**
     * This removes every character-level span overlapping the selection, which covers bold,
     * italic, underline and other CharacterStyle spans. Each span goes over its full length, not
     * just the selected part.
     */
    private String applyClearStyles(EditText editText) {
        int start = editText.getSelectionStart(); // Get start of cursor (or selection start)
        int end = editText.getSelectionEnd(); // Get end of cursor (or selection end)

        // If user selects backwards (i.e. end < start), switch to forwards (start < end)
        if(start > end) {
            // Simple integer swap
            start = editText.getSelectionEnd();
            end = editText.getSelectionStart();
        }

        Editable editable = editText.getText();

        Object[] spans = editable.getSpans(start, end, Object.class);
        for(Object span : spans) {
            if(span instanceof CharacterStyle) {
                editable.removeSpan(span);
            }
        }

        // Unlike the toggle methods, this does not re-render the editor from the HTML. The spans
        // were removed in place on the live Editable.
        return Html.toHtml(editable);
    }

    /**
     * Any failure, such as no clinic for the id or a null subscription type, is reported as not
     * subscribed. The "2" match ignores case.
     */
    public Boolean IsSubCribedClinic2(){
        try {
            if (database.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e){return false;}
    }

    // Appends the text chosen on the templates screen to the notes
    private BroadcastReceiver templateTextReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {

            if(!notesInput.getText().toString().equals("")){
                // The template text goes after the current notes on a new line. It is appended to
                // the editor's text, so its bold, italic and underline spans stay.
                notesInput.append("\n");
                notesInput.append(Html.fromHtml(intent.getStringExtra("UseThisText")));

            } else {
                notesInput.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Unregister for local intents
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateTextReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Register for local intents
        CommonUtils.registerLocalReceiver("UpdateTemplateOtherText", LocalBroadcastManager.getInstance(getActivity()), templateTextReceiver);

    }


}
