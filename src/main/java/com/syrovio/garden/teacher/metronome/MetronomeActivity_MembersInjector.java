/*
 * Fills MetronomeActivity's two injected fields from Dagger providers. injectMembers takes one
 * value from each provider and stores it straight into the activity's package-private fields.
 */
package com.syrovio.garden.teacher.metronome;

import com.syrovio.garden.teacher.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class MetronomeActivity_MembersInjector implements MembersInjector<MetronomeActivity> {
  private final Provider<Metronome> metronomeProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public MetronomeActivity_MembersInjector(
      Provider<Metronome> metronomeProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    this.metronomeProvider = metronomeProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<MetronomeActivity> create(
      Provider<Metronome> metronomeProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new MetronomeActivity_MembersInjector(metronomeProvider, mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(MetronomeActivity instance) {
    // The metronome is injected before the scheduler; each get() is called once per injection.
    injectMetronome(instance, metronomeProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  /**
   * Static, so the same assignment can be made without an injector instance.
   */
  public static void injectMetronome(MetronomeActivity instance, Metronome metronome) {
    instance.metronome = metronome;
  }

  public static void injectMainThreadScheduler(
      MetronomeActivity instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
