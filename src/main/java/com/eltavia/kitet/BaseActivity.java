/*
 * Base activity that builds the shared toolbar, navigation drawer and content area for the app's
 * screens, and sends drawer items to other screens, the store, a share sheet or an offers dialog.
 * onCreate reads the saved night-mode and notification flags from the preferences file. It then
 * wires the drawer switches that flip, save and apply those flags, loads one interstitial ad
 * shared by all activities, and starts a remote config fetch. The offers dialog and its app rows
 * take their names, images and store IDs from that remote config, and onClick opens the chosen
 * store page.
 */
package com.eltavia.kitet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tulipdev.lovesexbeautylife.R;

public class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    // activity components and properties
    protected RelativeLayout sharedLayout;
    protected Toolbar toolbar;
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle;
    protected NavigationView navigationView;
    protected SwitchCompat modeSwitch, notificationSwitch;
    /**
     * Name of the preferences file that holds the "mode" and "get_notification" flags; onCreate,
     * both switches and the change listener all use this same file.
     */
    protected String prefsFileName = "com.tulipdev.romanticquotes.PREF_FILE";
    /**
     * Static, so every activity in the process shares one night-mode flag; onCreate, the mode
     * switch and onSharedPreferenceChanged each update it.
     */
    static boolean nightMode;
    boolean notificationsEnabled;

    // ad object
    protected static InterstitialAd interstitialAd;

    // firebase remote config
    protected FirebaseRemoteConfig remoteConfig;
    protected String recommendedKey = "recommended";

    // rating result request code
    protected int ratingRequestCode = 299;

    /**
     * Opens the store page for the given package ID through the market: scheme, and falls back to
     * the web store address when no app handles that scheme. Request code 254 matches neither
     * branch of onActivityResult, so its result is ignored.
     */
    private void openMarket(String appName) {
        Uri uri = Uri.parse("market://details?id=" + appName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivityForResult(myAppLinkToMarket, 254);
        } catch (ActivityNotFoundException e) {
            String storePageUrl = "http://play.google.com/store/apps/details?id=" + appName;
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(storePageUrl)), 254);
        }
    }

    /**
     * Returning true marks the tapped item as selected in the drawer. Only the favorites item, and
     * a messages tap while already on FirstOptionsActivity, return true; every other item returns
     * false after closing the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {

        // get id of clicked menu item
        int id = item.getItemId();
        Intent navIntent;

        if (id == R.id.nav_messages) {

            // finish activity if it is the same as the current one
            if (this.getClass() == FirstOptionsActivity.class) {
                drawerLayout.closeDrawers();
                return true;
            }

            // go to basic home page
            navIntent = new Intent(this, FirstOptionsActivity.class);
            // CLEAR_TOP reuses an instance already in the back stack and finishes the activities
            // above it, instead of stacking a duplicate.
            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(navIntent);

        } else if (id == R.id.nav_favorites) {

            // go to favorites page
            navIntent = new Intent(this, Favorites.class);
            // Returns straight away, so the drawer is not closed on this path.
            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(navIntent);
            return true;

        } else if (id == R.id.nav_notification) {

            // go to notifications page
            navIntent = new Intent(this, NotificationActivity.class);
            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(navIntent);

        } else if (id == R.id.nav_rate) {

            Toast.makeText(this, "Thank you for deciding to take your time to rate our application!", Toast.LENGTH_SHORT).show();

            // Using ratingRequestCode lets onActivityResult thank the user when the store activity
            // returns RESULT_OK.
            try {

                // send intent to rating page
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    //and run the activity by calling this method
                    startActivityForResult(goToMarket, ratingRequestCode);
                } catch (ActivityNotFoundException e) {
                    //if market is not installed or something went wrong, open the browser
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), ratingRequestCode);
                }

            } catch (Exception e) {

            }

        } else if (id == R.id.nav_suggest) {

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Search this app from play store, it is amazing '" + getPackageName() + "'");
            share.setType("text/plain");
            navIntent = Intent.createChooser(share, "Share this app...");
            startActivity(navIntent);

        } else if (id == R.id.nav_more_apps) {

            // go to website
            navIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio"));
            startActivity(navIntent);


        } else if (id == R.id.recommended_apps) {

            showOffersDialog();

        }

        // close navigation drawer
        drawerLayout.closeDrawers();

        return false;

    }

    /**
     * Handles two request codes: the rating code shows a thanks toast only when the result is
     * RESULT_OK, and 756 shows the interstitial if one has loaded. Codes such as 254 from
     * openMarket fall through both branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // if user rated the application
        if (requestCode == ratingRequestCode) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(BaseActivity.this, "Thank you for rating this application", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 756) {

            // display interstittial
            showAd();

        }

    }

    /**
     * Back first closes an open drawer. On FirstOptionsActivity it shows the offers dialog instead
     * of leaving, and that dialog's exit button ends the task. On any other screen it falls back
     * to the default behavior.
     */
    @Override
    public void onBackPressed() {

        if (this.drawerLayout.isDrawerOpen(Gravity.START)) this.drawerLayout.closeDrawer(Gravity.START);

        else if (this.getClass() == FirstOptionsActivity.class) {
            showOffersDialog();
        }else super.onBackPressed();

    }

    /**
     * Shows the shared interstitial only once it has finished loading; otherwise the call does
     * nothing. The onAdClosed handler set in onCreate requests the next ad after each showing.
     */
    protected static void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // get preferences from file
        SharedPreferences sharedPreferences = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        // initialize key properties
        nightMode = sharedPreferences.getBoolean("mode", true);
        // Both flags default to true when never saved, so a first launch starts in night mode with
        // notifications on.
        notificationsEnabled = sharedPreferences.getBoolean("get_notification", true);

        // The flags are read before super.onCreate. The layout set here provides the toolbar,
        // drawer and sharedLayout, and subclasses inflate their own content into sharedLayout
        // after calling super.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // set theme
        if (nightMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // get components of the navigation
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView = findViewById(R.id.main_nav_view);
        drawerLayout = findViewById(R.id.mainDrawerLayout);
        sharedLayout = findViewById(R.id.main_shared_layout);

        // add listener for navigation
        navigationView.setNavigationItemSelectedListener(this);

        // onPostCreate calls syncState on this toggle so its indicator matches the drawer's open
        // or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);

        // get views from navigation
        Menu drawerMenu = navigationView.getMenu();
        modeSwitch = (SwitchCompat) drawerMenu.findItem(R.id.nav_mode).getActionView();
        modeSwitch.setOnClickListener(new View.OnClickListener() {
            // recreate() only schedules the restart, so the save below still runs. apply() updates
            // the in-memory preferences at once, so the new instance's onCreate reads the flipped
            // value and sets the matching night mode.
            @Override
            public void onClick(View v) {

                // change mode of the application
                nightMode = !nightMode;

                // recreate current activity
                recreate();

                // save user's choice
                SharedPreferences sharedPreferences = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("mode", nightMode);
                editor.apply();

            }
        });
        notificationSwitch = (SwitchCompat) drawerMenu.findItem(R.id.get_notification).getActionView();
        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            // Flips the flag, then joins or leaves the "dailysms" messaging topic to match. It
            // saves the choice and sets the switch to the stored state.
            @Override
            public void onClick(View v) {

                // change notification preferences
                notificationsEnabled = !notificationsEnabled;

                // the library validates the topic name before changing the subscription
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();

                // enable or disable notifications as necessary
                if (notificationsEnabled) {

                    // subscribe to the topic
                    messaging.subscribeToTopic("dailysms");

                } else {

                    // unsubscribe from the topic
                    messaging.unsubscribeFromTopic("dailysms");

                }

                // save user's choice
                SharedPreferences sharedPreferences = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("get_notification", notificationsEnabled);
                editor.apply();

                // update state of switch
                notificationSwitch.setChecked(notificationsEnabled);

            }
        });

        // set the status of the mode switch
        if (nightMode)
            modeSwitch.setChecked(true);
        else
            modeSwitch.setChecked(false);

        // set the status of the notification switch
        if (notificationsEnabled)
            notificationSwitch.setChecked(true);
        else
            notificationSwitch.setChecked(false);

        // load interstitial ad
        if (interstitialAd == null) {
            // The ad object is created only while the static field is null, so one ad, built with
            // the first activity's context, serves every later activity.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // When a shown ad is closed, a fresh one is requested, so showAd has an ad ready for
            // its next call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // reload interstitial
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });

        }

        // initialize remote config if it is null
        if (remoteConfig == null) {

            // remoteConfig is an instance field, so it is null in each new activity. Every
            // onCreate therefore applies the XML defaults and starts a new fetch, and
            // FetchCompleteListener activates the fetched values if the fetch succeeds.
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // apply the default config values
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            // fetch new remote configuration values
            remoteConfig.fetch().addOnCompleteListener(new FetchCompleteListener(this));

        }
    }

    /**
     * Handles taps on the three app rows of the offers dialog. Each opens the store page whose
     * package ID is read from remote config key app1_value, app2_value or app3_value; any other
     * view ID is ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app1:
                openMarket(remoteConfig.getString("app1_value"));
                break;
            case R.id.app2:
                openMarket(remoteConfig.getString("app2_value"));
                break;
            case R.id.app3:
                openMarket(remoteConfig.getString("app3_value"));
                break;
        }

    }

    /**
     * Builds a new offers dialog on every call. App names come from remote config keys app1 to
     * app3 and image URLs from app1_img to app3_img; until a fetch is activated, these are the
     * defaults set in onCreate.
     */
    private void showOffersDialog() {

        // init modal view
        View modalView = LayoutInflater.from(this).inflate(R.layout.offers_modal, null);

        // setup alert dialog builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        // declare views
        final Button closeBtn, exitBtn;
        final LinearLayout app1, app2, app3;
        final ImageView app1_img, app2_img, app3_img;
        final TextView app1TV, app2TV, app3TV;

        // set views
        closeBtn = modalView.findViewById(R.id.closeBtn);
        exitBtn = modalView.findViewById(R.id.exitBtn);
        app1 = modalView.findViewById(R.id.app1);
        app2 = modalView.findViewById(R.id.app2);
        app3 = modalView.findViewById(R.id.app3);
        app1_img = modalView.findViewById(R.id.app1_img);
        app2_img = modalView.findViewById(R.id.app2_img);
        app3_img = modalView.findViewById(R.id.app3_img);
        app1TV = modalView.findViewById(R.id.app1_tv);
        app2TV = modalView.findViewById(R.id.app2_tv);
        app3TV = modalView.findViewById(R.id.app3_tv);

        // set text in textviews
        app1TV.setText(remoteConfig.getString("app1"));
        app2TV.setText(remoteConfig.getString("app2"));
        app3TV.setText(remoteConfig.getString("app3"));

        // set images in imageviews
        try {

            // Glide loads each image URL asynchronously into its view; the catch covers only
            // errors thrown while starting the loads.
            Glide.with(this).load(remoteConfig.getString("app1_img")).into(app1_img);
            Glide.with(this).load(remoteConfig.getString("app2_img")).into(app2_img);
            Glide.with(this).load(remoteConfig.getString("app3_img")).into(app3_img);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // set views
        app1.setOnClickListener(this);
        // The activity itself is the click listener for the rows, so taps reach onClick above.
        app2.setOnClickListener(this);
        app3.setOnClickListener(this);

        // handle click event on close button
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so exit leaves the app rather than only closing the dialog.
                finishAffinity();
            }
        });

        dialog.setView(modalView);
        dialog.show();

    }

    /**
     * Removes the listener that onResume registers, so preference changes are tracked only while
     * the activity is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        // sync the drawer indicator with the drawer state
        drawerToggle.syncState();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();

        // register preference listener
        getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);

    }

    /**
     * Only the "mode" key is handled: it keeps the static nightMode in step when that flag is
     * written while this activity is resumed. Other keys, such as get_notification, are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals("mode"))
            nightMode = sharedPreferences.getBoolean(key, false);

    }
}
