package de.dorbevo.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click Listener object that gets attached to the banner and handles the navigation to the 
 * google play app page.
 *
 */
final class BannerClickListener implements View.OnClickListener
{
    private AdBannerManager owner;

    /**
     * The constructor
     * 
     * @param parOwner the calling bannermanager.
     */
    BannerClickListener(final AdBannerManager parOwner)
    {
        super();
        this.owner = parOwner;
    }

    @Override
    public final void onClick(final View parView)
    {
        // Open play store to the configured app
        String appStorePage = this.owner.currentPackage.contains("http://www.") ? this.owner.currentPackage
                : "market://details?id=" + this.owner.currentPackage;

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appStorePage));
        this.owner.activity.startActivity(intent);
    }
}
