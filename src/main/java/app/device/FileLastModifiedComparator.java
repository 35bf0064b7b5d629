/*
 * Sorts File objects so the most recently modified comes first, for sort methods that take a raw
 * Comparator.
 */
package app.device;

import java.io.File;
import java.util.Comparator;

/**************************************************************************
 * Orders files by last modification time, newest first.
 */

public final class FileLastModifiedComparator implements Comparator
{
    @Override
    public final int compare( final Object o1, final Object o2 )
    {
        // Any argument that is not a File throws ClassCastException.
        final File file1 = (File)o1;
        final File file2 = (File)o2;
        // Explicit comparisons avoid narrowing a long difference to int. For example, times 2000
        // and 1000 give -1, which puts file1 first, and equal times give 0.
        if( file1.lastModified() > file2.lastModified() )
        {
            return -1;
        }
        if( file1.lastModified() < file2.lastModified() )
        {
            return 1;
        }
        return 0;
    }

}
