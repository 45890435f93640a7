/*
 * Lazily builds the application's dependency graph through an ApplicationComponentManager and runs
 * member injection on the App subclass before super.onCreate().
 */
package com.melnetro.life;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.AppInjector;

/**
 * Base application that builds the Dagger component and injects {@link App} once.
 */
public abstract class Hilt_App extends MultiDexApplication implements GeneratedComponentManagerHolder {

  /**
   * The supplier runs only when the manager first asks for the component, and it wraps this
   * application in the context module.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
                  .build();
            }
          });

  /** Returns the holder of the application component. */
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Returns the application component. It will be created if
   * necessary.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;
  public void injectIfNecessary() {
    // The flag is set before injecting, so a re-entrant call made during injection returns without
    // injecting twice.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(
          (App) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so injected members are ready for whatever the
    // superclass does in onCreate.
    this.injectIfNecessary();
    super.onCreate();
  }
}
