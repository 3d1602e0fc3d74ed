package spectrum.wallpaper.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Executed with (name, path): reads the picture off the UI thread and hands the card to its
 * callback. A picture that can't be read gives no card.
 */
public class CardLoadTask extends AsyncTask<String, Void, Card> {
    public interface Callback {
        void onCardLoaded(Card card);
    }

    private final Context context;
    private final Callback callback;

    public CardLoadTask(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Card doInBackground(String... nameAndPath) {
        Bitmap preview = readPicture(context, nameAndPath[1], 256);
        return preview == null ? null : new Card(nameAndPath[0], nameAndPath[1], preview);
    }

    @Override
    protected void onPostExecute(Card card) {
        if (card != null) {
            callback.onCardLoaded(card);
        }
    }

    /** The picture at the URI text, scaled down to maxWidth when that is above 0; null if unreadable. */
    public static Bitmap readPicture(Context context, String path, int maxWidth) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null || maxWidth <= 0 || picture.getWidth() <= maxWidth) {
                return picture;
            }
            int height = Math.max(1, picture.getHeight() * maxWidth / picture.getWidth());
            return Bitmap.createScaledBitmap(picture, maxWidth, height, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
