/*
 * Manages four icon buttons found by id, each with a small state counter that a click or long
 * click advances before the shared listener is told the new state. Icon 0 cycles through three
 * states, icon 2 toggles between two, and icons 1 and 3 stay at 0. A 500 ms lockout after each
 * accepted press drops any further presses.
 */
package app.player.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.player.core.AppUtils;
import app.player.core.ViewAnimations;

import app.res.DrawableRes;

public class IconToggleGroup {
    /**
     * Static, so one listener serves every instance. It must be set before the first press, since
     * onIconPressed calls it without a check.
     */
    private static ToggleListener listener;
    private int[] states = {0, 0, 0, 0};
    private Activity activity;
    private boolean enabled;
    private int delayMs = 500;
    private ImageView[] icons = new ImageView[4];
    /**
     * One row per icon, holding its images by state. A row's length is that icon's number of
     * states.
     */
    private static int[][] resIds = {new int[]{DrawableRes.drawableT, DrawableRes.drawableU, DrawableRes.drawableV}, new int[]{DrawableRes.drawableL}, new int[]{DrawableRes.drawableI, DrawableRes.drawableH}, new int[]{DrawableRes.drawableF}};

    public interface ToggleListener {
        void onIconClick(int index, int state);

        void onIconLongClick(int index, int state);
    }

    public IconToggleGroup(Activity activity) {
        this.enabled = true;
        this.activity = activity;
        setupIcons();
    }

    /**
     * Icon 0 goes 0→1→2→0 and icon 2 goes 0→1→0. Other indices keep state 0, but their image is
     * still reapplied.
     */
    private void cycleState(int index) {
        if (index == 0) {
            if (states[index] == 0) {
                states[index] = 1;
            } else if (states[index] == 1) {
                states[index] = 2;
            } else {
                states[index] = 0;
            }
        } else if (index == 2) {
            if (states[index] == 0) {
                states[index] = 1;
            } else if (states[index] == 1) {
                states[index] = 0;
            }
        }
        icons[index].setImageResource(resIds[index][states[index]]);
    }

    private void onIconPressed(View v, boolean isLongClick) {
        if (this.enabled) {
            // ignore further presses until the delay has passed
            this.enabled = false;
            // The no-argument Handler posts to the current thread's looper, here the UI thread.
            // Presses inside the window are dropped without changing state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IconToggleGroup.this.enabled = true;
                }
            }, this.delayMs);
            // The tag set in setupIcons carries the icon's index.
            int index = Integer.parseInt(v.getTag().toString());
            cycleState(index);
            // Click and long click both advance the state; only the listener callback differs.
            if (isLongClick) {
                listener.onIconLongClick(index, states[index]);
            } else {
                listener.onIconClick(index, states[index]);
            }
        }
    }

    public static void setListener(ToggleListener toggleListener) {
        listener = toggleListener;
    }

    public void setupIcons() {
        String packageName = this.activity.getPackageName();
        for (int i = 0; i < 4; i++) {
            // Ids come from "ivbtnIcon" plus the padded index, and each icon starts on its state-0
            // image.
            icons[i] = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier("ivbtnIcon" + AppUtils.padNumberWithZeros(i + 1, 2), "id", packageName));
            icons[i].setTag(String.valueOf(i));
            icons[i].setImageResource(resIds[i][0]);
            icons[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ViewAnimations.bounce(v, 0);
                    IconToggleGroup.this.onIconPressed(v, true);
                    return true;
                }
            });
            icons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAnimations.bounce(v, 0);
                    IconToggleGroup.this.onIconPressed(v, false);
                }
            });
        }
    }

    /**
     * Sets icon 2 directly without calling the listener. A later press continues cycling from this
     * state.
     */
    public void setSecondOn() {
        states[2] = 1;
        icons[2].setImageResource(resIds[2][1]);
    }

    public void setSecondOff() {
        states[2] = 0;
        icons[2].setImageResource(resIds[2][0]);
    }
}
