// Stand-in for Apache Cordova's CallbackContext: the result it sends to the page is not modelled.
package org.apache.cordova;

public class CallbackContext {
    /**
     * Sends nothing, unlike Cordova, which reports success to the JavaScript callback.
     */
    public void success() {
    }
}
