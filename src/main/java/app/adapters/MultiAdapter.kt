/*
 * Combines four callback interfaces in one class, and the constructor's kind picks what each
 * callback does. For apply, kind 7 reads the transport contexts that have events from a SQLite
 * database; any other kind encodes a session event to UTF-8 bytes. create hands the component
 * container to one of several registrar factories. onApplyWindowInsets moves the view's bottom
 * margin to clear the system bars. kind is the only state and never changes.
 */
package app.adapters

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import java.nio.charset.Charset

class MultiAdapter(val kind: Int) : SQLiteEventStore.Function, Transformer, ComponentFactory, OnApplyWindowInsetsListener {
    override fun apply(input: Any?): Any? =
        when (kind) {
            7 -> {
                (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()).let {
                    try {
                        val result: MutableList<Any?> = ArrayList()
                        while (it.moveToNext()) {
                            val builder = TransportContext.builder()
                            // Cursor indices follow the SELECT order, so 1 is backend_name, 2 is
                            // priority and 3 is extras.
                            builder.setBackendName(it.getString(1))
                            builder.priority = PriorityMapping.valueOf(it.getInt(2))
                            // Extras are stored as Base64 text and decoded back to bytes; a null
                            // column leaves extras null.
                            builder.extras = it.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) }
                            result.add(builder.build())
                        }
                        result
                    } finally {
                        it.close()
                    }
                }
            }
            else -> {
                // Any kind other than 7 requires a SessionEvent input, or a ClassCastException is thrown.
                SessionEvents.SESSION_EVENT_ENCODER.encode(input as SessionEvent).toByteArray(Charset.forName("UTF-8"))
            }
        }

    /**
     * Kinds 9 to 11 each pick one TransportRegistrar factory; every other kind, 7 and 12 included,
     * falls through to FirebaseInstallationsRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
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
        // Returning CONSUMED stops the insets from being passed on to the view's children.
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
