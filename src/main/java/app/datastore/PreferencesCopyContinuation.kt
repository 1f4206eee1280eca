/*
 * Builds a new d0.b_2 on a mutable copy of the given map with the flag false, then runs wrapped on
 * it, so the original map stays unchanged.
 */
package app.datastore

import java.util.Collections

internal suspend inline fun PreferencesCopyContinuation(
    preferences: d0.b_2,
    wrapped: suspend d0.b_2.() -> Unit
): d0.b_2 =
    d0.b_2(
        LinkedHashMap(
            Collections.unmodifiableMap(preferences.a)
        ),
        false
    ).apply { wrapped() }
