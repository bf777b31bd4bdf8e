package com.cytalix.enderswivel;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Block of the ender swivel and ender orbital bearings: a Create mechanical bearing, so its states
 * use Create's mechanical bearing block entity type.
 */
public class EnderSwivelBearingBlock extends MechanicalBearingBlock {
    public EnderSwivelBearingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Opens the channel screen as SimulatedSwivelBlockMixin does for the simulated swivels; wrench
     * use, players who may not build and clicks without sneaking get the bearing's normal handling.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        if (AllItems.WRENCH.isIn(stack) || !player.mayBuild() || !player.isShiftKeyDown()
                || !(level.getBlockEntity(pos) instanceof KineticBlockEntity blockEntity)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        if (level.isClientSide) {
            EnderSwivelClient.openChannelScreen(blockEntity);
        }
        return ItemInteractionResult.SUCCESS;
    }
}
