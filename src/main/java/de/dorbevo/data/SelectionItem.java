/*
 * Pairs an integer key with display text; toString returns just the text, so string conversion
 * shows the label.
 */
package de.dorbevo.data;

public final class SelectionItem {
	private int key;
	private String text;

	public SelectionItem(final int key, final String text){
		this.key = key;
		this.text = text;
	}
	
	public final int getKey() {
		return key;
	}

	public final String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
