/*
 * Sets the audioManager and metronome fields of an already constructed AudioService. The
 * constructor or create stores the two providers. injectMembers then calls get on each provider
 * and passes the values to the two static setters, the audio manager first and the metronome
 * second.
 */
package com.syrovio.garden.teacher.metronome.services;

import android.media.AudioManager;

import com.syrovio.garden.teacher.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Metronome> metronomeProvider;

  public AudioService_MembersInjector(Provider<AudioManager> audioManagerProvider,
      Provider<Metronome> metronomeProvider) {  
    this.audioManagerProvider = audioManagerProvider;
    this.metronomeProvider = metronomeProvider;
  }

  public static MembersInjector<AudioService> create(
      Provider<AudioManager> audioManagerProvider, Provider<Metronome> metronomeProvider) {  
    return new AudioService_MembersInjector(audioManagerProvider, metronomeProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {  
    // Each call to injectMembers asks the providers again, so whether a service receives shared
    // instances depends only on how those providers are scoped.
    injectAudioManager(instance, audioManagerProvider.get());
    injectMetronome(instance, metronomeProvider.get());
  }

  public static void injectAudioManager(AudioService instance,
      AudioManager audioManager) {  
    instance.audioManager = audioManager;
  }

  public static void injectMetronome(AudioService instance,
      Metronome metronome) {  
    instance.metronome = metronome;
  }
}
