/*
 * Exercises the quote detail screen as opened from the start grid's love_and_life.json cell. The
 * @Before taps that cell on a fresh home screen and follows the intent it starts, so every test
 * begins at entry 1 of 10. The constants are entry texts to compare against, and the helpers swipe
 * the quote view or drive the skip-to dialog. Other tests cover the parser's failure path, the
 * favorites store, sharing, interstitials counted from the "Ads" log tag, and the one-time rating
 * prompt on back.
 */
package com.eltavia.kitet;

import static com.eltavia.kitet.Screens.adLogs;
import static com.eltavia.kitet.Screens.snackbar;
import static com.eltavia.kitet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.eltavia.helperclasses.JuiceParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import tulipdev.lovesexbeautylife.R;

@RunWith(RobolectricTestRunner.class)
public class DetailsPageTest {

    /**
     * Texts of entries 1, 2, 5 and 8 of the category; entry 5 has no author, as
     * skipToJumpsToAnEntryInRange checks.
     */
    static final String FIRST = "Love is the small kindness you repeat until it becomes a home.";
    static final String SECOND = "A life well lived is measured in the people who felt safe beside you.";
    static final String FIFTH = "The heart keeps no calendar, only moments.";
    static final String EIGHTH = "Life is not waiting for the storm to pass; it is dancing close in the rain.";

    DetailsPage page;

    @Before
    public void openLoveAndLife() {
        Screens.reset();
        FirstOptionsActivity home = Screens.home();
        GridView grid = home.findViewById(R.id.firstPagegGrid);
        // The position is looked up in FirstOptionsActivity.assetNames rather than fixed, so
        // reordering the assets still opens the same file; a missing file gives -1 and breaks the
        // setup.
        int position = Arrays.asList(FirstOptionsActivity.assetNames).indexOf("love_and_life.json");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        page = Screens.follow(home, DetailsPage.class);
    }

    void swipe(float dx, float dy) {
        // Every swipe starts at (300, 100) inside the quote view; a negative dx moves to the next
        // entry and a positive one to the previous entry.
        Screens.fling(page.findViewById(R.id.tMM), 300, 100, dx, dy);
    }

    AlertDialog skipTo(String number) {
        shadowOf(page).clickMenuItem(R.id.skip_to);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Types the number into each EditText in the dialog, presses OK and drains the looper, so
        // the page has reacted before the caller asserts.
        for (android.widget.TextView view : Screens.textViews(dialog.getWindow().getDecorView()))
            if (view instanceof EditText) view.setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        return dialog;
    }

    @Test
    public void opensTheCategoryAtItsFirstEntry() {
        assertEquals("Love And Life", page.getTitle().toString());
        assertEquals(FIRST, text(page, R.id.tMM));
        assertEquals("~ Mira Calloway", text(page, R.id.authorTView));
        assertEquals("1", text(page, R.id.textViewItemNumber));
        assertEquals("/10", text(page, R.id.textViewListSize));
    }

