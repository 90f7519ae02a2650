/*
 * Declares the Dagger graph built from AppModule: the three inject methods fill fields of objects
 * created elsewhere, and getMetronome hands out the Metronome, shared per component under the
 * singleton scope.
 */
package com.syrovio.garden.teacher.metronome.dagger;

import com.syrovio.garden.teacher.metronome.MetronomeActivity;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.view.activity.PianoPracticeModeActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(MetronomeActivity mainActivity);
    void inject(PianoPracticeModeActivity musicScoreDetailsActivity);
    void inject(AudioService service);
    Metronome getMetronome();

}
