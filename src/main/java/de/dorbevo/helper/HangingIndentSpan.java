/*
 * A paragraph span that moves the first lines of text right by a fixed number of pixels and leaves
 * later lines at the normal margin, drawing nothing itself.
 */
package de.dorbevo.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * 
 * LeadingMarginSpan2 implementation that supports hanging indent
 * 
 */
public final class HangingIndentSpan implements LeadingMarginSpan.LeadingMarginSpan2
{

	// Attributes
	private int indent; // the indent
	private int lines; // the lines to set the indent for

	/**
	 * The line count comes first and the pixel padding second.
	 */
	public HangingIndentSpan(final int parLines, final int parPadding)
	{
		this.indent = parPadding;
		this.lines = parLines;
	}

	@Override
	public final void drawLeadingMargin(final Canvas parCanvas, final Paint parPaint, final int parX, final int parDir,
			final int parTop, final int parBaseline, final int parBottom, final CharSequence parText,
			final int parStart, final int parEnd, final boolean parFirst, final Layout parLayout)
	{
		// nothing special to draw
	}

	@Override
	public final int getLeadingMargin(final boolean parFirst)
	{
		// The framework passes true for the lines counted by getLeadingMarginLineCount, so only
		// those get the indent.
		if (parFirst)
		{
			return this.indent;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public final int getLeadingMarginLineCount()
	{
		return lines;
	}

}
