/*
 * Drives a three-page resize tutorial in a ViewPager, keeping pageIndex in step with the pager and
 * posting a training audio prompt for each page shown. Back and forward clicks change pageIndex
 * and move the pager. Swipes and those moves reach onPageSelected, which stores the position,
 * plays its prompt and notifies bindings. Pages 1 and 2 add a hint text and a help dialog for a
 * wrong tip or fin size, and the check button updates the WizardState held by the base view model.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.common.collect.ImmutableMap;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.HrResizeFragmentBinding;
import com.torlelia.android.vi.hrwizard.dialogs.WrongFinSizeDialog;
import com.torlelia.android.vi.hrwizard.dialogs.WrongTipSizeDialog;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.hrwizard.tutorial.TutorialPagerAdapter;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.Map;

public class ResizeViewModel extends HrPageViewModel implements ViewPager.OnPageChangeListener {
    private static final String TAG = "ResizeViewModel";

    private int pageIndex;
    private final HrResizeFragmentBinding binding;
    private final ViewPager pager;

    // Audio prompt played when the matching tutorial page is shown
    private static final Map<Integer, String> promptKeys = ImmutableMap.of (
            0, "HRwizardChangeSize_LB",
            1, "HRwizardTipSize_LB",
            2, "HRwizardFinSize_LB"
            );

    public ResizeViewModel(AppCompatActivity activity, com.google.common.eventbus.EventBus eventBus, WizardState wizardState, HrResizeFragmentBinding binding, WizardCallback navigator) {
        super(activity, wizardState, navigator, eventBus);
        this.binding = binding;
        pager = binding.viewPager;
        setupPager();
        // The opening page's prompt is played here, because the other path to playPrompt,
        // onPageSelected, runs only when a page gets selected.
        playPrompt(0);
    }

    private void setupPager() {
        pager.addOnPageChangeListener(this);
        ExtensiblePageIndicator pageIndicator = binding.pageIndicator;
        pager.setAdapter(new TutorialPagerAdapter(activity.getSupportFragmentManager()));
        // A limit of 2 keeps all three pages alive from any position, so the video page is not
        // torn down while page 2 is shown.
        pager.setOffscreenPageLimit(2);
        pageIndicator.initViewPager(pager);
        pager.setCurrentItem(pageIndex);
    }

    public String getHintText() {

        // Page 0 has no hint and gets an empty string; the two hints match the dialogs that
        // onHelpClicked opens for the same pages.
        if (pageIndex == 1) {
            return activity.getString(R.string.vi_hw_tutorial_view_incorrect_tips);
        }
        if (pageIndex == 2) {
            return activity.getString(R.string.vi_hw_tutorial_view_incorrect_fins);
        }
        return "";
    }

    public boolean canGoBack() {
        return pageIndex > 0;
    }

    public boolean canGoForward() {
        // Valid indices run from 0 to 2; onForwardClicked and onBackClicked do not clamp
        // pageIndex, so these methods are what report the bounds.
        return pageIndex < 2;
    }

    public boolean isLastPage() {
        return pageIndex == 2;
    }

    public void onCheckClicked(View view) {
        // Counts one more check attempt and moves the shared WizardState to CHECKING before
        // notifying.
        wizardState.attempts++;
        wizardState.status = WizardState.WizardStatus.CHECKING;
        notifyStateChanged();
    }

    public void showTipSizeDialog() {
        final Dialog dialog = new WrongTipSizeDialog(activity);
        dialog.show();
    }

    public void showFinSizeDialog() {
        final Dialog dialog = new WrongFinSizeDialog(activity);
        dialog.show();
    }

    public void onHelpClicked(View view) {
       if (pageIndex == 1) {
           showTipSizeDialog();
       } else if (pageIndex == 2) {
           showFinSizeDialog();
       }
    }

    public void onForwardClicked(View view) {
        AppLogger.debug(TAG, "onForwardClicked: ");
        pageIndex++;
        pager.setCurrentItem(pageIndex);

    }

    public void onBackClicked(View view) {
        AppLogger.debug(TAG, "onBackClicked: ");
        pageIndex--;
        pager.setCurrentItem(pageIndex);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Scroll callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;

        AppLogger.debug(TAG, "onPageSelected: " + pageIndex);

        playPrompt(pageIndex);

        notifyChange();
    }

    private void playPrompt(int index) {
        // Indices outside 0 to 2 post no event.
        if (promptKeys.containsKey(index)) {
            String key = promptKeys.get(index);
            AppLogger.debug(TAG, "Playing prompt: " + key);
            eventBus.post(new NamedTrainingEvent(key));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
