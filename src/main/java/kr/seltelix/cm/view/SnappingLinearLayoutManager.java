/*
 * A LinearLayoutManager whose smooth scroll ends with the target row aligned to the top edge of
 * the list, not merely brought into view. Only vertical snapping changes, and the scroll itself is
 * still run by the base class.
 */
package kr.seltelix.cm.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

// smoothScrollToPosition brings the row to the top of the list
public class SnappingLinearLayoutManager extends LinearLayoutManager {
    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per call, since each one carries its own target position; SNAP_TO_START
        // aligns the row's top with the list's top.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        // startSmoothScroll replaces any scroll already running.
        startSmoothScroll(scroller);
    }
}
