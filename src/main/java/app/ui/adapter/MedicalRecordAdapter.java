/*
 * Binds a note's clinical media into list rows, and each media type gets its own row layout and
 * actions. Images show a thumbnail and open a zoom dialog, text notes open the same dialog as
 * plain text, audio plays through one MediaPlayer shared by all rows, and documents show their
 * file name. Row icons route through the static openOptionsMenu and openZoomDialog helpers into
 * the private dialog methods, and onMenuItemSelected sends menu choices to an external viewer, the
 * note edit dialog or a confirmed soft delete. The shared player, playbackFinished and currentFile
 * are adapter-wide state that rows read and write.
 */
package app.ui.adapter;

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
import android.view.MenuInflater;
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

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.dialogs.DialogClinicNote;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.clinic.profile.VisitNotesFragment;
import app.data.model.ClinicalMedia;
import app.data.model.ClinicalNote;
import app.fonts.FontManager;
import app.resources6.MainActivity;
import app.realm.migration3.PatientDatabase;
import app.util3.AppConstants;
import app.util3.DateUtils;
import app.util3.Logger;
import app.util3.Utility;
import app.util3.ZoomImageView2;
import app.common.shared.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a note's media rows. The media type string picks both the row layout and the
 * click behaviour: "1" image, "2" audio, "3" text, "4" document; any other value is drawn with the
 * image row.
 */
public class MedicalRecordAdapter extends BaseAdapter {

    /**
     * Used for inflating, popups, dialogs and intents; Edit and the zoom dialog cast it to
     * MainActivity, so it must be that activity for them.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Image media names are resolved under this folder for thumbnails, the zoom dialog and
     * external opening; it is public, so callers can change it before rows are bound.
     */
    public String imageDir = AppConstants.profilePicturesDir;
    /**
     * Document files are opened from the media name itself, not resolved against this folder.
     */
    public String documentDir = AppConstants.profilePictures1Dir;
    /**
     * Audio media are looked up here as the media name plus ".m4a", e.g. name "rec1" gives
     * audioDir/rec1.m4a.
     */
    public String audioDir = AppConstants.clinicalAudioDir;



    /**
     * Each layout fills only its own fields, so image rows leave playButton null and audio rows
     * leave xrayImage null; getView must read only the fields for the row's type.
     */
    public class ViewHolder {
        public ImageView xrayImage;
        public TextView nameText;
        public TextView patientText;
        public TextView heightText;
        public ImageView playButton;
        public ImageView stopButton;
        public ImageView optionButton;
        public ImageView menuButton;

