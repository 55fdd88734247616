/*
 * Runs after layout to measure how far the item at a given adapter position is from the horizontal
 * center of the list, and passes that distance to the RecyclerView.
 */
package app.matrimony.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToCenterRunnable implements Runnable
{
    public final LinearLayoutManager layoutManager;

    public final int position;

    public final RecyclerView recyclerView;

    public ScrollToCenterRunnable( LinearLayoutManager linearLayoutManager, int position, RecyclerView recyclerView)
    {
        this.layoutManager = linearLayoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run()
    {

        // findViewByPosition returns null when the item has no attached view, for example before
        // layout or when the item is off screen. In that case the runnable does nothing.
        View view = layoutManager.findViewByPosition(position);
        // Example: left 300, width 200 and list width 400 give 300 + 100 - 200 = 200 as the
        // horizontal argument. An item that is already centered gives 0.
        if (view != null)
        {
            // Scroll so the item's center lines up with the list's center.
            recyclerView.o0(view.getLeft() + (view.getWidth() / 2) - (recyclerView.getWidth() / 2), 0, false);
        }
    }
}
