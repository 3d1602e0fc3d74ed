/*
 * Copies five string keys from a successful config response into the static fields of
 * RemoteConfig.Values. Each optString falls back to the field's current value, so a key absent
 * from the response leaves that field unchanged.
 */
package spectrum.wallpaper.app;

import com.android.volley.Response;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.SplashActivity;

import org.json.JSONObject;

/** Copies the remote config into RemoteConfig.Values; a key that the config lacks keeps its value. */
public class ConfigResponseListener implements Response.Listener<JSONObject> {
    public ConfigResponseListener(SplashActivity activity) {
    }

    @Override
    public void onResponse(JSONObject config) {
        // Example: the response {"bannerAdUnitId":"banner"} changes only bannerAdUnitId, to
        // banner, and redirectFlag stays at its current value.
        RemoteConfig.Values.redirectFlag = config.optString("redirectFlag", RemoteConfig.Values.redirectFlag);
        RemoteConfig.Values.redirectUrl = config.optString("redirectUrl", RemoteConfig.Values.redirectUrl);
        RemoteConfig.Values.nativeAdUnitId = config.optString("nativeAdUnitId", RemoteConfig.Values.nativeAdUnitId);
        RemoteConfig.Values.bannerAdUnitId = config.optString("bannerAdUnitId", RemoteConfig.Values.bannerAdUnitId);
        RemoteConfig.Values.rewardedAdUnitId = config.optString("rewardedAdUnitId", RemoteConfig.Values.rewardedAdUnitId);
    }
}
