/*
 * Lets an enum expose a numeric id; Question's answer types must implement it.
 */
package com.torlelia.vi.training.models.speech.question;

public interface EnumWithId {
    long getId();
}
