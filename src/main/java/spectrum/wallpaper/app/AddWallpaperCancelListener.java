/*
 * Cancels whatever dialog the main activity holds in its dialog field when Cancel is pressed; the
 * dialog handed to the callback itself isn't used.
 */
package spectrum.wallpaper.app;

import android.content.DialogInterface;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.MainActivity;

/** The add dialog's Cancel: closes the dialog. */
public class AddWallpaperCancelListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public AddWallpaperCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.cancel();
    }
}
