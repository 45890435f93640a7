/*
 * Forwards a message unchanged to Logger.log as a top-level call.
 */
package com.melnetro.life.util

import unnamed.Logger

fun log(msg: String) = Logger.log(msg)
