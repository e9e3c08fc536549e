package de.dorbevo.helper;

/**
 * Listener object that handles what happens.
 *
 */
final class BannerAdListener extends com.google.android.gms.ads.a_2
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
    public final void a()
    {
        super.a();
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
    public final void a(int errorCode)
    {
        super.a(errorCode);
        this.owner.rotateBanner();
    }
}
