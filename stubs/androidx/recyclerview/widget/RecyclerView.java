// Stand-in for AndroidX RecyclerView: a horizontal row of item views made by an Adapter.
/*
 * Every item gets a view, laid out left to right. Scrolling moves the items (their getLeft() is where
 * they show, as in the library); computeHorizontalScrollOffset() tells how far the row has scrolled.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int offset;
    private int[] pending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.recyclerView = null;
        adapter = newAdapter;
        if (newAdapter != null) newAdapter.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        if (manager != null) manager.recyclerView = this;
    }

    /** Scrolls the row by dx at once (this list is horizontal, so dy and smooth change nothing). */
    public void o0(int dx, int dy, boolean smooth) {
        scrollItems(dx);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return offset;
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) addView(adapter.viewFor(this, position));
    }

    /** Puts the item at position offsetPx from the left edge, after the next layout if it has no place yet. */
    void jumpTo(int position, int offsetPx) {
        pending = new int[] {position, offsetPx};
        if (!isLaidOut() || !applyPending()) requestLayout();
    }

    private boolean applyPending() {
        View item = pending == null ? null : getChildAt(pending[0]);
        if (item == null) return false;
        int dx = item.getLeft() - pending[1];
        pending = null;
        scrollItems(dx);
        return true;
    }

    private void scrollItems(int dx) {
        offset += dx;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(-dx);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        applyPending();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.rebuild();
        }

        View viewFor(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
