/*
 * Checks two things against Jackson-parsed data. First, a MaxOccurrencesTotalValidator hands
 * itself to the registration callback it is given, and it passes an event whose history is at the
 * total limit but blocks one above it. Second, a prompt record's last-occurrence date given as a
 * number of seconds is read back in milliseconds.
 */
package com.torlelia.android.vi.event.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.models.data.transfer.platform.EventHistoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxOccurrencesTotalValidatorTest {

    @Test
    public void blocksAnEventPlayedMoreOftenThanItsLimit() throws Exception {
        List<EventValidator> registered = new ArrayList<>();
        // The constructor passes the validator to the callback, so the list collects exactly one
        // entry.
        EventValidator validator = new MaxOccurrencesTotalValidator(registered::add);
        assertEquals(1, registered.size());

        EventCondition.Attributes limitOfThree = new ObjectMapper()
                .readValue("{\"maxNumberOfOccurrencesTotal\": 3}", EventCondition.Attributes.class);
        // With a limit of 3, a history count of 3 passes and a count of 4 fails, so the limit
        // itself is still allowed.
        assertTrue(validator.validate(new EventContext(limitOfThree, null, new PromptHistory("milestone5k_Trainer", 3))));
        assertFalse(validator.validate(new EventContext(limitOfThree, null, new PromptHistory("milestone5k_Trainer", 4))));
    }

    @Test
    public void anOldLastOccurrenceInSecondsIsReadAsMilliseconds() throws Exception {
        EventHistoryData.TrainerEventPromptData old = new ObjectMapper()
                .readValue("{\"lastOccurenceDate\": 1700000000}", EventHistoryData.TrainerEventPromptData.class);
        // A value of 1700000000 seconds times 1000 gives 1700000000000.0 ms, and the delta of 0
        // requires that exact value.
        assertEquals(1700000000000.0, old.getLastOccurrenceDate(), 0);
    }
}
