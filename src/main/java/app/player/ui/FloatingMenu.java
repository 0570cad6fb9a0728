/*
 * Drives a five-slot bottom menu plus a pop-up of four sub-items, all found in the Activity's
 * layout by resource id. orders maps each slot to the label and icon it shows. Clicking a slot
 * highlights it and reports its position to the listener, and slot 4 opens the pop-up. Sub-items
 * report 1000 plus their index. The open flag is shared by the toggle icon, showSubLayouts and
 * collapseMenu, and the listener must be set before any click, because every click handler calls
 * it without a check.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;

import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.DimenIds;
import app.res.ArrayIds;
import app.res.ViewIds;

public class FloatingMenu {
    /**
     * Indexed by the values in orders, not by slot, so every orders entry must be 0 to 4.
     */
    private static final int[] iconIds = {DrawableRes.drawableP, DrawableRes.drawableK, DrawableRes.drawableLq, DrawableRes.drawableG, DrawableRes.drawableC};
    private OnMenuItemListener listener;
    private RelativeLayout menuLayout;
    private ImageView toggleIcon;
    private Activity activity = null;
    /**
     * Starts equal to the length of subLayouts. showSubLayouts and collapseMenu loop only up to
     * subCount.
     */
    private int subCount = 4;
    private LinearLayout[] subLayouts = new LinearLayout[4];
    private ImageView[] backgroundViews = new ImageView[5];
    private ImageView[] iconViews = new ImageView[5];
    private AppCompatTextView[] labelViews = new AppCompatTextView[5];
    /**
     * orders[i] picks which label and icon slot i shows. It must have at least five entries, each
     * also valid in labels.
     */
    private int[] orders = null;
    private String[] labels = null;
    private boolean open = false;
    private boolean hideLast = false;

    public interface OnMenuItemListener {
        void onItemSelected(int position);
    }

    public FloatingMenu(Activity activity, int[] orders, boolean hideLast) {
        this.open = false;
        this.hideLast = hideLast;
        this.activity = activity;
        this.orders = orders;
        this.labels = activity.getResources().getStringArray(ArrayIds.layoutSecond);
        String packageName = this.activity.getPackageName();
        // Each slot's views are looked up by name: "bg", "iv" or "tv" followed by "Menu" and the
        // padded slot number.
        for (int i = 0; i < 5; i++) {
            final int position = i;
            String number = AppUtils.padNumberWithZeros(i + 1, 2);
            int backgroundId = this.activity.getResources().getIdentifier("bg" + ("Menu" + number), "id", packageName);
            int iconId = this.activity.getResources().getIdentifier("iv" + ("Menu" + number), "id", packageName);
            int labelId = this.activity.getResources().getIdentifier("tv" + ("Menu" + number), "id", packageName);
            this.backgroundViews[i] = (ImageView) this.activity.findViewById(backgroundId);
            this.iconViews[i] = (ImageView) this.activity.findViewById(iconId);
            this.labelViews[i] = (AppCompatTextView) this.activity.findViewById(labelId);
            this.labelViews[i].setText(this.labels[orders[i]]);
            this.backgroundViews[i].setImageResource(DrawableRes.drawableLg0);
            // Alpha 0 is the unselected look; highlightSelection raises the selected slot's
            // background to 1.
            this.backgroundViews[i].setAlpha(0.0f);
            this.iconViews[i].setImageResource(iconIds[orders[i]]);
            this.iconViews[i].setColorFilter(ContextCompat.getColor(this.activity, ColorIds.dimenLc));
            this.backgroundViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAnimations.bounce(v, 0);
                    AppLog.log("====ivSquareViews click position : " + position + ", orders : " + orders[position]);
                    FloatingMenu.this.highlightSelection(position);
                    // Slot 4 opens the pop-up instead of collapsing it. The listener is told the
                    // position in both cases.
                    if (position == 4) {
                        FloatingMenu.this.showSubLayouts();
                    } else {
                        FloatingMenu.this.collapseMenu();
                    }
                    FloatingMenu.this.listener.onItemSelected(position);
                }
            });
        }
        setupViews();
        // The menu starts with slot 2 highlighted.
        highlightSelection(2);
    }

    private void setupViews() {
        int i;
        this.menuLayout = (RelativeLayout) this.activity.findViewById(ViewIds.stringC);
        String packageName = this.activity.getPackageName();
        int i2 = 0;
        while (true) {
            // When the loop ends, i holds subCount (4), which the hideLast branch below uses.
            i = this.subCount;
            if (i2 >= i) {
                break;
            }
            // sub-menu items report their position offset by 1000
            final int itemId = i2 + 1000;
            this.subLayouts[i2] = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier("fab_sublayout" + (i2 + 1), "id", packageName));
            this.subLayouts[i2].setVisibility(View.GONE);
            this.subLayouts[i2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatingMenu.this.listener.onItemSelected(itemId);
                }
            });
            i2++;
        }
        if (this.hideLast) {
            // This runs after all four sub-layouts are wired and set to GONE. With hideLast the
            // fourth is never animated, so it stays hidden.
            this.subCount = i - 1;
        }
        this.toggleIcon = (ImageView) this.activity.findViewById(ViewIds.stringB);
        this.toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FloatingMenu.this.open) {
                    FloatingMenu.this.showSubLayouts();
                } else {
                    FloatingMenu.this.collapseMenu();
                }
            }
        });
        this.menuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FloatingMenu.this.collapseMenu();
                // Returning true consumes every touch on the overlay, so a tap anywhere on it only
                // collapses the menu.
                return true;
            }
        });
    }

    /**
     * Lifts each sub-layout by (subCount - i) steps of the dimension. With subCount 4 and 50 px,
     * item 0 moves to -200 and item 3 to -50, stacking them above the toggle.
     */
    private void showSubLayouts() {
        this.menuLayout.setVisibility(View.VISIBLE);
        this.open = true;
        float dimension = this.activity.getResources().getDimension(DimenIds.idLc);
        int i = 0;
        while (true) {
            final int i2 = i;
            if (i2 >= this.subCount) {
                return;
            }
            AppLog.log("=====i : " + i2);
            // Visibility is set when the animation starts, so each item appears as it begins to
            // move.
            this.subLayouts[i2].animate().translationY(-((this.subCount - i2) * dimension)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    FloatingMenu.this.subLayouts[i2].setVisibility(View.VISIBLE);
                }
            });
            i = i2 + 1;
        }
    }

    /**
     * Slides every active sub-layout back to 0. Each listener set here replaces the one from
     * showSubLayouts on that view's animator.
     */
    public void collapseMenu() {
        this.open = false;
        for (int i = 0; i < this.subCount; i++) {
            final int i2 = i;
            this.subLayouts[i].animate().translationY(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    (FloatingMenu.this.subCount - 1 == i2 ? FloatingMenu.this.menuLayout : FloatingMenu.this.subLayouts[i2]).setVisibility(View.GONE);
                }
            });
        }
    }

    public void highlightSelection(int index) {
        // Indices 0 and 4 leave the current highlight unchanged, so those slots never get
        // highlighted by this method.
        if (index == 0 || index == 4) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            boolean selected = index == i;
            this.backgroundViews[i].setAlpha(selected ? 1.0f : 0.0f);
            this.iconViews[i].setColorFilter(ContextCompat.getColor(this.activity, selected ? ColorIds.dimenLl : ColorIds.dimenLc));
            this.labelViews[i].setTextColor(this.activity.getResources().getColor(selected ? ColorIds.dimenLc : ColorIds.dimenLf));
        }
    }

    public void setListener(OnMenuItemListener listener) {
        try {
            this.listener = listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.activity.toString() + " must implement mEventListener");
        }
    }

    /**
     * Relabels and re-icons all five slots from the new mapping, then resets the highlight to slot
     * 2.
     */
    public void updateItems(int[] orders) {
        this.orders = orders;
        for (int i = 0; i < 5; i++) {
            this.labelViews[i].setText(this.labels[orders[i]]);
            this.iconViews[i].setImageResource(iconIds[orders[i]]);
        }
        highlightSelection(2);
    }
}
