package com.domain.network.api.alldebrid.model

/** Answer of pin/get. */
data class ADPin(val status: String, val data: Data) {
    data class Data(val pin: String, val check: String, val expires_in: Int = 0, val user_url: String? = null, val base_url: String? = null) {
        /** The PIN's lifetime in seconds, under the name the login screen reads. */
        val expire: Int get() = expires_in
    }
}

/** Answer of pin/check. */
data class ADCheck(val status: String, val data: Data) {
    data class Data(val isActivated: Boolean = false, val apikey: String? = null, val expires_in: Int = 0)
}

/** Answer of user. */
data class ADUser(val status: String, val data: Data) {
    data class Data(val user: User)
}

/** The AllDebrid account. */
data class User(
    val username: String? = null,
    val email: String? = null,
    val isPremium: Boolean = false,
    val premiumUntil: Long = 0
) {
    fun toShortString(): String = "UserName: $username\nPremium: $isPremium"
}
