// Stand-in for OpenSubtitles' REST API v1 (api.opensubtitles.com/api/v1), served by Hosts under /opensubtitles/:
// infos/languages, subtitles (search by tmdb id, or by the show's tmdb id with season and episode, in the asked
// languages), download (a file id to a link) and the subtitle files themselves, all built from the catalogue.
package stubs

import okhttp3.mockwebserver.MockResponse

class OpenSubtitlesApi(private val catalogue: Catalogue, private val base: () -> String) {
    /** One subtitle file: a title (or episode) in one language. */
    private class File(val id: Int, val title: String, val language: String)

    private val files = mutableListOf<File>()

    val router = Router { json(o("message" to "Not found"), 404) }.apply {
        get("infos/languages") { json(o("data" to catalogue.languages.map { o("language_code" to it.abbreviation, "language_name" to it.englishName) })) }
        get("subtitles") { c -> search(c) }
        post("download") { c -> download(c.body.get("file_id")?.asInt) }
        get("files/{name}") { c -> subtitle(c["name"]) }
    }

    private fun search(c: Call): MockResponse {
        val title = catalogue.title(c.int("tmdb_id") ?: c.int("parent_tmdb_id"))
        val episode = title?.season(c.int("season_number"))?.episodes?.firstOrNull { it.number == c.int("episode_number") }
        val name = when {
            title == null -> null
            title.isShow -> episode?.let { "${title.title} S${c.int("season_number")}E${it.number} ${it.name}" }
            else -> "${title.title} (${title.year})"
        }
        val known = catalogue.languages.map { it.abbreviation }
        val found = if (name == null) emptyList() else c.list("languages").filter { it in known }.map { file(name, it) }
        return json(o("total_count" to found.size, "page" to 1, "data" to found.map { f ->
            o("id" to "${f.id}", "type" to "subtitles", "attributes" to o(
                "language" to f.language, "release" to f.title, "download_count" to 100,
                "files" to listOf(o("file_id" to f.id, "file_name" to "${f.title}.${f.language}.srt"))))
        }))
    }

    @Synchronized
    private fun file(title: String, language: String): File =
        files.firstOrNull { it.title == title && it.language == language } ?: File(files.size + 1001, title, language).also { files += it }

    private fun download(id: Int?): MockResponse {
        val f = files.firstOrNull { it.id == id } ?: return json(o("message" to "Invalid file_id"), 400)
        return json(o("link" to "${base()}files/${f.id}.vtt", "file_name" to "${f.title}.${f.language}.vtt", "requests" to 1, "remaining" to 99))
    }

    private fun subtitle(name: String): MockResponse? {
        val f = files.firstOrNull { "${it.id}.vtt" == name } ?: return null
        return MockResponse().setHeader("Content-Type", "text/vtt").setBody("WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n${f.title} [${f.language}]\n")
    }
}
