/*
 * setPushDownAnimTo makes a new wrapper on each call, and setOnClickListener sets the listener
 * directly on the view, replacing any earlier one, and returns the wrapper so calls can be
 * chained.
 */
package com.lorvoro.audioguide_kiev.views;

import android.view.View;

/** Sets a view's click listener; the push-down animation is left out to keep within the size limit. */
public class PushDownAnim {
    private final View view;

    private PushDownAnim(View view) {
        this.view = view;
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }
}
