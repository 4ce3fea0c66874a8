/*
 * Adds Hilt dependency injection to data-binding fragments. It keeps a lazily built
 * FragmentComponentManager and a FragmentContextWrapper around the host context. Each attach
 * callback first builds the wrapper, then casts the generated component to
 * BindingFragmentComponent and injects at most once per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the raw ones, and the default ViewModel
 * factory goes through Hilt's fragment factory.
 */
package com.dorroro.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.events.MenuAwareFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBindingFragment<T extends ViewDataBinding> extends MenuAwareFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call. It is volatile so that a thread passing the
     * unlocked null check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before the inject call, so a second attach callback, or both callbacks during one
     * attach, never injects twice.
     */
    public boolean componentInjected = false;
    /**
     * Becomes true only when initializeComponentContext runs and Hilt's flag says so. While it is
     * true, getContext keeps returning the wrapper after the base context becomes null.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Context context) {
        // The framework's onAttach(Context) can itself call onAttach(Activity) when the host has
        // an activity. Injection may therefore already be done by the time the guard below runs.
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((BindingFragmentComponent) generatedComponent()).injectBindingFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Check for a ContextWrapper misuse
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // This runs before initializeComponentContext. On a first attach the wrapper is null and
        // the check passes; a later attach to a different activity fails here.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((BindingFragmentComponent) generatedComponent()).injectBindingFragment();
        }
    }
}
