package com.evsavex.android;

/**
 * Holder of the launcher's language independent strings.
 */
public class StringsLoader {
}
