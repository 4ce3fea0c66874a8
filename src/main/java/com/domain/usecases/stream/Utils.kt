package com.domain.usecases.stream

import android.content.SharedPreferences
import com.google.gson.Gson
import java.net.URLEncoder
import java.text.Normalizer

/** Text helpers shared by the stream providers and resolvers. */
object Utils {

    /** The settings and Gson the scrapers read; set before every search (StartScrapersCoroutine). */
    var preferences: SharedPreferences? = null
        private set
    var gson: Gson? = null
        private set

    fun init(preferences: SharedPreferences, gson: Gson) {
        this.preferences = preferences
        this.gson = gson
    }

    object RegexUtils {
        /** Group 1 of every match (or the whole match when the pattern has no group). */
        fun findAllGroups(text: String, pattern: String, ignoreCase: Boolean): List<String> {
            val regex = if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)
            return regex.findAll(text).map { m -> m.groupValues.getOrElse(1) { m.value } }.toList()
        }

        /** The given group of the first match, or null. */
        fun findGroup(group: Int, text: String?, pattern: String): String? =
            text?.let { Regex(pattern).find(it)?.groups?.get(group)?.value }

        fun matchGroup(group: Int, text: String?, pattern: String): String? = findGroup(group, text, pattern)

        fun matchIn(group: Int, text: String?, pattern: String): String? = findGroup(group, text, pattern)

        /** For each group 1..[groups], the list of its values over all matches. */
        fun matchAllGroups(text: String, pattern: String, groups: Int, ignoreCase: Boolean): ArrayList<ArrayList<String>> {
            val regex = if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)
            val result = ArrayList<ArrayList<String>>()
            for (i in 1..groups) result.add(ArrayList())
            regex.findAll(text).forEach { m -> for (i in 1..groups) result[i - 1].add(m.groupValues.getOrElse(i) { "" }) }
            return result
        }
    }

    /** Dean Edwards' packer: eval(function(p,a,c,k,e,d){...}('payload',radix,count,'w|o|r|d|s'.split('|'))). */
    object ScriptUnpacker {
        private val PACKED = Regex("eval\\(function\\(p,a,c,k,e,[rd]\\)")
        private val ARGS = Regex("\\}\\s*\\('(.*)',\\s*(\\d+),\\s*(\\d+),\\s*'(.*?)'\\.split\\('\\|'\\)", RegexOption.DOT_MATCHES_ALL)

        fun isPacked(text: String): Boolean = PACKED.containsMatchIn(text)

        fun unpack(text: String): String? {
            val m = ARGS.find(text) ?: return null
            val payload = m.groupValues[1].replace("\\'", "'")
            val radix = m.groupValues[2].toIntOrNull() ?: return null
            val words = m.groupValues[4].split("|")
            return Regex("\\b\\w+\\b").replace(payload) { w ->
                val index = decode(w.value, radix)
                if (index != null && index < words.size && words[index].isNotEmpty()) words[index] else w.value
            }
        }

        /** Every packed script of the page unpacked, joined by new lines. */
        fun unpackAndCombine(text: String): String? {
            val parts = text.split("eval(function(p,a,c,k,e,").drop(1).mapNotNull { unpack("eval(function(p,a,c,k,e,$it") }
            return if (parts.isEmpty()) null else parts.joinToString("\n")
        }

        private fun decode(word: String, radix: Int): Int? {
            val digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            var n = 0
            for (c in word) {
                val d = digits.indexOf(c)
                if (d < 0 || d >= radix) return null
                n = n * radix + d
            }
            return n
        }
    }

    object TitleFormatter {
        /** Lower-case ASCII words joined by [separator]. */
        fun normalize(text: String, separator: String): String =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
                .lowercase().split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }.joinToString(separator)

        fun encode(text: String): String = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
    }
}
