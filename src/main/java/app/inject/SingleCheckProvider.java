package app.inject;

import com.prisator.AppComponent;

// Caches the first value of its delegate without locking, so the delegate may run more than once.
public final class SingleCheckProvider<T> implements javax.inject.Provider<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile javax.inject.Provider<T> delegate;

    @SuppressWarnings("unchecked")
    public SingleCheckProvider(AppComponent.SwitchingProvider delegate) {this.delegate = delegate;}

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            // Copied to a local because another thread may clear the field between the check and
            // the call.
            javax.inject.Provider<T> provider = delegate;
            // The field is cleared only after instance is written, so a null delegate means
            // instance already holds a result.
            if (provider == null) {
                return (T) instance;
            }
            result = provider.get();
            instance = result;
            // Null out the reference to the provider. We are never going to need it again, so we
            // can make it eligible for GC.
            delegate = null;
        }
        return (T) result;
    }

    public static javax.inject.Provider wrap(AppComponent.SwitchingProvider delegate) {
        // Either kind already caches its value, so it is returned without another wrapper.
        if (((Object) delegate) instanceof SingleCheckProvider || ((Object) delegate) instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new SingleCheckProvider<>(delegate);
    }
}
