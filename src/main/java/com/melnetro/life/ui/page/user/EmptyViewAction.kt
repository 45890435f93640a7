/*
 * A no-op callback for places that require a () -> Unit.
 */
package com.melnetro.life.ui.page.user

internal object EmptyViewAction : () -> Unit {
  override fun invoke() {
  }
}
