package com.domain.network.api.alldebrid

/** AllDebrid API. The resolver built on it makes no call yet, so it declares none. */
interface AllDebridApi
