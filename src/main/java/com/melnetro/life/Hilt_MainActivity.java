package com.melnetro.life;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.MainActivityInjector;

/**
 * Base activity that injects {@link MainActivity} once its context is available.
 */
public abstract class Hilt_MainActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

  /** Returns the component of this activity. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * A dedicated lock object keeps this synchronization separate from any locking on the activity
   * itself.
   */
  public final Object componentManagerLock = new Object();

  public volatile ActivityComponentManager componentManager;

  /** Returns the component holder of this activity, creating it once. */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked creation: the volatile field lets the unlocked read see a fully built holder,
    // and the second check under the lock stops two threads from creating two holders.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component holder of this activity. */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public boolean injected = false;

  /**
   * Wraps the default factory so that injected view models can be created.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed along with the activity instead of being discarded.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity just once; further calls do nothing.
   */
  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call during injection does nothing.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(
          (MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public Hilt_MainActivity() {
    super();
    // The listener is registered in the constructor so that it is in place before the activity's
    // context is available; injection then happens on that first dispatch.
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

}
