/*
 * Abstract base pairing an integer priority with an RDDownloadedLoadObserver provider.
 */
package com.domain.usecases

abstract class ProviderEntry(val priority:Int, val provider: RDDownloadedLoadObserver)
