package com.forsteri.createendertransmission.transmitUtil;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Ender Transmission's ITransmitter: a block entity with a channel and a password.
 * The values are kept here for every implementer, so one that a mixin makes an ITransmitter has
 * them too; a new one is on channel 0 with an empty password.
 */
public interface ITransmitter {
    Map<ITransmitter, Settings> SETTINGS = Collections.synchronizedMap(new WeakHashMap<>());

    default int getChannel() {
        return SETTINGS.getOrDefault(this, Settings.DEFAULT).channel();
    }

    default String getPassword() {
        return SETTINGS.getOrDefault(this, Settings.DEFAULT).password();
    }

    void reloadSettings();

    void afterReload();

    record Settings(int channel, String password) {
        static final Settings DEFAULT = new Settings(0, "");
    }
}
