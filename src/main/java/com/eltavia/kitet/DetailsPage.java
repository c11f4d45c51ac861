/*
 * Shows one text entry at a time from a category list that loads in the background. The user moves
 * through the entries by swiping, jumping to a number, sharing the current one or saving it as a
 * favorite. onCreate reads the category from the launching intent, starts JuiceLoadTask and wires
 * swipe detectors to nextQuote and previousQuote. The loaded entries arrive in onJuiceLoaded,
 * which fills quotes and shows the entry at index. The field index is the shared cursor:
 * navigation changes it, showQuote renders it, updateItemNumber prints it one-based and the
 * favorite action reads it.
 */
package com.eltavia.kitet;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.eltavia.helperclasses.JuiceLoadTask;
import com.eltavia.helperclasses.SwipeDetector;

import java.util.ArrayList;

import tulipdev.lovesexbeautylife.R;

public class DetailsPage extends BaseActivity implements JuiceLoadTask.JuiceLoadCallback {

    TextView quoteView, authorView;

    Bundle extras;
    private ScrollView scrollView;
    LinearLayout mainContainer;
    int position;
    String category;
    private String title;
    SharedPreferences prefs;
    private TextView listSizeView;
    /**
     * Zero-based position of the displayed entry in quotes; the on-screen counter shows it as
     * index + 1.
     */
    int index = 0;//Change value to start from other position

    /**
     * Text of the last entry showQuote rendered; the share action sends it, so it stays null until
     * an entry has been shown.
     */
    String currentQuote;

    /**
     * Filled only by onJuiceLoaded; navigation, skipping and the favorite action check their
     * positions against its size.
     */
    ArrayList<JuiceEntry> quotes = new ArrayList<>();

