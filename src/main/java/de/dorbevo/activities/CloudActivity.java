/*
 * Declares an empty public class in this package, with no members.
 */
package de.dorbevo.activities;

public class CloudActivity {
}
