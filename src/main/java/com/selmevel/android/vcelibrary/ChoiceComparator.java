/*
 * Sorts choices ascending by their index in the file: VQuestion0 choices use originalIndex, and
 * any other must be a VQuestion1 choice or the cast fails; indexes 2 and 0 give 2, so the first
 * sorts after the second.
 */
package com.selmevel.android.vcelibrary;

import java.util.Comparator;

/**
 * Puts the choices of a shuffled question back in file order.
 */
final class ChoiceComparator implements Comparator<Object> {
    ChoiceComparator(VQuestion question) {
    }

    private static int fileIndex(Object choice) {
        return choice instanceof VQuestion0.Choice ? ((VQuestion0.Choice) choice).originalIndex
                : ((VQuestion1.Choice) choice).index;
    }

    @Override
    public int compare(Object a, Object b) {
        return fileIndex(a) - fileIndex(b);
    }
}
