/*
 * Defines the Room row for a category, keyed by id, source and source type together. It is
 * Parcelable so it can be passed between Android components, and it stores its enum fields in the
 * parcel by constant name. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.domain.persistence.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.domain.persistence.entities.EntityBase

@Entity(tableName = "CategoryEntity", primaryKeys = ["category_id", "source", "sourceType"])
data class CategoryEntity(
	@ColumnInfo(name = "source") val source: Source,
	@ColumnInfo(name = "type") val type: Type,
	@ColumnInfo(name = "category_id") val id: Int = 0,
	@ColumnInfo(name = "sourceType") val sourceType: SourceType,
	@ColumnInfo(name = "name") val name: String,
	@ColumnInfo(name = "updateAt") var updateAt: Long = System.currentTimeMillis()
) : Parcelable, EntityBase {

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing that order or renaming
	 * an enum constant breaks unparcelling.
	 */
	constructor(parcel: Parcel) : this(
		Source.valueOf(parcel.readString()!!),
		Type.valueOf(parcel.readString()!!),
		parcel.readInt(),
		SourceType.valueOf(parcel.readString()!!),
		parcel.readString()!!,
		parcel.readLong()
	)

	/**
	 * True for LOCAL with any source type, or for TMDB with Genre or Search; e.g. TRAKT with Genre
	 * gives false.
	 */
	fun supportSortAndFilter(): Boolean {
		val a = this.source == Source.TMDB && (this.sourceType == SourceType.Genre || sourceType == SourceType.Search)
		val b = this.source == Source.LOCAL
		return a || b
	}

	/**
	 * Compares the key fields plus type and ignores name and updateAt; other must be a
	 * CategoryEntity, or the cast throws ClassCastException.
	 */
	override fun equals(other: EntityBase): Boolean {
		other as CategoryEntity

		return this.source == other.source
			&& this.type == other.type
			&& this.id == other.id
			&& this.sourceType == other.sourceType
	}

	/**
	 * Describe contents
	 *
	 * @return {@code 0}
	 * @see Parcelable.describeContents
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Write to {@link Parcel}
	 *
	 * @param parcel {@link Parcel}
	 * @param i      {@code int}
	 * @see Parcelable.writeToParcel
	 */
	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeString(source.name)
		parcel.writeString(type.name)
		parcel.writeInt(id)
		parcel.writeString(sourceType.name)
		parcel.writeString(name)
		parcel.writeLong(updateAt)
	}

	enum class Source(var i: Int) {
		TMDB(0),
		TRAKT(1),
		TVDB(2),
		IMDB(3),
		LOCAL(4);

		companion object {
			/**
			 * Returns the constant whose i matches, e.g. 4 gives LOCAL; an unmatched value makes
			 * first throw NoSuchElementException.
			 */
			fun fromInt(value: Int) = Source.values().first { it.i == value }
		}
	}

	enum class Type(i: Int) {
		Movie(0),
		Show(1),
		Episode(2),
		MIX(3)
	}

	enum class SourceType(i: Int) {
		Genre(0),
		FeatureList(1),
		Generic(2),
		Search(3)
	}

	enum class Generic(i: Int) {
		Popular(-100),
		Trending(-99),
		NowPLaying(-98),
		Upcomming(-97),
		TopRated(-96),
		AiringToday(-95),
		OnTv(-94),
		Recommmended(-93),
		MostWatched(-92),
		MostCollected(-91),
		MostAnticipated(-90),
		BoxOffice(-89),
		Watched(-88),
		WatchList(-87),
		Collections(-86),
		Recently(-85)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CategoryEntity> = object : Parcelable.Creator<CategoryEntity> {
			override fun createFromParcel(parcel: Parcel): CategoryEntity {
				return CategoryEntity(parcel)
			}

			override fun newArray(i: Int): Array<CategoryEntity?> {
				return arrayOfNulls(i)
			}
		}
	}
}
