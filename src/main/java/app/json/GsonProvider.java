package app.json;

import app.modules.GsonModule;
import com.google.gson.Gson;

/**
 * The Gson the app's settings, accounts and stream code share (a @Provides of GsonModule; the
 * components call it with their module instance).
 */
public final class GsonProvider {
    private GsonProvider() {
    }

    public static Gson provideGson(GsonModule module) {
        return new Gson();
    }
}
