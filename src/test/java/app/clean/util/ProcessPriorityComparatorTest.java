package app.clean.util;

import static org.junit.Assert.assertEquals;

import junk.model.CleanConfig;
import junk.model.CleanItem;
import junk.model.JunkChild;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProcessPriorityComparatorTest {

    @Test
    public void higherPriorityComesFirstAcrossEntriesWithoutOne() {
        // A plain JunkChild has no priority and sorts after both items. Between the items,
        // priority 2 comes before 1.
        CleanItem low = item(1);
        JunkChild other = new JunkChild();
        CleanItem high = item(2);
        List<JunkChild> list = new ArrayList<>(Arrays.asList(low, other, high));
        Collections.sort(list, new ProcessPriorityComparator(null));
        assertEquals(Arrays.asList(high, low, other), list);
    }

    private static CleanItem item(int priority) {
        CleanConfig config = new CleanConfig();
        config.priority = priority;
        return new CleanItem(config);
    }
}
