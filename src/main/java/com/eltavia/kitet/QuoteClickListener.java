/*
 * Click handler for one favorites row that forwards the row's current adapter position to the
 * shared OnQuoteClickListener.
 */
package com.eltavia.kitet;

import android.view.View;

final class QuoteClickListener implements View.OnClickListener {

    // object references
    final FavoritesAdapter.QuoteViewHolder holder;
    final FavoritesAdapter.OnQuoteClickListener listener;
    final FavoriteItem item;

    // constructor
    QuoteClickListener(FavoritesAdapter.QuoteViewHolder holder, FavoritesAdapter.OnQuoteClickListener listener, FavoriteItem item) {

        this.holder = holder;
        this.listener = listener;
        this.item = item;

    }

    @Override
    public final void onClick(View v) {

        // getAdapterPosition reflects removals made since binding, and is -1 (NO_POSITION) if the
        // row is no longer in the adapter.
        listener.onQuoteClick(holder.getAdapterPosition());

    }
}
