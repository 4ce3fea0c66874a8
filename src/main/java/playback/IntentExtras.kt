package playback

import android.content.Intent
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes

/**
 * Reads one media item from the player intent's extras; [suffix] is "" for a single item and
 * "_N" for the N-th item of a list (cf. ExoPlayer demo IntentUtil).
 */
object IntentExtras {
    fun createMediaItem(uri: Uri?, intent: Intent, suffix: String): MediaItem {
        val builder = MediaItem.Builder()
            .setUri(uri)
            .setMimeType(intent.getStringExtra("mime_type$suffix"))
            .setMediaMetadata(MediaMetadata.Builder().setTitle(intent.getStringExtra("title$suffix")).build())
        intent.getStringExtra("subtitle_uri$suffix")?.let {
            val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                .setMimeType(subtitleMimeType(intent.getStringExtra("subtitle_mime_type$suffix")))
                .setLanguage(intent.getStringExtra("subtitle_language$suffix"))
                .setSelectionFlags(com.google.android.exoplayer2.C.SELECTION_FLAG_DEFAULT)
                .build()
            builder.setSubtitleConfigurations(listOf(subtitle))
        }
        return builder.build()
    }

    /** The subtitle files come as "srt", "vtt" or "ssa"; full MIME types pass unchanged. */
    private fun subtitleMimeType(type: String?): String? = when (type) {
        "srt" -> MimeTypes.APPLICATION_SUBRIP
        "vtt" -> MimeTypes.TEXT_VTT
        "ssa" -> MimeTypes.TEXT_SSA
        else -> type
    }
}
