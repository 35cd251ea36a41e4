/*
 * Hooks the start of class_2248.onBroken so that breaking a field_16492 block also removes any
 * neighbouring field_16492 group left without support. For each of five neighbours,
 * isConnectedToGround walks the connected field_16492 blocks looking for one resting on a block
 * other than field_10124 or field_16492. If none is found, breakScaffoldChain walks the same group
 * again and removes it. Both walks share one visited list, which the caller clears between them.
 */
package com.norvinia.scaffoldforever.mixin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public class BlockMixin {

    /**
     * Injected at HEAD, this runs before the method's own body, and since ci is never cancelled
     * that body still runs afterwards.
     */
    @Inject(at = @At("HEAD"), method = "onBroken")
    private void onBroken(class_1936 world, class_2338 pos, class_2680 state, CallbackInfo ci) {
        if (state.method_26204().equals(class_2246.field_16492)) {
            // The block with the second coordinate lowered is not among the neighbours, so the
            // block under the broken one is never checked.
            class_2338 yplus = new class_2338(pos.method_10263(), pos.method_10264() + 1, pos.method_10260());
            class_2338 xplus = new class_2338(pos.method_10263() + 1, pos.method_10264(), pos.method_10260());
            class_2338 xneg = new class_2338(pos.method_10263() - 1, pos.method_10264(), pos.method_10260());
            class_2338 zplus = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() + 1);
            class_2338 zneg = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() - 1);

            class_2338[] blockPosList = {xplus,xneg,yplus,zplus,zneg};
            for (class_2338 bp : blockPosList) {
                // Each neighbour gets a fresh list, so a group reachable from two neighbours is
                // searched from each.
                List<class_2338> calledAlready = new ArrayList<class_2338>();
                if (world.method_8320(bp).method_26204().equals(class_2246.field_16492) && !isConnectedToGround(bp, world, calledAlready)) {
                    // isConnectedToGround left every block it reached in the list, bp included;
                    // without clearing, breakScaffoldChain would skip bp and break nothing.
                    calledAlready.clear();
                    breakScaffoldChain(bp,world, calledAlready, bp);
                }
            }
        }
    }

    // Removes every scaffolding block connected to pos, dropping one scaffolding item per block at defaultBlockPos
    private void breakScaffoldChain(class_2338 pos, class_1936 world, List<class_2338> calledAlready, class_2338 defaultBlockPos) {
        // A queue rather than recursion, so a group of any size can't overflow the stack.
        Deque<class_2338> toBreak = new ArrayDeque<class_2338>(List.of(pos));
        while ((pos = toBreak.poll()) != null) {
            // The visited list stops an endless walk around loops and keeps any block from dropping
            // twice.
            if (calledAlready.contains(pos)) continue;
            calledAlready.add(pos);
            world.method_22352(pos, false);

            // The cast throws ClassCastException unless world is a class_1937. Each removed block
            // spawns one entity holding a single field_16482 item, all at defaultBlockPos rather
            // than where the block stood.
            class_1542 itemEntity = new class_1542(class_1299.field_6052, (class_1937) world);
            itemEntity.method_6979(class_1802.field_16482.method_7854());
            itemEntity.method_6983().method_7939(1);
            itemEntity.method_5814(defaultBlockPos.method_10263(), defaultBlockPos.method_10264(), defaultBlockPos.method_10260());
            world.method_8649(itemEntity);

            class_2338 xplus = new class_2338(pos.method_10263() + 1, pos.method_10264(), pos.method_10260());
            class_2338 xneg = new class_2338(pos.method_10263() - 1, pos.method_10264(), pos.method_10260());
            class_2338 yplus = new class_2338(pos.method_10263(), pos.method_10264() + 1, pos.method_10260());
            class_2338 zplus = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() + 1);
            class_2338 zneg = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() - 1);

            class_2338[] blockPosList = {xplus,xneg,yplus,zplus,zneg};

            for (class_2338 bp : blockPosList) {
                // Blocks are queued even when already visited: for adjacent blocks A and B, A
                // queues B, B queues A again, and the second A is skipped at the visited check.
                if (world.method_8320(bp).method_26204().equals(class_2246.field_16492)) {
                    toBreak.add(bp);
                }
            }
        }
    }

    // True if some scaffolding block reachable from pos rests on a block that is neither air nor scaffolding
    private boolean isConnectedToGround(class_2338 pos, class_1936 world, List<class_2338> calledAlready) {
        Deque<class_2338> toVisit = new ArrayDeque<class_2338>(List.of(pos));
        while ((pos = toVisit.poll()) != null) {
            // A block already visited is skipped, so only a real support found somewhere makes the
            // result true.
            if (calledAlready.contains(pos)) continue;
            calledAlready.add(pos);

            class_2338 yminus = new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
            // Support is tested before neighbours are queued, so a block resting directly on
            // another block returns true at once.
            class_2248 belowScaffold = world.method_8320(yminus).method_26204();
            if (!belowScaffold.equals(class_2246.field_10124) && !belowScaffold.equals(class_2246.field_16492)) return true;

            class_2338 xplus = new class_2338(pos.method_10263() + 1, pos.method_10264(), pos.method_10260());
            class_2338 xneg = new class_2338(pos.method_10263() - 1, pos.method_10264(), pos.method_10260());
            class_2338 zplus = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() + 1);
            class_2338 zneg = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260() - 1);

            // E.g. a start block over field_10124 beside a field_16492 block that sits on another
            // block: the first pass queues that neighbour, the second finds its support and
            // returns true.
            class_2338[] blockPosList = {xplus,xneg,yminus,zplus,zneg};

            for (class_2338 bp : blockPosList) {
                if (world.method_8320(bp).method_26204().equals(class_2246.field_16492)) {
                    toVisit.add(bp);
                }
            }
        }
        // Reached once every block connected this way has been visited and none had support;
        // calledAlready then holds them all.
        return false;
    }
}
