package com.selmerex.mrpatient.ImageHelper;

import app.gallery2.ImageFolder;

/**
 * Told by FolderAdapter which image folder the user tapped.
 */
public interface OnFolderClickListener {

    void onFolderClick(ImageFolder folder);
}
