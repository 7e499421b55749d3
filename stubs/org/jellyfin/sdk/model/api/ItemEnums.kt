// Stand-in for the server SDK's item query and image enums, with the names the server writes.
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only some of the SDK's item kinds; an item with an unlisted Type fails the whole reply's
 * decoding, since Type is required.
 */
@Serializable
enum class BaseItemKind {
	@SerialName("Audio") AUDIO, @SerialName("BoxSet") BOX_SET, @SerialName("CollectionFolder") COLLECTION_FOLDER,
	@SerialName("Episode") EPISODE, @SerialName("Movie") MOVIE, @SerialName("MusicAlbum") MUSIC_ALBUM,
	@SerialName("MusicArtist") MUSIC_ARTIST, @SerialName("Playlist") PLAYLIST, @SerialName("Program") PROGRAM,
	@SerialName("Season") SEASON, @SerialName("Series") SERIES, @SerialName("TvChannel") TV_CHANNEL,
	@SerialName("Recording") RECORDING, @SerialName("Genre") GENRE,
}

@Serializable
enum class CollectionType {
	@SerialName("unknown") UNKNOWN, @SerialName("movies") MOVIES, @SerialName("tvshows") TVSHOWS, @SerialName("music") MUSIC,
	@SerialName("musicvideos") MUSICVIDEOS, @SerialName("trailers") TRAILERS, @SerialName("homevideos") HOMEVIDEOS,
	@SerialName("boxsets") BOXSETS, @SerialName("books") BOOKS, @SerialName("photos") PHOTOS, @SerialName("livetv") LIVETV,
	@SerialName("playlists") PLAYLISTS, @SerialName("folders") FOLDERS,
}

/**
 * Like ItemFilter, ItemSortBy and ImageType, this holds fewer values than the SDK's enum.
 */
@Serializable
enum class ItemFields { @SerialName("Overview") OVERVIEW, @SerialName("Genres") GENRES, @SerialName("MediaSources") MEDIA_SOURCES }

@Serializable
enum class ItemFilter { @SerialName("IsPlayed") IS_PLAYED, @SerialName("IsUnplayed") IS_UNPLAYED, @SerialName("IsFavorite") IS_FAVORITE, @SerialName("IsResumable") IS_RESUMABLE }

@Serializable
enum class ItemSortBy {
	@SerialName("SortName") SORT_NAME, @SerialName("DateCreated") DATE_CREATED, @SerialName("DatePlayed") DATE_PLAYED,
	@SerialName("Random") RANDOM, @SerialName("StartDate") START_DATE, @SerialName("IndexNumber") INDEX_NUMBER,
}

@Serializable
enum class SortOrder { @SerialName("Ascending") ASCENDING, @SerialName("Descending") DESCENDING }

@Serializable
enum class ImageType { @SerialName("Primary") PRIMARY, @SerialName("Backdrop") BACKDROP, @SerialName("Thumb") THUMB }

@Serializable
enum class ImageFormat { @SerialName("Jpg") JPG, @SerialName("Png") PNG, @SerialName("Webp") WEBP }
