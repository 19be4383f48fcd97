/*
 * Boots a Robolectric activity whose content is one plain view, then builds the plugin class that
 * plugin.xml names for the NativeBrowser feature and calls its execute with JSON argument arrays.
 * Each test reads the view tree under the content frame to check the plugin's effects. Creating
 * adds a second child there: a LinearLayout holding the WebView, padded by x and y and sized by
 * width and height. Other tests cover replacing an existing browser, toggling visibility,
 * destroying it, and failing calls. setUp runs before every test, so each one starts with a fresh
 * activity and plugin.
 */
package com.jaldanor.nativebrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Cordova's part: the plugin is created from plugin.xml's feature and handed the activity. */
@RunWith(RobolectricTestRunner.class)
public class NativeBrowserTest {
    private ViewGroup content;
    private View page;
    private CordovaPlugin plugin;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new View(activity);
        activity.setContentView(page);
        content = activity.findViewById(android.R.id.content);
        // The XPath picks the value attribute of the android-package param under the NativeBrowser
        // feature; a missing file or a parse error fails setUp.
        String className = XPathFactory.newInstance().newXPath().evaluate(
                "//feature[@name='NativeBrowser']/param[@name='android-package']/@value",
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("plugin.xml"));
        plugin = (CordovaPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
        // Both fields are single-method interfaces, so lambdas hand the plugin the activity and
        // its context.
        plugin.cordova = () -> activity;
        plugin.webView = page::getContext;
    }

    private boolean execute(String action, String args) throws JSONException {
        return plugin.execute(action, new JSONArray(args), new CallbackContext());
    }

    private WebView create() throws JSONException {
        // Arguments are url, x, y, width, height, as the assertions in createOverlaysWebViewOnPage
        // confirm.
        assertTrue(execute("createNativeBrowser", "['https://example.com/', 10, 20, 300, 200]"));
        // Index 0 is the page set as content view, so the plugin's container is child 1 and holds
        // the WebView as its only child.
        return (WebView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void createOverlaysWebViewOnPage() throws Exception {
        WebView web = create();
        assertSame(page, content.getChildAt(0));
        LinearLayout parent = (LinearLayout) web.getParent();
        assertEquals(10, parent.getPaddingLeft());
        assertEquals(20, parent.getPaddingTop());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, parent.getLayoutParams().height);
        assertEquals(300, web.getLayoutParams().width);
        assertEquals(200, web.getLayoutParams().height);
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void createAgainReplacesPrevious() throws Exception {
        WebView first = create();
        create();
        assertTrue(shadowOf(first).wasDestroyCalled());
        // Two children (the page plus one container) shows the second call replaced the first
        // container instead of adding another.
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void changeVisibilityHidesAndShows() throws Exception {
        WebView web = create();
        assertTrue(execute("changeNativeBrowserVisivility", "[false]"));
        // INVISIBLE, not GONE, so the WebView keeps its layout space while hidden.
        assertEquals(View.INVISIBLE, web.getVisibility());
        execute("changeNativeBrowserVisivility", "[true]");
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void destroyEmptiesAndHidesParent() throws Exception {
        WebView web = create();
        ViewGroup parent = (ViewGroup) web.getParent();
        assertTrue(execute("destroyNativeBrowser", "[]"));
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertEquals(0, parent.getChildCount());
        // The emptied container stays in the content frame but is GONE, so it no longer takes
        // space.
        assertEquals(View.GONE, parent.getVisibility());
    }

    @Test
    public void unknownActionOrBadArgumentsFail() throws Exception {
        // An unknown action returns false instead of throwing.
        assertFalse(execute("openNativeBrowser", "[]"));
        // Only two of the five arguments are given, so reading a missing index raises
        // JSONException.
        assertThrows(JSONException.class, () -> execute("createNativeBrowser", "['https://example.com/', 10]"));
        // The string "yes" is not a boolean, so reading it as a boolean raises JSONException.
        assertThrows(JSONException.class, () -> execute("changeNativeBrowserVisivility", "['yes']"));
    }
}
