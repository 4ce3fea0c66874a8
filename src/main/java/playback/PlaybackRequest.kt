package playback

import android.os.Parcel
import android.os.Parcelable
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.StreamEntity

/**
 * What a player is asked to play: the stream, the title shown, the chosen subtitles (null when
 * none) and the item's duration. [mediaEntity] is the movie or episode the stream belongs to; the
 * player's result is saved on it.
 */
class PlaybackRequest(
    val stream: StreamEntity,
    val title: String?,
    val subtitles: List<Download>?,
    val duration: Long
) : Parcelable {

    var mediaEntity: EntityBase? = null

    /** [mediaEntity] under the names the detail screen and the subtitle sheet use. */
    var media: EntityBase?
        get() = mediaEntity
        set(value) {
            mediaEntity = value
        }
    var entityBase: EntityBase?
        get() = mediaEntity
        set(value) {
            mediaEntity = value
        }

    /** The address the player opens: the resolved one, else the one the provider found. */
    val url: String
        get() = stream.resolvedUrl ?: stream.originalUrl

    /** One downloaded subtitle file. */
    class Download(
        val link: String,
        val fileName: String?,
        val mime: String,
        val languageCode: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(link)
            parcel.writeString(fileName)
            parcel.writeString(mime)
            parcel.writeString(languageCode)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Download> {
                override fun createFromParcel(parcel: Parcel) =
                    Download(parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Download>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(stream)
        parcel.writeString(title)
        parcel.writeInt(if (subtitles == null) 0 else 1)
        subtitles?.let { parcel.writeTypedList(it) }
        parcel.writeLong(duration)
        parcel.writeParcelable(mediaEntity as? Parcelable, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaybackRequest> {
            override fun createFromParcel(parcel: Parcel): PlaybackRequest {
                val stream = parcel.readSerializable() as StreamEntity
                val title = parcel.readString()
                val subtitles = if (parcel.readInt() == 0) null else parcel.createTypedArrayList(Download.CREATOR)
                return PlaybackRequest(stream, title, subtitles, parcel.readLong()).apply {
                    mediaEntity = parcel.readParcelable(PlaybackRequest::class.java.classLoader)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<PlaybackRequest>(size)
        }
    }
}
