package app.player.core;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Helpers for common view animations. Durations are in milliseconds; a duration of 0
 * falls back to a default value.
 */
public abstract class ViewAnimations {

    /**
     * Fade the view out to 50% alpha.
     */
    public static void dim(View targetView) {
        // No duration is set here, so the 0 ms fallback used by the other helpers does not apply
        // to this call; fill-after keeps the view at 50% once the animation ends.
        Animation alpha = new AlphaAnimation(1.0f, 0.5f);
        alpha.setFillAfter(true);
        targetView.startAnimation(alpha);
    }

    /**
     * Scale up from 90% to full size, centered on the view.
     */
    public static void bounce(View targetView, int durationMs) {
        // Pivot 0.5 of the view's own size keeps the centre fixed, e.g. a 200 px wide view grows
        // from 180 px with 10 px added on each side.
        Animation scale = new ScaleAnimation(
                0.9f, 1.0f,
                0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Only exactly 0 maps to the 100 ms default; negative values are passed through unchanged.
        scale.setDuration(durationMs == 0 ? 100 : durationMs);
        targetView.startAnimation(scale);
    }

    /**
     * Slide horizontally. {@code fromRight=true} slides from 0 to half the parent width,
     * {@code false} slides from half the parent width back to 0. The animation is kept applied once finished.
     */
    public static void slide(View targetView, int durationMs, boolean fromRight) {
        Animation translate;
        if (fromRight) {
            // RELATIVE_TO_PARENT values are fractions of the parent size: with a 1080 px wide
            // parent, 0.5 is 540 px. Only the X delta differs between the branches; Y stays 0.
            translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        } else {
            translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        }
        // The default here is 1000 ms, ten times the bounce default.
        translate.setDuration(durationMs == 0 ? 1000 : durationMs);
        // Without fill-after the view would jump back to its start position when the animation
        // ends.
        translate.setFillAfter(true);
        targetView.startAnimation(translate);
    }

    /**
     * Fade combined with a vertical slide; not applied to any view here (built for callers).
     */
    public static AnimationSet createFadeSlideSet(int durationMs, boolean reveal) {
        AnimationSet set = new AnimationSet(true);
        Animation fade = new AlphaAnimation(
                reveal ? 0.0f : 1.0f,
                reveal ? 1.0f : 0.0f);
        // Both children use the same duration, so fade and slide finish together.
        fade.setDuration(durationMs == 0 ? 1000 : durationMs);

        // slides up from below when revealing, down out of the parent when hiding
        Animation translateY = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, reveal ? 1.0f : 0.0f,
                Animation.RELATIVE_TO_PARENT, reveal ? 0.0f : 1.0f);
        translateY.setDuration(durationMs == 0 ? 1000 : durationMs);

        // Fill-after on the set keeps the end state: when hiding, the view stays transparent and
        // one parent height lower.
        set.setFillAfter(true);
        set.addAnimation(fade);
        set.addAnimation(translateY);
        return set;
    }
}
