/*
 * Plain mutable holder for one backup: its DriveId, size and last-modified date, set through the
 * constructor or setters with no checks. The constructor takes the date before the size, unlike
 * the field order, so callers must pass arguments in that order.
 */
package app.drive;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

public class BackupInfo {
    private DriveId driveId;
    private long backupSize;
    private Date modifiedDate;

    public BackupInfo(DriveId driveId, Date modifiedDate, long backupSize) {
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
