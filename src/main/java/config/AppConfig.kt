package config

import android.content.SharedPreferences
import com.domain.network.api.trakt.services.TraktLists
import com.domain.network.api.trakt.services.TraktServices
import com.uwetrottmann.trakt5.TraktV2
import com.uwetrottmann.trakt5.entities.AccessToken
import com.uwetrottmann.trakt5.services.Authentication
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The Trakt client: the app's own client id and secret ([CLIENT_ID], [CLIENT_SECRET]), the signed-in
 * user's tokens from the stored settings, the host from the setting [HOST_KEY], whose default is Trakt's own.
 */
class AppConfig(val preferences: SharedPreferences) :
    TraktV2(CLIENT_ID, CLIENT_SECRET, REDIRECT_URI) {

    init {
        preferences.getString("trakt.access_token", null)?.let { accessToken(it) }
        preferences.getString("trakt.refresh_token", null)?.let { refreshToken(it) }
    }

    public override fun retrofit(): Retrofit = super.retrofit()

    fun traktServices(): TraktServices = retrofit().create(TraktServices::class.java)

    fun lists(): TraktLists = retrofit().create(TraktLists::class.java)

    override fun retrofitBuilder(): Retrofit.Builder =
        super.retrofitBuilder().baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)

    /** The app's client id and secret, for the device-code sign-in. */
    val clientId: String? get() = apiKey()
    val clientSecret: String? get() = CLIENT_SECRET

    fun buildAuthUrl(state: String): String = buildAuthorizationUrl(state)

    fun exchangeAuthCode(authCode: String): Response<AccessToken> = exchangeCodeForAccessToken(authCode)

    /** Trakt's OAuth service (device code, token exchange). */
    fun traktService(): Authentication = authentication()

    companion object {
        const val HOST_KEY = "host_trakt"
        /** The app's Trakt client id and secret, as Real-Debrid's client id stands in its sign-in. */
        const val CLIENT_ID = "YOUR_TRAKT_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_TRAKT_CLIENT_SECRET"
        /** Where Trakt sends the browser back with the code (the app's deep link). */
        const val REDIRECT_URI = "mmat://trakt/auth/callback"
    }
}
