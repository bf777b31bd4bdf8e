/*
 * Adds the ender transmission ITransmitter interface to MechanicalBearingBlockEntity by
 * implementing its two reload callbacks. For bearings that isEnderSwivel accepts, reloadSettings
 * forwards to EnderSwivelNetwork.beforeSettingsChange and afterReload forwards to
 * afterSettingsChange. Other bearings still gain the interface, but both methods do nothing for
 * them.
 */
package com.cytalix.enderswivel.mixin;

import com.forsteri.createendertransmission.transmitUtil.ITransmitter;
import com.cytalix.enderswivel.EnderSwivelNetwork;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(MechanicalBearingBlockEntity.class)
public abstract class MechanicalBearingTransmitterMixin implements ITransmitter {

    @Override
    public void reloadSettings() {
        KineticBlockEntity blockEntity = (KineticBlockEntity) (Object) this;
        if (EnderSwivelNetwork.isEnderSwivel(blockEntity)) {
            EnderSwivelNetwork.beforeSettingsChange(blockEntity);
        }
    }

    @Override
    public void afterReload() {
        KineticBlockEntity blockEntity = (KineticBlockEntity) (Object) this;
        if (EnderSwivelNetwork.isEnderSwivel(blockEntity)) {
            EnderSwivelNetwork.afterSettingsChange(blockEntity);
        }
    }
}
