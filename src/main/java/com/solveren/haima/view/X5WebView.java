package com.solveren.haima.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the H5 screens. It switches on what the pages need (JavaScript, DOM
 * storage, databases) itself, since none of its hosts does.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * A null bridge (a page without native calls) is not added.
     */
    @Override
    public void addJavascriptInterface(Object obj, String name) {
        if (obj != null) {
            super.addJavascriptInterface(obj, name);
        }
    }
}
