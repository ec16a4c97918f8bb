/*
 * Lists the fixed content of the learn more screens. Each constant holds an ordered mix of
 * LearnMoreHeading and LearnMoreEntry items, which the view model renders with one layout per
 * class.
 */
package com.torlelia.android.vi.settings.learnmore;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;

import java.util.List;

public enum LearnMoreContent {
    /**
     * Items appear on screen in builder order: a Bluetooth heading with one entry, then a music
     * heading with two entries.
     */
    BUTTON_INSTRUCTIONS(ImmutableList.builder()
            .add(new LearnMoreHeading(R.string.learn_more_buttons_bluetooth))
            .add(new LearnMoreEntry(R.string.learn_more_buttons_enter_discoverable_mode_title, R.string.learn_more_buttons_enter_discoverable_mode_description))
            .add(new LearnMoreHeading(R.string.learn_more_buttons_music))
            .add(new LearnMoreEntry(R.string.learn_more_buttons_play_pause_title, R.string.learn_more_buttons_play_pause_description))
            .add(new LearnMoreEntry(R.string.learn_more_buttons_next_back_title, R.string.learn_more_buttons_next_back_description))
            .build());

    public final List<Object> items;

    LearnMoreContent(List<Object> items) {
        this.items = items;
    }
}
