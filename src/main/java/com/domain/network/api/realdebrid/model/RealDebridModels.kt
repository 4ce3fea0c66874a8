package com.domain.network.api.realdebrid.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class UnRestrictCheckObject(
    val link: String? = null,
    val supported: Int = 0,
    val filesize: Long = 0L,
    val filename: String? = null,
)

data class UnRestrictObject(
    val download: String? = null,
    val filesize: Long = 0L,
    val filename: String? = null,
)

data class AddMagnetResponse(val id: String? = null, val uri: String? = null)

data class RealDebridTorrentInfoObject(val status: String? = null, val links: List<String>? = null)

/** The answer of instantAvailability: hash → { "rd": [ { fileId → file } ] }. */
class InstantAvailabilityObject(val hashInstances: Map<String, InstanceObj>?) {
    class InstanceObj(val rd: List<Map<String, RdBean>>?) {
        class RdBean(val filename: String? = null, val filesize: Long = 0L)
    }

    companion object {
        fun deserialize(json: String): InstantAvailabilityObject {
            val type = object : TypeToken<Map<String, Any?>>() {}.type
            val gson = Gson()
            val raw: Map<String, Any?> = gson.fromJson(json, type) ?: emptyMap()
            // A hash without cached files answers [] instead of an object.
            val map = raw.filterValues { it is Map<*, *> }.mapValues { (_, v) ->
                gson.fromJson(gson.toJson(v), InstanceObj::class.java)
            }
            return InstantAvailabilityObject(map)
        }
    }
}
