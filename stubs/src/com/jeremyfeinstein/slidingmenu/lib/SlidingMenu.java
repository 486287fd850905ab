/*
 * Stand-in for the SlidingMenu library, which is not served on the registries here: the menu
 * view lies beside the content and is shown or hidden; no dragging and no animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
    private View mMenu;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View content) {
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setMenu(View menu) {
        mMenu = menu;
        menu.setVisibility(GONE);
        addView(menu, 0);
    }

    public void showMenu() {
        mMenu.setVisibility(VISIBLE);
    }

    public void showContent() {
        mMenu.setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return mMenu.getVisibility() == VISIBLE;
    }
}
