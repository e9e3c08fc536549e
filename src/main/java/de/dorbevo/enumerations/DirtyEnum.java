/*
 * Three change kinds, each carrying a capitalised label that getValue returns.
 */
package de.dorbevo.enumerations;

public enum DirtyEnum {
    UPDATE("Update"),
    INSERT("Insert"),
    DELETE("Delete");


    private String value;

    DirtyEnum(String value) {
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }
}
