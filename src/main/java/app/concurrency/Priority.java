/*
 * Four priority levels, LOW through IMMEDIATE; comparePriority ranks providers so that higher
 * levels sort first.
 */
package app.concurrency;

import io.fabric.sdk.android.services.concurrency.PriorityProvider;

public enum Priority {

    LOW,


    NORMAL,


    HIGH,


    IMMEDIATE;


    public static <Y> int comparePriority(PriorityProvider priorityProvider, Y another) {
        Enum<?> anotherPriority;

        if (another instanceof PriorityProvider) {
            anotherPriority = ((PriorityProvider) another).getPriority();
        } else {
            anotherPriority = Priority.NORMAL;
        }

        // Non-providers count as NORMAL; a HIGH provider (ordinal 2) against LOW (0) gives -2, so
        // HIGH sorts ahead.
        return anotherPriority.ordinal() - priorityProvider.getPriority().ordinal();
    }
}
