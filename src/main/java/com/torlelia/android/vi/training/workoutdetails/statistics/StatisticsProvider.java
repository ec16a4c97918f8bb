package com.torlelia.android.vi.training.workoutdetails.statistics;

import java.util.List;

/**
 * One group of workout statistics, shown under its title as pages of items (see StatisticsPages).
 */
public interface StatisticsProvider {

    List<StatisticsItem> buildItems();

    int getTitleRes();

    /**
     * One statistic: the formatted value as title, its label as subtitle, and an icon.
     */
    class StatisticsItem {
        private final String title;
        private final String subtitle;
        private final int imageRes;

        public StatisticsItem(String title, String subtitle, int imageRes) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageRes = imageRes;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getImageRes() {
            return imageRes;
        }
    }
}
