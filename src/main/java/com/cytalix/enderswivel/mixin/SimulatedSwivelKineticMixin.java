/*
 * Passes every Simulated swivel bearing block entity to EnderSwivelNetwork.register after each
 * tick, and to unregister at the start of remove. No isEnderSimulatedSwivel filter runs here, so
 * every such entity reaches both calls. The target class may be absent because of @Pseudo.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity", remap = false)
public abstract class SimulatedSwivelKineticMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void enderswivel$keepRegistered(CallbackInfo ci) {
        EnderSwivelNetwork.register((KineticBlockEntity) (Object) this);
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void enderswivel$unregister(CallbackInfo ci) {
        EnderSwivelNetwork.unregister((KineticBlockEntity) (Object) this);
    }
}
