/*
 * Checks that BidirectionalRelation stores key-value pairs and returns them as sets when looked up
 * from either side.
 */
package com.torlelia.android.vi.bimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableSet;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BidirectionalRelationTest {

    @Test
    public void pairsCanBeLookedUpFromEitherSide() {
        BidirectionalRelation<String, Integer> relation = new BidirectionalRelation<>();
        assertTrue(relation.putAll("a", Arrays.asList(1, 2)));
        assertTrue(relation.put("b", 2));
        // put and putAll return true only when a pair is added. A repeated pair or an empty
        // collection returns false.
        assertFalse(relation.put("a", 1));
        assertFalse(relation.putAll("c", Collections.emptyList()));

        assertEquals(ImmutableSet.of(1, 2), relation.getValues("a"));
        assertEquals(ImmutableSet.of("a", "b"), relation.getKeys(2));
    }
}
