package spectrum.wallpaper.app;

import c.b.b.c.a.ContentCallback;
import c.b.b.c.a.l;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.MainActivity;

/** The rewarded ad's content callback: once the ad ends it is dropped, so it is shown once. */
public class MainAdContentHandler extends ContentCallback {
    private final MainActivity activity;

    public MainAdContentHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShow(l error) {
        activity.rewardedAd = null;
    }
}
