/*
 * Decides, for one running total such as calories or distance, when a stored record is being
 * approached and when it is broken, reporting each at most once per threshold set.
 */
package com.torlelia.vi.training.personalrecords.engine;

public class RecordThreshold {
	
	public static enum RecordStatus {
		NONE,
		APPROACHING,
		BEATEN
	}
	
	private final int minimumValue;
	private final int minimumIncrement;
	private final int approachingMargin;
	private double threshold;	
	private boolean beatenSent;
	private boolean approachingSent;
	
	public RecordThreshold(int minimumValue, int minimumIncrement, int approachingMargin) {
		this.minimumValue = minimumValue;
		this.minimumIncrement = minimumIncrement;
		this.approachingMargin = approachingMargin;
	}

	// A record below the minimum value is treated as no record at all
	public void setThreshold(double threshold) {
		this.threshold = minimumValue > threshold ? 0 : threshold;	
		this.beatenSent = false; 
		this.approachingSent = false;
	}

	public RecordStatus evaluate(int measuredValue) {
		// Zero means there is no usable record, which also holds before setThreshold is called.
		if (this.threshold == 0) {
			return RecordStatus.NONE;
		}
		
		// Beating needs a clear margin: with a threshold of 10000 and an increment of 100, 10101
		// counts but 10100 does not. After a beat, approaching is never reported.
		if (measuredValue > minimumValue && measuredValue > threshold + minimumIncrement) {
			if (!beatenSent) {
				beatenSent = true;
				return RecordStatus.BEATEN;
			}
			return RecordStatus.NONE;
		}
		
		if (!approachingSent && measuredValue >= threshold - approachingMargin) {
			approachingSent = true;
			return RecordStatus.APPROACHING;
		}
		return RecordStatus.NONE;
	}

	public double getThreshold() {
		return threshold;
	}
}
