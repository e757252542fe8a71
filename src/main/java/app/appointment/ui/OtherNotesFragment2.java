/*
 * Edits a patient's free-text "other note" as styled text. The note's stored HTML is shown in an
 * EditText, toolbar icons toggle bold, italic and underline or strip character styles over the
 * selection, and Save writes the editor's HTML back to the patient. Data enters through
 * newInstance, which keeps the patient and its id, and bindViews opens a fresh DatabaseHelper,
 * reloads the patient if needed and wires every control. While the fragment is resumed, a local
 * broadcast receiver appends template text to the editor, and the template icon either opens the
 * templates list or shows an upgrade prompt. Save and Cancel both pop the back stack, and Save
 * also broadcasts "UpdatePersonalOtherNote".
 */
package app.appointment.ui;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;
import app.appointment.TemplatesFragment;
import app.realm.model.Patient;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.DateUtils;

public class OtherNotesFragment2 extends Fragment{
	
	/**
	 * Opened in bindViews, closed there before each reopen and closed again in onDestroy, so this
	 * fragment never holds two open helpers at once.
	 */
	public DatabaseHelper database;
	public Bundle arguments;
	public EditText notesEditor;
	/**
	 * Each formatting toggle sets this, but Save recomputes it from the editor, so what gets
	 * stored is the editor content at save time.
	 */
	public String notesHtml="";
	public FontLoader fontManager;
	/**
	 * Either handed in by newInstance or, after recreation, looked up by the id in the arguments.
	 * While it is null, Save writes nothing to the database.
	 */
	public Patient patientNote=null;
	public UserSession userProfile=null;

	/**
	 * The note must not be null, since its id is read at once for the arguments.
	 */
	public static OtherNotesFragment2 newInstance(Patient note,String notesHtml) {
		final OtherNotesFragment2 f = new OtherNotesFragment2();
		
		// The note and HTML are held in fields; the bundle keeps the patient's id, so a fragment
		// the system recreates reads the note again.
		final Bundle args = new Bundle();
		f.notesHtml=notesHtml;
		f.patientNote=note;
		args.putString("patientId", note.getPatient_id());
		f.setArguments(args);
		
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews reads "patientId" from these arguments when the note field is empty, so a
		// fragment built without newInstance would fail there with null arguments.
		this.arguments = this.getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_other_notes, container, false);
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so template text is appended only between
		// resume and pause.
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(templateReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		CommonUtils.registerReceiver("UpdateTemplatePersolnalOtherText", LocalBroadcastManager.getInstance(this.getActivity()), templateReceiver);
	}
	
