/*
 * Sets the scheduler field of an existing Metronome, either from a held provider through
 * injectMembers or with a caller-supplied value through the static injectScheduler, which the
 * factory calls right after construction.
 */
package com.syrovio.garden.teacher.metronome.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Metronome_MembersInjector implements MembersInjector<Metronome> {
  private final Provider<Scheduler> schedulerProvider;

  public Metronome_MembersInjector(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<Metronome> create(Provider<Scheduler> schedulerProvider) {
    return new Metronome_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(Metronome instance) {
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectScheduler(Metronome instance, Scheduler scheduler) {
    // A direct field write, so the field must stay visible within this package.
    instance.scheduler = scheduler;
  }
}
