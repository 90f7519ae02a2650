package com.syrovio.garden.teacher.metronome.rx;

import rx.functions.Func1;

/**
 * {@link Func1} that maps milliseconds to beats per minute
 * bpm = 60 000ms/tickTime
 */
public class MapMillisToBpm implements Func1<Integer, Float> {
    @Override
    public Float call(final Integer millis) {
        // Example: 500 ms per tick gives 60000 / 500 = 120 bpm. A value of 0 ms gives Infinity
        // instead of throwing.
        return 60000f / millis;
    }
}
