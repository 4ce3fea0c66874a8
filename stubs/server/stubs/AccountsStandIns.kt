// Stand-ins for the sign-in services the accounts screens reach through stubs.Hosts: AllDebrid (api.alldebrid.com v4:
// PIN sign-in and the user), Premiumize (www.premiumize.me api/: the account of an API key) and OpenSubtitles
// (api.opensubtitles.com/api/v1: login and the user, on the routes of OpenSubtitlesApi). Each answers from the one
// stand-in account below.
package stubs

import okhttp3.mockwebserver.MockResponse

/** AllDebrid v4: pin/get hands out a PIN, pin/check answers it activated (the user entered it), user needs the key. */
class AllDebridStandIn {
    val pin = "4JK9"
    val check = "stand-in-check-1"
    val apiKey = "AD-STANDIN-KEY"
    private val user = o("username" to "standin", "email" to "standin@example.org", "isPremium" to true, "premiumUntil" to 1_900_000_000L)

    val router = Router { MockResponse().setResponseCode(404) }.apply {
        get("v4/pin/get") {
            json(o("status" to "success", "data" to o("pin" to pin, "check" to check, "expires_in" to 600,
                "user_url" to "https://alldebrid.com/pin/?pin=$pin", "base_url" to "https://alldebrid.com/pin/")))
        }
        get("v4/pin/check") { call ->
            if (call.q("check") != check || call.q("pin") != pin) return@get json(o("status" to "error"), 400)
            json(o("status" to "success", "data" to o("isActivated" to true, "apikey" to apiKey, "expires_in" to 600)))
        }
        get("v4/user") { call ->
            if (call.q("apikey") != apiKey) json(o("status" to "error", "error" to o("code" to "AUTH_BAD_APIKEY")), 401)
            else json(o("status" to "success", "data" to o("user" to user)))
        }
    }
}

/** Premiumize: account/info for the one known API key. */
class PremiumizeStandIn {
    val apiKey = "PM-STANDIN-KEY"

    val router = Router { MockResponse().setResponseCode(404) }.apply {
        get("api/account/info") { call ->
            if (call.q("apikey") != apiKey) json(o("status" to "error", "message" to "Not logged in."), 401)
            else json(o("status" to "success", "customer_id" to "1234567", "premium_until" to 1_900_000_000L,
                "limit_used" to 0.1, "space_used" to 0.0))
        }
    }
}

/** OpenSubtitles v1 sign-in, added to the OpenSubtitles stand-in's routes: login with the stand-in user's name and password, then infos/user with its token. */
class OpenSubtitlesStandIn {
    val username = "standin"
    val password = "secret"
    val token = "OS-STANDIN-TOKEN"
    private val user = o("user_id" to 77, "level" to "Sub leecher", "allowed_downloads" to 20, "remaining_downloads" to 20, "vip" to false)

    fun install(router: Router) = router.apply {
        post("login") { call ->
            if (call.body.get("username")?.asString != username || call.body.get("password")?.asString != password)
                json(o("message" to "Error, invalid username/password combination", "status" to 401), 401)
            else json(o("user" to user, "token" to token, "status" to 200))
        }
        get("infos/user") { call ->
            if (call.request.getHeader("Authorization") != "Bearer $token") json(o("message" to "Unauthorized"), 401)
            else json(o("data" to user))
        }
    }
}
