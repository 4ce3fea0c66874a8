/*
 * Gathers 37 stream provider objects into one holder, so code such as the stream search can reach
 * any of them through a single reference. The constructor fixes every slot as a read-only
 * property, and the ordinal getters give slots three to thirty-seven a second name that reads back
 * the same constructor value. Nothing is created, cached or switched here. The holder only
 * forwards references, so all behaviour comes from the provider objects passed in.
 */
package com.domain.usecases.stream.provider

import com.domain.usecases.stream.provider.free.BlackvidStreamProvider
import com.domain.usecases.stream.provider.free.FreeProviderEighteen
import com.domain.usecases.stream.provider.free.FreeProviderFifteen
import com.domain.usecases.stream.provider.free.FreeProviderNine
import com.domain.usecases.stream.provider.free.FreeProviderNineteen
import com.domain.usecases.stream.provider.free.FreeProviderSeventeen
import com.domain.usecases.stream.provider.free.FreeProviderSixteen
import com.domain.usecases.stream.provider.free.FreeProviderTen
import com.domain.usecases.stream.provider.free.FreeProviderThirty
import com.domain.usecases.stream.provider.free.FreeProviderThirtyFour
import com.domain.usecases.stream.provider.free.FreeProviderThirtyOne
import com.domain.usecases.stream.provider.free.FreeProviderThirtyThree
import com.domain.usecases.stream.provider.free.FreeProviderTwelve
import com.domain.usecases.stream.provider.free.FreeProviderTwentyEight
import com.domain.usecases.stream.provider.free.FreeProviderTwentyNine
import com.domain.usecases.stream.provider.free.FreeProviderTwentyOne
import com.domain.usecases.stream.provider.free.FreeProviderTwentySix
import com.domain.usecases.stream.provider.free.FreeProviderTwentyThree
import com.domain.usecases.stream.provider.free.FreeProviderTwentyTwo
import com.domain.usecases.stream.provider.free.Zee5Provider
import com.domain.usecases.stream.provider.free.es.EsProvider
import com.domain.usecases.stream.provider.universal.ru.RuProvider
import com.domain.usecases.stream.provider.universal.SStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderEight
import com.domain.usecases.stream.provider.universal.UniversalProviderEleven
import com.domain.usecases.stream.provider.universal.UniversalProviderFive
import com.domain.usecases.stream.provider.universal.UniversalProviderFour
import com.domain.usecases.stream.provider.universal.UniversalProviderFourteen
import com.domain.usecases.stream.provider.universal.UniversalProviderOne
import com.domain.usecases.stream.provider.universal.UniversalProviderSeven
import com.domain.usecases.stream.provider.universal.UniversalProviderSix
import com.domain.usecases.stream.provider.universal.UniversalProviderThirteen
import com.domain.usecases.stream.provider.universal.UniversalProviderThree
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentyFive
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentyFour
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentySeven
import com.domain.usecases.stream.provider.universal.UniversalProviderTwo

/**
 * Slots are positional: slot n holds the nth parameter, and the type in a slot does not always
 * carry the same number. For example, slot 20 holds EsProvider and slot 22 holds
 * FreeProviderTwentyOne. Inserting or reordering a parameter shifts every later position for
 * positional callers, so keep the declaration order and the ordinal getters in step.
 */
