/*
 * Appends the ender bearing items to the ender transmission creative tab by injecting at the tail
 * of its display items generator's accept method. The items therefore follow every entry the tab
 * already lists.
 */
package com.cytalix.enderswivel.mixin;

import com.cytalix.enderswivel.EnderSwivelRegistry;

import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.forsteri.createendertransmission.entry.TransmissionTab$RegistrateDisplayItemsGenerator")
public abstract class TransmissionCreativeTabMixin {

    @Inject(method = "accept", at = @At("TAIL"))
    private void enderswivel$addBearing(CreativeModeTab.ItemDisplayParameters params,
                                        CreativeModeTab.Output output, CallbackInfo ci) {
        // The four accept calls fix the listing order: swivel, orbital, simulated swivel, then
        // orbital swivel.
        output.accept(EnderSwivelRegistry.ENDER_SWIVEL_BEARING_ITEM.get());
        output.accept(EnderSwivelRegistry.ENDER_ORBITAL_BEARING_ITEM.get());
        output.accept(EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING_ITEM.get());
        output.accept(EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING_ITEM.get());
    }
}
