// Stand-in for com.google.android.gms.fitness.Fitness (play-services-fitness, not served): the Fit
// APIs to add to a GoogleApiClient (served play-services-base) and the entry points for sessions
// and history, which all use the in-memory FitnessStore.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = FitnessClient.api("Fitness.SENSORS_API");
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = FitnessClient.api("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = FitnessClient.api("Fitness.SESSIONS_API");
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = FitnessClient.api("Fitness.HISTORY_API");

    public static final SessionsApi SessionsApi = FitnessStore.INSTANCE;
    public static final HistoryApi HistoryApi = FitnessStore.INSTANCE;

    private Fitness() {
    }
}
