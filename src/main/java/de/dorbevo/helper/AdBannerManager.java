/*
 * Shows a bottom banner that is either a network ad or, when no ad loads, one of several house
 * banners that link to other apps in the store, rotated in turn. A caller gets the shared
 * instance, then calls init once with the activity and the container, which builds the ad view and
 * starts the first ad request. The listener set in loadAd shows the ad when it arrives and cancels
 * any pending rotation, or calls rotateBanner when the load fails. rotateBanner puts the next
 * house banner in the container and starts a task that waits ten seconds and then calls loadAd
 * again, so the cycle repeats until an ad loads.
 */
package de.dorbevo.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequestBuilder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.dorbevo.R;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * 
 * Rotates banners and places them inside the given container
 * 
 */
public final class AdBannerManager
{
    private static AdBannerManager instance;
    /**
     * Maps a drawable resource id to the package that banner links to; it is filled on the first
     * getInstance call and never changed afterwards.
     */
    private static Map bannerPackages;
    /**
     * Null until the first rotation, so the first call to rotateBanner starts at index 0.
     */
    private Integer bannerIndex = null;
    private int bannerImageRes = 0;
    AdView adView;
    private AdRequest adRequest;
    FrameLayout container;
    private ImageView bannerImage;

    /**
     * the calling activity.
     */
    Activity activity;

    /**
     * boolean value if refresh is due.
     */
    boolean refreshDue = false;

    /**
     * the asynch task that checks if the refresh due date is reached.
     */
    AdRotationTask refreshTask;

    /**
     * the currently selected bannerpackage.
     */
    String currentPackage;

    /**
     * the screensize dependent icon size.
     */
    private ScreenSize screenSize;

    /**
     * Singleton pattern, only one instance allowed.
     * 
     * @return the manager instance.
     */
    public static AdBannerManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdBannerManager();
        }

        // The language check runs only when the map is first filled, so a later locale change does
        // not add or remove the extra banner.
        if (bannerPackages == null)
        {
            bannerPackages = new HashMap();
            bannerPackages.put(R.drawable.banner_malenmitben, "com.example.appone");
            // Only a German default language adds the extra banner, giving four entries instead of
            // three.
            if (Locale.getDefault().getLanguage()
                    .equals(Locale.GERMAN.toString()))
            {
                bannerPackages.put(R.drawable.banner_kindermund,
                        "com.example.apptwo");
            }
            bannerPackages.put(R.drawable.banner_crimescenetracker,
                    "com.example.appthree");
            bannerPackages.put(R.drawable.banner_idcardscanner,
                    "com.example.appfour");
        }

        return instance;
    }

    /**
     * Initiates the object.
     * 
     * @param activity
     *            the calling activity.
     * @param container
     *            the container holding the banner.
     */
    public final void init(Activity activity, FrameLayout container)
    {
        try
        {
            screenSize = ScreenSize.getInstance(activity);

            this.activity = activity;
            this.container = container;

            // init has to run before loadAd or rotateBanner, because it sets the ad view, the
            // container and the screen size that both of them use.
            this.adView = new AdView(activity);
            this.adView.setAdUnitId(activity.getResources().getString(R.string.admob_key));
            this.adView.setAdSizes(AdSize.BANNER);
            final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            this.adView.setLayoutParams(adParams);

            this.loadAd();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Loads an ad from the admob server.
     */
    public final void loadAd()
    {
        try
        {
            // The request is built once and reused for every later load.
            if (this.adRequest == null)
            {
                adRequest = new AdRequestBuilder().build();
            }

            // A fresh listener is attached on every load, because rotateBanner removes it.
            this.adView.setAdListener(new BannerAdListener(this));
            this.adView.loadAd(adRequest);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Rotates the banners, sets a new banner and waits before checking for all ads after 10 seconds.
     */
    public final void rotateBanner()
    {
        try
        {
            // With the listener removed, a late result from the earlier load cannot swap the
            // container or start another rotation while the house banner is showing.
            this.adView.setAdListener(null);

            try
            {
                // Wraps to 0 after the last entry; with three banners the index runs 0, 1, 2, 0,
                // and with null it also becomes 0.
                if (this.bannerIndex == null
                        || this.bannerIndex == (bannerPackages.size() - 1))
                {
                    this.bannerIndex = 0;
                }
                else
                {
                    this.bannerIndex++;
                }

                // get banner drawable depending on index
                int i = 0;
                // Walks the entries until the counter reaches the index, so the banner order
                // follows the HashMap's iteration order, not the order of the put calls.
                final Iterator bpIter = bannerPackages.entrySet().iterator();
                while (bpIter.hasNext())
                {
                    final Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) bpIter
                            .next();

                    if (i == this.bannerIndex)
                    {
                        this.bannerImageRes = entry.getKey();
                        this.currentPackage = entry.getValue();
                        break;
                    }

                    i++;
                }
            }
            catch (Exception ex)
            {
            }

            final Context context = this.container.getContext();
            this.bannerImage = new ImageView(context);

            // The banner's height comes from the screen-size large icon size, and its width
            // follows the image.
            int imgSize = this.screenSize.getLargeIconSize();
            final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    imgSize);
            adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            this.bannerImage.setLayoutParams(adParams);
            this.bannerImage.setImageResource(this.bannerImageRes);
            this.bannerImage.setOnClickListener(new BannerClickListener(this));
            // The container holds one child at a time, either the ad view or the banner image.
            this.container.removeAllViews();
            this.container.addView(this.bannerImage);

            // Cancelling the previous task leaves at most one ten-second wait running.
            if (this.refreshTask != null)
            {
                this.refreshTask.cancel(true);
            }

            // The task sleeps ten seconds unless refreshDue is already set, then clears the flag
            // and calls loadAd on the UI thread.
            this.refreshTask = new AdRotationTask(this);
            this.refreshTask.execute();
        }
        catch (Exception ex)
        {
        }
    }
}
