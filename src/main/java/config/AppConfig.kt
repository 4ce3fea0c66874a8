package config

import android.content.SharedPreferences
import com.domain.network.api.trakt.services.TraktLists
import com.domain.network.api.trakt.services.TraktServices
import com.uwetrottmann.trakt5.TraktV2
import retrofit2.Retrofit

/**
 * The Trakt client: the app's client id and the signed-in user's tokens come from the stored
 * settings, the host from the setting [HOST_KEY], whose default is Trakt's own.
 */
class AppConfig(private val preferences: SharedPreferences) :
    TraktV2(preferences.getString(CLIENT_ID_KEY, "") ?: "") {

    init {
        preferences.getString("trakt.access_token", null)?.let { accessToken(it) }
        preferences.getString("trakt.refresh_token", null)?.let { refreshToken(it) }
    }

    public override fun retrofit(): Retrofit = super.retrofit()

    fun traktServices(): TraktServices = retrofit().create(TraktServices::class.java)

    fun lists(): TraktLists = retrofit().create(TraktLists::class.java)

    override fun retrofitBuilder(): Retrofit.Builder =
        super.retrofitBuilder().baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)

    companion object {
        const val HOST_KEY = "host_trakt"
        const val CLIENT_ID_KEY = "trakt.client_id"
    }
}
