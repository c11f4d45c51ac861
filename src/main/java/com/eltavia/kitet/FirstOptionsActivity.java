/*
 * Turns the category files in the "juice" asset folder into a grid of readable names and opens
 * DetailsPage for the chosen one. When launched with notification extras, onCreate first joins the
 * numbered "body" and "other" parts into single strings. If the body has text, it starts
 * NotificationActivity. loadItems fills items and the static assetNames in matching order, which
 * the grid click handler relies on to map a position back to its file name. On Android 8.0 and
 * later the activity also registers a notification channel.
 */
package com.eltavia.kitet;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.MobileAds;
import com.eltavia.helperclasses.OptionAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import tulipdev.lovesexbeautylife.R;

public class FirstOptionsActivity extends BaseActivity {

    private GridView gridView;
    private OptionAdapter adapter;
    private ArrayList<String> items;
    private String title, body, other;
    /**
     * Each file name is cut at its first dot, underscores become spaces and every word gets an
     * upper-case first letter, so "love_quotes.txt" becomes "Love Quotes". Only IOException from
     * listing the folder is caught.
     */
    private void loadItems() {
        {
            items.clear();
            try {
                assetNames = getAssets().list("juice");
                for (String fileName : assetNames) {
                    String[] words = fileName.split("\\.")[0].replace("_", " ").split(" ");
                    String name = "";
                    for (String word : words) {
                        String first = word.substring(0, 1).toUpperCase();
                        name += first + word.substring(1) + " ";
                    }
                    items.add(name.trim());
                }
                // Makes the grid redraw after items is refilled.
                adapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Raw asset file names, index-aligned with items; DetailsPage receives one of them as its
     * category.
     */
    public static String[] assetNames;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent launchIntent = getIntent();
        String notiTitle = launchIntent.getStringExtra("title");
        String notiBody = launchIntent.getStringExtra("body");


        // Either extra is enough to start notification handling.
        if (notiTitle != null || notiBody != null) {
            try {
                title = launchIntent.getStringExtra("title");
                // The base "body" extra is followed by "body0" to "body7", each with a trailing
                // space. A missing part is skipped, but an empty part ends the scan. With body
                // "Hi", body0 "there", body1 absent and body2 "", the result is "Hi there  " plus
                // a newline. "other" is joined the same way from "other0" to "other15".
                body = Objects.toString(launchIntent.getStringExtra("body"), "") + " ";
                for (int i = 0; i <= 7; i++) {
                    String part = launchIntent.getStringExtra("body".concat(String.valueOf(i)));
                    if (part != null) {
                        body += part + " ";
                        if (part.isEmpty()) {
                            break;
                        }
                    }
                }
                body +="\n";
                other = Objects.toString(launchIntent.getStringExtra("other"), "") + " ";
                for (int i = 0; i <= 15; i++) {
                    String part = launchIntent.getStringExtra("other".concat(String.valueOf(i)));
                    if (part != null) {
                        other += part + " ";
                        if (part.isEmpty()) {
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // trim also drops the added spaces and newline, so a body made only of missing or
            // empty parts does not open NotificationActivity. This screen still finishes its own
            // setup after starting it.
            if(!body.trim().isEmpty()) {
                Intent nextScreen = new Intent(FirstOptionsActivity.this, NotificationActivity.class);
                nextScreen.putExtra("title", title);
                nextScreen.putExtra("body", body);
                nextScreen.putExtra("other", other);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(nextScreen);
            }
        }
        getLayoutInflater().inflate(R.layout.activity_firstoptionsact, sharedLayout);
        items = new ArrayList<>();


        gridView = findViewById(R.id.firstPagegGrid);

        adapter = new OptionAdapter(this, items);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both items and assetNames, which loadItems fills in the same
                // order.
                String title = items.get(position);
                String fileName = assetNames[position];
                Intent intent = new Intent(FirstOptionsActivity.this, DetailsPage.class);
                intent.putExtra("position", position);
                intent.putExtra("category", fileName);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        // Names are loaded only while the list is empty.
        if (items.size() == 0)
            loadItems();

        // Initializes the Google Mobile Ads SDK with the application id.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Notification channels exist only from API 26 (Android 8.0); older versions skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //get the notification manager object from the system service
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String channelCode = "notification_dailysms";

            //create a new channel
            NotificationChannel channel = new NotificationChannel(channelCode, "Get notifications", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Get notified with amazing quotes of the day and important information from developer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            //create the notification channel in manager
            notificationManager.createNotificationChannel(channel);
        }
    }
}
