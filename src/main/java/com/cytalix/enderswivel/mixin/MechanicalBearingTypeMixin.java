/*
 * Lets Create's mechanical bearing block entity type accept the ender swivel bearing and ender
 * orbital bearing blocks, so those blocks can carry that type's block entity.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelRegistry;
import com.simibubi.create.AllBlockEntityTypes;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityType.class)
public abstract class MechanicalBearingTypeMixin {

    @Inject(method = "isValid", at = @At("HEAD"), cancellable = true)
    private void enderswivel$acceptAddonBearing(BlockState blockState, CallbackInfoReturnable<Boolean> cir) {
        // Every other type returns early, so no other type gains these blocks. For the bearing
        // type, any other block falls through to the original isValid.
        if ((Object) this != AllBlockEntityTypes.MECHANICAL_BEARING.get()) return;

        Block block = blockState.getBlock();
        if (block == EnderSwivelRegistry.ENDER_SWIVEL_BEARING.get()
                || block == EnderSwivelRegistry.ENDER_ORBITAL_BEARING.get()) {
            cir.setReturnValue(true);
        }
    }
}
