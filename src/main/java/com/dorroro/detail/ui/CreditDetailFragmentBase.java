package com.dorroro.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.events.BaseBindingFragment;
import util.CursorUtil;
import dagger.hilt.internal.GeneratedComponentManager;
import contexts.ContextHelper;
import viewmodels.ViewModelHelper;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Each base serves one fragment. onAttach casts this to CreditDetailFragment, so any other
 * subclass throws ClassCastException on attach.
 */
public abstract class CreditDetailFragmentBase<T extends ViewDataBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * Returns the generated component for this class, created lazily once.
     */
    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so that racing threads create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public final Context getContext() {
        // With no host context and the flag unset, null is returned instead of wrapping a missing
        // context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the host context once so that getContext() returns a component-aware context.
    public final void initializeComponentContext() {
        // The wrapper is built once and kept across attaches, so onAttach(Activity) rejects a
        // different activity.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            disableGetContextFix = ContextHelper.isValid(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads inject, and this flag limits injection to once per instance.
        if (!injected) {
            injected = true;
            CreditDetailInjector injector = (CreditDetailInjector) generatedComponent();
            CreditDetailFragment fragment = (CreditDetailFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Inflated views get a component-aware context, and a new wrapper is made on every call.
        return result.cloneInContext(new ViewComponentManager$FragmentContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapperContext = contextWrapper;
        // Fails if the wrapper from an earlier attach belongs to another activity.
        CursorUtil.check(
                wrapperContext == null || dagger.hilt.android.internal.managers.f.b(wrapperContext) == activity,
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
