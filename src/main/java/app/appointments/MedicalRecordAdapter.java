/*
 * Binds a list of clinical media records to list rows and handles what the user does with each
 * row. addData fills items. getView maps each record's type string to a row layout through
 * getItemViewType and wires its clicks. Image and text rows open a full-screen preview dialog.
 * Audio rows drive the one shared MediaPlayer, and the completion listener flips playbackComplete
 * and refreshes the list so the play icon resets. Every row's option menu goes through
 * handleMenuItem, which soft-deletes the record in Realm, opens its file in another app through a
 * FileProvider URI, or pushes the note editor for text records.
 */
package app.appointments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.dialogs.DialogClinicNote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.resources5.MainActivity;
import app.appointment3.VisitNotesFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalNote;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ZoomImageView2;
import shared.helpers.CommonUtils;

public class MedicalRecordAdapter extends BaseAdapter {
    private static final String TAG = "Adapter_App_MedicalRecord";
    private Context context;
    private LayoutInflater inflater;
    public FontSet fontProvider;
    /**
     * Backing list for every count, type and view lookup. addData replaces its contents, and a
     * confirmed delete removes one entry.
     */
    public List<ClinicalMedia> items = new ArrayList<>();
    /**
     * Images and type "1" or "3" previews are looked up by record name under mediaPath, documents
     * under documentPath, and audio as name plus ".m4a" under audioPath.
     */
    public String mediaPath = AppConstants.profilePicturesPath;
    public String documentPath = AppConstants.profilePictures1Path;
    public String audioPath = AppConstants.clinicalAudioPath;
    /**
     * Set by showZoomDialog when it opens an image, and read later by that dialog's share button.
     * A share tap acts on the image most recently opened.
     */
    public File currentImageFile = null;
    /**
     * Set true by the completion listener and reset to false on each play tap. getView reads it to
     * put the play icon back to its idle drawable.
     */
    public boolean playbackComplete = false;
    public DatabaseHelper database;
    public VisitNotesFragment parentFragment;
    /**
     * One player shared by all audio rows, so starting one recording replaces whatever was loaded
     * before.
     */
    public MediaPlayer mediaPlayer;
    public ClinicalNote appointment;
    public DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener;
    public DialogClinicNote.OnClinicNoteUpdate noteUpdateListener;

