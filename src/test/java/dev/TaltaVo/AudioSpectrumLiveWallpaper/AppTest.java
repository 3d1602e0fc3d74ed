/*
 * Robolectric tests of start-up: the launcher entry, the splash delay, the storage permission
 * request, the remote config listeners, the redirect flag and the main activity's ad views. The
 * remote config values are static and outlive a single test, so each test begins with the redirect
 * flag reset. Time on the main looper moves only when a test idles it, so posted callbacks run at
 * chosen points.
 */
package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import spectrum.wallpaper.app.ConfigErrorListener;
import spectrum.wallpaper.app.ConfigResponseListener;
import spectrum.wallpaper.app.RemoteConfig;

/** Start and splash, storage permission, remote config, redirect and ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    @Before
    public void defaults() {
        // Only redirectFlag is reset; left at 1 by one test, it would make every later
        // MainActivity redirect and finish.
        RemoteConfig.Values.redirectFlag = "0";
    }

    private static void idle(int seconds) {
        // Runs the main looper's tasks due within the given seconds; idle(0) runs only tasks
        // already due, such as posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Also the README's start: the screen it ends on is saved as target/main.png. */
    @Test
    public void launcherOpensMainAfterFiveSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dev.TaltaVo.AudioSpectrumLiveWallpaper");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing has started after 4 seconds and MainActivity starts after one more, which pins
        // the splash delay to between 4 and 5 seconds.
        idle(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main screen is drawn into a bitmap of its laid-out size, and native graphics mode
        // gives the saved PNG real pixels.
        View screen = Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing MainActivity, saved as target/main.png");
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenMissing() {
        // Without the permission the activity requests it; once it is granted, a fresh activity
        // makes no request.
        MainActivity asked = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(asked).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(asked.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void configValuesAreAppliedAndMissingOnesKept() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "http://localhost/", null,
                new ConfigResponseListener(splash), new ConfigErrorListener(splash));
        // ExecutorDelivery posts to the main looper, so neither listener runs until idle(0); the
        // error then arrives after the success and must leave the applied value alone.
        ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        delivery.postResponse(request, Response.success(new JSONObject("{\"bannerAdUnitId\":\"banner\"}"), null));
        delivery.postError(request, new VolleyError());
        idle(0);
        assertEquals("banner", RemoteConfig.Values.bannerAdUnitId);
        // redirectFlag was absent from the response, so it keeps the value set in defaults().
        assertEquals("0", RemoteConfig.Values.redirectFlag);
    }

    @Test
    public void redirectFlagOneOpensTheUrlAndFinishes() {
        // With the flag at 0 the activity stays open, so the redirect below depends on the flag
        // alone.
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());
        RemoteConfig.Values.redirectFlag = "1";
        RemoteConfig.Values.redirectUrl = "https://example.org/";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The redirect is an ACTION_VIEW intent for redirectUrl, and the activity finishes itself.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/"), view.getData());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedNativeAdShowsTheBannerAndTheRewardedAdIsShownOnce() {
        // Only create() runs, and before idling the ad container is hidden; idle(0) lets the
        // native ad loader's posted failure arrive, after which the banner is the container's
        // first child and a rewarded ad has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ViewGroup container = main.findViewById(R.id.adView_container);
        assertEquals(View.GONE, container.getVisibility());
        idle(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(main.adView, container.getChildAt(0));
        assertNotNull(main.rewardedAd);
        // After the result for request code 1 and one idle, rewardedAd must be null; the content
        // callback clears it on dismissal or on a failed show.
        main.onActivityResult(1, 0, null);
        idle(0);
        assertNull(main.rewardedAd);
    }
}
