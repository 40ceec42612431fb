/* The app's web chrome client, as the webview runtime gives it. */
package com.dortabex.sheepherd;

import android.webkit.WebChromeClient;

public class RustWebChromeClient extends WebChromeClient {
}
