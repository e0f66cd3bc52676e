/*
 * A ListView that draws three views of its own over its rows: a section header pinned at the top,
 * the index bar at the right edge and a centred letter preview. Each one is measured and laid out
 * here, again on every onLayout, and drawn after the rows in dispatchDraw; the preview appears
 * only while the bar reports an active touch. A touch that starts inside the bar is intercepted
 * and then handed to the bar, shifted into its coordinates, until the finger lifts. The bar calls
 * back into filterList, which jumps to the chosen section and updates the preview.
 */
package com.atm.dl.realtor.view.other.city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.atm.dl.realtor.view.other.city.filter.IIndexBarFilter;

/**
 * 带置顶分组头、右侧字母索引条和字母预览的列表。三个视图都不加入视图树，由本列表摆放并在
 * dispatchDraw 中画在条目上面。分组头的状态由实现 IPinnedHeader 的适配器决定；
 * 索引条被按下时本列表跳到所选分组，并在中间显示所选字母的预览。
 */
public class PinnedHeaderListView extends ListView implements IIndexBarFilter {

    /**
     * Null when the adapter does not implement IPinnedHeader; configureHeaderView then does
     * nothing.
     */
    private IPinnedHeader mPinnedHeaderAdapter;

    private View mHeaderView;
    /**
     * Changed only by configureHeaderView and reset by setPinnedHeaderView; the header is drawn
     * only while it is true.
     */
    private boolean mHeaderVisible;

    private IndexBarView mIndexBarView;
    /**
     * When false, the bar and the preview are neither drawn nor hit by touches.
     */
    private boolean mIndexBarVisible = true;
    /** 本次触摸从索引条上开始，后续事件都交给索引条。 */
    private boolean mIndexBarTouched;

