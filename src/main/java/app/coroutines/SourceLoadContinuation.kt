/*
 * Suspends to hand the request to the receiver's loader and returns its result.
 */
package app.coroutines

import u0.SuspendRequest

suspend fun DataSource.loadSource(req : SuspendRequest) : Any? {
   return loader.load(req)
}
