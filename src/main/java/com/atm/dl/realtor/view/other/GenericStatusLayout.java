/*
 * Wraps a content view in a FrameLayout and stacks status layers over it. attachTo swaps this
 * layout into the content's slot. Each show method builds its layer through the creator the first
 * time and then makes it visible, while each hide method only hides a layer that already exists.
 * setLayerCreator has to be called before the first show call, because a show method calls the
 * creator whenever its layer is still null. Layers stack in the order they are first shown, so a
 * layer created later draws above the earlier ones.
 */
package com.atm.dl.realtor.view.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态布局：替换页面内容在父布局中的位置，把内容和加载中/空数据/加载失败三个层叠放在一起。
 * 每个层在第一次显示时才由 ILayerCreator 创建，之后各自独立显示或隐藏，内容始终保留在最下面。
 */
public class GenericStatusLayout extends FrameLayout {

    /**
     * 创建三个状态层。
     */
    public interface ILayerCreator {
        View createLoadingLayer();
        View createEmptyLayer();
        View createErrorLayer();
    }

    private ILayerCreator mLayerCreator;
    private View mLoadingLayer, mEmptyLayer, mErrorLayer;

    public GenericStatusLayout(Context context) {
        super(context);
    }

    public void setLayerCreator(ILayerCreator creator) {
        mLayerCreator = creator;
    }

    /**
     * 取代 content 在其父布局中的位置（同一下标、同一 LayoutParams），并把 content 放进本布局。
     */
    public void attachTo(View content) {
        // content must already sit inside a ViewGroup; this code does not handle a null parent.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The content is removed before it is added here, because addView throws when the child
        // still has a parent.
        parent.removeViewAt(index);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reusing the old index and params keeps the sibling order and the sizing rules that the
        // content had.
        parent.addView(this, index, params);
    }

    public void showLoading() {
        if (mLoadingLayer == null)
            mLoadingLayer = addLayer(mLayerCreator.createLoadingLayer());
        mLoadingLayer.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Calling a hide method before its show method does nothing, and no layer is created.
        if (mLoadingLayer != null)
            mLoadingLayer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        if (mEmptyLayer == null)
            mEmptyLayer = addLayer(mLayerCreator.createEmptyLayer());
        mEmptyLayer.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        if (mEmptyLayer != null)
            mEmptyLayer.setVisibility(View.GONE);
    }

    public void showError() {
        if (mErrorLayer == null)
            mErrorLayer = addLayer(mLayerCreator.createErrorLayer());
        mErrorLayer.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        if (mErrorLayer != null)
            mErrorLayer.setVisibility(View.GONE);
    }

    /**
     * 层铺满整个布局，叠在内容和已有的层上面。
     */
    private View addLayer(View layer) {
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layer;
    }
}
