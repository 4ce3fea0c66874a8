/*
 * Starts every stream scraper for one entity at once, each given a shared producer channel. Shared
 * scraper utilities are first set up from the resolver's preferences and Gson. A fixed provider
 * list is then built and extended by one provider for Spanish or Russian/Belarusian profiles. Each
 * scraper runs in its own IO coroutine inside the producer scope, so that scope completes only
 * after all of them finish.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.Utils
import com.domain.usecases.StreamSourceResolver as LoadStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import logging.Logger
import com.domain.persistence.entities.EntityBase

class LoadStreamProducerBlock(
    private val resolver: LoadStream,
    private val entityBase: EntityBase,
) {
    /**
     * An extension on ProducerScope, so it must run inside a producer builder; it returns once all
     * launches are issued while scrapers continue as that scope's children.
     */
    suspend operator fun ProducerScope<StreamEntity>.invoke() {
        // Runs before any launch, so the utilities are set up before any scraper coroutine starts.
        Utils.init(resolver.sharedPreferences, resolver.gson)

        // Holds providers in launch order: the common list first, then any language-specific one.
        val ret = ArrayList<BaseScaper>()
        val status =
            mutableListOf(

                resolver.streamProvider.thirtyThirdProvider,
                resolver.streamProvider.primaryProvider,
                resolver.streamProvider.secondaryProvider,
                resolver.streamProvider.thirdProvider,
                resolver.streamProvider.fourthProvider,
                resolver.streamProvider.fifthProvider,
                resolver.streamProvider.sixthProvider,
                resolver.streamProvider.seventhProvider,
                resolver.streamProvider.eighthProvider,
                resolver.streamProvider.thirteenthProvider,

                resolver.streamProvider.fourteenthProvider,
                resolver.streamProvider.eleventhProvider,
                resolver.streamProvider.ninthProvider,
                resolver.streamProvider.tenthProvider,
                resolver.streamProvider.twelfthProvider,
                resolver.streamProvider.fifteenthProvider,

                resolver.streamProvider.sixteenthProvider,
                resolver.streamProvider.seventeenthProvider,
                resolver.streamProvider.eighteenthProvider,
                resolver.streamProvider.nineteenthProvider,

                resolver.streamProvider.twentySecondProvider,
                resolver.streamProvider.twentyThirdProvider,
                resolver.streamProvider.twentyFourthProvider,
                resolver.streamProvider.twentyFifthProvider,
                resolver.streamProvider.twentySixthProvider,
                resolver.streamProvider.twentySeventhProvider,
                resolver.streamProvider.twentyEighthProvider,
                resolver.streamProvider.twentyNinthProvider,
                resolver.streamProvider.thirtiethProvider,
                resolver.streamProvider.thirtyFirstProvider,
                resolver.streamProvider.thirtySecondProvider,
                resolver.streamProvider.thirtyFourthProvider,
                resolver.streamProvider.thirtyFifthProvider,
                resolver.streamProvider.thirtySixthProvider

            )
        ret.addAll(status)

        // A null language stays null after lowercase and falls to the else branch; for example
        // "ES" becomes "es" and adds the twentieth provider.
        val profile = resolver.profile

        // Language-specific providers are added after the common ones.
        when (profile.language?.lowercase()) {
            "sp", "es" -> ret.addAll(
                listOf(
                    resolver.streamProvider.twentiethProvider
                )
            )

            "ru", "be" -> ret.addAll(
                listOf(
                    resolver.streamProvider.twentyFirstProvider
                )
            )

            else -> {

            }
        }

        // Coroutines run independently, so list order fixes only launch order, not which scraper
        // finishes first.
        ret.forEach { scraper: BaseScaper ->
            launch(Dispatchers.IO) {
                Logger.debug("begin loading ${scraper.name}")
                // Passing this@invoke hands the scraper the outer producer scope, which is a
                // SendChannel, instead of the launch's own scope.
                scraper(entityBase, this@invoke)
                Logger.debug("end loading ${scraper.name}")
            }
        }
    }

}
