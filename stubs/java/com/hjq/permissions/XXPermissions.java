// Stand-in for XXPermissions (com.hjq.permissions), built on Android's own permission calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions through the activity's result registry; MANAGE_EXTERNAL_STORAGE
 * (Android 11+) through its settings page, checked again on return.
 */
public final class XXPermissions {
    /** Request code of startPermissionActivity; the activity's onActivityResult sees it on return. */
    public static final int REQUEST_CODE = 1025;
    private static final AtomicInteger KEYS = new AtomicInteger();
    private static boolean scopedStorage;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** The app's word that it keeps to scoped storage (Android 10+); asking works the same either way. */
    public static void setScopedStorage(boolean scoped) {
        scopedStorage = scoped;
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions permission(List<String> names) {
        permissions.addAll(names);
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!granted(context, name)) return false;
        }
        return true;
    }

    private static boolean granted(Context context, String name) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
            return isGranted(context, Permission.Group.STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean special(String name) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Opens the app's settings page for the permissions; the result comes back under REQUEST_CODE. */
    public static void startPermissionActivity(Activity activity, String... names) {
        activity.startActivityForResult(settingsIntent(activity, names), REQUEST_CODE);
    }

    private static Intent settingsIntent(Context context, String... names) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        for (String name : names) {
            if (special(name)) return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /**
     * Unlike XXPermissions, which in debug builds throws on an empty permission list or on a
     * permission missing from the manifest, this stub checks neither; an empty list goes straight
     * to onGranted with all set to true.
     */
    public void request(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        List<String> settings = new ArrayList<>();
        for (String name : permissions) {
            if (granted(context, name)) continue;
            if (special(name)) {
                settings.add(name);
            } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                runtime.addAll(Arrays.asList(Permission.Group.STORAGE));
            } else {
                runtime.add(name);
            }
        }
        if (runtime.isEmpty() && settings.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            finish(callback);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        Runnable askRuntime = () -> {
            if (runtime.isEmpty()) {
                finish(callback);
                return;
            }
            String key = "XXPermissions#" + KEYS.incrementAndGet();
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                launcher[0].unregister();
                finish(callback);
            });
            launcher[0].launch(runtime.toArray(new String[0]));
        };
        if (settings.isEmpty()) {
            askRuntime.run();
            return;
        }
        String key = "XXPermissions#" + KEYS.incrementAndGet();
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = registry.register(key, new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher[0].unregister();
            askRuntime.run();
        });
        launcher[0].launch(settingsIntent(activity, settings.toArray(new String[0])));
    }

    /** Splits the asked permissions by their state now and tells the callback. */
    private void finish(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String name : permissions) {
            if (granted(context, name)) {
                granted.add(name);
            } else {
                denied.add(name);
                if (context instanceof Activity && !special(name) && !Permission.MANAGE_EXTERNAL_STORAGE.equals(name)
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, name)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }
}
