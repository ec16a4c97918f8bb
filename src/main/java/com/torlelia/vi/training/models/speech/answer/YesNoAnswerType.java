/*
 * Answer kinds for a yes/no question, each keyed by a numeric id.
 */
package com.torlelia.vi.training.models.speech.answer;

import com.torlelia.vi.training.models.speech.question.EnumWithId;

public enum YesNoAnswerType implements EnumWithId {
	YesNoAnswerPositive(0x00),
	YesNoAnswerNegative(0x01),
	YesNoAnswerQuestionNotPlayed(0xFFFFFFFCL),
	YesNoAnswerInvalid(0xFFFFFFFFL),
	;

	private final long id;

	YesNoAnswerType(long id) { this.id = id; }

	/**
	 * Ids are compared as longs, so 0xFFFFFFFFL is 4294967295 rather than -1; an id with no match
	 * gives YesNoAnswerInvalid.
	 */
	public static YesNoAnswerType fromId(long id) {
		for (YesNoAnswerType r: YesNoAnswerType.values()) {
			if (r.id == id) {
				return r;
			}
		}
		return YesNoAnswerInvalid;
	}

	public long getId() { return id; }
}
