/*
 * Click handler for the About screen buttons: it reads the action code fixed at construction and
 * opens a web page, composes an email or opens the app's store page.
 */
package app.ui.about

import app.util.openStorePage
import app.util.openUrl
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cybetro.grid_puzzle.shared.ui.about.AboutActivity
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp

/**
 * action picks the action: 0 website, 1 email, 2 store page, and any other value the privacy policy.
 */
class AboutClickListener(val activity : AboutActivity, val action : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
	            activity.openUrl("https://examplestudio.example/puzzle_games")
            }
            1 -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("info@examplestudio.example"))
                    putExtra(Intent.EXTRA_SUBJECT, RaltaRixApp.getAppName(activity) + " 3.13.0")
                }
                // With no app able to handle a mailto: URI, the exception is swallowed and the
                // click does nothing.
                try {
                    activity.startActivity(intent)
                } catch (_ : ActivityNotFoundException) {}
            }
            2 -> {
	            // The store page is looked up by this app's own package name.
	            activity.openStorePage(activity.application.packageName)
            }
            else -> {
	            activity.openUrl("https://examplestudio.example/puzzle_games/privacy_policy")
            }
        }
    }
}
