package com.torlelia.android.vi.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a progress bar while a WebView loads its page and hides it once the page is complete.
 */
public class ProgressController {

    /**
     * The bar starts visible. A page reaching 100 hides it, and a later navigation reporting less
     * than 100 shows it again.
     */
    public void bind(WebView webView, final ProgressBar progressBar, boolean javaScriptEnabled) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
