/*
 * Extends every KineticBlockEntity, but each hook acts only when the entity is a
 * MechanicalBearingBlockEntity that EnderSwivelNetwork.isEnderSwivel accepts. Such a bearing is
 * passed to register after initialize and after every tick, and to unregister at the start of
 * remove. During propagation it adds the positions from appendMatchingPositions, claims a custom
 * connection to any entity that matches accepts, and drives that entity at a 1:1 ratio. As a
 * result, matching bearings share rotation without touching.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KineticBlockEntity.class)
public abstract class KineticBearingMixin {

    @Inject(method = "initialize", at = @At("TAIL"))
    private void enderswivel$registerOnInitialize(CallbackInfo ci) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        // The instanceof test runs first, so isEnderSwivel is never asked about the many other
        // kinetic block entities.
        if (self instanceof MechanicalBearingBlockEntity
                && EnderSwivelNetwork.isEnderSwivel(self)) {
            EnderSwivelNetwork.register(self);
        }
    }

    /**
     * Because register is called again on every tick, not only in initialize, it must accept
     * repeated calls for an entity that is already registered.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void enderswivel$keepRegistered(CallbackInfo ci) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        if (self instanceof MechanicalBearingBlockEntity
                && EnderSwivelNetwork.isEnderSwivel(self)) {
            EnderSwivelNetwork.register(self);
        }
    }

    /**
     * Injecting at HEAD calls unregister before the original remove logic runs.
     */
    @Inject(method = "remove", at = @At("HEAD"))
    private void enderswivel$unregister(CallbackInfo ci) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        if (self instanceof MechanicalBearingBlockEntity
                && EnderSwivelNetwork.isEnderSwivel(self)) {
            EnderSwivelNetwork.unregister(self);
        }
    }

    /**
     * At RETURN, the list handed back by the original is extended in place, so the wireless
     * partners are walked together with the real neighbours.
     */
    @Inject(method = "addPropagationLocations", at = @At("RETURN"))
    private void enderswivel$appendWirelessNeighbours(IRotate block, BlockState state,
                                                      List<BlockPos> neighbours,
                                                      CallbackInfoReturnable<List<BlockPos>> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        if (self instanceof MechanicalBearingBlockEntity
                && EnderSwivelNetwork.isEnderSwivel(self)) {
            EnderSwivelNetwork.appendMatchingPositions(self, cir.getReturnValue());
        }
    }

    @Inject(method = "isCustomConnection", at = @At("HEAD"), cancellable = true)
    private void enderswivel$acceptWirelessConnection(KineticBlockEntity other, BlockState state,
                                                      BlockState otherState,
                                                      CallbackInfoReturnable<Boolean> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        // If any condition fails, the method returns without setting a value, leaving Create's own
        // connection check in charge.
        if (!(self instanceof MechanicalBearingBlockEntity)
                || !EnderSwivelNetwork.isEnderSwivel(self)
                || !EnderSwivelNetwork.matches(self, other)) {
            return;
        }
        cir.setReturnValue(true);
    }

    @Inject(method = "propagateRotationTo", at = @At("HEAD"), cancellable = true)
    private void enderswivel$propagateWirelessRotation(KineticBlockEntity target, BlockState stateFrom,
                                                       BlockState stateTo, BlockPos diff,
                                                       boolean connectedViaAxes,
                                                       boolean connectedViaCogs,
                                                       CallbackInfoReturnable<Float> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        if (!(self instanceof MechanicalBearingBlockEntity)
                || !EnderSwivelNetwork.isEnderSwivel(self)
                || !EnderSwivelNetwork.matches(self, target)) {
            return;
        }
        // Cancelling at HEAD skips the geometry-based ratio, and 1.0 makes the target spin at this
        // bearing's speed.
        cir.setReturnValue(1.0f);
    }
}
