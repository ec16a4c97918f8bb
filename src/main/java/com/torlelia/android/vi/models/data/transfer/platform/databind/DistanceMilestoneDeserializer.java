/*
 * Builds a DistanceMilestone by reading the whole JSON object into a tree and pulling each field
 * by key. Every key except requiredEventForFastest is mandatory: a missing key makes get return
 * null, and the chained call on it throws a NullPointerException.
 */
package com.torlelia.android.vi.models.data.transfer.platform.databind;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.google.common.base.Optional;
import com.torlelia.android.vi.models.data.transfer.personalrecords.definition.DistanceMilestone;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;

import java.io.IOException;

public class DistanceMilestoneDeserializer extends StdDeserializer<DistanceMilestone> {

    public DistanceMilestoneDeserializer() {
        this(null);
    }

    public DistanceMilestoneDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public DistanceMilestone deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // Reading the tree consumes all of the object's tokens.
        JsonNode mainNode = parser.getCodec().readTree(parser);

        // The text of "type" is mapped to a MilestoneType through fromTypeName.
        TrainerDistanceMilestone.MilestoneType milestoneType =
                TrainerDistanceMilestone.MilestoneType.fromTypeName(mainNode.get("type").textValue());
        String name = mainNode.get("name").textValue();
        String achievedEvent = mainNode.get("achievedEvent").textValue();
        String approachingFastestEvent = mainNode.get("approachingFastestEvent").textValue();
        String achievedFastestEvent = mainNode.get("achievedFastestEvent").textValue();
        // intValue and booleanValue return 0 and false for nodes of another type, so a string
        // "5000" gives a distance of 0.
        int distance = mainNode.get("distance").intValue();
        int approachingDistance = mainNode.get("approachingDistance").intValue();
        boolean fireAchieved = mainNode.get("fireAchieved").booleanValue();
        JsonNode requiredEventForFastestNode = mainNode.get("requiredEventForFastest");

        // Stays null when the key is absent, before it goes through Optional.c.
        String requiredEventForFastest = null;
        if (requiredEventForFastestNode != null) {
            // A present key holding JSON null or a non-text value also yields null, because
            // textValue returns null for non-text nodes.
            requiredEventForFastest = requiredEventForFastestNode.textValue();
        }
        // fromNullable turns a null into an absent Optional.
        return new DistanceMilestone(milestoneType, name, achievedEvent, approachingFastestEvent, achievedFastestEvent,
                distance, approachingDistance, fireAchieved, Optional.fromNullable(requiredEventForFastest));
    }
}
