// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays rows one under another or side by side.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Rows placed together across the orientation; 1 for a plain list.
     */
    int spanCount() {
        return 1;
    }

    @Override
    void layOut(RecyclerView recyclerView, List<View> items) {
        recyclerView.setOrientation(orientation);
        int spanCount = spanCount();
        boolean vertical = orientation == VERTICAL;
        LinearLayout line = null;
        for (int index = 0; index < items.size(); index++) {
            // reverseLayout only reverses the order of the views here; the library also starts the
            // layout from the far end of the view.
            View item = items.get(reverseLayout ? items.size() - 1 - index : index);
            if (spanCount == 1) {
                recyclerView.addView(item);
                continue;
            }
            // A grid: each line shares its length equally among spanCount cells.
            if (index % spanCount == 0) {
                line = new LinearLayout(recyclerView.getContext());
                line.setOrientation(vertical ? HORIZONTAL : VERTICAL);
                line.setWeightSum(spanCount);
                recyclerView.addView(line, vertical ? new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) : new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            }
            line.addView(item, vertical ? new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1) : new LinearLayout.LayoutParams(WRAP_CONTENT, 0, 1));
        }
    }
}
