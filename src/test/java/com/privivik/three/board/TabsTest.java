/*
 * Exercises the screens reached from MainActivity's pager tabs and the activities they open,
 * checking the intents each click starts and then building those activities from the same intents.
 * `page` selects a tab and returns its fragment view, and `next` asserts the class of the activity
 * just started. `title` and `resOf` read the top bar text and an image's source resource. Row
 * clicks go through `TestSupport.clickRow`, which lays out the list when the row has no view yet.
 * NATIVE graphics mode is needed for the test that decodes a saved JPEG and checks a pixel color.
 */
package com.privivik.three.board;

import static com.privivik.three.board.TestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.privivik.three.board.activity.AboutActivity;
import com.privivik.three.board.activity.ArticleDetailActivity;
import com.privivik.three.board.activity.FeedbackActivity;
import com.privivik.three.board.activity.PciDownActivity;
import com.privivik.three.board.activity.PrivacyActivity;
import com.privivik.three.board.activity.ShareActivity;
import com.privivik.three.board.activity.SimplePlayer;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.entity.VideoModel;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects a page of MainActivity's pager and answers its fragment's view. */
    private static View page(MainActivity main, int i) {
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // Switches without smooth scrolling and then idles, so the fragment for that position is
        // attached before its view is read.
        pager.setCurrentItem(i, false);
        idle();
        // After the idle the adapter returns the fragment for that position, whose view holds the
        // tab's widgets.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The top bar's title (QMUI draws it in a QMUIQQFaceView). */
    private static String title(Activity a) {
        return String.valueOf(find(a.findViewById(R.id.topbar)).getText());
    }

    /**
     * Depth-first search that returns the first matching view in child order, or null when the
     * subtree has none.
     */
    private static QMUIQQFaceView find(View v) {
        if (v instanceof QMUIQQFaceView) return (QMUIQQFaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                QMUIQQFaceView f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static int resOf(ImageView v) {
        // The resource id the drawable was created from, which lets the test compare icons by
        // resource rather than by pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoFromEitherListPlaysWithTitleAndUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = page(main, 1);
        int[] lists = {R.id.list1, R.id.list2};
        List<List<VideoModel>> data = List.of(VideoModel.getVideos(), VideoModel.getVideos1());
        // Row 1 of each list must match item 1 of the matching VideoModel list, both in the intent
        // extra and in the player's title and video URI.
        for (int l = 0; l < 2; l++) {
            clickRow(tab.findViewById(lists[l]), 1);
            Intent play = next(main, SimplePlayer.class);
            VideoModel expected = data.get(l).get(1);
            assertEquals(expected.title, play.getStringExtra("title"));
            SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
            assertEquals(expected.title, title(player));
            VideoView video = player.findViewById(R.id.videoView);
            assertEquals(expected.url, shadowOf(video).getVideoURIString());
        }
    }

    @Test
    public void memePacksOpenShareByTypeAndMemeOpensDownload() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = page(main, 1);
        int[] imgs = {R.id.img1, R.id.img2, R.id.img3};
        for (int i = 0; i < 3; i++) {
            click(tab.findViewById(imgs[i]));
            // The three images start ShareActivity with types 1, 2 and 3 in order.
            assertEquals(i + 1, next(main, ShareActivity.class).getIntExtra("type", 0));
        }
        Intent share = new Intent(main, ShareActivity.class).putExtra("type", 2);
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals("表情包", title(shareActivity));
        // Row index 2 of the type-2 list carries `R.mipmap.meme2_3` as an int resource id, and the
        // download screen shows that same resource.
        clickRow(shareActivity.findViewById(R.id.list), 2);
        Intent down = next(shareActivity, PciDownActivity.class);
        assertEquals(R.mipmap.meme2_3, down.getIntExtra("path", 0));
        PciDownActivity pic = Robolectric.buildActivity(PciDownActivity.class, down).setup().get();
        assertEquals(R.mipmap.meme2_3, resOf(pic.findViewById(R.id.img)));
    }

    /** Grants or denies all-files access, the storage permission PciDownActivity asks for. */
    private static void storageManager(boolean allowed) {
        App app = App.getContext();
        // Adds an external storage dir before setting the all-files access op, to the given mode
        // for this app's uid and package.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void downloadSavesJpgWhenGrantedAndSaysFailedWhenDenied() throws Exception {
        Intent down = new Intent(App.getContext(), PciDownActivity.class).putExtra("path", R.mipmap.meme1_1);
        storageManager(false);
        PciDownActivity denied = Robolectric.buildActivity(PciDownActivity.class, down).setup().get();
        click(denied.findViewById(R.id.downBtn));
        // A denied click starts some activity, here expected to be a settings screen. Returning
        // RESULT_CANCELED from it leads to the failure toast while the screen stays open.
        Intent settings = shadowOf(denied).getNextStartedActivity();
        assertNotNull(settings);
        shadowOf(denied).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("权限未开启，下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(denied.isFinishing());

        storageManager(true);
        File dir = new File(App.getContext().getImgPath());
        // Images go to Pictures under a folder named after the `app_name` string.
        assertTrue(dir.getPath().endsWith("Pictures/" + App.getContext().getString(R.string.app_name)));
        PciDownActivity granted = Robolectric.buildActivity(PciDownActivity.class, down).setup().get();
        click(granted.findViewById(R.id.downBtn));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(granted.isFinishing());
        // Exactly one JPEG must be written after the granted click.
        File[] jpgs = dir.listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, jpgs.length);
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(jpgs[0])) {
            saved = BitmapFactory.decodeStream(in);
        }
        int c = saved.getPixel(3, 3);
        // JPEG compression shifts colors, so the check allows a margin: red within 12 of 0xE5, and
        // green and blue below 0x48.
        assertTrue(Math.abs(Color.red(c) - 0xE5) < 12 && Color.green(c) < 0x48 && Color.blue(c) < 0x48);
    }

    @Test
    public void tipsArticleOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(page(main, 3).findViewById(R.id.list), 2);
        Intent detail = next(main, ArticleDetailActivity.class);
        // Row index 2 on tab 3 maps to the file "two/t3.txt".
        assertEquals("two/t3.txt", detail.getStringExtra("filePath"));
    }

    @Test
    public void feedbackTipsWhenEmptyAndThanksAndClosesWithText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(page(main, 4).findViewById(R.id.feedback));
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class, next(main, FeedbackActivity.class)).setup().get();
        // An empty submit only shows a toast and keeps the screen open; a submit with text shows
        // another toast and finishes.
        click(fb.findViewById(R.id.submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        ((EditText) fb.findViewById(R.id.content)).setText("画笔再多些颜色");
        click(fb.findViewById(R.id.submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
    }

    @Test
    public void agreementAndPrivacyShowTheirOwnText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = page(main, 4);
        // Each row pairs the expected title with the other page's title. The loaded text must
        // start with its own title and must not contain the other title.
        String[][] rows = {{"用户协议", "隐私政策"}, {"隐私政策", "用户协议"}};
        int[] ids = {R.id.policy, R.id.layoutPrivacy};
        for (int i = 0; i < 2; i++) {
            click(mine.findViewById(ids[i]));
            PrivacyActivity rule = Robolectric.buildActivity(PrivacyActivity.class, next(main, PrivacyActivity.class)).setup().get();
            assertEquals(rows[i][0], title(rule));
            String text = shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
            assertTrue(text.startsWith(rows[i][0]));
            assertFalse(text.contains(rows[i][1]));
        }
    }

    @Test
    public void recommendationToggleFlipsIconToastAndStoredState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView notice = page(main, 4).findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, resOf(notice));
        click(notice);
        assertEquals(R.mipmap.icon_set_notice_close, resOf(notice));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(TTAdManagerHolder.getNoticeState());

        // A new MainActivity shows the closed icon, so the toggle state is stored, not held in the
        // view. Toggling again restores both the icon and `getNoticeState`.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView fresh = page(again, 4).findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, resOf(fresh));
        click(fresh);
        assertEquals(R.mipmap.icon_set_notice_open, resOf(fresh));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(TTAdManagerHolder.getNoticeState());
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V1.7", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }
}
