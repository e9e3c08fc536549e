/*
 * Three plain constants with no fields or behaviour.
 */
package de.dorbevo.enumerations;

public enum ExportEnum {
    XML,
    PDF,
    BACKUP
}
