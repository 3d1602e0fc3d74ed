/*
 * Logs a failed remote config request as a warning with its error and changes no value, so the
 * fields of RemoteConfig.Values keep whatever they already held.
 */
package spectrum.wallpaper.app;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.SplashActivity;

/** The remote config failed: RemoteConfig.Values keeps its defaults. */
public class ConfigErrorListener implements Response.ErrorListener {
    public ConfigErrorListener(SplashActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ConfigErrorListener", "No remote config; the defaults stay", error);
    }
}
