package com.forsteri.createendertransmission.transmitUtil;

import java.util.*;

/** Stand-in for Ender Transmission's ITransmitter; settings are kept here, for mixed-in ones too. */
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
