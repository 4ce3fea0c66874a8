package com.domain.network.api.trakt.services.model

import com.uwetrottmann.trakt5.entities.TraktList

/** One page of trending lists, each item holding its list. */
class FeatureListResult : ArrayList<FeatureListResult.Item>() {
    class Item(val list: TraktList)
}
