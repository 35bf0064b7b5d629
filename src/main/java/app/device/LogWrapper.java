/*
 * Forwards each call's tag and message to the android.util.Log method of the same level, so
 * callers can hold an instance instead of calling Log statically.
 */
package app.device;

import android.util.Log;

/**************************************************************************
 * Thin wrapper around android.util.Log.
 */

public final class LogWrapper
{
    public final void debug( final String tag , final String msg )
    {
        Log.d( tag , msg );
    }

    public final void info( final String tag , final String msg )
    {
        Log.i( tag , msg );
    }

    public final void verbose( final String tag , final String msg )
    {
        Log.v( tag , msg );
    }

    public final void error( final String tag , final String msg )
    {
        Log.e( tag , msg );
    }
    
    public final void warn( final String tag , final String msg )
    {
        Log.w( tag , msg );
    }

    /**
     * The throwable overloads pass it through, so Log appends its stack trace to the entry.
     */
    public final void error( final String tag , final String msg , final Throwable th )
    {
        Log.e( tag , msg , th );
    }

    public final void warn( final String tag , final String msg , final Throwable th )
    {
        Log.w( tag , msg , th );
    }
}
