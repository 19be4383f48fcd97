// Stand-in for Apache Cordova's CordovaPlugin: only the members NativeBrowser uses.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {
    public CordovaInterface cordova;
    public CordovaWebView webView;

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
