/*
 * Drives the app's media screens under Robolectric: the photo preview, the media picker, the
 * three-column splicing editor and the single-image viewer. Each test starts an activity through
 * start(), taps its views, and checks the outcome through shadows, toasts and files on disk. Media
 * answers the picker's MediaStore queries with fixed rows that mediaRows() fills. allFilesAccess()
 * switches the all-files app-op that the screens check before touching storage. saved() counts
 * .jpg files in the image folder, so save checks compare against a count taken just before rather
 * than a fixed number.
 */
package com.privivik.three.board;

import static com.privivik.three.board.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.*;
import com.privivik.three.board.adapter.PickerMediaAdapter;
import com.privivik.three.board.entity.MediaModel;
import com.privivik.three.board.entity.PickerMediaParameter;
import com.privivik.three.board.util.ThisUtils;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Native graphics mode lets bitmaps really be drawn, compressed and read back pixel by pixel,
 * which the splicing and image checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /** MediaStore rows by kind (images, video, audio): path, ms. */
    public static class Media extends ContentProvider {
        /**
         * Static, so it is shared by every test in the class. Keys are the kind segment of a
         * MediaStore URI, and each value is a list of {path, duration in ms} rows.
         */
        static final HashMap<String, Object[][]> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Only these two columns are offered, so each row array must have exactly two cells in
            // this order.
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration"});
            for (Object[] r : rows.get(uri.getPathSegments().get(1))) c.addRow(r);
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // isExternalStorageManager() needs an external dir
        ShadowEnvironment.addExternalDir("sdcard");
        // Access is allowed by default; tests that refuse it switch it back afterwards so later
        // steps see access again.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Sets the app-op for this app's own uid and package. MODE_IGNORED makes the screens see
     * access as refused, and MODE_ALLOWED grants it.
     */
    private static void allFilesAccess(int mode) {
        App app = App.getContext();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static int saved() {
        // list() gives null when the folder does not exist yet, which counts as zero saved
        // pictures.
        String[] jpgs = new File(App.getContext().getImgPath()).list((d, n) -> n.endsWith(".jpg"));
        return jpgs == null ? 0 : jpgs.length;
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // setClass aims the intent at c, so both a fresh Intent and one taken from next() can be
        // started. setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(c, i.setClass(App.getContext(), c)).setup().get();
    }

    /**
     * Activities launched by the static show() helpers with the application context land on the
     * application's queue, not on an activity's.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void photoShowsSavesSharesAndRetakes() {
        // PhotoActivity reads its picture from this static field, so it must be set before the
        // activity starts.
        Bitmap photo = ThisUtils.currentPhoto = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        PhotoActivity a = start(PhotoActivity.class, new Intent());
        assertSame(photo, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
        int before = saved();
        a.findViewById(R.id.qtv_save).performClick();
        assertEquals(before + 1, saved());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        a = start(PhotoActivity.class, new Intent());
        a.findViewById(R.id.qtv_share).performClick();
        assertEquals(before + 2, saved());
        // The share launch wraps the ACTION_SEND intent inside EXTRA_INTENT, so the test unwraps
        // it to check the action and the attached file.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        // shared already: save writes no second copy
        a.findViewById(R.id.qtv_save).performClick();
        assertEquals(before + 2, saved());

        // while storage access is asked, and once it is refused, save reports no success and stays
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        a = start(PhotoActivity.class, new Intent());
        a.findViewById(R.id.qtv_save).performClick();
        assertFalse(a.isFinishing());
        // Answers the storage permission request that save launched with a cancel, which is the
        // refused case.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("权限未开启", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(before + 2, saved());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);

        a = start(PhotoActivity.class, new Intent());
        a.findViewById(R.id.qtv_rephotograph).performClick();
        // Retake clears the shared photo, so the next start finds none and finishes with a failure
        // toast.
        assertNull(ThisUtils.currentPhoto);
        assertTrue(a.isFinishing());

        a = start(PhotoActivity.class, new Intent());
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /**
     * Writes a 100x100 PNG split into four 50x50 quarters coloured from q: top-left q[0],
     * top-right q[1], bottom-left q[2], bottom-right q[3], with colours repeating when q is
     * shorter. The PNG goes to the cache folder, and the absolute path is returned.
     */
    private static String png(String name, int... q) throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // For i = 2075 (x 75, y 20): 75/50 = 1 and 2075/5000*2 = 0, giving index 1, the top-right
        // colour. With a single colour every index is 0.
        for (int i = 0; i < 10000; i++) b.setPixel(i % 100, i / 100, q[(i % 100 / 50 + i / 5000 * 2) % q.length]);
        File f = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getAbsolutePath();
    }

    /**
     * Options and earlier choices travel under the extras the picker reads. The list appears only
     * after loading, so the helper waits for it, then idles the main looper so the rows are bound.
     */
    private static PickerMediaActivity picker(PickerMediaParameter options, ArrayList<MediaModel> chosen) throws InterruptedException {
        PickerMediaActivity a = start(PickerMediaActivity.class, new Intent().putExtra("PickerMediaOptions", options).putExtra("PickerMedia", chosen));
        waitFor(() -> a.findViewById(R.id.recycler_picker_media).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * One "path duration" entry per adapter item. Pictures carry a null duration, which prints as
     * "null".
     */
    private static String paths(Activity a) {
        ArrayList<String> out = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.recycler_picker_media);
        for (MediaModel m : ((PickerMediaAdapter) list.getAdapter()).getData()) out.add(m.getPath() + " " + m.getDuration());
        return out.toString();
    }

    private static View row(Activity a, int i) {
        // findViewHolderForAdapterPosition returns a holder only for rows currently laid out; all
        // positions used here are on screen.
        return ((RecyclerView) a.findViewById(R.id.recycler_picker_media)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void pick(Activity a, int... rows) {
        for (int i : rows) row(a, i).performClick();
    }

    private static boolean checked(Activity a, int i) {
        // Idling first lets any rebind caused by a click finish before the checkbox is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((CheckBox) row(a, i).findViewById(R.id.cb_item)).isChecked();
    }

    private static TextView find(View v, String text) {
        // Depth-first search of the view tree for the first TextView whose text equals text
        // exactly; it returns null when none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static boolean tip(String text) {
        // Looks only in the most recent dialog, so it checks the tip shown by the last action.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static void ok(Activity a) {
        // The confirm control the picker uses to finish a selection.
        a.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
    }

    private static void mediaRows() {
        // Three pictures; one 65000 ms video; one 3000 ms audio clip.
        Media.rows.put("images", new Object[][]{{"/sdcard/a.jpg", null}, {"/sdcard/b.jpg", null}, {"/sdcard/c.jpg", null}});
        Media.rows.put("video", new Object[][]{{"/sdcard/v.mp4", 65000L}});
        Media.rows.put("audio", new Object[][]{{"/sdcard/s.mp3", 3000L}});
        // Registered under the "media" authority, so MediaStore URIs reach Media.query.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @Test
    public void pickerListsMediaStoreByType() throws Exception {
        mediaRows();
        // Durations come back as mm:ss: 65000 ms gives 01:05 and 3000 ms gives 00:03. Pictures
        // keep no duration.
        assertEquals("[/sdcard/a.jpg null, /sdcard/b.jpg null, /sdcard/c.jpg null]", paths(picker(new PickerMediaParameter(), null)));
        assertEquals("[/sdcard/v.mp4 01:05]", paths(picker(new PickerMediaParameter().video(), null)));
        assertEquals("[/sdcard/s.mp3 00:03]", paths(picker(new PickerMediaParameter().audio(), null)));

        // options sent in an intent keep their request code and earlier choices
        Parcel parcel = Parcel.obtain();
        // Writing to a parcel and reading back with CREATOR is the path the options take when they
        // are sent as an intent extra.
        new PickerMediaParameter().requestCode(7).pickerData(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0))).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PickerMediaParameter options = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        assertEquals(7, options.getRequestCode());
        assertEquals(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0)), options.getPickerData());
    }

    @Test
    public void pickerSelectionRules() throws Exception {
        mediaRows();
        // Exactly two pictures are required: fewer is refused on confirm, and more is refused on
        // pick.
        PickerMediaActivity a = picker(new PickerMediaParameter().picture().min(2).max(2), null);
        // Confirming with nothing picked shows a tip instead of finishing.
        ok(a);
        assertTrue(tip("请选择图片"));
        pick(a, 0);
        assertTrue(checked(a, 0));
        ok(a);
        assertTrue(tip("最少2张图片"));
        // Row 1 fills the second slot. Row 2 would be a third, so it is refused with a tip and
        // stays unchecked.
        pick(a, 1, 2);
        assertTrue(tip("最多2张图片"));
        assertFalse(checked(a, 2));
        // Unchecking row 0 frees a slot, so the later pick of row 2 is accepted.
        pick(a, 0);
        assertFalse(checked(a, 0));
        pick(a, 2);
        ok(a);
        // The picker answers with result code 1000. The picked items come back in row order, b
        // then c, under the same extra key as the options.
        assertEquals(1000, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0), new MediaModel("/sdcard/c.jpg", null, 0)),
                shadowOf(a).getResultIntent().getSerializableExtra("PickerMediaOptions"));
        assertTrue(a.isFinishing());

        // earlier choices start checked; with max 1 a new pick replaces the old one
        a = picker(new PickerMediaParameter().picture(), new ArrayList<>(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0))));
        assertTrue(checked(a, 1));
        pick(a, 2);
        assertFalse(checked(a, 1));
        assertTrue(checked(a, 2));
    }

    @Test
    public void pickerWithoutPermissionOffersGrant() throws Exception {
        mediaRows();
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        // With access refused the picker asks for it at start, and the cancel below leaves the
        // empty view showing the grant button.
        PickerMediaActivity a = start(PickerMediaActivity.class, new Intent());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        find(a.findViewById(R.id.empty_picker_media), "去授权").performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        // Access is granted before the answer arrives, so the reload triggered by the result finds
        // storage readable.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(again, Activity.RESULT_OK, null);
        // The reload runs asynchronously; waiting until the first picture path appears confirms
        // the list was filled after the grant.
        waitFor(() -> paths(a).startsWith("[/sdcard/a.jpg"));
    }

    private static Bitmap shot(View v) {
        // Renders the view at its current laid-out size into a fresh bitmap.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Colour of a quarter (qx, qy: 0 left/top, 1 right/bottom) of column area. */
    private static int at(View v, int area, int qx, int qy) {
        // Samples at 30% or 70% of the column's width and of the view's height. For a 300-wide
        // view, area 2 and qx 1 give x = (2 + 0.7) * 100 = 270.
        return shot(v).getPixel((int) ((area + .3 + .4 * qx) * v.getWidth() / 3), (int) ((.3 + .4 * qy) * v.getHeight()));
    }

    @Test
    public void splicingLaysOutBordersTurnsAndSaves() throws Exception {
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(png("a.png", Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW)));
        // With a single picture the splicing screen finishes at once instead of laying out pieces.
        SplicingTemplateNextActivity.show(App.getContext(), imgs, 0, 3, 0);
        assertTrue(start(SplicingTemplateNextActivity.class, next()).isFinishing());

        imgs.add(png("b.png", Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF8800));
        SplicingTemplateNextActivity.show(App.getContext(), imgs, 0, 3, 0);
        SplicingTemplateNextActivity a = start(SplicingTemplateNextActivity.class, next());
        PuzzleView pv = a.findViewById(R.id.puzzle_view);
        // Pieces load asynchronously, and the view shows white until the first one is drawn.
        waitFor(() -> at(pv, 0, 0, 0) != Color.WHITE);
        // three columns from two pictures: the first again in the third
        int tl = at(pv, 0, 0, 0), tr = at(pv, 0, 1, 0), br = at(pv, 0, 1, 1);
        // The first column may show either picture's top-left colour, so either is accepted.
        assertTrue(tl == Color.RED || tl == Color.CYAN);
        // Two pictures fill three columns, so the third repeats the first picture and the middle
        // one shows the other.
        assertEquals(tl, at(pv, 2, 0, 0));
        assertNotEquals(tl, at(pv, 1, 0, 0));

        // the first piece is selected: only it turns
        a.findViewById(R.id.btn_flip_horizontal).performClick();
        // A horizontal flip of the first piece moves its top-right colour to the top-left, while
        // the third column keeps its colour.
        assertEquals(tr, at(pv, 0, 0, 0));
        assertEquals(tl, at(pv, 2, 0, 0));
        a.findViewById(R.id.btn_flip_vertical).performClick();
        // After both flips the top-left quarter shows the original bottom-right colour.
        assertEquals(br, at(pv, 0, 0, 0));
        a.findViewById(R.id.btn_rotate).performClick();
        // The rotation moves the original top-right colour into the top-left quarter.
        assertEquals(tr, at(pv, 0, 0, 0));

        // border shows the spacing bar; dragging it to 30 widens the line between pieces
        View bar = a.findViewById(R.id.degree_seek_bar);
        // A point 14 px right of the first column's edge at mid height: inside a picture before
        // the spacing changes, on the black line after.
        int x = pv.getWidth() / 3 + 14, y = pv.getHeight() / 2;
        a.findViewById(R.id.btn_border).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotEquals(Color.BLACK, shot(pv).getPixel(x, y));
        // Touching at the bar's right end moves it to its far end.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), 5, 0));
        assertEquals(Color.BLACK, shot(pv).getPixel(x, y));
        a.findViewById(R.id.btn_border).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // a folder that can't be written: the save says so, drops the loading tip and the screen stays
        File dir = new File(App.getContext().getImgPath()), aside = new File(dir + "~");
        // Replacing the image folder with a plain file of the same name makes writing under it
        // fail.
        assertTrue(dir.renameTo(aside) && dir.createNewFile());
        a.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        // Restores the real folder so the next save can succeed.
        assertTrue(dir.delete() && aside.renameTo(dir));

        int before = saved();
        a.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(() -> "保存成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, saved());
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageShowsPictureAndClosesWithoutPath() throws Exception {
        // One colour fills the whole picture.
        ImageActivity.show(App.getContext(), png("one.png", Color.RED));
        ImageActivity a = start(ImageActivity.class, next());
        ImageView view = a.findViewById(R.id.photo_view);
        waitFor(() -> view.getDrawable() != null);
        assertFalse(a.isFinishing());

        // An empty path makes the viewer finish straight away.
        ImageActivity.show(App.getContext(), "");
        assertTrue(start(ImageActivity.class, next()).isFinishing());
    }
}
