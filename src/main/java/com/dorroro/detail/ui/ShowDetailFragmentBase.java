/*
 * Gives a data-binding fragment its Hilt component and injects the fragment once. On first attach
 * it wraps the host context, lazily builds a FragmentComponentManager, and passes this fragment to
 * ShowDetailInjector.inject. getContext and onGetLayoutInflater hand out contexts wrapped with
 * this fragment, so lookups and inflated views go through its component. The ViewModel factory
 * delegates to DefaultViewModelFactories, with the parent factory as fallback. injected and
 * contextWrapper are never cleared here, so re-attaching reuses the first wrapper.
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

public abstract class ShowDetailFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked check in generatedComponent sees a manager fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor shared by all threads for creating the manager.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is first built, and false until then.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so that injection runs only once per instance.
     */
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // The first check avoids locking after creation. The locked recheck stops two threads from
        // each creating a manager.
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
        // With no host context and the flag off, returns null. With the flag on, it returns the
        // wrapper from the first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // Builds the wrapper only once, so host changes are ignored; onAttach(Activity) verifies
        // the host is unchanged.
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
        // The super call goes first so that super.getContext() exists before it is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Flipped before inject, so a repeat attach or the other overload does not inject
            // twice.
            injected = true;
            ((ShowDetailInjector) generatedComponent()).inject((ShowDetailFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapped context so that inflated views reach this
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = contextWrapper;
        // Throws IllegalStateException if the existing wrapper belongs to a different activity, as
        // with a retained fragment.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ShowDetailInjector) generatedComponent()).inject((ShowDetailFragment) this);
        }
    }
}
