/*
 * Intercepts useItemOn of the Simulated mod's swivel bearing block so that sneaking with anything
 * but a wrench opens a channel screen on an ender simulated swivel. @Pseudo tolerates the target
 * class being absent, and remap = false keeps its member names unmapped.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelClient;
import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlock", remap = false)
public abstract class SimulatedSwivelBlockMixin {

    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void enderswivel$openChannelScreen(ItemStack stack, BlockState state, Level level,
                                               BlockPos pos, Player player, InteractionHand hand,
                                               BlockHitResult hit,
                                               CallbackInfoReturnable<ItemInteractionResult> cir) {
        // Wrench use, players who may not build, and clicks made without sneaking all fall through
        // to the block's normal handling.
        if (AllItems.WRENCH.isIn(stack) || !player.mayBuild() || !player.isShiftKeyDown()) {
            return;
        }
        if (level.getBlockEntity(pos) instanceof KineticBlockEntity blockEntity
                && EnderSwivelNetwork.isEnderSimulatedSwivel(blockEntity)) {
            // The screen opens only on the client.
            if (level.isClientSide) {
                EnderSwivelClient.openChannelScreen(blockEntity);
            }
            // Both client and server return SUCCESS here and cancel the original handler, so
            // neither side runs the swivel's own item use for this click.
            cir.setReturnValue(ItemInteractionResult.SUCCESS);
        }
    }
}
