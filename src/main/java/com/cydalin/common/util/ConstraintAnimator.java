/*
 * Animates a change of ConstraintLayout constraints. startTransition asks TransitionManager to
 * animate the next layout change, then hands out a Builder whose calls edit a working
 * ConstraintSet copied from the layout's current constraints. applyTo writes that set back to the
 * layout, and the pending transition moves views from their old to their new positions. Calls must
 * come in that order; edits applied without startTransition take effect with no animation.
 */
package com.cydalin.common.util;

import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

public class ConstraintAnimator {

    private final ConstraintSet applyConstraintSet = new ConstraintSet();
    private final ConstraintLayout constraintLayout;
    private final ConstraintSet resetConstraintSet = new ConstraintSet();
    private Builder begin;

    public ConstraintAnimator(ConstraintLayout constraintLayout) {
        this.constraintLayout = constraintLayout;
        this.resetConstraintSet.clone(constraintLayout);
    }

    /**
     * Centers the image view vertically on the recycler view by linking its top to that view's top
     * and its bottom to its bottom, pins its right edge to the root's right edge, and restates its
     * current layout-param size. Any failure is printed rather than thrown.
     */
    public static void animateConstraints(ConstraintLayout root, ImageView imageView, RecyclerView rv, View constraint) {
        try {
            Builder builder = new ConstraintAnimator(root).startTransition();
            int id = imageView.getId();
            builder.connectTop(id, rv.getId());
            builder.connectBottom(id, rv.getId());
            builder.connectRight(id, root.getId());
            builder.setWidth(id, imageView.getLayoutParams().width);
            builder.setHeight(id, imageView.getLayoutParams().height);
            builder.applyTo();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Creates the single Builder lazily, then copies the layout's constraints again on every call,
     * so earlier edits that were never applied are discarded.
     */
    public Builder getBeginBuilder() {
        synchronized (Builder.class) {
            if (this.begin == null) {
                this.begin = new Builder();
            }
        }
        this.applyConstraintSet.clone(this.constraintLayout);
        return this.begin;
    }

    public Builder startTransition() {
        TransitionManager.beginDelayedTransition(this.constraintLayout);
        return getBeginBuilder();
    }

    public class Builder {
        /**
         * Anchor 4 is ConstraintSet.BOTTOM, 2 is RIGHT and 3 is TOP; each edge is linked to the
         * same edge of the target view.
         */
        public Builder connectBottom(int view, int toView) {
            ConstraintAnimator.this.applyConstraintSet.connect(view, 4, toView, 4);
            return this;
        }

        public Builder connectRight(int view, int toView) {
            ConstraintAnimator.this.applyConstraintSet.connect(view, 2, toView, 2);
            return this;
        }

        public Builder connectTop(int view, int toView) {
            ConstraintAnimator.this.applyConstraintSet.connect(view, 3, toView, 3);
            return this;
        }

        public void applyTo() {
            ConstraintAnimator.this.applyConstraintSet.applyTo(ConstraintAnimator.this.constraintLayout);
        }

        public Builder setHeight(int view, int height) {
            ConstraintAnimator.this.applyConstraintSet.constrainHeight(view, height);
            return this;
        }

        public Builder setWidth(int view, int width) {
            ConstraintAnimator.this.applyConstraintSet.constrainWidth(view, width);
            return this;
        }
    }
}
