package com.melnetro.life;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import unnamed.AppInjector;
import unnamed.ce;
import unnamed.hy;
import unnamed.m2;
import unnamed.n2;
import unnamed.x81;

/**
 * Base application that builds the Dagger component and injects {@link App} once.
 */
public abstract class Hilt_App extends MultiDexApplication implements hy {

  /**
   * The supplier builds a new component on every get() call, using the DaggerAppComponent builder.
   */
  public final m2 componentManager =
      new m2(
          new ce() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .setAppModule(new n2(Hilt_App.this))
                  .build();
            }
          });

  /** Returns the holder of the application component. */
  public final m2 getComponentManager() {
    return componentManager;
  }

  /**
   * Returns the application component. It will be created if
   * necessary.
   */
  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  public boolean injected = false;
  /**
   * The flag is set before the injector call, so a nested call made during injection returns
   * without injecting again.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((AppInjector) b()).injectApp(
          (App) x81.a(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so injected members are already set once the
    // platform and subclass onCreate code runs.
    this.injectIfNecessary();
    super.onCreate();
  }
}
