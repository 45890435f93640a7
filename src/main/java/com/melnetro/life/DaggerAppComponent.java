package com.melnetro.life;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.melnetro.life.mvvm.viewmodel.HomeViewModel;

import java.util.Map;
import java.util.Set;

import unnamed.AppActivityComponent;
import unnamed.AppComponent;
import unnamed.AppRetainedComponent;
import unnamed.AppViewModelComponent;
import unnamed.HomeViewModelKeyFactory;
import unnamed.a1;
import unnamed.bm0;
import unnamed.lo;
import unnamed.n2;
import unnamed.q0;
import unnamed.sb1;
import unnamed.tb1;
import unnamed.tm;
import unnamed.tn0;
import unnamed.um;
import unnamed.x0;
import unnamed.z0;

/**
 * Component chain: app component, then retained component, then activity component, then view
 * model component, each created through a builder. Every level keeps references to the levels
 * above it.
 */
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    public Builder() {
    }

    @Deprecated
    public Builder setAppModule(n2 appModule) {
      bm0.b(appModule);
      return this;
    }

    public AppComponent build() {
      // Each call returns a new component that shares no state with components built earlier.
      return new AppComponentImpl();
    }
  }

  public static final class ActivityRetainedCBuilder implements x0 {
    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppRetainedComponent build() {
      return new ActivityRetainedCImpl(appComponentImpl);
    }
  }

  public static final class ActivityRetainedCImpl extends AppRetainedComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public tn0<a1> provider;

    public ActivityRetainedCImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();
    }

    /** The retained lifecycle is created once and then reused. */
    public final void initialize() {
      // Id 0 selects the z0.a() case in ActivityRetainedSwitchingProvider.get().
      this.provider = lo.a(new ActivityRetainedSwitchingProvider<a1>(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public q0 b() {
      // A new activity builder on each call; its activity is set through a() before build().
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public a1 a() {
      return provider.get();
    }

    public static final class ActivityRetainedSwitchingProvider<T> implements tn0<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks which binding this provider yields. Only 0 is defined and any other id
        // throws AssertionError, so a new binding needs both a new case here and a matching id
        // where the provider is created.
        switch (id) {
          case 0:
          return (T) z0.a();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  public static final class ActivityCBuilder implements q0 {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder a(Activity activity) {
      this.activity = bm0.b(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      bm0.a(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  public static final class ActivityCImpl extends AppActivityComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public tm.b a() {
      // c() and d() build new objects on every call; nothing here is cached.
      return um.a(c(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public sb1 d() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public Set<String> c() {
      // The keys here and the map in ViewModelCImpl.a() describe the same view models. Adding or
      // removing one means changing both places.
      return ImmutableSet.r(HomeViewModelKeyFactory.provide());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  public static final class ViewModelCBuilder implements sb1 {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public tb1 viewModelLifecycle;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = bm0.b(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder b(tb1 lifecycle) {
      this.viewModelLifecycle = bm0.b(lifecycle);
      return this;
    }

    @Override
    public AppViewModelComponent build() {
      bm0.a(savedStateHandle, SavedStateHandle.class);
      bm0.a(viewModelLifecycle, tb1.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  public static final class ViewModelCImpl extends AppViewModelComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    public tn0<HomeViewModel> homeViewModelProvider;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        tb1 lifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, lifecycleParam);

    }

    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final tb1 lifecycleParam) {
      // Id 0 maps to the HomeViewModel case of ViewModelSwitchingProvider.get().
      this.homeViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, tn0<ViewModel>> a() {
      // The key is HomeViewModel's fully qualified class name as a literal, so moving or renaming
      // that class requires changing this string. The raw cast is needed because
      // tn0<HomeViewModel> is not a subtype of tn0<ViewModel>.
      return ImmutableMap.<String, tn0<ViewModel>>of("com.melnetro.life.mvvm.viewmodel.HomeViewModel", (tn0) homeViewModelProvider);
    }

    public static final class ViewModelSwitchingProvider<T> implements tn0<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Each get() returns a new HomeViewModel; this provider holds no instance.
          return (T) new HomeViewModel();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  public static final class AppComponentImpl extends AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    public AppComponentImpl() {


    }

    @Override
    public x0 b() {
      // Each call returns a new retained builder, and each build() on that builder returns a new
      // retained component.
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    @Override
    public void injectApp(App app) {
    }
  }
}
