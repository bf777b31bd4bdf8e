package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Level. A client level shows a server level, its field server. */
public class Level {
    public final boolean isClientSide;
    public final Level server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public Level(Level server) {
        this.server = server;
        this.isClientSide = server != null;
    }

    /** Null is air. */
    public BlockState getBlockState(BlockPos pos) {
        return states.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** As in the game, the block's new block entity may refuse the state. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockEntityType<?> type = state.getBlock().getBlockEntityType();
        BlockEntity blockEntity = type == null ? null : type.create(pos, state);
        removeBlock(pos);
        states.put(pos, state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
            blockEntity.initialize();
        }
    }

    public void removeBlock(BlockPos pos) {
        states.remove(pos);
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.remove();
            blockEntity.setRemoved();
        }
    }

    /** Only the block entity goes, marked removed without remove(), as Minecraft's does. */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            blockEntity.tick();
        }
    }
}
