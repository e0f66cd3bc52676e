/*
 * A ViewPager that keeps its normal intercept behaviour but answers false when the base class
 * throws IllegalArgumentException, so that touch stays with the page; other exceptions still
 * propagate.
 */
package com.atm.dl.realtor.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图浏览的ViewPager。页面是可缩放的PhotoView，多指缩放时ViewPager拦截触摸会抛
 * IllegalArgumentException（pointerIndex out of range），这里不拦截这次触摸
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
