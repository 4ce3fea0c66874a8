/*
 * No-argument injection hook that the fragment base calls on first attach.
 */
package com.dorroro.detail.ui;

public interface CreditDetailInjector {
    void inject();
}
