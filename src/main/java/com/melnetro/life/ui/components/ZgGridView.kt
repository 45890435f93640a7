/*
 * Wraps LazyVerticalGrid with defaults of three fixed columns, full width, no padding, 1dp gaps
 * between rows and 2dp between columns. Every argument passes straight through, so callers
 * override only what differs and declare items in the content lambda with the usual LazyGridScope
 * calls.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The default state is remembered in composition, so scroll position survives recomposition; pass
 * your own state to read or drive scrolling from outside.
 */
@Composable
fun ZgGridView(
    cells: GridCells = GridCells.Fixed(3),
    state: LazyGridState = rememberLazyGridState(),
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(1.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(2.dp),
    content: LazyGridScope.() -> Unit,
    ) {
    LazyVerticalGrid(
        columns = cells,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content
    )
}
