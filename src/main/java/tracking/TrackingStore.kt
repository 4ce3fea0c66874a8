package tracking

import com.domain.persistence.MVDatabase

/**
 * The local side of the Trakt tracking: the library database the stats sit beside.
 */
class TrackingStore(val mvDatabase: MVDatabase)
