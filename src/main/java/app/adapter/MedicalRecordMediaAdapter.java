/*
 * Feeds a list view with a visit's clinical media items and picks a row layout from each item's
 * type code. Codes "1" and unknown values get image rows, "3" gets text-note rows, "2" gets audio
 * rows and "4" gets document rows. Rows can open a full-screen zoom dialog, play audio through one
 * MediaPlayer that every row shares, or show a popup menu whose Edit, Open with external app and
 * Delete entries are handled by title in handleMenuItem. Files are found by joining the item's
 * name onto one of the directory fields, except documents, whose name is already a path. Rows
 * appear only after addData fills the list, and Delete marks the record inside a Realm transaction
 * and drops it from the list.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;
import com.selmerex.mrpatient.utils.ZoomImageView;

import app.appointment.VisitNotesFragment;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.Logger;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.util4.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MedicalRecordMediaAdapter extends BaseAdapter {

    /**
     * Backing list for every row; addData replaces it wholesale and confirmDelete removes from it,
     * so positions shift after a delete.
     */
    public List<ClinicalMedia> mediaList = new ArrayList<>();
    private Context context;
    public VisitNotesFragment fragmentListener;
    public FontLoader typefaceManager;
    /**
     * One player shared by all audio rows: starting a clip resets it, which ends any clip already
     * playing from another row.
     */
    public MediaPlayer mp;
    public ClinicalNote appointment;
    public DialogClinicNote.OnClinicNoteMediaUpdate mediaListener;
    public DialogClinicNote.OnClinicNoteUpdate listener;
    /**
     * Image rows, the zoom dialog and the external-open path for images resolve item names against
     * this directory.
     */
    public String mediaDirectory = AppConstants.profilePicturesDir;
    public String documentDirectory = AppConstants.profilePicturesAltDir;
    /**
     * Audio files live here as the item name plus ".m4a"; both playback and the external-open path
     * add that suffix.
     */
    public String audioDirectory = AppConstants.clinicalAudioDir;
    /**
     * Set by showZoomDialog each time an image is zoomed and read later by that dialog's share
     * button, so it holds the last image zoomed, or null before any.
     */
    public File currentFile = null;
    public DatabaseHelper databaseHelper;
    /**
     * Raised by the player's completion callback and cleared on each play tap; while it is true,
     * every audio row that getView rebuilds shows the play icon.
     */
    public boolean audioCompleted=false;
    private static final String TAG = "Adapter_App_MedicalRecord";
    private LayoutInflater inflater;

    /**
     * Full setup used by visit screens: it keeps the appointment and note callbacks that Edit
     * needs, and registers a completion listener that raises audioCompleted and redraws the list
     * so the play icon returns after a clip ends.
     */
    public MedicalRecordMediaAdapter(Context context, VisitNotesFragment fragmentListener,
                                     ClinicalNote appnmntData,
                                     DialogClinicNote.OnClinicNoteMediaUpdate mediaListener,
                                     DialogClinicNote.OnClinicNoteUpdate listener,
                                     DatabaseHelper databaseHelper) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.typefaceManager = new FontLoader(context);
        this.fragmentListener = fragmentListener;
        this.databaseHelper = databaseHelper;
        mp = new MediaPlayer();
        this.appointment = appnmntData;
        this.mediaListener = mediaListener;
        this.listener = listener;

        this.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                audioCompleted=true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Lighter setup: no appointment, fragment or note callbacks are kept and no completion
     * listener is set, so audioCompleted is never raised through this constructor.
     */
    public MedicalRecordMediaAdapter(Context context, DatabaseHelper databaseHelper) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.typefaceManager = new FontLoader(context);
        this.databaseHelper = databaseHelper;
        mp = new MediaPlayer();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list, so
     * later changes to the argument show only after another addData call. A null argument throws
     * inside addAll after clear, so the catch leaves the adapter empty and not redrawn.
     */
    public void addData(List<ClinicalMedia> mediaList) {
        try{
            this.mediaList.clear();
            this.mediaList.addAll(mediaList);
            notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    /**
     * Returns the position itself, boxed, not the ClinicalMedia; callers that want the item must
     * read mediaList.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Maps the type string to a view type: "1"→1, "2"→2, "3"→3, "4"→4, and anything else falls
     * back to 1 and is drawn as an image row. Values stay within 1..4, below the count of 5, as
     * ListView requires.
     */
    @Override
    public int getItemViewType(int position) {
        if (mediaList.get(position).getType().equals("1")) {
            return 1;
        } else if (mediaList.get(position).getType().equals("2")) {
            return 2;
        } else if (mediaList.get(position).getType().equals("3")) {
            return 3;
        } else if (mediaList.get(position).getType().equals("4")) {
            return 4;
        }
        return 1;
    }

    /**
     * Five slots so the highest type, 4, is a valid index; slot 0 is never returned.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Inflates a layout per view type on first use and caches its widgets in a ViewHolder tag.
     * ListView hands back recycled views only for the same type, so the holder's fields match the
     * layout. Listeners are rebound on every call because one row view is reused for different
     * items. Binding errors are printed and the row is still returned.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        int type = getItemViewType(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (type) {
                case 1:
                case 3:
                    view = inflater.inflate(R.layout.row_visit_image, null);
                    viewHolder.xrayImage = (ImageView) view.findViewById(R.id.img_xray);
                    viewHolder.notesText = (TextView) view.findViewById(R.id.tv_notes);
                    viewHolder.optionButton = (ImageView) view.findViewById(R.id.img_option);
                    viewHolder.imageNameText = (TextView) view.findViewById(R.id.txt_image_name);
                    viewHolder.imageNameText.setTypeface(typefaceManager.getFont_Regular());
                    viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rv_item);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.row_visit_audio, null);
                    viewHolder.playButton = (ImageView) view.findViewById(R.id.img_play);
                    viewHolder.stopButton = (ImageView) view.findViewById(R.id.img_stop);
                    viewHolder.optionButton = (ImageView) view.findViewById(R.id.img_option);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.row_visit_document, null);
                    viewHolder.playButton = (ImageView) view.findViewById(R.id.img_play);
                    viewHolder.stopButton = (ImageView) view.findViewById(R.id.img_stop);
                    viewHolder.optionButton = (ImageView) view.findViewById(R.id.img_option);
                    viewHolder.menuButton = (ImageView) view.findViewById(R.id.img_menu);
                    viewHolder.pdfNameText = (TextView) view.findViewById(R.id.txt_pdfname);
                    break;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            final ClinicalMedia clinicalMedia = mediaList.get(i);


            // Image row: a status of 1 adds a check icon beside the name; any other status, null
            // included, clears it so a recycled row does not keep an earlier item's icon.
            if (type == 1) {
                if (clinicalMedia.getStatus() != null && clinicalMedia.getStatus() == 1) {
                    viewHolder.imageNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico, 0, 0, 0);
                } else {
                    viewHolder.imageNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                viewHolder.imageNameText.setText(clinicalMedia.getName());
                loadImage(clinicalMedia.getName(), viewHolder.xrayImage);
                viewHolder.xrayImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showZoomDialog(clinicalMedia.getName(), "1");
                    }
                });
                viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(viewHolder.optionButton, clinicalMedia, "");
                    }
                });
            } else if (clinicalMedia.getType().equals("3")) {
                viewHolder.xrayImage.setVisibility(View.GONE);
                viewHolder.imageNameText.setVisibility(View.GONE);
                viewHolder.notesText.setVisibility(View.VISIBLE);
                viewHolder.notesText.setText(clinicalMedia.getName());
                viewHolder.notesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showZoomDialog(clinicalMedia.getName(), "3");
                    }
                });
                viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The note's current text is passed on so Edit opens the dialog with it
                        // filled in.
                        showPopupMenu(viewHolder.optionButton, clinicalMedia, viewHolder.notesText.getText().toString());
                    }
                });
            } else if (clinicalMedia.getType().equals("4")) {
                // Document names hold a path, and only the part after the last slash is shown; for
                // example "/x/docs/report.pdf" shows "report.pdf", extension included.
                String fileNameWithExtn = clinicalMedia.getName().toString();
                String fileNameWithOutExt = fileNameWithExtn.substring(fileNameWithExtn.lastIndexOf("/") + 1);
                viewHolder.pdfNameText.setText(fileNameWithOutExt);
                viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(viewHolder.optionButton, clinicalMedia, "");
                    }
                });
                // Document rows have two buttons that open the same popup menu.
                viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(viewHolder.menuButton, clinicalMedia, "");
                    }
                });
            } else {
                // Audio row. A tap while the shared player is playing stops it, whichever row
                // started it. Otherwise the row shows the stop icon, tries to play, and goes back
                // to the play icon if nothing started, such as when the .m4a file is missing.
                viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        audioCompleted=false;
                        if (mp.isPlaying()) {
                            mp.stop();
                            viewHolder.playButton.setImageResource(R.drawable.paly);
                        } else {
                            viewHolder.playButton.setImageResource(R.drawable.stop);
                            playMedia(clinicalMedia, view);
                            if (!mp.isPlaying()) {
                                viewHolder.playButton.setImageResource(R.drawable.paly);
                            }
                        }

                    }
                });
                // After a completion redraw, every audio row is reset to the play icon; otherwise
                // the icon keeps whatever the recycled view last showed.
                if(audioCompleted){
                    viewHolder.playButton.setImageResource(R.drawable.paly);
                }
                // Stops the shared player; the catch covers MediaPlayer rejecting stop in states
                // such as idle, before any clip was prepared.
                viewHolder.stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mp.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(viewHolder.optionButton, clinicalMedia, "");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The directory is created if it is missing. An image is shown only when the file exists, so a
     * missing file leaves the ImageView empty.
     */
    private void loadImage(String fileName, ImageView imageView) {
        File mediaFile = new File(mediaDirectory);
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        // The name is joined onto the directory path; for example the name "a.jpg" in directory D
        // gives D/a.jpg.
        File mFile = new File(mediaFile.getAbsolutePath() + File.separator + fileName);
        if (mFile.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.fileToUri(mFile), imageView, AppUtils.imageOptions);
        } else {
            // Cancelling the pending load matters for recycled rows: without it, an image
            // requested for an earlier item could still arrive in this view.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }

    }

    /**
     * Looks up the .m4a file for the name in audioDirectory. When it exists, reset returns the
     * shared player to idle so a new source can be set, then the clip is prepared synchronously
     * and started. A missing file leaves the player as it was, and failures are logged rather than
     * thrown, so callers check isPlaying to learn the result.
     */
    private void playAudio(String fileName) {
        try {
            File mediaFile = new File(audioDirectory);
            if (!mediaFile.exists()) {
                mediaFile.mkdirs();
            }

            File mFile = new File(mediaFile.getAbsolutePath() + File.separator + fileName + ".m4a");
            if (mFile.exists()) {
                mp.reset();
                mp.setDataSource(mFile.getAbsolutePath());
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            Logger.e(TAG,e.toString());
        }
    }

    /**
     * Plays the item's audio by its name; playAudio already catches its own failures.
     */
    public void playMedia(ClinicalMedia model, View view) {
        try {
            playAudio(model.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ignore(String msg) {
    }

    /**
     * Builds a full-screen dialog. Type "3" shows the given text large and hides the image and the
     * share button. Any other type loads the named file from mediaDirectory into the zoomable
     * view. The title shows the name or note text in either case.
     */
    private void showZoomDialog(String fileName, String type) {
        final Dialog dialog = new Dialog(context);
        CommonUtils.initDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_zoom_imageview);
        TextView txtTitle;
        ImageView imgBack, imgOption, zoombleImageView, img_share;
        TextView bigNotes;

        imgBack = (ImageView) dialog.findViewById(R.id.img_back);
        img_share = (ImageView) dialog.findViewById(R.id.img_share);
        imgOption = (ImageView) dialog.findViewById(R.id.img_option);
        txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        zoombleImageView = (ZoomImageView) dialog.findViewById(R.id.img_zoom);
        bigNotes = (TextView) dialog.findViewById(R.id.tv_big_note);
        if (type.equals("3")) {
            bigNotes.setVisibility(View.VISIBLE);
            zoombleImageView.setVisibility(View.GONE);
            img_share.setVisibility(View.GONE);
            bigNotes.setText(fileName);
        } else {
            bigNotes.setVisibility(View.GONE);
            zoombleImageView.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            try {
                File mediaFile = new File(mediaDirectory);
                if (!mediaFile.exists()) {
                    mediaFile.mkdirs();
                }
                // Stored in the field so the share listener created below sends this same file.
                currentFile = new File(mediaFile.getAbsolutePath() + File.separator + fileName);

                if (currentFile.exists()) {
                    // The file URI is decoded before loading, turning percent-escapes such as
                    // those for spaces back into plain characters.
                    String filePath = Uri.fromFile(currentFile).toString();
                    filePath = Uri.decode(filePath);
                    ImageLoader.getInstance().displayImage(filePath, zoombleImageView, AppUtils.imageOptions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sends currentFile through a content URI from the app's FileProvider authority (package
        // name plus ".provider") with a read grant, so the receiving app can open a private file.
        // Failures such as a file outside the provider's configured paths, or no app to receive
        // the intent, are logged.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    File file = new File(currentFile.getAbsolutePath());
                    String extension = MimeTypeMap.getFileExtensionFromUrl(
                            Uri.fromFile(file).toString());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            extension);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    share.setDataAndType(uri, "image/jpeg");
                    // setType clears the data URI set just above, so the image reaches the
                    // receiver through EXTRA_STREAM.
                    share.setType("image/*");
                    share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
                    share.putExtra("address", "");

                    context.startActivity(share);

                } catch (Exception ex) {
                    Logger.e(TAG, ex.toString());
                }
            }
        });
        imgOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        txtTitle.setText(fileName);
        // The context must be the main activity for this cast to succeed.
        Display display = ((MrDoctor_MainActivity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Copies the dialog window's current attributes and stretches them to fill the screen
        // before the dialog is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        CommonUtils.showWithLayout(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Inflates the shared menu and adjusts it per item: text notes hide Open with external app and
     * show Edit, and every other type hides Edit. The chosen entry goes to handleMenuItem along
     * with the item and text captured here.
     */
    private void showPopupMenu(ImageView imageView, final ClinicalMedia model, final String text) {
        final MenuItem item;
        PopupMenu popup = new PopupMenu(context, imageView);
        popup.getMenuInflater().inflate(R.menu.medianote_popup_menu, popup.getMenu());
        if (model.getType().equals("3")) {
            popup.getMenu().findItem(R.id.openwith).setVisible(false);
            item = popup.getMenu().findItem(R.id.edit);
            item.setVisible(true);
        } else {
            item = popup.getMenu().findItem(R.id.edit);
            item.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return handleMenuItem(model, text, menuItem);
            }

        });
        popup.show();
    }

    /**
     * Dispatches on the menu item's visible title, so each case string must match the menu
     * resource's title exactly, and an unmatched title does nothing. Returns true for every item,
     * marking the click as handled.
     */
    public boolean handleMenuItem(ClinicalMedia model, String text, MenuItem item) {
        File mediaFile;
        String medialURL;
        switch (item.getTitle().toString()) {
            case "Edit":
                // Adds the note dialog as a fragment over fl_container and puts it on the back
                // stack so Back removes it. It reads the appointment passed to the full
                // constructor and sets the activity's currentScreen marker to 14.
                FragmentTransaction fragmentTransaction = ((MrDoctor_MainActivity) context).getSupportFragmentManager().beginTransaction();
                DialogClinicNote dialog = DialogClinicNote.newInstance(mediaListener, listener,
                        false, model, appointment,
                        appointment.getAppointment_id(), appointment.getPatient_id(), text);

                fragmentTransaction.add(R.id.fl_container, dialog,
                        AppConstants.dialogFragmentTag).addToBackStack(VisitNotesFragment.class.getName()).commit();
                MrDoctor_MainActivity.currentScreen = 14;
                break;
            case "Open with external app":
                // Audio: the .m4a file in audioDirectory is offered to a viewer app, with the MIME
                // type looked up from the file's extension. A missing file does nothing.
                if (model.getType().equals("2")) {
                    mediaFile = new File(audioDirectory);
                    if (mediaFile.exists()) {
                        mediaFile.mkdirs();
                    }

                    medialURL = model.getName() + ".m4a";
                    File mFile = new File(mediaFile.getAbsolutePath() + File.separator + medialURL);
                    if (mFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(mFile.getAbsolutePath());
                        String extension = MimeTypeMap.getFileExtensionFromUrl(
                                Uri.fromFile(file).toString());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                extension);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // A FileProvider content URI with a read grant lets the other app read
                            // the file; if no app handles the intent, startActivity throws and the
                            // error is logged.
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimeType);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }

                } else if (model.getType().equals("4")) {
                    mediaFile = new File(documentDirectory);
                    if (mediaFile.exists()) {
                        mediaFile.mkdirs();
                    }
                    medialURL = mediaFile.getAbsolutePath() + File.separator + model.getName();
                    // document names hold the full path
                    File mFile = new File(model.getName());
                    if (mFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(mFile.getAbsolutePath());
                        String extension = MimeTypeMap.getFileExtensionFromUrl(
                                Uri.fromFile(file).toString());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                extension);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimeType);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                } else {
                    // Images, and any type other than audio or document, open from mediaDirectory
                    // joined with the name.
                    mediaFile = new File(mediaDirectory);
                    if (mediaFile.exists()) {
                        mediaFile.mkdirs();
                    }
                    medialURL = mediaFile.getAbsolutePath() + File.separator + model.getName();
                    File mFile = new File(medialURL);
                    if (mFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(mFile.getAbsolutePath());
                        String extension = MimeTypeMap.getFileExtensionFromUrl(
                                Uri.fromFile(file).toString());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                extension);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimeType);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                }
                break;
            case "Delete":
                confirmDelete(model);
                break;

        }
        return true;
    }

    /**
     * Asks before deleting, and the dialog can only be closed with its buttons. On Yes the item
     * leaves the list at once. Inside one Realm write transaction it is marked deleted, stamped
     * with a UTC modified time and flagged for sync rather than removed from the database, and
     * then the list is redrawn.
     */
    private void confirmDelete(final ClinicalMedia mediaDetail) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Doctor Appointment");
        alertDialog.setMessage("Delete media ?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        mediaList.remove(mediaDetail);
                        // Realm objects can only be changed inside a write transaction, so begin
                        // and commit bracket the three setters.
                        databaseHelper.realm.beginTransaction();
                        mediaDetail.setIs_delete(1);
                        mediaDetail.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        mediaDetail.setSync(Boolean.TRUE);
                        databaseHelper.realm.commitTransaction();
                        notifyDataSetChanged();
                    }
                });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Widget cache for one row. Only the fields for that row's layout are filled; for example an
     * audio row sets the play, stop and option buttons and leaves the rest null.
     */
    public class ViewHolder {
        public ImageView xrayImage;
        public TextView notesText;
        public ImageView optionButton;
        public TextView imageNameText;
        public ImageView playButton;
        public ImageView stopButton;
        public TextView pdfNameText;
        public RelativeLayout itemLayout;
        public ImageView menuButton;
    }
}
