/*
 * Keeps the home screen wallpaper showing the active card's picture, redrawing whenever the
 * surface changes, becomes visible or the launcher reports a new offset. Each engine holds the
 * last x offset plus the decoded picture and the path it came from, and only rereads the picture
 * when the stored active path differs, so a newly chosen card appears at the next redraw. The
 * picture is scaled to cover the whole screen and cropped, and the slide option decides which part
 * of the horizontal overflow is shown.
 */
package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Objects;

import spectrum.wallpaper.app.CardLoadTask;

/**
 * The live wallpaper: draws the active card's picture to fill the screen. With the "slideWallpaper"
 * option on, the picture follows the home screen's x offset; with it off, it stays centred.
 */
public class LWService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LWEngine();
    }

    class LWEngine extends Engine {
        /**
         * Half-way by default, so a sliding picture starts centred until the launcher reports an
         * offset.
         */
        float xOffset = 0.5f;
        String picturePath = null;
        Bitmap picture = null;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                redraw();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            redraw();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            this.xOffset = xOffset;
            redraw();
        }

        /**
         * lockCanvas can return null when the surface isn't ready; then nothing is drawn and
         * nothing is posted.
         */
        void redraw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }

        void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            String path = LWApplication.getActiveCardPath(LWService.this);
            // Objects.equals copes with null on either side, so clearing the active card also
            // drops the held picture.
            if (!Objects.equals(path, picturePath)) {
                picturePath = path;
                // A width limit of 0 reads the picture at full size.
                picture = path == null ? null : CardLoadTask.readPicture(LWService.this, path, 0);
            }
            if (picture == null) {
                return;
            }
            // The larger ratio makes the picture cover the canvas on both axes and overflow on the
            // other. Example: a 200x100 picture on a 100x100 canvas gives max(0.5, 1) = 1, so it
            // is drawn 200x100.
            float scale = Math.max((float) canvas.getWidth() / picture.getWidth(), (float) canvas.getHeight() / picture.getHeight());
            float width = picture.getWidth() * scale;
            float height = picture.getHeight() * scale;
            boolean slide = getSharedPreferences("options", MODE_PRIVATE).getBoolean("slideWallpaper", false);
            // The overflow width is zero or negative, so the factor sets how much lies off the
            // left edge: with the 200 wide picture above, factor 1 gives (100 - 200) * 1 = -100
            // and shows the right half, and 0.5 gives -50.
            float left = (canvas.getWidth() - width) * (slide ? xOffset : 0.5f);
            float top = (canvas.getHeight() - height) / 2;
            canvas.drawBitmap(picture, null, new RectF(left, top, left + width, top + height), null);
        }
    }
}
