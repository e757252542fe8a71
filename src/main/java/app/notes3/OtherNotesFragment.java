/*
 * Edits the other-notes text of a patient appointment as styled HTML and saves it back to its
 * Realm record. bindViews wires the editor and a toolbar that toggles bold, italic and underline
 * or clears character styles on the selection, and each toolbar action returns the editor's
 * content as HTML. It also wires save, cancel, clear and template buttons. While the fragment is
 * resumed, a local broadcast receiver adds template text sent by the template screen. The note
 * must be set through newInstance before the view is created, and saving commits it in a
 * transaction, broadcasts an update and pops the back stack.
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
import app.common.CommonUtils;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;

public class OtherNotesFragment extends Fragment {

	/**
	 * Filled from getArguments in onCreate, but newInstance stores an empty bundle, so it holds no
	 * values.
	 */
	public Bundle args;
	public EditText notesField;
	public FontManager fontProvider;
	public PatientDatabase database;
	public String templateName;

	/**
	 * Registered for UpdateTemplateOtherText in onResume and unregistered in onPause, and reads
	 * the UseThisText extra.
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			// If the editor already has text, the template goes on a new line after it, parsed as
			// HTML. If the editor is empty, the extra replaces the content as given, without HTML
			// parsing.
			if (!notesField.getText().toString().equals("")) {
				// Appended to the editor's text, so its bold, italic and underline spans stay.
				notesField.append("\n");
				notesField.append(Html.fromHtml(intent.getStringExtra("UseThisText")));
			} else {
				notesField.setText(intent.getStringExtra("UseThisText"));
			}

		}
	};

	/**
	 * The Realm-managed note being edited. It is kept only in this field and not in the arguments.
	 */
	public AppointmentItem patientNote = null;
	/**
	 * Holds the latest HTML from a toolbar action or from the save button.
	 */
	public String htmlText = "";
	public AppPreferences userSession = null;

	/**
	 * <p>Clears the character formatting of the selected text and returns the content as HTML</p>
	 */
	private String stripStyles(final EditText after) {
		String retString;
		int start = after.getSelectionStart();
		int end = after.getSelectionEnd();

		// A selection dragged backwards reports start after end. For example, start 8 and end 3
		// are swapped to give the range 3 to 8.
		if (start > end) {
			int temp;
			temp = start;
			start = end;
			end = temp;
		}

		final Editable text = after.getText();
		// Every span that overlaps or touches the range is returned whole. So a CharacterStyle
		// that reaches past the selection is removed entirely, not trimmed, while spans that are
		// not CharacterStyle stay.
		final Object[] spans = text.getSpans(start, end, Object.class);
		for (final Object span : spans) {
			if (span instanceof CharacterStyle) {
				text.removeSpan(span);
			}
		}
		// The HTML is built from the whole text, not only from the selection.
		retString = Html.toHtml(text);
		return retString;
	}


	/**
	 * Static wrappers used by the toolbar listeners, each passing the editor to the matching
	 * instance method.
	 */
	public static String toggleBold(final OtherNotesFragment medicationNotesFragment, final EditText etOtherNotes) {
		return medicationNotesFragment.applyBold(etOtherNotes);
	}

	public static String toggleItalic(final OtherNotesFragment medicationNotesFragment, final EditText etOtherNotes) {
		return medicationNotesFragment.applyItalic(etOtherNotes);
	}

	public static String toggleUnderline(final OtherNotesFragment medicationNotesFragment, final EditText etOtherNotes) {
		return medicationNotesFragment.applyUnderline(etOtherNotes);
	}

	public static String clearFormatting(final OtherNotesFragment medicationNotesFragment, final EditText etOtherNotes) {
		return medicationNotesFragment.stripStyles(etOtherNotes);
	}

	/**
	 * <p>Toggles bold on the selected text and returns the content as HTML</p>
	 */
	private String applyBold(final EditText after) {

		String retString;
		int start = after.getSelectionStart();
		int end = after.getSelectionEnd();

		if (start > end) {
			int temp;
			temp = start;
			start = end;
			end = temp;
		}

		final Editable str = after.getText();
		boolean exists = false;
		// Bold is matched by exact style value, so a span with style BOLD_ITALIC does not count as
		// bold here.
		final StyleSpan[] styleSpans = str.getSpans(start, end,
				StyleSpan.class);
		final int length = styleSpans.length;
		for (int i = 0; i < length; i++) {
			if (Typeface.BOLD == styleSpans[i].getStyle()) {
				exists = true;
				// Every matching span is removed; its parts outside a selection stay bold, and
				// with only a cursor placed the whole span goes.
				final int spanStart = str.getSpanStart(styleSpans[i]);
				final int spanEnd = str.getSpanEnd(styleSpans[i]);
				str.removeSpan(styleSpans[i]);
				// Example: a bold span from 2 to 10 with selection 4 to 6 is removed. Then 2 to 4
				// and 6 to 10 are made bold again, which leaves 4 to 6 plain.
				if (start < end && spanStart < start) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, str, spanStart, start, 0);
				}
				if (start < end && spanEnd > end) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, str, end, spanEnd, 0);
				}
			}
		}
		// When no bold span is found, the range start to end is passed for bolding, and that range
		// is empty if only a cursor is placed.
		if (!exists) {
			CommonUtils.applyStyleSpan(Typeface.BOLD, str, start, end, 0);
		}

		retString=Html.toHtml(str);
		// The normalized start and end are passed with the HTML to restoreHtmlSelection.
		CommonUtils.restoreHtmlSelection(retString, after, start, end);

		return retString;
	}

	/**
	 * <p>Toggles underline on the selected text and returns the content as HTML</p>
	 */
	private String applyUnderline(final EditText after) {

		String retString;
		int start = after.getSelectionStart();
		int end = after.getSelectionEnd();

		if (start > end) {
			int temp;
			temp = start;
			start = end;
			end = temp;
		}

		final Editable str = after.getText();
		boolean exists = false;
		UnderlineSpan styleToRemove = null;
		final UnderlineSpan[] styleSpans = str.getSpans(start, end,
				UnderlineSpan.class);
		final int length = styleSpans.length;
		for (int i = 0; i < length; i++) {
			// Only the first underline span in the range is taken, and it is removed whole. Any
			// other underline spans in the range stay.
			styleToRemove = styleSpans[i];
			exists = true;
			break;

		}
		if (exists) {
			str.removeSpan(styleToRemove);

		} else {
			// The new underline uses exclusive-exclusive flags, so text typed at either edge of it
			// is not underlined.
			CommonUtils.applyUnderlineSpan(str, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		retString=Html.toHtml(str);
		CommonUtils.restoreHtmlSelection(retString, after, start, end);

		return retString;
	}

	/**
	 * <p>Toggles italic on the selected text and returns the content as HTML</p>
	 */
	private String applyItalic(final EditText after) {
		String retString;
		int start = after.getSelectionStart();
		int end = after.getSelectionEnd();

		if (start > end) {
			int temp;
			temp = start;
			start = end;
			end = temp;
		}

		final Editable str = after.getText();
		boolean exists = false;
		Object styleToRemove = null;
		final StyleSpan[] styleSpans = str.getSpans(start, end,
				StyleSpan.class);
		final int length = styleSpans.length;
		for (int i = 0; i < length; i++) {
			// The first italic span is removed whole. Unlike applyBold, it does not re-apply
			// italic to the parts outside the selection.
			if (Typeface.ITALIC == styleSpans[i].getStyle()) {
				exists = true;
				styleToRemove = styleSpans[i];
				break;
			}
		}
		if (exists) {
			str.removeSpan(styleToRemove);
		} else {
			CommonUtils.applyStyleSpan(Typeface.ITALIC, str, start, end, 0);
		}

		retString=Html.toHtml(str);
		CommonUtils.restoreHtmlSelection(retString, after, start, end);

		return retString;
	}

	private void bindViews(final View view) {

		// The database is created before the null-note check, so onDestroy still has one to close
		// when the screen pops early.
		userSession=new AppPreferences();
		database=new PatientDatabase();
		fontProvider=new FontManager(getActivity());
		final ScrollView mainLayout = (ScrollView) view.findViewById(R.id.main_layout);

		final TextView tvHeader = (TextView) view.findViewById(R.id.txt_title_night);

		notesField = (EditText) view.findViewById(R.id.edt_othernotes);

		final ImageView imgbold = (ImageView) view.findViewById(R.id.imgBold);
		final ImageView imgitalic = (ImageView) view.findViewById(R.id.imgItalic);
		final ImageView imgunderline = (ImageView) view.findViewById(R.id.imgUnderline);
		final ImageView imgtext = (ImageView) view.findViewById(R.id.imgTx);
		final ImageView imgTemplate = (ImageView) view.findViewById(R.id.imgTemplate);
		final ImageView iconTemplate = (ImageView) view.findViewById(R.id.icn_template);
		final ImageView imgCancel = (ImageView) view.findViewById(R.id.img_delete_note);
		final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
		final Button okBtn = (Button) view.findViewById(R.id.btn_save);

		tvHeader.setTypeface(fontProvider.getFont_bold());
		notesField.setTypeface(fontProvider.getFont_Regular());
		cancelBtn.setTypeface(fontProvider.getFont_bold());
		okBtn.setTypeface(fontProvider.getFont_bold());

		// An alpha of 150 out of 255 makes the layout background partly see-through.
		mainLayout.getBackground().setAlpha(150);

		// A fragment the system recreated has no note, so the screen closes.
		if (patientNote == null) {
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}
		if (patientNote.getOther_notes()!=null) {
			// Stored notes are HTML, so they are parsed back into styled spans for editing.
			notesField.setText(Html.fromHtml(patientNote.getOther_notes()));
		}

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The HTML is read from the editor at save time, so every style change made before
				// the tap reaches the record.
				htmlText = Html.toHtml(notesField.getText());
				// The note's fields change only inside the Realm transaction. The sync flag and
				// the UTC modified date mark the note as changed.
				database.realm.beginTransaction();
				patientNote.setOther_notes(htmlText);
				patientNote.setSync(Boolean.TRUE);
				patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
				database.realm.commitTransaction();
				// The broadcast comes after the commit, so a receiver that reads the note sees the
				// saved text.
				CommonUtils.sendLocalBroadcast("UpdateOtherNote", LocalBroadcastManager.getInstance(getActivity()));
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Cancel leaves the record as it was, so edits stay only in the editor and are
				// dropped.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		imgCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Clears only the editor, and nothing is stored until save.
				notesField.setText("");
			}
		});

		imgbold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				htmlText = OtherNotesFragment.toggleBold(OtherNotesFragment.this,notesField);

			}
		});

		imgitalic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				htmlText = OtherNotesFragment.toggleItalic(OtherNotesFragment.this,notesField);

			}
		});
		imgunderline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				htmlText = OtherNotesFragment.toggleUnderline(OtherNotesFragment.this,notesField);

			}
		});
		imgtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				htmlText = OtherNotesFragment.clearFormatting(OtherNotesFragment.this,notesField);

			}
		});

		iconTemplate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				// When the config flag equals "visible", the template icon always shows the
				// subscribe prompt, whatever the user's subscription. On the positive button it
				// loads fragment 15 into the activity's container.
				if(MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")){
					AlertDialogHelper.showAlertCustom(getActivity(),getResources().getString(R.string.app_name),getResources().getString(R.string.strsetup), "Subcribe",getResources().getString(R.string.ALT_CANCEL), true,new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							boolean positiveButton = CommonUtils.isTagEqual(view, "positive");
							if (positiveButton) 
							{
								((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
								
							}
							
						}
					});
					return;
				}
				else{
					// Otherwise, a user whose subscribed flag is not 1 and whose clinic is not
					// type "2" gets the upgrade prompt, which loads fragment 5 on the positive
					// button.
					if(userSession.getIsSubscribedUser()!=1&&!IsSubCribedClinic2()){
						AlertDialogHelper.showAlertCustom(getContext(),getResources().getString(R.string.app_name),getResources().getString(R.string.strsetup), "UPGRADE",getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								boolean positiveButton = CommonUtils.isTagEqual(view, "positive");
								if (positiveButton) 
								{
									((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
								}
								
							}
						});
						return;
					}
					// Subscribed users open the template list on top of this screen
					((MainActivity) getActivity()).selectedTemplateType = 6;
					// The list is added rather than replaced, so this fragment keeps its editor
					// text underneath and comes back on back press.
					getActivity().getSupportFragmentManager().beginTransaction()
							.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.TEMPLATE_FRAGMENT_TAG)
							.addToBackStack(OtherNotesFragment.class.getName()).commit();
				}
			}
		});
	}

	/**
	 * Looks up the session's clinic and compares its subscription type with "2", ignoring case.
	 * Any exception thrown during the lookup or comparison yields FALSE.
	 */
	public Boolean IsSubCribedClinic2() {
		try {
	  return	database.getClinicsById(userSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? Boolean.TRUE : Boolean.FALSE;
		} catch (Exception e)
		{
			return Boolean.FALSE;
		}

	}


	/**
	 * The note and template name go into fields, not into the bundle, so they last only as long as
	 * this instance.
	 */
	public static OtherNotesFragment newInstance(final AppointmentItem patient, final String templateName) {
		final OtherNotesFragment myFragment = new OtherNotesFragment();

		final Bundle args = new Bundle();

		myFragment.patientNote = patient;
		myFragment.templateName = templateName;

		myFragment.setArguments(args);

		return myFragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		args = getArguments();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The view is inflated without attaching it, and views are bound later in onViewCreated.
		final View view = inflater.inflate(R.layout.dialog_other_notes, container, false);

		return view;
	}


	@Override
	public void onDestroy() {
		// Setting the field to null after closing means a later call sees null and skips the
		// close.
		if (database!=null) {
			database.close();
			database=null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver is active only between onResume
		// and onPause.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		CommonUtils.registerLocalReceiver("UpdateTemplateOtherText", LocalBroadcastManager.getInstance(getActivity()), updateReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// bindViews needs the inflated view, and each run reloads the note text from the record
		// and sets the listeners again.
		bindViews(view);
	}
}
