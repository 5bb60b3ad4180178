/*
 * Finds resource ids by name through reflection on the generated R classes.
 */
package net.talveren.asdk.core;

import net.talveren.asdk.R;

/**
 * Resource ids by name.
 */
public final class RR {

	private RR() {
	}

	private static int id(Class<?> type, String name) {
		try {
			return type.getField(name).getInt(null);
		} catch (Exception e) {
			GLog.e("RR", "no resource " + type.getSimpleName() + "/" + name);
			return 0;
		}
	}

	public static int layout(String name) {
		return id(R.layout.class, name);
	}

	public static int drawable(String name) {
		return id(R.drawable.class, name);
	}
}
