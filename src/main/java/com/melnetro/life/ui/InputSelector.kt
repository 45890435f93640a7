/*
 * Enumerates six input choices, NONE through PICTURE, with no attached data.
 */
package com.melnetro.life.ui

enum class InputSelector {
    NONE,
    MAP,
    DM,
    EMOJI,
    PHONE,
    PICTURE;
}
