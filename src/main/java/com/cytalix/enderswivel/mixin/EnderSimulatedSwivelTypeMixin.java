/*
 * Widens BlockEntityType.isValid so a block entity type also accepts states of any
 * EnderSimulatedSwivelBlock that names that exact type through getBlockEntityType.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSimulatedSwivelBlock;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityType.class)
public abstract class EnderSimulatedSwivelTypeMixin {

    @Inject(method = "isValid", at = @At("HEAD"), cancellable = true)
    private void enderswivel$acceptEnderSimulatedSwivel(BlockState blockState,
                                                        CallbackInfoReturnable<Boolean> cir) {
        // Both conditions must hold. Otherwise nothing is set and the original isValid decides, so
        // other types stay rejected for these blocks.
        if (blockState.getBlock() instanceof EnderSimulatedSwivelBlock block
                && (Object) this == block.getBlockEntityType()) {
            cir.setReturnValue(true);
        }
    }
}
