/*
 * Builds a Hilt dependency graph as a chain of components. The application component hands out
 * retained-component builders, each retained component hands out activity-component builders, and
 * each activity component hands out view-model-component builders. Every child keeps references to
 * the implementations above it, so one AppComponentImpl is shared down the whole chain, and one
 * ActivityRetainedCImpl is shared by all activities and view models built from it. Builders that
 * take inputs must have them set before build(), which otherwise fails its builder-requirement
 * check. HomeViewModel is the only view model supplied, registered by key in the activity
 * component and by class name in the view-model component.
 */
package com.melnetro.life;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.melnetro.life.mvvm.viewmodel.HomeViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import unnamed.AppActivityComponent;
import unnamed.AppComponent;
import unnamed.AppRetainedComponent;
import unnamed.AppViewModelComponent;
import unnamed.HomeViewModelKeyFactory;

public final class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder, and each build() makes a separate AppComponentImpl with
   * nothing shared between them.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    public Builder() {
    }

    /**
     * Only rejects null through Preconditions.checkNotNull and returns this; the module is not
     * stored, and build() constructs AppComponentImpl without it.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Build takes no inputs, so it can be called right away with no requirement check.
     */
    public AppComponent build() {
      return new AppComponentImpl();
    }
  }

  /**
   * Has no required inputs; each build() creates a new retained component that points at the same
   * application component.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppRetainedComponent build() {
      return new ActivityRetainedCImpl(appComponentImpl);
    }
  }

  /**
   * Every ActivityCImpl and ViewModelCImpl built through this instance receives it as their
   * parent, so they all share its single ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedCImpl extends AppRetainedComponent {
    public final AppComponentImpl appComponentImpl;

    /**
     * A self-reference handed to child builders and switching providers, which take the parent
     * component as an explicit constructor argument.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned by initialize() inside the constructor, so it is non-null before any other method
     * of this component can run.
     */
    public Provider<ActivityRetainedLifecycle> provider;

    public ActivityRetainedCImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();
    }

    /** The retained lifecycle is created once and then reused. */
    public final void initialize() {
      // Id 0 selects the provideActivityRetainedLifecycle() case in ActivityRetainedSwitchingProvider.get().
      this.provider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder on each call; its activity is set through activity() before build().
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provider.get();
    }

    /**
     * One Provider class serves every binding of this scope. The int id picks which binding get()
     * produces, so adding a binding means adding a case here and passing its id from initialize().
     */
    public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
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
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          // An id with no matching case means the wiring inside this class is inconsistent, so
          // get() throws an AssertionError carrying the id instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity that build() requires; the retained component given here becomes the
   * parent of the built activity component.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at the setter, so a later build() failure can only mean activity() was
      // never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming Activity when
      // activity() was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * It keeps only references to its parents and creates view-model builders on demand, passing the
   * shared retained component down to them.
   */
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
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // getViewModelKeys() and the builder are new objects on every call; nothing here is cached.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The keys here and the map in ViewModelCImpl.getHiltViewModelMap() describe the same view models. Adding or
      // removing one means changing both places.
      return ImmutableSet.of(HomeViewModelKeyFactory.provide());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  /**
   * Gathers the two per-view-model inputs. Each ViewModelCImpl it builds shares the retained
   * component passed in here.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    /**
     * The two inputs are checked in this order, so if neither was set the error names
     * SavedStateHandle.
     */
    @Override
    public AppViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Answers Hilt's lookup of view model providers by class name for a single view model's
   * lifetime.
   */
  public static final class ViewModelCImpl extends AppViewModelComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    public Provider<HomeViewModel> homeViewModelProvider;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle lifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, lifecycleParam);

    }

    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle lifecycleParam) {
      // Unlike the retained lifecycle, this provider is not wrapped in DoubleCheck, so every get()
      // constructs a new HomeViewModel.
      this.homeViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The key is HomeViewModel's fully qualified class name as a literal, so moving or renaming
      // that class requires changing this string. The raw cast is needed because
      // Provider<HomeViewModel> is not a subtype of Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.melnetro.life.mvvm.viewmodel.HomeViewModel", (Provider) homeViewModelProvider);
    }

    /**
     * Uses the same id-switch scheme as ActivityRetainedSwitchingProvider one level down; id 0 is
     * the only binding and yields HomeViewModel.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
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
          return (T) new HomeViewModel();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the graph. It holds no state beyond its self-reference, so every child it creates
   * differs only in the parent reference passed down.
   */
  public static final class AppComponentImpl extends AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    public AppComponentImpl() {


    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call, so each caller gets its own retained component unless
      // it keeps and reuses the one it built.
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    @Override
    public void injectApp(App app) {
    }
  }
}
