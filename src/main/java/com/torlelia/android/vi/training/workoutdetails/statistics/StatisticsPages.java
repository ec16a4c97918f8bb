/*
 * Splits a StatisticsProvider's items into pages of at most two items and keeps the provider's
 * title resource. ItemBinding objects tie each page and each item to its layout for a binding
 * collection adapter. buildItems and getTitleRes are each called once, in the constructor.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import com.google.auto.factory.AutoFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.torlelia.android.component.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

@AutoFactory
public class StatisticsPages {
    public final List<StatisticsPage> pages;
    public final int titleRes;
    public final ItemBinding pageBinding = ItemBinding.of(104, R.layout.workout_details_statistics_page);

    public StatisticsPages(final StatisticsProvider topStatistics) {
        this.titleRes = topStatistics.getTitleRes();
        ImmutableList.Builder<StatisticsPage> builder = new ImmutableList.Builder<>();
        // Two statistics items per page
        for (List<StatisticsProvider.StatisticsItem> chunk : Lists.partition(topStatistics.buildItems(), 2)) {
            builder.add(new StatisticsPage(chunk));
        }
        pages = builder.build();
    }

    public static class StatisticsPage {
        public final List<StatisticsProvider.StatisticsItem> items;
        public final ItemBinding itemBinding = ItemBinding.of(85, R.layout.workout_details_statistics_item);

        public StatisticsPage(List<StatisticsProvider.StatisticsItem> items) {
            this.items = items;
        }
    }
}
