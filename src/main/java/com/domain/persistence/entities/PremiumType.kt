package com.domain.persistence.entities

/** How a stream is served; streams store the ordinal, so Free (0) is the only non-premium type. */
enum class PremiumType { Free, Real_Debrid, Premiumize, All_Debrid }
