package net.neoforged.fml;

/** Stand-in for NeoForge's ModContainer, which the loader hands to a mod's constructor. */
public class ModContainer {
}
