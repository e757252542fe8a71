/*
 * Shows a visit's clinical media records in a list and handles previewing, sharing, playing,
 * editing, deleting and opening each one in another app. Each record's type string picks a row
 * layout and a view type: "1" and unknown types are image rows with a thumbnail, "3" is a text
 * row, "4" is a document row and "2" is an audio row. getView binds click listeners that lead to
 * showPreviewDialog, showOptionsMenu or playRecording. The options menu then sends the choice to
 * handleMenuItem. All audio rows share one MediaPlayer and the playbackCompleted flag, so starting
 * one recording replaces whatever was playing.
 */
package app.patient.adapter;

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

import com.torbetec.mrpatient.dialogs.DialogClinicNote;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.resources.MainActivity;
import app.common.CommonUtils;
import app.database.DatabaseHelper;
import app.model2.ClinicalMedia;
import app.model2.ClinicalNote;
import app.font.FontManager;
import app.fragments.VisitNotesFragment;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.DateUtils;
import app.util.ImageDisplayConfig;
import app.util.ZoomImageView2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MedicalRecordAdapter extends BaseAdapter {


    private static final String TAG = "Adapter_App_MedicalRecord";

    /**
     * Backing list for getCount and getView; addData clears and refills this same list object, and
     * confirmDelete removes from it, so the adapter must be notified after any outside change.
     */
    public List<ClinicalMedia> items = new ArrayList<ClinicalMedia>();
    public String imageDir = AppConstants.profilePicturesDir;

    public String audioDir = AppConstants.clinicalAudioDir;
    private Context context;
    private LayoutInflater inflater;
    public DatabaseHelper database;
    public FontManager fontProvider;
    public VisitNotesFragment parentFragment;
    public ClinicalNote appointment;
    public DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener;
    public DialogClinicNote.OnClinicNoteUpdate noteUpdateListener;
    /**
     * A single player shared by every audio row; playAudio resets it before each new source.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set by the completion listener and cleared on each play click; getView reads it to put the
     * play icon back once a recording ends.
     */
    public boolean playbackCompleted = false;
    public String documentDir = AppConstants.profilePictures1Dir;


    /**
     * Only this constructor sets appointment and the two update listeners, which the "Edit" menu
     * path reads, and only it registers the completion listener.
     */
    public MedicalRecordAdapter(Context context, VisitNotesFragment parentFragment, ClinicalNote appointment, DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdate, DialogClinicNote.OnClinicNoteUpdate noteUpdate,DatabaseHelper mDb) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontManager(context);
        this.parentFragment = parentFragment;
        this.database = mDb;
        mediaPlayer = new MediaPlayer();
        this.appointment = appointment;
        mediaUpdateListener = mediaUpdate;
        noteUpdateListener = noteUpdate;

        // When a recording finishes, the flag is raised and the list is redrawn, so each visible
        // audio row's getView sees playbackCompleted and restores its play icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playbackCompleted = true;
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Leaves parentFragment, appointment and both update listeners null and registers no
     * completion listener, so rows from this adapter do not reset their play icon when playback
     * ends.
     */
    public MedicalRecordAdapter(Context context,DatabaseHelper mDb) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontManager(context);
        this.database = mDb;
        mediaPlayer = new MediaPlayer();

    }

    /**
     * Set by showPreviewDialog to the previewed image file and read later by that dialog's share
     * button.
     */
    public File currentFile = null;

    /**
     * Loads nothing when the file is missing and leaves the ImageView empty.
     */
    private void loadThumbnail(String path, ImageView imageView) {
        // Thumbnail is stored to filesystem
        File fileDirectory = new File(imageDir);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        // The path is imageDir plus the record name, so a record named "a.jpg" resolves to
        // imageDir/a.jpg.
        File recordFile = new File(fileDirectory.getAbsolutePath() + File.separator + path);
        if (recordFile.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.toImageUri(recordFile), imageView, ImageDisplayConfig.defaultOptions);

        } else {
            // Cancelling first keeps a load still pending for this recycled ImageView from drawing
            // an earlier row's image after the row is cleared.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }
    }




    /**
     * Looks for audioDir/<fileName>.m4a and plays it synchronously prepared; if the file is
     * missing nothing starts, and any player error is logged rather than thrown.
     */
    private void playAudio(String fileName){
        try {
            File fileDirectory = new File(audioDir);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }

            File recordFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName + ".m4a");

            if (recordFile.exists()) {
                // reset returns the player to its idle state, which setDataSource needs even if it
                // is playing or has already finished.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordFile.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        }
        catch (Exception e){
            AppLogger.e(TAG,e.toString());
        }

    }



    /**
     * Asks for confirmation, then soft-deletes the record. It leaves the list at once, but the
     * stored object stays, flagged as deleted, stamped with a UTC modification time and marked for
     * sync.
     */
    private void confirmDelete(final ClinicalMedia mMedia){

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Doctor Appointment");
        builder1.setMessage("Delete media ?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Removal uses object equality on the same ClinicalMedia instance that the
                        // row was bound to.
                        items.remove(mMedia);
                        // The database changes happen inside a Realm write transaction, which
                        // Realm requires for changing managed objects; the list is redrawn only
                        // after the commit.
                        database.realm.beginTransaction();
                        mMedia.setIs_delete(1);
                        mMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        mMedia.setSync(true);
                        database.realm.commitTransaction();
                        notifyDataSetChanged();

                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Opens a full-screen dialog. For type "3" it shows the name as plain text and hides the share
     * button. For other types it shows imageDir/name in a zoomable view that can be shared.
     */
    private void showPreviewDialog(String name,String type){
        final Dialog dialog = new Dialog(context);
        CommonUtils.setUpDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_zoom_imageview);

        ImageView img_back = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView img_share = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView img_option = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txt_template = (TextView) dialog.findViewById(R.id.txt_template);
        ZoomImageView2 img_zoom = (ZoomImageView2) dialog.findViewById(R.id.img_zoom);
        TextView tvText = (TextView) dialog.findViewById(R.id.tvText);
        // Callers pass "1" for image rows and "3" for text rows, so only "3" takes the text
        // branch.
        if(type.equals("3")){
            tvText.setVisibility(View.VISIBLE);
            img_zoom.setVisibility(View.GONE);
            img_share.setVisibility(View.GONE);
            tvText.setText(name);
        }else {
            tvText.setVisibility(View.GONE);
            img_zoom.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            try
            {
                File fileDirectory = new File(imageDir);
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                String fileName = name;
                // Stored in the field rather than a local variable so that the share listener
                // below can reach the file after this method returns.
                currentFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName);
                if (currentFile.exists()) {
                    ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(currentFile).toString()), img_zoom, ImageDisplayConfig.defaultOptions);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // currentFile is always set here, because the share button is only visible in
                    // the image branch, which assigns it.
                    File file = new File(currentFile.getAbsolutePath());
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    Intent newIntent = new Intent(Intent.ACTION_SEND);
                    String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
                    // The content URI comes from the app's FileProvider with authority
                    // "<package>.provider", and the read-permission flag lets the receiving app
                    // open it.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    newIntent.setDataAndType(uri,"image/jpeg");
                    newIntent.setType("image/*");
                    newIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    newIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"user@example.com"});
                    newIntent.putExtra("address"   , "");
                    context.startActivity(newIntent);
                } catch(Exception e) {
                    AppLogger.e(TAG, e.toString());
                }
            }
        });

        img_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txt_template.setText(name);
        Point size = new Point();
        ((MainActivity) context).getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The display size read above is not used in the layout; the window is made to fill the
        // screen at both MATCH_PARENT dimensions, centred. Context must be a MainActivity here.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        CommonUtils.applyDialogWindow(dialog.getWindow(), params, 0, dialog);


    }
    private void doNothing(String text){
    }


    /**
     * Text rows ("3") show Edit and hide open_graph; every other type hides Edit. The click goes
     * to handleMenuItem along with the row's current text.
     */
    private void showOptionsMenu(ImageView imageView, final ClinicalMedia media,final String text) {
        PopupMenu popupMenu = new PopupMenu(context, imageView);
        popupMenu.getMenuInflater().inflate(R.menu.medianote_popup_menu, popupMenu.getMenu());
        if(media.getType().equals("3")){
            popupMenu.getMenu().findItem(R.id.open_graph).setVisible(false);
            popupMenu.getMenu().findItem(R.id.edit).setVisible(true);

        }else {
            popupMenu.getMenu().findItem(R.id.edit).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return handleMenuItem(media,text, item);

            }
        });
        popupMenu.show();
    }

    /**
     * Dispatches on the menu item's visible title rather than its id, so renaming "Edit", "Delete"
     * or "Open with external app" in the menu resource silently turns that item into a no-op. It
     * always returns true to mark the click as handled.
     */
    public boolean handleMenuItem(ClinicalMedia media, String text,MenuItem item) {
        String menuName = item.getTitle().toString();

        switch (menuName) {
            case "Edit":
                ((MainActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.fl_container, DialogClinicNote.newInstance(mediaUpdateListener, noteUpdateListener,false,media,appointment,appointment.getAppointment_id(),appointment.getPatient_id(),text), AppConstants.dialogFragmentTag).addToBackStack(VisitNotesFragment.class.getName()).commit();
                MainActivity.currentScreen = 14;
                break;

            case "Delete":
                // Delete this media
                confirmDelete(media);
                break;

            // Works out the file path from the type: audio is audioDir/<name>.m4a, a document's
            // name is used as a full path, and anything else is imageDir/<name>. The file is then
            // shared through the FileProvider with a MIME type taken from its extension.
            case "Open with external app":
                if(media.getType().equals("2")){
                    File fileDirectory = new File(audioDir);
                    if (fileDirectory.exists()) {
                        fileDirectory.mkdirs();
                    }
                    // For example, the name "rec1" becomes audioDir/rec1.m4a, whose "m4a"
                    // extension is looked up in MimeTypeMap for the view intent.
                    String fileName = media.getName()+".m4a";
                    File recordFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName);

                    if(recordFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(recordFile.getAbsolutePath());
                        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                        String mimetype = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimetype);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppLogger.e(TAG, e.toString());
                        }
                    }
                }else if(media.getType().equals("4")){
                    File fileDirectory = new File(documentDir);
                    if (fileDirectory.exists()) {
                        fileDirectory.mkdirs();
                    }
                    String fileName = fileDirectory.getAbsolutePath()+ File.separator+media.getName();
                    // Documents are stored with their full path as name
                    File recordFile = new File(media.getName());

                    if(recordFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(recordFile.getAbsolutePath());
                        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                        String mimetype = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimetype);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppLogger.e(TAG, e.toString());
                        }
                    }
                } else {
                    // Image types, and any type other than "2" and "4", resolve against imageDir
                    // in the same way as loadThumbnail.
                    File fileDirectory = new File(imageDir);
                    if (fileDirectory.exists()) {
                        fileDirectory.mkdirs();
                    }
                    String fileName = media.getName();
                    File recordFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName);

                    if(recordFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(recordFile.getAbsolutePath());
                        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                        String mimetype = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimetype);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppLogger.e(TAG, e.toString());
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Replaces the whole contents rather than appending, then redraws.
     */
    public void addData(List<ClinicalMedia> mag) {
        try {
            items.clear();
            items.addAll(mag);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playRecording(ClinicalMedia mediaItem, View v){
        try {
            playAudio(mediaItem.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the ClinicalMedia, so callers of getItem get an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires view types in the range 0 to count-1; types 1 to 4 fit under 5, and 0
        // is never returned.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Text and image rows share one layout but still get separate view types, so a type-3 row,
        // which hides its image and height text, is never recycled as an image row, which never
        // restores them.
        if(items.get(position).getType().equals("1")){
            return 1;
        }else if(items.get(position).getType().equals("2")){
            return 2;
        }else if(items.get(position).getType().equals("3")){
            return 3;
        }else if(items.get(position).getType().equals("4")){
            return 4;
        }else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The view type also chooses which holder fields are filled, so a recycled convertView
        // always has the fields that its branch below uses.
        int type = getItemViewType(position);
        // Rows are inflated with a null parent, so the root layout parameters from the row XMLs
        // are not applied against the ListView.
        if (convertView == null) {
            holder = new ViewHolder();
            if(type == 1){
                convertView = inflater.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) convertView.findViewById(R.id.img_xray);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.heightText = (TextView)convertView.findViewById(R.id.txt_hieght);
                holder.heightText.setTypeface(fontProvider.getFont_Regular());
                holder.inviteLayout = (RelativeLayout) convertView.findViewById(R.id.rv_invites);
            }else if(type == 3){
                convertView = inflater.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) convertView.findViewById(R.id.img_xray);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.heightText = (TextView)convertView.findViewById(R.id.txt_hieght);
                holder.heightText.setTypeface(fontProvider.getFont_Regular());
                holder.inviteLayout = (RelativeLayout) convertView.findViewById(R.id.rv_invites);
            }else if(type == 4){
                convertView = inflater.inflate(R.layout.row_visit_document, null);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) convertView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.menuButton = (ImageView) convertView.findViewById(R.id.img_menu);
                holder.patientText = (TextView) convertView.findViewById(R.id.txt_patient);
            }else {
                convertView = inflater.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) convertView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
            }
            // The holder is kept in the view's tag, which the recycled path reads back instead of
            // looking up the views again.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        try {
            final ClinicalMedia media = items.get(position);
            if (type == 1) {
                // Status is a nullable Integer, so the null check comes first. The else branch
                // clears the icon, so a recycled row does not keep the check mark of an earlier
                // completed record.
                if(media.getStatus()!= null && media.getStatus() == 1){
                    holder. heightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico, 0, 0, 0);
                }else {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // This is an image item
                holder.heightText.setText(media.getName());
                loadThumbnail(media.getName(), holder.xrayImage);
                holder.xrayImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPreviewDialog(media.getName(),"1");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsMenu(holder.optionButton, media,"");
                    }
                });
            }else if (media.getType().equals("3")) {

                holder.xrayImage.setVisibility(View.GONE);
                holder.heightText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(media.getName());
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPreviewDialog(media.getName(),"3");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsMenu(holder.optionButton, media,holder.nameText.getText().toString());
                    }
                });
            }else if(media.getType().equals("4")){

                // Shows only the part after the last "/". For example, "/docs/report.pdf" displays
                // "report.pdf", and a name with no slash gives lastIndexOf -1, so the whole name
                // is shown.
                String ss = media.getName().toString();
                holder.patientText.setText(ss.substring(ss.lastIndexOf("/")+1));
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsMenu(holder.optionButton, media,"");
                    }
                });
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsMenu(holder.menuButton, media,"");
                    }
                });
            }
            else {
                // This is an audio item
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the flag first stops a later redraw from resetting this row's
                        // icon before the new playback ends.
                        playbackCompleted = false;
                        // Because the player is shared, this stops whatever recording is playing,
                        // even if it was started from another row.
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            holder.playButton.setImageResource(R.drawable.outdent);
                        }
                        else {
                            holder.playButton.setImageResource(R.drawable.sortlist);
                            playRecording(media,view);
                            // If the file was missing or failed to prepare, the player is not
                            // playing, so the icon goes straight back to its idle image.
                            if (!mediaPlayer.isPlaying()) {
                                holder.playButton.setImageResource(R.drawable.outdent);
                            }
                        }
                    }
                });
                // Reset the play icon once playback has finished
                if (playbackCompleted) holder.playButton.setImageResource(R.drawable.outdent);

                holder.stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            // Stopping leaves the player in its stopped state; the next play click
                            // works because playAudio resets it first. The icon is not changed
                            // here.
                            mediaPlayer.stop();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsMenu(holder.optionButton, media,"");
                    }
                });
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds views for every layout; each row fills only the fields that its layout's branch in
     * getView looks up, and the rest stay null.
     */
    public class ViewHolder {
        public RelativeLayout inviteLayout;
        public TextView nameText;
        public ImageView xrayImage,playButton,stopButton,optionButton,menuButton;
        public TextView heightText;
        public TextView patientText;
    }
}