class ProviderHolder(
    val primaryProvider: UniversalProviderOne,
    val secondaryProvider: UniversalProviderTwo,
    val tertiaryProvider: UniversalProviderThree,
    val quaternaryProvider: UniversalProviderFour,
    val quinaryProvider: UniversalProviderFive,
    val senaryProvider: UniversalProviderSix,
    val septenaryProvider: UniversalProviderSeven,
    val octaveProvider: UniversalProviderEight,
    val noninaProvider: FreeProviderNine,
    val decimaProvider: FreeProviderTen,
    val undecimaProvider: UniversalProviderEleven,
    val dodecimaProvider: FreeProviderTwelve,
    val tredecimaProvider: UniversalProviderThirteen,
    val quattuordecimaProvider: UniversalProviderFourteen,
    val quindecimaProvider: FreeProviderFifteen,
    val sedecimaProvider: FreeProviderSixteen,
    val septendecimaProvider: FreeProviderSeventeen,
    val octodecimaProvider: FreeProviderEighteen,
    val novendecimaProvider: FreeProviderNineteen,
    val vigesimaProvider: EsProvider,
    val vigesimaProimaProvider: RuProvider,
    val vigesimaSecundaProvider: FreeProviderTwentyOne,
    val vigesimaTertiaProvider: FreeProviderTwentyTwo,
    val vigesimaQuartaProvider: FreeProviderTwentyThree,
    val vigesimaQuintaProvider: UniversalProviderTwentyFour,
    val vigesimaSextaProvider: UniversalProviderTwentyFive,
    val vigesimaSeptimaProvider: FreeProviderTwentySix,
    val vigesimaOctavaProvider: UniversalProviderTwentySeven,
    val vigesimaNonaProvider: FreeProviderTwentyEight,
    val trigesimaProvider: FreeProviderTwentyNine,
    val trigesimaProimaProvider: FreeProviderThirty,
    val trigesimaSecundaProvider: FreeProviderThirtyOne,
    val trigesimatertiaProvider: Zee5Provider,
    val trigesimaquartaProvider: SStreamProvider,
    val trigesimaquintaProvider: BlackvidStreamProvider,
    val trigesimasextaProvider: FreeProviderThirtyThree,
    val trigesimaseptimaProvider: FreeProviderThirtyFour
) {
    // The slots by English ordinal, the names the stream search (LoadStreamProducerBlock) uses.
    val thirdProvider get() = tertiaryProvider
    // Each getter is a computed property with no backing field, so every read returns the same
    // instance as the slot it forwards to. Only slots three onward get ordinal names;
    // primaryProvider and secondaryProvider are read under their own names.
    val fourthProvider get() = quaternaryProvider
    val fifthProvider get() = quinaryProvider
    val sixthProvider get() = senaryProvider
    val seventhProvider get() = septenaryProvider
    val eighthProvider get() = octaveProvider
    // The kinds mix by position: slots 9, 10, 12 and 15 to 19 hold Free types, while the other
    // slots up to 19 hold Universal types, so a slot's kind cannot be inferred from its ordinal.
    val ninthProvider get() = noninaProvider
    val tenthProvider get() = decimaProvider
    val eleventhProvider get() = undecimaProvider
    val twelfthProvider get() = dodecimaProvider
    val thirteenthProvider get() = tredecimaProvider
    val fourteenthProvider get() = quattuordecimaProvider
    val fifteenthProvider get() = quindecimaProvider
    val sixteenthProvider get() = sedecimaProvider
    val seventeenthProvider get() = septendecimaProvider
    val eighteenthProvider get() = octodecimaProvider
    val nineteenthProvider get() = novendecimaProvider
    // Slots 20 and 21 hold the providers from the free.es and universal.ru packages, so from slot
    // 22 onward the number in the type name no longer matches the ordinal.
    val twentiethProvider get() = vigesimaProvider
    val twentyFirstProvider get() = vigesimaProimaProvider
    // From here to slot 32 the type number lags the ordinal by one: twentySecondProvider is
    // FreeProviderTwentyOne and thirtySecondProvider is FreeProviderThirtyOne.
    val twentySecondProvider get() = vigesimaSecundaProvider
    val twentyThirdProvider get() = vigesimaTertiaProvider
    val twentyFourthProvider get() = vigesimaQuartaProvider
    val twentyFifthProvider get() = vigesimaQuintaProvider
    val twentySixthProvider get() = vigesimaSextaProvider
    val twentySeventhProvider get() = vigesimaSeptimaProvider
    val twentyEighthProvider get() = vigesimaOctavaProvider
    val twentyNinthProvider get() = vigesimaNonaProvider
    val thirtiethProvider get() = trigesimaProvider
    val thirtyFirstProvider get() = trigesimaProimaProvider
    val thirtySecondProvider get() = trigesimaSecundaProvider
    // Slots 33 to 35 hold the three providers whose type names carry no number.
    val thirtyThirdProvider get() = trigesimatertiaProvider
    val thirtyFourthProvider get() = trigesimaquartaProvider
    val thirtyFifthProvider get() = trigesimaquintaProvider
    // From here the lag is three: thirtySixthProvider is FreeProviderThirtyThree and
    // thirtySeventhProvider is FreeProviderThirtyFour.
    val thirtySixthProvider get() = trigesimasextaProvider
    val thirtySeventhProvider get() = trigesimaseptimaProvider
}
