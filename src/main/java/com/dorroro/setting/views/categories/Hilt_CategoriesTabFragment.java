/*
 * Attaches CategoriesTabFragment to a Hilt fragment component. A component manager is created
 * lazily under a lock, and the first attach wraps the host context. It then casts the component to
 * CategoriesTabFragment_GeneratedInjector and calls notifyReady, with the injected flag allowing
 * that only once per instance. getContext returns the cached wrapper, and onGetLayoutInflater
 * clones the inflater around a context wrapper tied to this fragment.
 */
package com.dorroro.setting.views.categories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.events.BaseBindingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CategoriesTabFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
  implements GeneratedComponentManager
{
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFlag;
  /**
   * volatile makes the manager created inside componentLock visible to threads that only run the
   * unlocked null check.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With contextFlag true, a detached fragment keeps returning its first wrapper instead of
    // null.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // Both onAttach overloads test and set this same flag, so notifyReady is reached once
    // whichever runs first.
    if (!this.injected) {
      this.injected = true;
      // generatedComponent builds the component on first use; the cast throws ClassCastException
      // if the component does not implement CategoriesTabFragment_GeneratedInjector.
      CategoriesTabFragment_GeneratedInjector injector = (CategoriesTabFragment_GeneratedInjector)generatedComponent();
      // The cast only checks that this base belongs to a CategoriesTabFragment.
      CategoriesTabFragment fragment = (CategoriesTabFragment)this;
      // The injector takes no argument here, so the fragment is not passed to it.
      injector.notifyReady();
    }
  }

  @Override
  public final void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // Skipped on the first attach because the wrapper is still null; afterwards the new activity
    // must match the wrapper's.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      CategoriesTabFragment_GeneratedInjector injector = (CategoriesTabFragment_GeneratedInjector)generatedComponent();
      // The cast only checks that this base belongs to a CategoriesTabFragment.
      CategoriesTabFragment fragment = (CategoriesTabFragment)this;
      injector.notifyReady();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // The clone uses a wrapper built around the superclass inflater, so this fragment's views get
    // its component-linked context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
