package com.domain.network.api.tmdb.model

import com.google.gson.annotations.SerializedName

/** The images TMDB holds for one movie or show. */
data class ImageResult(
    val backdrops: List<Logo>?,
    val posters: List<Logo>?,
    val logos: List<Logo>
)

/** One image: its path on TMDB's image host and how many votes it has. */
data class Logo(
    @SerializedName("file_path") val filePath: String,
    @SerializedName("vote_count") val voteCount: Int,
    /** Width / height, as the detail screens size the logo. */
    @SerializedName("aspect_ratio") val aspectRatio: Double = 0.0
)
