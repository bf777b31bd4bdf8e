package dev.simulated_team.simulated.util.extra_kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

/** Stand-in for Simulated's ExtraKinetics: a second, child kinetic block entity. */
public interface ExtraKinetics {
    KineticBlockEntity getExtraKinetics();

    interface ExtraKineticsBlockEntity {
        KineticBlockEntity getParentBlockEntity();
    }
}
