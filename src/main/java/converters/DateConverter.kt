package converters

import androidx.room.TypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * The database's one date converter: an OffsetDateTime is stored as ISO-8601 text in UTC with
 * milliseconds, e.g. 2024-03-01T18:30:00.000Z. Every value has the same length and zone, so the
 * queries that ORDER BY collected_at, watched_at or watchlist_at sort them by time.
 */
class DateConverter {
    @TypeConverter
    fun fromDate(value: OffsetDateTime?): String? =
        value?.withOffsetSameInstant(ZoneOffset.UTC)?.format(FORMAT)

    @TypeConverter
    fun toDate(value: String?): OffsetDateTime? =
        value?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

    /** [fromDate] under the name some readers call it by. */
    fun format(value: OffsetDateTime?): String? = fromDate(value)

    /** [toDate] under the names some readers call it by. */
    fun parse(value: String?): OffsetDateTime? = toDate(value)

    fun parseDate(value: String?): OffsetDateTime? = toDate(value)

    fun fromString(value: String?): OffsetDateTime? = toDate(value)

    private companion object {
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
