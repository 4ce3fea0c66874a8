/*
 * Gives TraktPreferenceFragment, a SettingsPreferenceFragment, a Hilt fragment component and
 * one-time injection. The component manager is created on first demand under a lock. Attach wraps
 * the host context once, then calls injectTraktPreferenceFragment on the component cast to
 * TraktPreferenceFragment_GeneratedInjector. getContext returns the wrapper, and the inflater is
 * cloned around a wrapper tied to this fragment.
 */
package com.dorroro.setting.views.account.trakt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SettingsPreferenceFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TraktPreferenceFragment extends SettingsPreferenceFragment
  implements GeneratedComponentManager
{
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFlag;
  /**
   * Stays null until generatedComponent first runs; componentLock guards its one assignment.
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
    // Returns null only when the host context is gone and contextFlag is false; otherwise the
    // wrapper is built if needed and returned.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback, and DefaultViewModelFactories returns
    // the factory used for this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, at the same time the wrapper is built, so the flag never changes after the
      // first attach.
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    if (!this.injected) {
      // Set ahead of the inject call, so neither a second attach nor a retry after a failed
      // injection injects again.
      this.injected = true;
      ((TraktPreferenceFragment_GeneratedInjector)generatedComponent()).injectTraktPreferenceFragment((TraktPreferenceFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper already exists and its activity is not the one
    // now attaching.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((TraktPreferenceFragment_GeneratedInjector)generatedComponent()).injectTraktPreferenceFragment((TraktPreferenceFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
