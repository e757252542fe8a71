/*
 * The current appointment's other notes are stored as HTML and shown here as styled text. Edits
 * are routed elsewhere. onActivityCreated binds the views and hooks the row click, then fillData
 * loads the record. A click adds the separate editor fragment on top of the container. Two local
 * broadcasts make fillData reload: the note receiver is registered in onResume and removed in
 * onPause, while the medicine receiver stays until onDestroy. A dialog with a formatting toolbar
 * toggles bold, italic and underline spans on the selection and saves the result to Realm as HTML,
 * marked for sync.
 */
package app.appointment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.appointment.ui.ClinicalNotesFragment2;
import app.util4.CommonUtils;
import app.core.AppConstants;
import app.core.DateUtils;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

public class OtherNotesFragment extends Fragment{
	
	/**
	 * Opened in bindViews when null; closed and nulled in onDestroy.
	 */
	public DatabaseHelper repository;
	/**
	 * Reloaded by fillData; it is handed to the editor fragment and written by the dialog's Save.
	 */
	public AppointmentsRealm appointment ;
	/**
	 * These flags stop onResume from registering a receiver twice; the note flag is cleared in
	 * onPause, the medicine flag only in onDestroy.
	 */
	public boolean noteReceiverRegistered, medicineReceiverRegistered;
	public TextView titleText, notesText;
	public LinearLayout otherNotesLayout;

	public FontLoader fonts;

