/*
 * Exposes a version string as a public, mutable static field.
 */
package com.galvovo.utils;

public class Constants {
	public static String VERCODE = "2.3.2";
}
