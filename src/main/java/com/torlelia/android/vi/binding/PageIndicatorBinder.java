package com.torlelia.android.vi.binding;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

/**
 *
 * This class provides utility bindings for {@link com.merhold.extensiblepageindicator.ExtensiblePageIndicator}.
 */
public class PageIndicatorBinder {
	
	/**
	 * Links the indicator to the pager now if it already has an adapter, otherwise once one is
	 * set.
	 */
	public static void bind(ExtensiblePageIndicator indicator, ViewPager pager) {
        AdapterAddedCallback callback = () -> setupWithPager(indicator, pager);
        if (pager.getAdapter() != null) {
            // If the pager already has an adapter, don't add the listener.
            callback.onAdapterAdded();
        } else {
            pager.addOnAdapterChangeListener(new PagerAdapterListener(callback));
        }
    }

    /**
     * Callback for then the adapter should be added to the {@link com.merhold.extensiblepageindicator.ExtensiblePageIndicator}.
     */
    private interface AdapterAddedCallback {
        void onAdapterAdded();
    }

    /**
     * Updates {@link com.merhold.extensiblepageindicator.ExtensiblePageIndicator} after the ViewPager adapter is set.
     *
     * This is run once and then the listener unbinds itself.
     */
    private static class PagerAdapterListener implements ViewPager.OnAdapterChangeListener {

        private final AdapterAddedCallback callback;

        public PagerAdapterListener(AdapterAddedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter adapter) {
            // A change to a null adapter is ignored, so the listener stays registered until a real
            // adapter arrives.
            if(adapter != null) {
                callback.onAdapterAdded();
                // Removed after the first call, so later adapter swaps do not set up the indicator
                // again.
                pager.removeOnAdapterChangeListener(this);
            }
        }
    }

    private static void setupWithPager(ExtensiblePageIndicator indicator, ViewPager pager) {
        indicator.initViewPager(pager);
    }
}
