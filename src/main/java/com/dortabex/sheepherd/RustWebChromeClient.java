/* The app's web chrome client, as the webview runtime gives it: here only its state marker. */
package com.dortabex.sheepherd;

import android.webkit.WebChromeClient;

public class RustWebChromeClient extends WebChromeClient {
    public static int stateMarker;
}
