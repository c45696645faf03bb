/*
 * Runs the launch screen: it loads remote ad settings, may show a full-screen splash ad, and then
 * opens MainActivity. init resets AdActivity's video counters, then fetches config either by the
 * stored ad app id (initAdConfig) or by a fixed package key (queryAdMethod). Both paths write
 * shared static state in AdConfig and AdActivity and then call showMain. showMain waits 500 ms; if
 * ads are on, it starts Umeng and the ad SDK and loads the splash ad. SDK init failure, load
 * errors, timeouts, an unusable ad view, skips and the ad's countdown ending all call
 * goToMainActivity, which starts MainActivity and finishes this screen.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privivik.three.board.MainActivity;
import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.ad.UIUtils;
import com.privivik.three.board.base.BaseActivity;
import com.privivik.three.board.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Timeout in milliseconds handed to loadSplashAd; if the SDK reports onTimeout, the user goes
     * straight on to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    /**
     * Nothing here sets this to true, so loadSplashAd asks for the full screen height; when true,
     * both requested heights are cut to four fifths.
     */
    private boolean mIsHalfSize = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before a content view is set, so both
        // window calls come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        //任务被带到前台时直接关闭，避免重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //重置广告时间
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        //判断是否需要请求广告
        if (!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            initAdConfig();
        } else {
            queryAdMethod();
        }
    }

    /**
     * Called only from showMain when ads are enabled, just before the ad SDK starts.
     */
    private void initUmeng() {
        //初始化友盟
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        // A zero exit transition right after finishing means the hand-off to MainActivity shows no
        // animation from this screen.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Retry counter shared by both config requests. Trace: the first failure sees 1 and retries
     * with 2, the second sees 2 and retries with 3, and the third sees 3 > 2 and calls showMain,
     * so there are three attempts in all.
     */
    private int loadCount = 1;

    private void showMain() {
        // With no splash code id there is nothing to load, so ads are switched off whatever the
        // server said.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        //跳转
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                //初始化友盟
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialized, the ad loads straight away; otherwise
                // TTAdManagerHolder initializes it first and the ad loads in the success callback.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String message) {
                            Log.i("广告TAG", "初始化失败");
                            // Init failure also turns ads off in shared AdConfig before moving on.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        // Server map keys fill fixed slots: appName becomes the ad app id, huawei the splash id,
        // vivo the video id, xiaomi the dialog id, oppo the banner id, and three the 600x150
        // banner id.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.privivik.three.board")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel adConfigModel) {
                        // Without code 200 and a map, only closeAd decides: ads are disabled only
                        // when it equals 1.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(map.get("three"));
                                String channel = getString(R.string.channel);
                                // When closeAd is -1, or the channel is neither huawei nor vivo,
                                // ads are disabled only when the map value stored under this app's
                                // channel name equals "1.7", ignoring case. For huawei or vivo
                                // with any other closeAd, only closeAd == 1 disables them; for
                                // example, huawei with closeAd 0 leaves ads on.
                                if (adConfigModel.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                } else {
                                    AdConfig.adDisable = "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                }
                                // Later steps override earlier ones: the server vacation first,
                                // then 0 when status is "0", then meizu "1" or "2" wins. For
                                // example, status "0" with meizu "2" ends at 2.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(map.get("status"))) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = map.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = map.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // The baidu value is a count of minutes turned into
                                        // milliseconds, so "3" becomes 180000. A value that is not
                                        // a number is logged and leaves the old delay unchanged.
                                        AdActivity.WatchVideoDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        //结束
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //结束,不影响主页展示
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            // Retries reuse the same request and share loadCount with
                            // initAdConfig.
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAdConfig() {
        // Same flow as queryAdMethod, but keyed by the stored ad app id, and it does not overwrite
        // any ad code ids.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                String status = map.get("status");
                                // Status "0" together with a "1.7" channel value disables ads
                                // outright; otherwise the same closeAd and channel rules as in
                                // queryAdMethod apply.
                                if ("0".equals(status) && "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1) {
                                        AdConfig.adDisable = "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    }
                                }
                                AdConfig.vacation = adConfigModel.getVacation();
                                // status is read once above so the vacation reset uses the same
                                // value as the ad check.
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = map.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = map.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.WatchVideoDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        //结束
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //结束,不影响主页展示
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            // Shares loadCount with queryAdMethod, so failures from either request
                            // count toward the three-attempt limit.
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        // Express size is in dp (screen width in dp; height converted from pixels), while the
        // image size stays in pixels, so the slot receives both units.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int imgWidth = UIUtils.getScreenWidthInPx(this);
        int imgHeight = UIUtils.getScreenHeight(this);
        float adExpressHeight = UIUtils.px2dip(this, imgHeight);
        if (mIsHalfSize) {
            adExpressHeight = adExpressHeight * 4 / 5.0f;
            imgHeight = (int) (imgHeight * 4 / 5.0f);
        }
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, adExpressHeight)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the container is bound and the activity is
                // not finishing; otherwise navigation happens at once, although the interaction
                // listener below is still set.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads are flagged off by the time the ad arrives, the container and the ad
                    // view are made unclickable and disabled, so taps do not reach the ad.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and countdown end both lead to the same navigation.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is only attached to download-type ads; apart from setting
                // hasShow on the first active-download callback, its callbacks do nothing.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // mContext comes from BaseActivity; finishing right after the start keeps this screen out
        // of the back stack, and the overridden finish removes the exit animation.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad view is removed from the container before the activity is torn down.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        // Layout that holds splash_container.
        return R.layout.activity_launcher;
    }
}
