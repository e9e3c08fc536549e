/*
 * View container that forwards a request, a listener, an id string and a list of sizes to its
 * delegate, and lays out at most one child. onMeasure sizes the view to its first visible child.
 * When that child is missing or GONE, it falls back to the AdSize that the delegate reports. onLayout then
 * centers the same child, so both methods rely on child index 0.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.AdViewDelegate;

public final class AdView extends ViewGroup {

    /**
     * Constructed with this view, so every setter below goes through one delegate per view.
     */
    private final AdViewDelegate delegate = new AdViewDelegate(this);

    public AdView(final Context context) {
        super(context);
    }

    /**
     * Passes on the data held by the request, not the request itself.
     */
    public final void loadAd(final AdRequest adRequest) {
        this.delegate.loadAd(adRequest.getData());
    }

    public final void setAdListener(final AdListener adListener) {
        this.delegate.setAdListener(adListener);
    }

    public final void setAdUnitId(final String adUnitId) {
        this.delegate.setAdUnitId(adUnitId);
    }

    /**
     * Rejects a null or empty array before forwarding, so the delegate always gets at least one element.
     */
    public final void setAdSizes(final AdSize... adSizes) {
        if ((adSizes == null) || (adSizes.length <= 0)) {
            throw new IllegalArgumentException("The supported ad sizes must contain at least one "
                    + "valid ad size.");
        }

        this.delegate.setAdSizes(adSizes);
    }

    /**
     * Centers the first child inside this view.
     */
    @Override
    protected final void onLayout(final boolean changed, final int left, final int top, final
                                  int right, final int bottom) {
        View adView = getChildAt(0);
        if ((adView != null) && (adView.getVisibility() != GONE)) {
            int width = adView.getMeasuredWidth();
            int height = adView.getMeasuredHeight();
            // Child coordinates are relative to this view, so the width is right minus left. For
            // example, a 320-wide view with a 300-wide child gives childLeft = (320 - 300) / 2 =
            // 10.
            int childLeft = (right - left - width) / 2;
            int childTop = ((bottom - top) - height) / 2;

            adView.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        View adView = getChildAt(0);
        AdSize adSize = this.delegate.getAdSize();
        int width = 0;
        int height = 0;

        // A GONE or absent child falls through to the AdSize branch. If AdSize is also null, the
        // size starts at 0, 0.
        if ((adView != null) && (adView.getVisibility() != GONE)) {
            measureChild(adView, widthMeasureSpec, heightMeasureSpec);
            width = adView.getMeasuredWidth();
            height = adView.getMeasuredHeight();
        } else if (adSize != null) {
            Context context = getContext();
            // Without a child, the AdSize's width becomes the width and its height the
            // height, both computed for this context.
            width = adSize.getWidthInPixels(context);
            height = adSize.getHeightInPixels(context);
        }

        // The suggested minimums are applied first, then resolveSize fits the result to the parent
        // spec. For example, a wanted width of 250 under AT_MOST 200 yields 200, while EXACTLY 300
        // yields 300.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height,
                heightMeasureSpec));
    }
}
