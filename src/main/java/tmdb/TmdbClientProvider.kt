package tmdb

import android.content.SharedPreferences
import com.uwetrottmann.tmdb2.Tmdb
import com.uwetrottmann.tmdb2.services.TvService
import retrofit2.Retrofit

/**
 * The TMDB client: the key is the one entered in the settings (pref_tmdb_api_key), the host comes
 * from the setting [HOST_KEY], whose default is TMDB's own.
 */
class TmdbClientProvider(private val preferences: SharedPreferences) :
    Tmdb(preferences.getString("pref_tmdb_api_key", "")) {

    var tmdbApiKey: String?
        get() = apiKey()
        set(value) = apiKey(value)

    fun tmdb(): TvService = tvService()

    fun retrofit(): Retrofit = getRetrofit()

    override fun retrofitBuilder(): Retrofit.Builder =
        super.retrofitBuilder().baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)

    companion object {
        const val HOST_KEY = "host_tmdb"
    }
}
