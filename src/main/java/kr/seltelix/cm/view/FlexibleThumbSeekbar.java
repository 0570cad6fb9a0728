/*
 * Adds no behavior to AppCompatSeekBar and declares only the two-argument constructor that layout
 * inflation uses.
 */
package kr.seltelix.cm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

// the player's seek bar, inflated from the layout
public class FlexibleThumbSeekbar extends AppCompatSeekBar {
    public FlexibleThumbSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
