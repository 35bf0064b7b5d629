/*
 * Wraps relative reads from a ByteBuffer so that a short or failing read never throws to the
 * caller. Each read method catches the exception and passes it, with the DataBox and the buffer,
 * to reportError. It then sets the DataBox status code to 10000 when a box is given, and returns a
 * fixed fallback value. reportError writes two debug log lines. When the shared CrashReporter
 * instance has its flag set and holds a context, it also records the crash and replaces the stored
 * crash list. The message fragments come from a string table that the static initializer builds
 * once, before any method can run.
 */
package app.device;

import android.content.Context;

import app.lifecycle.CrashReporter;
import app.util.MessageFormatter;
import media.box.DataBox;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONArray;

public final class ByteBufferReader
{
    /**********************************
     * Decoded strings
     **********************************/

    public final static String[] strings;

    /**
     * Builds the string table once at class load. Every character of each entry is XORed with the
     * key value at its position modulo 5, so the key repeats every five characters, and the result
     * goes through MessageFormatter.internChars.
     */
    static
    {
        // XOR-decode the string table
        final int[] key = { 48 , 30 , 74 , 25 , 81 };
        final String[] encoded = { "" , "" , "" , "" , "" , "" };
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
    }

    /**********************************
     * Report error
     **********************************/

    public static void reportError( Throwable throwable , DataBox data , ByteBuffer buffer )
    {
        // The singleton is read once; its flag and context decide below whether a crash record is
        // persisted.
        CrashReporter crashReporter = CrashReporter.instance;
        StringBuilder infoBuilder = new StringBuilder();
        // With no DataBox the detail stays empty, so neither the box nor the buffer state is
        // logged, and the crash record gets an empty user string.
        if( data != null )
        {
            infoBuilder.append( data.toString() );
            // ByteBuffer.toString reports position, limit and capacity, which shows how far the
            // read got; a null buffer is replaced by a table entry instead.
            infoBuilder.append( (new StringBuilder(strings[ 0 ])).append(( buffer == null ) ? strings[ 2 ] : buffer.toString() ).toString() );
        }
        String info = ( new StringBuilder( strings[ 1 ] ) ).append( infoBuilder.toString() ).toString();
        AppLog.debug( strings[ 3 ] , info );
        // Only the stack frames are logged here, not the exception message.
        String log   = (new StringBuilder( strings[ 4 ] )).append( Arrays.toString( throwable.getStackTrace() ) ).toString();
        AppLog.debug( strings[ 3 ] , log );
        // The crash record gets the same detail string without the leading table prefix added for
        // the log line.
        String user  = infoBuilder.toString();
        if( crashReporter.flag )
        {
            Context context = crashReporter.context;
            if( context != null )
            {
                // The store is deleted before the new report is saved, so the saved store is
                // replaced by the array recordCrash returned.
                JSONArray report = crashReporter.recordCrash( context , throwable , user );
                CrashReporter.deleteStore( crashReporter.context );
                CrashReporter.saveStore( crashReporter.context , report );
            }
        }
    }

    /* ------------------- READ ------------------- */

    /**********************************
     * Read integer
     **********************************/

    public static int readInt( ByteBuffer buffer , DataBox data )
    {
        // -1 is the fallback when the read fails. Four real bytes can also hold -1, so only the
        // DataBox status code tells the two apart; with a null DataBox a failure cannot be
        // detected.
        int integerValue = -1;
        try
        {
            // Needs at least four remaining bytes. A relative get that underflows throws without
            // moving the position, so a later read starts at the same place.
            integerValue = buffer.getInt();
        }
        catch ( BufferUnderflowException se )
        {
            // fillInStackTrace re-records the trace at this catch site and returns the same
            // throwable, which is what gets reported.
            reportError( se.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( BufferOverflowException sf )
        {
            reportError( sf.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( Exception ex )
        {
            reportError( ex.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        return integerValue;
    }

    /**********************************
     * Read bytes
     **********************************/

    public static ByteBuffer readBytes( ByteBuffer buffer , byte[] bytes , DataBox data )
    {
        // null is returned when the read fails, so a non-null result means the array was filled.
        ByteBuffer byteBuffer = null;
        try
        {
            // get(bytes) fills the whole array and returns this same buffer. With fewer than
            // bytes.length bytes remaining it throws and copies nothing; a null array throws
            // NullPointerException, which the generic catch handles.
            byteBuffer = buffer.get( bytes );
        }
        catch ( BufferUnderflowException se )
        {
            reportError( se.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( BufferOverflowException sf )
        {
            reportError( sf.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( Exception ex )
        {
            reportError( ex.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        return byteBuffer;
    }

    /**********************************
     * Read short
     **********************************/

    public static short readShort( ByteBuffer buffer , DataBox data )
    {
        // Same -1 fallback as readInt, needing two remaining bytes.
        short integerValue = -1;
        try
        {
            integerValue = buffer.getShort();
        }
        catch ( BufferUnderflowException se )
        {
            reportError( se.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( BufferOverflowException sf )
        {
            reportError( sf.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( Exception ex )
        {
            reportError( ex.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        return integerValue;
    }

    /**********************************
     * Read long
     **********************************/

    public static long readLong( ByteBuffer buffer , DataBox data )
    {
        // Unlike the other numeric reads, the fallback here is 0; the read needs eight remaining
        // bytes.
        long longValue = 0;
        try
        {
            longValue = buffer.getLong();
        }
        catch ( BufferUnderflowException se )
        {
            reportError( se.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( BufferOverflowException sf )
        {
            reportError( sf.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( Exception ex )
        {
            reportError( ex.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        return longValue;
    }

    /**********************************
     * Read byte
     **********************************/

    public static Byte readByte( ByteBuffer buffer , DataBox data )
    {
        // Boxed so that failure can return null, which no real byte value produces. Unboxing the
        // result without a null check throws NullPointerException after a failed read.
        Byte byteValue = null;
        try
        {
            byteValue = buffer.get();
        }
        catch ( BufferUnderflowException se )
        {
            reportError( se.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( BufferOverflowException sf )
        {
            reportError( sf.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        catch ( Exception ex )
        {
            reportError( ex.fillInStackTrace() , data , buffer );
            if( data != null ){ data.statusCode = 10000; }
        }
        return byteValue;
    }
}
