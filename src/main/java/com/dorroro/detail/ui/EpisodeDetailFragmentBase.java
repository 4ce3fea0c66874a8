/*
 * Attaches a Hilt component to a data-binding fragment and runs injection once. On the first
 * attach it wraps the host context, lazily builds a FragmentComponentManager, casts the component
 * to EpisodeDetailInjector and calls inject. getContext and onGetLayoutInflater return contexts
 * wrapped with this fragment, so lookups and inflation pass through its component. ViewModels come
 * from DefaultViewModelFactories, backed by the parent factory. The injected flag and
 * contextWrapper are never cleared here, so a later attach reuses the first wrapper and skips
 * injection.
 */
package com.dorroro.detail.ui;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class EpisodeDetailFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor, so every thread locks the same object during creation.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    /**
     * Taken from Hilt's flag when the wrapper is first built, and false before that.
     */
    public boolean disableGetContextFix;
    /**
     * Guards injection across both onAttach overloads, so it happens at most once per instance.
     */
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation. The inner check prevents two threads that
        // both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public final Context getContext() {
        // With no host and the flag off, returns null. With the flag on, the wrapper created at
        // first attach is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // Only the first call creates the wrapper, so a new host is not picked up;
        // onAttach(Activity) checks for that case.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The super call runs first so that super.getContext() is available to the wrapper built
        // next.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Flipped before inject, so the other overload or a re-attach will not inject twice.
            injected = true;
            // Fails with ClassCastException unless the component implements EpisodeDetailInjector.
            EpisodeDetailInjector injector = (EpisodeDetailInjector) generatedComponent();
            EpisodeDetailFragment fragment = (EpisodeDetailFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapped context so that views inflated for this fragment
        // reach its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = contextWrapper;
        // Throws IllegalStateException if the existing wrapper belongs to another activity, for
        // example after the fragment was retained across activity recreation.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            EpisodeDetailInjector injector = (EpisodeDetailInjector) generatedComponent();
            EpisodeDetailFragment fragment = (EpisodeDetailFragment) this;
            injector.inject();
        }
    }
}
