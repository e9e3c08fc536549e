package de.dorbevo.photoviewer;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for the view mode's step photo: pinch to zoom, drag and fling to move the zoomed
 * photo, double tap to show it whole again.
 */
public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final FlingScroller scroller;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int lastX, lastY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PlatformFlingScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMatrix();
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startMatrix();
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastX = 0;
                lastY = 0;
                scroller.fling(0, 0, (int) vx, (int) vy, -getWidth(), getWidth(), -getHeight(), getHeight(), 0, 0);
                postInvalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scroller.abortFling(false);
                matrix.reset();
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }
        });
    }

    // Takes over the matrix the current scale type shows, so zooming starts from what is seen.
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            startMatrix();
            matrix.postTranslate(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
            lastX = scroller.getCurrX();
            lastY = scroller.getCurrY();
            setImageMatrix(matrix);
            postInvalidate();
        }
    }
}
