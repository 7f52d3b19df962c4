/*
 * Contract for turning a key into display text; implementations choose the lookup.
 */
package com.game.locale;

public interface Localizer {
	public String localize(String key);
}
