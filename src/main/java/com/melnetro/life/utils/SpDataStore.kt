/*
 * Keeps typed key-value settings in one Preferences DataStore that every caller shares through
 * this object. init must run first, because every read and write uses the lateinit store. Each
 * typed call picks one of six key kinds (Long, String, Int, Boolean, Float or Double) from the
 * runtime type of the default or value, so callers must pass a default of the type that was
 * stored. Reads come back either as a Flow or as a blocking call that takes the first snapshot.
 * Writes go through save as one edit transaction and can suspend or block.
 */
package com.melnetro.life.utils

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.doublePreferencesKey as doubleKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import unnamed.DataStoreProvider

// A wrapper class encapsulates data store API， support two ways to set/get value,
// each of which is corresponding to a flow command (set/get) and value command (setSync/getSync)
object SpDataStore {

    /**
     * Any use before init throws UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore<Preferences>

    fun init(ctx: Context) {
        dataStore = DataStoreProvider.get(ctx)
    }

    // I/O errors while reading fall back to empty preferences, anything else is rethrown
    private fun <T> asFlow(block: (Preferences) -> T): Flow<T> = dataStore.data
        .catch { cause ->
            if (cause is IOException) {
                // Emitting an empty snapshot makes block run on no keys, so get emits its default
                // instead of failing.
                cause.printStackTrace()
                emit(emptyPreferences())
            } else {
                // Any error other than an IOException reaches the collector unchanged.
                throw cause
            }
        }.map { block(it) }


    // get flow value from data store
    fun <U> get(key: String, defaultValue: U): Flow<U> = when (defaultValue) {
        // support six kinds of data type
        is Long ->
            asFlow { preferences ->
                preferences[longKey(key)] ?: defaultValue
            }
        is String ->
            asFlow { preferences ->
                preferences[stringKey(key)] ?: defaultValue
            }
        is Int ->
            asFlow { preferences ->
                preferences[intKey(key)] ?: defaultValue
            }
        is Boolean ->
            asFlow { preferences ->
                preferences[booleanKey(key)] ?: defaultValue
                preferences[booleanKey(key)] ?: defaultValue
            }
        is Float ->
            asFlow { preferences ->
                preferences[floatKey(key)] ?: defaultValue
            }
        is Double ->
            asFlow { preferences ->
                preferences[doubleKey(key)] ?: defaultValue
            }
        else -> throw IllegalArgumentException("This type can not be supported")
    } as Flow<U>


    /**
     * A value of any other type, null included, reaches the else branch, which only logs and
     * writes nothing.
     */
    suspend fun <U> set(key: String, value: U) {
        when (value) {// support six kinds of data type
            is Long -> {
                save {
                    it[longKey(key)] = value
                }
            }
            is String -> {
                save {
                    it[stringKey(key)] = value
                }
            }
            is Int -> {
                save {
                    it[intKey(key)] = value
                }
            }
            is Boolean -> {
                save {
                    it[booleanKey(key)] = value
                }
            }
            is Float -> {
                save {
                    it[floatKey(key)] = value
                }
            }
            is Double -> {
                save {
                    it[doubleKey(key)] = value
                }
            }
            else -> Log.e("tag", "value:$value,This type can be saved into DataStore")
        }
    }


    // save data to data store
    private suspend fun save(block: (MutablePreferences) -> Unit) {
        // edit applies every change made in block as one transaction and returns after the write
        // has finished.
        dataStore.edit {
            block(it)
        }
    }

    suspend fun clear() {
        // This removes every key in the store, whatever its type.
        dataStore.edit {
            it.clear()
        }
    }

    // blocks the caller until the first snapshot of the store has been read
    fun <U> getSync(key: String, defaultValue: U): U {
        // The predicate below overwrites this with the value read from the first snapshot.
        var value: U = defaultValue
        // runBlocking holds the calling thread until the disk read completes.
        runBlocking {
            // Because this reads dataStore.data directly instead of going through asFlow, an
            // IOException is not turned into empty preferences and propagates out of getSync.
            dataStore.data.first { preference ->
                val result: U = preference.readValue(key, defaultValue)
                Log.d("tag", "syncGet value:$result ")
                value = result
                // Returning true makes first stop at the first snapshot, so later changes are
                // never observed.
                true
            }
        }
        return value
    }


    /**
     * This uses the same type dispatch as get. For example, readValue("count", 0) reads the Int
     * key "count" and returns 0 when that key is missing, while a default of any other type throws
     * IllegalArgumentException.
     */
    fun <U> Preferences.readValue(key: String, defaultValue: U): U =
        when (defaultValue) {
            is Long -> this[longKey(key)] ?: defaultValue
            is String -> this[stringKey(key)] ?: defaultValue
            is Int -> this[intKey(key)] ?: defaultValue
            is Boolean -> this[booleanKey(key)] ?: defaultValue
            is Float -> this[floatKey(key)] ?: defaultValue
            is Double -> this[doubleKey(key)] ?: defaultValue
            else -> throw IllegalArgumentException("This type can not be supported")
        } as U

    // blocks the caller until the value has been written
    fun <U> setSync(key: String, value: U) {
        // The caller is blocked until set has written the value, or until set has logged an
        // unsupported type.
        runBlocking {
            set(key, value)
        }
    }

    // blocks the caller until the first snapshot of the store has been read
    fun getString(key: String, default: String): String {
        var s = ""
        runBlocking {
            // Only the first snapshot is read, and a missing key yields default.
            dataStore.data.first { preference ->
                s = preference[stringKey(key)] ?: default
                true
            }
        }
        return s
    }

}
