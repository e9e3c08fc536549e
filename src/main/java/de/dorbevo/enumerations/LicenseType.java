/*
 * Two plain constants with no fields or behaviour.
 */
package de.dorbevo.enumerations;

public enum LicenseType {
    FREE, PRO
}
