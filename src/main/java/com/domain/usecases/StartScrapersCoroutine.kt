/*
 * Starts each given scraper in its own IO coroutine. Every scraper loads streams for the same
 * EntityBase and writes them into the shared producer channel.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import logging.Logger
import com.domain.persistence.entities.EntityBase

class StartScrapersCoroutine(private val resolver: StreamSourceResolver,
                             private val scrapers: List<BaseScaper>,
                             private val entityBase: EntityBase) {


    suspend operator fun invoke(producer: ProducerScope<StreamEntity>) {
        // Utils gets the resolver's preferences and Gson before any scraper is launched.
        Utils.init(resolver.sharedPreferences, resolver.gson)
        for(scraper in scrapers) {
            // Each launch is a child of the producer scope, so invoke returns without waiting.
            producer.launch(Dispatchers.IO) {
                Logger.debug("begin loading ${scraper.name}")
                scraper.loadStream(entityBase, producer)
                Logger.debug("end loading ${scraper.name}")
            }

        }

    }
}
