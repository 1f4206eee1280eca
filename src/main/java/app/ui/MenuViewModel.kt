package app.ui

import androidx.lifecycle.ViewModel
import di.ServiceLocator

/** What the options menu depends on: a purchase hides "More puzzle games". */
class MenuViewModel : ViewModel() {
	val isPurchased: Boolean get() = ServiceLocator.billingController().purchased.value == true
}