    String favoriteCategory;
    /**
     * Shows a long snackbar anchored to the view with id dpage, with white text on the primary
     * color; used for end-of-list notices, skip errors and favorite results.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.dpage), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }


    /**
     * This function display the quote at specified position to the quote view.
     *
     * @param position the position of quote to be shown in list
     */
    void showQuote(final int position) {
        // Exceptions are swallowed, so a call made while quotes is still empty, or with a position
        // outside the list, leaves the views unchanged.
        try {
            JuiceEntry entry = quotes.get(position);
            quoteView.setText(entry.text);
            // An empty author gives a blank author line instead of a lone "~ ".
            authorView.setText(entry.author.isEmpty() ? "" : "~ " + entry.author);
            currentQuote = entry.text;
            // Scrolls the container back to the top 600 ms after the text changes, so a long entry
            // starts from its first line.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                }
            }, 600);
            // An ad is requested on every seventh position after the first: positions 7, 14, 21
            // and so on, which the user sees as items 8, 15 and 22.
            if (position > 0 && position % 7 == 0) {
                showAd();
            }
        } catch (NullPointerException | IndexOutOfBoundsException ignored) {
        }
    }

    void updateItemNumber() {
        // One-based counter: index 0 is shown as "1".
        int itemNumber = index + 1;
        ((TextView) findViewById(R.id.textViewItemNumber)).setText(String.valueOf(itemNumber));
    }

    @Override
    public final void onJuiceLoaded(ArrayList<JuiceEntry> result) {
        if (result != null) {
            for (JuiceEntry juice : result) {
                quotes.add(juice);
                listSizeView.setText("/" + quotes.size());
            }
            showQuote(index);
        } else {
            Intent intent = new Intent(DetailsPage.this, FirstOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public final void nextQuote() {
        // index steps back when it passes the last entry, so the counter never exceeds the list
        // size and index always names an entry that addtofav can read.
        index++;
        if (index < quotes.size())
            showQuote(index);
        else {
            index--;
            showSnackbar("Swipe backwards. You have reached end");
        }
        // The counter and the text scroll are reset on both branches, including when the end is
        // reached.
        updateItemNumber();
        quoteView.scrollTo(0, 0);
    }

    public final void previousQuote() {
        // At index 0 the cursor stays where it is and a snackbar explains why, so index never goes
        // negative.
        if (index > 0) {
            index--;
            showQuote(index);
        } else
            showSnackbar("Swipe forward. You have reached start");

        updateItemNumber();
        quoteView.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        // On the first back press the preference file has no "rated" key, so a rating dialog is
        // shown. The key is written at once, before the user answers, so the dialog appears only
        // once whichever button is pressed. Later presses return to FirstOptionsActivity with
        // CLEAR_TOP instead of finishing this screen.
        if (!prefs.contains("rated")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(DetailsPage.this);
            dialog.setTitle("Rate App");
            dialog.setMessage("Click RATE APP now to rate application.");
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailsPage.super.onBackPressed();
                }
            });
            dialog.setPositiveButton("RATE APP", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // The market scheme opens the store app; if no activity handles it, the
                        // ActivityNotFoundException branch opens the web page for the same
                        // package.
                        startActivityForResult(goToMarket, ratingRequestCode);
                    } catch (ActivityNotFoundException e) {
                        startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + getPackageName())), ratingRequestCode);
                    }
                    // Both buttons complete the back navigation through the superclass, so this
                    // override's dialog logic is not entered again.
                    DetailsPage.super.onBackPressed();
                }
            });
            dialog.create();
            dialog.show();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("rated", "rated");
            // commit writes synchronously, so the flag is already stored while the dialog is on
            // screen.
            edit.commit();
        } else {
            Intent backToMain = new Intent(this, FirstOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backToMain);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into sharedLayout rather than set as the whole content view.
        getLayoutInflater().inflate(R.layout.activity_details_page, sharedLayout);
        extras = getIntent().getExtras();
        // Without extras, category and title stay null, and the load task receives a null
        // category.
        if (extras != null) {
            position = extras.getInt("position");
            category = extras.getString("category");
            title = extras.getString("title");
        }
        setTitle(title);
        // The loaded entries come back through onJuiceLoaded.
        new JuiceLoadTask(DetailsPage.this, DetailsPage.this).execute(new String[]{category});
        scrollView = findViewById(R.id.scrollView);
        mainContainer = findViewById(R.id.mainCont);
        quoteView = findViewById(R.id.tMM);


        // The same swipe mapping is attached to the scroll view, its container and the text view,
        // so a swipe works whichever of them receives the touch: a left swipe advances and a right
        // swipe goes back.
        scrollView.setOnTouchListener(new SwipeDetector(this) {
            @Override
            public void onSwipeRight() {
                previousQuote();
            }

            @Override
            public void onSwipeLeft() {
                nextQuote();
            }
        });
        mainContainer.setOnTouchListener(new SwipeDetector(this) {
            @Override
            public void onSwipeRight() {
                previousQuote();
            }

            @Override
            public void onSwipeLeft() {
                nextQuote();
            }
        });
        quoteView.setOnTouchListener(new SwipeDetector(this) {
            @Override
            public void onSwipeRight() {
                previousQuote();
            }

            @Override
            public void onSwipeLeft() {
                nextQuote();
            }
        });

        authorView = findViewById(R.id.authorTView);
        listSizeView = findViewById(R.id.textViewListSize);
        updateItemNumber();
        // If the entries have not arrived yet, showQuote swallows the out-of-range access, and the
        // first entry appears when onJuiceLoaded runs.
        showQuote(index);
        // Lets the text view scroll its own content; nextQuote and previousQuote reset that scroll
        // with scrollTo(0, 0).
        quoteView.setMovementMethod(new ScrollingMovementMethod());

        // This preference file holds the "rated" flag that onBackPressed checks and writes.
        prefs = getSharedPreferences("rated", MODE_PRIVATE);
        AdView mAdView = findViewById(R.id.dView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detailspage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.addtofav:

                // With no entries loaded, the favorite action returns to FirstOptionsActivity
                // instead of saving.
                if (quotes.size() > 0) {
                    FavoritesStore favoritesStore = new FavoritesStore(this);
                    String message;
                    // Duplicates are detected by text: text that is already stored is not inserted
                    // again, and the user is told it is already saved.
                    if (favoritesStore.isNewQuote(quotes.get(index).text)) {
                        favoritesStore.insertQuote(quotes.get(index).text, favoriteCategory);
                        message = "Quote added to Favorites list";
                    } else
                        message = "Quote ALREADY favorited";
                    showSnackbar(message);
                    showAd();
                } else {
                    Intent backToMain = new Intent(this, FirstOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(backToMain);
                }
                return true;
            case R.id.skip_to:
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                final EditText edittext = new EditText(this);
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                builderSingle.setMessage("Please enter number to skip to(Should be greater than 0) ");
                builderSingle.setTitle("To Skip Quotes");
                builderSingle.setView(edittext);


                builderSingle.setPositiveButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The user enters a one-based number. 5 becomes index 4 and shows the
                            // fifth entry, while 0 or a number above the list size gives the
                            // snackbar. Input that does not parse as an int, such as an empty
                            // field or a value beyond int range, throws and is ignored by the
                            // catch below.
                            if (edittext.getText().toString() != "") {
                                int number = Integer.parseInt(edittext.getText().toString()) - 1;
                                if ((number < quotes.size()) && number >= 0) {
                                    index = number;
                                    showQuote(index);
                                    updateItemNumber();
                                } else {
                                    showSnackbar("You have entered a number greater than number of quotes. TRY AGAIN");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }


                });
                builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builderSingle.show();


                return true;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the last rendered text through a chooser; 756 is the request code passed
                // to startActivityForResult.
                sendIntent.putExtra(Intent.EXTRA_TEXT, currentQuote);
                sendIntent.setType("text/plain");
                sendIntent = Intent.createChooser(sendIntent, "Share");
                startActivityForResult(sendIntent, 756);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
