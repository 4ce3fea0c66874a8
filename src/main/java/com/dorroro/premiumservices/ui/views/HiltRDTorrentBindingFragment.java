/*
 * Gives BaseBindingFragment subclasses Hilt injection through RDTorrentFragmentComponent, passing
 * the fragment itself to the inject method. On attach, a FragmentContextWrapper is created once
 * from the base context, and the component is fetched from a lazily made FragmentComponentManager.
 * Injection then runs only if componentInjected is false. getContext returns that wrapper,
 * inflaters are cloned around a wrapper of their own context, and ViewModels come from Hilt's
 * fragment factory.
 */
package com.dorroro.premiumservices.ui.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.events.BaseBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltRDTorrentBindingFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set lazily under componentLock. It is read again after the lock is taken, so a manager made
     * by another thread is reused.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean componentInjected = false;
    /**
     * Decided by Hilt's flag when the wrapper is built. It lets getContext keep returning the
     * wrapper after the base context is gone.
     */
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context, only go on when the flag from initializeComponentContext is set
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The null wrapper, not contextInitialized, decides whether to build, so this body runs at
        // most once per instance.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.componentInjected) {
            // Subclasses must be RDTorrentFragment, because the cast in the inject call below
            // throws ClassCastException otherwise during the first attach.
            this.componentInjected = true;
            ((RDTorrentFragmentComponent) generatedComponent()).injectRDTorrentFragment((RDTorrentFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check runs before the wrapper is built, so the first attach passes and only a later
        // attach to another activity fails.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((RDTorrentFragmentComponent) generatedComponent()).injectRDTorrentFragment((RDTorrentFragment) this);
        }
    }
}
