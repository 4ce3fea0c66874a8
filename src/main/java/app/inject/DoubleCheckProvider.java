/*
 * Wraps a provider so its first result is computed once under a lock and then handed to every
 * caller. Later calls read a volatile field without locking, and the delegate reference is dropped
 * once the value is stored.
 */
package app.inject;

public final class DoubleCheckProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> delegate;
    /**
     * The sentinel, not null, marks the empty state, so a null result from the delegate is cached
     * too.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // A reentrant call from inside delegate.get() on this thread may already have
                    // stored a value; the same object is accepted, a different one is rejected.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again, so we
                     * can make it eligible for GC. */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> wrap(P delegate) {
        // Providers that are already wrapped are returned as they are, so wrapping twice adds no
        // second lock.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        } else {
            return new DoubleCheckProvider<>(delegate);
        }
    }
}
