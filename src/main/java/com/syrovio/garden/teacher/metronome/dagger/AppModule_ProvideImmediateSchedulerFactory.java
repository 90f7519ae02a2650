/*
 * Supplies the immediate Scheduler by delegating to AppModule.provideImmediateScheduler; nothing
 * is cached here, so each get() reaches the module method again.
 */
package com.syrovio.garden.teacher.metronome.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideImmediateSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideImmediateSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideImmediateScheduler(module);
  }

  public static AppModule_ProvideImmediateSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideImmediateSchedulerFactory(module);
  }

  public static Scheduler provideImmediateScheduler(AppModule instance) {
    // Rejects a null scheduler at once with NullPointerException, so a missing value fails here
    // rather than when a consumer first schedules work.
    return Preconditions.checkNotNull(
        instance.provideImmediateScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
