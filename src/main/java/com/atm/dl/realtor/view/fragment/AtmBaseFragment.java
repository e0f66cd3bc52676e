/*
 * Base for each screen. It holds a model of type T, whose class is found by reflection on the
 * subclass's declared superclass. Messages from a controller arrive through handleMessage. Data
 * changes replace the model and redraw the screen; load-status changes toggle loading, empty and
 * error layers placed over the content by GenericStatusLayout; other message codes go to the
 * subclass. The title bar combines the subclass's TitleBarParam defaults with per-model overrides.
 * Calls must come in order: the constructor calls initTitleBar, onAttach sets mActivity, and
 * onViewCreated builds the status layout and pushes the first title and view.
 */
package com.atm.dl.realtor.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.Model;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.atm.dl.realtor.view.other.GenericStatusLayout;

import java.lang.reflect.ParameterizedType;

import pl.tajchert.sample.DotsTextView;

/**
 * 每个模块Fragment的基类，也相当于一个MVC模式中的view类
 */
public abstract class AtmBaseFragment<T extends Model> extends Fragment implements View.OnTouchListener {
    protected MainActivity mActivity;
    protected TitleBarParam mTitleParam;

    private GenericStatusLayout mGenericLayout;
    private FragmentLayerCreator mLayerCreator;

    protected T mModel;
    /**
     * handleMessage compares this class with == against the message object's class, so an instance
     * of a subclass of the model type is ignored.
     */
    private Class mModelClass;

    private int mLoadingLayoutRes, mLoadEmptyLayoutRes, mLoadErrorLayoutRes;


