/*
 * Pages through an adapter horizontally by scrolling this view. Children sit side by side at
 * multiples of the width, and mCurrentBufferIndex selects the child that is scrolled into view.
 * setSelection rebuilds the window of pages around a position. Dragging moves scrollX, and on
 * release a Scroller heads for a neighbouring child, which is recorded in mNextScreen. When that
 * scroll ends, or when a new touch cuts it short, switchToNextScreen shifts the window one page at
 * a time through moveForward and moveBackward. It recycles views that fall out, asks the adapter
 * for new ones, lays the pages out again and notifies the listener.
 */
package com.atm.dl.realtor.view.other.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向翻页的 AdapterView：每页占满整个宽度，左右拖动或快速滑动切换到相邻页。
 * 只保留当前页两侧各 mSideBuffer 个子视图（适配器可以是数量极大的无限循环适配器），
 * 移出缓冲区的视图回收后作为 convertView 再交给适配器。切换完成时回调 ViewSwitchListener。
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Measured in pixels per second, because the velocity is computed over 1000 ms. A release
     * faster than this turns the page even when the drag covered less than half a page.
     */
    private static final int SNAP_VELOCITY = 1000;
    private static final int INVALID_SCREEN = -1;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * 页面切换完成时回调，position 为适配器中的位置。
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    /**
     * With the default of 2, the view holds at most 5 children.
     */
    private int mSideBuffer = 2;
    /** 当前页在适配器中的位置。 */
    private int mCurrentAdapterIndex;
    /** 当前页在子视图中的下标。 */
    private int mCurrentBufferIndex;
    /**
     * Views that drop out of the window wait here and are handed to getView as convertView, oldest
     * first.
     */
    private final LinkedList<View> mRecycledViews = new LinkedList<View>();

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX, mLastMotionY;
    private final int mTouchSlop;
    private final int mMaximumVelocity;
    /**
     * INVALID_SCREEN means no page change is pending. Any other value is a child index that the
     * running scroll is heading for.
     */
    private int mNextScreen = INVALID_SCREEN;

    private ViewSwitchListener mViewSwitchListener;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    /**
     * 当前页两侧各保留多少个子视图。下一次 setSelection 起生效。
     */
    public void setmSideBuffer(int buffer) {
        mSideBuffer = buffer;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // 旧适配器的视图不交给新适配器复用
        removeAllViewsInLayout();
        mRecycledViews.clear();
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return mCurrentBufferIndex < getChildCount() ? getChildAt(mCurrentBufferIndex) : null;
    }

    /**
     * 直接跳到 position（不回调监听器），并重新加载它两侧的缓冲视图。
     */
    @Override
    public void setSelection(int position) {
        mNextScreen = INVALID_SCREEN;
        mScroller.forceFinished(true);
        // Every current child becomes a convertView candidate for the rebuilt window.
        for (int i = 0; i < getChildCount(); i++)
            mRecycledViews.add(getChildAt(i));
        removeAllViewsInLayout();

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count > 0) {
            // Example: with count 10, position 9 and mSideBuffer 2, first is 7 and last is 9. That
            // gives 3 children, and mCurrentBufferIndex is 2.
            position = Math.max(0, Math.min(position, count - 1));
            int first = Math.max(0, position - mSideBuffer);
            // The long arithmetic keeps position + mSideBuffer from overflowing when count is
            // close to Integer.MAX_VALUE.
            int last = (int) Math.min((long) count - 1, (long) position + mSideBuffer);
            for (int i = first; i <= last; i++)
                addPage(i, -1);
            mCurrentAdapterIndex = position;
            mCurrentBufferIndex = position - first;
        } else {
            mCurrentAdapterIndex = 0;
            mCurrentBufferIndex = 0;
        }
        requestLayout();
        // layoutPages is called right away so the scroll position matches the new window without
        // waiting for the layout pass.
        layoutPages();
        invalidate();
    }

    /**
     * 向适配器要 position 的视图并加到子视图下标 index 处（-1 为末尾）。
     */
    private void addPage(int position, int index) {
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.removeFirst();
        // If getView returns a new view instead of convertView, the recycled view has already left
        // the list and is dropped.
        View child = mAdapter.getView(position, convertView, this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addViewInLayout(child, index, params, true);
        // Pages added during a page switch are measured here at the current size, because
        // layoutPages runs without a measure pass. Before the first layout, getWidth() is 0 and
        // onMeasure measures them instead.
        if (getWidth() > 0)
            child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An EXACTLY height is passed straight to each child. Otherwise each child takes its
            // height from its own LayoutParams, and the tallest child decides the height of this
            // view.
            int childHeightSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
                    : getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPages();
    }

    /**
     * 子视图从左到右一页一页排开，并滚到当前页（正在滑动时不打断）。
     */
    private void layoutPages() {
        int width = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i * width;
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
        // While a snap or drag is running, it owns scrollX, and resetting it here would make the
        // page jump. Example: with width 400 and mCurrentBufferIndex 2, the view scrolls to 800.
        if (mScroller.isFinished() && mTouchState == TOUCH_STATE_REST)
            scrollTo(mCurrentBufferIndex * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                // A touch during a snap completes the pending page switch at once and takes over
                // the gesture.
                if (!mScroller.isFinished()) {
                    finishScrollNow();
                    mTouchState = TOUCH_STATE_SCROLLING;
                } else {
                    mTouchState = TOUCH_STATE_REST;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        // Once a horizontal drag has started, this returns true, so the touched child gets a
        // cancel and later events go to onTouchEvent.
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0)
            return false;
        trackVelocity(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    finishScrollNow();
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(x, y);
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // deltaX is positive when the finger moves left, which scrolls toward the next
                    // page. The result is clamped to the range from 0 to (children - 1) * width.
                    int deltaX = (int) (mLastMotionX - x);
                    mLastMotionX = x;
                    int maxScroll = (getChildCount() - 1) * getWidth();
                    int newX = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                    scrollTo(newX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // The velocity is in pixels per second, capped at the system's maximum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    // A positive velocity means the finger moved right, so the previous page is
                    // chosen. A neighbour is chosen only if it exists in the window; otherwise the
                    // view snaps to the nearest page.
                    if (velocityX > SNAP_VELOCITY && mCurrentBufferIndex > 0)
                        snapToScreen(mCurrentBufferIndex - 1);
                    else if (velocityX < -SNAP_VELOCITY && mCurrentBufferIndex < getChildCount() - 1)
                        snapToScreen(mCurrentBufferIndex + 1);
                    else
                        snapToDestination();
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING)
                    snapToDestination();
                endTouch();
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
            mVelocityTracker.clear();
        mVelocityTracker.addMovement(ev);
    }

    private void endTouch() {
        // The tracker is released at the end of every gesture, and trackVelocity obtains a new one
        // on the next event.
        mTouchState = TOUCH_STATE_REST;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 横向移动超过触摸阈值且大于纵向移动时开始拖动，并不让父布局（如 ScrollView）拦截。
     */
    private void startDragIfNeeded(float x, float y) {
        if (mTouchState == TOUCH_STATE_SCROLLING)
            return;
        float dx = Math.abs(x - mLastMotionX);
        float dy = Math.abs(y - mLastMotionY);
        // Requiring dx > dy leaves mostly vertical gestures to the parent.
        if (dx > mTouchSlop && dx > dy) {
            mTouchState = TOUCH_STATE_SCROLLING;
            // Resetting the x position keeps the first scroll step from jumping by the slop
            // distance.
            mLastMotionX = x;
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void snapToDestination() {
        int width = getWidth();
        // Rounds to the nearest page. With width 400 and scrollX 1000, (1000 + 200) / 400 gives
        // page 3.
        snapToScreen(width == 0 ? mCurrentBufferIndex : (getScrollX() + width / 2) / width);
    }

    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        mNextScreen = whichScreen;
        // The duration is 2 ms per pixel, capped at 400 ms. A distance of 100 px takes 200 ms; 400
        // px or more takes 400 ms.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 400));
        invalidate();
    }

    /**
     * 立即结束正在进行的滑动，并完成它带来的页面切换。
     */
    private void finishScrollNow() {
        mScroller.abortAnimation();
        // After abortAnimation, getCurrX reports the scroll's final x, so the view lands exactly
        // on the target page.
        scrollTo(mScroller.getCurrX(), 0);
        switchToNextScreen();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // postInvalidate keeps computeScroll running each frame until the Scroller finishes.
            postInvalidate();
        } else if (mNextScreen != INVALID_SCREEN) {
            switchToNextScreen();
        }
    }

    private void switchToNextScreen() {
        if (mNextScreen == INVALID_SCREEN)
            return;
        // Converts the child offset to an adapter position. With mCurrentAdapterIndex 5,
        // mCurrentBufferIndex 2 and mNextScreen 3, the target is 6. mNextScreen is cleared before
        // the window moves, so a second call returns early.
        int target = mCurrentAdapterIndex + (mNextScreen - mCurrentBufferIndex);
        mNextScreen = INVALID_SCREEN;
        // Snapping back to the same page ends here without calling the listener.
        if (target == mCurrentAdapterIndex)
            return;
        while (mCurrentAdapterIndex < target)
            moveForward();
        while (mCurrentAdapterIndex > target)
            moveBackward();
        // moveForward and moveBackward change the child indices, so the pages are placed again and
        // scrollX is set to the new current index.
        layoutPages();
        if (mViewSwitchListener != null)
            mViewSwitchListener.onSwitched(getSelectedView(), mCurrentAdapterIndex);
    }

    /**
     * 当前页后移一位：丢掉超出左侧缓冲的视图，在右侧补上新的一页。moveBackward 与之对称。
     */
    private void moveForward() {
        mCurrentAdapterIndex++;
        // Trace with mSideBuffer 2 and children for adapter positions 3 to 7, current 5 at index
        // 2. The position becomes 6 and child 0 (position 3) is recycled, so index 2 now holds
        // position 6. newPosition is 8, and 4 - 1 - 2 = 1 is less than 2, so position 8 is
        // appended. Near the start, with current 0 at index 0, the index simply grows to 1.
        if (mCurrentBufferIndex + 1 > mSideBuffer) {
            recycle(getChildAt(0));
        } else {
            mCurrentBufferIndex++;
        }
        // The long arithmetic avoids overflow with very large adapters.
        long newPosition = (long) mCurrentAdapterIndex + mSideBuffer;
        if (newPosition < mAdapter.getCount() && getChildCount() - 1 - mCurrentBufferIndex < mSideBuffer)
            addPage((int) newPosition, -1);
    }

    private void moveBackward() {
        mCurrentAdapterIndex--;
        // Trace with children for positions 3 to 7, current 5 at index 2. The position becomes 4;
        // since 5 - 1 - 1 = 3 is more than 2, the last child (position 7) is recycled. The index
        // becomes 1, then position 2 is inserted at the front and the index returns to 2.
        if (getChildCount() - 1 - (mCurrentBufferIndex - 1) > mSideBuffer)
            recycle(getChildAt(getChildCount() - 1));
        mCurrentBufferIndex--;
        int newPosition = mCurrentAdapterIndex - mSideBuffer;
        if (newPosition >= 0 && mCurrentBufferIndex < mSideBuffer) {
            addPage(newPosition, 0);
            mCurrentBufferIndex++;
        }
    }

    private void recycle(View child) {
        // removeViewInLayout does not request a layout; the caller positions the pages again
        // through layoutPages.
        removeViewInLayout(child);
        mRecycledViews.add(child);
    }
}
