/*
 * Supplies the main-thread Scheduler from AppModule.provideMainThreadScheduler; DaggerAppComponent
 * wraps this factory in DoubleCheck, so the module method runs once per component and both
 * activities share the result.
 */
package com.syrovio.garden.teacher.metronome.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideMainThreadSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideMainThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainThreadScheduler(module);
  }

  public static AppModule_ProvideMainThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideMainThreadSchedulerFactory(module);
  }

  // The static form lets callers get the value without building a factory object.
  public static Scheduler provideMainThreadScheduler(AppModule instance) {
    // Null is not allowed: NullPointerException carries this message.
    return Preconditions.checkNotNull(
        instance.provideMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
