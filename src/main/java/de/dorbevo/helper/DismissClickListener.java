package de.dorbevo.helper;

import android.content.DialogInterface;

/**
 * The click listener that dismisses all alert dialogs.
 *
 */
final class DismissClickListener implements DialogInterface.OnClickListener
{
    /**
     * Default constructor.
     * 
     * @param parOwner the calling instance.
     */
    DismissClickListener(final DevMessageDialog parOwner)
    {
        // default constructor.
    }

    @Override
    public final void onClick(final DialogInterface parDialog,
            final int parWhatButton)
    {
        parDialog.dismiss();
    }
}
