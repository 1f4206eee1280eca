/*
 * Runs wrapped on the snapshot, then sets b on the returned value.
 */
package app.datastore

internal suspend inline fun PreferencesEditContinuation(
    snapshot: d0.b_2,
    wrapped: suspend d0.b_2.() -> d0.b_2
): d0.b_2 =
    snapshot.wrapped().also {
        it.b.set(true)
    }
