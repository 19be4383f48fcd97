// Stand-in for Apache Cordova's CallbackContext: NativeBrowser only receives it.
package org.apache.cordova;

public class CallbackContext {
}
