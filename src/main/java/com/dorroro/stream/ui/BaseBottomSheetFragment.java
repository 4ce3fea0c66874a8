/*
 * Combines Hilt wiring with data-binding view ownership for a bottom sheet. On attach, a context
 * wrapper is built once and the fragment is handed to the component's
 * SubtitlesBottomSheetInjector, so the concrete object must be a SubtitlesBottomSheet for the cast
 * to pass. getContext and onGetLayoutInflater then serve wrappers, so callers asking for a context
 * and views inflated here get this fragment's component. onCreateView fills binding and
 * onDestroyView unbinds it, so getBinding returns a live binding only between those two calls.
 */
package com.dorroro.stream.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of {@link SubtitlesBottomSheet}: a lazily built component, injected once on its first
 * attach; the sheet's view is its data binding of {@link #getLayoutId()}, kept until the view goes.
 */
public abstract class BaseBottomSheetFragment<T extends ViewDataBinding> extends BottomSheetDialogFragment
  implements GeneratedComponentManager
{
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set once, when the wrapper is built; when true, getContext keeps returning the wrapper after
   * the fragment's own context is gone.
   */
  public boolean contextFlag;
  /**
   * Built lazily under componentLock; volatile, so a thread that skips the lock sees the finished
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Needed because both onAttach overloads may run for a single attach.
   */
  public boolean injected = false;
  /**
   * Assigned in onCreateView and still set after onDestroyView unbinds it.
   */
  private T binding;

  public abstract int getLayoutId();

  public T getBinding() {
    return binding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Not attached to the container; the fragment framework places the returned root.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding.unbind();
    super.onDestroyView();
  }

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
    // Before attach, with contextFlag false, null is returned instead of wrapping a missing
    // context.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // The flag is set before injecting, so if the other overload runs after this one it does not
    // inject again.
    if (!this.injected) {
      this.injected = true;
      ((SubtitlesBottomSheetInjector)generatedComponent()).injectSubtitlesBottomSheet((SubtitlesBottomSheet)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ViewComponentManager.FragmentContextWrapper localContextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or the wrapper's activity is this one; any other activity
    // makes the check throw IllegalStateException.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((SubtitlesBottomSheetInjector)generatedComponent()).injectSubtitlesBottomSheet((SubtitlesBottomSheet)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // Each inflater gets its own wrapper, and onCreateView's inflater comes through here, so the
    // binding's views see this fragment's component.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
