/*
 * Turns the instant-availability JSON text into a map from hash to a list of file sets, each set
 * mapping file ids to a name and size, by walking Gson's parsed tree by hand; a root that is not
 * an object gives a null map.
 */
package com.domain.network.api.realdebrid.model

import com.google.gson.JsonParser

/** Answer of torrents/instantAvailability: per hash, the cached file sets ("rd"). */
class InstantAvailabilityObject(val hashInstances: Map<String, InstanceObj>?) {

    class InstanceObj(val rd: List<Map<String, RdBean>>?) {
        class RdBean(val filename: String?, val filesize: Long)
    }

    companion object {
        /** A hash without cached files comes as an empty array and is left out. */
        fun deserialize(json: String): InstantAvailabilityObject {
            val root = JsonParser.parseString(json)
            if (!root.isJsonObject) return InstantAvailabilityObject(null)
            // Example: {"h1":{"rd":[{"7":{"filename":"a.mkv","filesize":9}}]},"h2":[]} yields only
            // h1, with one set mapping 7 to a.mkv of 9 bytes.
            val instances = root.asJsonObject.entrySet().mapNotNull { (hash, value) ->
                val rd = value.takeIf { it.isJsonObject }?.asJsonObject?.get("rd")
                    ?.takeIf { it.isJsonArray }?.asJsonArray ?: return@mapNotNull null
                hash to InstanceObj(rd.filter { it.isJsonObject }.map { set ->
                    set.asJsonObject.entrySet().associate { (fileId, file) ->
                        val f = file.asJsonObject
                        // Each file entry must be an object; a missing filename stays null and a
                        // missing filesize becomes 0.
                        fileId to InstanceObj.RdBean(f.get("filename")?.asString, f.get("filesize")?.asLong ?: 0)
                    }
                })
            }.toMap()
            return InstantAvailabilityObject(instances)
        }
    }
}
