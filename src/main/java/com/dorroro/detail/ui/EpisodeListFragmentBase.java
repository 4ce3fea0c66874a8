/*
 * Binds a Hilt component to a data-binding fragment and injects it exactly once. The first attach
 * wraps the host context, lazily creates a FragmentComponentManager, casts its component to
 * EpisodeListInjector and calls inject. getContext and onGetLayoutInflater hand out contexts
 * wrapped with this fragment, so lookups and inflated views resolve through its component. The
 * default ViewModel factory delegates to DefaultViewModelFactories, with the parent factory as
 * fallback. Because injected and contextWrapper are not reset here, a re-attach reuses the first
 * wrapper and skips injection.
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

public abstract class EpisodeListFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free check in generatedComponent sees a manager fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so all threads synchronize on one monitor while creating the manager.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    /**
     * Set from Hilt's flag when the wrapper is first built, and false until then.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads to keep injection to a single run per instance.
     */
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronizing after creation. The locked recheck stops two
        // racing threads from each creating a manager.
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
        // With no host context and the flag off, returns null. With the flag on, it keeps
        // returning the wrapper from the first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so a changed host is ignored; onAttach(Activity)
        // enforces that the host has not changed.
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
        // The super call goes first so that super.getContext() is set before it is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set ahead of inject, so a repeat attach or the other overload will not inject again.
            injected = true;
            // Throws ClassCastException if the component does not implement EpisodeListInjector.
            EpisodeListInjector injector = (EpisodeListInjector) generatedComponent();
            EpisodeListFragment fragment = (EpisodeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapped context so that views inflated here go through this
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = contextWrapper;
        // Throws IllegalStateException when the fragment was wrapped for a different activity,
        // such as one retained through activity recreation.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            EpisodeListInjector injector = (EpisodeListInjector) generatedComponent();
            EpisodeListFragment fragment = (EpisodeListFragment) this;
            injector.inject();
        }
    }
}
