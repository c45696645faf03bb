/*
 * Drives the real start-up path from StartActivity to MainActivity and saves a PNG of each screen
 * it passes through. It follows each started intent by building that activity itself, so extras
 * reach the next screen. It stops at MainActivity or fails after the wait runs out.
 */
package com.privivik.three.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.privivik.three.board.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start runner (not part of the test suite): runs the app from StartActivity against the
 * config server named by -Dboard.baseUrl, taps agree, waits for LauncherActivity to open
 * MainActivity, and prints and draws each screen into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    /**
     * The path is relative to the working directory of the test JVM.
     */
    private final File dir = new File("target/screens");
    /**
     * Counter that prefixes file names, keeping the screens in visit order, as in
     * "1-StartActivity.png".
     */
    private int n;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // The fallback text is only printed; the property itself is left unset.
        System.out.println("config server: " + System.getProperty("board.baseUrl", "(none, ApiConfig.baseUrl)"));
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // May be null when consent was already given on an earlier run, in which case nothing is
        // tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(screen, dialog);
        if (dialog != null) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            System.out.println("tapped 同意");
        }
        // 600 rounds of 50 ms of looper time, about 30 simulated seconds, with real sleeps so
        // network replies can arrive.
        for (int i = 0; i < 600 && screen != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                save(screen, null);
                if (screen instanceof MainActivity) return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("MainActivity did not open");
    }

    private void save(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view; with the xhdpi 360x640 dp qualifiers this is 720x1280 pixels.
        // NATIVE graphics mode makes `draw` paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Dims the screen with 50 percent black, then centers the dialog: for example, a
            // 600-pixel-wide dialog on a 720-pixel screen is shifted by 60.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File file = new File(dir, (++n) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + file);
    }
}
