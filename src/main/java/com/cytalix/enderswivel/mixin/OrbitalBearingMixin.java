/*
 * Changes how MechanicalBearingBlockEntity assembles and attaches its contraption when
 * EnderSwivelNetwork.isOrbital accepts the bearing. In assemble, the BearingContraption
 * constructor call is swapped for an OrbitalBearingContraption. Every BlockPos.relative call
 * inside assemble and attach then returns the bearing's own position instead of the neighbouring
 * one. For all other bearings, both redirects reproduce the original calls.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.cytalix.enderswivel.OrbitalBearingContraption;
import com.simibubi.create.content.contraptions.bearing.BearingContraption;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MechanicalBearingBlockEntity.class)
public abstract class OrbitalBearingMixin {

    @Redirect(
            method = "assemble",
            at = @At(
                    value = "NEW",
                    target = "(ZLnet/minecraft/core/Direction;)Lcom/simibubi/create/content/contraptions/bearing/BearingContraption;"
            )
    )
    private BearingContraption enderswivel$createOrbitalContraption(boolean isWindmill, Direction forwardDirection) {
        MechanicalBearingBlockEntity self = (MechanicalBearingBlockEntity) (Object) this;
        // The orbital contraption takes only the facing, so isWindmill is dropped for orbital
        // bearings.
        return EnderSwivelNetwork.isOrbital(self)
                ? new OrbitalBearingContraption(forwardDirection)
                : new BearingContraption(isWindmill, forwardDirection);
    }

    @Redirect(
            method = {"assemble", "attach"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/core/BlockPos;relative(Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos;"
            )
    )
    private BlockPos enderswivel$useControllerAsPivot(BlockPos pos, Direction direction) {
        MechanicalBearingBlockEntity self = (MechanicalBearingBlockEntity) (Object) this;
        // For example, a bearing at (0,64,0) facing up would normally use (0,65,0), but an orbital
        // one keeps (0,64,0).
        return EnderSwivelNetwork.isOrbital(self) ? pos : pos.relative(direction);
    }
}
