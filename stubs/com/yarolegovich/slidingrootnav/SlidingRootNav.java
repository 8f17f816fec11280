// Stand-in for the side menu library, which no registry serves: the injected menu.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    void openMenu(boolean animated);

    void closeMenu(boolean animated);
}
