package app.notes.dialog;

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
import android.view.View.OnClickListener;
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

import app.resources4.MainActivity;
import app.appointment2.TemplatesFragment;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.font3.FontLoader;
import app.utils.CommonUtils;

public class OtherNotesFragment extends Fragment {
	public FontLoader fonts;
	public EditText notesField;
	public Bundle arguments;
	public DatabaseHelper database;
	public Appointment note = null;
	public String noteTitle;
	// receives template text and appends it to the notes field
	private BroadcastReceiver notesReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// An empty field takes the template text alone; otherwise it is appended.
			if (!notesField.getText().toString().equals("")) {
				StringBuilder insertText = new StringBuilder();
				int existingLength = notesField.length();
				CommonUtils.appendExtra(notesField, insertText, "\n", intent, "UseThisText");
				notesField.getText().append(insertText, Math.min(existingLength, insertText.length()), insertText.length());
			} else {
				notesField.setText(intent.getStringExtra("UseThisText"));
			}
		}
	};
	public String htmlText = "";
	public PreferenceStore session = null;

	public OtherNotesFragment() {
		super();
	}

	/** this method is to apply bold style for selected text
	 *
	 * @param et EditText field which contains text
	 * @return String text applied with Bold style
	 */
	private String toggleBold(EditText et) {
		int startSelection = et.getSelectionStart();
		int endSelection = et.getSelectionEnd();
		// A selection made backwards gives start greater than end. The two are swapped so span
		// lookups and the new span always run from low to high.
		if (startSelection > endSelection) {
			startSelection = et.getSelectionEnd();
			endSelection = et.getSelectionStart();
		}

		Editable str = et.getText();
		boolean exists = false;
		// Every bold span touching the selection is removed; its parts outside a selection stay
		// bold, and with only a cursor placed the whole span goes. If no bold span is found, bold
		// is applied to exactly the selection.
		StyleSpan[] sss = str.getSpans(startSelection, endSelection, StyleSpan.class);
		for (StyleSpan ss : sss) {
			if (ss.getStyle() == Typeface.BOLD) {
				int spanStart = str.getSpanStart(ss);
				int spanEnd = str.getSpanEnd(ss);
				str.removeSpan(ss);
				if (startSelection < endSelection && spanStart < startSelection) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, str, spanStart, startSelection, 0);
				}
				if (startSelection < endSelection && spanEnd > endSelection) {
					CommonUtils.applyStyleSpan(Typeface.BOLD, str, endSelection, spanEnd, 0);
				}
				exists = true;
			}
		}

		if (!exists) {
			CommonUtils.applyStyleSpan(Typeface.BOLD, str, startSelection, endSelection, 0);
		}

		String html = Html.toHtml(str);

		CommonUtils.restoreSelection(html, et, startSelection, endSelection);

		return html;
	}

	/** this method is to apply Italic style for selected text
	 *
	 * @param et EditText field which contains text
	 * @return String text applied with Italic style
	 */
	private String toggleItalic(EditText et) {
		int startSelection = et.getSelectionStart();
		int endSelection = et.getSelectionEnd();
		if (startSelection > endSelection) {
			startSelection = et.getSelectionEnd();
			endSelection = et.getSelectionStart();
		}

		Editable str = et.getText();
		boolean exists = false;
		CharacterStyle style = null;
		// The first italic span touching the selection is removed whole;
		// otherwise italic is applied to the selection.
		StyleSpan[] sss = str.getSpans(startSelection, endSelection, StyleSpan.class);
		for (StyleSpan ss : sss) {
			if (ss.getStyle() == Typeface.ITALIC) {
				style = ss;
				exists = true;
				break;
			}
		}

		if (exists) {
			str.removeSpan(style);
		} else {
			CommonUtils.applyStyleSpan(Typeface.ITALIC, str, startSelection, endSelection, 0);
		}

		String html = Html.toHtml(str);
		CommonUtils.restoreSelection(html, et, startSelection, endSelection);

		return html;
	}

	/** this method is to apply underline style for selected text
	 *
	 * @param et EditText field which contains text
	 * @return String text applied with underline style
	 */
	private String toggleUnderline(EditText et) {
		int startSelection = et.getSelectionStart();
		int endSelection = et.getSelectionEnd();
		if (startSelection > endSelection) {
			startSelection = et.getSelectionEnd();
			endSelection = et.getSelectionStart();
		}

		Editable str = et.getText();
		boolean exists = false;
		CharacterStyle style = null;
		UnderlineSpan[] sss = str.getSpans(startSelection, endSelection, UnderlineSpan.class);
		// Any underline span touching the selection counts. Only the first one found is removed,
		// so text with several underline spans needs several taps.
		if (sss.length > 0) {
			style = sss[0];
			exists = true;
		}

		if (exists) {
			str.removeSpan(style);
		} else {
			CommonUtils.applySpan(str, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		String html = Html.toHtml(str);
		CommonUtils.restoreSelection(html, et, startSelection, endSelection);

		return html;
	}

	/** this method is to remove character styles from selected text
	 *
	 * @param et EditText field which contains text
	 * @return String text without character styles in the selection
	 */
	private String clearStyles(EditText et) {
		int startSelection = et.getSelectionStart();
		int endSelection = et.getSelectionEnd();
		if (startSelection > endSelection) {
			startSelection = et.getSelectionEnd();
			endSelection = et.getSelectionStart();
		}

		Editable str = et.getText();
		// All spans are fetched and filtered to CharacterStyle, so bold, italic, underline and
		// other character styles are removed whole. Spans that are not character styles stay.
		Object[] styles = str.getSpans(startSelection, endSelection, Object.class);
		for (Object o : styles) {
			if (o instanceof CharacterStyle) {
				str.removeSpan(o);
			}
		}

		// Unlike the toggles, the selection is not restored after clearing.
		return Html.toHtml(str);
	}

	private void bindViews(View view) {
		session = new PreferenceStore();
		database = new DatabaseHelper();
		fonts = new FontLoader(getActivity());

		ScrollView layout = (ScrollView) view.findViewById(R.id.main_layout);
		TextView txttitle = (TextView) view.findViewById(R.id.txt_title_night);
		notesField = (EditText) view.findViewById(R.id.edt_othernotes);
		ImageView tvBold = (ImageView) view.findViewById(R.id.imgBold);
		ImageView tvItalic = (ImageView) view.findViewById(R.id.imgItalic);
		ImageView tvUnderline = (ImageView) view.findViewById(R.id.imgUnderline);
		ImageView tvTx = (ImageView) view.findViewById(R.id.imgTx);
		ImageView imgTemplate = (ImageView) view.findViewById(R.id.imgTemplate);
		ImageView icn_template = (ImageView) view.findViewById(R.id.icn_template);
		ImageView img_delete_note = (ImageView) view.findViewById(R.id.img_delete_note);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btn_save = (Button) view.findViewById(R.id.btn_save);

		txttitle.setTypeface(fonts.getFont_bold());
		notesField.setTypeface(fonts.getFont_Regular());
		btn_cancel.setTypeface(fonts.getFont_bold());
		btn_save.setTypeface(fonts.getFont_bold());
		// Alpha 150 of 255 makes the background partly see-through.
		layout.getBackground().setAlpha(150);

		// A fragment the system recreated has no note, so the screen closes.
		if (note == null) {
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}
		// The note holds HTML made by Html.toHtml on save. It is turned back into spans here so
		// the bold, italic and underline marks can be toggled again.
		if (note.getOther_notes() != null) {
			notesField.setText(Html.fromHtml(note.getOther_notes()));
		}
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The HTML is read again from the field at save time. htmlText as set by the style
				// buttons may be older than later typing, so it is not used here.
				htmlText = Html.toHtml(notesField.getText());
				// The note changes only inside a Realm write transaction, and the transaction is
				// committed before the broadcast. Listeners of "UpdateOtherNote" so read the saved
				// text.
				database.realm.beginTransaction();
				note.setOther_notes(htmlText);
				note.setSync(true);
				note.setModified_date(DateUtils.getUTCdatetimeAsDate());
				database.realm.commitTransaction();

				CommonUtils.sendBroadcast("UpdateOtherNote", LocalBroadcastManager.getInstance(getActivity()));
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		img_delete_note.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the field is cleared. The note is kept until Save is pressed.
				notesField.setText("");
			}
		});

		tvBold.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				htmlText = OtherNotesFragment.this.toggleBold(notesField);
			}
		});

		tvItalic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				htmlText = OtherNotesFragment.this.toggleItalic(notesField);
			}
		});

		tvUnderline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				htmlText = OtherNotesFragment.this.toggleUnderline(notesField);
			}
		});

		tvTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				htmlText = OtherNotesFragment.this.clearStyles(notesField);
			}
		});

		icn_template.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the ads key reads "visible", a subscribe prompt is shown in place of
				// templates. Its positive button opens container screen 15.
				if (MainActivity.appKeys.getKEY_ADDVISIBLEORNOT().equals("visible")) {
					AlertDialogHelper.showAlertCustom(
							getActivity(),
							getResources().getString(R.string.app_name),
							getResources().getString(R.string.strsetup),
							"Subcribe",
							getResources().getString(R.string.ALT_CANCEL),
							true,
							new View.OnClickListener() {
								@Override
								public void onClick(View dialogButton) {
									if (CommonUtils.isButtonTag(dialogButton, "positive")) {
										((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
									}
								}
							});
				} else {
					// Templates open for a subscribed user, flag value 1, or for a clinic whose
					// subscription type is "2". Anyone else gets an upgrade prompt that opens
					// screen 5.
					if (session.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
						FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
						((MainActivity) getActivity()).pendingMode = 6;
						// Stores pendingMode 6 on the activity before the templates screen is
						// added on top. The screen is added, not replaced, so this fragment stays
						// alive and can take template text by broadcast when it comes back.
						ft.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragTag).addToBackStack(OtherNotesFragment.class.getName()).commit();
					} else {
						AlertDialogHelper.showAlertCustom(
								getContext(),
								getResources().getString(R.string.app_name),
								getResources().getString(R.string.strsetup),
								"UPGRADE",
								getResources().getString(R.string.ALT_CANCEL),
								true,
								new View.OnClickListener() {

									@Override
									public void onClick(View dialogButton) {
										if (CommonUtils.isButtonTag(dialogButton, "positive")) {
											((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
										}
									}
								});
					}
				}
			}
		});
	}

	/** check if the clinic is subscribed user
	 *
	 * @return Boolean of corresponding clinic subscription
	 */
	public Boolean IsSubCribedClinic2() {
		try {
			// Any failure while looking up the clinic or its subscription type, such as a missing
			// clinic or a null type, gives false. It does not throw.
			return database.getClinicsById(session.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? true : false;
		} catch (Exception e) {
			return false;
		}

	}

	/** creates a new instance of fragment with provided details
	 *
	 * @return OtherNotesFragment instance
	 */
	public static OtherNotesFragment newInstance(Appointment appointment, String noteTitle) {
		OtherNotesFragment fragment = new OtherNotesFragment();
		Bundle args = new Bundle();
		// The appointment and title are set on fields, not put in the arguments Bundle, which
		// stays empty. If the system recreates this fragment, note is null and bindViews closes
		// the screen.
		fragment.note = appointment;
		fragment.noteTitle = noteTitle;
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_other_notes, container, false);
	}

	@Override
	public void onDestroy() {
		// The helper is created in bindViews, so it is null if no view was ever bound. Setting it
		// to null stops a second close.
		if (database != null) {
			database.close();
			database = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so template text only reaches the field while
		// this fragment is resumed. It does not arrive while the templates screen covers it.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notesReceiver);

	}

	@Override
	public void onResume() {
		super.onResume();
		CommonUtils.registerReceiver("UpdateTemplateOtherText", LocalBroadcastManager.getInstance(getActivity()), notesReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}
}
