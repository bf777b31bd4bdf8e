package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.*;

/** Stand-in for Create's KineticNetwork: the block entities that one source turns. */
public class KineticNetwork {
    /**
     * Membership only; Create's also tallies stress and capacity.
     */
    private final Set<KineticBlockEntity> members = new LinkedHashSet<>();

    public void add(KineticBlockEntity blockEntity) {
        members.add(blockEntity);
    }

    public void remove(KineticBlockEntity blockEntity) {
        members.remove(blockEntity);
    }

    public List<KineticBlockEntity> members() {
        return List.copyOf(members);
    }
}
