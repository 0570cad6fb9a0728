/*
 * Wraps the header views of the current Activity, binding them once by id at construction. Callers
 * set titles, icons and colors, and receive taps through HeaderListener as codes: 0 for the lift
 * icon, 1 for the right icon, 1010 for the text container. The value -99 means "leave unchanged"
 * wherever an icon or color is optional.
 */
package app.player.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.player.core.AppLog;
import app.player.core.ViewAnimations;

import app.res.ColorIds;
import app.res.ViewIds;

public class HeaderBar {
    private ImageView background;
    private ImageView leftIcon;
    private AppCompatTextView leftText;
    /**
     * Separate from leftIcon. This view is clickable and reports code 0, while leftIcon only shows
     * when no title is set.
     */
    private ImageView liftIcon;
    private HeaderListener listener;
    private ImageView modeIcon;
    private AppCompatTextView rightText;
    private ImageView rightIcon;
    private RelativeLayout root;
    private AppCompatTextView titleText;
    private LinearLayout textContainer;
    private Activity activity = null;

    public interface HeaderListener {
        void onPressed(int button);
    }

    public HeaderBar(Activity activity) {
        this.activity = activity;
        bindViews();
    }

    /**
     * background is a color resource id, resolved through getResources().getColor.
     */
    public HeaderBar(Activity activity, int background) {
        this(activity);
        this.root.setBackgroundColor(activity.getResources().getColor(background));
    }

    public HeaderBar(Activity activity, int background, int text) {
        this(activity);
        this.root.setBackgroundColor(activity.getResources().getColor(background));
        this.leftText.setTextColor(activity.getResources().getColor(text));
        // Compares resource ids. Only that one header color also tints the lift icon.
        if (background == ColorIds.dimenLl) {
            this.liftIcon.setColorFilter(ContextCompat.getColor(activity, ColorIds.dimenLe));
        }
    }

    /**
     * Each call replaces the previous click listener. Taps before setListener are ignored by the
     * null check.
     */
    private void setLiftIcon(int imageId) {
        this.liftIcon.setImageResource(imageId);
        this.liftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.log("=====ivLift====");
                ViewAnimations.bounce(v, 0);
                if (HeaderBar.this.listener != null) {
                    HeaderBar.this.listener.onPressed(0);
                }
            }
        });
    }

    private void setRightIcon(int imageId) {
        this.rightIcon.setImageResource(imageId);
        this.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.log("=====ivRight====");
                ViewAnimations.bounce(v, 0);
                if (HeaderBar.this.listener != null) {
                    HeaderBar.this.listener.onPressed(1);
                }
            }
        });
    }

    /**
     * Must run before any other method, since every setter uses the views found here. The
     * constructors call it first.
     */
    public void bindViews() {
        this.root = (RelativeLayout) this.activity.findViewById(ViewIds.stringH);
        this.background = (ImageView) this.activity.findViewById(ViewIds.stringLc0);
        this.leftIcon = (ImageView) this.activity.findViewById(ViewIds.stringV);
        this.liftIcon = (ImageView) this.activity.findViewById(ViewIds.stringZ);
        this.rightIcon = (ImageView) this.activity.findViewById(ViewIds.stringW);
        this.leftText = (AppCompatTextView) this.activity.findViewById(ViewIds.stringLt1);
        this.rightText = (AppCompatTextView) this.activity.findViewById(ViewIds.stringLs1);
        this.textContainer = (LinearLayout) this.activity.findViewById(ViewIds.stringLt0);
        this.titleText = (AppCompatTextView) this.activity.findViewById(ViewIds.stringB1);
        this.modeIcon = (ImageView) this.activity.findViewById(ViewIds.stringLa0);
        this.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimations.bounce(v, 0);
                HeaderBar.this.listener.onPressed(1010);
            }
        });
        // The header starts with both the text container and the background image hidden.
        setContainerVisible(false);
    }

    /**
     * color is a color value, not a resource id, and -99 keeps the current one. The alpha is
     * forced to 0.6 on every call, even when hidden.
     */
    public void setBackground(int color, boolean visible) {
        this.background.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (color != -99) {
            this.background.setBackgroundColor(color);
        }
        this.background.setAlpha(0.6f);
    }

    public void setTextsWithBold(int liftIcon, int rightIcon, boolean bold, String... titles) {
        setTexts(liftIcon, rightIcon, titles);
        if (bold) {
            this.leftText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    /**
     * Applies the titles first, then each icon whose id is not -99.
     */
    public void setTexts(int liftIcon, int rightIcon, String... titles) {
        setTitleTexts(titles);
        if (liftIcon != -99) {
            setLiftIcon(liftIcon);
        }
        if (rightIcon != -99) {
            setRightIcon(rightIcon);
        }
    }

    /**
     * Gives the same final state as setTexts, because the title step and the icon steps change
     * different views.
     */
    public void setTextsReordered(int liftIcon, int rightIcon, String... titles) {
        if (liftIcon != -99) {
            setLiftIcon(liftIcon);
        }
        if (rightIcon != -99) {
            setRightIcon(rightIcon);
        }
        setTitleTexts(titles);
    }

    public void setColors(int icon, int background) {
        this.leftIcon.setColorFilter(ContextCompat.getColor(this.activity, icon));
        this.root.setBackgroundColor(ContextCompat.getColor(this.activity, background));
    }

    /**
     * Any title shown hides leftIcon. One title hides the right text, and two titles show it.
     */
    public void setTitleTexts(String... titles) {
        if (titles != null && titles.length > 0 && titles[0] != null) {
            this.leftIcon.setVisibility(View.GONE);
            this.leftText.setText(titles[0]);
            if (titles.length == 1) {
                this.rightText.setVisibility(View.GONE);
                return;
            } else if (titles.length == 2) {
                this.rightText.setVisibility(View.VISIBLE);
                this.rightText.setText(titles[1]);
                return;
            } else {
                // Three or more titles set only the left text and leave the right text's
                // visibility as it was.
                return;
            }
        }
        // With null, empty or null-first titles, leftIcon is shown and both texts keep their old
        // content.
        this.leftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * normal shows the text container and hides the mode icon; otherwise the reverse. color is a
     * drawable or color resource id for the container.
     */
    public void setMode(boolean normal, String text, int color) {
        setContainerVisible(normal);
        this.modeIcon.setVisibility(normal ? View.GONE : View.VISIBLE);
        this.titleText.setText(text);
        this.textContainer.setBackgroundResource(color);
    }

    /**
     * Always hides the background image too, whatever visible is.
     */
    public void setContainerVisible(boolean visible) {
        this.background.setVisibility(View.GONE);
        this.textContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least two resource ids, one each for the left and right text; extra ids are
     * ignored.
     */
    public void setTextColors(int... resIds) {
        TextView[] titleTextViews = {this.leftText, this.rightText};
        for (int i = 0; i < 2; i++) {
            titleTextViews[i].setTextColor(this.activity.getResources().getColor(resIds[i]));
        }
    }
}
