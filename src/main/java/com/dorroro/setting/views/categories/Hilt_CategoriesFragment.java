/*
 * Ties CategoriesFragment, a data-binding fragment, to a Hilt fragment component. Attach builds a
 * context wrapper from the first host context. It then injects the fragment through
 * CategoriesFragment_GeneratedInjector, with the injected flag keeping that to once. The component
 * manager is created lazily under a lock and is also used by getContext's wrapper and by the
 * cloned inflater.
 */
package com.dorroro.setting.views.categories;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CategoriesFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
  implements GeneratedComponentManager
{
  /**
   * Built once from the first attach context; both getContext and the activity check in
   * onAttach(Activity) read it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFlag;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the host context is gone and contextFlag is false.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory; the returned factory is used for every ViewModel this
    // fragment creates by default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // Because the check and set happen on the main attach path, injectCategoriesFragment runs only
    // on the first attach.
    if (!this.injected) {
      this.injected = true;
      ((CategoriesFragment_GeneratedInjector)generatedComponent()).injectCategoriesFragment((CategoriesFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // For a second attach with a different activity, checkState throws instead of reusing the old
    // wrapper.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((CategoriesFragment_GeneratedInjector)generatedComponent()).injectCategoriesFragment((CategoriesFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // Views inflated through this clone receive the wrapped context rather than the host's own.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
