/*
 * Supplies one sample phone-number string as a Compose preview parameter.
 */
package com.melnetro.life.utils

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class StringProvider(
    override val values: Sequence<String> = listOf("13000000000").asSequence(),
) : PreviewParameterProvider<String>
