/*
 * Drives the start screen: the category grid built from the juice assets, notification extras
 * forwarded to the panel, the drawer items, the night mode and notification switches with their
 * saved preferences, the offers dialog on back filled from remote config, and loading and showing
 * the shared interstitial. Each test calls Screens.reset first, so Firebase is set up and the
 * static ad is cleared.
 */
package com.eltavia.kitet;

import static com.eltavia.kitet.Screens.adLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tulipdev.lovesexbeautylife.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void showsOneTitledIconedCellPerCategoryFile() throws Exception {
        FirstOptionsActivity home = Screens.home();
        GridView grid = home.findViewById(R.id.firstPagegGrid);
        ListAdapter adapter = grid.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView runs twice per position, once for the label and once for the icon, each time
            // with no view to recycle.
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.optionText);
            titles.add(label.getText().toString());
            assertNotNull(((ImageView) adapter.getView(i, null, grid).findViewById(R.id.squareView)).getDrawable());
        }
        // Sorted first because only the set of titles is asserted, not their grid order.
        Collections.sort(titles);
        assertEquals(Arrays.asList("Beauty Of Nature", "Friendship", "Inner Strength", "Love And Life"), titles);
        // Ties the grid to the asset folder, so adding a file adds a cell.
        assertEquals(home.getAssets().list("juice").length, adapter.getCount());
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The daily channel must exist once the home screen is up.
        assertNotNull(manager.getNotificationChannel("notification_dailysms"));
    }

    @Test
    public void notificationExtrasOpenTheNotificationPanelJoined() {
        // A title, a body with numbered parts including an empty one, and a second key with its
        // own part.
        Intent intent = new Intent().putExtra("title", "News").putExtra("body", "Hello")
                .putExtra("body0", "dear").putExtra("body1", "").putExtra("body2", "lost")
                .putExtra("other", "More").putExtra("other0", "here");
        FirstOptionsActivity home = Screens.start(FirstOptionsActivity.class, intent);
        Intent panel = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("News", panel.getStringExtra("title"));
        // Each key's parts are joined with spaces; body also ends in a newline while other does
        // not, and the title passes through unchanged.
        assertEquals("Hello dear  \n", panel.getStringExtra("body"));
        assertEquals("More here ", panel.getStringExtra("other"));
    }

    @Test
    public void drawerOpensAndEachItemStartsItsScreen() {
        FirstOptionsActivity home = Screens.home();
        DrawerLayout drawer = home.findViewById(R.id.mainDrawerLayout);
        // Back with the drawer open only closes it and shows no dialog, unlike back on a closed
        // drawer in backShowsTheOffersFromRemoteConfig.
        Screens.tapNavigation(home.findViewById(R.id.toolbar));
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        drawer.openDrawer(Gravity.START);
        // Home only closes the drawer and starts nothing.
        Screens.tapDrawerItem(home, "Home");
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        Screens.tapDrawerItem(home, "Rate this app");
        // Rating is started for a result, and a RESULT_OK reply is expected to produce the
        // thank-you toast.
        ShadowActivity.IntentForResult rate = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("market://details?id=tulipdev.lovesexbeautylife", rate.intent.getDataString());
        shadowOf(home).receiveResult(rate.intent, Activity.RESULT_OK, null);
        assertEquals("Thank you for rating this application", ShadowToast.getTextOfLatestToast());

        Screens.tapDrawerItem(home, "Suggest to a friend");
        Intent suggest = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The suggestion text must contain the app's package name in single quotes.
        assertTrue(suggest.getStringExtra(Intent.EXTRA_TEXT).contains("'tulipdev.lovesexbeautylife'"));

        Screens.tapDrawerItem(home, "More apps");
        assertEquals("https://play.google.com/store/search?q=pub:ExampleStudio",
                shadowOf(home).getNextStartedActivity().getDataString());

        Screens.tapDrawerItem(home, "Favorites");
        assertEquals(Favorites.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screens.tapDrawerItem(home, "Recommended apps");
        // Favorites starts its activity, while Recommended apps shows a dialog instead.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void nightSwitchFlipsSavesAndRecreatesTheScreen() {
        ActivityController<FirstOptionsActivity> controller = Screens.controller(FirstOptionsActivity.class, null);
        FirstOptionsActivity home = controller.get();
        // The app starts in night mode; clicking the switch saves mode as false and recreates the
        // activity through the same controller.
        int night = home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
        home.modeSwitch.performClick();
        Screens.idle();
        assertFalse(home.getSharedPreferences(home.prefsFileName, 0).getBoolean("mode", true));
        // controller.get() now returns the recreated instance, whose configuration and switch must
        // both be in day mode.
        FirstOptionsActivity recreated = controller.get();
        assertTrue(recreated != home);
        night = recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night);
        assertFalse(recreated.modeSwitch.isChecked());
    }

    @Test
    public void notificationSwitchSavesTheFlagAndChangesTheTopic() {
        FirstOptionsActivity home = Screens.home();
        // Turning notifications off saves false and drops the dailysms topic; a freshly started
        // home reads the saved flag into its switch.
        home.notificationSwitch.performClick();
        assertFalse(home.getSharedPreferences(home.prefsFileName, 0).getBoolean("get_notification", true));
        assertFalse(topics(home).contains("dailysms"));
        assertFalse(Screens.home().notificationSwitch.isChecked());
        home.notificationSwitch.performClick();
        assertTrue(home.getSharedPreferences(home.prefsFileName, 0).getBoolean("get_notification", false));
        assertTrue(topics(home).contains("dailysms"));
    }

    static java.util.Set<String> topics(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0)
                .getStringSet("topics", Collections.emptySet());
    }

    @Test
    public void backShowsTheOffersFromRemoteConfig() {
        FirstOptionsActivity home = Screens.home();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Titles and icon come from remote config; clicking the second offer opens its store page
        // for a result.
        assertEquals("Daily Wisdom", ((TextView) dialog.findViewById(R.id.app1_tv)).getText().toString());
        assertEquals("Morning Notes", ((TextView) dialog.findViewById(R.id.app3_tv)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.app2_img)).getDrawable());
        dialog.findViewById(R.id.app2).performClick();
        ShadowActivity.IntentForResult market = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.example.calmmoments", market.intent.getDataString());
        // Closing keeps the activity alive, while a second back followed by Exit finishes it.
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exitBtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void showAdShowsTheInterstitialAndLoadsTheNext() {
        Screens.home();
        // Starting home loads one interstitial; showAd logs one show and at once loads a
        // replacement, so the shared ad is ready again.
        assertEquals(1, adLogs("interstitial loaded"));
        assertTrue(BaseActivity.interstitialAd.isLoaded());
        BaseActivity.showAd();
        assertEquals(1, adLogs("interstitial shown"));
        assertEquals(2, adLogs("interstitial loaded"));
        assertTrue(BaseActivity.interstitialAd.isLoaded());
    }
}
