/*
 * Robolectric tests of MainActivity's card list, its add dialog and toolbar menu, cards written on
 * pause and read back on start, the active card chosen through the live wallpaper chooser, and the
 * engine's drawing. The card list is LWApplication's static list, so setUp empties it and
 * AsyncTask work runs directly. Each test gets a 200x100 picture whose left half is red and right
 * half blue, so a single pixel tells which part of it was drawn.
 */
package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import spectrum.wallpaper.app.Card;

/** The card list, its dialog and menu, cards kept across restarts, and the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * getCards returns the same static list each time, so cards added here are the ones the
     * activity shows.
     */
    private final List<Card> cards = LWApplication.getCards(app);
    private String picture;

    /** Each test's picture: 200x100, red on the left half and blue on the right, as a file URI. */
    @Before
    public void setUp() throws Exception {
        // Emptied so no card from an earlier test remains.
        cards.clear();
        // Runs each AsyncTask's background work directly on the calling thread instead of on an
        // executor thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // i % 200 is the column, so columns 0 to 99 are red and 100 to 199 blue.
            pixels[i] = i % 200 < 100 ? Color.RED : Color.BLUE;
        }
        File file = new File(app.getFilesDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, which CardLoadTask.readPicture opens through the content resolver.
        picture = Uri.fromFile(file).toString();
    }

    private static void idle() {
        // Advances the main looper by one second so posted work, such as a load result or a list
        // layout, has run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private SharedPreferences options() {
        return app.getSharedPreferences("options", 0);
    }

    private static void menu(MainActivity main, int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static View row(MainActivity main, int position) {
        idle();
        // Rows exist only after layout, which is why this idles before reading a child.
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void tipsShowOnFirstStartUntilOk() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no showedTipsKey stored the tips dialog shows at once; OK stores it, after which a
        // new activity shows no dialog until the tips menu item opens one.
        assertTrue(main.dialog.isShowing());
        main.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(app.getSharedPreferences("firstStartPref", 0).getBoolean("showedTipsKey", false));
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertNull(again.dialog);
        menu(again, R.id.action_tips);
        assertTrue(again.dialog.isShowing());
    }

    @Test
    public void addDialogRefusesEmptyFieldsAndLoadsThePickedPicture() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // OK with both fields empty is refused with the empty_field toast.
        main.addCardFab.performClick();
        main.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(main.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        main.addCardFab.performClick();
        main.dialog.findViewById(R.id.choose_file_button).performClick();
        // Browse asks for a document with request code 3; the picked URI fills the path field and
        // its last segment, halves.png, fills the name.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals(3, pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
        assertEquals("halves.png", ((EditText) main.dialog.findViewById(R.id.name_edit_text)).getText().toString());
        main.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The load runs and its card becomes the list's first entry and first row.
        assertEquals(picture, cards.get(0).path);
        assertEquals("halves.png", ((TextView) row(main, 0).findViewById(R.id.card_name)).getText().toString());
        // Rotated while the picker is open: the new instance has stored no dialog yet.
        app.getSharedPreferences("firstStartPref", 0).edit().putBoolean("showedTipsKey", true).commit();
        // showedTipsKey is set so the recreated activity opens no tips dialog, and the picker
        // result alone must then give it a dialog with the path filled.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(rotated).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
        assertEquals(picture, ((EditText) rotated.dialog.findViewById(R.id.path_edit_text)).getText().toString());
    }

    @Test
    public void removeModeRemovesTappedCardsUntilCancelled() {
        cards.add(new Card("one", picture, null));
        cards.add(new Card("two", picture, null));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The cancel button shows only in remove mode, and the add button isn't visible while it
        // does.
        assertEquals(View.GONE, main.cancelRemoveCardFab.getVisibility());
        menu(main, R.id.action_remove);
        assertEquals(View.VISIBLE, main.cancelRemoveCardFab.getVisibility());
        assertNotEquals(View.VISIBLE, main.addCardFab.getVisibility());
        // In remove mode a tap removes row 0, so two moves to the front; after cancelling, the
        // same tap removes nothing and starts the wallpaper chooser instead.
        row(main, 0).performClick();
        assertEquals("two", cards.get(0).name);
        main.cancelRemoveCardFab.performClick();
        row(main, 0).performClick();
        assertEquals(1, cards.size());
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void slideItemFlipsTheOptionAndAboutOpens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each press flips slideWallpaper, and the item's title then offers the opposite action.
        menu(main, R.id.action_toggle_slide);
        assertTrue(options().getBoolean("slideWallpaper", false));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.action_disallow_slide), toolbar.getMenu().findItem(R.id.action_toggle_slide).getTitle());
        menu(main, R.id.action_toggle_slide);
        assertFalse(options().getBoolean("slideWallpaper", true));
        menu(main, R.id.action_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Checks only that the About screen can be built from the intent without failing.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
    }

    @Test
    public void cardsWrittenOnPauseComeBackAndAForeignWallpaperClearsTheActiveCard() {
        cards.add(new Card("kept", picture, null));
        // This path can't be opened, so its card must not come back after the restart.
        cards.add(new Card("unreadable", picture + ".gone", null));
        // Pausing writes both cards; after the list is emptied, a new activity must read them
        // back.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        cards.clear();
        // An active card is stored before start-up, and it must be cleared because LWService isn't
        // the current wallpaper here.
        LWApplication.setActiveCard(app, new Card("kept", picture, null));
        Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals("kept", cards.get(0).name);
        assertEquals(1, cards.size());
        assertNull(LWApplication.getActiveCardPath(app));
    }

    @Test
    public void tappedCardOpensTheChooserAndBecomesActiveOnOk() {
        cards.add(new Card("one", picture, null));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Outside remove mode a tap opens the live wallpaper chooser for LWService with request
        // code 7; RESULT_OK then stores the tapped card as active and its row is drawn activated.
        row(main, 0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(main, LWService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(7, chooser.requestCode);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(picture, LWApplication.getActiveCardPath(app));
        assertTrue(row(main, 0).isActivated());
    }

    @Test
    public void engineDrawsTheActiveCardAndSlidesOnlyWhenAllowed() {
        LWApplication.setActiveCard(app, new Card("one", picture, null));
        // The engine is created directly, and draw() gets a plain 100x100 bitmap canvas, so no
        // surface is involved.
        LWService.LWEngine engine = (LWService.LWEngine) Robolectric.setupService(LWService.class).onCreateEngine();
        // Offset 1 is stored but ignored while sliding is off: the scale max(100/200, 100/100) = 1
        // draws the picture 200x100 at left (100 - 200) * 0.5 = -50, so x 10 shows column 60, red.
        // With sliding on, left is -100, so x 10 shows column 110, blue.
        engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(10, 50));
        // commit writes synchronously, so the next draw already reads the new option.
        options().edit().putBoolean("slideWallpaper", true).commit();
        engine.draw(new Canvas(screen));
        assertEquals(Color.BLUE, screen.getPixel(10, 50));
    }
}
