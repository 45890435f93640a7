/*
 * Enumerates two choices, EMOJI and STICKER, carrying no data of their own.
 */
package com.melnetro.life.ui

enum class EmojiStickerSelector {
    EMOJI,
    STICKER;
}
