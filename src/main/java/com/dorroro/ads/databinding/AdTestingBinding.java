/*
 * Gives typed access to the seven id-bearing views of the fragment_ad_testing layout (a frame
 * container, five buttons and a text view). It creates instances either from an existing view or
 * by inflating that layout. Every bind and inflate path ends in a ViewDataBinding static helper,
 * which picks the concrete subclass through the registered mapper. The non-deprecated overloads
 * only forward with a null binding component. The fields are final and set once in the
 * constructor, so a subclass must pass the views in the constructor's parameter order.
 */
package com.dorroro.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dorroro.ads.R;

public abstract class AdTestingBinding extends ViewDataBinding {
    public final FrameLayout addView;
    public final AppCompatButton loadConfig;
    public final AppCompatButton showBanner;
    public final AppCompatButton showHouseAdDialog;
    public final AppCompatButton showInterstitial;
    public final AppCompatButton showNative;
    public final AppCompatTextView textView;

    /**
     * obj is the binding component and i is passed unchanged to ViewDataBinding as its local field
     * count; the views follow in the same order as the field list.
     */
    public AdTestingBinding(Object obj, View view, int i, FrameLayout addView, AppCompatButton loadConfig,
                            AppCompatButton showBanner, AppCompatButton showHouseAdDialog, AppCompatButton showInterstitial,
                            AppCompatButton showNative, AppCompatTextView textView) {
        super(obj, view, i);
        this.addView = addView;
        this.loadConfig = loadConfig;
        this.showBanner = showBanner;
        this.showHouseAdDialog = showHouseAdDialog;
        this.showInterstitial = showInterstitial;
        this.showNative = showNative;
        this.textView = textView;
    }

    public static AdTestingBinding bind(View view) {
        return bind(view, (Object) null);
    }

    @Deprecated
    public static AdTestingBinding bind(View view, Object obj) {
        // The cast holds only if the mapper resolves R.layout.fragment_ad_testing with this view's
        // tag to an AdTestingBinding subclass.
        return (AdTestingBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ad_testing);
    }

    public static AdTestingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public static AdTestingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (Object) null);
    }

    @Deprecated
    public static AdTestingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (AdTestingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ad_testing, viewGroup, attachToParent, obj);
    }

    @Deprecated
    public static AdTestingBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and attachToParent false, so the root gets no layout params from
        // a container and is returned detached.
        return (AdTestingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ad_testing, (ViewGroup) null, false, obj);
    }
}
