package com.simibubi.create.content.contraptions;

/** Stand-in for Create's AssemblyException: a contraption that cannot be assembled. */
public class AssemblyException extends Exception {
    public AssemblyException(String message) {
        super(message);
    }
}
