/*
 * A Scroller that runs every scroll with the same fixed duration, whatever duration the caller
 * asks for.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {

    /**
     * In milliseconds, as Scroller durations are; both overloads below use it, so every scroll
     * lasts 10 ms.
     */
    private int duration = 10;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(final int startX, final int startY, final int dx, final int dy) {
        // Use fixed duration instead of the default one
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Overriding this overload too catches callers that pass their own duration.
     */
    @Override
    public final void startScroll(final int startX, final int startY, final int dx, final int dy,
            final int requestedDuration) {

        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
