/*
 * Mutable holder for one backup: a Drive item id, a modification date and a size, all set by the
 * constructor and each replaceable through its own setter.
 */
package drive.backup;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

public class BackupInfo {
	
	private DriveId driveId;
	private Date modifiedDate;	
	private long backupSize;
	
	/**
	 * No argument is checked, so null ids or dates are stored exactly as given.
	 */
	public BackupInfo(DriveId driveId_, Date modifiedDate_, long backupSize_) {
		this.driveId = driveId_;
		this.modifiedDate = modifiedDate_;
		this.backupSize = backupSize_;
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
