/*
 * Runs the Android launcher activity under Robolectric. The ad, remote config and analytics
 * classes expose their pending loads, server values and logged events. The tests check the
 * launcher's view tree, the remote values and event names served through GameServices, the
 * rewarded and interstitial flows with their high and low chains, and the push handler's local
 * broadcast. Each test clears that shared state, builds the activity and drains the main looper.
 * Ad loads stay pending until a test completes or fails them.
 */
package app.welvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.PendingAdLoads;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.platform.GameServices;
import de.calronex.gdxpushmessages.FcmMessageHandler;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    AndroidLauncher launcher;
    GameServices services;
    final List<Boolean> results = new ArrayList<>();

    @Before
    public void start() {
        // These are static and shared, so clearing them keeps loads and events from earlier tests
        // out of this test's assertions.
        PendingAdLoads.loads.clear();
        FirebaseRemoteConfig.getInstance().server.clear();
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Runs whatever setup posted to the main looper before the test reads any state.
        idle();
        services = launcher.adManager.gameServices;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Completes the next pending load of the given ad type, then idles so that its callbacks run.
     */
    static void complete(Class<?> adType) {
        PendingAdLoads.next(adType).complete();
        idle();
    }

    /**
     * Name of the most recently logged event, or null when nothing has been logged.
     */
    String lastEvent() {
        List<Map.Entry<String, Bundle>> events = FirebaseAnalytics.getInstance(launcher).events;
        return events.isEmpty() ? null : events.get(events.size() - 1).getKey();
    }

    /**
     * Renders a view tree as class names, marking views that are not visible and listing children
     * in brackets, e.g. A[B, C(hidden)].
     */
    static String tree(View view) {
        String name = view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : "(hidden)");
        if (!(view instanceof ViewGroup)) return name;
        StringBuilder s = new StringBuilder(name).append('[');
        for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++)
            s.append(n > 0 ? ", " : "").append(tree(((ViewGroup) view).getChildAt(n)));
        return s.append(']').toString();
    }

    @Test
    public void showsGameViewWithBannerOverIt() {
        System.out.println("AndroidLauncher built " + tree(launcher.container) + ", pending ad loads "
                + PendingAdLoads.loads.stream().map(l -> l.adType.getName() + " " + l.adUnitId).toList());
        // The GL game view comes first and a RelativeLayout holding the banner second, so the
        // banner is drawn over the game.
        assertEquals(2, launcher.container.getChildCount());
        assertTrue(launcher.container.getChildAt(0) instanceof GLSurfaceView);
        AdView banner = (AdView) ((RelativeLayout) launcher.container.getChildAt(1)).getChildAt(0);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        // The banner exists from the start but is not visible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Setup has already requested one rewarded, one interstitial and one rewarded-interstitial
        // load.
        assertNotNull(PendingAdLoads.next(RewardedAd.class));
        assertNotNull(PendingAdLoads.next(InterstitialAd.class));
        assertNotNull(PendingAdLoads.next(RewardedInterstitialAd.class));
    }

    @Test
    public void remoteConfigAndAnalyticsBackGameServices() {
        // With nothing from the server, fullscreenTime reads 80000 rather than the fallback 1,
        // while a key with no value returns the fallback.
        assertEquals(80000, services.getRemoteInt("fullscreenTime", 1));
        assertEquals("x", services.getRemoteString("unset", "x"));

        FirebaseRemoteConfig.getInstance().server.put("fullscreenTime", "5000");
        launcher.initRemoteConfig();
        idle();
        assertEquals(5000, services.getRemoteInt("fullscreenTime", 1));

        // A value that doesn't parse as an int gives the fallback 1.
        FirebaseRemoteConfig.getInstance().server.put("fullscreenTime", "soon");
        launcher.initRemoteConfig();
        idle();
        assertEquals(1, services.getRemoteInt("fullscreenTime", 1));

        // The event name is the first argument joined to the third by an underscore; the 99 does
        // not appear in it.
        services.logEvent("a", 99, 12);
        assertEquals("a_12", lastEvent());
    }

    @Test
    public void rewardedVideoReportsWhetherItRewarded() {
        assertFalse(services.isRewardedReady());
        complete(RewardedAd.class);
        assertTrue(services.isRewardedReady());
        services.showRewarded(results::add);
        idle();
        assertEquals(List.of(true), results);
        assertFalse(services.isRewardedReady());

        complete(RewardedAd.class);
        // An ad closed early makes the callback receive false.
        launcher.adManager.highVideoAd.closedEarly = true;
        services.showRewarded(results::add);
        idle();
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void nothingLoadedAnswersFalseAtOnceAndALowVideosRewardIsNotReused() {
        // With nothing loaded, the callback gets false synchronously, before any idle, and the low
        // video chain begins loading.
        services.showRewarded(results::add);
        assertEquals(List.of(false), results);
        assertTrue(launcher.adManager.lowVideoStarted);

        // The newest pending load belongs to the low chain that was just started.
        PendingAdLoads.loads.get(PendingAdLoads.loads.size() - 1).complete();
        idle();
        PendingAdLoads.next(RewardedAd.class).complete(); // the high video loads while the low one plays
        services.showRewarded(results::add);
        idle();
        launcher.adManager.highVideoAd.closedEarly = true;
        services.showRewarded(results::add);
        idle();
        // The three results are false with nothing ready, then true from the low video, then false
        // because the high video closed early. The low video's earlier reward is not counted
        // again.
        assertEquals(List.of(false, true, false), results);
    }

    @Test
    public void interstitialOnlyAfterTheSpacing() {
        // Moving the last show time back by 80001 ms puts it just past the 80000 ms fullscreenTime
        // spacing.
        launcher.adManager.lastFullscreenTime -= 80001;
        services.showInterstitial();
        assertTrue(launcher.adManager.lowFullscreenStarted);
        complete(InterstitialAd.class);
        // This call shows nothing: the loaded high ad is still held and no event is logged.
        services.showInterstitial();
        idle();
        assertNotNull(launcher.adManager.highFullscreenAd);
        assertNull(lastEvent());

        launcher.adManager.lastFullscreenTime -= 80001;
        PendingAdLoads.next(InterstitialAd.class).fail("No fill."); // the low load retries later and pushes nothing back
        idle();
        // The failed load leaves no further interstitial load pending.
        assertNull(PendingAdLoads.next(InterstitialAd.class));
        services.showInterstitial();
        idle();
        // Past the spacing again, the high ad is shown and used up, and fullscreenshow_high is
        // logged.
        assertNull(launcher.adManager.highFullscreenAd);
        assertEquals("fullscreenshow_high", lastEvent());

        complete(InterstitialAd.class); // reloaded on dismissal
        // When the show fails, the ad is dropped and a new interstitial load is queued.
        launcher.adManager.highFullscreenAd.failsToShow = true;
        launcher.adManager.lastFullscreenTime -= 80001;
        services.showInterstitial();
        idle();
        assertNull(launcher.adManager.highFullscreenAd);
        assertNotNull(PendingAdLoads.next(InterstitialAd.class));
    }

    @Test
    public void aVideoThatFailsToShowAnswersFalseAndIsReloaded() {
        complete(RewardedAd.class);
        launcher.adManager.highVideoAd.failsToShow = true;
        services.showRewarded(results::add);
        idle();
        // A high video that fails to show is cleared, and its callback receives false.
        assertNull(launcher.adManager.highVideoAd);
        services.showRewarded(results::add); // nothing ready: false at once, the low chain starts
        PendingAdLoads.loads.get(PendingAdLoads.loads.size() - 1).complete();
        idle();
        launcher.adManager.lowVideoAd.failsToShow = true;
        services.showRewarded(results::add);
        idle();
        assertNull(launcher.adManager.lowVideoAd);
        assertEquals(List.of(false, false, false), results);
        assertEquals(2, PendingAdLoads.loads.stream().filter(l -> l.adType == RewardedAd.class).count());
    }

    @Test
    public void pushPayloadBecomesLocalBroadcast() {
        List<Intent> received = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("FCM_BROADCAST"));
        FcmMessageHandler handler = Robolectric.buildService(FcmMessageHandler.class).create().get();
        // The first intent carries a payload extra and the second has none. Both are rebroadcast,
        // and FCM_DATA is null for the one without a payload.
        handler.onStartCommand(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("payload", "{\"gift\":1}").putExtra("from", "sender"), 0, 1);
        handler.onStartCommand(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender"), 0, 2);
        // LocalBroadcastManager delivers through the main looper, so the looper must be idled
        // before the received intents are counted.
        idle();
        assertEquals(2, received.size());
        assertEquals("{\"gift\":1}", received.get(0).getStringExtra("FCM_DATA"));
        assertNull(received.get(1).getStringExtra("FCM_DATA"));
    }
}
