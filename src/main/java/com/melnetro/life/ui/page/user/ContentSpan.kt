/*
 * Gives each grid item a one-cell span, whatever its index or scope.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val ContentSpan: (LazyGridItemSpanScope, Int) -> GridItemSpan = { _, _ -> GridItemSpan(1) }
