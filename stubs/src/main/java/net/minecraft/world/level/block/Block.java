package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.*;

/** Stand-in for Minecraft's Block; getBlockEntityType stands in for EntityBlock and Create's IBE. */
public class Block extends BlockBehaviour {
    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Direction.UP);
    }

    public BlockEntityType<?> getBlockEntityType() {
        return null;
    }
}
