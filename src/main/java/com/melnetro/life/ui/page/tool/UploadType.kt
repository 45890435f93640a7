/*
 * Names four upload kinds, and Error, declared first, has ordinal 0.
 */
package com.melnetro.life.ui.page.tool

enum class UploadType {
    Error, AVATAR, GALLERY, COVER;
}
