/*
 * ViewPager for the banner that keeps the enclosing list from taking horizontal swipes. On a down
 * event it claims the gesture from its parent. On each move it compares the vertical and
 * horizontal distance from the down point, keeping the claim for sideways moves and releasing it
 * for mostly vertical ones.
 */
package com.example.administrator.myapplicationn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图的 ViewPager: 横向滑动时不让外层的 ListView 拦截触摸事件
 */
public class HorizontalScrollViewPager extends ViewPager {
    private float startX, startY;

    public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claims the gesture at once, so the parent cannot intercept before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖向滑动交给外层
                boolean vertical = Math.abs(ev.getY() - startY) > Math.abs(ev.getX() - startX);
                // From a down at (100,100), a move to (130,110) gives 10 > 30 false, so the parent
                // stays blocked. A move to (105,160) releases it. Equal distances count as
                // horizontal.
                getParent().requestDisallowInterceptTouchEvent(!vertical);
                break;
        }
        // Every event still reaches the ViewPager, whatever the parent was told.
        return super.dispatchTouchEvent(ev);
    }
}
