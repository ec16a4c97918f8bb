/*
 * Shows a web page inside settings. newInstance stores the URL in the arguments. onViewCreated
 * takes the WebView and progress bar from the injected binding, hooks them to the
 * ProgressController and loads the URL. The kept WebView reference is then used by the lifecycle
 * methods, which pause, resume and destroy it. It is also used by back handling, which steps back
 * through the page history and returns false once there is none.
 */
package com.torlelia.android.vi.settings.webpage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.torlelia.android.vi.binding.WebViewFragmentBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;
import com.torlelia.android.vi.widget.ProgressController;

/**
 * Loads a web page.
 */
public class WebPageFragment extends BaseSettingsFragment {
    WebViewFragmentBinding binding;
    ProgressController progressController;

    /**
     * Null before onViewCreated and after onDestroyView; every later use checks for null.
     */
    private WebView webView;

    public static Fragment newInstance(String webUrl) {
        Fragment fragment = new WebPageFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", webUrl);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected ViewDataBinding getBinding() {
        getSettingsComponent().inject(this);

        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.webView = Preconditions.checkNotNull(binding.webView);

        ProgressBar progressBar = Preconditions.checkNotNull(binding.progressBar);

        progressController.bind(webView, progressBar, true);

        webView.loadUrl(getArguments().getString("EXTRA_URL"));
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Clearing the field right after destroying the WebView keeps later pause, resume or
            // back calls from touching a destroyed view.
            webView.destroy();
            webView = null;
        }

        super.onDestroyView();
    }

    @Override
    public boolean isBackHandled() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }
}
