/*
 * The constant names are the string keys, so renaming a constant changes its key.
 */
package com.evdeno.core;

/**
 * Keys of the game fonts in FontMap, through name().
 */
public enum FontNames {
	Small, Medium, Big
}
