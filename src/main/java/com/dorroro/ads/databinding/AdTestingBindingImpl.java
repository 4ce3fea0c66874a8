/*
 * Concrete binding for fragment_ad_testing that finds its views once and then tracks a single
 * dirty flag. The constructor maps the view tree into an eight-slot array, with slot 0 holding the
 * NestedScrollView root and slots 1 to 7 the id-bearing views, and hands those slots to the
 * superclass. After that, invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object's lock. The layout declares no variables or observed fields, so a rebind only
 * clears the flag.
 */
package com.dorroro.ads.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.ads.R;

public class AdTestingBindingImpl extends AdTestingBinding {
    private final NestedScrollView mboundView0;
    /**
     * The initial -1 counts as dirty until the constructor's invalidateAll runs; after that only 1
     * (pending) or 0 (bound) is stored.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; e.g. R.id.addView goes to
     * slot 5, which the constructor casts to FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.showInterstitial, 1);
        sViewsWithIds.put(R.id.showBanner, 2);
        sViewsWithIds.put(R.id.showNative, 3);
        sViewsWithIds.put(R.id.showHouseAdDialog, 4);
        sViewsWithIds.put(R.id.addView, 5);
        sViewsWithIds.put(R.id.loadConfig, 6);
        sViewsWithIds.put(R.id.textView, 7);
    }

    public AdTestingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots cover the root plus the seven ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private AdTestingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: 5 addView, 6 loadConfig, 2
        // showBanner, 4 showHouseAdDialog, 1 showInterstitial, 3 showNative, 7 textView.
        super(bindingComponent, view, 0, (FrameLayout) bindings[5], (AppCompatButton) bindings[6], (AppCompatButton) bindings[2], (AppCompatButton) bindings[4], (AppCompatButton) bindings[1], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[7]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The root's layout tag was only needed for matching, so it is cleared before setRootTag
        // registers this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind, during which executeBindings
        // resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything, because the layout binds no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
