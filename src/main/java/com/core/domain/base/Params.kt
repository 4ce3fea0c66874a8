package com.core.domain.base

/**
 * Parameters for your use case
 */
interface Params
