/*
 * Shows a portrait splash ad at launch, then hands off to AppActivity. onCreate sets up the vivo
 * ad SDK, the vivo union SDK and the Umeng pre-init, inflates the layout, finds the ad container
 * and calls loadAd, which builds AdParams and a UnifiedVivoSplashAd bound to the listener field.
 * The listener drives the rest: onAdReady stores the view and puts it into the container, while
 * failure, skip or countdown end go to goToMainActivity. The fields adView and mContainerView are
 * shared between showAd and the listener, and isForceMain links onPause to onResume so that
 * returning to this screen also leaves it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qxhc.csdwy.vivo.R;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnifiedSplashPortraitActivity extends Activity {
    protected static final String TAG = "UnifiedSplashPortrait";

    // 开屏广告顶层Container，生成的广告view添加在该容器里
    private ViewGroup mContainerView;

    // 广告view，与mContainerView配合使用。广告view通过回调得到
    private View adView;

    private UnifiedVivoSplashAd splashAd;

    private AdParams adParams;

    /**
     * 是否需要在onResume时跳转主界面，该值在onPause中被修改成true，
     * 从而在返回当前界面时跳转到主界面
     */
    private boolean isForceMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom controller lets the SDK use phone state, Wi-Fi, location and external write,
        // but returns null for the IMEI and the location values themselves.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_VIVO_MEDIA_ID")
                .setDebug(true)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                })
                .build();

        // Initialization reports through the callback, which only logs the outcome; the rest of
        // onCreate, including loadAd, goes on without waiting for it.
        VivoAdManager.getInstance().init(getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("===SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                Log.e("===SDKInit", "failed: " + error.toString());
            }
        });

        VOpenLog.setEnableLog(true);

        // 初始化vivo联运SDK
        VivoUnionSDK.initSdk(getApplication(), "YOUR_VIVO_APP_ID", false);
        //预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "vivo");

        super.onCreate(savedInstanceState);
        // A resource id of zero means there is no layout, and setContentView is skipped;
        // getLayoutRes here always returns a real id.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        // Must come after setContentView, since initView looks up the container by id in the
        // inflated layout.
        initView();
    }

    private void initView() {
        mContainerView = findViewById(R.id.container_splash_ad_view);
        loadAd();
    }

    protected void loadAd() {
        // Any earlier ad is destroyed before a new one replaces the reference, so only one ad
        // object stays live.
        if (splashAd != null) {
            splashAd.destroy();
        }

        // The constructor on the next line reads adParams, so adParams has to be built first.
        initPortraitParams();
        splashAd = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        splashAd.loadAd();
    }

    protected void showAd() {
        // Does nothing until onAdReady has supplied a view; removeAllViews clears any previous ad
        // so the container holds only this one child.
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first onResume after onCreate the flag is still false, so the ad stays on screen.
        // After any pause, for example when an ad click opens another screen, coming back goes
        // straight to the main screen.
        if (isForceMain) { // 如果为true，则跳转到主页
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    /**
     * Back presses are ignored, so the splash can only be left through the listener callbacks or
     * the resume check.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * 广告事件监听器.
     */
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        /**
         * 广告曝光
         */
        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        /**
         * 广告加载失败
         * @param vivoAdError
         */
        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.d(TAG,"onAdFailed: " + vivoAdError.getMsg());
            // A failed load moves on to the main screen without showing anything.
            goToMainActivity();
        }

        /**
         * 广告view就绪, 该方法回调后拿到前端view，
         * 注意：在调用loadAd()方法后才会触发回调
         * @param view 广告view
         */
        @Override
        public void onAdReady(@NonNull View view) {
            Log.d(TAG,"onAdReady");
            // Kept in the field so that showAd and the skip and timeout handlers can reach the
            // same view.
            adView = view;
            showAd();
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        /**
         * 广告跳过按钮点击回调
         */
        @Override
        public void onAdSkip() {
            Log.d(TAG,"onAdSkip");
            // The null check makes this teardown harmless if the view was never ready or was
            // already removed; the jump to the main screen happens either way.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

        /**
         * 广告倒计时结束回调
         */
        @Override
        public void onAdTimeOver() {
            Log.d(TAG,"onAdTimeOver");
            // Same teardown as onAdSkip, for when the countdown runs out instead of the user
            // skipping.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

    };

    /**
     * finish removes the splash from the back stack, so pressing back in AppActivity does not
     * return here.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK ad object when the activity goes away, including after goToMainActivity
        // calls finish.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    private void initPortraitParams() {
        // 开屏广告代码位ID
        String SLOT_ID = "YOUR_SPLASH_SLOT_ID";

        AdParams.Builder builder = new AdParams.Builder(SLOT_ID);
        //设置拉取广告的超时时长
        builder.setFetchTimeout(4000);

        builder.setAppTitle(getString(R.string.app_name));
        builder.setAppDesc("娱乐休闲首选游戏");
        //设置vivo的跳转链接
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        //设置开屏广告的方向（竖屏）
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    private int getLayoutRes() {
        return R.layout.activity_splash_new;
    }

}
