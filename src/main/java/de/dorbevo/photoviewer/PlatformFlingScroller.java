/*
 * Adapts the platform Scroller to FlingScroller by forwarding each call to the one Scroller
 * created in the constructor. A caller starts motion with fling, then calls computeScrollOffset on
 * each frame, which advances the position and returns false once the motion has ended, and reads
 * the result from getCurrX and getCurrY.
 */
package de.dorbevo.photoviewer;

import android.content.Context;
import android.widget.Scroller;

/**
 * Wraps a {@link Scroller} to provide the {@link FlingScroller} interface.
 */
public final class PlatformFlingScroller extends FlingScroller {

    private Scroller scroller;

    public PlatformFlingScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX,
            int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling takes no overscroll distances, so overX and overY have no effect here.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public final void abortFling(boolean applyFinalPos) {
        // abortAnimation jumps to the final position of the fling, while forceFinished(true) stops
        // at the current one.
        if (applyFinalPos) {
            scroller.abortAnimation();
        } else {
            scroller.forceFinished(true);
        }
    }

    @Override
    public final boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public final boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public final int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public final int getCurrY() {
        return scroller.getCurrY();
    }
}