    @Test
    public void aFileThatCannotBeReadLeadsBackToTheStartScreen() {
        // Started directly with a file that is not among the assets, so loading fails and the page
        // is expected to send the user to the start screen with FLAG_ACTIVITY_CLEAR_TOP.
        DetailsPage broken = Screens.start(DetailsPage.class,
                new Intent().putExtra("category", "missing.json").putExtra("title", "Missing"));
        Intent back = shadowOf(broken).getNextStartedActivity();
        assertEquals(FirstOptionsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        try {
            // A JSON object where an array belongs must surface as IOException.
            new JuiceParser().parse(new ByteArrayInputStream("{\"text\": 1}".getBytes()));
            throw new AssertionError("parsed a file that is no array");
        } catch (IOException expected) {
        }
    }

    @Test
    public void swipesMoveThroughTheEntriesAndStopAtTheEnds() {
        swipe(-250, 0);
        assertEquals(SECOND, text(page, R.id.tMM));
        assertEquals("2", text(page, R.id.textViewItemNumber));
        swipe(250, 0);
        assertEquals(FIRST, text(page, R.id.tMM));
        assertEquals("1", text(page, R.id.textViewItemNumber));
        assertNull(snackbar(page));
        // A backward swipe at entry 1 keeps the position and shows the start snackbar; the end is
        // reached by skipping to 10, the list size.
        swipe(250, 0);
        assertEquals("Swipe forward. You have reached start", snackbar(page));
        skipTo("10");
        swipe(-250, 0);
        assertEquals("Swipe backwards. You have reached end", snackbar(page));
        assertEquals("10", text(page, R.id.textViewItemNumber));
        // After the end-of-list snackbar and a favorite, a backward swipe must still move from 10
        // to 9.
        shadowOf(page).clickMenuItem(R.id.addtofav);
        assertEquals("Quote added to Favorites list", snackbar(page));
        swipe(250, 0);
        assertEquals("9", text(page, R.id.textViewItemNumber));
    }

    @Test
    public void verticalOrShortFlingsDoNotSwipe() {
        // The first fling is mostly vertical (dy -300 against dx -150) and the second is
        // horizontal but only 60 pixels; both must leave entry 1 in place, unlike the 250-pixel
        // flings elsewhere.
        swipe(-150, -300);
        swipe(-60, 0);
        assertEquals("1", text(page, R.id.textViewItemNumber));
        assertEquals(FIRST, text(page, R.id.tMM));
    }

    @Test
    public void theInterstitialComesAtPositionSevenNotAtZero() {
        assertEquals(0, adLogs("interstitial shown"));
        // Six forward swipes reach entry 7 with no ad; the seventh reaches entry 8 (index 7),
        // where exactly one interstitial is logged.
        for (int i = 0; i < 6; i++) swipe(-250, 0);
        assertEquals(0, adLogs("interstitial shown"));
        swipe(-250, 0);
        assertEquals(EIGHTH, text(page, R.id.tMM));
        assertEquals(1, adLogs("interstitial shown"));
    }

    @Test
    public void skipToJumpsToAnEntryInRange() {
        skipTo("5");
        assertEquals(FIFTH, text(page, R.id.tMM));
        assertEquals("", text(page, R.id.authorTView));
        assertEquals("5", text(page, R.id.textViewItemNumber));
    }

    @Test
    public void skipToRefusesZeroTooLargeAndText() {
        // Non-numeric input is ignored without a snackbar, while 0 and 11, outside 1..10, show the
        // same message and keep position 1.
        skipTo("abc");
        assertNull(snackbar(page));
        assertEquals("1", text(page, R.id.textViewItemNumber));
        for (String number : new String[]{"0", "11"}) {
            skipTo(number);
            assertEquals("You have entered a number greater than number of quotes. TRY AGAIN", snackbar(page));
            assertEquals("1", text(page, R.id.textViewItemNumber));
        }
    }

    @Test
    public void addToFavoritesStoresTheEntryOnce() {
        shadowOf(page).clickMenuItem(R.id.addtofav);
        assertEquals("Quote added to Favorites list", snackbar(page));
        // The store is constructed with the page as context before its static methods are used, as
        // in every store test here.
        new FavoritesStore(page);
        assertEquals(1, FavoritesStore.getAllQuotes().size());
        assertEquals(FIRST, FavoritesStore.getAllQuotes().get(0).text);
        shadowOf(page).clickMenuItem(R.id.addtofav);
        assertEquals("Quote ALREADY favorited", snackbar(page));
        assertEquals(1, FavoritesStore.getAllQuotes().size());
    }

    @Test
    public void isNewQuoteMatchesAStoredQuoteInAnyAsciiCase() {
        new FavoritesStore(page);
        // The first two lookups differ from the stored quote only in letter case, so neither
        // counts as new; an extra suffix does.
        FavoritesStore.insertQuote("Stay Kind", null);
        assertFalse(FavoritesStore.isNewQuote("stay kind"));
        assertFalse(FavoritesStore.isNewQuote("STAY KIND"));
        assertTrue(FavoritesStore.isNewQuote("stay kinder"));
    }

    @Test
    public void anUpgradeRecreatesTheQuotesTable() {
        FavoritesStore store = new FavoritesStore(page);
        FavoritesStore.insertQuote("Old", null);
        // Calling onUpgrade directly from version 1 to 2 is expected to drop the stored rows and
        // leave an empty table that still accepts inserts.
        store.onUpgrade(FavoritesStore.database, 1, 2);
        assertTrue(FavoritesStore.getAllQuotes().isEmpty());
        FavoritesStore.insertQuote("New", null);
        assertEquals("New", FavoritesStore.getAllQuotes().get(0).text);
    }

    @Test
    public void shareSendsTheEntryAndShowsTheInterstitialOnReturn() {
        shadowOf(page).clickMenuItem(R.id.share);
        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        // The share is started for a result with request code 756, as a chooser whose EXTRA_INTENT
        // holds the ACTION_SEND intent.
        assertEquals(756, sent.requestCode);
        Intent send = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(FIRST, send.getStringExtra(Intent.EXTRA_TEXT));
        // Returning RESULT_OK for that request is what makes exactly one interstitial appear.
        shadowOf(page).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(1, adLogs("interstitial shown"));
    }

    @Test
    public void backAsksForARatingOnceThenGoesHome() {
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
        // The "rated" preference is written as soon as the dialog appears, before any button is
        // pressed.
        assertTrue(page.getSharedPreferences("rated", 0).contains("rated"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=tulipdev.lovesexbeautylife", market.getDataString());
        assertTrue(page.isFinishing());

        // Same app preferences, so this second page is expected to skip the prompt and start the
        // home screen without finishing itself.
        DetailsPage again = Screens.start(DetailsPage.class, new Intent().putExtra("category", "friendship.json"));
        again.onBackPressed();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(FirstOptionsActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(again.isFinishing());
    }
}
