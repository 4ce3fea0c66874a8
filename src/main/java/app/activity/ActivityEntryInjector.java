package app.activity;

/**
 * Implemented by the activity component: the injector of the app's second activity entry, which
 * takes no target (nothing of it is injected).
 */
public interface ActivityEntryInjector {
    void injectEntryActivity();
}
