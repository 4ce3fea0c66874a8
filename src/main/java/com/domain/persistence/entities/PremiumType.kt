package com.domain.persistence.entities

/** Which service a stream comes through; StreamEntity.premiumType holds the ordinal. */
enum class PremiumType {
    Free,
    Real_Debrid,
    Premiumize,
    All_Debrid
}
