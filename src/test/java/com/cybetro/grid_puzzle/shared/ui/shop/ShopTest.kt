/*
 * Opens the shop with nothing bought and follows one purchase attempt. It checks that the screen
 * text shows the unpaid status and the product's formatted price from the billing controller,
 * clicks the buy button, and after the main looper drains expects a not-completed message. The
 * status must stay unpaid and the button must stay enabled for another try.
 */
package com.cybetro.grid_puzzle.shared.ui.shop

import android.widget.LinearLayout
import android.widget.TextView
import com.cybetro.grid_puzzle.star_battle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import di.ServiceLocator
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ShopTest {
	@Test
	fun showsTheProductUnpaidAndTheFlowEndsUnpaid() {
		val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
		val text = shop.findViewById<TextView>(R.id.text_screen_text)
		assertTrue(text.text.contains(shop.getString(R.string.shop_not_purchased)))
		val price = ServiceLocator.billingController().product.value!!.formattedPrice
		assertTrue(text.text.contains(shop.getString(R.string.shop_price, price)))
		val content = shop.findViewById<LinearLayout>(R.id.text_screen_content)
		// The buy button is the content layout's last child.
		val buy = content.getChildAt(content.childCount - 1)
		assertTrue(buy.isEnabled)
		buy.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(text.text.contains(shop.getString(R.string.shop_not_completed)))
		assertTrue(text.text.contains(shop.getString(R.string.shop_not_purchased)))
		assertEquals(true, buy.isEnabled)
	}
}
