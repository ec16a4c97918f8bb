/*
 * Averages the per-snapshot speed averages of a buffer, using either its first or its last
 * entries. It returns null when the buffer is too short, or when a checked snapshot is invalid or
 * fails the deviation bound.
 */
package com.torlelia.vi.training.h;

import com.torlelia.vi.training.models.stats.RollingBuffer;
import com.torlelia.vi.training.models.stats.SpeedProvider;

import java.util.List;

public class SpeedAverager {

	public Double averageIfStable(List<RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate>> speedBuffer,
								  Double maxDeviation,
								  int elementCount,
								  boolean checkMargin) {
		boolean autoElement = false;
		if (elementCount == 0) {
			autoElement = true;
		}
		// Zero means automatic: the buffer needs at least 4 snapshots, then a third of its size is
		// used, rounded, with a minimum of 2; a size of 9 gives 3 and a size of 4 gives 2.
		int requiredSize = autoElement ? 4 : elementCount;
		if (speedBuffer.size() < requiredSize) {
			return null;
		} else {
			if (autoElement) {
				//Use a third of the list, but not less than 2 elements
				elementCount = Math.max(
						Math.round(speedBuffer.size()/3f),
						2);
			}
			if (null != maxDeviation) {
				for (int i = 0; i < elementCount; i++) {
					// A true checkMargin rejects deviations above maxDeviation and a false one
					// rejects those below it; a null maxDeviation skips all the checks.
					boolean wrongMargin = checkMargin ?
							speedBuffer.get(i).getStandardDeviation() > maxDeviation :
							speedBuffer.get(i).getStandardDeviation() < maxDeviation;
					if (wrongMargin || !speedBuffer.get(i).isValid()) {
						return null;
					}
				}
			}
			return average(speedBuffer, 0, elementCount);
		}
	}

	public Double averageLast(List<RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate>> speedBuffer,
							  Double maxDeviation,
							  int elementCount) {
		if (speedBuffer.size() < elementCount) {
			return null;
		} else {
			if (null != maxDeviation) {
				// Only the trailing elementCount snapshots are checked.
				for (int i = speedBuffer.size() - elementCount; i < speedBuffer.size(); i++) {
					if (speedBuffer.get(i).getStandardDeviation() > maxDeviation || !speedBuffer.get(i).isValid()) {
						return null;
					}
				}
			}
			return average(speedBuffer, speedBuffer.size() - elementCount, elementCount);
		}
	}

	private double average(List<RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate>> speedBuffer,
						   int start,
						   int elementCount) {
		double result = 0;
		for (int i = start; i < start + elementCount; i++) {
			result += speedBuffer.get(i).getAverage();
		}
		// With an elementCount of 0 the loop is skipped and 0.0/0 gives NaN.
		return result / elementCount;
	}
}
