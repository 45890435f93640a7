package com.melnetro.life;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.MainActivityInjector;
import unnamed.hy;
import unnamed.r0;
import unnamed.tm;
import unnamed.x81;

/**
 * Base activity that injects {@link MainActivity} once its context is available.
 */
public abstract class Hilt_MainActivity extends FragmentActivity implements hy {

  /** Returns the component of this activity. */
  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  /**
   * A dedicated lock object keeps this synchronization separate from any locking on the activity
   * itself.
   */
  public final Object componentManagerLock = new Object();

  public volatile r0 componentManager;

  /** Returns the component holder of this activity, creating it once. */
  public final r0 getComponentManager() {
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
  public r0 createComponentManager() {
    return new r0(this);
  }

  public boolean injected = false;

  /**
   * Wraps the default factory so that injected view models can be created.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed along with the activity instead of being discarded.
    return tm.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity just once; further calls do nothing.
   */
  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call during injection does nothing.
      injected = true;
      ((MainActivityInjector) b()).injectMainActivity(
          (MainActivity) x81.a(this));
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
