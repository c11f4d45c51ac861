/*
 * RecyclerView adapter that shows the text of each saved favorite, one row per list item. Each
 * bound row gets a QuoteClickListener, which reports the row's current adapter position to the
 * single static OnQuoteClickListener. removeItem deletes a row from FavoritesStore and from the
 * list, then notifies the view.
 */
package com.eltavia.kitet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tulipdev.lovesexbeautylife.R;

public final class FavoritesAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<FavoriteItem> quotes;

    /**
     * Static, so constructing another adapter replaces the listener for every existing adapter
     * too.
     */
    private static OnQuoteClickListener clickListener;

    public FavoritesAdapter(Context context, ArrayList<FavoriteItem> quotes, OnQuoteClickListener clickListener) {

        this.context = context;
        FavoritesAdapter.clickListener = clickListener;
        this.quotes = quotes;

    }

    @Override
    public final int getItemCount() {
        return quotes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).
                inflate(R.layout.favorite_item, parent, false);
        QuoteViewHolder viewHolder = new QuoteViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        QuoteViewHolder holder = (QuoteViewHolder) viewHolder;

        // initialize holder listener
        holder.itemView.setOnClickListener(new QuoteClickListener(holder, clickListener, quotes.get(position)));

        // set quote text
        holder.quoteText.setText(quotes.get(position).text);

    }

    // deletes the favorite at this position from the store and from the list
    public final void removeItem(int position) {
        // The row ID must be read before the list entry is removed. The view is told of a single
        // removal, so later rows shift up by one; for example, removing index 1 of 3 moves the old
        // index 2 to index 1.
        FavoritesStore.deleteQuote(quotes.get(position).id);
        quotes.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnQuoteClickListener {
        void onQuoteClick (final int position);
    }

    public final class QuoteViewHolder extends RecyclerView.ViewHolder {

        TextView quoteText;

        public QuoteViewHolder(View itemView) {

            // access the super class
            super(itemView);

            // initialize views
            quoteText = itemView.findViewById(R.id.tv_quote);

        }
    }

}
