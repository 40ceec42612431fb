/*
 * The base activity that the webview runtime gives the app: it shows the app's web view, and hands
 * Android's answer to a permission request to the plugin that asked.
 */
package com.dortabex.sheepherd;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.tauri.plugin.Plugin;

public abstract class WryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new RustWebChromeClient());
        setContentView(webView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        Plugin.permissionsAnswered(requestCode);
    }
}
