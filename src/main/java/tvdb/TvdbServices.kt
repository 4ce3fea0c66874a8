package tvdb

import android.content.SharedPreferences
import com.uwetrottmann.thetvdb.TheTvdb
import retrofit2.Retrofit

/**
 * The TheTVDB client: the key is the one entered in the settings (pref_tvdb_api_key), the host
 * comes from the setting [HOST_KEY], whose default is TheTVDB's own.
 */
class TvdbServices(private val preferences: SharedPreferences) :
    TheTvdb(preferences.getString("pref_tvdb_api_key", "")) {

    fun retrofit(): Retrofit = getRetrofit()

    override fun retrofitBuilder(): Retrofit.Builder =
        super.retrofitBuilder().baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)

    companion object {
        const val HOST_KEY = "host_tvdb"
    }
}
