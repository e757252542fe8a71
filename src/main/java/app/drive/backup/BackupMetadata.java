/*
 * Mutable value object pairing a Drive file's DriveId with its modification Date and a long size.
 * The constructor and setters store what they are given without checks, so either object field may
 * be null and the size may be any long, including a negative one.
 */
package app.drive.backup;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

public class BackupMetadata {
    private DriveId driveId; 
    private Date modifiedDate;
    private long backupSize;

    public BackupMetadata(DriveId driveId, Date modifiedDate, long backupSize) {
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
