package de.dorbevo.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * Singleton helper class for text wrapping
 * 
 */
public final class TextWrapHelper
{
	/** the lines count */
	private int lineCount = 0;

	/** the internal singleton pattern instance. */
	private static TextWrapHelper instance;

	/**
	 * Singleton pattern, only one instance allowed.
	 * 
	 * @return the helper instance.
	 */
	public static TextWrapHelper getInstance()
	{
		if (instance == null)
		{
			instance = new TextWrapHelper();
		}

		return instance;
	}

	/**
	 * Applies the hanging indent for text wrapping.
	 * 
	 * @param parLbText the text to apply the hanging indent to.
	 * @param parLeftTL the text view linked to the left object ( to compute it's size ).
	 * @param parCurrTV the text view by which the indent will be applied.
	 * @param parParentWMSpec the parent width measure spec.
	 * @param parParentHMSpec the parent height measure spec.
	 */
	public final void applyHangingIndent(final String parLbText, final View parLeftTL, final TextView parCurrTV,
			final int parParentWMSpec, final int parParentHMSpec)
	{
		// Compute in linked view the width and height.
		parLeftTL.measure(parParentWMSpec, parParentHMSpec);
		final int imageHeight = parLeftTL.getMeasuredHeight();
		final int imageWidth = parLeftTL.getMeasuredWidth();

		// Roundning to prevent unstable after comma places float errors
		this.lineCount = Math.round((imageHeight / parCurrTV.getPaint().getTextSize()));

		// Setting static left right padding and using spannable to apply the indent.
		final SpannableString spannableText = new SpannableString(parLbText);
		final HangingIndentSpan indentSpan = new HangingIndentSpan(this.lineCount, imageWidth);
		spannableText.setSpan(indentSpan, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		parCurrTV.setText(spannableText);

		// Clear the right-of rule of the text view
		((RelativeLayout.LayoutParams) parCurrTV.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF] = 0;

	}

	/**
	 * getter for the lines count.
	 * @return int, count of lines.
	 */
	public final int getLineCount()
	{
		return this.lineCount;
	}
}
