/*
 * Lists saved favorites from FavoritesStore in a RecyclerView, opens FullView for a tapped row and
 * deletes a row when it is swiped left. onCreate loads every stored entry into the static
 * favorites list and builds the adapter over it. It attaches an ItemTouchHelper whose onChildDraw
 * paints a red delete background with an icon behind the sliding row, and whose onSwiped asks the
 * adapter to remove the row. An empty store shows a dialog that leads back to
 * FirstOptionsActivity, which is also where the back button goes.
 */
package com.eltavia.kitet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import tulipdev.lovesexbeautylife.R;


public class Favorites extends BaseActivity {

    /**
     * Static, so the store is reachable without an instance; onCreate replaces it each time it
     * runs.
     */
    public static FavoritesStore favoritesStore;
    /**
     * Keys are list positions; the share action joins the favorites at these keys.
     */
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Static list shared with the adapter built in onCreate, which points it at a fresh list from
     * the store.
     */
    public static ArrayList<FavoriteItem> favorites = new ArrayList<>();
    FavoritesAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Menu menu;


    @Override
    public void onBackPressed() {
        Intent backToMain= new Intent(this, FirstOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backToMain);
    }
    /**
     * One Paint reused by every onChildDraw call rather than created per frame.
     */
    Paint paint=new Paint();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_favorites, sharedLayout);
        setTitle("Select for full view");
        favoritesStore = new FavoritesStore(this);
        // Clearing first empties the previous list object, which an earlier adapter may still
        // hold, before the field is pointed at the new list.
        favorites.clear();
        favorites = favoritesStore.getAllQuotes();
        selectedPositions.clear();
        adapter = new FavoritesAdapter(this, favorites, new FavoritesAdapter.OnQuoteClickListener() {
            @Override
            public void onQuoteClick(int position) {
                // The adapter position is passed as "position"; NO_HISTORY keeps FullView off the
                // back stack once the user leaves it.
                startActivity(new Intent(Favorites.this, FullView.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).putExtra("position", position));
            }
        });


        recyclerView = findViewById(R.id.favorites);
        layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Drag directions 0 turns off reordering, and LEFT is the only swipe direction enabled.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {


                    //  Get RecyclerView item from the ViewHolder
                    View itemView = viewHolder.itemView;

                    // The icon is sized from a third of the row height. For a 90 px row, height is
                    // 30, so the icon fills the square from right-60 to right-30 across and from
                    // top+30 to bottom-30 down.
                    float height = ((float) itemView.getBottom() - (float) itemView.getTop()) / 3;

                    // dX is negative while the row slides left; the red rectangle runs from
                    // right+dX to the right edge, so it widens as the row moves.
                    if (dX < 0) {
                        paint.setColor(Color.parseColor("#D32F2F"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),
                                (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, paint);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2 * height, (float) itemView.getTop() + height,
                                (float) itemView.getRight() - height, (float) itemView.getBottom() - height);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
                        c.drawBitmap(icon, null, icon_dest, paint);
                    }
                }
                // The superclass call draws the row itself shifted by dX, on top of the background
                // painted above.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    // Only a left swipe deletes. Any other direction leaves the item in the list.
                    adapter.removeItem(position);
                }


            }

        });
        itemTouchHelper.attachToRecyclerView(recyclerView);


        AdView mAdView = findViewById(R.id.aadFav);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // With no saved entries, the OK button calls onBackPressed, which returns to
        // FirstOptionsActivity.
        if (favorites.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Oops!");
            builder.setMessage("No Favorited Quotes.");
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
            builder.create();
            builder.show();


        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.favorites, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Joins the trimmed text of the selected entries in ascending position order, because
        // SparseBooleanArray keeps its keys sorted, with no separator. An empty selection shares
        // an empty string, and any error while building or starting the share is ignored.
        if (item.getItemId() == R.id.sharefav)
            try {
                String store = "";
                if (selectedPositions.size() > 0) {
                    for (int i = 0; i < selectedPositions.size(); i++)
                        store = store + favorites.get(selectedPositions.keyAt(i)).text.trim();
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, store);
                sendIntent.setType("text/plain");
                sendIntent = Intent.createChooser(sendIntent, "Share");
                startActivity(sendIntent);
            } catch (Exception ignored) {
            }
        // The superclass runs for every item, including after a share.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu and hides the share item each time the menu is prepared.
        this.menu = menu;
        menu.findItem(R.id.sharefav).setVisible(false);
        return true;
    }

}
