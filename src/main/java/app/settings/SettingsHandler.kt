package app.settings

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.util.concurrent.ScheduledExecutorService

/** Shared listener and factory implementation; [variant] selects the behaviour. */
class SettingsHandler(@JvmField val variant: Int) :
    Preference.OnPreferenceChangeListener, X3.e_2, OnApplyWindowInsetsListener, H0.q_2, M3.B_2, w4.a_2, i3.d_2, Y1.f_2 {

    private fun onIgnoredResult(result: w4.b_2) {}

    // Applies the chosen app language.
    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        // The value "default" takes the empty list (the system language). Any other value must be a
        // String of language tags, so a non-String value throws ClassCastException.
        val locales = if (serializable == "default") {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            LocaleListCompat.forLanguageTags(serializable as String)
        }
        AppLocales.setApplicationLocales(preference.context, locales)
        return true
    }

    /**
     * Variant 1 builds D4.b_2, 4–9 and 23–25 delegate, and any other variant returns
     * Y3.l_2.INSTANCE.
     */
    override fun b(container: com.google.android.ump.internal.LoaderFactoryOrPresenter): Any {
        when (variant) {
            1 -> {
                val set = container.g(X3.r_2.a(D4.a_2::class.java))
                var instance = com.google.android.ump.internal.ValueProvider.c
                // The second read under the class lock keeps two callers that both saw null from
                // each creating a ValueProvider.
                if (instance == null) {
                    synchronized(com.google.android.ump.internal.ValueProvider::class.java) {
                        instance = com.google.android.ump.internal.ValueProvider.c
                        if (instance == null) {
                            instance = com.google.android.ump.internal.ValueProvider(0)
                            com.google.android.ump.internal.ValueProvider.c = instance
                        }
                    }
                }
                return D4.b_2(set, instance)
            }
            4 -> return FirebaseSessionsRegistrar.f(container)
            5 -> return FirebaseSessionsRegistrar.e(container)
            6 -> return FirebaseSessionsRegistrar.d(container)
            7 -> return FirebaseSessionsRegistrar.c(container)
            8 -> return FirebaseSessionsRegistrar.a(container)
            9 -> return FirebaseSessionsRegistrar.b(container)
            23 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            24 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            25 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                ExecutorsRegistrar.a
                return Y3.l_2.INSTANCE
            }
        }
    }

    /**
     * Variants 10–13 pick p.c, p.e, p.f or p.a. Every other variant calls p.d(), and r is unused
     * there.
     */
    override fun c(p: H0.p_2, r: H0.r_2) {
        when (variant) {
            10 -> p.c(r)
            11 -> p.e(r)
            12 -> p.f(r)
            13 -> p.a()
            else -> p.d()
        }
    }

    override fun d(exception: Exception) {
    }

    /**
     * Only variant 22 ignores the result. Others call get(), which fails on null, and then always
     * throw ClassCastException.
     */
    override fun e(result: w4.b_2) {
        when (variant) {
            22 -> return
            else -> {
                result.get()!!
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

    override fun r(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }
}
