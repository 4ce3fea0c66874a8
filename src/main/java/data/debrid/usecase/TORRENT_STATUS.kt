package data.debrid.usecase

/** The torrent states Real-Debrid lists ("active" is the one the app asks for). */
enum class TORRENT_STATUS { ACTIVE, DOWNLOADED, ERROR }
