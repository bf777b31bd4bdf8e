package com.simibubi.create.content.kinetics.base;

/** Stand-in for Create's IRotate: a block that takes part in rotation. */
public interface IRotate {
}
