/*
 * Holds the app-wide license level, FREE until AppSettings changes it.
 */
package de.dorbevo.helper;

import de.dorbevo.enumerations.LicenseType;

public final class LicenseState {

    public static LicenseType level = LicenseType.FREE;

}
