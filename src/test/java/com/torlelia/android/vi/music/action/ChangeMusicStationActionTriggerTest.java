/*
 * Checks that coach routes naming T_changeMusicStation reach a Guava event bus as station-change
 * events. A fresh registry and bus are built, an anonymous subscriber collects what is posted, and
 * the binder ties the trigger to the registry before any route is looked up. Four route strings
 * are then dispatched in turn, and the collected events are compared with what the two valid ones
 * should give.
 */
package com.torlelia.android.vi.music.action;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.factories.ActionTriggerRegistry;
import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.android.vi.music.events.ChangeMusicStationEvent;
import com.torlelia.vi.training.routing.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A coach action "T_changeMusicStation?station=..&trigger=.." becomes a station change on the event bus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeMusicStationActionTriggerTest {

    @Test
    public void theTriggerSaysWhetherTheStationChangesNowOrAfterTheSong() {
        ActionTriggerRegistry registry = new ActionTriggerRegistry();
        EventBus eventBus = new EventBus();
        List<ChangeMusicStationEvent> posted = new ArrayList<>();
        // Guava's EventBus delivers on the posting thread, so each dispatch below has added its
        // event to the list before the next route is handled.
        eventBus.register(new Object() {
            @Subscribe
            public void onStationChange(ChangeMusicStationEvent event) {
                posted.add(event);
            }
        });
        // The result is not kept; the constructor is called only for its effect on the registry,
        // which must happen before the lookups at the dispatch.
        new ChangeMusicStationActionBinder(new ChangeMusicStationActionTrigger(registry, eventBus));

        for (String uri : Arrays.asList(
                "T_changeMusicStation?station=rock&trigger=immediate",
                "T_changeMusicStation?station=hip_hop&trigger=songEnd",
                // Neither an unknown trigger nor a missing station changes anything.
                "T_changeMusicStation?station=rock&trigger=later",
                "T_changeMusicStation?trigger=immediate")) {
            // The registry is searched by the route with its query removed, while Route gets the
            // whole string so the trigger can read station and trigger from it.
            new Route(uri, registry.find(Route.stripQuery(uri)), "prompt", new LogAdapter()).dispatch();
        }

        // Only the first two routes post: "immediate" gives true and "songEnd" gives false, so
        // rock/immediate becomes (rock, true).
        assertEquals(Arrays.asList(new ChangeMusicStationEvent("rock", true), new ChangeMusicStationEvent("hip_hop", false)), posted);
    }
}
