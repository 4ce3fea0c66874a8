/*
 * Supplies Hilt support for the Premiumize preference screen by holding a lazily created
 * FragmentComponentManager and a fragment context wrapper. The first onAttach, Context or Activity
 * variant, builds the wrapper and injects once through PremiumizePreferenceFragmentInjector. The
 * injected flag keeps any later attach from repeating that. getContext, onGetLayoutInflater and
 * the default ViewModel factory all return Hilt wrappers bound to this fragment, so everything
 * reached through them sees its component.
 */
package com.dorroro.setting.views.account.premiumize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SettingsPreferenceFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base of PremiumizePreferenceFragment, written by hand like its siblings (AllDebridPreferenceFragmentBase).
 * The concrete fragment must be PremiumizePreferenceFragment, because onAttach casts this to it
 * before injecting.
 */
public abstract class Hilt_PremiumizePreferenceFragment
extends SettingsPreferenceFragment
implements GeneratedComponentManager {
    /**
     * Written once under componentLock and read without it; volatile makes that read see the
     * finished object.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
      // Double-checked locking: only callers that find no manager enter the lock, and the inner
      // check stops a second creation.
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
          }
        }
      }
      return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
      // Null is returned only while the host context is absent and isHiltContext is false, which
      // matches an unattached fragment.
      if (super.getContext() == null && !isHiltContext) {
        return null;
      }
      initializeComponentContext();
      return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in as the fallback for Hilt's fragment-level factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
      if (contextWrapper == null) {
        // Wraps the host context with this fragment, so any use of getContext after this point
        // reaches the fragment's component.
        contextWrapper =
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Computed from the host context at the same moment the wrapper is built, and never
        // updated afterwards.
        isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }

    @Override
    public final void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      if (!injected) {
        // Flipped before the injector runs, because the nested onAttach(Activity) call from the
        // androidx superclass would otherwise inject a second time.
        injected = true;
        ((PremiumizePreferenceFragmentInjector) generatedComponent()).injectPremiumizePreferenceFragment((PremiumizePreferenceFragment) this);
      }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned rather than changed, and its clone's context wraps the original
      // inflater for this fragment.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
      // A wrapper tied to one activity must not serve another; a mismatch makes checkState throw
      // before any injection happens.
      Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      if (!injected) {
        injected = true;
        ((PremiumizePreferenceFragmentInjector) generatedComponent()).injectPremiumizePreferenceFragment((PremiumizePreferenceFragment) this);
      }
    }
  }
