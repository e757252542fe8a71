/*
 * Runs the picker in three steps: onCreate reads the caller's extras and asks for storage
 * permission, loadImages groups the media store into folders, and either the folder grid or one
 * merged folder is shown. openedFolder is the shared state: ImageAdapter draws and counts from it,
 * onBackPressed uses it to step back, and showFolders clears it. Taps on images go to
 * onImageClick, which edits selectedImages, and every exit with a result goes through
 * finishPicking, including a photo taken with the camera.
 */
package com.selmerex.mrpatient.ImageHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.AppUtils;
import app.gallery2.FolderAdapter;
import app.gallery2.GridSpacingDecoration;
import app.gallery2.ImageFileUtils;
import app.gallery2.ImageFolder;
import app.gallery2.ImageItem;
import app.util4.CommonUtils;

/**
 * The app's image picker. It lists the device's images by folder ("folderMode") or all together,
 * lets the user pick one ("mode" 0) or up to "limit" of them ("mode" 1) and, with "showCamera",
 * take a new photo into Pictures/"imageDirectory". The picked images come back as an
 * ArrayList of ImageItem under "selectedImages"; the caller's "imageForHeader" is handed back too.
 */
public class ImagePickerActivity extends AppCompatActivity implements OnFolderClickListener {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_PERMISSIONS = 2002;

    public boolean folderMode, showCamera, imageForHeader;
    public int mode, limit;
    public String folderTitle, imageTitle, imageDirectory;
    public ArrayList<ImageItem> selectedImages;
    public List<ImageFolder> folders = new ArrayList<>();
    /** The folder whose images are shown; null while the folder list is shown. */
    public ImageFolder openedFolder;

    private RecyclerView recyclerView;
    private TextView titleText, emptyText;
    private FolderAdapter folderAdapter;
    private ImageAdapter imageAdapter;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        Intent intent = getIntent();
        folderMode = intent.getBooleanExtra("folderMode", false);
        // Without the extra, multiple selection is the default.
        mode = intent.getIntExtra("mode", MODE_MULTIPLE);
        // Integer.MAX_VALUE leaves the number of picks uncapped.
        limit = intent.getIntExtra("limit", Integer.MAX_VALUE);
        showCamera = intent.getBooleanExtra("showCamera", true);
        folderTitle = intent.getStringExtra("folderTitle");
        imageTitle = intent.getStringExtra("imageTitle");
        imageDirectory = intent.getStringExtra("imageDirectory");
        imageForHeader = intent.getBooleanExtra("imageForHeader", false);
        selectedImages = intent.getParcelableArrayListExtra("selectedImages");
        // A selection handed in is dropped in single mode, since one tap there ends the picker.
        if (selectedImages == null || mode == MODE_SINGLE) {
            selectedImages = new ArrayList<>();
        }

