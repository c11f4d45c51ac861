package com.eltavia.kitet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tulipdev.lovesexbeautylife.R;

/**
 * Shows the latest notification title and body, falling back to the last values saved in default
 * preferences.
 */
public class NotificationActivity extends BaseActivity {

    // static variables to hold notification data
    public static String notificationTitle = "";
    public static String notificationBody = "";

    // activity views
    TextView quoteView, authorView;

    @Override
    public void onBackPressed() {

        // go to basic home page
        Intent navIntent = new Intent(this, FirstOptionsActivity.class);
        // CLEAR_TOP returns to an existing FirstOptionsActivity instead of stacking a new one.
        // super.onBackPressed is never called, so this screen closes only if CLEAR_TOP removes it.
        navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(navIntent);

        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // inflate view for shared layout
        getLayoutInflater().inflate(R.layout.activity_notification, sharedLayout);

        // update activity title
        setTitle("Notification");

        // get preferences object
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // initialize data variables
        notificationTitle = prefs.getString("title", "");
        notificationBody = prefs.getString("body", "");

        // populate bundle with data from intent
        Bundle data = getIntent().getExtras();

        // Values from the launching intent take priority over the saved ones.
        // A key the intent lacks keeps the saved value.
        if (data != null) {
            notificationTitle = data.getString("title", notificationTitle);
            notificationBody = data.getString("body", notificationBody);
        }

        // get views
        authorView = findViewById(R.id.author);
        quoteView = findViewById(R.id.quote);

        // review data
        authorView.setText(" ~" + notificationTitle);
        quoteView.setText(notificationBody);

        // check if body is empty
        if (notificationBody.isEmpty()) {

            // build alert dialog for no notifications
            AlertDialog.Builder alert = new AlertDialog.Builder(NotificationActivity.this);
            // An empty body means nothing has arrived yet, so a dialog explains the blank panel.
            alert.setTitle("Notifications Alert");
            alert.setMessage("No notification at the moment. We will show notification at this panel when we send one.");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alert.show();

        }

        // persist the data
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Written back so that a later launch without extras still shows this notification.
        editor.putString("title", notificationTitle);
        editor.putString("body", notificationBody);
        editor.apply();

    }
}
