package spectrum.wallpaper.app;

import android.graphics.Bitmap;

/** A wallpaper card: its name, its picture's URI as text, and the small preview that its row shows. */
public class Card {
    public String name;
    public String path;
    public Bitmap preview;

    public Card(String name, String path, Bitmap preview) {
        this.name = name;
        this.path = path;
        this.preview = preview;
    }
}
