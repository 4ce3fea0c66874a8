package com.domain.usecases.stream.resolver

import com.domain.usecases.stream.resolver.free.DoodPlayResolver
import com.domain.usecases.stream.resolver.free.FembedResolver
import com.domain.usecases.stream.resolver.free.GCloudResolver
import com.domain.usecases.stream.resolver.free.GoogleVideoResolver
import com.domain.usecases.stream.resolver.free.Mp4UploadVidMolyResolver
import com.domain.usecases.stream.resolver.free.MixDropVsxResolver
import com.domain.usecases.stream.resolver.free.MultiStreamResolver
import com.domain.usecases.stream.resolver.free.StreamHdResolver
import com.domain.usecases.stream.resolver.free.StreamHubResolver
import com.domain.usecases.stream.resolver.free.StreamtapeResolver
import com.domain.usecases.stream.resolver.free.TapPlayResolver
import com.domain.usecases.stream.resolver.free.VariantResolver
import com.domain.usecases.stream.resolver.free.VidozaResolver
import com.domain.usecases.stream.resolver.free.UqloadResolver
import com.domain.usecases.stream.resolver.free.WishResolver
import com.domain.usecases.stream.resolver.free.GofileResolver
import com.domain.usecases.stream.resolver.free.MixdropResolver
import com.domain.usecases.stream.resolver.free.DropResolver
import com.domain.usecases.stream.resolver.free.VoeResolver
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver

class StreamResolvers(
    val premiumRouter: RealDebridResolver,
    val freeRouter: MixDropVsxResolver,
    val embedResolver: FembedResolver,
    val doodPlayResolver: DoodPlayResolver,
    val epPlayvidResolver: VariantResolver,
    val playerResolver: GoogleVideoResolver,
    val mixdropResolver: MixdropResolver,
    val fileLionResolver: MultiStreamResolver,
    val ownerResolver: TapPlayResolver,
    val vidhideResolver: GCloudResolver,
    val filemoonResolver: StreamHdResolver,
    val streamHideResolver: VariantResolver,
    val streamtapeResolver: VidozaResolver,
    val voeResolver: VoeResolver,
    val upstreamResolver: Mp4UploadVidMolyResolver,
    val uqloadResolver: UqloadResolver,
    val wishResolver: WishResolver,
    val yourUploadResolver: StreamtapeResolver,
    val fileResolver: MixDropVsxResolver,
    val fileLionAltResolver: MultiStreamResolver,
    val upstreamAltResolver: Mp4UploadVidMolyResolver,
    val videoBinResolver: VariantResolver,
    val mp4UploadResolver: StreamHubResolver,
    val dropResolver: DropResolver,
    val gofileResolver: GofileResolver,
    val premiumVariantResolver: PremiumizeResolver,
    val premiumDoodResolver: PremiumResolverSettings
)
