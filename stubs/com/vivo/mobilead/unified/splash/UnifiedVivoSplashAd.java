// Stand-in for the vivo ad SDK's splash ad: shows a local ad view instead of one from the ad server.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

public class UnifiedVivoSplashAd {
    private static final long COUNT_DOWN_MS = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams adParams;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.adParams = adParams;
    }

    public void loadAd() {
        handler.post(this::fetch);
    }

    /**
     * Unlike the SDK, which loads an ad from its server, this stub only checks for a connected
     * network and fails with code 402 without one. Otherwise it builds a local skip-and-text view
     * and reports ready and show at once.
     */
    private void fetch() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            VOpenLog.d("splash ad failed: no connected network");
            listener.onAdFailed(new VivoAdError(402, "no connected network"));
            return;
        }
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        TextView ad = new TextView(activity);
        ad.setText(adParams.getAppTitle() + "\n" + adParams.getAppDesc());
        ad.setOnClickListener(v -> listener.onAdClick());
        view.addView(skip);
        view.addView(ad);
        VOpenLog.d("splash ad ready");
        listener.onAdReady(view);
        listener.onAdShow();
        handler.postDelayed(listener::onAdTimeOver, COUNT_DOWN_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
