/*
 * Shows a list of clinical media items, picking each row's layout from the item's type string, and
 * links each row to audio playback, a zoom dialog or a popup menu. addData replaces the backing
 * list and refreshes it. getItemViewType maps the types "1" to "4" onto view types, and getView
 * inflates the matching layout once per recycled view and keeps a ViewHolder in its tag. Row
 * clicks go through the static openZoomDialog and openPopupMenu helpers to showZoomDialog and
 * showPopupMenu, whose menu choices land in handleMenuItem. All audio rows share one MediaPlayer,
 * and the first constructor's completion listener sets playbackCompleted and refreshes the list so
 * play icons return to idle.
 */
package app.ui;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.dialogs.DialogClinicNote;

import app.resources4.MainActivity;
import app.appointment2.VisitNotesFragment;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.ZoomImageView2;
import app.db.migration.DatabaseHelper;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalNote;
import app.font3.FontLoader;
import shared.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaNoteAdapter extends BaseAdapter {
    private static final String LOG_TAG = "Adapter_App_MedicalRecord";
    private LayoutInflater inflater;
    private Context context;
    public VisitNotesFragment visitFragment;
    /**
     * Backing rows for getCount, getItemViewType and getView; addData clears and refills this same
     * instance and confirmDelete removes from it.
     */
    public List<ClinicalMedia> mediaList = new ArrayList<>();

    /**
     * Base folder for image rows, for the zoom dialog and for the image branch of external
     * opening; files are resolved as imageDir plus separator plus the item's name.
     */
    public String imageDir = AppConstants.profilePicturesDir;
    /**
     * Only consulted by the document branch of handleMenuItem.
     */
    public String docDir = AppConstants.profilePictures1Dir;
    /**
     * Audio clips are resolved here as the item's name plus ".m4a".
     */
    public String audioDir = AppConstants.clinicalAudioDir;
    /**
     * Last image file resolved by showZoomDialog; the dialog's share button reads it when clicked,
     * so it reflects the most recently opened image.
     */
    public File  zoomFile = null;
    /**
     * Single player shared by every audio row; playAudio resets it before each new source.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Set true by the completion listener and cleared by any play tap; getView reads it to put
     * audio rows back on the idle icon.
     */
    public boolean playbackCompleted=false;
    /**
     * Passed unchanged to DialogClinicNote.newInstance when Edit is chosen, together with
     * mediaUpdateListener.
     */
    public DialogClinicNote.OnClinicNoteUpdate noteUpdateListener;
    public DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener;

    /**
     * Its db field brackets the in-memory soft-delete updates in confirmDelete with a transaction.
     */
    public DatabaseHelper database;
    public FontLoader fontProvider;
    /**
     * Supplies the appointment and patient ids for the Edit dialog; the two-argument constructor
     * leaves it null.
     */
    public ClinicalNote appointment;

    public MediaNoteAdapter(Context context, VisitNotesFragment visitFragment, ClinicalNote appointment,
                            DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener,
                            DialogClinicNote.OnClinicNoteUpdate noteUpdateListener,
                            DatabaseHelper myDBHelper) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontLoader(context);
        this.visitFragment = visitFragment;
        this.database = myDBHelper;
        mediaPlayer=new MediaPlayer();
        this.appointment = appointment;
        this.mediaUpdateListener = mediaUpdateListener;
        this.noteUpdateListener = noteUpdateListener;
        // When a clip finishes, the flag is raised and the list redrawn so getView resets every
        // audio row's icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playbackCompleted = true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Lighter constructor with no fragment, appointment or listeners, and no completion listener
     * on the player, so playbackCompleted is never set true by playback here.
     */
    public MediaNoteAdapter(Context activity, DatabaseHelper myDBHelper) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = activity;
        fontProvider = new FontLoader(activity);
        this.database = myDBHelper;
        mediaPlayer=new MediaPlayer();
    }
    /**
     * Caches the views of one inflated row; only the fields that belong to that row's layout are
     * filled in, and the rest stay null.
     */
    public class ViewHolder {
        public RelativeLayout inviteLayout;
        public ImageView xrayImage;
        public TextView heightText, nameText,patientText;
        public ImageView optionButton, playButton, stopButton,menuButton;
    }

    /**
     * Copies the given list's elements into mediaList and redraws; an exception, such as the
     * NullPointerException addAll throws for a null list, is printed, and the old contents may
     * already be cleared.
     */
    public void addData(List<ClinicalMedia> list) {
        try {
            mediaList.clear();
            mediaList.addAll(list);
            notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Creates the image folder when absent; if the named file does not exist, the ImageView is
     * left empty.
     */
    private void loadImage(String patientPicture, ImageView patientImage) {
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // For example, a name of "a.jpg" resolves to imageDir/a.jpg.
        File file2 = new File(file.getAbsolutePath() + File.separator + patientPicture);
        if (file2.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.toUriString(file2), patientImage, AppUtils.imageOptions);
        } else {
            // Cancelling the pending load matters for recycled rows, since an earlier row's image
            // request could otherwise still be delivered into this ImageView.
            ImageLoader.getInstance().cancelDisplayTask(patientImage);
            patientImage.setImageDrawable(null);
        }
    }

    /**
     * Plays audioDir/name.m4a from the start on the shared player; if the file is absent nothing
     * changes, and any error from setDataSource, prepare or start is logged, not thrown.
     */
    private void playAudio(String patientPicture) {
        try {
            File file = new File(audioDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // For example, a name of "clip1" becomes "clip1.m4a".
            patientPicture = patientPicture+".m4a";
            File file2 = new File(file.getAbsolutePath() + File.separator + patientPicture);
            if (file2.exists()) {
                // reset returns the player to the idle state, so a new data source can be set
                // whether it was playing, stopped or finished.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file2.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            AppLogger.e(LOG_TAG,e.toString());
        }
    }

    /**
     * The view argument is not read; this only forwards the item's name to playAudio.
     */
    public void playMedia(ClinicalMedia mediaData,View view) {
        try {
            playAudio(mediaData.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation. Yes removes the item from the list and marks the same object deleted
     * in memory (is_delete 1, modified date set to the current UTC time, sync true), then redraws.
     * No closes without changes, and setCancelable(false) means only a button closes the dialog.
     */
    private void confirmDelete(ClinicalMedia mediaData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Doctor Appointment");
        builder.setMessage("Delete media ?").setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // remove relies on ClinicalMedia equality; the local reference
                                // keeps the object reachable so its fields can still be set after
                                // removal.
                                mediaList.remove(mediaData);

                                database.db.beginTransaction();
                                mediaData.setIs_delete(1);
                                mediaData.setModified_date(DateUtils.getUTCdatetimeAsDate());
                                mediaData.setSync(true);
                                database.db.commitTransaction();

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

    private void handleNoteText(String text) {
    }

    /**
     * Builds the row menu anchored to imgButton. For type "3" it hides open_graph and shows edit;
     * for any other type it hides edit. textString is passed through to handleMenuItem for Edit.
     */
    private void showPopupMenu(ImageView imgButton, final ClinicalMedia mediaData,final String textString) {

        PopupMenu popup = new PopupMenu(context, imgButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.medianote_popup_menu, popup.getMenu());

        if(mediaData.getType().equals("3")){
            popup.getMenu().findItem(R.id.open_graph).setVisible(false);
            popup.getMenu().findItem(R.id.edit).setVisible(true);
        }else {
            popup.getMenu().findItem(R.id.edit).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // handleMenuItem always returns true, so every click is reported as handled.
                return handleMenuItem(mediaData,textString,item);
            }
        });
        popup.show();
    }

    /**
     * Dispatches on the item's displayed title rather than its id, so these strings must match the
     * menu resource titles exactly; an unmatched title does nothing but still returns true.
     */
    public boolean handleMenuItem(ClinicalMedia mediaData,final String textString,MenuItem item) {
        String menuText = item.getTitle().toString();
        switch (menuText) {
            case "Edit":
                // Requires context to be a MainActivity; the dialog fragment is added into
                // fl_container and put on the back stack under VisitNotesFragment's class name, so
                // Back pops it.
                MainActivity activity = (MainActivity) context;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fl_container, DialogClinicNote.newInstance(mediaUpdateListener,
                        noteUpdateListener, false, mediaData, appointment,appointment.getAppointment_id(),appointment.getPatient_id(),textString),
                        AppConstants.dialogFragTag).addToBackStack(VisitNotesFragment.class.getName()).commit();
                MainActivity.currentScreen = 14;
                break;

            // Each branch resolves a file, asks MimeTypeMap for a type from its extension, wraps
            // the file in a FileProvider content URI under packageName.provider with read
            // permission, and starts ACTION_VIEW. A missing file does nothing, and a start failure
            // such as no handling app or a path outside the provider is logged.
            case "Open with external app":
                if (mediaData.getType().equals("2")) {
                    File imageFolder = new File(audioDir);
                    if (imageFolder.exists()) {
                        imageFolder.mkdirs();
                    }
                    // Same audioDir/name.m4a file that playAudio plays.
                    String imgeName = mediaData.getName()+".m4a";
                    File file2 = new File(imageFolder.getAbsolutePath() + File.separator + imgeName);
                    if (file2.exists()) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        File file1 = new File(file2.getAbsolutePath());
                        // For "x.m4a" the extension "m4a" is looked up; an unknown extension
                        // yields null, which leaves the intent's type unset.
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file1).toString()));
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            viewIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file1), mimeType);
                            context.startActivity(viewIntent);
                        } catch (Exception e) {
                            AppLogger.e(LOG_TAG, e.toString());
                        }
                    }
                }

                else if (mediaData.getType().equals("4")) {
                    File imageFolder = new File(docDir);
                    if (imageFolder.exists()) {
                        imageFolder.mkdirs();
                    }
                    String imgeName = imageFolder.getAbsolutePath() + File.separator + mediaData.getName();
                    // The stored name is used as the full path: a name like /x/y/report.pdf opens
                    // that file directly, and getView shows only the part after the last slash.
                    File file2 = new File(mediaData.getName());
                    if (file2.exists()) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        File file1 = new File(file2.getAbsolutePath());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file1).toString()));
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            viewIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file1), mimeType);
                            context.startActivity(viewIntent);
                        } catch (Exception e) {
                            AppLogger.e(LOG_TAG, e.toString());
                        }
                    }
                }
                else {
                    // Type "1" and any unrecognised type resolve to imageDir/name.
                    File imageFolder = new File(imageDir);
                    if (imageFolder.exists()) {
                        imageFolder.mkdirs();
                    }
                    String imgeName = mediaData.getName();
                    File file2 = new File(imageFolder.getAbsolutePath() + File.separator + imgeName);
                    if (file2.exists()) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        File file1 = new File(file2.getAbsolutePath());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file1).toString()));
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            viewIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file1), mimeType);
                            context.startActivity(viewIntent);
                        } catch (Exception e) {
                            AppLogger.e(LOG_TAG, e.toString());
                        }
                    }
                }
                break;
            case "Delete":
                confirmDelete(mediaData);
                break;
        }

        return true;
    }

    public static void onEmptyClick(View v) {
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values in [0, count); the mapping below
        // returns 1 to 4, so a count of 5 covers them and 0 goes unused.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if(mediaList.get(position).getType().equals("1")){
            return 1;
        }else if(mediaList.get(position).getType().equals("2")){
            return 2;
        }else if(mediaList.get(position).getType().equals("3")){
            return 3;
        }else if(mediaList.get(position).getType().equals("4")){
            return 4;
        }else {
            // Unrecognised types share view type 1, so they render and bind as image rows.
            return 1;
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView recycles views only within the same view type, so a cached holder always
        // matches the layout chosen for this type.
        View vi = convertView;
        final ViewHolder holder;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Types 1 and 3 share the image row layout; the type 3 bind hides the image and height
            // text and shows nameText instead.
            if (type == 1 || type == 3) {
                vi = inflater.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) vi.findViewById(R.id.img_xray);
                holder.nameText=(TextView)vi.findViewById(R.id.tv_name);
                holder.optionButton = (ImageView) vi.findViewById(R.id.img_option);
                holder.heightText = (TextView) vi.findViewById(R.id.txt_hieght);
                // The typeface is applied once at inflation, and recycled rows keep it.
                holder.heightText.setTypeface(fontProvider.getFont_Regular());
                holder.inviteLayout = (RelativeLayout) vi.findViewById(R.id.rv_invites);
            }else if(type == 4){
                vi = inflater.inflate(R.layout.row_visit_document, null);
                holder.playButton = (ImageView) vi.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) vi.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) vi.findViewById(R.id.img_option);
                holder.menuButton = (ImageView) vi.findViewById(R.id.img_menu);
                holder.patientText = (TextView) vi.findViewById(R.id.txt_patient);
            }
            else {
                vi = inflater.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) vi.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) vi.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) vi.findViewById(R.id.img_option);
            }
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Listeners are reassigned on every bind so recycled views act on the current item rather
        // than the one first bound.
        try {
            final ClinicalMedia mediaData = mediaList.get(position);
            if (type == 1) {

                // Status 1 shows the check icon; otherwise it is cleared explicitly because the
                // row may be recycled from a completed item.
                if (mediaData.getStatus()!=null && mediaData.getStatus().intValue()==1){
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico,0,0,0);
                }else {
                    holder.heightText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }

                holder.heightText.setText(mediaData.getName());
                loadImage(mediaData.getName(),holder.xrayImage);
                holder.xrayImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openZoomDialog(MediaNoteAdapter.this, mediaData.getName(),"1");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopupMenu(MediaNoteAdapter.this, holder.optionButton, mediaData,"");
                    }
                });
            }else if (mediaData.getType().equals("3")) {
                holder.xrayImage.setVisibility(View.GONE);
                holder.heightText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(mediaData.getName());
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openZoomDialog(MediaNoteAdapter.this, mediaData.getName(),"3");
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The displayed text is handed to the menu so Edit can pass it to
                        // DialogClinicNote.newInstance.
                        openPopupMenu(MediaNoteAdapter.this, holder.optionButton, mediaData,holder.nameText.getText().toString());
                    }
                });
            }else if (mediaData.getType().equals("4")) {
                String file =  mediaData.getName().toString();
                // For example, "/docs/report.pdf" gives "report.pdf"; a name with no slash gives
                // lastIndexOf -1, plus 1 is 0, so the whole name is kept.
                file = file.substring(file.lastIndexOf("/")+1);
                holder.patientText.setText(file);
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopupMenu(MediaNoteAdapter.this, holder.optionButton, mediaData,"");
                    }
                });
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopupMenu(MediaNoteAdapter.this, holder.menuButton, mediaData,"");
                    }
                });
            }
            else {
                // If the shared player is playing, whichever row started it, the tap stops it;
                // otherwise this row's clip starts. sortlist is shown while playing and outdent
                // when idle. isPlaying still false after playMedia means the file was missing or
                // failed, so the icon reverts at once.
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playbackCompleted=false;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            holder.playButton.setImageResource(R.drawable.outdent);
                        } else {
                            holder.playButton.setImageResource(R.drawable.sortlist);
                            playMedia(mediaData,v);
                            if (!mediaPlayer.isPlaying()) {
                                holder.playButton.setImageResource(R.drawable.outdent);
                            }
                        }
                    }
                });

                // After the completion refresh, every audio row shows outdent until a play tap
                // clears the flag.
                if (playbackCompleted){
                    holder.playButton.setImageResource(R.drawable.outdent);
                }

                holder.stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // MediaPlayer.stop throws IllegalStateException in states such as
                            // idle, for example before any clip was prepared; it is printed and
                            // ignored.
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopupMenu(MediaNoteAdapter.this, holder.optionButton, mediaData,"");
                    }
                });
            }
        } catch (Exception e) {
            // Any bind error is printed and the partly bound row is still returned.
            e.printStackTrace();
        }
        return vi;
    }
    /**
     * Full-screen dialog. Type "3" shows the name as text with share hidden; any other type loads
     * imageDir/name into the zoom view and records that file in zoomFile for the share button.
     */
    private void showZoomDialog(String name,String type) {
        final Dialog dialog = new Dialog(context);
        CommonUtils.prepareDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_zoom_imageview);
        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView img_share = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView img_option = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txtTemplate = (TextView) dialog.findViewById(R.id.txt_template);
        ZoomImageView2 zoomImage = (ZoomImageView2) dialog.findViewById(R.id.img_zoom);
        TextView tvText=(TextView) dialog.findViewById(R.id.tvText);

        if (type.equals("3")){
            tvText.setVisibility(View.VISIBLE);
            zoomImage.setVisibility(View.GONE);
            img_share.setVisibility(View.GONE);
            tvText.setText(name);
        }else {
            tvText.setVisibility(View.GONE);
            zoomImage.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            try {
                File imageFolder = new File(imageDir);
                if (!imageFolder.exists()) {
                    imageFolder.mkdirs();
                }
                    String imgeName = name;
                    zoomFile = new File(imageFolder.getAbsolutePath() + File.separator + imgeName);
                    if (zoomFile.exists()) {
                        ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(zoomFile).toString()), zoomImage, AppUtils.imageOptions);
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

        // Sends the image with ACTION_SEND, the content URI in EXTRA_STREAM and read permission;
        // setType after setDataAndType clears the data URI, so only the stream extra carries the
        // file.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    File file = new File(zoomFile.getAbsolutePath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));

                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    emailIntent.setDataAndType(uri, "image/jpeg");
                    emailIntent.setType("image/*");
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
                    emailIntent.putExtra("address", "");
                    getContext(MediaNoteAdapter.this).startActivity(emailIntent);
                } catch (Exception e) {
                    AppLogger.e(LOG_TAG, e.toString());
                }
            }
        });

        img_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The dialog's title text shows the item name for both text and image modes.
        txtTemplate.setText(name);
        final Point size = new Point();
        ((MainActivity) context).getWindowManager().getDefaultDisplay()
                .getSize(size);
        // Copies the window's current attributes, then forces a match-parent, centred layout that
        // is handed to CommonUtils.showDialogWithLayout together with the dialog.
        final android.view.WindowManager.LayoutParams wmlp = new android.view.WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.CENTER;
        CommonUtils.showDialogWithLayout(dialog.getWindow(), wmlp, 0, dialog);
    }

    /**
     * Static entry points that row listeners call with the adapter instance; they reach the
     * private context and private dialog and menu methods.
     */
    public static Context getContext(MediaNoteAdapter mediaNoteAdapter) {
        return mediaNoteAdapter.context;
    }

    public static void openZoomDialog(MediaNoteAdapter mediaNoteAdapter, String name,String type) {
        mediaNoteAdapter.showZoomDialog(name,type);
    }

    public static void openPopupMenu(MediaNoteAdapter mediaNoteAdapter, ImageView optionButton, ClinicalMedia mediaData,String textString) {
        mediaNoteAdapter.showPopupMenu(optionButton, mediaData,textString);
    }
}
