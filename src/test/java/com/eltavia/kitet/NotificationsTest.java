/*
 * Checks the notification panel and the push message service together. The panel shows and saves
 * an intent's title and body, replays the saved message when started without one, and shows an
 * alert when there is nothing to show. A pushed message is posted with its body parts joined and
 * with a tap intent that opens the panel.
 */
package com.eltavia.kitet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.eltavia.helperclasses.HandleMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tulipdev.lovesexbeautylife.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void panelShowsTheIntentsMessageSavesItAndShowsItAgainFromTheDrawer() {
        NotificationActivity panel = Screens.start(NotificationActivity.class,
                new Intent().putExtra("title", "Tip").putExtra("body", "Drink water"));
        // The author line is the title with a leading " ~".
        assertEquals(" ~Tip", Screens.text(panel, R.id.author));
        assertEquals("Drink water", Screens.text(panel, R.id.quote));
        // The body is saved in default shared preferences, which lets the panel opened from the
        // drawer, and the one started without a body, show the same message.
        assertEquals("Drink water", PreferenceManager.getDefaultSharedPreferences(panel).getString("body", null));

        FirstOptionsActivity home = Screens.home();
        Screens.tapDrawerItem(home, "Notifications");
        NotificationActivity again = Screens.follow(home, NotificationActivity.class);
        assertEquals(" ~Tip", Screens.text(again, R.id.author));
        assertEquals("Drink water", Screens.text(again, R.id.quote));
        // An intent carrying only an unrelated extra still falls back to the saved message.
        NotificationActivity noBody = Screens.start(NotificationActivity.class, new Intent().putExtra("other", "More"));
        assertEquals(" ~Tip", Screens.text(noBody, R.id.author));
        assertEquals("Drink water", Screens.text(noBody, R.id.quote));
    }

    @Test
    public void anEmptyPanelShowsTheAlert() {
        FirstOptionsActivity home = Screens.home();
        // With no saved message and no extras, opening the panel from the drawer must show the
        // alert.
        Screens.tapDrawerItem(home, "Notifications");
        Screens.follow(home, NotificationActivity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notifications Alert", shadowOf(alert).getTitle().toString());
    }

    @Test
    public void aPushMessageIsPostedWithItsJoinedBodyAndOpensThePanel() {
        Intent message = new Intent().putExtra("title", "Daily").putExtra("body", "Be")
                .putExtra("body0", "brave").putExtra("body1", "").putExtra("body2", "never");
        // create() followed by startCommand(0, 1) delivers the intent to the service as its start
        // command.
        Robolectric.buildService(HandleMessages.class, message).create().startCommand(0, 1);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(758738);
        assertEquals("notification_dailysms", notification.getChannelId());
        assertEquals("Daily", notification.extras.getString(Notification.EXTRA_TITLE));
        // The expected text, trailing spaces included, pins down exactly how body and its numbered
        // parts are joined.
        assertEquals("Be brave  ", notification.extras.getString(Notification.EXTRA_TEXT));
        // The intent saved in the content PendingIntent is launched as is, so the quote is checked
        // against what a tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        NotificationActivity panel = Screens.start(NotificationActivity.class, tap);
        assertEquals("Be brave  ", Screens.text(panel, R.id.quote));
    }
}
