/*
 * Builds a Handler that posts asynchronous messages. It uses Handler.createAsync on API 28 and
 * above, a hidden three-argument constructor below that, and a plain Handler if that constructor
 * is missing. The initializer creates a main-looper dispatcher and ignores any failure.
 */
package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {
	@Volatile
	private var choreographer: Choreographer? = null

	init {
		runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
			.getOrNull()
	}

	fun createHandler(looper: Looper): Handler {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return Handler::class.java
				.getDeclaredMethod("createAsync", Looper::class.java)
				.invoke(null, looper) as Handler
		}
		// Before API 28 the async Handler is only reachable through the hidden constructor
		val constructor: Constructor<Handler> = try {
			Handler::class.java.getDeclaredConstructor(
				Looper::class.java,
				Handler.Callback::class.java,
				Boolean::class.javaPrimitiveType
			)
		} catch (e: NoSuchMethodException) {
			return Handler(looper)
		}

		// Arguments are the looper, no callback, and true to mark messages asynchronous.
		return constructor.newInstance(looper, null, true)
	}
}
