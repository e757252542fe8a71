/* Stand-in for com.google.android.gms.drive.DriveId of the Drive Android API (play-services-drive),
 * which is not served and whose service has been shut down. The backup holders (drive/backup,
 * app/drive) only keep one; nothing reads from it. */
package com.google.android.gms.drive;

public final class DriveId {
}
