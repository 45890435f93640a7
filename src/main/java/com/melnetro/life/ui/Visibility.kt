/*
 * Two-value enum naming whether something is visible or gone.
 */
package com.melnetro.life.ui

enum class Visibility { VISIBLE, GONE }
