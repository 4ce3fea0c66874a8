/*
 * Gives a data-binding fragment its Hilt component and injects it once. On the first attach it
 * wraps the host context, builds the component through a lazily created FragmentComponentManager,
 * casts it to CreditDetailInjector and calls inject. getContext and onGetLayoutInflater both hand
 * out contexts wrapped with this fragment, so lookups and inflated views go through the fragment's
 * component. ViewModel creation is routed through DefaultViewModelFactories, with the parent
 * factory as fallback. Neither injected nor contextWrapper is reset here, so a later attach skips
 * injection and reuses the first wrapper.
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

public abstract class CreditDetailFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so every thread synchronizes on the same monitor when creating the manager.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is first built, and false until then.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so that injection runs at most once per instance.
     */
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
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
        // With no host context and the flag off, returns null rather than a stale wrapper. With
        // the flag on, the wrapper from the first attach keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // Only the first call wraps, so a later host change keeps the old wrapper;
        // onAttach(Activity) guards against that.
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
        // The super call comes first so that super.getContext() is set before the wrapper is built
        // from it.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before inject runs, so a second attach or the other overload does not inject
            // again.
            injected = true;
            // The component must implement CreditDetailInjector, or this cast throws
            // ClassCastException.
            CreditDetailInjector injector = (CreditDetailInjector) generatedComponent();
            CreditDetailFragment fragment = (CreditDetailFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapped context so that views inflated here resolve through
        // this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // such as a retained fragment re-attached to a new activity.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            CreditDetailInjector injector = (CreditDetailInjector) generatedComponent();
            CreditDetailFragment fragment = (CreditDetailFragment) this;
            injector.inject();
        }
    }
}
