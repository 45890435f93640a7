/*
 * Supplies Compose helpers that read the current Resources, find the leaf destination of nested
 * navigation graphs and check whether a back stack entry is resumed, and builds a remembered
 * ZgAppState. rememberZgAppState watches the stored ID preference, and each time it changes it
 * switches the view model between socket and HTTP subscription. The ZgAppState object is rebuilt
 * only when the scaffold state, nav controller, resources or coroutine scope change.
 */
package com.melnetro.life.ui

import android.content.res.Resources
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.melnetro.life.ui.page.home.ConversationViewModel
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.PrefKeys

@Composable
@ReadOnlyComposable
fun getLocalResources(): Resources {
    // Reading the configuration here ties the caller to configuration changes, so the returned
    // Resources are fetched again when, for example, the locale or orientation changes.
    LocalConfiguration.current
    return LocalContext.current.resources
}

fun NavDestination.getLeafDestination(): NavDestination = findLeafDestination(this)

/**
 * Returns the leaf destination of the given destination.
 * While the destination is a [NavGraph], its start destination keeps being followed
 * until a node which is not a graph is found.
 */
tailrec fun findLeafDestination(destination: NavDestination): NavDestination {
    return if (destination is NavGraph) {
        // Each call goes one graph level deeper; a graph whose start is another graph whose start
        // is a screen resolves to that screen after two steps.
        findLeafDestination(findStartDestination(destination)!!)
    } else {
        destination
    }
}

/**
 * Finds the start destination node of the graph, or null if it does not exist.
 */
fun findStartDestination(graph: NavGraph): NavDestination? =
    graph.findNode(graph.startDestinationId)

fun isEntryResumed(entry: NavBackStackEntry) = entry.isResumed()

/**
 * Returns `true` if the [NavBackStackEntry]'s lifecycle is resumed.
 */
fun NavBackStackEntry.isResumed() = this.lifecycle.currentState == Lifecycle.State.RESUMED

@Composable
fun rememberZgAppState(
    model: ConversationViewModel = hiltViewModel(),
    drawerStateChangeCount: MutableState<Int> = remember { mutableStateOf(0) },
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navController: NavHostController = rememberNavController(),
    resources: Resources = getLocalResources(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): ZgAppState {
    // The initial value is null until the data store emits, so the first run of the effect below
    // always takes the HTTP branch.
    val idState = SpDataStore.get(PrefKeys.ID, "").collectAsState(null)
    // Keyed on the ID value, the effect restarts on every change: a non-empty ID connects the
    // socket, while null or an empty string switches to HTTP.
    LaunchedEffect(idState.value, block = {
        Logger.log("idState :" + idState.value)
        if (!(idState.value.isNullOrEmpty())) {
            model.connectSubSocket()
        } else {
            model.switchSubHttp()
        }
    })
    // The model and drawerStateChangeCount are not keys, so a different view model instance alone
    // does not create a new ZgAppState.
    return remember(
        scaffoldState,
        navController,
        resources,
        coroutineScope,
    ) {
        ZgAppState(
            viewModel = model,
            scaffoldState = scaffoldState,
            navController = navController,
            resources = resources,
            drawerStateChangeCount = drawerStateChangeCount,
            coroutineScope = coroutineScope,
        )
    }
}
