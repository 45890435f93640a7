package com.melnetro.life.ui.page.club

/**
 * One stateless shared instance for callback slots that must do nothing.
 */
internal object InfoTopAppBarNoOp : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
