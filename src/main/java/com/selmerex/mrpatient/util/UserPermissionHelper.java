package com.selmerex.mrpatient.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for one runtime permission and tells the caller, by request code, whether it was granted,
 * denied, or should first be explained.
 */
public class UserPermissionHelper {

    public interface UserPermissionCallback {
        void userGrantedPermission(int requestCode);

        void userDeniedPermission(int requestCode);

        void expainToUserWhyWeNeedPermission(int requestCode);
    }

    private static UserPermissionHelper instance;
    private final Map<Integer, UserPermissionCallback> pending = new HashMap<>();

    public static synchronized UserPermissionHelper getInstance() {
        if (instance == null) {
            instance = new UserPermissionHelper();
        }
        return instance;
    }

    /**
     * Granted: told at once. Not granted: asked for when requestIfDenied is set or the system sees
     * no need to explain; otherwise the caller is told to explain first.
     */
    public void checkIfUserHasGrantedPermission(Activity activity, String permission, boolean requestIfDenied, int requestCode, UserPermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.userGrantedPermission(requestCode);
        } else if (!requestIfDenied && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.expainToUserWhyWeNeedPermission(requestCode);
        } else {
            pending.put(requestCode, callback);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UserPermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.userGrantedPermission(requestCode);
        } else {
            callback.userDeniedPermission(requestCode);
        }
    }
}
