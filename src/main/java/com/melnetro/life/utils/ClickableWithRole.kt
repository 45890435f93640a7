package com.melnetro.life.utils

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * clickable that tells accessibility services what kind of control was tapped.
 */
fun Modifier.clickableWithRole(role: Role, onClick: () -> Unit): Modifier = clickable(role = role, onClick = onClick)
