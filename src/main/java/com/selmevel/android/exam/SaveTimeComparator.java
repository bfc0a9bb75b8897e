/*
 * Orders saves by ascending timestamp, so the oldest sorts first.
 */
package com.selmevel.android.exam;

import java.util.Comparator;

class SaveTimeComparator implements Comparator {
    
    public int compareByTime (SaveEntry object1, SaveEntry object2) {
        // Compares rather than subtracts, so large long gaps cannot overflow; timestamps 5 and 9
        // give -1.
        if (object2.timestamp > object1.timestamp) {
            return -1;
        } else if (object2.timestamp == object1.timestamp) {
            return 0;
        }
        return 1;
    }

    @Override
    public int compare (Object arg0, Object arg1) {
        return compareByTime ((SaveEntry) arg0, (SaveEntry) arg1);
    }
}
