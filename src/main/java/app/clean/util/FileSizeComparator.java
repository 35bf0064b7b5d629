/*
 * Comparator that casts both arguments to JunkFile and sorts by size; the constructor ignores its
 * ScanStatus.
 */
package app.clean.util;

import junk.model.JunkChild;
import junk.model.JunkFile;

import java.util.Comparator;

/**
 * Orders junk files by size, largest first.
 */
public class FileSizeComparator implements Comparator {


    @Override
    public int compare(Object lhs, Object rhs) {
        JunkChild o1 = (JunkFile) lhs;
        JunkChild o2 = (JunkFile) rhs;

        long tmp1 = o1.size;
        long tmp2 = o2.size;
        int ret = 0;
        // E.g. sizes 10 and 4 give -1, putting the larger file first.
        if (tmp1 > tmp2) {
            ret = -1;
        } else if (tmp1 == tmp2) {
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    public FileSizeComparator(ScanStatus scanStatus) {
    }
}
