package spectrum.wallpaper.app;

import android.content.Intent;
import android.view.View;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.MainActivity;

/** Browse: opens the system document picker for a picture; the result comes back with code 3. */
public class ChooseFileListener implements View.OnClickListener {
    private final MainActivity activity;

    public ChooseFileListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // onActivityResult keeps the grant, so it must be persistable.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, 3);
    }
}
