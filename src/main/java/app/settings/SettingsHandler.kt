package app.settings

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.tasks.TaskErrorListener
import com.google.firebase.ErrorListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import transition.Transition
import transition.TransitionListener
import transition.TransitionNotification

/** Shared listener and factory implementation; [variant] selects the behaviour. */
class SettingsHandler(@JvmField val variant: Int) :
    Preference.OnPreferenceChangeListener, ComponentFactory, OnApplyWindowInsetsListener, TransitionNotification, ErrorListener,
    Deferred.DeferredHandler, TaskErrorListener, OnFailureListener {

    private fun onIgnoredResult(result: Provider) {}

    // Applies the chosen app language.
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The value "default" takes the empty list (the system language). Any other value must be a
        // String of language tags, so a non-String value throws ClassCastException.
        val locales = if (newValue == "default") {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            LocaleListCompat.forLanguageTags(newValue as String)
        }
        AppLocales.setApplicationLocales(preference.context, locales)
        return true
    }

    /**
     * Variant 1 builds a DefaultUserAgentPublisher, 4–9 and 23–25 delegate, and any other variant
     * returns UiExecutor.INSTANCE.
     */
    override fun create(container: ComponentContainer): Any {
        when (variant) {
            1 -> {
                val libraryVersions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                var instance = GlobalLibraryVersionRegistrar.INSTANCE
                // The second read under the class lock keeps two callers that both saw null from
                // each creating a GlobalLibraryVersionRegistrar.
                if (instance == null) {
                    synchronized(GlobalLibraryVersionRegistrar::class.java) {
                        instance = GlobalLibraryVersionRegistrar.INSTANCE
                        if (instance == null) {
                            instance = GlobalLibraryVersionRegistrar(0)
                            GlobalLibraryVersionRegistrar.INSTANCE = instance
                        }
                    }
                }
                return DefaultUserAgentPublisher(libraryVersions, instance)
            }
            4 -> return FirebaseSessionsRegistrar.f(container)
            5 -> return FirebaseSessionsRegistrar.e(container)
            6 -> return FirebaseSessionsRegistrar.d(container)
            7 -> return FirebaseSessionsRegistrar.c(container)
            8 -> return FirebaseSessionsRegistrar.a(container)
            9 -> return FirebaseSessionsRegistrar.b(container)
            23 -> return ExecutorsRegistrar.BG_EXECUTOR.get()
            24 -> return ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            25 -> return ExecutorsRegistrar.LITE_EXECUTOR.get()
            else -> {
                ExecutorsRegistrar.BG_EXECUTOR
                return UiExecutor.INSTANCE
            }
        }
    }

    /**
     * Variants 10–13 tell the listener of a start, end, cancel or pause. Every other variant calls
     * onTransitionResume(), and the transition is unused there.
     */
    override fun notifyListener(listener: TransitionListener, transition: Transition) {
        when (variant) {
            10 -> listener.onTransitionStart(transition)
            11 -> listener.onTransitionEnd(transition)
            12 -> listener.onTransitionCancel(transition)
            13 -> listener.onTransitionPause()
            else -> listener.onTransitionResume()
        }
    }

    override fun onError(exception: Exception) {
    }

    /**
     * Only variant 22 ignores the result. Others call get(), which fails on null, and then always
     * throw ClassCastException.
     */
    override fun handle(provider: Provider) {
        when (variant) {
            22 -> return
            else -> {
                provider.get()!!
                throw ClassCastException()
            }
        }
    }

    // Moves the view up by the bottom system bar inset.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom inset is used, as the bottom margin. The caller receives CONSUMED, not
        // the incoming insets.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bars.bottom
        v.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }
}
