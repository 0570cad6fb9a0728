/*
 * Watches touches on a RecyclerView without consuming them. Every event passes through a
 * GestureDetector whose listener returns true only on a single tap up. When that happens over a
 * row, the ItemClickListener gets the row view and its adapter position.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;

// reports a single tap on a RecyclerView row with the row's adapter position
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final ItemClickListener listener;
    private final GestureDetector detector;

    public RecyclerItemTouchListener(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onDown keeps the base class's false, so the detector returns true only for the
                // lifting event of a single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && detector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) if the row is leaving the adapter.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Never intercepting lets rows and scrolling still get every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
