/*
 * Declares the progress bar and web view of the chat_bot_activity layout and holds a
 * ChatBotViewModel named plan. ChatBotActivityBindingImpl loads the URL that this model builds
 * into the web view.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class ChatBotActivityBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final WebView webView;

    /**
     * Written by setPlan in the implementing subclass and read there during executeBindings.
     */
    protected com.torlelia.android.vi.home.workout.plan.ChatBotViewModel plan;

    protected ChatBotActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static ChatBotActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatBotActivityBinding inflate(LayoutInflater inflater,
                                                 Object _bindingComponent) {
        // The layout is inflated without a parent and is not attached, so the caller places the
        // returned root.
        return (ChatBotActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_bot_activity,
            null, false, _bindingComponent);
    }
}
