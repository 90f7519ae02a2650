/*
 * Builds Metronome objects in two steps: the no-argument constructor runs first, then the
 * scheduler field is set from the supplied provider, so a Metronome is only complete once get()
 * returns.
 */
package com.syrovio.garden.teacher.metronome.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link Factory} for generating {@link Metronome}s.
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Metronome_Factory implements Factory<Metronome> {
  private final Provider<Scheduler> schedulerProvider;

  public Metronome_Factory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Metronome get() {
    Metronome instance = newInstance();
    // The scheduler provider is asked anew on every get(); whether instances share one scheduler
    // depends on the provider passed in.
    Metronome_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static Metronome_Factory create(Provider<Scheduler> schedulerProvider) {
    return new Metronome_Factory(schedulerProvider);
  }

  public static Metronome newInstance() {
    return new Metronome();
  }
}