    /**
     * The Edit menu action reads appointment and both listeners, so records that can be edited
     * need this constructor rather than the two-argument one.
     */
    public MedicalRecordAdapter(Context context, VisitNotesFragment fragment, ClinicalNote clinicalNote, DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener, DialogClinicNote.OnClinicNoteUpdate noteUpdateListener, DatabaseHelper dbHelper) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontProvider = new FontSet(this.context);
        this.parentFragment = fragment;
        this.database = dbHelper;
        this.mediaPlayer = new MediaPlayer();
        this.appointment = clinicalNote;
        this.mediaUpdateListener = mediaUpdateListener;
        this.noteUpdateListener = noteUpdateListener;
        // On completion the flag is raised and the list redrawn, which sends every audio row back
        // through getView and resets its play icon. Only this constructor registers the listener.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                playbackComplete = true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Leaves parentFragment, appointment and both update listeners null and registers no
     * completion listener on the player.
     */
    public MedicalRecordAdapter(Context context, DatabaseHelper dbHelper) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontProvider = new FontSet(this.context);
        this.database = dbHelper;
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * Copies the given records into items in place and redraws the list. An exception, such as a
     * null list reaching addAll, is printed and whatever is left in items stays shown.
     */
    public void addData(List<ClinicalMedia> list) {
        try {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached child views of one inflated row, stored as the row's tag. Each layout fills only the
     * fields it has, so the other fields stay null.
     */
    public class ViewHolder {
        public ImageView optionButton;
        public ImageView menuButton;
        public TextView nameText;
        public TextView patientText;
        public ImageView playButton;
        public RelativeLayout invitesLayout;
        public TextView heightText;
        public ImageView stopButton;
        public ImageView xrayImage;
    }

    /**
     * Creates the media directory if absent and only displays the image when the file exists; a
     * missing file leaves the ImageView empty.
     */
    private void loadImage(String name, ImageView imageView) {

        File directory = new File(this.mediaPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory.getAbsolutePath() + File.separator + name);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.toFileUri(file), imageView, AppUtils.imageOptions);
        } else {
            // A recycled row's ImageView may still have a load pending for an earlier record.
            // Cancelling it stops that image from landing on this row after it has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }

    }

    /**
     * Plays the named recording from audioPath with ".m4a" appended. A missing file does nothing,
     * and any player error is logged, not thrown.
     */
    private void playAudio(String name) {
        try {

            File directory = new File(this.audioPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory.getAbsolutePath() + File.separator + (name + ".m4a"));
            if (file.exists()) {
                // A MediaPlayer accepts a data source only in its idle state, and reset returns it
                // there whatever it was doing before. prepare loads the file synchronously before
                // start.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(file.getAbsolutePath());
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * The Yes button soft-deletes the record. It is taken off the list at once, and in Realm it is
     * flagged deleted with a UTC modified date and marked for sync rather than removed.
     */
    private void confirmDeleteMedia(final ClinicalMedia clinicalMedia) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("Doctor Appointment");
        builder.setMessage("Delete media ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Removing from items before redrawing hides the row at once, even though the
                // Realm object itself is kept.
                items.remove(clinicalMedia);
                // Changes to Realm-managed objects must be made between beginTransaction and
                // commitTransaction, so all three setters sit inside that pair.
                database.realm.beginTransaction();
                clinicalMedia.setIs_delete(1);
                clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
                clinicalMedia.setSync(true);
                database.realm.commitTransaction();
                notifyDataSetChanged();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    private void doNothing(String msg) {
    }

    /**
     * Opens a full-screen dialog for a record. For type "3" the text passed in as fileName is
     * shown and the image and share views are hidden. For any other type, the image file of that
     * name under mediaPath is loaded into the zoom view. The title shows fileName either way.
     */
    private void showZoomDialog(String fileName, String type) {
        final Dialog dialog = new Dialog(this.context);
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_zoom_imageview);
        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView img_share = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView imgOption = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_template);
        ImageView zoombleImageView = (ZoomImageView2) dialog.findViewById(R.id.img_zoom);
        TextView bigNotes = (TextView) dialog.findViewById(R.id.tvText);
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
                File directory = new File(this.mediaPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Kept in the field so the share listener below can reach the same file after this
                // method returns.
                this.currentImageFile = new File(directory.getAbsolutePath() + File.separator + fileName);
                if (this.currentImageFile.exists()) {
                    ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(this.currentImageFile).toString()), zoombleImageView, AppUtils.imageOptions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shares currentImageFile through a content URI from the app's FileProvider, with read
        // permission granted to the receiving app. Failures, such as a file outside the provider's
        // paths, are logged.
        img_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    File file = new File(currentImageFile.getAbsolutePath());
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
                    // The authority is the package name plus ".provider" and must match the
                    // provider the app declares. Otherwise getUriForFile throws and the catch
                    // below logs it.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    intent.setDataAndType(uri, "image/jpeg");
                    // setType replaces the type set on the line above and clears the intent's data
                    // URI, so the image reaches the receiver through EXTRA_STREAM.
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
                    intent.putExtra("address", "");
                    MedicalRecordAdapter.getContext(MedicalRecordAdapter.this).startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
            }
        });
        imgOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        txtTitle.setText(fileName);
        ((MainActivity) this.context).getWindowManager().getDefaultDisplay().getSize(new Point());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The dialog fills the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        // The window width and height are set to MATCH_PARENT and the gravity to centre, and these
        // attributes are passed with the dialog to showWithAttributes.
        CommonUtils.showWithAttributes(dialog.getWindow(), layoutParams, 0, dialog);
    }

    /**
     * Static accessors such as this one and showPreview and showMenu let the anonymous listeners
     * inside getView reach private members through the adapter instance.
     */
    public static Context getContext(MedicalRecordAdapter medicalRecordAdapter) {
        return medicalRecordAdapter.context;

    }

    public static void showPreview(MedicalRecordAdapter medicalRecordAdapter, String fileName, String type) {
        medicalRecordAdapter.showZoomDialog(fileName, type);
    }

    /**
     * The view is not used. Errors from playAudio are already logged inside it, so this catch only
     * sees what escapes that method.
     */
    public void playRecording(final ClinicalMedia clinicalMedia, final View view) {
        try {
            playAudio(clinicalMedia.getName());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds the row's option menu. Only type "3" records get the Edit item, and they lose the
     * open_graph item. Selection goes to handleMenuItem with the record and the text given here.
     */
    private void showPopupMenu(final ImageView imageView, final ClinicalMedia clinicalMedia, final String text) {
        PopupMenu popupMenu = new PopupMenu(this.context, imageView);
        popupMenu.getMenuInflater().inflate(R.menu.medianote_popup_menu, popupMenu.getMenu());
        MenuItem editItem;
        boolean editable = false;
        if (clinicalMedia.getType().equals("3")) {
            popupMenu.getMenu().findItem(R.id.open_graph).setVisible(false);
            editItem = popupMenu.getMenu().findItem(R.id.edit);
            editable = true;
        } else {
            editItem = popupMenu.getMenu().findItem(R.id.edit);
        }
        editItem.setVisible(editable);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                return handleMenuItem(clinicalMedia, text, menuItem);
            }
        });
        popupMenu.show();
    }

