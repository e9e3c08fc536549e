/*
 * Two constants, each holding a label. setValue changes that label on the shared constant for the
 * whole process, not just for one caller.
 */
package de.dorbevo.enumerations;

public enum Speicherort {
    LOKAL("Lokal"), SDKARTE("SD-Karte");

    private String speicherort;

    Speicherort(String value) {
        this.speicherort = value;
    }

    public String getValue(){
        return this.speicherort;
    }

    public void setValue(String value){
        this.speicherort = value;
    }

}
