package app.fileio;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Page-flip animations of the previews: a fresh horizontal slide of one page width each call.
 * "next" follows a swipe to the right (the new page comes in from the left), "previous" the
 * mirror of it.
 */
public final class AnimationFactory {
    private static final long DURATION_MS = 300;

    private AnimationFactory() {
    }

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION_MS);
        return animation;
    }

    public static Animation slideInLeft() {
        return slide(-1f, 0f);
    }

    public static Animation slideOutRight() {
        return slide(0f, 1f);
    }

    public static Animation slideInRight() {
        return slide(1f, 0f);
    }

    public static Animation slideOutLeft() {
        return slide(0f, -1f);
    }

    public static Animation nextIn() {
        return slideInLeft();
    }

    public static Animation nextOut() {
        return slideOutRight();
    }

    public static Animation previousIn() {
        return slideInRight();
    }

    public static Animation previousOut() {
        return slideOutLeft();
    }
}
