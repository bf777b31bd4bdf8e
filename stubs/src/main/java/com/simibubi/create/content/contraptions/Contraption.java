package com.simibubi.create.content.contraptions;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import org.apache.commons.lang3.tuple.Pair;

/** Stand-in for Create's Contraption: blocks by offset from the anchor. Nothing renders or collides. */
public abstract class Contraption {
    public BlockPos anchor;
    private final Map<BlockPos, StructureBlockInfo> blocks = new LinkedHashMap<>();

    public abstract boolean assemble(Level level, BlockPos pos) throws AssemblyException;

    public Map<BlockPos, StructureBlockInfo> getBlocks() {
        return blocks;
    }

    /**
     * This stub takes every connected block that has a state, with no size limit and no movement
     * checks, and never throws. Create's version, by contrast, applies its movement rules and
     * throws AssemblyException once its configured block limit is passed.
     */
    public boolean searchMovedStructure(Level level, BlockPos start, Direction forcedDirection)
            throws AssemblyException {
        anchor = start;
        Deque<BlockPos> frontier = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        frontier.add(start);
        while (!frontier.isEmpty()) {
            BlockPos pos = frontier.poll();
            BlockState state = level.getBlockState(pos);
            if (!visited.add(pos) || state == null || isAnchoringBlockAt(pos)) {
                continue;
            }
            addBlock(level, pos, Pair.of(new StructureBlockInfo(pos, state), level.getBlockEntity(pos)));
            for (Direction direction : Direction.values()) {
                frontier.add(pos.relative(direction));
            }
        }
        return true;
    }

    public void addBlock(Level level, BlockPos pos, Pair<StructureBlockInfo, BlockEntity> blockInfoPair) {
        BlockPos offset = pos.subtract(anchor);
        blocks.put(offset, new StructureBlockInfo(offset, blockInfoPair.getKey().state()));
    }

    protected boolean isAnchoringBlockAt(BlockPos pos) {
        return false;
    }

    public void startMoving(Level level) {
    }

    public void expandBoundsAroundAxis(Direction.Axis axis) {
    }

    public void removeBlocksFromWorld(Level level) {
        for (BlockPos offset : blocks.keySet()) {
            level.removeBlock(anchor.offset(offset));
        }
    }
}
