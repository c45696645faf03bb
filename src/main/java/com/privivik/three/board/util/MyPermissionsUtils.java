package com.privivik.three.board.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions and runs the listener once all are granted. A permanent denial opens the
 * app's permission settings page.
 */
public class MyPermissionsUtils {
    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) listener.havePermission();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (never) {
                    Toast.makeText(activity, "请在设置中开启权限", Toast.LENGTH_SHORT).show();
                    XXPermissions.startPermissionActivity(activity, denied.toArray(new String[0]));
                } else {
                    Toast.makeText(activity, "权限未开启", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
