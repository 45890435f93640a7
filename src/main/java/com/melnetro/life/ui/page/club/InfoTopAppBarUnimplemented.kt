package com.melnetro.life.ui.page.club

internal object InfoTopAppBarUnimplemented : () -> Unit {
    override fun invoke() {
        TODO()
    }
}
