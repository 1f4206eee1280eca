package app.adapters

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import g4.O0_2
import java.nio.charset.Charset

/**
 * The kind value picks what each interface method does. Unmatched kinds take the else branch.
 */
class MultiAdapter(val kind: Int) : i2.g_2, Y1.d_2, X3.e_2, OnApplyWindowInsetsListener {
    override fun apply(input: Any?): Any? =
        when (kind) {
            // The join yields only contexts that have at least one event, and DISTINCT drops the
            // repeated rows.
            7 -> {
                (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()).let {
                    try {
                        val result: MutableList<Any?> = ArrayList()
                        while (it.moveToNext()) {
                            val builder = b2.j.a()
                            builder.p(it.getString(1))
                            builder.d = l2.a_2.b(it.getInt(2))
                            // Null extras stay null. Otherwise they are Base64-decoded with
                            // default flags.
                            builder.c = it.getString(3)?.let { Base64.decode(it, 0) }
                            result.add(builder.i())
                        }
                        // No matching rows gives an empty list.
                        result
                    } finally {
                        it.close()
                    }
                }
            }
            else -> {
                // Any kind other than 7 requires an O0_2 input, or a ClassCastException is thrown.
                val input = input as O0_2;
                h4.a_2.a.p(input).toByteArray(Charset.forName("UTF-8"))
            }
        }

    /**
     * Kinds other than 9 to 11 fall back to the installations registrar.
     */
    override fun b(container: com.google.android.ump.internal.LoaderFactoryOrPresenter): Any? = when (kind) {
        9 -> TransportRegistrar.c(container)
        10 -> TransportRegistrar.b(container)
        11 -> TransportRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * Every branch is identical. The view must have MarginLayoutParams, and its bottom margin is
     * set to the bottom system bar inset.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        12 ->             insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { bars ->
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin =
                        bars.bottom
                }; WindowInsetsCompat.CONSUMED
        }
        13 ->             insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { bars ->
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin =
                        bars.bottom
                }; WindowInsetsCompat.CONSUMED
        }
        else ->             insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { bars ->
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin =
                        bars.bottom
                }; WindowInsetsCompat.CONSUMED
        }
    }

}
