/*
 * Maps a status byte from a heart rate monitor to a state, each one marked valid or not.
 */
package com.torlelia.vi.training.models.data.transfer.stats;

public enum HeartRateMonitorState {
	UNKNOWN(0x0, false),
	OK(0x1, true),
	EARBUD_OUT_OF_EAR(0x2, false),
	SENSOR_POSITION(0x4, true),
	ALGORITHM_IS_STARTING(0x7, false);

	private final byte value;
	public final boolean valid;

	HeartRateMonitorState(int value, boolean valid) {
		this.value = (byte)value;
		this.valid = valid;
	}

	/**
	 * A byte that matches no listed value maps to UNKNOWN, so an unrecognised code counts as
	 * invalid instead of failing.
	 */
	public static HeartRateMonitorState valueOf(byte value) {
		for (HeartRateMonitorState r: HeartRateMonitorState.values()) {
			if (r.value == value) {
				return r;
			}
		}
		return UNKNOWN;
	}

	public int getValue() {
		return value;
	}
}
