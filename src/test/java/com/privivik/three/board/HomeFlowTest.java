/*
 * Robolectric flow tests, with native graphics so bitmaps hold real pixels, that drive the main
 * tabs, the home lists, the article page and the drawing board through clicks and touch events.
 * openBoard runs the picture editor, checks that it forwards the expected picture to
 * GraffitiActivity, and waits until the picture and the drawing layer are ready. Strokes are
 * checked by reading pixels of GraffitiView's layer, saving by decoding the newest jpg in the
 * app's picture folder, and tips by gathering the texts of the latest dialog.
 */
package com.privivik.three.board;

import static com.privivik.three.board.TestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.ArticleDetailActivity;
import com.privivik.three.board.activity.GraffitiActivity;
import com.privivik.three.board.activity.MoreActivity;
import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.fragment.HomeFrament;
import com.privivik.three.board.fragment.SettingFragment;
import com.privivik.three.board.fragment.Tab2Frament;
import com.privivik.three.board.fragment.Tab3Frament;
import com.privivik.three.board.util.ThisUtils;
import com.privivik.three.board.view.GraffitiView;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFlowTest {

    @Before
    public void grant() {
        // Runs before each test, so every flow starts with both storage permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Each round advances the main looper by 20 ms of simulated time and sleeps 10 ms of real
     * time, so both delayed posts and background threads make progress. It fails after 1000
     * rounds, which is 20 s of looper time.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Walks depth-first, includes the root, and visits children in index order.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /**
     * Joins the texts of every TextView in the newest dialog, so a check can find a message
     * without knowing which view holds it; with no dialog shown, d is null and this throws.
     */
    private static String tipText() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        collect(d.getWindow().getDecorView(), TextView.class, texts);
        StringBuilder sb = new StringBuilder();
        for (TextView t : texts) sb.append(t.getText());
        return sb.toString();
    }

    /**
     * Sends down and then up at (5,5) in the view's own coordinates, 20 ms apart, which the tab
     * views take as a click.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A horizontal stroke across the board's middle. */
    private static void stroke(GraffitiView g, float y) {
        long t = SystemClock.uptimeMillis();
        float w = g.getWidth();
        // x runs from 20% to 80% of the width, so the middle column the checks read lies on the
        // stroke; openBoard leaves the view as wide as its layer, so x needs no scaling.
        g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
    }

    /** Runs the editor on its intent and answers the board it opened, after its picture loaded. */
    private static GraffitiActivity openBoard(Intent editorIntent, int expectedRes) throws Exception {
        assertEquals(PictureEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        PictureEditorActivity editor = Robolectric.buildActivity(PictureEditorActivity.class, editorIntent).setup().get();
        // The editor only forwards, so it must already be finishing right after setup.
        assertTrue(editor.isFinishing());
        Intent board = shadowOf(editor).getNextStartedActivity();
        assertEquals(GraffitiActivity.class.getName(), board.getComponent().getClassName());
        Bitmap expected = BitmapFactory.decodeStream(editor.getResources().openRawResource(expectedRes));
        // sameAs demands equal size, config and pixels, so the forwarded file must match the
        // expected resource's image exactly.
        assertTrue(decode(board.getStringExtra("picturePath")).sameAs(expected));
        GraffitiActivity g = Robolectric.buildActivity(GraffitiActivity.class, board).setup().get();
        GraffitiView view = g.findViewById(R.id.graffiti_view);
        // Waits for the picture to be set as a BitmapDrawable and for the drawing layer to exist
        // at the view's width.
        idleUntil(() -> ((android.widget.ImageView) g.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable
                && view.getPaintBit() != null && view.getWidth() == view.getPaintBit().getWidth());
        return g;
    }

    /** Decodes through a stream: Robolectric's native decoder can't reach a file's descriptor. */
    private static Bitmap decode(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static File[] savedImages() {
        // listFiles gives null when the folder is missing or unreadable; that becomes an empty
        // array so counts still work.
        File[] files = new File(App.getContext().getImgPath()).listFiles((d, n) -> n.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void mainShowsFiveTabsOverFivePagesAndDrawOpensWhiteBoard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        List<QMUITabView> tabs = new ArrayList<>();
        collect(main.findViewById(R.id.tabs), QMUITabView.class, tabs);
        assertEquals(5, tabs.size());
        assertEquals(5, pager.getAdapter().getCount());
        // Expected page class per tab index; tabs 2 and 3 both use Tab3Frament.
        Class<?>[] pages = {HomeFrament.class, Tab2Frament.class, Tab3Frament.class, Tab3Frament.class, SettingFragment.class};
        // Tabs are visited in the order 4, 1, 3, 0, so each tap moves to a page other than the
        // last one; tab 2 is not tapped.
        for (int i : new int[]{4, 1, 3, 0}) {
            tap(tabs.get(i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], f.getClass());
            assertTrue(f.isAdded());
        }

        main.findViewById(R.id.draw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(main).getNextStartedActivity();
        // The draw button asks the editor for type 2, which the next line ties to the white board
        // picture.
        assertEquals(2, editor.getIntExtra("type", 0));
        GraffitiActivity g = openBoard(editor, R.mipmap.draw_white);
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) g.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void homeBoardsMoreAndArticleOpenTheirTargets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrament home = null;
        // If no fragment is a HomeFrament, home stays null and the next line throws a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFrament) home = (HomeFrament) f;
        View root = home.getView();
        RecyclerView boards = root.findViewById(R.id.list1);
        assertEquals(4, boards.getAdapter().getItemCount());
        // Row i of the four home boards must open the editor with type 3, checkPos i, and icon i
        // of ThisUtils.getIcon.
        for (int i = 0; i < 4; i++) {
            clickRow(boards, i);
            Intent editor = shadowOf(main).getNextStartedActivity();
            assertEquals(3, editor.getIntExtra("type", 0));
            assertEquals(i, editor.getIntExtra("checkPos", -1));
            openBoard(editor, ThisUtils.getIcon().get(i));
        }

        root.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent moreIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), moreIntent.getComponent().getClassName());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, moreIntent).setup().get();
        clickRow(more.findViewById(R.id.list), 0);
        Intent editor = shadowOf(more).getNextStartedActivity();
        // The first More row continues the numbering after the four home boards, as checkPos 4.
        assertEquals(4, editor.getIntExtra("checkPos", -1));
        openBoard(editor, ThisUtils.getIcon().get(4));

        clickRow(root.findViewById(R.id.list2), 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get();
        android.webkit.WebView web = article.findViewById(R.id.webView);
        // The article HTML may arrive only after background work, so the test waits for
        // loadDataWithBaseURL.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("精致的动漫人物线稿作品"));
        assertTrue(html.contains("width=\"100%\""));
        assertTrue(html.contains("<a>"));
        assertFalse(html.contains("href"));
    }

    @Test
    public void boardColourWidthAndEraserChangeTheStrokes() throws Exception {
        GraffitiActivity g = openBoard(new Intent(RuntimeEnvironment.getApplication(), PictureEditorActivity.class).putExtra("type", 2), R.mipmap.draw_white);
        GraffitiView view = g.findViewById(R.id.graffiti_view);
        SeekBar bar = g.findViewById(R.id.seek_bar_graffiti);
        TextView label = g.findViewById(R.id.tv_graffiti_size);
        RecyclerView colours = g.findViewById(R.id.recycler_graffiti);
        View rubber = g.findViewById(R.id.ib_graffiti_rubber);
        // Checks read the centre column x. y+10 lies 10 pixels off the stroke line, which is
        // outside a 10-wide stroke (5 each side) but inside a 30-wide one (15 each side).
        float y = view.getHeight() / 2f;
        int x = view.getWidth() / 2;
        Bitmap layer = view.getPaintBit();

        // In the colour list, row 2 is expected to be #f44336 and row 1 black.
        clickRow(colours, 2);
        stroke(view, y);
        assertEquals(Color.parseColor("#f44336"), layer.getPixel(x, (int) y));
        // Alpha 0 off the stroke shows the layer is transparent where nothing was drawn.
        assertEquals(0, Color.alpha(layer.getPixel(x, (int) y + 10)));

        // The bar shows width - 5 and applies its value when the drag stops.
        bar.setProgress(25);
        assertEquals("粗细：30", label.getText().toString());
        // setProgress runs only onProgressChanged, not the stop-tracking callback, so that
        // callback is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(30f, view.getGraffitiWidth(), 0);
        clickRow(colours, 1);
        stroke(view, y);
        // The 30-wide black stroke now reaches y+10, which the 10-wide red one left clear.
        assertEquals(Color.BLACK, layer.getPixel(x, (int) y + 10));

        // The eraser keeps its own width: the bar moves to it and back.
        rubber.performClick();
        assertTrue(view.isEraser());
        // With the default eraser width of 30, the bar moves to 30 - 5 = 25.
        assertEquals((int) view.getEraserWidth() - 5, bar.getProgress());
        assertEquals("粗细：" + (int) view.getEraserWidth(), label.getText().toString());
        bar.setProgress(35);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress 35 gives an eraser width of 40 and leaves the colour width at 30.
        assertEquals(40f, view.getEraserWidth(), 0);
        assertEquals(30f, view.getGraffitiWidth(), 0);
        stroke(view, y);
        // A 40-wide eraser clears 20 pixels on each side, so both the line and y+10 become
        // transparent.
        assertEquals(0, Color.alpha(layer.getPixel(x, (int) y)));
        assertEquals(0, Color.alpha(layer.getPixel(x, (int) y + 10)));
        rubber.performClick();
        assertFalse(view.isEraser());
        // Back from the eraser, the bar shows the colour width of 30 again as 25.
        assertEquals(25, bar.getProgress());
    }

    @Test
    public void saveJoinsPictureAndStrokesIntoOneJpg() throws Exception {
        File[] before = savedImages();
        GraffitiActivity g = openBoard(new Intent(RuntimeEnvironment.getApplication(), PictureEditorActivity.class).putExtra("type", 3).putExtra("checkPos", 1), ThisUtils.getIcon().get(1));
        View save = g.findViewById(R.id.top_bar_right_image);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no colour stroke yet, saving shows a tip and writes no file.
        assertTrue(tipText().contains("未涂鸦，无需保存"));
        assertEquals(before.length, savedImages().length);

        GraffitiView view = g.findViewById(R.id.graffiti_view);
        clickRow(g.findViewById(R.id.recycler_graffiti), 1);
        stroke(view, view.getHeight() / 2f);
        save.performClick();
        // The board finishes itself after saving, possibly after background work, so the test
        // waits for it.
        idleUntil(g::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] after = savedImages();
        assertEquals(before.length + 1, after.length);
        assertTrue(after[0].getParent().endsWith("/Pictures/" + g.getString(R.string.app_name)));
        File saved = null;
        // The newest file by modification time counts as the saved one; on a tie, the later listed
        // file wins.
        for (File f : after) if (saved == null || f.lastModified() >= saved.lastModified()) saved = f;
        Bitmap jpg = decode(saved.getAbsolutePath());
        assertEquals(360, jpg.getWidth());
        assertEquals(480, jpg.getHeight());
        // The centre lies on the black stroke, so it must be dark. The untouched corner must stay
        // within 20 of the picture's red at (5,5), which leaves room for jpg compression.
        int centre = jpg.getPixel(180, 240), corner = jpg.getPixel(5, 5);
        assertTrue(Color.red(centre) < 60 && Color.green(centre) < 60);
        assertTrue(Math.abs(Color.red(corner) - Color.red(BitmapFactory.decodeStream(g.getResources().openRawResource(ThisUtils.getIcon().get(1))).getPixel(5, 5))) < 20);
    }

    @Test
    public void saveBeforeThePictureLoadedSaysPictureError() throws Exception {
        // Starts the board directly, skipping the editor, with a picture path that doesn't exist.
        GraffitiActivity g = Robolectric.buildActivity(GraffitiActivity.class,
                new Intent().putExtra("picturePath", "/nonexistent/board.png")).setup().get();
        // The failed load shows a tip dialog, which the test waits for before drawing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && tipText().contains("图片加载失败！"));
        GraffitiView view = g.findViewById(R.id.graffiti_view);
        stroke(view, view.getHeight() / 2f);
        // The drawing layer works without a picture, so the stroke still marks the board as
        // painted.
        assertTrue(view.isPaint());
        g.findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save still refuses with a picture error tip and leaves the board open.
        assertTrue(tipText().contains("图片错误"));
        assertFalse(g.isFinishing());
    }
}
