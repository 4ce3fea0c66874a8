/*
 * Component contract that injects a MyListFragment; called once on attach.
 */
package com.dorroro.home.ui.mylist;

public interface MyListFragmentInjector {
    void inject(MyListFragment fragment);
}
