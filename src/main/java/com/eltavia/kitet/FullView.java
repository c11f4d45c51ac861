/*
 * Full-screen viewer for one favorite from the list in Favorites.favorites, starting at the index
 * passed as the "position" extra. Swiping left or right over the scroll view moves the index
 * within the list bounds and swaps the shown text. The share menu item sends the current text, and
 * back returns to the favorites screen instead of simply finishing.
 */
package com.eltavia.kitet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltavia.helperclasses.SwipeDetector;

import tulipdev.lovesexbeautylife.R;

public class FullView extends AppCompatActivity {

    // all properties
    private TextView smsView;
    /**
     * Index into Favorites.favorites; it stays 0 when the launching intent has no extras or no
     * "position" key.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set view for full view activity
        setContentView(R.layout.activity_full_view);

        // hide default title
        setTitle(null);

        // set custom toolbar
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationContentDescription("Back to favorites");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // get data passed to this activity
        Bundle data;
        data = getIntent().getExtras();
        if (data != null) {

            // initialize position of quote
            position = data.getInt("position");

        }

        // get scroll view
        ScrollView scrollView = findViewById(R.id.scrollme);

        // add gesture for swipe gesture
        scrollView.setOnTouchListener(new SwipeDetector(FullView.this) {

            // smsView is assigned only after this listener is set. That is enough, because swipes
            // can arrive only after onCreate has finished.
            @Override
            public void onSwipeLeft() {

                // With three favorites and position 2, the test 2 < 2 fails, so the last item
                // stays shown and only the hint appears.
                if (position < (Favorites.favorites.size() - 1)) {

                    // goto next quote
                    ++position;

                    // replace text
                    smsView.setText(Favorites.favorites.get(position).text);

                } else {
                    Toast.makeText(FullView.this, "Scroll Right to go back", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onSwipeRight() {

                // Stops at index 0, so swiping right on the first favorite only shows the hint.
                if (position > 0) {

                    // go to previous quote
                    --position;

                    // replace text
                    smsView.setText(Favorites.favorites.get(position).text);

                } else { // user is in first position

                    Toast.makeText(FullView.this, "Scroll Left to go forward", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // get views
        smsView = findViewById(R.id.full_view_sms);

        // set quote text
        smsView.setText(Favorites.favorites.get(position).text);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // inflate menu
        getMenuInflater().inflate(R.menu.favorites, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // get id of current menu item
        int id = item.getItemId();

        // do share action
        if (id == R.id.sharefav) {

            // get current favorite
            String currentSMS = Favorites.favorites.get(position).text;

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, currentSMS);
            share.setType("text/plain");
            Intent shareIntent = Intent.createChooser(share, "Share");
            startActivity(shareIntent);

        }

        // Every item, share included, is also passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // go to favorites activity
        Intent toFav = new Intent(this, Favorites.class);
        // CLEAR_TOP finishes this viewer when the favorites screen is already below it in the
        // task. super is not called, so back never finishes this activity directly.
        toFav.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toFav);
    }
}
