/* Stand-in for GoogleDriveFileHolder of the small gdriverest library (com.ammarptn.gdriverest), which the
 * registry does not serve: one Drive file of the backup list, by id and name. */
package com.ammarptn.gdriverest;

public class GoogleDriveFileHolder {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
