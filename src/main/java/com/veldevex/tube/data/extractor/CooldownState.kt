package com.veldevex.tube.data.extractor

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.veldevex.tube.data.me.MeRefreshTelemetry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The pause that follows a "too many requests" answer, kept in "cooldown_prefs" so it outlasts
 * the process. Called from the downloader's worker threads, so it reads and writes blocking.
 */
class CooldownState(
    private val dataStore: DataStore<Preferences>,
    private val telemetry: MeRefreshTelemetry,
) {
    @Volatile
    private var cooldownUntil: Long? = null

    /** Milliseconds left of the cooldown at [now]; 0 when none is running. */
    fun remainingMillis(now: Long): Long {
        val until = cooldownUntil ?: runBlocking { dataStore.data.first()[COOLDOWN_UNTIL] ?: 0L }.also { cooldownUntil = it }
        return (until - now).coerceAtLeast(0L)
    }

    fun startCooldown(now: Long, durationMs: Long) {
        val until = now + durationMs
        cooldownUntil = until
        runBlocking { dataStore.edit { it[COOLDOWN_UNTIL] = until } }
    }

    private companion object {
        val COOLDOWN_UNTIL = longPreferencesKey("newpipe_cooldown_until")
    }
}
