/*
 * Hooks RealDebridLoginFragment into a Hilt fragment component and sends its context, layout
 * inflater and ViewModel factory through that component. On the first attach it wraps the host
 * context, then casts the lazily built component to RealDebridLoginFragmentInjector and injects
 * the fragment. The injected flag stops any repeat injection. Every later getContext call returns
 * that one cached wrapper.
 */
package com.dorroro.setting.views.account.realdebrid;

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

/**
 * Hilt base of RealDebridLoginFragment, written by hand like Hilt_TraktLoginFragment. Gives the fragment a lazily built component and injects it once, on its first attach.
 */
public abstract class Hilt_RealDebridLoginFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
  implements GeneratedComponentManager
{
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFlag;
  /**
   * volatile, so a manager published by one thread under componentLock is seen fully built by
   * threads that read it outside the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the unlocked test skips the lock once a manager exists, and the
    // locked test stops two racing threads from each building one.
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
    // With no host context and the flag false this returns null, like a detached fragment; with
    // the flag true it falls through to the cached wrapper.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // The flag is set before the inject call, so a later attach never injects again, even if this
    // injection threw.
    if (!this.injected) {
      this.injected = true;
      ((RealDebridLoginFragmentInjector)generatedComponent()).injectRealDebridLoginFragment((RealDebridLoginFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // The wrapper is read before it is initialized, so the first attach passes with null; a later
    // attach to a different activity makes checkState throw.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((RealDebridLoginFragmentInjector)generatedComponent()).injectRealDebridLoginFragment((RealDebridLoginFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // Views inflated by this fragment get a context wrapped around the inflater and linked to the
    // fragment's component, not the bare host.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
