package com.torlelia.android.vi.util;

import com.torlelia.android.vi.models.data.access.PromptHistory;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

public class PromptHistoryQueries {

  public static List<PromptHistory> findPromptHistory(Realm realm) {
    RealmResults<PromptHistory> results = realm.a(PromptHistory.class).a("temporary", false).e("eventName").g();
    return realm.a(results);
  }
}
