/*
 * Connects a data-binding fragment to its Hilt component and runs injection once. On first attach
 * it wraps the host context, lazily creates a FragmentComponentManager, casts the component to
 * VideosInjector and calls inject. getContext and onGetLayoutInflater return contexts wrapped with
 * this fragment, so lookups and inflation go through its component. ViewModels come from
 * DefaultViewModelFactories, falling back to the parent factory. The injected flag and
 * contextWrapper are not reset here, so a later attach reuses the wrapper and skips injection.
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

public abstract class VideosFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free check in generatedComponent sees a manager that another thread has
     * fully published.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so all threads synchronize on the same object during creation.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    /**
     * Set from Hilt's flag when the wrapper is first built, and false until then.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads to keep injection to one run per instance.
     */
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager is built. The inner check stops two
        // racing threads from each creating one.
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
        // With no host context and the flag off, returns null. With the flag on, the first wrapper
        // is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // Only the first call wraps, so a new host is ignored; onAttach(Activity) guards against a
        // host change.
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
        // The super call runs first so that super.getContext() is set before the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before inject, so a second attach or the other overload will not inject again.
            injected = true;
            // Throws ClassCastException unless the component implements VideosInjector.
            VideosInjector injector = (VideosInjector) generatedComponent();
            VideosFragment fragment = (VideosFragment) this;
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
        // Throws IllegalStateException when the fragment was already wrapped for another activity,
        // such as after retention across recreation.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            VideosInjector injector = (VideosInjector) generatedComponent();
            VideosFragment fragment = (VideosFragment) this;
            injector.inject();
        }
    }
}
