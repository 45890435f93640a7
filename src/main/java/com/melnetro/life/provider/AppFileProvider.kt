/*
 * Subclasses FileProvider unchanged, left open so it can be extended further.
 */
package com.melnetro.life.provider

import androidx.core.content.FileProvider

open class AppFileProvider : FileProvider()
