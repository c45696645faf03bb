package com.privivik.three.board;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.ImageActivity;
import com.privivik.three.board.activity.PhotoActivity;
import com.privivik.three.board.activity.PickerMediaActivity;
import com.privivik.three.board.activity.SplicingTemplateNextActivity;
import com.privivik.three.board.adapter.PickerMediaAdapter;
import com.privivik.three.board.entity.MediaModel;
import com.privivik.three.board.entity.PickerMediaParameter;
import com.privivik.three.board.util.ThisUtils;
import com.hjq.permissions.XXPermissions;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /** MediaStore rows, by the uri's kind segment (images, video, audio): path and duration in ms. */
    public static class Media extends ContentProvider {
        static final Map<String, List<Object[]>> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows.getOrDefault(uri.getPathSegments().get(1), new ArrayList<>())) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < out.length; i++) out[i] = projection[i].equals("_data") ? r[0] : r[1];
                c.addRow(out);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // isExternalStorageManager() reads the first external dir, which Robolectric leaves unset
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void allFilesAccess(int mode) {
        App app = App.getContext();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static int saved() {
        String[] names = new File(App.getContext().getImgPath()).list((d, n) -> n.endsWith(".jpg"));
        return names == null ? 0 : names.length;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(App.getContext(), type)).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void photoShowsSavesSharesAndRetakes() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ThisUtils.currentPhoto = photo;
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
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        // shared already: save writes no second copy
        a.findViewById(R.id.qtv_save).performClick();
        assertEquals(before + 2, saved());

        a = start(PhotoActivity.class, new Intent());
        a.findViewById(R.id.qtv_rephotograph).performClick();
        assertNull(ThisUtils.currentPhoto);
        assertTrue(a.isFinishing());

        a = start(PhotoActivity.class, new Intent());
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private static String png(String name, int... quadrants) throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (int i = 0; i < 4; i++) {
            c.save();
            c.clipRect((i % 2) * 50, (i / 2) * 50, (i % 2) * 50 + 50, (i / 2) * 50 + 50);
            c.drawColor(quadrants[i % quadrants.length]);
            c.restore();
        }
        File f = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getAbsolutePath();
    }


    private static PickerMediaActivity picker(PickerMediaParameter options, ArrayList<MediaModel> chosen) throws InterruptedException {
        PickerMediaActivity a = start(PickerMediaActivity.class, new Intent().putExtra("PickerMediaOptions", options).putExtra("PickerMedia", chosen));
        RecyclerView list = a.findViewById(R.id.recycler_picker_media);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static List<String> paths(PickerMediaActivity a) {
        List<String> out = new ArrayList<>();
        for (MediaModel m : adapter(a).getData()) out.add(m.getPath() + " " + m.getDuration());
        return out;
    }

    private static PickerMediaAdapter adapter(Activity a) {
        return (PickerMediaAdapter) ((RecyclerView) a.findViewById(R.id.recycler_picker_media)).getAdapter();
    }

    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recycler_picker_media)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean checked(Activity a, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((CheckBox) row(a, i).findViewById(R.id.cb_item)).isChecked();
    }

    /** Every text in the latest dialog, e.g. a tip. */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String ok(Activity a) {
        a.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static void put(String kind, Object... pathAndMs) {
        List<Object[]> list = new ArrayList<>();
        for (int i = 0; i < pathAndMs.length; i += 2) list.add(new Object[]{pathAndMs[i], pathAndMs[i + 1]});
        Media.rows.put(kind, list);
    }

    private static void mediaRows() {
        put("images", "/sdcard/a.jpg", null, "/sdcard/b.jpg", null, "/sdcard/c.jpg", null);
        put("video", "/sdcard/v.mp4", 65000L);
        put("audio", "/sdcard/s.mp3", 3000L);
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @Test
    public void pickerListsMediaStoreByType() throws Exception {
        mediaRows();
        assertEquals(Arrays.asList("/sdcard/a.jpg null", "/sdcard/b.jpg null", "/sdcard/c.jpg null"),
                paths(picker(new PickerMediaParameter().picture(), null)));
        assertEquals(Arrays.asList("/sdcard/v.mp4 01:05"), paths(picker(new PickerMediaParameter().video(), null)));
        PickerMediaActivity audio = picker(new PickerMediaParameter().audio(), null);
        assertEquals(Arrays.asList("/sdcard/s.mp3 00:03"), paths(audio));
        assertEquals("00:03", ((TextView) row(audio, 0).findViewById(R.id.tv_item)).getText().toString());
    }

    @Test
    public void pickerSelectionRules() throws Exception {
        mediaRows();
        PickerMediaActivity a = picker(new PickerMediaParameter().picture().min(2).max(2), null);
        assertTrue(ok(a).contains("请选择图片"));
        row(a, 0).performClick();
        assertTrue(checked(a, 0));
        assertTrue(ok(a).contains("最少2张图片"));
        row(a, 1).performClick();
        row(a, 2).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("最多2张图片"));
        assertFalse(checked(a, 2));
        row(a, 0).performClick();
        assertFalse(checked(a, 0));
        row(a, 2).performClick();
        ok(a);
        assertEquals(1000, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0), new MediaModel("/sdcard/c.jpg", null, 0)),
                shadowOf(a).getResultIntent().getSerializableExtra("PickerMediaOptions"));
        assertTrue(a.isFinishing());

        // earlier choices start checked; with max 1 a new pick replaces the old one
        a = picker(new PickerMediaParameter().picture(), new ArrayList<>(Arrays.asList(new MediaModel("/sdcard/b.jpg", null, 0))));
        assertTrue(checked(a, 1));
        row(a, 2).performClick();
        assertFalse(checked(a, 1));
        assertTrue(checked(a, 2));
    }

    @Test
    public void pickerWithoutPermissionOffersGrant() throws Exception {
        mediaRows();
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        PickerMediaActivity a = start(PickerMediaActivity.class, new Intent());
        Intent settings = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        View empty = a.findViewById(R.id.empty_picker_media);
        assertTrue(texts(empty).contains("去授权"));
        TextView grant = null;
        for (View v : empty.getTouchables()) if (v instanceof TextView && ((TextView) v).getText().toString().equals("去授权")) grant = (TextView) v;
        grant.performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertNotNull(again);
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(again, Activity.RESULT_OK, null);
        RecyclerView list = a.findViewById(R.id.recycler_picker_media);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(3, adapter(a).getItemCount());
    }

    private static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Colour of a quarter (qx, qy: 0 left/top, 1 right/bottom) of the picture in column area. */
    private static int at(View v, int area, int qx, int qy) {
        return shot(v).getPixel((int) ((area + .3 + .4 * qx) * v.getWidth() / 3), (int) ((.3 + .4 * qy) * v.getHeight()));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void splicingLaysOutBordersTurnsAndSaves() throws Exception {
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(png("a.png", Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW)));
        SplicingTemplateNextActivity.show(App.getContext(), imgs, 0, 3, 0);
        assertTrue(start(SplicingTemplateNextActivity.class, next()).isFinishing());

        imgs.add(png("b.png", Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF8800));
        SplicingTemplateNextActivity.show(App.getContext(), imgs, 0, 3, 0);
        SplicingTemplateNextActivity a = start(SplicingTemplateNextActivity.class, next());
        PuzzleView pv = a.findViewById(R.id.puzzle_view);
        waitFor(() -> at(pv, 0, 0, 0) != Color.WHITE);
        // three columns from two pictures: the first comes again in the third
        int tl = at(pv, 0, 0, 0), tr = at(pv, 0, 1, 0), br = at(pv, 0, 1, 1);
        assertTrue(tl == Color.RED || tl == Color.CYAN);
        assertEquals(tl, at(pv, 2, 0, 0));
        assertNotEquals(tl, at(pv, 1, 0, 0));

        // the first piece is selected: only it turns
        click(a, R.id.btn_flip_horizontal);
        assertEquals(tr, at(pv, 0, 0, 0));
        assertEquals(tl, at(pv, 2, 0, 0));
        click(a, R.id.btn_flip_vertical);
        assertEquals(br, at(pv, 0, 0, 0));
        click(a, R.id.btn_rotate);
        assertEquals(tr, at(pv, 0, 0, 0));

        // border: the spacing bar shows, and dragging it to 30 widens the line between the pieces
        View bar = a.findViewById(R.id.degree_seek_bar);
        int x = pv.getWidth() / 3 + 14, y = pv.getHeight() / 2;
        click(a, R.id.btn_border);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotEquals(Color.BLACK, shot(pv).getPixel(x, y));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), 5, 0));
        assertEquals(Color.BLACK, shot(pv).getPixel(x, y));
        click(a, R.id.btn_border);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        int before = saved();
        click(a, R.id.top_bar_right_image);
        waitFor(() -> "保存成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, saved());
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageShowsPictureAndClosesWithoutPath() throws Exception {
        ImageActivity.show(App.getContext(), png("one.png", Color.RED));
        ImageActivity a = start(ImageActivity.class, next());
        ImageView view = a.findViewById(R.id.photo_view);
        waitFor(() -> view.getDrawable() != null);
        assertFalse(a.isFinishing());

        ImageActivity.show(App.getContext(), "");
        assertTrue(start(ImageActivity.class, next()).isFinishing());
    }
}
