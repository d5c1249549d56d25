/*
 * Holds the mod id and a shared logger named with that id.
 */
package com.example;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExampleMod {
	public static final String MOD_ID = "auto_grindstone";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
