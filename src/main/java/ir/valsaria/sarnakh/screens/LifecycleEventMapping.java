/*
 * Lookup table from Lifecycle.Event ordinal to a small case number: ON_START gives 1, ON_STOP
 * gives 2, and every other event gives 0.
 */
package ir.valsaria.sarnakh.screens;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] caseOfOrdinal;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        caseOfOrdinal = mapping;
    }
}
