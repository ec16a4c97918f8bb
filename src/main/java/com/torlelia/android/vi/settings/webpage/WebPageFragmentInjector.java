/*
 * Static setters that dependency injection uses to fill WebPageFragment's package-private binding
 * and ProgressController fields; each call replaces the previous value.
 */
package com.torlelia.android.vi.settings.webpage;

import com.torlelia.android.vi.binding.WebViewFragmentBinding;
import com.torlelia.android.vi.widget.ProgressController;

/*
 * Injects WebPageFragment
 */
public final class WebPageFragmentInjector {
    public static void injectBinding(WebPageFragment fragment, WebViewFragmentBinding binding) {
        fragment.binding = binding;
    }

    public static void injectProgressController(WebPageFragment fragment, ProgressController progressController) {
        fragment.progressController = progressController;
    }
}
