/*
 * Covers the favorites list reached from the start screen's drawer. Each test fills the store
 * through its static insertQuote, taps the Favorites drawer row and follows the intent it starts,
 * then checks the RecyclerView rows, the dialog for an empty list, swipe-to-delete with its red
 * background, and the full view opened from a row. Native graphics is on so the bitmap drawn
 * mid-swipe holds real pixel colors.
 */
package com.eltavia.kitet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tulipdev.lovesexbeautylife.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesTest {

    FirstOptionsActivity home;

    @Before
    public void setUp() {
        Screens.reset();
        home = Screens.home();
    }

    Favorites openFavorites(String... quotes) {
        // Built with the home screen as context before inserting, so the quotes exist before the
        // list screen reads them.
        new FavoritesStore(home);
        for (String quote : quotes)
            FavoritesStore.insertQuote(quote, null);
        Screens.tapDrawerItem(home, "Favorites");
        return Screens.follow(home, Favorites.class);
    }

    static String row(RecyclerView list, int position) {
        // Reads the row laid out at that child index, which equals the adapter position only while
        // the list is not scrolled, as in these short lists.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_quote)).getText().toString();
    }

    @Test
    public void listsTheStoredFavorites() {
        RecyclerView list = openFavorites("First kept", "Second kept").findViewById(R.id.favorites);
        assertEquals(2, list.getChildCount());
        assertEquals("First kept", row(list, 0));
        assertEquals("Second kept", row(list, 1));
    }

    @Test
    public void noFavoritesShowsOopsWhoseOkGoesHome() {
        Favorites favorites = openFavorites();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops!", shadowOf(dialog).getTitle().toString());
        // The negative button of this dialog is expected to start the home screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        Intent back = shadowOf(favorites).getNextStartedActivity();
        assertEquals(FirstOptionsActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void swipingARowLeftDrawsTheRedBandAndDeletesIt() {
        RecyclerView list = openFavorites("Goes away", "Stays").findViewById(R.id.favorites);
        View first = list.getChildAt(0);
        // The touch starts 20 pixels in from the list's right edge, at the vertical middle of the
        // first row.
        float x = list.getWidth() - 20, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        Screens.send(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 50 pixels leftward, 10 ms apart, drag the row 200 pixels without lifting,
        // so the background is drawn mid-swipe.
        for (int i = 1; i <= 4; i++)
            Screens.send(list, MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 50 * i, y, 0));
        Bitmap bitmap = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // The pixel 3 from the right edge, uncovered by the dragged row, must be the opaque red
        // band.
        assertEquals(0xFFD32F2F, bitmap.getPixel(list.getWidth() - 3, (int) y));
        // Lifting at 200 pixels finishes the swipe; once the looper drains, both the list and the
        // store hold only the second quote.
        Screens.send(list, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - 200, y, 0));
        Screens.idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Stays", row(list, 0));
        assertEquals(1, FavoritesStore.getAllQuotes().size());
        assertEquals("Stays", FavoritesStore.getAllQuotes().get(0).text);
    }

    @Test
    public void aTappedFavoriteOpensTheFullViewThatSwipesSharesAndGoesBack() {
        Favorites favorites = openFavorites("One", "Two");
        RecyclerView list = favorites.findViewById(R.id.favorites);
        list.getChildAt(0).performClick();
        FullView full = Screens.follow(favorites, FullView.class);
        assertEquals("One", Screens.text(full, R.id.full_view_sms));
        View scroll = full.findViewById(R.id.scrollme);
        // A 200-pixel leftward fling moves to the next favorite; at the last one it shows a toast
        // instead.
        Screens.fling(scroll, 250, 100, -200, 0);
        assertEquals("Two", Screens.text(full, R.id.full_view_sms));
        Screens.fling(scroll, 250, 100, -200, 0);
        assertEquals("Scroll Right to go back", ShadowToast.getTextOfLatestToast());
        shadowOf(full).clickMenuItem(R.id.sharefav);
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Two", share.getStringExtra(Intent.EXTRA_TEXT));
        // The toolbar's navigation button is expected to start Favorites with
        // FLAG_ACTIVITY_CLEAR_TOP rather than only finishing.
        Screens.tapNavigation(full.findViewById(R.id.custom_toolbar));
        Intent back = shadowOf(full).getNextStartedActivity();
        assertEquals(Favorites.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
