/*
 * Keeps one process-wide set of four service objects, created on first use through a synchronized
 * getInstance. The two-argument constructor builds every service from the application context and
 * a fragment. The four-argument constructor stores its arguments directly in the fields. All
 * fields are typed Any, so callers must cast them.
 */
package app.di

import androidx.fragment.app.Fragment as BaseFragment
import android.content.Context
import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.persistence.MVDatabase

class AppServices {

    public val categoryLoader: Any;
    public val queryBuilder: Any;
    public val showLoader: Any;
    public val backupHelper: Any?;

    constructor(database: MVDatabase, preferences: SharedPreferences, api: NativeLib, context: Context?) {
        categoryLoader = database;
        queryBuilder = preferences;
        showLoader = api;
        backupHelper = context;
    }

    constructor(context: Context, baseFragment: BaseFragment) {
        // Every service receives the application context rather than the caller's context, so none
        // of them is tied to the lifetime of a single screen.
        val applicationContext = context.applicationContext;
        categoryLoader = CategoryLoaderService(applicationContext,baseFragment);
        queryBuilder = QueryBuilderService(applicationContext,baseFragment);
        showLoader = ShowLoader(applicationContext,baseFragment);
        backupHelper = RDDownloadedLoadObserver(applicationContext,baseFragment);
    }

    companion object {
        @JvmField
        public var instance:AppServices? = null;

        /**
         * Synchronized so that concurrent first calls create only one instance. After that, later
         * calls ignore their context and fragment and return the existing object, unless instance
         * has been reassigned through the public field.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context,baseFragment:BaseFragment): AppServices {
            if (instance == null) {
                instance = AppServices(context,baseFragment)
            }
            return instance!!;
        }
    }

}
