/*
 * Holds one name string given at construction and returns it from getName.
 */
package de.dorbevo.data;

public final class NameHolder {
	private String name;

	public NameHolder(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
