/*
 * Gives each grid item a left and right offset based on its column, and a top offset based on
 * whether it sits below the first row.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns, none at the
 * outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be above zero, or this modulo throws ArithmeticException.
        int column = position % this.spanCount;
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = column * this.spacing / this.spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10,
        // 0, so each gap between columns adds up to 30.
        outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
        // The first spanCount positions form the top row and get no top gap.
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
