/*
 * View container that forwards a request, a listener, an id string and a list of sizes to the
 * helper r, and lays out at most one child. onMeasure sizes the view to its first visible child.
 * When that child is missing or GONE, it falls back to the AdSize that r reports. onLayout then
 * centers the same child, so both methods rely on child index 0.
 */
package com.google.android.gms.ads.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.internal.r;

public final class d extends ViewGroup {

    /**
     * Constructed with this view, so every setter below goes through one r per view.
     */
    private final r a = new r(this);

    public d(final Context context) {
        super(context);
    }

    /**
     * Passes on the p held by the b, not the b itself.
     */
    public final void a(final b adRequest) {
        this.a.a(adRequest.a());
    }

    public final void a(final a_2 adListener) {
        this.a.a(adListener);
    }

    public final void a(final String adUnitId) {
        this.a.a(adUnitId);
    }

    /**
     * Rejects a null or empty array before forwarding, so r always gets at least one element.
     */
    public final void a(final AdSize... adSizes) {
        if ((adSizes == null) || (adSizes.length <= 0)) {
            throw new IllegalArgumentException("The supported ad sizes must contain at least one "
                    + "valid ad size.");
        }

        this.a.a(adSizes);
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
        AdSize adSize = this.a.a();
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
            // Without a child, the value from adSize.b becomes the width and the value from
            // adSize.a the height, both computed for this context.
            width = adSize.b(context);
            height = adSize.a(context);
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
