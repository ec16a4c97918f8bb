// Stand-in for Segment's Mixpanel integration (com.segment.analytics.android.integrations:mixpanel,
// not served). It plugs into the served Segment client as the "Mixpanel" destination and writes the
// events it receives to Segment's own logger instead of sending them to Mixpanel.
package com.segment.analytics.android.integrations.mixpanel;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.Logger;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

public class MixpanelIntegration extends Integration<Void> {
    private static final String MIXPANEL_KEY = "Mixpanel";

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new MixpanelIntegration(analytics.logger(MIXPANEL_KEY));
        }

        @Override
        public String key() {
            return MIXPANEL_KEY;
        }
    };

    private final Logger logger;

    MixpanelIntegration(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void identify(IdentifyPayload identify) {
        logger.verbose("identify %s", identify.userId());
    }

    @Override
    public void track(TrackPayload track) {
        logger.verbose("track %s %s", track.event(), track.properties());
    }

    @Override
    public void screen(ScreenPayload screen) {
        logger.verbose("screen %s", screen.name());
    }
}
