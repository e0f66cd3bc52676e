/*
 * Slides a content view in and out from one edge, with a handle that moves along with it. The
 * single value mOffset drives where things go: layoutChildren places the handle and content from
 * it, the animator steps it between 0 and the content length, and finish pins it to the end value,
 * hides the content when closed and notifies the listener. onMeasure sizes the handle first and
 * gives the content the remaining space. When the drawer is open and no animation runs, onMeasure
 * also sets the offset to the new content length, so a size change keeps the drawer fully open.
 * The handle and content are looked up in onFinishInflate, which must have run before the first
 * measure.
 */
package com.atm.dl.realtor.view.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.atm.dl.realtor.R;

/**
 * 可从四个方向拉出的抽屉：两个子视图，一个把手（handle）和一个内容（content），由 xml 属性
 * handle/content 指定 id，direction 指定打开方向。关闭时内容隐藏（GONE），把手贴在起始边；
 * 打开时内容和把手一起滑出。点击把手切换开关，打开/关闭完成时回调监听器。
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

    /**
     * These values match the integers of the xml direction attribute. For example, 0 means
     * horizontal and opening from the right edge, so both mVertical and mFromStart are false.
     */
    public static final int DIRECTION_RIGHT_TO_LEFT = 0;
    public static final int DIRECTION_BOTTOM_TO_TOP = 1;
    public static final int DIRECTION_LEFT_TO_RIGHT = 2;
    public static final int DIRECTION_TOP_TO_BOTTOM = 3;

    /**
     * Length of the open and close animation in milliseconds.
     */
    private static final int ANIMATION_DURATION = 250;

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private final int mHandleId;
    private final int mContentId;
    /** 竖直方向滑动（上下）还是水平方向（左右）。 */
    private final boolean mVertical;
    /** 从上边/左边打开时为 true，从下边/右边打开时为 false。 */
    private final boolean mFromStart;

    private View mHandle;
    private View mContent;

    private boolean mExpanded;
    /** 已经滑出的距离：0 为关闭，内容长度为全开。 */
    private int mOffset;
    private ValueAnimator mAnimator;

    private OnDrawerOpenListener mOnDrawerOpenListener;
    private OnDrawerCloseListener mOnDrawerCloseListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // If the direction attribute is missing, DIRECTION_BOTTOM_TO_TOP is used. A missing handle
        // or content id reads as 0 and is rejected below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyle, 0);
        mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
        mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
        int direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, DIRECTION_BOTTOM_TO_TOP);
        a.recycle();

        if (mHandleId == 0)
            throw new IllegalArgumentException("The handle attribute is required and must refer to a valid child.");
        if (mContentId == 0)
            throw new IllegalArgumentException("The content attribute is required and must refer to a valid child.");

        // For example, DIRECTION_LEFT_TO_RIGHT gives mVertical false and mFromStart true, so the
        // handle starts at the left padding and moves right.
        mVertical = direction == DIRECTION_BOTTOM_TO_TOP || direction == DIRECTION_TOP_TO_BOTTOM;
        mFromStart = direction == DIRECTION_TOP_TO_BOTTOM || direction == DIRECTION_LEFT_TO_RIGHT;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = findViewById(mHandleId);
        if (mHandle == null)
            throw new IllegalArgumentException("The handle attribute must refer to an existing child.");
        mContent = findViewById(mContentId);
        if (mContent == null)
            throw new IllegalArgumentException("The content attribute must refer to an existing child.");

        // The toggle reads mExpanded, which animateOpen and animateClose flip right away. A click
        // during an animation therefore reverses it from the current offset.
        mHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpanded)
                    animateClose();
                else
                    animateOpen();
            }
        });
        // The drawer starts closed: the content is GONE and mOffset and mExpanded keep their
        // defaults of 0 and false.
        mContent.setVisibility(View.GONE);
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        mOnDrawerOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mOnDrawerCloseListener = listener;
    }

    /**
     * 打开或正在打开时为 true。
     */
    public boolean isOpened() {
        return mExpanded;
    }

    public void animateOpen() {
        mExpanded = true;
        // The content is made visible before the slide starts so that it is drawn while it moves
        // in.
        mContent.setVisibility(View.VISIBLE);
        // 还没有布局过（不知道内容长度）时直接打开
        int length = contentLength();
        animateTo(length, length == 0);
    }

    public void animateClose() {
        mExpanded = false;
        // Closing also jumps straight to 0 when the content length is still 0.
        animateTo(0, contentLength() == 0);
    }

    private int contentLength() {
        return mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
    }

    private void animateTo(int target, boolean immediately) {
        // Cancelling sets that animation's mCanceled flag, so the abandoned run never calls
        // finish. The new animation starts from the current mOffset, so a reversal does not jump.
        if (mAnimator != null)
            mAnimator.cancel();

        // getWidth() == 0 means the drawer has not been laid out yet, so it jumps to the target.
        // When the offset already equals the target, finish still runs, which sets visibility and
        // calls the listener.
        if (immediately || mOffset == target || getWidth() == 0) {
            mOffset = target;
            finish();
            return;
        }

        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the children directly through layoutChildren instead of
                // requestLayout, so the drawer's own size stays the same during the slide.
                mOffset = (Integer) animation.getAnimatedValue();
                layoutChildren();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to one animation only. ValueAnimator calls onAnimationEnd after
            // onAnimationCancel too, and the flag keeps a cancelled run from finishing.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    // Clearing mAnimator lets onMeasure manage the offset again.
                    mAnimator = null;
                    finish();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 打开或关闭完成：关闭时隐藏内容，然后回调监听器。
     */
    private void finish() {
        if (mExpanded) {
            // The length is read again in case the content size changed during the animation.
            mOffset = contentLength();
            requestLayout();
            if (mOnDrawerOpenListener != null)
                mOnDrawerOpenListener.onDrawerOpened();
        } else {
            mOffset = 0;
            // The content is hidden only after the offset reaches 0. onMeasure still measures it
            // while it is GONE, so contentLength stays known for the next opening.
            mContent.setVisibility(View.GONE);
            requestLayout();
            if (mOnDrawerCloseListener != null)
                mOnDrawerCloseListener.onDrawerClosed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 把手按自身需要测量；内容沿滑动方向占用除去把手以外的空间
        measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
        int handleW = mHandle.getMeasuredWidth();
        int handleH = mHandle.getMeasuredHeight();
        // The content's own width and height go into getChildMeasureSpec. For example, in a
        // vertical drawer with an EXACTLY height of 500, a handle 60 high, no padding and
        // lp.height MATCH_PARENT, the content is measured exactly 440 high.
        LayoutParams lp = mContent.getLayoutParams();
        int contentWSpec, contentHSpec;
        if (mVertical) {
            contentWSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            contentHSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + handleH, lp.height);
        } else {
            contentWSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + handleW, lp.width);
            contentHSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        }
        mContent.measure(contentWSpec, contentHSpec);
        int contentW = mContent.getMeasuredWidth();
        int contentH = mContent.getMeasuredHeight();

        int width, height;
        if (mVertical) {
            width = Math.max(handleW, contentW);
            // The wanted size includes the content even while the drawer is closed, so room for it
            // is reserved. An EXACTLY spec overrides this through resolveSize.
            height = handleH + contentH;
        } else {
            width = handleW + contentW;
            height = Math.max(handleH, contentH);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

        // While an animation runs, the animator owns mOffset, so it is not overwritten here.
        if (mExpanded && (mAnimator == null))
            mOffset = mVertical ? contentH : contentW;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * 按当前滑出距离 mOffset 摆放把手和内容。从起始边打开时内容在把手前面，否则在把手后面。
     */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int handleW = mHandle.getMeasuredWidth();
        int handleH = mHandle.getMeasuredHeight();
        int contentW = mContent.getMeasuredWidth();
        int contentH = mContent.getMeasuredHeight();

        if (mVertical) {
            int end = getHeight() - getPaddingBottom();
            // Example for a vertical drawer opening from the bottom, with height 500, handle 60,
            // content 440 and no padding. At offset 0 the handle top is 440 and the content top is
            // 500, just below the visible area. At offset 440 the handle sits at 0 and the content
            // fills 60 to 500. When opening from the top at offset 0, the content top is -440, so
            // it sits above the view.
            int handleTop = mFromStart ? top + mOffset : end - handleH - mOffset;
            int contentTop = mFromStart ? handleTop - contentH : handleTop + handleH;
            mHandle.layout(left, handleTop, left + handleW, handleTop + handleH);
            mContent.layout(left, contentTop, left + contentW, contentTop + contentH);
        } else {
            int end = getWidth() - getPaddingRight();
            int handleLeft = mFromStart ? left + mOffset : end - handleW - mOffset;
            int contentLeft = mFromStart ? handleLeft - contentW : handleLeft + handleW;
            mHandle.layout(handleLeft, top, handleLeft + handleW, top + handleH);
            mContent.layout(contentLeft, top, contentLeft + contentW, top + contentH);
        }
    }
}
