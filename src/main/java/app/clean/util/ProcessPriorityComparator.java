package app.clean.util;

import junk.model.CleanItem;
import junk.model.JunkChild;

import java.util.Comparator;

/**
 * Orders higher config.priority first; a pair that is not both CleanItem compares equal, so a
 * stable sort keeps their order.
 */
public class ProcessPriorityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        // Arguments must be JunkChild, or this throws ClassCastException.
        JunkChild o1 = (JunkChild) lhs;
        JunkChild o2 = (JunkChild) rhs;

        int ret = 0;
        if(o1 instanceof CleanItem && o2 instanceof CleanItem) {
            CleanItem item1 = (CleanItem) o1;
            CleanItem item2 = (CleanItem) o2;
            int priority1 = item1.config.priority;
            int priority2 = item2.config.priority;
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

    /**
     * The ScanStatus argument is ignored.
     */
    public ProcessPriorityComparator(ScanStatus scanStatus) {
    }
}
