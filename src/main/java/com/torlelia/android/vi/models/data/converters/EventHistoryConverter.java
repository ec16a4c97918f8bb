/*
 * Moves prompt event history between Realm records and the platform transfer object. updateDao
 * merges incoming prompt data into PromptHistory rows looked up by event name, creating any rows
 * that are missing. toDto builds the transfer object from an EventHistory's launch counter plus a
 * list of PromptHistory rows. updateDao writes to managed Realm objects, so it must run inside a
 * Realm write transaction.
 */
package com.torlelia.android.vi.models.data.converters;

import android.util.Log;

import com.torlelia.android.vi.models.data.access.EventHistory;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.VariationHistory;
import com.torlelia.android.vi.models.data.transfer.platform.EventHistoryData;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventHistoryConverter {

	private static final String TAG = EventHistoryConverter.class.getName();

	public static void updateDao(EventHistory eventHistory, EventHistoryData eventHistoryData, Realm realm) {
		// This logs and returns, as there is nothing to update when the list is null or empty.
		if (eventHistoryData.getTrainerEventPrompts() == null || eventHistoryData.getTrainerEventPrompts().isEmpty()) {
			Log.w(TAG, "eventHistoryData.getTrainerEventPrompts is empty");
			return;
		}

		for (EventHistoryData.TrainerEventPromptData trainerEventPromptData : eventHistoryData.getTrainerEventPrompts()) {
			// The lookup matches on eventName, and if several rows share a name, only the first is
			// updated.
			RealmResults<PromptHistory> histories =  realm.where(PromptHistory.class).equalTo("eventName", trainerEventPromptData.getEventName()).findAll();

			PromptHistory promptHistory;
			if (histories.isEmpty()) {
				// copyToRealm returns the managed copy, so the setters below update the stored row
				// rather than the unmanaged object passed in.
				promptHistory = realm.copyToRealm(new PromptHistory(trainerEventPromptData.getEventName(), false), new ImportFlag[0]);
			} else {
				promptHistory = histories.first();
			}

			// The incoming value is read as epoch milliseconds through longValue, which drops any
			// fractional part.
			promptHistory.setLastOccurrenceDate(new Date(trainerEventPromptData.getLastOccurrenceDate().longValue()));
			promptHistory.setOccurrences(trainerEventPromptData.getOccurrences());

			for (EventHistoryData.TrainerEventPromptData.PromptVariationCounterData promptVariationCounterData
					: trainerEventPromptData.getPromptVariationCounters()) {

				Date date = promptVariationCounterData.getLastOccurrence() != null ? promptVariationCounterData.getLastOccurrence() :
						new Date(promptVariationCounterData.getCount());

				promptHistory.addOrUpdateVariationInstance(promptVariationCounterData.getVariationId(), date,
						promptVariationCounterData.getCurrentWorkoutId(), promptVariationCounterData.getCount());
			}
		}
	}

	public static EventHistoryData toDto(EventHistory eventHistoryDao, List<PromptHistory> promptHistoryDaos) {
		// The history counter is the number of entries in the app launch counter list.
		int historyCounter = eventHistoryDao.getAppLaunchCounter().size();
		List<EventHistoryData.TrainerEventPromptData> eventPromptsData = new ArrayList<>();

		for (PromptHistory promptHistory : promptHistoryDaos) {
			List<EventHistoryData.TrainerEventPromptData.PromptVariationCounterData> promptVariationsDtos = new ArrayList<>();
			for (VariationHistory variationHistory : promptHistory.getVariationHistory()) {
				promptVariationsDtos.add(new EventHistoryData.TrainerEventPromptData.PromptVariationCounterData(
						variationHistory.getId(), variationHistory.getCount(), variationHistory.getLastOccurrence()));
			}
			// Prompts with no variation history are left out, so an input made only of such
			// prompts yields an empty list and the warning below.
			if (!promptHistory.getVariationHistory().isEmpty()) {
				// The last variation id is taken from the first entry of the history list.
				int lastVariationId = promptHistory.getVariationHistory().first().getId();
				eventPromptsData.add(new EventHistoryData.TrainerEventPromptData(promptVariationsDtos,
						Double.valueOf(promptHistory.getLastOccurrenceTimestampMillis()), promptHistory.getOccurrences(), promptHistory.getEventName(), lastVariationId));
			}
		}

		if (eventPromptsData.isEmpty()) {
			Log.w(TAG, "eventPrompts is empty");
		}

		return new EventHistoryData(historyCounter, eventPromptsData);
	}
}
