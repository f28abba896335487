/*
 * Walks up from the clicked view to the nearest enclosing feed ad card and detaches that card from
 * its parent.
 */
package com.evlador.ads;

import android.view.View;
import android.view.ViewGroup;

import com.wc.qmah.FeedAdCardView;

/** Closes the feed ad card that holds the clicked view. */
public class CardCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        View card = v;
        // The walk ends with null at the root or at a parent that is not a view, so a click
        // outside any card does nothing.
        while (card != null && !(card instanceof FeedAdCardView)) {
            card = card.getParent() instanceof View ? (View) card.getParent() : null;
        }
        if (card != null && card.getParent() != null) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
    }
}
