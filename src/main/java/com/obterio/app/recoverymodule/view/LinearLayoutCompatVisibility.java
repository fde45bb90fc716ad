/*
 * A LinearLayoutCompat that reports each setVisibility call to one optional listener, mapping
 * GONE, VISIBLE and INVISIBLE to separate callbacks.
 */
package com.obterio.app.recoverymodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public class LinearLayoutCompatVisibility extends LinearLayoutCompat {

    private VisibilityListener visibilityListener;

    public LinearLayoutCompatVisibility(Context context) {
        super(context);
    }
    public LinearLayoutCompatVisibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutCompatVisibility(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The listener fires on every call, even when the visibility does not change, and only
        // after the view has applied the new value.
        if (visibilityListener!=null){


            if (visibility == View.GONE){
                visibilityListener.onGone();
            }else if(visibility == View.VISIBLE){
                visibilityListener.onVisible();
            }else if(visibility== View.INVISIBLE){
                visibilityListener.onInvisible();
            }
        }

    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
        // Fires onInvisible immediately, whatever the current visibility, so the listener starts
        // from a known state. A null listener throws here.
        visibilityListener.onInvisible();
    }

    public interface VisibilityListener{

        void onGone();

        /**
         * This default is a no-op, so implementers need only handle gone and invisible.
         */
        default void onVisible() {}
        void onInvisible();
    }
}
