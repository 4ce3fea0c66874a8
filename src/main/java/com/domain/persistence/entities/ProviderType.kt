/*
 * Internal or External tag on ProviderEntity, parceled by constant name.
 */
package com.domain.persistence.entities

enum class ProviderType {
    Internal,
    External
}
