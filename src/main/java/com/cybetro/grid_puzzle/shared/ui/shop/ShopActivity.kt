/*
 * Adds a buy button under the text screen's text and keeps that text and the button in step with
 * the billing controller. One observer is registered on the product, purchase and message values.
 * Whichever of them changes, it rebuilds the whole text from all three, so the lines never show a
 * mix of old and new state.
 */
package com.cybetro.grid_puzzle.shared.ui.shop

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.TextScreenActivity
import androidx.lifecycle.Observer
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.button.MaterialButton
import di.ServiceLocator

/**
 * The shop: the ad-free product with its price and whether it is owned, and a button that starts
 * the store's purchase flow.
 */
class ShopActivity : TextScreenActivity(R.string.shop_product, R.string.shop_product_text) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.shop_title)
		val text = findViewById<TextView>(R.id.text_screen_text)
		val buy = MaterialButton(this).apply { setText(R.string.shop_buy) }
		findViewById<LinearLayout>(R.id.text_screen_content).addView(buy)

		val billing = ServiceLocator.billingController()
		// A message left from an earlier visit is cleared before the observers are registered, so
		// the screen opens without it.
		billing.message.value = null
		buy.setOnClickListener { billing.buy(this) }
		val show = Observer<Any?> {
			val product = billing.product.value
			val purchased = billing.purchased.value == true
			// listOfNotNull drops the price line while no product has loaded and the message line
			// while there is none. For example, with no product and no message, the text has two
			// lines.
			text.text = listOfNotNull(
				getString(R.string.shop_product_text),
				product?.let { getString(R.string.shop_price, it.formattedPrice) },
				getString(if (purchased) R.string.shop_purchased else R.string.shop_not_purchased),
				billing.message.value
			).joinToString("\n")
			// Buying is possible only once a product is known and not yet owned. A null product or
			// a true purchased flag keeps the button disabled.
			buy.isEnabled = product != null && !purchased
		}
		billing.product.observe(this, show)
		billing.purchased.observe(this, show)
		billing.message.observe(this, show)
	}
}
