/*
 * Formats the current moment as text using one of two patterns from a string table. The static
 * initializer builds that table at class load with a repeating five-value XOR key, the same scheme
 * the other classes in this package use.
 */
package app.device;

import app.util.MessageFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormats
{
    /**********************************
     * Decoded strings
     **********************************/

    public final static String[] strings;

    static
    {
        // XOR-decode the string table
        final int[] key = { 62 , 1 , 110 , 72 , 111 };
        final String[] encoded = { "" , "" };
        String[] decoded = new String[ encoded.length ];
        for( int index = 0 ; index < encoded.length ; index++ )
        {
            char[] chars = encoded[ index ].toCharArray();
            for( int position = 0 ; position < chars.length ; position++ )
            {
                chars[ position ] = (char)( chars[ position ] ^ key[ position % 5 ] );
            }
            decoded[ index ] = MessageFormatter.internChars( chars );
        }
        strings = decoded;

        // one more entry is decoded and interned but never stored
        char[] extra = "".toCharArray();
        for( int position = 0 ; position < extra.length ; position++ )
        {
            extra[ position ] = (char)( extra[ position ] ^ key[ position % 5 ] );
        }
        new String( extra ).intern();
    }

    /*********************************
     * Current date in the first pattern
     *********************************/

    public static String formatDate()
    {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. It uses
        // the default locale and time zone, and each call reads the clock separately, so calling
        // formatDate and then formatTime can straddle a change of second or day.
        return new SimpleDateFormat( strings[ 0 ] ).format( new Date() );
    }

    /*********************************
     * Current date in the second pattern
     *********************************/

    public static String formatTime()
    {
        // Same per-call construction as formatDate, with the second table pattern.
        return new SimpleDateFormat( strings[ 1 ] ).format( new Date() );
    }
}
