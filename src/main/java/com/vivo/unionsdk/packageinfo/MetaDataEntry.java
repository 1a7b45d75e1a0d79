package com.vivo.unionsdk.packageinfo;

/** A meta-data entry the integration config asks for; an empty value accepts any value. */
public class MetaDataEntry extends ComponentEntry {
    private final String value;

    public MetaDataEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
