/*
 * A no-argument callback that calls onSelect with an empty string.
 */
package com.melnetro.life.ui.page.follow

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class MyOrgSelectEmpty(
    private val onSelect: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onSelect("")
    }
}