	/**
	 * Reloads the notes when an "UpdateOtherNote" broadcast arrives.
	 */
	private BroadcastReceiver noteUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fillData();
		}
	};

	/**
	 * Also reloads on "UpdateMedicineAdviceVital", so the screen refreshes after that broadcast
	 * too.
	 */
	private BroadcastReceiver medicineUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fillData();
		}
	};

	public static OtherNotesFragment getInstance() {
		OtherNotesFragment fragment = new OtherNotesFragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_other_notes, container, false);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views must be bound before fillData writes into notesText.
		bindViews(getView());
		setupEditorClick();
		fillData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removed here because onPause only removes the note receiver; super.onDestroy has already
		// run at this point.
		if(medicineReceiverRegistered){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(medicineUpdateReceiver);
			medicineReceiverRegistered = false;
		}
		if(repository != null){
			repository.close();
			repository = null;
		}
		fonts = null;
	}
	
	private void bindViews(View view) {
		fonts = new FontLoader(getActivity());
		// A recreated view keeps the helper that is already open.
		if (repository == null) {
			repository = new DatabaseHelper();
		}
		
		titleText  			= (TextView)view.findViewById(R.id.txt_title_other_notes);
		notesText 			= (TextView)view.findViewById(R.id.txt_othernotes);
		otherNotesLayout   	= (LinearLayout)view.findViewById(R.id.lv_othernotes);
		
		titleText.setTypeface(fonts.getFont_bold());
		notesText.setTypeface(fonts.getFont_Regular());
	}

	private void setupEditorClick() {
		otherNotesLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The editor is added on top of fl_container with a back stack entry, so Back
				// returns here. The note is passed as getText().toString(), which is plain text
				// without its styling.
				MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
				MrDoctor_MainActivity.currentScreen = 16;
				activity.getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_container, app.appointment.ui.OtherNotesFragment.newInstance(appointment,notesText.getText().toString()), AppConstants.dialogFragmentTag)
				.addToBackStack(OtherNotesFragment.class.getName()).commit();
			}
		});

		
	}

	/**
	 * Html.fromHtml turns the stored markup into styled text. If no record is found, the null
	 * dereference is caught and printed, and the view keeps its previous text.
	 */
	public void fillData() {
		try {
			appointment  = repository.getAppointment(VisitDetailFragment.appointmentId);
			if(appointment.getOther_notes() != null){
				notesText.setText(Html.fromHtml(appointment.getOther_notes()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registration happens on every resume, with each flag guarding against a duplicate.
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
		if(!noteReceiverRegistered){
			noteReceiverRegistered = true;
			CommonUtils.registerReceiver("UpdateOtherNote", manager, noteUpdateReceiver);
		}
		if(!medicineReceiverRegistered) {
			CommonUtils.registerReceiver("UpdateMedicineAdviceVital", manager, medicineUpdateReceiver);
			medicineReceiverRegistered = true;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Only the note receiver is removed, so medicine broadcasts still reach fillData while the
		// fragment is paused.
		unRegisterReciver();
	}

	public void unRegisterReciver() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.unregisterReceiver(noteUpdateReceiver);
		noteReceiverRegistered = false;
	}

	/**
	 * Adds ClinicalNotesFragment2 for the current appointment on top of the container, under a
	 * back stack name taken from MedicationFragment.
	 */
	public void openMedicationAdviceDialog() {
		MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
		MrDoctor_MainActivity.currentScreen = 19;
		activity.getSupportFragmentManager().beginTransaction()
		.add(R.id.fl_container, ClinicalNotesFragment2.newInstance(VisitDetailFragment.appointmentId), AppConstants.dialogFragmentTag)
		.addToBackStack(MedicationFragment.class.getName()).commit();
	}

	/**
	 * Holds the last HTML produced by a toolbar button or by Save.
	 */
	public String notesHtml = "";
	/**
	 * Each call builds a fresh dialog; toolbar buttons change only the editor's spans until Save
	 * stores them.
	 */
	private void showOtherNotesDialog() {
		final Dialog deleteSaveDialog = new Dialog(getActivity());
		
		CommonUtils.setupDialog(deleteSaveDialog,Window.FEATURE_NO_TITLE,false,true,R.layout.dialog_other_notes);
		
		final EditText edt_othernotes = (EditText) deleteSaveDialog.findViewById(R.id.edt_othernotes);
		ImageView imgBold 			= (ImageView) deleteSaveDialog.findViewById(R.id.imgBold);
		ImageView imgItalic 		= (ImageView) deleteSaveDialog.findViewById(R.id.imgItalic);
		ImageView imgUnderline 		= (ImageView) deleteSaveDialog.findViewById(R.id.imgUnderline);
		ImageView imgTx 			= (ImageView) deleteSaveDialog.findViewById(R.id.imgTx);
		ImageView imgTemplate 		= (ImageView) deleteSaveDialog.findViewById(R.id.imgTemplate);
		ImageView img_delete_note	= (ImageView) deleteSaveDialog.findViewById(R.id.img_delete_note);

		Button btn_cancel 	 		= (Button) deleteSaveDialog.findViewById(R.id.btn_cancel);
		Button btn_save 	 		= (Button) deleteSaveDialog.findViewById(R.id.btn_save);

		TextView txt_title_other 	= (TextView)deleteSaveDialog.findViewById(R.id.txt_title_other);
		txt_title_other.setTypeface(fonts.getFont_bold());
		edt_othernotes.setTypeface(fonts.getFont_Regular());
		btn_cancel.setTypeface(fonts.getFont_bold());
		btn_save.setTypeface(fonts.getFont_bold());
		// Prefilling from stored HTML gives existing styling back as spans, so the toolbar can
		// toggle it.
		if(appointment.getOther_notes() != null){
			edt_othernotes.setText(Html.fromHtml(appointment.getOther_notes()));
		}
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The HTML is rebuilt from the editor's spans when Save is clicked, so it includes
				// every toolbar change.
				notesHtml = Html.toHtml(edt_othernotes.getText());
				repository.realm.beginTransaction();
				appointment.setOther_notes(notesHtml);
				appointment.setSync(true);
				appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
				repository.realm.commitTransaction();
				
				deleteSaveDialog.dismiss();
				// fillData re-reads the record so the screen shows the newly saved HTML.
				fillData();
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteSaveDialog.dismiss();
			}
		});
		
		img_delete_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the editor is cleared; the stored note stays unchanged until Save.
				edt_othernotes.setText("");
			}
		});
		
		imgBold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml = applyBold(OtherNotesFragment.this,edt_othernotes);
			}
		});
		
		
		
		imgItalic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml = applyItalic(OtherNotesFragment.this,edt_othernotes);
				
			}
		});
		
		
		
		imgUnderline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml = applyUnderline(OtherNotesFragment.this,edt_othernotes);
			}
		});
		
		
		
		imgTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notesHtml = clearStyles(OtherNotesFragment.this,edt_othernotes);
			}
		});
		
		imgTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTemplateClick(v);
			}
		});
		
		
		Point displaySize = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay());
        int width = displaySize.x;
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        winParams.copyFrom(deleteSaveDialog.getWindow().getAttributes());
		// tablets wrap the content, phones size the dialog from the screen width
		if(DoctorAppointment.isTablet()) {
			winParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			winParams.width = (int) CommonUtils.computeDialogWidth(width, width, width, 0.07, width, width, width);
		}
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        winParams.gravity = Gravity.CENTER;

        CommonUtils.showWithParams(deleteSaveDialog.getWindow(), winParams, 0, deleteSaveDialog);
	}
	
	/**
	 * The static forwarders let the dialog's anonymous listeners call the private toggles on the
	 * given fragment.
	 */
	public static String applyBold(OtherNotesFragment addNotesDialogFragment ,EditText txtTemp ) {
		return addNotesDialogFragment.toggleBold(txtTemp);
	}
	
	public static String applyItalic(OtherNotesFragment addNotesDialogFragment,EditText txtTemp) {
		return addNotesDialogFragment.toggleItalic(txtTemp);
	}
	
	public static String applyUnderline(OtherNotesFragment addNotesDialogFragment,EditText txtTemp) {
		return addNotesDialogFragment.toggleUnderline(txtTemp);
	}
	
	public static String clearStyles(OtherNotesFragment addNotesDialogFragment,EditText txtTemp) {
		return addNotesDialogFragment.removeCharacterStyles(txtTemp);
	}
	
	public static void onTemplateClick(View view) {
	}
	
	
	/**
	 * Toggles bold on the selection. For example, with text bold over 0..10 and selection 3..6,
	 * the span is removed and 0..3 and 6..10 are bolded again, leaving 3..6 plain. If no bold span
	 * overlaps, the whole selection becomes bold.
	 */
	private String toggleBold(EditText editText) {

		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();

		// A selection dragged backwards has its start after its end, so the bounds are swapped
		// before use.
		if (start > end) {
			int temp = start;
			start = end;
			end = temp;
		}

		Editable editable = editText.getText();
    
		// getSpans returns spans overlapping the range; every bold one is removed, and its parts
		// outside a selection stay bold (with only a cursor placed the whole span goes).
		StyleSpan[] styleSpans = editable.getSpans(start, end, StyleSpan.class);
		
		boolean exists = false;
		
		for (StyleSpan styleSpan : styleSpans) {

			if (Typeface.BOLD == styleSpan.getStyle()) {

				exists = true;
				int spanStart = editable.getSpanStart(styleSpan);
				int spanEnd = editable.getSpanEnd(styleSpan);
				editable.removeSpan(styleSpan);
				if (start < end && spanStart < start) {
					CommonUtils.setStyleSpan(Typeface.BOLD, editable, spanStart, start, 0);
				}
				if (start < end && spanEnd > end) {
					CommonUtils.setStyleSpan(Typeface.BOLD, editable, end, spanEnd, 0);
				}
			}
		}

		// Only when no bold span overlapped is new bold added; this makes the button a toggle.
		if (!exists) {

			CommonUtils.setStyleSpan(Typeface.BOLD, editable, start, end, 0);
		}

		String notesHtml = Html.toHtml(editable);
		
		// The editor is reloaded from the HTML with the selection put back at start..end.
		CommonUtils.setHtmlText(notesHtml, editText, start, end);
		
		return notesHtml;
	}
	
	
	/**
	 * Removes only the first overlapping italic span, and removes it whole. With italic over 0..10
	 * and selection 3..6, all ten characters lose italic; if none overlaps, the selection becomes
	 * italic.
	 */
	private String toggleItalic(EditText editText) {

    int start = editText.getSelectionStart();
    int end = editText.getSelectionEnd();

    if (start > end) {
        int temp = start;
        start = end;
        end = temp;
    }

    Editable editable = editText.getText();
    
    StyleSpan[] styleSpans = editable.getSpans(start, end, StyleSpan.class);
    
    boolean exists = false;
    StyleSpan existingSpan = null;
    
    for (StyleSpan styleSpan : styleSpans) {

        if (Typeface.ITALIC == styleSpan.getStyle()) {

            exists = true;
            existingSpan = styleSpan;

            break;
        }
    }

    if (exists) {

        editable.removeSpan(existingSpan);

    }

    else {

        CommonUtils.setStyleSpan(Typeface.ITALIC, editable, start, end, 0);

    }

    String notesHtml = Html.toHtml(editable);
    
    CommonUtils.setHtmlText(notesHtml, editText, start, end);
    
    return notesHtml;
}
	
	/**
	 * Any overlapping UnderlineSpan counts, and the first one is removed whole. Otherwise the
	 * selection is underlined with exclusive flags, so text typed at either edge is not
	 * underlined.
	 */
	private String toggleUnderline(EditText editText) {

		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();

		if (start > end) {
			int temp = start;
			start = end;
			end = temp;
		}

		Editable editable = editText.getText();
        
		UnderlineSpan[] styleSpans = editable.getSpans(start, end, UnderlineSpan.class);
		
		boolean exists = false;
		UnderlineSpan existingSpan = null;  
		
		for (UnderlineSpan styleSpan : styleSpans) {

			exists = true;
			existingSpan = styleSpan;

			break;
		}

		if (exists) {

			editable.removeSpan(existingSpan);

		}

		else {

			CommonUtils.setUnderlineSpan(editable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		String notesHtml = Html.toHtml(editable);
		
		CommonUtils.setHtmlText(notesHtml, editText, start, end);
		
		return notesHtml;
	}
	
	/**
	 * Removes every CharacterStyle span overlapping the selection: bold, italic, underline and any
	 * other. Each span is removed whole, with no regrowth outside the selection. The editor is
	 * changed in place, and unlike the toggles, nothing is reloaded through setHtmlText.
	 */
	private String removeCharacterStyles(EditText editText) {

		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();

		if (start > end) {
			int temp = start;
			start = end;
			end = temp;
		}

		Editable editable = editText.getText();
		CharacterStyle[] styleSpans = editable.getSpans(start, end, CharacterStyle.class);
		
		for (CharacterStyle styleSpan : styleSpans) {
			editable.removeSpan(styleSpan);
		}
		
		String notesHtml = Html.toHtml(editable);
		return notesHtml;
	}
}
