package de.dorbevo.helper;

/**
 * Listener object that handles what happens.
 *
 */
final class BannerAdListener extends com.google.android.gms.ads.AdListener
{
    private AdBannerManager owner;

    /**
     * The constructor
     * 
     * @param parOwner the calling bannermanager.
     */
    BannerAdListener(final AdBannerManager parOwner)
    {
        super();
        this.owner = parOwner;
    }

    @Override
    public final void onAdLoaded()
    {
        super.onAdLoaded();
        try
        {
            // add iconified ad on the bottom
            this.owner.container.removeAllViews();
            this.owner.container.addView(this.owner.adView);

            if (this.owner.refreshTask != null)
            {
                this.owner.refreshTask.cancel(true);
            }
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        this.owner.rotateBanner();
    }
}
