/*
 * Writes a fixed end-of-loading message through Logger.
 */
package com.domain.usecases

import logging.Logger

fun loadStreamRunProviders5() {

   Logger.log("LoadStream End")
}
