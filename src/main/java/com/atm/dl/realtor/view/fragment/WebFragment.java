/*
 * Shows web content inside a fragment. It builds a fresh WebView whenever the model asks for a new
 * URL and passes page events to the controller's inbox handler as messages. updateView calls
 * resetWebView, which tears down the old view, applies the settings, attaches the chrome and view
 * clients and the "android" script bridge, and then loads the URL. The clients and the bridge post
 * title and phone-number messages. Back presses arrive through handleFragmentMessage and either
 * step back in page history or post a back message. Load progress drives the progress bar, and
 * title bar values come from the model, with the defaults from initTitleBar as fallback.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.WebCallPhoneNumberCO;
import com.atm.dl.realtor.controller.co.WebTitleReceivedCO;
import com.atm.dl.realtor.model.WebModel;

public class WebFragment extends AtmBaseFragment<WebModel>{
    /**
     * Recreated by resetWebView on each URL load; null until the first load.
     */
    private WebView mWebView;
    /**
     * Holds only the current WebView; it is cleared before each new one is added.
     */
    private LinearLayout mWebViewLayout;
    private ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        View view=inflater.inflate(R.layout.fragment_web, null);
        mProgressBar=(ProgressBar)view.findViewById(R.id.web_web_progress);
        mWebViewLayout=(LinearLayout)view.findViewById(R.id.web_view_layout);

        return view;
    }

    /**
     * Removes and destroys any previous WebView before building a new one, so history and page
     * state from the last URL do not carry over. It must run after onCreateView, which sets
     * mWebViewLayout.
     */
    private void resetWebView(){
        mWebViewLayout.removeAllViews();
        if (mWebView!=null)
            mWebView.destroy();

        mWebView=new WebView(mActivity);
        // Exposes JSInterface to page scripts as the global object "android", for example
        // android.callPhoneNumber(number).
        mWebView.addJavascriptInterface(new JSInterface(), "android");
        WebSettings webseting=mWebView.getSettings();
        webseting.setDomStorageEnabled(true);
        // The cache cap is 8 times Constant.MB, although app cache is switched off further down.
        webseting.setAppCacheMaxSize(8*Constant.MB);
        String appCacheDir=mActivity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webseting.setAppCachePath(appCacheDir);
        webseting.setAllowFileAccess(true);
        webseting.setJavaScriptEnabled(true);
        webseting.setDatabaseEnabled(true);
        webseting.setDefaultTextEncodingName("utf-8");
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setAppCacheEnabled(false);
        webseting.setSupportZoom(true);
        webseting.setUseWideViewPort(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webseting.setLoadWithOverviewMode(true);

        // Database storage goes in a private app directory named "database".
        String dbPath=mActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webseting.setDatabasePath(dbPath);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        mWebViewLayout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void updateTitleBar(WebModel model) {
        // initTitleBar must have set mTitleParam before any title update.
        if (mTitleParam==null)
            throw new RuntimeException("On child fragment, set default title bar params please!");

        // The title uses the HTML title when the model asks for it and has one, then the model
        // title, then the default. For example, useHtmlTitle false with a null model title gives
        // "WebView". Texts fall back to the default when null, and icons fall back when 0.
        if (model!=null)
            mActivity.updateTitleTabBar(model.getUseHtmlTitle() && (model.getHtmlTitle()!=null) ? model.getHtmlTitle() : ( model.getTitle()!=null ? model.getTitle() : mTitleParam.getTitle()),
                    mTitleParam.isShowTitle(),
                    mTitleParam.isShowTab(),
                    mTitleParam.isShowCity(),
                    model.getTitleLeftText() != null ? model.getTitleLeftText() : mTitleParam.getLeftText(),
                    model.getTitleLeftIcon() != 0 ? model.getTitleLeftIcon() : mTitleParam.getLeftIcon(),
                    model.getTitleRightFirstText() != null ? model.getTitleRightFirstText() : mTitleParam.getRightFistText(),
                    model.getTitleRightFirstIcon() != 0 ? model.getTitleRightFirstIcon() : mTitleParam.getRightFirstIcon(),
                    model.getTitleRightSecondText() != null ? model.getTitleRightSecondText() : mTitleParam.getRightSecondText(),
                    model.getTitleRightSecondIcon() != 0 ? model.getTitleRightSecondIcon() : mTitleParam.getRightSecondIcon());
    }

    @Override
    protected void updateView(WebModel model) {
        // Only a non-empty URL flagged for update triggers a rebuild and load; otherwise the
        // current page stays.
        if (model.getUrl()!=null && model.getUrl().length()>0 && model.isUpdateUrl()){
            resetWebView();
            mWebView.loadUrl(model.getUrl());
        }
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        // Only back presses are handled; other message codes are ignored.
        switch (msg.what){
            case MessageProtocol.C_BACK_PRESSED:
                // go back inside the page history, otherwise leave the web view
                if (mWebView!=null && mWebView.canGoBack())
                    mWebView.goBack();
                else
                    mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_WEB_BACK);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        // Defaults are the title "WebView" shown, tab and city hidden, a back icon on the left,
        // and empty right slots.
        mTitleParam = new TitleBarParam("WebView", true, false, false, "", R.drawable.icon_back, "",
                0, "", 0);
    }

    WebChromeClient mChromeClient=new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again and sets the progress, so a new
            // load makes it visible once more.
            if (newProgress == 100)
                mProgressBar.setVisibility(View.GONE);
            else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 5 MB gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirms the alert at once and returns true, so no dialog appears and the script
            // continues.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Wraps the page title in a message so the controller can update the title bar.
            WebTitleReceivedCO webTitleReceivedCO=new WebTitleReceivedCO();
            webTitleReceivedCO.setTitle(title);
            Message msg=new Message();
            msg.what= MessageProtocol.V_WEB_RECEIVED_TITLE;
            msg.obj=webTitleReceivedCO;
            mActivity.getController().getInboxHandler().sendMessage(msg);
            super.onReceivedTitle(view, title);
        }
    };

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Methods here run on a WebView background thread, not the UI thread, and only post messages
     * to the controller's handler.
     */
    public class JSInterface{
        @JavascriptInterface
        public void callPhoneNumber(String number){
            WebCallPhoneNumberCO webCallPhoneNumberCO=new WebCallPhoneNumberCO();
            webCallPhoneNumberCO.setNumber(number);
            Message msg=new Message();
            msg.what= MessageProtocol.V_WEB_CALL_PHONE_NUMBER;
            msg.obj=webCallPhoneNumberCO;
            mActivity.getController().getInboxHandler().sendMessage(msg);
        }
    }
}
