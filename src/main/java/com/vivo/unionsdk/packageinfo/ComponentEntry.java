package com.vivo.unionsdk.packageinfo;

/** A component named in a manifest or in the integration config. */
public class ComponentEntry {
    private final String name;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
