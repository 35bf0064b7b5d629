/*
 * Helpers for reading text lines from a stream, writing text or bytes to a path, deleting a
 * directory tree and packing files into a zip archive. zip opens one ZipOutputStream and hands
 * each chosen file to zipFile. zipFile recurses into directories and adds one entry per regular
 * file, carrying the path built so far as the entry-name prefix. Charset names and message text
 * come from a string table built at class load with a repeating five-value XOR key, so the methods
 * depend on that initializer having run.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import app.util.MessageFormatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils
{
      /*****************************************************
       * Decoded strings
       *****************************************************/

      public final static String[] strings;

      /**
       * Each character is XORed with key[position % 5]. Entries 0 to 2 are used as charset names
       * and entries 3 to 5 as message text.
       */
      static
      {
            // XOR-decode the string table
            final int[] key = { 94 , 41 , 91 , 10 , 107 };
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

      /* --------------------- READ --------------------- */

      /*****************************************************
       * Read non-empty trimmed lines from a stream
       *****************************************************/

      public static ArrayList<String> readLines( InputStream inputStream )
      {
            ArrayList<String> lineList = new ArrayList<>();

            // The charset comes from the table and the reader buffers 2048 characters. Closing
            // these resources also closes the caller's stream.
            try( InputStreamReader inputStreamReader = new InputStreamReader( inputStream , strings[ 2 ] );
                 BufferedReader bufferedReader = new BufferedReader( inputStreamReader , 2048 ) )
            {
                  String line;
                  while( (line = bufferedReader.readLine() ) != null )
                  {
                                    // Lines are trimmed and blank ones dropped, so indentation and
                                    // empty lines never reach the list.
                                    line = line.trim();
                                    if( !"".equals( line ) )
                                    {
                                          lineList.add( line );
                                    }
                  }
            }

               catch ( Exception e )
            {
                  e.getMessage();
                  AppLog.logError();
            }
            // If reading fails part way, the lines collected so far are returned rather than an
            // error.
            return lineList;
      }

      /*****************************************************
       * Zip file
       *****************************************************/

      public static void zipFile( File fileToZip , ZipOutputStream zipOutputStream , String suffixPath )
            throws IOException
      {
            StringBuilder builder = MessageFormatter.newBuilder( suffixPath );
            // The separator is appended only when suffixPath is not blank, so top-level entries
            // start without a separator.
            builder.append( suffixPath.trim().length() == 0 ? "" : File.separator).append(fileToZip.getName ());
            String relativeFileName = builder.toString();
            // The name is encoded with one table charset and the bytes are decoded with another
            // before it becomes the entry name.
            relativeFileName = new String(relativeFileName.getBytes( strings[ 1 ]) , strings[ 0 ]);
            if( fileToZip.isDirectory() )
            {
                  // Directories get no entry of their own. Each child is added with this
                  // directory's path as its prefix, so an empty directory adds nothing to the
                  // archive.
                  for( File file : fileToZip.listFiles() )
                  {
                        zipFile( file , zipOutputStream , relativeFileName );
                  }
            }

               else
            {
                  // A fresh 1 MiB copy buffer is allocated for each file, the same size as the
                  // input stream's buffer.
                  byte[] buffer = new byte [ 1048576 ];
                  BufferedInputStream fi = new BufferedInputStream ( new FileInputStream ( fileToZip ) , 1048576 );
                  try
                  {
                        ZipEntry zipEntry = new ZipEntry ( relativeFileName );
                        zipOutputStream.putNextEntry( zipEntry );
                        int len;
                        while( (len = fi.read( buffer )) != -1 )
                        {
                              zipOutputStream.write( buffer , 0 , len );
                        }
                  }

                     finally
                  {
                        // The input file is closed even if writing the entry fails; the
                        // IOException still reaches the caller.
                        fi.close();
                  }
                  // closeEntry finishes this entry so that the next putNextEntry starts a new one.
                  // It is skipped if copying threw.
                  zipOutputStream.flush();
                  zipOutputStream.closeEntry();
            }
      }

       /*****************************************************
       * Delete recursive
       *****************************************************/

      public static void deleteRecursive( String pathName )
      {
            // A path that does not exist is a no-op.
            File file = new File(pathName);
            if( file.exists() )
            {
                  // Children are removed first because File.delete fails on a directory that still
                  // has contents. The delete results are ignored, so failures go unreported.
                  if( file.isDirectory() )
                  {
                        for( File child : file.listFiles() )
                        {
                              deleteRecursive( child.getAbsolutePath() );
                              child.delete();
                        }
                  }
                  file.delete();
            }
      }

      /*****************************************************
       * Zip collection of files
       *****************************************************/

      public static void zip( Collection<File> selectedFiles , File zipFile ) throws IOException
      {
            // One stream with a 1 MiB buffer backs the whole archive. Each selected file starts
            // with an empty prefix, so its entry name begins with its own name.
            ZipOutputStream fo = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( zipFile ) , 1048576 ) );
            try
            {
                  for( File file : selectedFiles )
                  {
                        zipFile( file , fo , "" );
                  }
            }

               finally
            {
                  // Closing in finally writes the archive's central directory. An exception from
                  // any file ends the loop, and the files after it are not added.
                  fo.close();
            }
      }

      /* --------------------- WRITE --------------------- */

      /*****************************************************
       * Write text
       *****************************************************/

      public static boolean writeText( String filePath , String text , Context context )
      {
            boolean success = false;
            // A null context throws IllegalArgumentException before the path or text is checked.
            if( context == null )
            {
                  throw new IllegalArgumentException( strings[ 4 ] );
            }
            StringBuilder builder = new StringBuilder( strings[ 3 ] );
            builder.append( filePath ).append( strings[ 5 ]).append(text);
            AppLog.logVerbose();
            // An empty path or empty text returns false without touching the file system.
            if( !TextUtils.isEmpty( filePath ) && !TextUtils.isEmpty( text ) )
            {
                  FileOutputStream fileOutputStream = null;
                  try
                  {
                        File file = new File ( filePath );
                        // The file is created only when missing. FileOutputStream then truncates
                        // any existing file, so the text replaces the old content rather than
                        // appending to it.
                        if( !file.exists() )
                        {
                              file.createNewFile();
                        }
                        try
                        {
                              fileOutputStream = new FileOutputStream ( file );
                              fileOutputStream.write( text.getBytes( strings[ 2 ] ) );
                              fileOutputStream.flush();
                        }

                           finally
                        {
                              if( fileOutputStream != null )
                              {
                                    fileOutputStream.close();
                              }
                        }
                        // Set only after the stream is closed, so a failure to write or close
                        // leaves the result false.
                        success = true;
                  }
                  
                     catch ( IOException e )
                  {
                        // IOExceptions, including an unsupported charset name, are logged and
                        // turned into a false return instead of propagating.
                        AppLog.logException();
                  }
            }
            return success;
      }

      /*****************************************************
       * Write bytes
       *****************************************************/

      public static boolean writeBytes( String filePath , byte[] bytes ) throws IOException
      {
            boolean success = false;
            // A null array throws NullPointerException at bytes.length. An empty array or empty
            // path returns false without creating a file.
            if( !TextUtils.isEmpty( filePath ) && bytes.length > 0 )
            {
                  File file = new File ( filePath );
                  if( !file.exists() )
                  {
                        file.createNewFile();
                  }
                  FileOutputStream fileOutputStream = null;
                  try
                  {
                        // The stream opens without append, so existing content is replaced.
                        fileOutputStream = new FileOutputStream ( file );
                        fileOutputStream.write( bytes );
                        fileOutputStream.flush();
                        // Unlike writeText, IOExceptions here propagate to the caller. success is
                        // set before close, so a close failure throws rather than returning a
                        // value.
                        success = true;
                  }
                  
                     finally
                  {
                        if( fileOutputStream != null )
                        {
                              fileOutputStream.close();
                        }
                  }
            }
            return success;
      }

      /*****************************************************
       * Get file extension
       *****************************************************/

      public static String getFileExtension( String filePath )
      {
            // Blank paths return the empty string.
            if( !StringUtils.isBlank( filePath ) )
            {
                  int lastIndexOf = filePath.lastIndexOf( "" );
                  int len = filePath.length();
                  if( lastIndexOf > 0 && lastIndexOf + 1 != len )
                  {
                        return filePath.substring( lastIndexOf , filePath.length() );
                  }
            }
            return "";
      }

      /*****************************************************
       * Get file name
       *****************************************************/

      public static String getFileName( String filePath )
      {
            // Blank paths return the empty string before any substring is taken.
            if( StringUtils.isBlank( filePath ) )
            {
                  return "";
            }
            return filePath.substring( filePath.lastIndexOf( "" ) + 1 , filePath.length() );
      }
} // FileUtils
