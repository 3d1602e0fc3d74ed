/*
 * Receives the rewarded ad's load result and stores it in the main activity's rewardedAd field,
 * where null means no ad is ready.
 */
package spectrum.wallpaper.app;

import c.b.b.c.a.l;
import c.b.b.c.a.y.LoadCallback;
import c.b.b.c.a.y.a_2;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.MainActivity;

/** The rewarded ad's load callback: a loaded ad goes into activity.rewardedAd. */
public class MainAdLoadHandler extends LoadCallback {
    private final MainActivity activity;

    public MainAdLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(l error) {
        // A failed load clears the field, so an earlier ad isn't kept.
        activity.rewardedAd = null;
    }
}
