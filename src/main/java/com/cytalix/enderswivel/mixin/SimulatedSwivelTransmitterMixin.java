/*
 * Gives the Simulated swivel bearing block entity the ITransmitter interface by implementing
 * reloadSettings and afterReload. Only entities that isEnderSimulatedSwivel accepts forward these
 * to EnderSwivelNetwork.beforeSettingsChange and afterSettingsChange; for any other swivel, both
 * methods do nothing. The mixin is @Pseudo, so an absent target class is tolerated.
 */
package com.cytalix.enderswivel.mixin;

import com.forsteri.createendertransmission.transmitUtil.ITransmitter;
import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity", remap = false)
public abstract class SimulatedSwivelTransmitterMixin implements ITransmitter {

    @Override
    public void reloadSettings() {
        KineticBlockEntity blockEntity = (KineticBlockEntity) (Object) this;
        if (EnderSwivelNetwork.isEnderSimulatedSwivel(blockEntity)) {
            EnderSwivelNetwork.beforeSettingsChange(blockEntity);
        }
    }

    @Override
    public void afterReload() {
        KineticBlockEntity blockEntity = (KineticBlockEntity) (Object) this;
        if (EnderSwivelNetwork.isEnderSimulatedSwivel(blockEntity)) {
            EnderSwivelNetwork.afterSettingsChange(blockEntity);
        }
    }
}
