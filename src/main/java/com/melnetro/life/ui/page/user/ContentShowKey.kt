/*
 * Lazy-grid key that is just the item index, so 5 keys as 5.
 */
package com.melnetro.life.ui.page.user

val ContentShowKey: (Int) -> Any = { it }
