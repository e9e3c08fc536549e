package de.dorbevo.helper;

import android.util.Log;

/**
 * Writes the method that is entered to the verbose log.
 */
public final class CallTrace
{
    private CallTrace()
    {
    }

    public static void enter()
    {
        final StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.v("CallTrace", caller.getClassName() + "." + caller.getMethodName());
    }
}
