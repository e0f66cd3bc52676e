/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe; not served in the registry).
 * Small working replacement written from the app's use of it: a list row whose surface slides
 * sideways to show the view under it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout row of two children: the bottom view (the first child, e.g. a delete button) and
 * the surface (the last child, the row content) drawn over it. A horizontal drag or fling slides
 * the surface away from the bottom view's side by the bottom view's width, so a bottom view at the
 * right edge is shown by dragging left; on release the surface settles open or closed.
 */
public class SwipeLayout extends FrameLayout {
    private static final int SETTLE_DURATION_MS = 200;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    /** Slides the surface back over the bottom view at once. */
    public void close() {
        View surface = getSurfaceView();
        surface.animate().cancel();
        surface.setTranslationX(0);
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    /** The surface's offset when open: the bottom view's width, away from the bottom view's side. */
    private float getOpenOffset() {
        View bottom = getBottomView();
        boolean bottomOnRight = bottom.getLeft() + bottom.getRight() >= getWidth();
        return bottomOnRight ? -bottom.getWidth() : bottom.getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startTouch(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            checkDragStart(ev);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mDragging = false;
            break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startTouch(ev);
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!mDragging) {
                checkDragStart(ev);
            }
            if (mDragging) {
                dragBy(ev.getX() - mLastX);
                mLastX = ev.getX();
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (mDragging) {
                settle();
            }
            mDragging = false;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        mDragging = false;
    }

    /** A move counts as a drag once it passes the touch slop and is more sideways than up/down. */
    private void checkDragStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            mDragging = true;
            mLastX = ev.getX();
            getSurfaceView().animate().cancel();
            // Keep the list from scrolling while the row is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Moves the surface, kept between closed (0) and open. */
    private void dragBy(float dx) {
        View surface = getSurfaceView();
        float open = getOpenOffset();
        float x = surface.getTranslationX() + dx;
        surface.setTranslationX(Math.max(Math.min(0, open), Math.min(Math.max(0, open), x)));
    }

    /**
     * A fling opens or closes by its direction; a slow release opens when the surface is past
     * half way.
     */
    private void settle() {
        View surface = getSurfaceView();
        float open = getOpenOffset();
        mVelocityTracker.computeCurrentVelocity(1000);
        float velocity = mVelocityTracker.getXVelocity();
        boolean toOpen;
        if (Math.abs(velocity) > mMinFlingVelocity) {
            toOpen = Math.signum(velocity) == Math.signum(open);
        } else {
            toOpen = Math.abs(surface.getTranslationX()) > Math.abs(open) / 2;
        }
        surface.animate().translationX(toOpen ? open : 0).setDuration(SETTLE_DURATION_MS);
    }
}