        titleText = (TextView) findViewById(R.id.txt_picker_title);
        emptyText = (TextView) findViewById(R.id.txt_picker_empty);
        TextView cameraText = (TextView) findViewById(R.id.txt_picker_camera);
        TextView doneText = (TextView) findViewById(R.id.txt_picker_done);
        cameraText.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        doneText.setVisibility(mode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPicking(selectedImages);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_picker);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 8, false));
        folderAdapter = new FolderAdapter(this, this);
        imageAdapter = new ImageAdapter();

        // Only read access is checked, but both permissions are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first permission asked for, so
            // a refused write permission does not stop loading; an empty array, as when the
            // request is interrupted, cancels the picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Reads every image of the device's media store, newest first, grouped into one folder per
     * album. Images whose file is gone are left out.
     */
    public void loadImages() {
        // The cursor reads columns by index, so this order must match: 0 id, 1 name, 2 file path,
        // 3 album.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // LinkedHashMap keeps albums in the order first met; with rows sorted newest first, the
        // album holding the newest image comes first, e.g. rows Camera, Screenshots, Camera give
        // the folders [Camera, Screenshots].
        Map<String, ImageFolder> albums = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                // Rows whose file no longer exists on disk are skipped, so they never show as
                // broken tiles.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String album = cursor.getString(3);
                if (album == null) {
                    // A row without an album name falls back to the name of the file's parent
                    // directory.
                    album = new File(path).getParentFile().getName();
                }
                ImageFolder folder = albums.get(album);
                if (folder == null) {
                    folder = new ImageFolder(album);
                    albums.put(album, folder);
                }
                // Matching by path against the selection handed in shows earlier picks as already
                // ticked.
                folder.getImages().add(new ImageItem(cursor.getLong(0), cursor.getString(1), path, isSelected(path)));
            }
            cursor.close();
        }
        folders = new ArrayList<>(albums.values());
        if (folderMode) {
            showFolders();
        } else {
            // The merged list is album after album, not one date order: every Camera image comes
            // before any Screenshots image, even a newer screenshot.
            ImageFolder all = new ImageFolder(imageTitle);
            for (ImageFolder folder : folders) {
                all.getImages().addAll(folder.getImages());
            }
            // Reuses the folder view; openedFolder stays set here, but onBackPressed also checks
            // folderMode, so back leaves the picker.
            onFolderClick(all);
        }
    }

    private boolean isSelected(String path) {
        for (ImageItem image : selectedImages) {
            if (image.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public void showFolders() {
        // Cleared so the next back press leaves the picker instead of returning to this list.
        openedFolder = null;
        titleText.setText(folderTitle);
        folderAdapter.setData(folders);
        recyclerView.setAdapter(folderAdapter);
        emptyText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFolderClick(ImageFolder folder) {
        openedFolder = folder;
        titleText.setText(folderMode ? folder.getFolderName() : imageTitle);
        // The same ImageAdapter instance serves every folder, so it must be told its data changed
        // after openedFolder is swapped.
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        emptyText.setVisibility(folder.getImages().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap picks the image at once in single mode; in multiple mode it selects or unselects it,
     * up to the limit.
     */
    public void onImageClick(ImageItem image) {
        if (mode == MODE_SINGLE) {
            // Single mode returns a fresh one-item list and leaves selectedImages untouched.
            ArrayList<ImageItem> picked = new ArrayList<>();
            image.setSelected(true);
            picked.add(image);
            finishPicking(picked);
            return;
        }
        if (image.isSelected()) {
            image.setSelected(false);
            // Walks backwards so removing an entry does not shift the indices still to visit; it
            // matches by path because a selection handed in holds different objects than those
            // loaded from the media store, and it removes every entry with that path.
            for (int i = selectedImages.size() - 1; i >= 0; i--) {
                if (selectedImages.get(i).getPath().equals(image.getPath())) {
                    selectedImages.remove(i);
                }
            }
        } else if (selectedImages.size() < limit) {
            image.setSelected(true);
            selectedImages.add(image);
        } else {
            Toast.makeText(this, getString(R.string.picker_limit, limit), Toast.LENGTH_SHORT).show();
        }
        // Redraws the whole grid so the selection tint follows the change.
        imageAdapter.notifyDataSetChanged();
    }

    public void finishPicking(ArrayList<ImageItem> images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selectedImages", images);
        // Returned unchanged so the caller can tell which of its requests this result answers.
        data.putExtra("imageForHeader", imageForHeader);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Has the camera app write a new photo into Pictures/imageDirectory; that photo is the result.
     */
    public void captureImage() {
        cameraFile = ImageFileUtils.createImageFile(imageDirectory);
        // When no file could be made, the tap does nothing.
        if (cameraFile == null) {
            return;
        }
        // The authority is the package name plus ".fileprovider"; it has to match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI into the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without an app that handles the capture intent, nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // The camera may report success without writing, so only a non-empty file counts; it
            // gets id 0 because it has no media store row yet.
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
                ArrayList<ImageItem> picked = new ArrayList<>();
                picked.add(new ImageItem(0, cameraFile.getName(), cameraFile.getAbsolutePath(), true));
                finishPicking(picked);
            } else if (cameraFile != null) {
                // A cancelled or failed capture deletes the file made for it.
                cameraFile.delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In folder mode, back from a folder's images returns to the folder list first.
        if (folderMode && openedFolder != null) {
            showFolders();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * The images of the opened folder, square, with a tint on the selected ones.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // The image list comes from whichever folder is open when the row is bound.
            final ImageItem image = openedFolder.getImages().get(position);
            ImageLoader.getInstance().displayImage(CommonUtils.fileUri(new File(image.getPath())), holder.imageView, AppUtils.imageOptions);
            holder.selectedView.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind because recycled rows show other images.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(image);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero while no folder is open, so onBindViewHolder is never asked to read a null
            // folder.
            return openedFolder == null ? 0 : openedFolder.getImages().size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public View selectedView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image_view);
                selectedView = itemView.findViewById(R.id.view_selected);
            }
        }
    }
}
