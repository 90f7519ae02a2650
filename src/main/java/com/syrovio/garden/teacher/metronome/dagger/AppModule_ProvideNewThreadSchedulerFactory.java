/*
 * Supplies the new-thread Scheduler from AppModule.provideNewThreadScheduler; in
 * DaggerAppComponent this is the scheduler placed into the Metronome, memoized so the module
 * method runs once per component.
 */
package com.syrovio.garden.teacher.metronome.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideNewThreadSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideNewThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideNewThreadScheduler(module);
  }

  public static AppModule_ProvideNewThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideNewThreadSchedulerFactory(module);
  }

  public static Scheduler provideNewThreadScheduler(AppModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNewThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
