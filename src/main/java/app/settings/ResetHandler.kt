package app.settings

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import di.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Positive button of the "reset all puzzles" dialog: forgets the play of every puzzle. The reset
 * runs off the main thread in its own scope, so closing the screen does not stop it.
 */
class ResetHandler(fragment: SettingsFragment, activity: FragmentActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            ServiceLocator.puzzleRepository().resetAllPuzzles()
        }
    }
}
