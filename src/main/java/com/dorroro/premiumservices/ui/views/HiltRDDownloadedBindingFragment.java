/*
 * Supplies Hilt injection for BaseBindingFragment subclasses whose generated component implements
 * RDDownloadedFragmentComponent. Both attach callbacks first build a FragmentContextWrapper once,
 * then fetch the component from a lazily made FragmentComponentManager for a single no-argument
 * inject call. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory return
 * Hilt-wrapped objects in place of the plain ones.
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

public abstract class HiltRDDownloadedBindingFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until generatedComponent runs. The synchronized recheck means two racing callers still
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Guards the inject call and is flipped before injecting, so only the first attach callback to
     * run injects.
     */
    public boolean componentInjected = false;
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
        // Reached with a null base context only when contextInitialized is true, and then the
        // wrapper already exists and is returned as is.
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) may run onAttach(Activity) first, and that call then does the
        // wrapping and injection.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((RDDownloadedFragmentComponent) generatedComponent()).injectRDDownloadedFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater handed to this fragment is a clone whose context wraps the original
        // inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, so an attach to a second
        // activity is rejected before the old wrapper is reused.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((RDDownloadedFragmentComponent) generatedComponent()).injectRDDownloadedFragment();
        }
    }
}
