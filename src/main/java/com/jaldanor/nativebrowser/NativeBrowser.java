/*
 * Shows a separate WebView as an overlay on top of the Cordova page, driven by three JavaScript
 * actions: create, destroy and toggle visibility. The execute method reads the arguments and calls
 * a private helper, and each helper posts its work to the UI thread. The current view and its
 * full-screen parent layout are kept in static fields, so at most one overlay is tracked at a
 * time. Create always tears down the old overlay first.
 */
package com.jaldanor.nativebrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class NativeBrowser extends CordovaPlugin {
    private static final String TAG_LOG = "NativeBrowser";
    /**
     * Static, so they are shared by every instance of the plugin; they are read and written only
     * inside runnables on the UI thread.
     */
    private static WebView m_webViewNative;
    private static LinearLayout m_lyParent = null;

    @Override
    public boolean execute(String sAction, JSONArray arrArgs, CallbackContext callback) throws JSONException {
        if (sAction.equals("createNativeBrowser")) {
            // Arguments are URL, left, top, width and height, in that order; a missing or mistyped
            // entry throws JSONException out of execute.
            createNativeBrowser(arrArgs.getString(0), arrArgs.getInt(1), arrArgs.getInt(2), arrArgs.getInt(3), arrArgs.getInt(4));
            // Success is reported as soon as the work is queued, before the view exists, so errors
            // inside the runnable never reach the callback.
            callback.success();
            return true;
        } else if (sAction.equals("destroyNativeBrowser")) {
            destroyNativeBrowser();
            callback.success();
            return true;
        } else if (!sAction.equals("changeNativeBrowserVisivility")) {
            // Returning false tells Cordova that this plugin does not handle the action.
            return false;
        } else {
            changeNativeBrowserVisivility(arrArgs.getBoolean(0));
            callback.success();
            return true;
        }
    }

    private void changeNativeBrowserVisivility(final boolean bVisible) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NativeBrowser.m_webViewNative != null) {
                        // INVISIBLE hides the web view but keeps its space, and the parent layout
                        // stays attached.
                        NativeBrowser.m_webViewNative.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
                    }
                } catch (Exception e) {
                    Log.d(NativeBrowser.TAG_LOG, "changeNativeBrowserVisivility() ERROR " + e.getMessage());
                }
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void createNativeBrowser(final String sUrl, final int iLeft, final int iTop, final int iWidth, final int iHeight) {
        // Both runnables go to the same UI thread in call order, so the old overlay is removed
        // before the new one is built.
        destroyNativeBrowser();
        final Activity actMain = this.cordova.getActivity();
        final Context context = this.webView.getContext();
        actMain.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NativeBrowser.m_webViewNative = new WebView(context);
                    NativeBrowser.m_webViewNative.loadUrl(sUrl);
                    // With a plain WebViewClient, links open inside this view rather than in an
                    // outside browser.
                    NativeBrowser.m_webViewNative.setWebViewClient(new WebViewClient());
                    NativeBrowser.m_webViewNative.getSettings().setJavaScriptEnabled(true);
                    // Width and height are used as given, so -1 or -2 act as MATCH_PARENT or
                    // WRAP_CONTENT.
                    NativeBrowser.m_webViewNative.setLayoutParams(new ViewGroup.LayoutParams(iWidth, iHeight));
                    // The padding of the full-screen parent positions the web view at (iLeft, iTop)
                    NativeBrowser.m_lyParent = new LinearLayout(context);
                    // For example, left 20 and top 100 put the web view's top-left corner 20
                    // pixels right and 100 pixels down.
                    NativeBrowser.m_lyParent.setPadding(iLeft, iTop, 0, 0);
                    NativeBrowser.m_lyParent.addView(NativeBrowser.m_webViewNative);
                    // addContentView stacks the layout above the existing Cordova content instead
                    // of replacing it.
                    actMain.getWindow().addContentView(NativeBrowser.m_lyParent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    Log.d(NativeBrowser.TAG_LOG, "showNativeBrowser() ERROR " + e.getMessage());
                }
            }
        });
    }

    private void destroyNativeBrowser() {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NativeBrowser.m_webViewNative != null) {
                        NativeBrowser.m_webViewNative.destroy();
                        // Clearing the field makes later visibility and destroy calls skip the
                        // destroyed view.
                        NativeBrowser.m_webViewNative = null;
                    }
                    if (NativeBrowser.m_lyParent != null) {
                        NativeBrowser.m_lyParent.removeAllViews();
                        // The emptied parent is made GONE and taken off the window, so it no
                        // longer covers the page.
                        NativeBrowser.m_lyParent.setVisibility(View.GONE);
                        ((ViewGroup) NativeBrowser.m_lyParent.getParent()).removeView(NativeBrowser.m_lyParent);
                        NativeBrowser.m_lyParent = null;
                    }
                } catch (Exception e) {
                    // Failures are only logged; the JavaScript side has already been told the call
                    // succeeded.
                    Log.d(NativeBrowser.TAG_LOG, "hideNativeBrowser() ERROR " + e.getMessage());
                }
            }
        });
    }
}
