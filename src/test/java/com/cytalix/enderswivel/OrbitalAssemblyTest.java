/*
 * Tests which blocks the ender bearings pick up when assembled, all on a single level. assemble
 * places a bearing with a chosen facing plus stone blocks, then clicks it with a player who may
 * not build, so the click reaches the bearing's normal assembly. assertMoved checks the anchor,
 * the contraption's position and the moved offsets.
 */
package com.cytalix.enderswivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OrbitalAssemblyTest {
    private static final BlockPos BEARING = new BlockPos(0, 64, 0);
    private final Level level = new Level(null);
    private final Block stone = new Block(BlockBehaviour.Properties.of());

    @BeforeAll
    static void load() {
        Example.loadMod();
    }

    private MechanicalBearingBlockEntity assemble(DeferredHolder<Block, EnderSwivelBearingBlock> bearing,
                                                  Direction facing, BlockPos... blocks) {
        level.setBlock(BEARING, bearing.get().defaultBlockState().facing(facing));
        for (BlockPos pos : blocks) {
            level.setBlock(pos, stone.defaultBlockState());
        }
        new Player(ItemStack.EMPTY, false, true).useItemOn(level, BEARING);
        return (MechanicalBearingBlockEntity) level.getBlockEntity(BEARING);
    }

    private static void assertMoved(MechanicalBearingBlockEntity bearing, BlockPos anchor, BlockPos... offsets) {
        assertEquals(anchor, bearing.movedContraption.anchor);
        assertEquals(anchor, bearing.movedContraptionPos);
        assertEquals(Set.of(offsets), bearing.movedContraption.getBlocks().keySet());
    }

    @Test
    void orbitalBearingAssemblesAroundItselfAndStays() {
        BlockPos north = BEARING.relative(Direction.NORTH);
        MechanicalBearingBlockEntity bearing = assemble(EnderSwivelRegistry.ENDER_ORBITAL_BEARING, Direction.UP,
                north, north.relative(Direction.NORTH));
        // Facing up, the orbital bearing anchors at its own position. The stones one and two
        // blocks north become offsets (0,0,-1) and (0,0,-2), and they leave the level while the
        // bearing stays.
        assertMoved(bearing, BEARING, new BlockPos(0, 0, -1), new BlockPos(0, 0, -2));
        assertNotNull(level.getBlockState(BEARING));
        assertNull(level.getBlockState(north));
        assertNull(level.getBlockState(north.relative(Direction.NORTH)));
    }

    @Test
    void horizontalOrbitalBearingAttachesClockwiseOfItsFacing() {
        // Facing east, the start is the block clockwise of east seen from above: south, at offset
        // (0,0,1). The stone east of the bearing touches that block only diagonally, so the search
        // never reaches it and it stays.
        MechanicalBearingBlockEntity bearing = assemble(EnderSwivelRegistry.ENDER_ORBITAL_BEARING, Direction.EAST,
                BEARING.relative(Direction.SOUTH), BEARING.relative(Direction.EAST));
        assertEquals(Set.of(new BlockPos(0, 0, 1)), bearing.movedContraption.getBlocks().keySet());
        assertNotNull(level.getBlockState(BEARING.relative(Direction.EAST)));
    }

    @Test
    void otherBearingsAssembleFromTheBlockInFront() {
        BlockPos front = BEARING.relative(Direction.UP);
        MechanicalBearingBlockEntity bearing = assemble(EnderSwivelRegistry.ENDER_SWIVEL_BEARING, Direction.UP,
                front, BEARING.relative(Direction.NORTH));
        // The stone north of the bearing touches the front block only diagonally, so the
        // contraption holds just the front block, at offset zero.
        assertMoved(bearing, front, new BlockPos(0, 0, 0));
        assertNotNull(level.getBlockState(BEARING.relative(Direction.NORTH)));
    }

    @Test
    void orbitalBearingWithNothingBesideItAssemblesNothing() {
        MechanicalBearingBlockEntity bearing = assemble(EnderSwivelRegistry.ENDER_ORBITAL_BEARING, Direction.UP,
                BEARING.relative(Direction.UP));
        // A block that is only in front is not picked up: the orbital bearing does not fall back
        // to its front, so no contraption is made.
        assertNull(bearing.movedContraption);
        assertNotNull(level.getBlockState(BEARING.relative(Direction.UP)));
    }
}
