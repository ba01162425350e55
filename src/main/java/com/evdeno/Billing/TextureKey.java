package com.evdeno.Billing;

/**
 * @enum define texture keys. 
 */
enum TextureKey {
	/**
	 * Names are used as map keys through name(), so renaming a constant changes its key.
	 */
	Background, BuyPlus, BuyChips, Return, Checked
}
