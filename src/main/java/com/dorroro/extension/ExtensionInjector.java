/*
 * Declares the single no-argument inject call that HiltBaseBindingFragment invokes on its
 * generated component.
 */
package com.dorroro.extension;

public interface ExtensionInjector {
    void inject();
}
