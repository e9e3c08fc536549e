/*
 * Each constant pairs a settings key with its default string value, both read through getName and
 * getValue. The values are fixed when the class loads and have no setters.
 */
package de.dorbevo.enumerations;

/**
 *  Enumeration aller Settings mit Name und Standardwert
 *
 */
public enum SettingsEnum {
    INITIAL("initial", new String("0")),
    VERSION("version", new String("")),
    VOTE("vote", new String("0")), // wurde schon geabstimmt?
    /**
     * The default is a template of four empty key= fields, each led by '#'.
     */
    CAMERA("camera", new String("#width=#height=#flashlight=#autofokus=")),
    PURCHASE("purchase", new String("")),
    PURCHASE_CHECK("purchase_check", new String("")),
    DEVELOPMENT("development", new String("0")),
    SYNC_KEY("sync_key", new String(""));

    private String name;
    private String value;

    SettingsEnum(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName(){
        return this.name;
    }

    public String getValue(){
        return this.value;
    }
}