    private View mPreviewView;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mPinnedHeaderAdapter = adapter instanceof IPinnedHeader ? (IPinnedHeader) adapter : null;
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        // A new header stays hidden until the next configureHeaderView, which the requested layout
        // runs.
        mHeaderVisible = false;
        requestLayout();
    }

    public void setIndexBarView(IndexBarView indexBarView) {
        mIndexBarView = indexBarView;
        // layoutIndexBar does nothing before the list has a width, so a bar set that early is
        // placed by onLayout.
        layoutIndexBar();
        invalidate();
    }

    public void setIndexBarVisibility(boolean isVisible) {
        mIndexBarVisible = isVisible;
        invalidate();
    }

    /**
     * 设为 null 时不显示预览。
     */
    public void setPreviewView(View previewView) {
        mPreviewView = previewView;
        layoutPreview();
        invalidate();
    }

    /**
     * 按第一个可见条目摆放分组头：不显示、显示在顶部，或被下一个分组推上去。
     */
    public void configureHeaderView(int firstVisibleItem) {
        if (mHeaderView == null || mPinnedHeaderAdapter == null)
            return;

        switch (mPinnedHeaderAdapter.getPinnedHeaderState(firstVisibleItem)) {
            case IPinnedHeader.PINNED_HEADER_GONE:
                mHeaderVisible = false;
                break;

            case IPinnedHeader.PINNED_HEADER_VISIBLE:
                // The adapter fills the header for this position before it is measured, since new
                // text can change its size.
                mPinnedHeaderAdapter.configurePinnedHeader(mHeaderView, firstVisibleItem);
                layoutHeader(0);
                mHeaderVisible = true;
                break;

            case IPinnedHeader.PINNED_HEADER_PUSHED_UP: {
                mPinnedHeaderAdapter.configurePinnedHeader(mHeaderView, firstVisibleItem);
                // Measured here first because the shift below needs the height before layoutHeader
                // measures again.
                measureHeader();
                int headerHeight = mHeaderView.getMeasuredHeight();
                int y = 0;
                View firstView = getChildAt(0);
                // If the first row's bottom is above the header's height, the header moves up with
                // it; e.g. a 60px header over a row ending at 25 gets y = -35. A taller row leaves
                // it at 0.
                if (firstView != null && firstView.getBottom() < headerHeight)
                    y = firstView.getBottom() - headerHeight;
                layoutHeader(y);
                mHeaderVisible = true;
                break;
            }
        }
        invalidate();
    }

    private void measureHeader() {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // A fixed height from the layout params is used exactly, otherwise the header takes its
        // natural height; the width is always the list's full width.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), heightSpec);
    }

    private void layoutHeader(int y) {
        measureHeader();
        mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), y + mHeaderView.getMeasuredHeight());
    }

    /**
     * 索引条贴在右边；宽高取它的 LayoutParams 中的固定值，否则宽度按内容、高度为整个列表。
     */
    private void layoutIndexBar() {
        if (mIndexBarView == null || getWidth() == 0)
            return;
        ViewGroup.LayoutParams lp = mIndexBarView.getLayoutParams();
        int widthSpec = lp != null && lp.width > 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(Math.min(lp.height, getHeight()), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        mIndexBarView.measure(widthSpec, heightSpec);
        int w = mIndexBarView.getMeasuredWidth();
        int h = mIndexBarView.getMeasuredHeight();
        // Centred vertically, so a full-height bar gets top 0; its right edge meets the list's
        // right edge.
        int top = (getHeight() - h) / 2;
        mIndexBarView.layout(getWidth() - w, top, getWidth(), top + h);
    }

    /**
     * 预览视图居中；宽高取它的 LayoutParams 中的固定值，否则按内容。
     */
    private void layoutPreview() {
        if (mPreviewView == null || getWidth() == 0)
            return;
        ViewGroup.LayoutParams lp = mPreviewView.getLayoutParams();
        int widthSpec = lp != null && lp.width > 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
        mPreviewView.measure(widthSpec, heightSpec);
        int w = mPreviewView.getMeasuredWidth();
        int h = mPreviewView.getMeasuredHeight();
        // Centred both ways; e.g. a 200px-wide preview in a 1080px list gets left 440.
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        mPreviewView.layout(left, top, left + w, top + h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutIndexBar();
        layoutPreview();
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the overlays cover them, and the preview, drawn last, sits on
        // top of the header and bar.
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderVisible)
            drawOverlay(canvas, mHeaderView);
        if (mIndexBarView != null && mIndexBarVisible)
            drawOverlay(canvas, mIndexBarView);
        if (mPreviewView != null && mIndexBarView != null && mIndexBarVisible && mIndexBarView.isIndexing())
            drawOverlay(canvas, mPreviewView);
    }

    /**
     * 画一个不在视图树中的视图（按它 layout 的位置，跟随本列表的滚动偏移）。
     */
    private void drawOverlay(Canvas canvas, View view) {
        canvas.save();
        // Adding the scroll offsets undoes the canvas's scroll translation, so the overlays stay
        // at their layout positions over the visible area.
        canvas.translate(getScrollX() + view.getLeft(), getScrollY() + view.getTop());
        view.draw(canvas);
        canvas.restore();
    }

    private boolean isInIndexBar(MotionEvent ev) {
        // Compared against the bar's layout bounds in the list's coordinates; left and top are
        // inclusive, right and bottom exclusive.
        return mIndexBarView != null && mIndexBarVisible
                && ev.getX() >= mIndexBarView.getLeft() && ev.getX() < mIndexBarView.getRight()
                && ev.getY() >= mIndexBarView.getTop() && ev.getY() < mIndexBarView.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down here sends the rest of the gesture to this list's onTouchEvent rather
        // than to a row.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isInIndexBar(ev))
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Decided once per gesture on the down; later events follow it even after the finger
        // leaves the bar.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            mIndexBarTouched = isInIndexBar(ev);

        if (mIndexBarTouched) {
            MotionEvent barEvent = MotionEvent.obtain(ev);
            // A shifted copy gives the bar its own coordinates while the original keeps the
            // list's; the copy is recycled after use.
            barEvent.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
            mIndexBarView.onTouchEvent(barEvent);
            barEvent.recycle();
            int action = ev.getActionMasked();
            // Cleared at the end so the next down decides afresh.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                mIndexBarTouched = false;
            // Redraws so the preview appears or disappears with the bar's indexing state; the list
            // neither scrolls nor clicks rows during this gesture.
            invalidate();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 索引条选中了一个分组：跳到该分组，预览显示它的字母。
     */
    @Override
    public void filterList(float percent, int position, String key) {
        // The preview's text is set only when it is a TextView, then it is laid out again since
        // new text can change its width.
        if (mPreviewView instanceof TextView) {
            ((TextView) mPreviewView).setText(key);
            layoutPreview();
        }
        // Jumps straight to the letter's row, which configureHeaderView later pins.
        setSelection(position);
        invalidate();
    }
}
