/* Stand-in for Drive of the Drive Android API (play-services-drive), which is not served and whose
 * service has been shut down: the API and scope the backup screen's unconnected GoogleApiClient names.
 * The backups go through the Drive REST API (google-api-services-drive) instead. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {

    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    private Drive() {
    }
}
