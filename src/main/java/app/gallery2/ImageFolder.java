/*
 * Pairs a folder name with the list of images it holds, as FolderAdapter displays them.
 */
package app.gallery2;

import java.util.ArrayList;

public class ImageFolder{
    private String folderName;
    private ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder(String folderName){
        this.folderName = folderName;
    }

    public String getFolderName(){
        return folderName;
    }

    /**
     * Returns the stored list itself, so callers fill the folder by adding to it; FolderAdapter
     * shows element 0 as the thumbnail.
     */
    public ArrayList<ImageItem> getImages(){
        return images;
    }

    public void setFolderName(String folderName){
        this.folderName = folderName;
    }

    public void setImages(ArrayList<ImageItem> images){
        this.images = images;
    }

}
