package app.dialogs

import android.content.DialogInterface

/** Negative button of a reset dialog: cancels it and resets nothing. */
class ResetCancel(kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