        public RelativeLayout inviteLayout;
    }
    private static final String logTag = "Adapter_App_MedicalRecord";
    public FontManager fontHelper;
    public VisitNotesFragment recordFragment;
    public PatientDatabase dbHelper;
    /**
     * Owned by the adapter, replaced wholesale by addData and shrunk by confirmDelete; positions
     * index straight into it.
     */
    public List<ClinicalMedia> items = new ArrayList<>();
    /**
     * One player shared by every audio row; while it plays, any row's play button stops it rather
     * than starting that row's recording.
     */
    public MediaPlayer mediaPlayer;
    public ClinicalNote visit;
    public DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener;
    public DialogClinicNote.OnClinicNoteUpdate noteUpdateListener;
    /**
     * Set by showZoomDialog to the image path it built and read by the share button, so sharing
     * acts on the last image opened in a zoom dialog.
     */
    public File currentFile = null;

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns 1 to 4, and BaseAdapter needs every type below this count, so 5
        // covers them with 0 never used.
        return 5;
    }

    /**
     * Unknown type strings fall back to 1, so they recycle image rows, and getView binds them as
     * images. A null type throws here, before getView's try block can catch it.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if (items.get(position).getType().equals("1")){
            type = 1;
        }else if (items.get(position).getType().equals("2")){
            type = 2;
        }else if (items.get(position).getType().equals("3")){
            type = 3;
        }else if (items.get(position).getType().equals("4")){
            type = 4;
        }
        return type;
    }

    /**
     * Hooks the player's completion so that, when a recording ends, playbackFinished is raised and
     * every visible row is rebound.
     */
    public MedicalRecordAdapter(Context context,VisitNotesFragment recordFragment,ClinicalNote visit, DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener,DialogClinicNote.OnClinicNoteUpdate noteUpdateListener,PatientDatabase dbHelper) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontHelper = new FontManager(context);
        this.recordFragment=recordFragment;
        this.dbHelper = dbHelper;
        this.mediaPlayer =  new MediaPlayer();
        this.visit = visit;
        this.mediaUpdateListener = mediaUpdateListener;
        this.noteUpdateListener = noteUpdateListener;
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Read by getView during the rebind triggered next, so audio rows show the outdent
                // drawable again.
                playbackFinished = true;
                notifyDataSetChanged();
                }
        });

    }

    /**
     * Leaves recordFragment, visit and both update listeners null and registers no completion
     * listener, so nothing in the adapter sets playbackFinished to true.
     */
    public MedicalRecordAdapter(Context context,PatientDatabase dbHelper) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontHelper = new FontManager(context);
        this.dbHelper = dbHelper;
        this.mediaPlayer =  new MediaPlayer();

    }

    /**
     * Replaces the contents rather than appending. A null list throws after clear, which is
     * caught, leaving the adapter empty with no redraw.
     */
    public void addData(List<ClinicalMedia> list) {
        try {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playAudio returns quietly when the .m4a file is missing, so callers see failure only through
     * mediaPlayer.isPlaying().
     */
    public void playRecording(ClinicalMedia media, View v) {
        try {
            playAudio(media.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set true by the completion listener and false by any play click; while true, every bound
     * audio row shows the outdent drawable.
     */
    public boolean playbackFinished = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type picks both the layout inflated below and the binding branch; since ListView
        // recycles by this type, a convertView already has the matching layout.
        int type = getItemViewType(position);

        MedicalRecordAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new MedicalRecordAdapter.ViewHolder();

            // Text rows (3) reuse the image layout and hide its image parts when bound; unknown
            // type strings also arrive here as type 1.
            if (type == 1 || type == 3) {
                convertView = inflater.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) convertView.findViewById(R.id.img_xray);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.heightText = (TextView) convertView.findViewById(R.id.txt_hieght);
                holder.heightText.setTypeface(this.fontHelper.getFont_Regular());
                holder.inviteLayout = (RelativeLayout) convertView.findViewById(R.id.rv_invites);
            }else if (type == 4) {
                convertView = inflater.inflate(R.layout.row_visit_document, null);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) convertView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.menuButton = (ImageView) convertView.findViewById(R.id.img_menu);
                holder.patientText = (TextView) convertView.findViewById(R.id.txt_patient);
            }else{
                // Only type 2 reaches this audio layout, because unknown strings map to 1.
                convertView = inflater.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) convertView.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
            }
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MedicalRecordAdapter.ViewHolder) convertView.getTag();
        }

        // Any binding exception, such as a null document name, is printed and the row is returned
        // partly bound.
        try {
            final ClinicalMedia media = this.items.get(position);
            if (type == 1) {

                // Status 1 adds the check icon; any other value, including null, clears it, which
                // also wipes an icon left by a recycled row.
                if (media.getStatus() != null && media.getStatus() == 1) {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico, 0, 0, 0);
                }else {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }
                holder.heightText.setText(media.getName());
                loadThumbnail(media.getName(), holder.xrayImage);
                final MedicalRecordAdapter.ViewHolder finalHolder = holder;
                holder.xrayImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openZoomDialog(MedicalRecordAdapter.this, media.getName(), "1");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Image rows pass empty text, since only text notes get the Edit item.
                        openOptionsMenu(MedicalRecordAdapter.this, finalHolder.optionButton, media, "");
                    }
                });
            }
            else if (media.getType().equals("3")) {
                // Text rows recycle only text rows, so these parts never need to be made visible
                // again.
                holder.xrayImage.setVisibility(View.GONE);
                holder.heightText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(media.getName());
                final MedicalRecordAdapter.ViewHolder finalHolder1 = holder;
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openZoomDialog(MedicalRecordAdapter.this, media.getName(), "3");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the note's shown text so Edit can hand it to DialogClinicNote.
                        openOptionsMenu(MedicalRecordAdapter.this, finalHolder1.optionButton, media,finalHolder1.nameText.getText().toString());
                    }
                });
            }else if (media.getType().equals("4")){
                String name = media.getName().toString();
                // Shows only the part after the last slash, e.g. "docs/report.pdf" becomes
                // "report.pdf"; with no slash lastIndexOf gives -1 and the whole name is shown.
                holder.patientText.setText(name.substring(name.lastIndexOf("/") + 1));
                final MedicalRecordAdapter.ViewHolder finalHolder2 = holder;
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOptionsMenu(MedicalRecordAdapter.this, finalHolder2.optionButton, media,"");
                    }
                });
                // Both the option and menu icons open the same popup, each anchored to itself.
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOptionsMenu(MedicalRecordAdapter.this, finalHolder2.menuButton, media,"");
                    }
                });
            }else {
                final MedicalRecordAdapter.ViewHolder finalHolder = holder;
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared so the next rebind does not force this row's icon back while it
                        // plays.
                        playbackFinished = false;
                        // With one player, a press while anything plays stops it, even if another
                        // row started it, and this row then shows the outdent drawable.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            finalHolder.playButton.setImageResource(R.drawable.outdent);
                        } else {
                            // The icon switches before playing and is put back if playback did not
                            // start, e.g. when the .m4a file is missing and playAudio returns
                            // early.
                            finalHolder.playButton.setImageResource(R.drawable.sortlist);
                            playRecording(media, v);
                            if (!mediaPlayer.isPlaying()) {
                                finalHolder.playButton.setImageResource(R.drawable.outdent);
                            }
                        }
                    }
                });
                // Only sets the icon when the flag is raised; otherwise a recycled row keeps
                // whatever drawable it last showed.
                if (playbackFinished) {
                    holder.playButton.setImageResource(R.drawable.outdent);
                }

                holder.stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Stops without touching the icon or playbackFinished; the completion
                            // listener fires only when playback reaches the end, so the icon stays
                            // until another click or rebind.
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOptionsMenu(MedicalRecordAdapter.this, finalHolder.optionButton, media,"");
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Static forwarder the row listeners use to reach the private showOptionsMenu.
     */
    public static void openOptionsMenu(MedicalRecordAdapter instance, ImageView optionButton, ClinicalMedia media, String text) {
        instance.showOptionsMenu(optionButton, media,text);
    }

    /**
     * Static accessor for the private context, used by the share button.
     */
    public static Context getContext(MedicalRecordAdapter __this__){
        return __this__.context;
    }

    private void showOptionsMenu(ImageView view, final ClinicalMedia media, final String text) {

        PopupMenu popup = new PopupMenu(this.context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.medianote_popup_menu, popup.getMenu());
        // Text media get Edit and lose open_graph; every other type keeps open_graph and loses
        // Edit.
        if (media.getType().equals("3")) {
            popup.getMenu().findItem(R.id.open_graph).setVisible(false);
            popup.getMenu().findItem(R.id.edit).setVisible(true);
        }else{
            popup.getMenu().findItem(R.id.edit).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks every item as handled, whatever onMenuItemSelected does.
                onMenuItemSelected(media,text,item);
                return true;
            }
        });
        popup.show();
    }

    public static void ignoreClick(View v) {

    }
    public static void openZoomDialog(MedicalRecordAdapter __this__, String text, String type){
        __this__.showZoomDialog(text, type);
    }
    /**
     * Shows the item in a full-window dialog: type "3" displays the argument as plain text, other
     * types load imageDir/file into the zoom view and remember it in currentFile for sharing.
     */
    private void showZoomDialog(String file, String type) {
        final Dialog dialog = new Dialog(this.context);
        CommonUtils.initDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_zoom_imageview);
        ImageView img_back = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView img_share = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView img_option = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txt_template = (TextView) dialog.findViewById(R.id.txt_template);
        ImageView img_zoom = (ZoomImageView2) dialog.findViewById(R.id.img_zoom);
        TextView textView = (TextView)dialog.findViewById(R.id.tvText);

        if (type.equals("3")){
            textView.setVisibility(View.VISIBLE);
            img_zoom.setVisibility(View.GONE);
            img_share.setVisibility(View.GONE);
            textView.setText(file);
        }else{
            textView.setVisibility(View.GONE);
            img_zoom.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            try {

                File sdCard = new File(imageDir);
                if (!sdCard.exists()) sdCard.mkdirs();
                currentFile = new File(sdCard.getAbsolutePath() + File.separator + file);
                // A missing image leaves the zoom view empty, yet currentFile still points at that
                // path.
                if (currentFile.exists()){
                    // Decoding turns the escapes Uri.fromFile adds, such as %20 for a space, back
                    // into plain characters before loading.
                    String path = Uri.decode(Uri.fromFile(currentFile).toString());
                    ImageLoader.getInstance().displayImage(path, img_zoom, Utility.imageOptions);
                }
            }catch (Exception e) {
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
            public void onClick(View v) {
                try
                {
                    // Shares a content URI from the app's FileProvider, whose authority is the
                    // package name plus ".provider" and must match the provider declared in the
                    // manifest.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    File file = new File(currentFile.getAbsolutePath());
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                    String mimetype = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    share.setDataAndType(uri, "image/jpeg");
                    // setType clears the data set just above, so the image reaches the receiver
                    // through EXTRA_STREAM, with read access granted by the flag below.
                    share.setType("image/*");
                    share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String[] emailIDs = { "user@example.com", };
                    share.putExtra(Intent.EXTRA_EMAIL, emailIDs);
                    share.putExtra("address", "");

                    // Any failure, such as no app handling ACTION_SEND, is only logged and the
                    // dialog stays open.
                    getContext(MedicalRecordAdapter.this).startActivity(share);
                }
                catch (Exception e) {
                    Logger.e(logTag, e.toString());
                }

            }
        });
        img_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        txt_template.setText(file);
        // The cast needs the context to be MainActivity.
        Display display = ((MainActivity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog fills the window in both directions.
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(dialog.getWindow(),wmlp, 0, dialog);
    }
    /**
     * Dispatches on the item's title text, so the titles in medianote_popup_menu must read exactly
     * "Open with external app", "Edit" or "Delete"; any other title does nothing, and the result
     * is true either way.
     */
    public boolean onMenuItemSelected(ClinicalMedia media, String text, MenuItem item) {
        String title = item.getTitle().toString();
        switch (title) {
            case "Open with external app":
                if (media.getType().equals("2")){
                    File sdCard = new File(audioDir);
                    if (sdCard.exists()) sdCard.mkdirs();
                    String fileName = media.getName()+".m4a";
                    File audioFile = new File(sdCard.getAbsolutePath() + File.separator + fileName);
                    // A missing recording ends the action with no message.
                    if (!audioFile.exists()) return true;

                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    File file = new File(audioFile.getAbsolutePath());// the path of the file
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // The MIME type comes from the file's extension through MimeTypeMap; an
                        // extension it does not know yields a null type.
                        myIntent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())));
                        // Failures, including no app able to view the file, are only logged.
                        this.context.startActivity(myIntent);
                    } catch (Exception e) {
                        Logger.e(logTag, e.toString());
                    }
                }else if (media.getType().equals("4")) {
                    File sdCard = new File(documentDir);
                    if (sdCard.exists())
                        sdCard.mkdirs();
                    String fileName = sdCard.getAbsolutePath() + File.separator + media.getName();
                    // The media name is used as a full path here, which fits the row showing only
                    // its last segment.
                    File pdfFile = new File(media.getName());
                    // A missing document ends the action silently, like the other branches.
                    if (pdfFile.exists()) {

                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(pdfFile.getAbsolutePath());// the path of the file
                        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            myIntent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())));
                            this.context.startActivity(myIntent);
                        } catch (Exception e) {
                            Logger.e(logTag, e.toString());
                        }
                    }
                }
                else {
                    // Images and any unrecognised type resolve against imageDir, the same way the
                    // thumbnail does.
                    File sdCard = new File(imageDir);
                    if (sdCard.exists()) sdCard.mkdirs();
                    File imageFile = new File(sdCard.getAbsolutePath() + File.separator + media.getName());
                    if (!imageFile.exists()) return true;

                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    File file = new File(imageFile.getAbsolutePath());// the path of the file
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        myIntent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())));
                        this.context.startActivity(myIntent);
                    } catch (Exception e) {
                        Logger.e(logTag, e.toString());
                    }
                }
                break;
            // Adds DialogClinicNote over fl_container with this visit, its appointment and patient
            // ids and the text passed from the row; the back-stack entry lets Back remove it.
            case "Edit":
                ((MainActivity)this.context).getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_container, DialogClinicNote.newInstance(mediaUpdateListener,noteUpdateListener,false,media,this.visit,this.visit.getAppointment_id(),this.visit.getPatient_id(), text), AppConstants.dialogFragmentTag)
                        .addToBackStack(VisitNotesFragment.class.getName())
                        .commit();
                MainActivity.currentScreen = 14;
                break;
            case "Delete":
                // Nothing changes until the user answers Yes in confirmDelete.
                confirmDelete(media);
                break;
        }
        return true;
    }

    /**
     * Soft delete: on Yes the media leaves this list, and its stored record is flagged deleted,
     * stamped with the UTC time and marked for sync instead of being removed from the database; No
     * just cancels.
     */
    private void confirmDelete(ClinicalMedia medical_note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("Doctor Appointment");
        builder.setMessage("Delete media ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        items.remove(medical_note);
                        // The record's setters run inside the realm transaction so all three
                        // changes are saved in one commit.
                        dbHelper.realm.beginTransaction();
                        medical_note.setIs_delete(1);
                        medical_note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        medical_note.setSync(true);
                        dbHelper.realm.commitTransaction();
                        notifyDataSetChanged();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Resolves audioDir/id.m4a and plays it; a missing file returns before the player is touched,
     * and any error is only logged.
     */
    private void playAudio(String id) {
        try {

            File sdCard = new File(audioDir);
            if (!sdCard.exists()) sdCard.mkdirs();
            String fileName = id+".m4a";
            File file = new File(sdCard.getAbsolutePath() + File.separator + fileName);
            if (!file.exists())
                return;
            // reset returns the shared player to idle from whatever state the last recording left
            // it in (started, stopped or completed), which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(((File) file).getAbsolutePath());
            // prepare() blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            Logger.e(logTag, e.toString());
        }
    }

    /**
     * Leaves the ImageView empty when the file is missing.
     */
    private void loadThumbnail(String name, ImageView imageView) {
        // Resolves the name under imageDir as the zoom dialog does, so a thumbnail and its zoomed
        // view show the same file.
        File sdCard = new File(imageDir);
        if (!sdCard.exists()) sdCard.mkdirs();
        File imageFile = new File(sdCard.getAbsolutePath() + File.separator + name);
        if (imageFile.exists())
            ImageLoader.getInstance().displayImage(CommonUtils.toUriString(imageFile), imageView, Utility.imageOptions);
        else {
            // Cancelling first keeps an earlier load meant for this recycled view from landing
            // after the image is cleared.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }
    }

}
