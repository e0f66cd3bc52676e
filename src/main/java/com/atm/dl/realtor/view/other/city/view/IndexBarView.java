/*
 * Lays out the list's section letters as one evenly spaced column and turns a finger's height on
 * it into a section choice. setData supplies the items, the positions of the letter items and the
 * filter that receives choices. Measuring and drawing both depend on the section count, so with no
 * data the bar measures only its padding and draws nothing. A touch runs from an accepted
 * ACTION_DOWN, which sets the indexing flag and sends the first choice, through moves that send
 * more choices, to an up or cancel that clears the flag.
 */
package com.atm.dl.realtor.view.other.city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.atm.dl.realtor.view.other.city.filter.IIndexBarFilter;

import java.util.ArrayList;

/**
 * 索引条：把各分组的字母从上到下均分排成一列。手指按下或滑动时，把所在字母和它在列表中的
 * 位置告诉过滤器（列表），按下时回调 onStartSearch，抬起时回调 onCompleteSearch。
 * 它不加入视图树，由 PinnedHeaderListView 摆放、绘制并转交触摸事件。
 */
public class IndexBarView extends View {

    /** 手指离开索引条时回调。 */
    public interface onCompleteSearch {
        void onCompleteSearch();
    }

    /** 手指按下索引条时回调。 */
    public interface onStartSearch {
        void onStartSearch();
    }

    private static final int TEXT_COLOR = Color.rgb(0x33, 0x66, 0x99);

    private IIndexBarFilter mIndexBarFilter;
    private ArrayList<String> mListItems;
    /**
     * Indexes into mListItems, one per letter, in order from top to bottom; its size is the number
     * of slots.
     */
    private ArrayList<Integer> mListSectionPos;
    private onCompleteSearch mOnCompleteSearch;
    private onStartSearch mOnStartSearch;

    private final Paint mPaint;
    /**
     * True from an accepted down until the next up or cancel; the owning list reads it to decide
     * whether to draw its preview.
     */
    private boolean mIsIndexing = false;

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels with the display metrics, so the letter size follows the
        // user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param listView       接收所选字母的列表
     * @param listItems      列表的全部条目（字母和城市混排）
     * @param listSectionPos 每个字母条目在 listItems 中的位置
     */
    public void setData(PinnedHeaderListView listView, ArrayList<String> listItems,
                        ArrayList<Integer> listSectionPos) {
        mIndexBarFilter = listView;
        mListItems = listItems;
        mListSectionPos = listSectionPos;
        // Layout is requested because the measured height depends on the number of letters.
        requestLayout();
        invalidate();
    }

    public void setOnCompleteSearch(onCompleteSearch listener) {
        mOnCompleteSearch = listener;
    }

    public void onStartSearch(onStartSearch listener) {
        mOnStartSearch = listener;
    }

    private int sectionCount() {
        return mListSectionPos == null ? 0 : mListSectionPos.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one wide glyph plus the text size as margin plus the horizontal padding; e.g. a
        // 10px "W" at 16px text gives 26px before padding.
        int width = (int) (mPaint.measureText("W") + mPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        // One line of font spacing per letter, e.g. 18 letters at 20px is 360px plus padding;
        // resolveSize lets the parent's spec override it.
        int height = (int) (sectionCount() * mPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = sectionCount();
        if (count == 0)
            return;
        // Letters share the height actually given, not the measured one; e.g. 540px inside the
        // padding with 18 letters gives 30px slots.
        float slot = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this shifts the baseline to put the glyph's
        // middle on the slot centre; e.g. ascent -11 and descent 3 give 4.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            float y = getPaddingTop() + slot * i + slot / 2f + textOffset;
            canvas.drawText(mListItems.get(mListSectionPos.get(i)), x, y, mPaint);
        }
    }

    /**
     * 事件坐标是本视图自己的坐标。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no letters the down is not taken: indexing never starts, so the following
                // moves and up also return false.
                if (sectionCount() == 0)
                    return false;
                mIsIndexing = true;
                if (mOnStartSearch != null)
                    mOnStartSearch.onStartSearch();
                // The letter under the finger is chosen on the down itself, not only once it
                // moves.
                filterListItem(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsIndexing) {
                    filterListItem(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsIndexing) {
                    mIsIndexing = false;
                    if (mOnCompleteSearch != null)
                        mOnCompleteSearch.onCompleteSearch();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 手指正按在索引条上时为 true。
     */
    public boolean isIndexing() {
        return mIsIndexing;
    }

    /**
     * 由纵坐标算出所在的字母，告诉过滤器。
     */
    private void filterListItem(float y) {
        int count = sectionCount();
        int top = getPaddingTop();
        int barHeight = getHeight() - top - getPaddingBottom();
        if (count == 0 || barHeight <= 0 || mIndexBarFilter == null)
            return;
        // Maps the offset from the top into 0..count; e.g. 18 letters on a 540px bar with the
        // finger 285px down gives 9.5, truncated to 9, the tenth letter.
        int index = (int) ((y - top) * count / barHeight);
        // Clamping makes touches on the padding or beyond the ends pick the first or last letter.
        index = Math.max(0, Math.min(count - 1, index));
        int position = mListSectionPos.get(index);
        // The fraction passed first is taken over the full view height, padding included, unlike
        // the slot index above.
        mIndexBarFilter.filterList(y / getHeight(), position, mListItems.get(position));
    }
}
