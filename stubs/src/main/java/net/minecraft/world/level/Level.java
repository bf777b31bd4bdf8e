package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's Level: block states and block entities by position. A client level
 * shows one server level, reached through server as the game's connection would.
 */
public class Level {
    public final boolean isClientSide;
    public final Level server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    /**
     * A server level when server is null, else a client level showing that server level.
     */
    public Level(Level server) {
        this.server = server;
        this.isClientSide = server != null;
    }

    /**
     * Null stands for air.
     */
    public BlockState getBlockState(BlockPos pos) {
        return states.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Places a block as the game does: a block with a block entity type gets a new block entity,
     * which refuses a state that its type does not accept, and is initialized.
     */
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

    /**
     * The block goes; its block entity runs remove() and is marked removed.
     */
    public void removeBlock(BlockPos pos) {
        states.remove(pos);
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.remove();
            blockEntity.setRemoved();
        }
    }

    /**
     * Only the block entity goes, marked removed without remove(), as Minecraft's does.
     */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    /**
     * One game tick: every block entity ticks.
     */
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            blockEntity.tick();
        }
    }
}
