// Stand-in for the side menu library, which no registry serves: the menu lies over the content while open.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavBuilder extends FrameLayout implements SlidingRootNav {
    private boolean menuOpened;

    public SlidingRootNavBuilder(Activity activity) {
        super(activity);
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        if (!clickable) {
            setOnClickListener(view -> closeMenu(true));
        }
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        // Ignores the bundle; the library restores the menu's open state from it.
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        inflate(getContext(), layout, this);
        return this;
    }

    public SlidingRootNav inject() {
        ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this);
        setVisibility(menuOpened ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void openMenu(boolean animated) {
        // No animation; the library slides the content.
        setVisibility(VISIBLE);
    }

    @Override
    public void closeMenu(boolean animated) {
        setVisibility(GONE);
    }
}
