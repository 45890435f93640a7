package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** One preferences file for the whole app; the delegate keeps a single store per process. */
private val Context.appPreferences: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")

object DataStoreProvider {
    fun get(ctx: Context): DataStore<Preferences> = ctx.applicationContext.appPreferences
}
