/*
 * Checks the mod's onBroken handler: each test places blocks, breaks one position through a new
 * StandInGame, then checks which positions remain and which item entities spawned. JUnit makes a
 * fresh instance per test, so world starts empty.
 */
package com.norvinia.scaffoldforever;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ScaffoldForeverTest {
    final class_2248 stone = new class_2248("stone");
    final class_1937 world = new class_1937();

    /**
     * Takes xyz as x, y, z triples, one block each; a length not a multiple of three throws.
     */
    void put(class_2248 block, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) world.blocks.put(new class_2338(xyz[i], xyz[i + 1], xyz[i + 2]), new class_2680(block));
    }

    void breakAt(int x, int y, int z) throws Exception {
        new StandInGame().breakBlock(world, new class_2338(x, y, z));
    }

    @Test
    void breakingPillarDropsEveryUnsupportedBlockAboveOnce() throws Exception {
        put(stone, 0, 0, 0);
        // A pillar with a closed loop on top.
        put(class_2246.field_16492, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 1, 4, 0, 1, 4, 1, 0, 4, 1);
        breakAt(0, 2, 0);
        assertEquals(Set.of(new class_2338(0, 0, 0), new class_2338(0, 1, 0)), world.blocks.keySet());
        // The five scaffolding blocks from (0,3,0) up lose support; each gives one item, all
        // expected at (0,3,0).
        assertEquals(5, world.entities.size());
        for (class_1542 e : world.entities) {
            assertEquals(class_1802.field_16482, e.method_6983().item);
            assertEquals(1, e.method_6983().count);
            assertEquals(List.of(0.0, 3.0, 0.0), List.of(e.x, e.y, e.z));
        }
    }

    @Test
    void groupReachingGroundSidewaysAndDownStays() throws Exception {
        put(stone, 0, 0, 0, 2, 0, 0);
        put(class_2246.field_16492, 0, 1, 0, 0, 2, 0, 1, 2, 0, 2, 2, 0, 2, 1, 0);
        // The rest still reaches stone: (0,1,0) directly, and (1,2,0), (2,2,0), (2,1,0) through
        // (2,0,0), so six blocks stay.
        breakAt(0, 2, 0);
        assertEquals(6, world.blocks.size());
        assertEquals(0, world.entities.size());
    }

    @Test
    void breakingOtherBlockLeavesFloatingScaffolding() throws Exception {
        put(stone, 0, 0, 0);
        put(class_2246.field_16492, 0, 1, 0);
        breakAt(0, 0, 0);
        assertEquals(Set.of(new class_2338(0, 1, 0)), world.blocks.keySet());
        assertEquals(0, world.entities.size());
    }
}
