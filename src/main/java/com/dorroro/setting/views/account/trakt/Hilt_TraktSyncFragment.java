/*
 * Binds TraktSyncFragment, a data-binding fragment, to a Hilt fragment component. A
 * FragmentComponentManager is created lazily under a lock. The first attach wraps the host context
 * and injects the fragment through TraktSyncFragment_GeneratedInjector. The injected flag keeps
 * that to one call. The cached wrapper is then what getContext returns, and the inflater is cloned
 * around a context wrapper tied to the fragment.
 */
package com.dorroro.setting.views.account.trakt;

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

public abstract class Hilt_TraktSyncFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
  implements GeneratedComponentManager
{
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFlag;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Flips to true on the first attach and is never reset, so injection happens once per fragment
   * instance.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Outer check avoids locking on every call; the inner check under componentLock stops a second
    // manager when two threads race.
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
    // When contextFlag is true, a detached fragment still returns the wrapper from its first
    // attach instead of null.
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
      // The cast to FragmentContextWrapper throws ClassCastException if createContextWrapper
      // returns any other ContextWrapper type.
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // Both onAttach overloads share this flag, so whichever runs first performs the injection.
    if (!this.injected) {
      this.injected = true;
      ((TraktSyncFragment_GeneratedInjector)generatedComponent()).injectTraktSyncFragment((TraktSyncFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // A null wrapper means this is the first attach, so the activity check is skipped.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((TraktSyncFragment_GeneratedInjector)generatedComponent()).injectTraktSyncFragment((TraktSyncFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // The wrapper is built around the inflater from the superclass, and the clone is what the
    // fragment inflates its views with.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
