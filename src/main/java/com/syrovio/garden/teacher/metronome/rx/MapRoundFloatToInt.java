package com.syrovio.garden.teacher.metronome.rx;

import rx.functions.Func1;

/**
 * {@link Func1} that rounds floats to nearest integer value
 */
public class MapRoundFloatToInt implements Func1<Float, Integer> {
    @Override
    public Integer call(final Float f) {
        // Halves round up, so 119.5 becomes 120. NaN becomes 0 and Infinity becomes
        // Integer.MAX_VALUE.
        return Math.round(f);
    }
}
