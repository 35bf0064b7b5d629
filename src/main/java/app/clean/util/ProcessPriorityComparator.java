/*
 * Comparator over JunkChild entries; its ScanStatus constructor argument is unused.
 */
package app.clean.util;

import junk.model.CleanItem;
import junk.model.JunkChild;

import java.util.Comparator;

/**
 * Orders higher config.priority first; an entry that is not a CleanItem counts as priority 0.
 */
public class ProcessPriorityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        JunkChild o1 = (JunkChild) lhs;
        JunkChild o2 = (JunkChild) rhs;

        int ret = 0;
        // If neither side is a CleanItem the pair compares equal; e.g. a CleanItem of priority 3
        // against a plain JunkChild gives 3 > 0, so -1 and the CleanItem sorts first.
        if(o1 instanceof CleanItem || o2 instanceof CleanItem) {
            int priority1 = o1 instanceof CleanItem ? ((CleanItem) o1).config.priority : 0;
            int priority2 = o2 instanceof CleanItem ? ((CleanItem) o2).config.priority : 0;
            if (priority1 > priority2) {
                ret = -1;
            } else if(priority1 == priority2) {
                ret = 0;
            } else {
                ret = 1;
            }
        }
        return ret;
    }

    public ProcessPriorityComparator(ScanStatus scanStatus) {
    }
}
