package com.forsteri.createendertransmission.blocks.energyTransmitter;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.*;

/** Stand-in for Ender Transmission's EnergyNetwork: per channel, transmitters by password. */
public class EnergyNetwork {
    public static final EnergyNetwork ENERGY = new EnergyNetwork(16);

    public final List<Map<String, List<KineticBlockEntity>>> channels = new ArrayList<>();

    public EnergyNetwork(int channelCount) {
        for (int i = 0; i < channelCount; i++) {
            channels.add(new HashMap<>());
        }
    }

    public void add(EnergyTransmitterBlockEntity transmitter) {
        int channel = transmitter.getChannel();
        if (channel >= 0 && channel < channels.size()) {
            channels.get(channel).computeIfAbsent(transmitter.getPassword(), ignored -> new ArrayList<>())
                    .add(transmitter);
        }
    }

    public void remove(EnergyTransmitterBlockEntity transmitter) {
        channels.forEach(passwords -> passwords.values().forEach(list -> list.remove(transmitter)));
    }
}
