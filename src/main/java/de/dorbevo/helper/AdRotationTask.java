package de.dorbevo.helper;

import android.os.AsyncTask;

/**
 * Asynchronous task that requests a new ad after a given time period.
 *
 */
final class AdRotationTask extends AsyncTask
{
    private AdBannerManager owner;

    AdRotationTask(final AdBannerManager parOwner)
    {
        super();
        this.owner = parOwner;
    }

    /**
     * Waits until the next ad request is due.
     * 
     * @return always null.
     */
    private Void reqAds()
    {
        if (!this.owner.refreshDue)
        {
            final int waitMillis = 10000; // 10s wait time until checking for banners again
            try
            {
                Thread.sleep(waitMillis);
                this.owner.refreshDue = true;
            }
            catch (InterruptedException e)
            {
            }
        }

        return null;
    }

    @Override
    protected final Object doInBackground(final Object... params)
    {
        return this.reqAds();
    }

    @Override
    protected final void onPostExecute(final Object parResult)
    {
        super.onPostExecute((Void) parResult);

        if (this.owner.refreshDue)
        {
            this.owner.refreshDue = false;
            this.owner.loadAd();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
