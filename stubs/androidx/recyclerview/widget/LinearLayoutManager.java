// Stand-in for AndroidX LinearLayoutManager: finds and places the items of a horizontal RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** The view of the item at position, or null when there is none. */
    public View findViewByPosition(int position) {
        return recyclerView == null ? null : recyclerView.getChildAt(position);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) recyclerView.jumpTo(position, offset);
    }
}
