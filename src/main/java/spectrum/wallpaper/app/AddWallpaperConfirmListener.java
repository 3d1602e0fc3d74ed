/*
 * Reads the name and path fields from the main activity's current dialog and, when both hold text,
 * starts a CardLoadTask with them, with the activity serving both as context and as the callback
 * that receives the loaded card.
 */
package spectrum.wallpaper.app;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.MainActivity;
import dev.TaltaVo.AudioSpectrumLiveWallpaper.R;

/** The add dialog's OK: loads the named picture as a card, or refuses an empty name or path. */
public class AddWallpaperConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public AddWallpaperConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText nameEditText = activity.dialog.findViewById(R.id.name_edit_text);
        EditText pathEditText = activity.dialog.findViewById(R.id.path_edit_text);
        String name = nameEditText.getText().toString();
        String path = pathEditText.getText().toString();
        // An empty name or path shows the empty_field toast and starts no load, so no card is
        // created.
        if (name.isEmpty() || path.isEmpty()) {
            Toast.makeText(activity, R.string.empty_field, Toast.LENGTH_SHORT).show();
            return;
        }
        new CardLoadTask(activity, activity).execute(name, path);
    }
}