	private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered only after onViewCreated has run, so notesEditor is
			// already set here.
			SpannableStringBuilder sb = new SpannableStringBuilder(notesEditor.getText());
			// Template text from the "UseThisText" extra goes after the current editor content, on
			// a new line when there is any; the rebuilt text keeps its bold, italic and underline.
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
			notesEditor.setText(sb);
		}
	};

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		if (this.database != null) {
			// Clearing the field makes the null check skip any second close of the same helper.
			this.database.close();
			this.database = null;
		}

		super.onDestroy();
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
	 * Find and initialise views, and apply other assorted required logic.
	 */
	private void bindViews(View rootView) {
		this.userProfile = new UserSession();
		if (this.database != null) {
			// Closes a helper left over from an earlier view of this fragment before a new one
			// replaces it.
			this.database.close();
		}
		this.database=new DatabaseHelper();
		// A fragment the system recreated has no note yet; it is read again by its patient's id.
		if(patientNote==null)
			patientNote=database.getPatient(arguments.getString("patientId"));
		this.fontManager = new FontLoader(getActivity());
		final ScrollView mainScroll = (ScrollView)rootView.findViewById(R.id.mainscroll);
		// An alpha of 150 out of 255 leaves the scroll background partly transparent.
		mainScroll.getBackground().setAlpha(150);
		final TextView titlevw = (TextView)rootView.findViewById(R.id.txt_title_other);
		this.notesEditor = (EditText)rootView.findViewById(R.id.edt_othernotes);

		ImageView boldview = (ImageView)rootView.findViewById(R.id.imgBold);
		ImageView italicview = (ImageView)rootView.findViewById(R.id.imgItalic);
		ImageView underlineView = (ImageView)rootView.findViewById(R.id.imgUnderline);
		ImageView txview = (ImageView)rootView.findViewById(R.id.imgTx);
		ImageView templateView = (ImageView)rootView.findViewById(R.id.icn_template);
		ImageView remview = (ImageView)rootView.findViewById(R.id.img_delete_note);
		
		Button cancelbtn = (Button)rootView.findViewById(R.id.btn_cancel);
		Button savebtn = (Button)rootView.findViewById(R.id.btn_save);

		titlevw.setTypeface(this.fontManager.getFont_bold());
		this.notesEditor.setTypeface(this.fontManager.getFont_Regular());

		cancelbtn.setTypeface(this.fontManager.getFont_bold());
		savebtn.setTypeface(this.fontManager.getFont_bold());
		
		// The stored HTML is turned back into spans so that bold, italic and underline show in the
		// editor. A null note or null text leaves the editor empty.
		if(patientNote!=null)
		{
			if(patientNote.getOther_note()!=null)
				notesEditor.setText(Html.fromHtml(patientNote.getOther_note()));
		}

		boldview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml= toggleBold(notesEditor);
			}
		});

		italicview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml= toggleItalic(notesEditor);
			}
		});

		underlineView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml= toggleUnderline(notesEditor);
			}
		});
		
		txview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml= stripCharacterStyles(notesEditor);
			}

		});

		templateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// There are three outcomes. When the config flag is "visible", a Subscribe prompt
				// is shown; otherwise a user who is neither subscribed nor in a clinic of
				// subscription type "2" gets an UPGRADE prompt; anyone else gets the templates
				// list.
				if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
					AlertDialogHelper.showAlertCustom(OtherNotesFragment2.this.getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate), "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Only a button tagged "positive" navigates; any other tap does
							// nothing in this listener.
							if (CommonUtils.isButtonTag(view, "positive")) {
								MrDoctor_MainActivity mainActivity = (MrDoctor_MainActivity) OtherNotesFragment2.this.getActivity();
								mainActivity.loadFragmentInContainer(15, 1, false);
							}
						}
					});
				} else {
					if (userProfile.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
						AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (CommonUtils.isButtonTag(view, "positive")) {
									MrDoctor_MainActivity mainActivity = (MrDoctor_MainActivity) OtherNotesFragment2.this.getActivity();
									mainActivity.loadFragmentInContainer(5, 1, false);
								}
							}
						});
					} else {
						MrDoctor_MainActivity mainActivity = (MrDoctor_MainActivity) getActivity();
						MrDoctor_MainActivity.currentScreen = 6;
						// The templates fragment is added over this one, not swapped in for it,
						// and goes on the back stack, so going back returns to this editor with
						// its text.
						OtherNotesFragment2.this.getActivity().getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
								.addToBackStack(OtherNotesFragment2.class.getName())
								.commit();
					}
				}
			}
		});


		remview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {					
				// Clears only the editor; nothing is stored until Save.
				notesEditor.setText("");
			}
		});

		savebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(patientNote!=null){
					// The editor's spans become HTML, and the note, sync flag and UTC modified
					// date are set between beginTransaction and commitTransaction on writableDb.
					notesHtml=Html.toHtml(notesEditor.getText());
					database.writableDb.beginTransaction();
					patientNote.setOther_note(notesHtml);
					patientNote.setSync(true);
					patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
					database.writableDb.commitTransaction();
				}
				// Sent even when no note was saved, before this screen leaves the back stack.
				CommonUtils.sendLocalBroadcast("UpdatePersonalOtherNote", LocalBroadcastManager.getInstance(getActivity()));
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		cancelbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		
	}

	private String toggleItalic(EditText editText) {
		// Selection bounds come reversed after a backward drag. For example, start 10 and end 4
		// become 4..10, so getSpans and any new span use an ordered range.
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start > end) {
			start = editText.getSelectionEnd();
			end = editText.getSelectionStart();
		}
		Editable text = editText.getText();

		boolean hasSpan = false;

		// Only the first italic span in the selection is removed
		StyleSpan[] styleSpans = text.getSpans(start, end, StyleSpan.class);
		for (StyleSpan span : styleSpans) {
			// The match is exact, so a span whose style is BOLD_ITALIC is kept and a new italic
			// span is added instead. A matched span is removed whole, including any part outside
			// the selection, unlike in toggleBold.
			if (Typeface.ITALIC == span.getStyle()) {
				text.removeSpan(span);
				hasSpan = true;
				break;
			}
		}
		if (!hasSpan) {
			CommonUtils.applyStyleSpan(Typeface.ITALIC, text, start, end, 0);
		}

		String html = Html.toHtml(text);
		CommonUtils.setHtmlKeepSelection(html, editText, start, end);
		return html;
	}

	private String toggleUnderline(EditText editText) {
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start > end) {
			start = editText.getSelectionEnd();
			end = editText.getSelectionStart();
		}
		Editable text = editText.getText();

		boolean hasSpan = false;

		// Any underline span that overlaps the selection counts as present.
		UnderlineSpan[] styleSpans = text.getSpans(start, end, UnderlineSpan.class);
		if (styleSpans.length > 0) {
			hasSpan = true;
		}

		// The span goes whole. An underline over 0..20 with a selection of 5..8 leaves all of
		// 0..20 plain, whereas toggleBold keeps the outer parts.
		if (hasSpan) {
			// Only the first underline span in the selection is removed
			text.removeSpan(styleSpans[0]);
		} else {
			CommonUtils.applySpan(text, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		String html = Html.toHtml(text);
		CommonUtils.setHtmlKeepSelection(html, editText, start, end);
		return html;
	}

	private String toggleBold(EditText editText) {
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start > end) {
			start = editText.getSelectionEnd();
			end = editText.getSelectionStart();
		}
		Editable text = editText.getText();

		boolean hasSpan = false;

		// Every bold span in the selection is removed; its parts outside a selection stay bold,
		// and with only a cursor placed the whole span goes.
		StyleSpan[] styleSpans = text.getSpans(start, end, StyleSpan.class);
		// For example, bold over 2..12 with a selection of 5..8 is removed, and bold is put back
		// on 2..5 and 8..12, leaving 5..8 plain.
		for (StyleSpan span : styleSpans) {
			if (Typeface.BOLD == span.getStyle()) {
				int spanStart = text.getSpanStart(span);
				int spanEnd = text.getSpanEnd(span);
				text.removeSpan(span);
				if (start < end && spanStart < start) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, text, spanStart, start, 0);
				}
				if (start < end && spanEnd > end) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, text, end, spanEnd, 0);
				}
				hasSpan = true;
			}
		}
		// Bold is added over the selection only when nothing was removed, so one click either
		// clears or applies and never does both.
		if (!hasSpan) {
			CommonUtils.applyStyleSpan(Typeface.BOLD, text, start, end, 0);
		}

		String html = Html.toHtml(text);
		CommonUtils.setHtmlKeepSelection(html, editText, start, end);
		return html;
	}

	private String stripCharacterStyles(EditText editText) {
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start > end) {
			start = editText.getSelectionEnd();
			end = editText.getSelectionStart();
		}
		Editable text = editText.getText();

		// Every character-style span overlapping the selection is removed whole, straight from the
		// editor's Editable. Unlike the toggles, the editor text is not reset, and the HTML is
		// only returned for notesHtml.
		for (Object span : text.getSpans(start, end, Object.class)) {
			// To ensure we don't strip out other (paragraph-level) styles, we only remove character-level styles.
			if (span instanceof CharacterStyle) {
				text.removeSpan(span);
			}
		}
		return Html.toHtml(text);
	}
	
	 public Boolean IsSubCribedClinic2(){

		try {
			// Reads the subscription type of the session's clinic. Type "2", in any case, gives
			// true and anything else gives false, and any exception along the chain, such as a
			// null clinic or type, also gives false.
			return database.getClinicsById(userProfile.getClinicId()).getSubscription_type().equalsIgnoreCase("2")?true:false;
		}catch (Exception ex){
			return false;
		}

	 }
}
