/*
 * Abstract binding for a tab layout paired with a ViewPager2 and left and right icon views. The
 * four views are final and set once by a subclass through the constructor, with zero observable
 * fields registered.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final TabLayout tabLayout;
    public final AppCompatImageView rightIcon;
    public final ViewPager2 viewPager;

    public TabPagerBinding(Object bindingComponent, View root, AppCompatImageView leftIcon,
                           TabLayout tabLayout, AppCompatImageView rightIcon,
                           ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.tabLayout = tabLayout;
        this.rightIcon = rightIcon;
        this.viewPager = viewPager;
    }
}
