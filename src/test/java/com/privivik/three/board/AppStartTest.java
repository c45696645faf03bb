/*
 * Checks under Robolectric what starting the app left behind. The app is set as the shared context
 * in App and MagicParams, UMConfigure was given the AdConfig key and the huawei channel, and a
 * picture folder named after the app exists under Pictures.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.privivik.three.board.ad.AdConfig;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartRunsItsCallsAndNamesTheImageFolder() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getContext());
        assertSame(app, MagicParams.context);
        // UMConfigure.preInit, the last call of onCreate, took the app key and channel.
        assertEquals(AdConfig.UmengId, UMConfigure.sAppkey);
        assertEquals("huawei", UMConfigure.sChannel);
        String path = app.getImgPath();
        assertTrue(path, path.endsWith("/Pictures/" + app.getString(R.string.app_name)));
        // The folder must exist as a directory, not only be named.
        assertTrue(new File(path).isDirectory());
    }
}
