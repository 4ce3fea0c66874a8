/*
 * Callback that passes its stored list to the S method of the object it receives.
 */
package com.dorroro.home.ui.mylist;

import com.google.android.exoplayer2.g1_2;
import com.google.android.material.tabs.d_2;

import java.util.List;

import z9.q_2;

public final class MyListItemsConsumer implements d_2.b_2, q_2.a_2 {
    /**
     * Stored as passed in; the same list reference is forwarded on each call.
     */
    public final List items;

    public MyListItemsConsumer(List items) {
        this.items = items;
    }

    @Override
    public final void invoke(Object obj) {
        ((g1_2.c_2) obj).S(this.items);
    }
}
