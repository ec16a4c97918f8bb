/*
 * Reads non-temporary PromptHistory rows, one per distinct eventName, and returns them as
 * unmanaged copies detached from the Realm.
 */
package com.torlelia.android.vi.util;

import com.torlelia.android.vi.models.data.access.PromptHistory;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class PromptHistoryQueries {

  public static List<PromptHistory> findPromptHistory(Realm realm) {
    RealmResults<PromptHistory> results = realm.where(PromptHistory.class).equalTo("temporary", false).distinct("eventName").findAll();
    return realm.copyFromRealm(results);
  }
}
