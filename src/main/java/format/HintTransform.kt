package format

import android.content.Context
import hints.Hint

/** Turns one part of a hint into text: a string resource id, or any other value as it prints. */
class HintTransform(val context: Context, val kind: Int, val hint: Hint) : (Any?) -> CharSequence {
    override fun invoke(part: Any?): CharSequence = when (part) {
        is Int -> context.getString(part)
        else -> part.toString()
    }
}
