// Stand-in for Apache Cordova's CordovaWebView: only the member NativeBrowser uses.
package org.apache.cordova;

import android.content.Context;

public interface CordovaWebView {
    Context getContext();
}
