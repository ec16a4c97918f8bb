package com.torlelia.vi.training.models.speech;

/**
 * Used when we have a request for something to be spoken back to the user
 */
public interface SpeechRequest {

	/**
	 * Delivers one piece of text together with the long id it belongs to.
	 */
	void handleResponse(long id, String text);

}
