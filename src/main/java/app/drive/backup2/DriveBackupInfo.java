/*
 * Plain mutable holder that pairs a Drive file identifier with a modification time and a size, all
 * set together by the constructor and each changeable later through its setter.
 */
package app.drive.backup2;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

public class DriveBackupInfo {

    private DriveId driveId;
    private Date modifiedDate;
    /**
     * Size is a raw long with no unit or range check, so zero or negative values are stored
     * exactly as given.
     */
    private long backupSize;

    //Constructor
    public DriveBackupInfo(DriveId driveId, Date modifiedDate, long backupSize) {
        this.driveId = driveId;
        this.modifiedDate = modifiedDate;
        this.backupSize = backupSize;
    }

    public long getBackupSize() {
        return backupSize;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setBackupSize(long backupSize) {
        this.backupSize = backupSize;
    }

    public void setDriveId(DriveId driveId) {
        this.driveId = driveId;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

}
