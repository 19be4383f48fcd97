// Stand-in for Apache Cordova's CordovaInterface: only the member NativeBrowser uses.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}
