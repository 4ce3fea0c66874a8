/*
 * Immutable data class of three language strings, compared by value.
 */
package com.dorroro.setting

data class LanguageCode(
    val iso_639_1: String,
    val english_name:String,
    val name:String,
)
