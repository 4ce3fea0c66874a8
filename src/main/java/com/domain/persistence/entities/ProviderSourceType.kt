/*
 * Two-valued display tag on ProviderEntity, parceled by constant name.
 */
package com.domain.persistence.entities

enum class ProviderSourceType {
    SHOW_ON_APP,
    SHOW_ON_OTHER_APP
}
