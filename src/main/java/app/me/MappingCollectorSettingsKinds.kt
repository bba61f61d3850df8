// Kinds 7 to 15 of app.me.MappingCollector, moved here unchanged (a move keeps the lines); this file
// stays out of the build. They map DataStore Preferences to settings values through keys of
// o4.AppPreferences (displayMode, notificationsEnabled, autoplayEnabled, fontSize, hapticsEnabled,
// themeStyle, captionsEnabled, downloadOverWifi) and o4.PathUtils.normalize, which exist nowhere in
// the tree and have no other users; nothing constructs MappingCollector with these kinds.
package app.me

import androidx.datastore.preferences.core.Preferences
import o4.AppPreferences
import o4.PathUtils

            7 -> wrapped.emit((value as Preferences)[AppPreferences.displayMode] ?: "system")
            // The "system" default goes through PathUtils.normalize too, not only stored values.
            8 -> wrapped.emit(PathUtils.normalize((value as Preferences)[AppPreferences.displayMode] ?: "system"))
            9 -> wrapped.emit((value as Preferences)[AppPreferences.notificationsEnabled] ?: false)
            10 -> wrapped.emit((value as Preferences)[AppPreferences.autoplayEnabled] ?: true)
            11 -> wrapped.emit((value as Preferences)[AppPreferences.fontSize] ?: "medium")
            12 -> wrapped.emit((value as Preferences)[AppPreferences.hapticsEnabled] ?: false)
            13 -> wrapped.emit((value as Preferences)[AppPreferences.themeStyle] ?: "system")
            14 -> wrapped.emit((value as Preferences)[AppPreferences.captionsEnabled] ?: false)
            15 -> wrapped.emit((value as Preferences)[AppPreferences.downloadOverWifi] ?: false)
