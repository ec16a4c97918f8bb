package com.torlelia.android.ace;

public final class R {

	private R() {}

}
