/*
 * Edits a patient's "other note" as rich text with bold, italic and underline styles and stores it
 * as HTML. newInstance passes in the Patient and any starting HTML and puts the patient id in the
 * arguments. initViews reloads the patient when needed, turns the stored HTML into styled text
 * with Html.fromHtml and wires the toolbar, save, cancel, clear and template controls. Each style
 * action changes spans on the field's Editable and serializes them with Html.toHtml into
 * notesHtml; Save converts the field again and writes the HTML, a sync flag and a UTC date in one
 * transaction before broadcasting "UpdatePersonalOtherNote". Template text arrives through a local
 * broadcast registered only while the fragment is resumed, and public onXxxClicked(View) methods
 * repeat the listener actions.
 */
package app.appointment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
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

import app.appointment.TemplatesFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.Patient;
import app.util4.CommonUtils;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

public class OtherNotesFragment3 extends Fragment {

    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the field's current text with its spans into a new builder, which is then
            // changed and set back on the field.
            SpannableStringBuilder notes = new SpannableStringBuilder(notesEditText.getText());
            // Template text goes after the current content, on a new line when there is any.
            // The rebuilt text keeps its spans, so bold, italic and underline styling stays.
            if (notes.length() > 0) {
                notes.append("\n");
            }
            // String.valueOf turns a missing "UseThisText" extra into the four letters null, which
            // are appended rather than skipped.
            notes.append(String.valueOf(intent.getStringExtra("UseThisText")));
            notesEditText.setText(notes);
        }
    };

    /**
     * Taken from getArguments() in onCreate. newInstance puts the patient's id in it.
     */
    public Bundle args;
    /**
     * UI elements
     */
    public EditText notesEditText;

    public FontLoader fonts;

    public DatabaseHelper database;

    /**
     * Holds the HTML from the last style action or save. Save builds the HTML again from the
     * field, so what is written also includes typing done after the last style action.
     */
    public String notesHtml = "";
    /**
     * The patient record whose other_note is edited; its setters are called only inside the save
     * transaction.
     */
    public Patient personalNote = null;
    public UserSession userSession = null;


    /**
     * The note and HTML are stored on plain fields. The arguments keep the patient's id, so a
     * fragment that the system recreates reads the note again; its HTML starts at "".
     */
    public static OtherNotesFragment3 newInstance(Patient personalNote, String notesHtml) {
        OtherNotesFragment3 myFragment = new OtherNotesFragment3();

        Bundle args = new Bundle();
        myFragment.notesHtml = notesHtml;
        myFragment.personalNote = personalNote;
        // personalNote must not be null, since its id is read here at once.
        args.putString("patientId", personalNote.getPatient_id());
        myFragment.setArguments(args);

        return myFragment;
    }

    /*
     * Helper method that toggles the selection to be Bold
     */
    private String toggleBold(EditText editText) {

        // Selection bounds can come in reverse order when the user selects backwards, so they are
        // swapped; for example 10 and 4 become 4 and 10.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if(start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        Editable et = editText.getText();

        // Check if the Bold style spans were applied to the selection
        StyleSpan[] spans = et.getSpans(start, end, StyleSpan.class);
        boolean foundSpan = false;
        for(StyleSpan span : spans) {
            // Every bold span that overlaps the selection is removed. Where one reaches beyond a
            // selection, that part stays bold; with only a cursor placed, the whole span goes.
            if(Typeface.BOLD== span.getStyle()) {
                foundSpan = true;
                int spanStart = et.getSpanStart(span);
                int spanEnd = et.getSpanEnd(span);
                et.removeSpan(span);
                // Example: with bold over 0–20 and 5–10 selected, the span is removed, then 0–5
                // and 10–20 are made bold again, so only 5–10 loses bold.
                if (start < end && spanStart < start) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, et, spanStart, start, 0);
                }
                if (start < end && spanEnd > end) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, et, end, spanEnd, 0);
                }
            }
        }

        // Based on above check then toggle the selection by applying the style span
        if(!foundSpan) {
            // Bold is added over the selection only when no overlapping bold span was found, so
            // each click either removes or adds bold, never both.
            CommonUtils.setStyleSpan(Typeface.BOLD, et, start, end, 0);
        }

        // Convert the modified text to HTML and set it to the TextView
        String html = Html.toHtml(et);



        // Gets the serialized HTML together with the ordered bounds, so it works from the same
        // selection that was styled.
        CommonUtils.setHtmlKeepingSelection(html,editText,start,end);

        return html;
    }


    /*
     * Helper method that toggles the selection to be Italic
     */
    private String toggleItalic(EditText editText) {

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if(start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        Editable et = editText.getText();

        // Check if the Italic style spans were applied to the selection
        StyleSpan[] spans = et.getSpans(start, end, StyleSpan.class);
        boolean foundSpan = false;
        StyleSpan spanToRemove = null;
        // Unlike bold, only the first overlapping italic span is removed, and it is removed whole.
        // With italic over 0–20 and 5–10 selected, all of 0–20 loses italic, and any other italic
        // spans in the selection stay.
        for(StyleSpan span : spans) {
            // Matches only spans whose style is exactly ITALIC; a BOLD_ITALIC span does not count,
            // so the click adds a new italic span instead.
            if(Typeface.ITALIC == span.getStyle()) {
                foundSpan = true;
                spanToRemove = span;
                break;
            }
        }

        // Based on above check then toggle the selection by applying or removing the style span
        if(foundSpan) {
            et.removeSpan(spanToRemove);
        } else {
            // Applies italic over [start, end).
            CommonUtils.setStyleSpan(Typeface.ITALIC, et, start, end, 0);
        }

        // Convert the modified text to HTML and set it to the TextView
        String html = Html.toHtml(et);

        CommonUtils.setHtmlKeepingSelection(html,editText,start,end);

        return html;
    }


    /*
     * Helper method that toggles the selection to be Underlined
     */
    private String toggleUnderline(EditText editText) {

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if(start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        Editable et = editText.getText();

        // Check if an Underline span was applied to the selection
        UnderlineSpan[] spans = et.getSpans(start, end, UnderlineSpan.class);
        boolean foundSpan = false;
        UnderlineSpan spanToRemove = null;
        // Any UnderlineSpan counts, and only the first one found is removed, whole. If several
        // overlap the selection, each click removes one more.
        for(UnderlineSpan span : spans) {
            foundSpan = true;
            spanToRemove = span;
            break;

        }

        // Based on above check then toggle the selection by applying or removing the style span
        if(foundSpan) {
            et.removeSpan(spanToRemove);
        } else {
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range from being
            // underlined.
            CommonUtils.setUnderlineSpan(et, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Convert the modified text to HTML and set it to the TextView
        String html = Html.toHtml(et);

        CommonUtils.setHtmlKeepingSelection(html,editText,start,end);

        return html;
    }
    /*
 * Helper method that toggles the selection to be Clear Formatting
 */
    private String clearFormatting(EditText editText) {

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if(start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        Editable et = editText.getText();

        // Remove all character styles from the selection
        Object[] spans = et.getSpans(start, end, Object.class);

        for(Object span : spans) {

            if(span instanceof CharacterStyle){
                et.removeSpan(span);
            }

        }

        // Convert the modified text to HTML
        String html = Html.toHtml(et);


        return html;
    }


    private void initViews(final View rootView) {
        // A new session and, if needed, a new helper are created before any lookup below, since
        // the patient fetch and the clinic check both use them.
        userSession = new UserSession();
        if (database == null) {
            database = new DatabaseHelper();
        }
        // A fragment the system recreated has no note yet; it is read again by its patient's id.
        if (personalNote == null) {
            // Reads the id from the arguments saved in onCreate, so this depends on the fragment
            // having been built by newInstance.
            personalNote = database.getPatient(args.getString("patientId"));
        }
        fonts = new FontLoader(getActivity());


        ScrollView mainScrollView = rootView.findViewById(R.id.mainscroll);

        TextView title = rootView.findViewById(R.id.txt_title_other);
        notesEditText = rootView.findViewById(R.id.edt_othernotes);

        ImageView boldImageView = rootView.findViewById(R.id.imgBold);
        ImageView italicImageView = rootView.findViewById(R.id.imgItalic);
        ImageView underlineImageView = rootView.findViewById(R.id.imgUnderline);
        ImageView tTImageView = rootView.findViewById(R.id.imgTx);
        ImageView templateImageView = rootView.findViewById(R.id.icn_template);
        ImageView trashImageView = rootView.findViewById(R.id.img_delete_note);


        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        Button saveButton = rootView.findViewById(R.id.btn_save);

        // 150 out of the 0–255 alpha range leaves the background about 59% opaque.
        mainScrollView.getBackground().setAlpha(150);

        //set typeface
        title.setTypeface(fonts.getFont_bold());
        notesEditText.setTypeface(fonts.getFont_Regular());

        cancelButton.setTypeface(fonts.getFont_bold());
        saveButton.setTypeface(fonts.getFont_bold());


        // A null patient or null note leaves the field empty. Html.fromHtml is the reverse of the
        // Html.toHtml call on save, so stored tags come back as spans.
        if (personalNote != null) {
            if (personalNote.getOther_note() != null) {
                Spanned spanned = Html.fromHtml(personalNote.getOther_note());
                notesEditText.setText(spanned);
            }
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no patient, nothing is written, but the update broadcast is still sent and
                // the fragment is still popped.
                if (personalNote != null) {
                    notesHtml = Html.toHtml(notesEditText.getText());
                    database.realm.beginTransaction();
                    personalNote.setOther_note(notesHtml);
                    personalNote.setSync(true);
                    personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.commitTransaction();
                }
                CommonUtils.sendLocalBroadcast("UpdatePersonalOtherNote",LocalBroadcastManager.getInstance(getActivity()));
                // Popping happens after the commit and the broadcast, so receivers run while the
                // new note is already stored.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing, so unsaved edits are lost and the stored note is
                // unchanged.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        trashImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the text and its spans from the field only; the stored note changes only
                // on Save.
                notesEditText.setText("");
            }
        });
        boldImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toolbar listener stores the returned HTML in notesHtml, so it follows the
                // latest formatting change.
                notesHtml = toggleBold(notesEditText);
            }
        });
        italicImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleItalic(notesEditText);
            }
        });
        underlineImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = toggleUnderline(notesEditText);
            }
        });
        tTImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = clearFormatting(notesEditText);
            }
        });
        templateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gating as the clinical notes screen: a config value of "visible" always
                // shows the subscribe prompt, and otherwise user or clinic subscription decides
                // between TemplatesFragment and the upgrade prompt.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources()
                            .getString(R.string.strupgratetoAccessUseTemplate), "Subscribe",
                            getResources().getString(R.string.ALT_CANCEL),
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View tag) {
                                    if (CommonUtils.isTagEqual(tag, "positive")) {

                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1,
                                                false);
                                    }
                                }
                            });

                } else {
                    if (userSession.getIsSubscribedUser() == 1) { //Subscribed User
                        ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                        AppConstants.templatesFragmentTag)
                                .addToBackStack(OtherNotesFragment2.class.getName())
                                .commit();
                    } else {

                        if (IsSubCribedClinic2()) {
                            ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                            AppConstants.templatesFragmentTag)
                                    .addToBackStack(OtherNotesFragment2.class.getName())
                                    .commit();

                        } else {

                            AlertDialogHelper.showAlertCustom(
                                    getContext(),
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                                    getResources().getString(R.string.ALT_CANCEL),
                                    true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View tag) {
                                            AlertDialogHelper.dismissDialog();
                                            if ("positive".equals(tag.getTag())) {
                                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1,
                                                        false);
                                            }
                                        }
                                    });

                        }
                    }
                }
            }
        });
    }
    /**
     * True only when the session clinic's subscription type equals "2", ignoring case. A missing
     * clinic, a null type or any other exception gives false.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean subscribed = false;
        try {
            Clinic clinic = database.getClinicsById(userSession.getClinicId());
            String subscriptionType = clinic.getSubscription_type();
            if (subscriptionType.equalsIgnoreCase("2")) {

                subscribed = true;
            } else {
                subscribed = false;
            }
        } catch (Exception ex) {
            subscribed = false;
        }

        return subscribed;
    }


    /**
     * Performs the same steps as the save listener in initViews, but sends the broadcast straight
     * through LocalBroadcastManager instead of CommonUtils.
     */
    public void onSaveClicked(View sender) {
        if (personalNote != null) {
            notesHtml = Html.toHtml(notesEditText.getText());
            database.realm.beginTransaction();
            personalNote.setOther_note(notesHtml);
            personalNote.setSync(true);
            personalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.commitTransaction();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdatePersonalOtherNote"));
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onCancelClicked(View sender) {
        getActivity().getSupportFragmentManager().popBackStack();

    }

    public void onClearClicked(View sender) {
        notesEditText.setText("");
    }


    public void onBoldClicked(View sender) {
        String newHtml = toggleBold(notesEditText);
        this.notesHtml  = newHtml;
    }

    public void onItalicClicked(View sender) {
        String newHtml = toggleItalic(notesEditText);
        this.notesHtml = newHtml;
    }


    public void onUnderlineClicked(View sender) {
        String newHtml = toggleUnderline(notesEditText);
        this.notesHtml  = newHtml;
    }

    public void onClearFormatClicked(View sender) {
        String newHtml = clearFormatting(notesEditText);
        this.notesHtml  = newHtml;
    }

    /**
     * Same subscription flow as the template listener, but without the app config check, so the
     * "visible" subscribe prompt never appears from here.
     */
    public void onTemplateClicked(View rootView) {

        // The flow starts with the user-level flag; only a user who is not subscribed falls
        // through to the clinic check.
        if (userSession.getIsSubscribedUser() == 1) { //Subscribed User
            ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                            AppConstants.templatesFragmentTag)
                    .addToBackStack(OtherNotesFragment3.class.getName())
                    .commit();
        } else {

            if (IsSubCribedClinic2()) {
                ((MrDoctor_MainActivity) getActivity()).currentScreen = 6;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1,false),
                                AppConstants.templatesFragmentTag)
                        .addToBackStack(OtherNotesFragment3.class.getName())
                        .commit();

            } else {

                AlertDialogHelper.showAlertCustom(
                        getContext(),
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                        getResources().getString(R.string.ALT_CANCEL),
                        true, new View.OnClickListener() {
                            @Override
                            public void onClick(View tag) {
                                // Dismissed before the tag check, so both dialog buttons close it
                                // and only "positive" navigates.
                                AlertDialogHelper.dismissDialog();
                                if ("positive".equals(tag.getTag())) {
                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1,
                                            false);
                                }
                            }
                        });




            }
        }
    }

    public void onTemplateDialogPositive(View myView) {

        // Only a view tagged "positive" makes the main activity load another fragment; any other
        // tag does nothing.
        if (CommonUtils.isTagEqual(myView, "positive")) {

            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The arguments are only stored here; initViews reads "patientId" from them when
        // personalNote is still null.
        args = getArguments();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the view to the container.
        return inflater.inflate(R.layout.dialog_other_notes1, container, false);


    }

    @Override
    public void onDestroy() {
        // Closing and nulling the helper means a later initViews would open a new one rather than
        // reuse a closed one.
        if (database != null) {
            database.close();
            database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so template text is only received while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for a different action from the clinical notes screen, so template text sent for
        // one screen is not received by the other.
        CommonUtils.registerLocalReceiver("UpdateTemplatePersolnalOtherText",LocalBroadcastManager.getInstance(getActivity()),templateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs on every view creation and reloads the patient only if none is already
        // held.
        super.onViewCreated(view, savedInstanceState);


        //initialize views
        initViews(view);

    }

}
