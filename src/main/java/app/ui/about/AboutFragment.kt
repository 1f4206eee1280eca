package app.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.cybetro.grid_puzzle.shared.ui.about.AboutActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import databinding.FragmentAboutBinding

class AboutFragment : Fragment() {
	var binding : FragmentAboutBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.about_fragment, container, false)
		// id is set before each lookup, so the exception below names the first view that is
		// missing; for example, if the contact button is absent, id is still about_contact_button
		// when the nesting falls through.
		var id = R.id.about_website_button
		val websiteButton = ViewBindings.findChildViewById<Button>(view, id)
		if (websiteButton != null) {
			id = R.id.about_contact_button
			val contactButton = ViewBindings.findChildViewById<Button>(view, id)
			if (contactButton != null) {
				id = R.id.about_copyright_text
				val copyrightText = ViewBindings.findChildViewById<TextView>(view, id)
				if (copyrightText != null) {
					id = R.id.about_privacy_policy_button
					val privacyPolicyButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
					if (privacyPolicyButton != null) {
						id = R.id.about_logo_image
						val logoImage = ViewBindings.findChildViewById<ImageView>(view, id)
						if (logoImage != null) {
							id = R.id.about_rate_button
							val rateButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
							if (rateButton != null) {
								id = R.id.about_version_text
								val versionText = ViewBindings.findChildViewById<TextView>(view, id)
								if (versionText != null) {
									// The layout root must be a ConstraintLayout, or this cast
									// throws ClassCastException.
									val layout = view as ConstraintLayout
									binding = FragmentAboutBinding(
										layout,
										websiteButton,
										contactButton,
										copyrightText,
										privacyPolicyButton,
										logoImage,
										rateButton,
										versionText
									)
									return layout
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared so the fragment does not keep references to destroyed views.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val activity = activity as AboutActivity
		binding!!.logoImage.setImageDrawable(
			ContextCompat.getDrawable(
				activity.application,
				R.drawable.puzzle_logo
			)
		)
		binding!!.websiteButton.setOnClickListener(
			AboutClickListener(
				activity,
				0
			)
		)
		binding!!.contactButton.setOnClickListener(
			AboutClickListener(
				activity,
				1
			)
		)
		binding!!.rateButton.setOnClickListener(
			AboutClickListener(
				activity,
				2
			)
		)
		// Code 3 falls to the listener's else branch, which opens the privacy policy.
		binding!!.privacyPolicyButton.setOnClickListener(
			AboutClickListener(
				activity,
				3
			)
		)
		// The year comes from the device clock when the view is created.
		binding!!.copyrightText.setText(
			"© " + Calendar.getInstance()
				.get(Calendar.YEAR) + " - Example Studio"
		)
		binding!!.versionText.setText(
			RaltaRixApp.getAppName(activity) + " 3.13.0"
		)
	}
}
