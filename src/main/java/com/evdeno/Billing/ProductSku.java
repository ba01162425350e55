/*
 * The billing product ids, whose name() is sent as the purchase sku. getTitle gives each one a
 * display title.
 */
package com.evdeno.Billing;

/**
 * @enum Some predefined product unique IDs.
 */
public enum ProductSku {
	plus_099, bchips_099, bchips_199, bchips_299;

	public static String getTitle(final ProductSku sku) {
		// A null sku matches no branch and keeps this initial title.
		String title = "";
		if (sku == plus_099)
			title = ("Plus Version");
		else if (sku == bchips_099)
			title = ("20,000 Chips");
		else if (sku == bchips_199)
			title = ("50,000 Chips");
		else if (sku == bchips_299)
			title = ("90,000 Chips");
		return title;
	}
}
