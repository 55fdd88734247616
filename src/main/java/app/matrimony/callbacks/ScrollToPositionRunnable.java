/*
 * First step of a two-pass scroll. It jumps the layout manager to the target position with an
 * offset of half the list width. It then posts ScrollToCenterRunnable, which measures the item
 * after the next layout, once its view exists.
 */
package app.matrimony.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable
{

    public final LinearLayoutManager layoutManager;

    public final int position;

    public final RecyclerView recyclerView;

    public ScrollToPositionRunnable( LinearLayoutManager linearLayoutManager, int position, RecyclerView recyclerView)
    {
        this.layoutManager = linearLayoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run()
    {
        // Example: with a list width of 1080 the offset is 540, so the item starts near the
        // middle. Exact centering needs the item's own width, which is not known until layout.
        layoutManager.scrollToPositionWithOffset( position, recyclerView.getWidth() / 2);
        recyclerView.post(new ScrollToCenterRunnable( layoutManager, position, recyclerView));
    }
}
