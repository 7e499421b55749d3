package unnamed

/** The rows the home screen can show, each stored under its serialized name. */
enum class HomeSection(val serializedName: String) {
	RESUME("resume"),
	LATEST_MEDIA("latestmedia"),
	NEXT_UP("nextup"),
	LAST_PLAYED("lastplayed"),
	FAVORITES("favorites"),
	COLLECTIONS("collections"),
	PLAYLISTS("playlists"),
	LIVE_TV("livetv"),
	VIEWS("views"),
}
