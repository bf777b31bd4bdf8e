/*
 * Hooks three kinetic-network methods of the ender transmission's energy transmitter block entity
 * so that it links to ender swivel endpoints without being adjacent to them. Its propagation
 * locations gain whatever positions EnderSwivelNetwork.appendMatchingPositions adds.
 * isCustomConnection reports true for endpoints that match, and propagateRotationTo gives those
 * targets a ratio of 1.0. The last two hooks act only on targets that pass both
 * isEnderSwivelEndpoint and matches; every other case runs the transmitter's own logic.
 */
package com.cytalix.enderswivel.mixin;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;
import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnergyTransmitterBlockEntity.class)
public abstract class EnergyTransmitterMixin {

    @Inject(method = "addPropagationLocations", at = @At("RETURN"))
    private void enderswivel$appendWirelessBearings(IRotate block, BlockState state,
                                                    List<BlockPos> neighbours,
                                                    CallbackInfoReturnable<List<BlockPos>> cir) {
        // This runs after the original returns and appends into the same list it built. The cast
        // through Object is needed because the mixin class is not a KineticBlockEntity at compile
        // time.
        EnderSwivelNetwork.appendMatchingPositions((KineticBlockEntity) (Object) this, cir.getReturnValue());
    }

    @Inject(method = "isCustomConnection", at = @At("HEAD"), cancellable = true)
    private void enderswivel$acceptBearingConnection(KineticBlockEntity other, BlockState state,
                                                     BlockState otherState,
                                                     CallbackInfoReturnable<Boolean> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        // If either test fails, the method returns without a value and the transmitter's own
        // connection check runs unchanged.
        if (!EnderSwivelNetwork.isEnderSwivelEndpoint(other)
                || !EnderSwivelNetwork.matches(self, other)) {
            return;
        }
        cir.setReturnValue(true);
    }

    @Inject(method = "propagateRotationTo", at = @At("HEAD"), cancellable = true)
    private void enderswivel$driveBearing(KineticBlockEntity target, BlockState stateFrom,
                                          BlockState stateTo, BlockPos diff,
                                          boolean connectedViaAxes, boolean connectedViaCogs,
                                          CallbackInfoReturnable<Float> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        if (EnderSwivelNetwork.isEnderSwivelEndpoint(target)
                && EnderSwivelNetwork.matches(self, target)) {
            // A ratio of 1.0 makes the target turn at the same speed as this transmitter, and
            // cancelling skips the normal adjacency-based ratio.
            cir.setReturnValue(1.0f);
        }
    }
}
