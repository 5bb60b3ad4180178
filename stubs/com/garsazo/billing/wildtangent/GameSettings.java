/*
 * Stand-in for the WildTangent billing SDK's game settings: it keeps what it is given.
 */
package com.garsazo.billing.wildtangent;

public final class GameSettings {
	static String partnerName;
	static String siteName;
	static String gameName;
	static boolean useSignatures;
	static String signature;

	private GameSettings() {
	}

	public static void initGameSettings(String partner, String site, String game, boolean signatures, String wtSignature) {
		partnerName = partner;
		siteName = site;
		gameName = game;
		useSignatures = signatures;
		signature = wtSignature;
	}
}
