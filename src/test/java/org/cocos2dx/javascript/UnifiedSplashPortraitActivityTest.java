package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qxhc.csdwy.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UnifiedSplashPortraitActivityTest {

    private static ActivityController<UnifiedSplashPortraitActivity> launch() {
        ActivityController<UnifiedSplashPortraitActivity> controller =
                Robolectric.buildActivity(UnifiedSplashPortraitActivity.class).setup();
        // The stub's loadAd only posts its fetch to the main looper, so without this idle the ad
        // view would not yet be in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ViewGroup container(UnifiedSplashPortraitActivity activity) {
        return activity.findViewById(R.id.container_splash_ad_view);
    }

    private static ArrayList<View> find(UnifiedSplashPortraitActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // substring of the ad text is enough.
        container(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void assertLeftForMain(UnifiedSplashPortraitActivity activity) {
        // getNextStartedActivity consumes the recorded intent; a null here means no activity was
        // started.
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void assertAdRemovedAndLeft(UnifiedSplashPortraitActivity activity) {
        assertEquals(0, container(activity).getChildCount());
        assertEquals(View.GONE, container(activity).getVisibility());
        assertLeftForMain(activity);
    }

    @Test
    public void launchShowsTheAdInTheContainer() {
        UnifiedSplashPortraitActivity activity = launch().get();
        assertEquals(1, container(activity).getChildCount());
        // The stub sets the ad text to title plus newline plus description, so the app name and
        // the slogan each match that one TextView.
        assertEquals(1, find(activity, activity.getString(R.string.app_name)).size());
        assertEquals(1, find(activity, "娱乐休闲首选游戏").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipAndCountDownEndLeaveForMain() {
        UnifiedSplashPortraitActivity activity = launch().get();
        find(activity, "跳过").get(0).performClick();
        assertAdRemovedAndLeft(activity);

        activity = launch().get();
        // The stub posts onAdTimeOver 5000 ms after showing, so advancing the looper 5 s fires the
        // end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertAdRemovedAndLeft(activity);
    }

    @Test
    public void noNetworkFailsTheAdAndLeavesForMain() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the stub's fetch call onAdFailed with code 402 instead of
        // building a view, so the container stays empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UnifiedSplashPortraitActivity activity = launch().get();
        assertEquals(0, container(activity).getChildCount());
        assertLeftForMain(activity);
    }

    @Test
    public void resumeAfterPauseLeavesForMain() {
        ActivityController<UnifiedSplashPortraitActivity> controller = launch();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().resume();
        assertLeftForMain(controller.get());
    }

    @Test
    public void backKeyKeepsTheSplash() {
        UnifiedSplashPortraitActivity activity = launch().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyedSplashStartsNothingLater() {
        ActivityController<UnifiedSplashPortraitActivity> controller = launch();
        controller.pause().stop().destroy();
        // Advancing past the stub's 5-second countdown checks that no delayed callback starts
        // AppActivity after destruction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
