package de.dorbevo.photoviewer;

/**
 * Scroller used by {@link PhotoView} to animate a fling of the zoomed photo.
 */
public abstract class FlingScroller {

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
            int maxX, int minY, int maxY, int overX, int overY);

    public abstract void abortFling(boolean applyFinalPos);

    public abstract boolean computeScrollOffset();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