    public AtmBaseFragment(){
        // This runs before any field initialiser of the subclass, so implementations should only
        // assign mTitleParam here.
        initTitleBar();
        // The subclass must extend this class directly with a concrete type argument. For example,
        // AboutFragment extends AtmBaseFragment<AboutModel> yields AboutModel.class. A deeper
        // subclass or a raw use throws ClassCastException here.
        mModelClass = (Class<T>)(((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);

        // These are the default layouts for the three layers; the setters near the end of the
        // class can replace them.
        mLoadingLayoutRes = R.layout.common_loading;
        mLoadEmptyLayoutRes = R.layout.common_load_empty;
        mLoadErrorLayoutRes = R.layout.common_load_error;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch that reaches the root hides the keyboard and is consumed.
        hideSoftKeyboard();
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The status layout attaches to that single child, so any other root shape is rejected.
        if(!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() != 1)
            throw new RuntimeException("Fragment layout root must is view group, and it only have one child!");

        // mActivity is already set here, because onAttach runs before the view is created.
        mGenericLayout = new GenericStatusLayout(mActivity);
        mLayerCreator = new FragmentLayerCreator(mActivity.getLayoutInflater());
        mGenericLayout.setLayerCreator(mLayerCreator);
        mGenericLayout.attachTo(((ViewGroup) view).getChildAt(0));
        view.setOnTouchListener(this);

        hideSoftKeyboard();
        // mModel may still be null here. updateTitleBar then does nothing, while updateView
        // receives the null.
        updateTitleBar(mModel);
        updateView(mModel);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity)activity;
    }

    public void hideSoftKeyboard(){
        View v = mActivity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void handleMessage(Message message){
        switch (message.what){
            case MessageProtocol.C_DATA_CHANGED:
                System.out.println("On Data Changed!!!!!!!!!!!!!");
                // For C_DATA_CHANGED, message.obj must be non-null, because calling getClass on
                // null throws NullPointerException.
                if(message.obj.getClass() == mModelClass){
                    mModel = (T)message.obj;
                    // The model is always stored, but the screen is redrawn only when this
                    // fragment is added and in front. A hidden fragment picks up the stored model
                    // when its view is next created or through requestUpdateView.
                    if(isAdded() && mActivity.getFrontFragment() == this) {
                        updateTitleBar(mModel);
                        updateView(mModel);
                    }
                }
                break;
            case MessageProtocol.C_UPDATE_LOAD_STATUS:
                // ControllerState.notifyUpdateLoadStatus; the status layout exists once the view does
                if(getView() != null)
                    updateLoadStatus();
                break;
            case MessageProtocol.C_UPDATE_TITLE:
                // ControllerState.notifyRequestTitle
                if(isAdded())
                    requestUpdateTitle();
                break;
            default:
                // Every other code goes to the subclass.
                handleFragmentMessage(message);
        }
    }

    protected void updateTitleBar(T model){
        if(mTitleParam == null)
            throw new RuntimeException("On child fragment, set default title bar params please!");

        // A null model leaves the title bar untouched. Non-null model text and non-zero model
        // icons win over the defaults. While the model is loading, has failed or is empty, both
        // right-hand slots are blanked to "" and 0. For example, a loading model with right text
        // "Edit" still passes "".
        if(model != null)
            mActivity.updateTitleTabBar(model.getTitle() != null ? model.getTitle() : mTitleParam.getTitle(),
                    mTitleParam.isShowTitle(),
                    mTitleParam.isShowTab(),
                    mTitleParam.isShowCity(),
                    model.getTitleLeftText() != null ? model.getTitleLeftText() : mTitleParam.getLeftText(),
                    //如果model内有添加一个非0的值，那么使用model内的，如果为0，那么使用mTitleParam内的
                    model.getTitleLeftIcon() != 0 ? model.getTitleLeftIcon() : mTitleParam.getLeftIcon(),
                    (model.isLoading() || model.isLoadFailed() || model.isLoadEmpty()) ? "" : (model.getTitleRightFirstText() != null ? model.getTitleRightFirstText() : mTitleParam.getRightFistText()),
                    (model.isLoading() || model.isLoadFailed() || model.isLoadEmpty()) ? 0 : (model.getTitleRightFirstIcon() != 0 ? model.getTitleRightFirstIcon() : mTitleParam.getRightFirstIcon()),
                    (model.isLoading() || model.isLoadFailed() || model.isLoadEmpty()) ? "" : (model.getTitleRightSecondText() != null ? model.getTitleRightSecondText() : mTitleParam.getRightSecondText()),
                    (model.isLoading() || model.isLoadFailed() || model.isLoadEmpty()) ? 0 : (model.getTitleRightSecondIcon() != 0 ? model.getTitleRightSecondIcon() : mTitleParam.getRightSecondIcon()));
    }

    /**
     * This may receive null when no model has been set before the view is created.
     */
    protected abstract void updateView(T model);

    public void setModel(T model){
        this.mModel = model;
    }

    /**
     * This does nothing until a model has been set.
     */
    public void requestUpdateView(){
        if(mModel != null)
            updateView(mModel);
    }

    public void requestUpdateTitle(){
        if(mModel != null)
            updateTitleBar(mModel);
    }

    /**
     * mGenericLayout exists only after onViewCreated, so call this only once the view exists, as
     * handleMessage does. Each flag is applied independently of the other two.
     */
    public void updateLoadStatus(){
        if(mModel == null)
            return;

        if(mModel.isLoading()){
            mGenericLayout.showLoading();
            // The dots animation starts and stops together with the loading layer.
            mLayerCreator.onShowLoading();
        }
        else{
            mGenericLayout.hideLoading();
            mLayerCreator.onHideLoading();
        }

        if(mModel.isLoadEmpty())
            mGenericLayout.showEmpty();
        else
            mGenericLayout.hideEmpty();

        if(mModel.isLoadFailed())
            mGenericLayout.showError();
        else
            mGenericLayout.hideError();
    }

    /**
     * Inflates each layer once, caches it and returns the same view afterwards. The layout
     * resource is read only the first time a layer is created.
     */
    class FragmentLayerCreator implements GenericStatusLayout.ILayerCreator{
        private View loadingLayer, emptyLayer, errorLayer;
        private DotsTextView mLoadingText;
        private LayoutInflater mInflater;

        public FragmentLayerCreator(LayoutInflater inflater){
            mInflater = inflater;
        }

        @Override
        public View createLoadingLayer() {
            if(loadingLayer == null) {
                loadingLayer = mInflater.inflate(mLoadingLayoutRes, null);

                // mLoadingText stays null until this layer exists; onShowLoading and onHideLoading
                // check for that.
                mLoadingText = (DotsTextView)loadingLayer.findViewById(R.id.loading_text_view);
                // Swallow clicks so they don't reach the content below
                loadingLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            return loadingLayer;
        }

        @Override
        public View createEmptyLayer() {
            if(emptyLayer == null) {
                emptyLayer = mInflater.inflate(mLoadEmptyLayoutRes, null);
                emptyLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty layer sends V_LOAD_REFRESH to the controller's inbox
                        // so it can load the data again.
                        mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_LOAD_REFRESH);
                    }
                });
            }
            return emptyLayer;
        }

        @Override
        public View createErrorLayer() {
            if(errorLayer == null){
                errorLayer = mInflater.inflate(mLoadErrorLayoutRes,null);
                errorLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error layer retries the same way as the empty layer.
                        mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_LOAD_REFRESH);
                    }
                });
            }
            return errorLayer;
        }

        public void onShowLoading(){
            if(mLoadingText != null)
                mLoadingText.showAndPlay();
        }

        public void onHideLoading(){
            if(mLoadingText != null)
                mLoadingText.hideAndStop();
        }
    }

    /**
     * These setters take effect only if called before the matching layer is first created, since
     * each layer is inflated once and then reused.
     */
    public void setLoadingLayoutRes(int layoutRes){
        mLoadingLayoutRes = layoutRes;
    }

    public void setLoadEmptyLayoutRes(int layoutRes){
        mLoadEmptyLayoutRes = layoutRes;
    }

    public void setLoadErrorLayoutRes(int layoutRes){
        mLoadErrorLayoutRes = layoutRes;
    }



    /**
     * Must set mTitleParam; updateTitleBar throws a RuntimeException if it is still null.
     */
    public abstract void initTitleBar();
    /**
     * Receives every message code that handleMessage does not handle itself.
     */
    public abstract void handleFragmentMessage(Message message);
}
