/*
 * Grid key function returning the item index unchanged, so 3 gives 3.
 */
package com.melnetro.life.ui.page.user

val ContentKey: (Int) -> Any = { it }
