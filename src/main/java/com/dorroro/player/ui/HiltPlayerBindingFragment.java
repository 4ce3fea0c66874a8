/*
 * Gives fragments built on BaseBindingFragment Hilt injection through PlayerFragmentComponent. A
 * FragmentComponentManager is made on demand under a lock, and a FragmentContextWrapper is made
 * once from the base context on attach. Each attach path wraps the context, then injects only if
 * componentInjected is still false. Callers of getContext receive the wrapped context, and views
 * inflated through onGetLayoutInflater get their own wrapper.
 */
package com.dorroro.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.events.BaseBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltPlayerBindingFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent using check, lock, recheck. The volatile write makes the
     * finished manager visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean componentInjected = false;
    /**
     * Copied from Hilt's get-context flag when the wrapper is made. While it is true, getContext
     * returns the existing wrapper even with no base context.
     */
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context, only go on when the flag from initializeComponentContext is set
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final, so every subclass's ViewModels come from Hilt's fragment factory, which is given
        // the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call with a null wrapper builds it. Later calls, even with a new base
        // context, leave the wrapper unchanged.
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Context context) {
        // When the host has an activity, super.onAttach(context) also runs onAttach(Activity),
        // which may already have injected; the guard below then skips.
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((PlayerFragmentComponent) generatedComponent()).injectPlayerFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater and this fragment, so views inflated for this
        // fragment get a context tied to its component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Check for a ContextWrapper misuse
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Checked before initializeComponentContext, so a retained fragment reattached to another
        // activity fails instead of keeping the old wrapper.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((PlayerFragmentComponent) generatedComponent()).injectPlayerFragment();
        }
    }
}
