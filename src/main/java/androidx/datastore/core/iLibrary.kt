// Kinds 0-4 of androidx.datastore.core.i and its kind-3 constructor, moved here unchanged from
// i.kt (a move keeps the lines); this file stays out of the build. They are library lambdas:
// DataStore SimpleActor's completion handler, Navigation's Navigator.navigate and
// FragmentNavigator entry observers, Firebase's HeartBeatInfoStorage storeHeartBeat update
// (ea.h_2), and a WorkManager WorkSpecDao query body.
package androidx.datastore.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetKey
import androidx.fragment.app.m0
import androidx.lifecycle.y_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.work.f_2
import d7.g_2
import eb.d0_2
import java.io.File
import db.sqlite.a_2
import data.dao.u_2
import app.download.impl.q_2
import app.download.impl.s_2

/**
 * invoke picks its work from a. b, c and d carry the values captured for that kind, and input is
 * the per-call argument, each cast to the type the kind expects.
 */
class iLibrary(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : (Any?) -> Any? {

    /**
     * Fills b, c and d in the order kind 3 reads them: the name, the name compared against, then
     * the set key.
     */
    constructor(owner: ea.h_2, preferences_name: String, new: String, key_of_init: Preferences.Key<Set<String>>) : this(3, preferences_name, new, key_of_init)

    override fun invoke(input: Any?): Any? {
        return when (a) {
            // Kinds 0 to 2 forward the captured values and input unchanged to one static helper
            // each.
            0 -> SimpleActor.a(b as Function1<*, *>, c as SimpleActor<*>, d as Function2<*, *, *>, input as Throwable?)
            1 -> Navigator.b(b as Navigator<*>, c as NavOptions?, d as Navigator.Extras?, input as NavBackStackEntry)
            2 -> FragmentNavigator.e(b as FragmentNavigator, c as m0, d as NavBackStackEntry, input as y_2)
            // Kind 3 edits the MutablePreferences it is given and returns null. If the value
            // x9.d_2.a gives for lastNameKey equals preferences_name, the name can only move
            // between sets. Otherwise it is added as a new entry, first evicting one stored string
            // when the count is about to reach 30.
            3 -> {
                val preferences_name = b as String
                val new = c as String
                @Suppress("UNCHECKED_CAST")
                val key_of_init = d as Preferences.Key<Set<String>>
                val prefs = input as MutablePreferences
                val countKey = ea.h_2.c
                val lastNameKey = ea.h_2.d
                if ((x9.d_2.a(prefs, lastNameKey, "") as String) == preferences_name) {
                    val key_of_old_db = ea.h_2.c(prefs, preferences_name)
                    // The name moves only when ea.h_2.c finds a key for it whose name differs from
                    // new. It is then removed from that key's set, the key is dropped once its set
                    // is empty, and the name is added to key_of_init's set.
                    if (key_of_old_db != null && key_of_old_db.name != new) {
                        val old_key = ea.h_2.c(prefs, preferences_name)
                        if (old_key != null) {
                            @Suppress("UNCHECKED_CAST")
                            val value = HashSet(x9.d_2.a(prefs, old_key, HashSet<String>()) as Collection<String>)
                            value.remove(preferences_name)
                            if (value.isEmpty()) {
                                prefs.remove(old_key)
                            } else {
                                prefs[old_key] = value
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        val value = HashSet(x9.d_2.a(prefs, key_of_init, HashSet<String>()) as Collection<String>)
                        value.add(preferences_name)
                        prefs[key_of_init] = value
                    }
                } else {
                    var current_size = x9.d_2.a(prefs, countKey, 0L) as Long
                    // Eviction runs only when the stored count is exactly 29. Example: a count of
                    // 29 gives 29 + 1 == 30, so one string is removed and the count drops to 28;
                    // after the add below it is stored as 29 again.
                    if (current_size + 1L == 30L) {
                        // At the limit: drop the smallest value found in any stored string set
                        val size = x9.d_2.a(prefs, countKey, 0L) as Long
                        var set: Set<String> = HashSet()
                        var min_value: String? = null
                        var prefix_to_delete = ""
                        for (entry in prefs.asMap().entries) {
                            if (entry.value is Set<*>) {
                                @Suppress("UNCHECKED_CAST")
                                val value = entry.value as Set<String>
                                for (item in value) {
                                    // Only a strictly smaller string replaces min_value, so among
                                    // equal strings the first one seen is kept. Every set-valued
                                    // entry is searched, key_of_init's included.
                                    if (min_value != null && min_value.compareTo(item) <= 0) {
                                        continue
                                    }
                                    prefix_to_delete = entry.key.name
                                    min_value = item
                                    set = value
                                }
                            }
                        }
                        val value = HashSet(set)
                        value.remove(min_value)
                        // The reduced set is stored back under a string-set key built from the
                        // chosen entry's name.
                        prefs[stringSetKey(prefix_to_delete)] = value
                        current_size = size - 1L
                        prefs[countKey] = current_size
                    }
                    @Suppress("UNCHECKED_CAST")
                    val value = HashSet(x9.d_2.a(prefs, key_of_init, HashSet<String>()) as Collection<String>)
                    value.add(preferences_name)
                    prefs[key_of_init] = value
                    // current_size is either the count as read or the lowered count after an
                    // eviction, so the stored count rises by one net of any removal.
                    prefs[countKey] = current_size + 1L
                    prefs[lastNameKey] = preferences_name
                }
                null
            }
            // Kind 4 passes each id with its 1-based position to statement.A. A non-String id
            // throws ClassCastException inside the try, so the statement is still closed.
            4 -> {
                val sql = b as String
                val list = c as List<*>
                val dao = d as u_2
                val connection = input as a_2
                val statement = connection.d0(sql)
                val result = try {
                    var index = 1
                    for (id in list) {
                        statement.A(index, id as String)
                        index++
                    }
                    val listsById = s.e_2<String, ArrayList<Any?>>(0)
                    val otherListsById = s.e_2<String, ArrayList<Any?>>(0)
                    // First pass only collects the ids so the related lists can be loaded
                    while (statement.V()) {
                        val key = statement.N(0)
                        if (!listsById.containsKey(key)) {
                            listsById.put(key, ArrayList())
                        }
                        val otherKey = statement.N(0)
                        if (!otherListsById.containsKey(otherKey)) {
                            otherListsById.put(otherKey, ArrayList())
                        }
                    }
                    statement.reset()
                    // dao.b and dao.a receive the connection and the two maps between the passes,
                    // before any row object is built.
                    dao.b(connection, listsById)
                    dao.a(connection, otherListsById)
                    val rows = ArrayList<l3.p_2>()
                    while (statement.V()) {
                        // Constructor arguments do not follow column order: columns 14 to 16 come
                        // third to fifth, 5 to 13 go into f_2, and 3, 17 to 20, 4, 21 and 22
                        // follow. These positions match the SELECT list built in collectWorkInfo,
                        // where 0 is id, 1 state, 2 output, 14 initial_delay and 22 stop_reason.
                        rows.add(
                            l3.p_2(
                                statement.N(0),
                                g_2.v(statement.getLong(1).toInt()),
                                o6.e_2.r(statement.getBlob(2)),
                                statement.getLong(14),
                                statement.getLong(15),
                                statement.getLong(16),
                                f_2(
                                    g_2.K(statement.getBlob(6)),
                                    g_2.t(statement.getLong(5).toInt()),
                                    statement.getLong(7).toInt() != 0,
                                    statement.getLong(8).toInt() != 0,
                                    statement.getLong(9).toInt() != 0,
                                    statement.getLong(10).toInt() != 0,
                                    statement.getLong(11),
                                    statement.getLong(12),
                                    g_2.g(statement.getBlob(13))
                                ),
                                statement.getLong(3).toInt(),
                                g_2.s(statement.getLong(17).toInt()),
                                statement.getLong(18),
                                statement.getLong(19),
                                statement.getLong(20).toInt(),
                                statement.getLong(4).toInt(),
                                statement.getLong(21),
                                statement.getLong(22).toInt(),
                                d0_2.I(statement.N(0), listsById) as List<*>,
                                d0_2.I(statement.N(0), otherListsById) as List<*>
                            )
                        )
                    }
                    rows
                } finally {
                    // close runs in finally, so the statement is released whether the reads finish
                    // or throw.
                    statement.close()
                }
                result
            }
            else -> null
        }
    }
}
