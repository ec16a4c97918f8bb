/*
 * Race statistics, a runner count and a list of average times, that Jackson fills from snake_case
 * keys and Android can move between components through a Parcel. The Parcel constructor must read
 * fields in the same order writeToParcel writes them: the int first, then the list. CREATOR
 * connects the two.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torlelia.vi.training.models.data.access.workouts.TrainerRaceData;

import java.util.Collections;
import java.util.List;

public class RaceDataResponse implements Parcelable, TrainerRaceData {

    @JsonProperty("number_of_runners_participated")
    private int numberOfRunnersParticipated;
    @JsonProperty("average_times")
    private List<Double> averageTimes = Collections.emptyList();

    public RaceDataResponse() {
    }

    protected RaceDataResponse(Parcel in) {
        numberOfRunnersParticipated = in.readInt();
        // readArrayList builds a new ArrayList using the Double class loader. Swapping this order
        // without changing writeToParcel would misread both fields.
        averageTimes = in.readArrayList(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfRunnersParticipated);
        dest.writeList(averageTimes);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray creates
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<RaceDataResponse> CREATOR = new Parcelable.Creator<RaceDataResponse>() {
        @Override
        public RaceDataResponse createFromParcel(Parcel in) {
            return new RaceDataResponse(in);
        }

        @Override
        public RaceDataResponse[] newArray(int size) {
            return new RaceDataResponse[size];
        }
    };

    @Override
    public int getNumberOfRunnersParticipated() {
        return numberOfRunnersParticipated;
    }

    public void setNumberOfRunnersParticipated(int numberOfRunnersParticipated) {
        this.numberOfRunnersParticipated = numberOfRunnersParticipated;
    }

    @Override
    public List<Double> getAverageTimes() {
        return averageTimes;
    }

    public void setAverageTimes(List<Double> averageTimes) {
        this.averageTimes = averageTimes;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("numberOfRunnersParticipated", numberOfRunnersParticipated)
                .add("averageTimes", averageTimes)
                .toString();
    }
}
