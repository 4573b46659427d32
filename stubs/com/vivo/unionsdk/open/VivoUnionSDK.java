// Stand-in for the vivo union SDK (the vivo store's account and payment service), which is not here.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d("VivoUnion", "initSdk: " + appId);
    }
}
