/*
 * Holds just a block and a facing, unlike Minecraft's BlockState, where facing is a property read
 * through getValue.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for Minecraft's BlockState: a block and its facing. */
public final class BlockState {
    private final Block block;
    private final Direction facing;

    public BlockState(Block block, Direction facing) {
        this.block = block;
        this.facing = facing;
    }

    public Block getBlock() {
        return block;
    }

    public Direction getFacing() {
        return facing;
    }

    public BlockState facing(Direction facing) {
        return new BlockState(block, facing);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
                                           BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
}