    public static void showMenu(MedicalRecordAdapter medicalRecordAdapter, ImageView imageView, ClinicalMedia clinicalMedia, String text) {
        medicalRecordAdapter.showPopupMenu(imageView, clinicalMedia, text);
    }



    public static void ignoreClick(View view) {
    }

    /**
     * The row count follows items, so getView and getItemViewType may index items with any
     * position below this size.
     */
    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A ListView needs every value from getItemViewType to be below this count. Types 1 to 4 all
     * fit under 5.
     */
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Maps the record's type string to a view type. Only the strings "1" to "4" are matched.
     */
    public int getItemViewType(int i) {
        if (this.items.get(i).getType().equals("1")) {
            return 1;
        }
        if (this.items.get(i).getType().equals("2")) {
            return 2;
        }
        if (this.items.get(i).getType().equals("3")) {
            return 3;
        }
        if (this.items.get(i).getType().equals("4")) {
            return 4;
        }
        // Any other type string, for example "5", falls back to 1 and is bound as an image row.
        return 1;
    }

    /**
     * Inflates or reuses a row for the position's view type, then binds that record's data and
     * click listeners. Types 1 and 3 share the image layout, type 4 uses the document layout, and
     * every other value gets the audio layout.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        final ViewHolder holder;
        int itemViewType = getItemViewType(i);
        // A recycled view always comes from the same view type, so its tagged holder already has
        // the fields this type needs.
        if (view == null) {
            holder = new ViewHolder();
            if (itemViewType == 1 || itemViewType == 3) {
                rowView = this.inflater.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) rowView.findViewById(R.id.img_xray);
                holder.nameText = (TextView) rowView.findViewById(R.id.tv_name);
                holder.optionButton = (ImageView) rowView.findViewById(R.id.img_option);
                holder.heightText = (TextView) rowView.findViewById(R.id.txt_hieght);
                holder.heightText.setTypeface(this.fontProvider.getFont_Regular());
                holder.invitesLayout = (RelativeLayout) rowView.findViewById(R.id.rv_invites);
            } else if (itemViewType != 4) {
                rowView = this.inflater.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) rowView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) rowView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) rowView.findViewById(R.id.img_option);
            } else {
                rowView = this.inflater.inflate(R.layout.row_visit_document, null);
                holder.playButton = (ImageView) rowView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) rowView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) rowView.findViewById(R.id.img_option);
                holder.menuButton = (ImageView) rowView.findViewById(R.id.img_menu);
                holder.patientText = (TextView) rowView.findViewById(R.id.txt_patient);
            }
            rowView.setTag(holder);
        } else {
            // Reusing the holder skips the findViewById lookups. Listeners are set again below, so
            // they point at the record now at this position.
            holder = (ViewHolder) view.getTag();
            rowView = view;
        }
        try {
            final ClinicalMedia clinicalMedia = this.items.get(i);
            // Any exception while binding is printed and the row is returned partly bound rather
            // than failing the list.
            if (itemViewType == 1) {
                // A status of exactly 1 shows the check drawable at the left of the name. A null
                // or any other status clears it, which also resets a recycled row.
                if (clinicalMedia.getStatus() == null || clinicalMedia.getStatus().intValue() != 1) {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico, 0, 0, 0);
                }
                holder.heightText.setText(clinicalMedia.getName());
                loadImage(clinicalMedia.getName(), holder.xrayImage);
                holder.xrayImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showPreview(MedicalRecordAdapter.this, clinicalMedia.getName(), "1");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showMenu(MedicalRecordAdapter.this, holder.optionButton, clinicalMedia, "");
                    }
                });
            } else if (clinicalMedia.getType().equals("3")) {
                // Types 1 and 3 are separate view types, so hiding the image views here never
                // carries over to a type 1 row.
                holder.xrayImage.setVisibility(View.GONE);
                holder.heightText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(clinicalMedia.getName());
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showPreview(MedicalRecordAdapter.this, clinicalMedia.getName(), "3");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showMenu(MedicalRecordAdapter.this, holder.optionButton, clinicalMedia, holder.nameText.getText().toString());
                    }
                });
            } else if (clinicalMedia.getType().equals("4")) {

                String name = clinicalMedia.getName().toString();
                // Shows only the part after the last slash. For "docs/scans/report.pdf" that is
                // "report.pdf". A name without a slash gives lastIndexOf -1, so substring starts
                // at 0 and the whole name is shown.
                holder.patientText.setText(name.substring(name.lastIndexOf("/") + 1));
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showMenu(MedicalRecordAdapter.this, holder.optionButton, clinicalMedia, "");
                    }
                });
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showMenu(MedicalRecordAdapter.this, holder.menuButton, clinicalMedia, "");
                    }
                });
            } else {
                // A tap while playing stops the player and shows the idle icon. Otherwise it shows
                // the playing icon and starts the record's file.
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Cleared here so the completion flag only applies after this playback
                        // finishes.
                        playbackComplete = false;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            holder.playButton.setImageResource(R.drawable.outdent);
                        } else {
                            holder.playButton.setImageResource(R.drawable.sortlist);
                            playRecording(clinicalMedia, view);
                            // playAudio does nothing for a missing file and swallows errors. If
                            // nothing started, the icon goes straight back to idle.
                            if (!mediaPlayer.isPlaying()) {
                                holder.playButton.setImageResource(R.drawable.outdent);
                            }
                        }
                    }
                });
                // This only sets the idle icon when the flag is up. It does not reset a row whose
                // icon was left at the playing drawable while the flag is false.
                if (playbackComplete) {
                    holder.playButton.setImageResource(R.drawable.outdent);
                }
                // Stops the shared player. Errors from calling stop in a state that does not allow
                // it are printed and ignored.
                holder.stopButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            mediaPlayer.stop();
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showMenu(MedicalRecordAdapter.this, holder.optionButton, clinicalMedia, "");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Acts on the chosen menu item. Each branch compares the title's hash code first and then
     * confirms with equals, because two different strings can share a hash. Every path returns
     * true, so the click always counts as handled.
     */
    public boolean handleMenuItem(ClinicalMedia clinicalMedia, String text, MenuItem menuItem) {
        Intent intent;
        File file;
        // Dispatches on the title hash codes of "Edit", "Open with external app" and "Delete"
        if (menuItem.getTitle().toString().hashCode() != 2155050) {
            if (menuItem.getTitle().toString().hashCode() != 1434023216) {
                if (menuItem.getTitle().toString().hashCode() == 2043376075 && menuItem.getTitle().toString().equals("Delete")) {
                    confirmDeleteMedia(clinicalMedia);
                    return true;
                }
            } else if (menuItem.getTitle().toString().equals("Open with external app")) {
                // Type "2" opens the recording name plus ".m4a" under audioPath, and any type
                // other than "2" or "4" opens the name under mediaPath. A missing file returns
                // without starting anything.
                if (clinicalMedia.getType().equals("2")) {
                    File directory = new File(this.audioPath);
                    if (directory.exists()) {
                        directory.mkdirs();
                    }
                    File file2 = new File(directory.getAbsolutePath() + File.separator + (clinicalMedia.getName() + ".m4a"));
                    if (!file2.exists()) {
                        return true;
                    }
                    intent = new Intent(Intent.ACTION_VIEW);
                    file = new File(file2.getAbsolutePath());
                } else if (clinicalMedia.getType().equals("4")) {
                    File directory2 = new File(this.documentPath);
                    if (directory2.exists()) {
                        directory2.mkdirs();
                    }
                    String fileName = directory2.getAbsolutePath() + File.separator + clinicalMedia.getName();
                    // Documents are opened from the stored name taken as a full path, not from
                    // fileName under documentPath.
                    File file3 = new File(clinicalMedia.getName());
                    // A missing document returns true without opening anything. The FileProvider
                    // and startActivity errors are logged inside the try.
                    if (file3.exists()) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        File file4 = new File(file3.getAbsolutePath());
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // The MIME type is looked up from the file's extension. For
                            // "report.pdf", getFileExtensionFromUrl gives "pdf" and MimeTypeMap
                            // gives "application/pdf". An unknown extension gives a null type.
                            intent2.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file4), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file4).toString())));
                            this.context.startActivity(intent2);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                    return true;
                } else {
                    File directory3 = new File(this.mediaPath);
                    if (directory3.exists()) {
                        directory3.mkdirs();
                    }
                    File file5 = new File(directory3.getAbsolutePath() + File.separator + clinicalMedia.getName());
                    if (!file5.exists()) {
                        return true;
                    }
                    intent = new Intent(Intent.ACTION_VIEW);
                    file = new File(file5.getAbsolutePath());
                }
                // The read grant lets the outside app open the content URI. Without it, the
                // FileProvider refuses access to the viewer.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    intent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())));
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
                return true;
            }
        } else if (menuItem.getTitle().toString().equals("Edit")) {


            // Adds the clinic note dialog into fl_container rather than showing it as a dialog. It
            // gets this adapter's listeners, the note and its appointment and patient ids, and the
            // menu text. The back stack entry is named after VisitNotesFragment.
            FragmentTransaction beginTransaction = ((MainActivity) this.context).getSupportFragmentManager().beginTransaction();
            int i = R.id.fl_container;
            DialogClinicNote.OnClinicNoteMediaUpdate onClinicNoteMediaUpdate = this.mediaUpdateListener;
            DialogClinicNote.OnClinicNoteUpdate onClinicNoteUpdate = this.noteUpdateListener;
            ClinicalNote clinicalNote = this.appointment;
            beginTransaction.add(i, DialogClinicNote.newInstance(onClinicNoteMediaUpdate, onClinicNoteUpdate, false, clinicalMedia, clinicalNote, clinicalNote.getAppointment_id(), this.appointment.getPatient_id(), text), AppConstants.dialogFragmentTag).addToBackStack(VisitNotesFragment.class.getName()).commit();
            MainActivity mainActivity = (MainActivity) this.context;
            // Records the screen the activity is now on. The local mainActivity is not read
            // afterwards.
            MainActivity.currentScreen = 14;
            return true;
        }
        // Titles that match none of the three branches also return true, so no other handler
        // receives them.
        return true;
    }
}
