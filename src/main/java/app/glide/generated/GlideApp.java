/*
 * A static front to Glide: every method forwards to the Glide method of the same name. The with
 * overloads cast the returned request manager to GlideRequests. That cast holds only when Glide is
 * set up to make GlideRequests; otherwise each with call throws ClassCastException. init,
 * enableHardwareBitmaps and tearDown act on Glide's process-wide singleton, which get and every
 * with share.
 */
package app.glide.generated;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The entry point of the app's generated Glide API (written by hand as Glide's annotation processor
 * would): each {@code with} returns the app's {@link GlideRequests}, as built by
 * {@code com.bumptech.glide.GeneratedRequestManagerFactory}.
 */
public final class GlideApp {
    /**
     * Private, so the class is used only through its static methods.
     */
    private GlideApp() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String string) {
        return Glide.getPhotoCacheDir(context, string);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @VisibleForTesting
    @SuppressWarnings("deprecation")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide.init installs the singleton, so call it before any get or with; those build a
        // default singleton when none exists yet.
        Glide.init(context, builder);
    }

    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    @SuppressWarnings("deprecation")
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
