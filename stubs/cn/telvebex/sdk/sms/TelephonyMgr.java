/*
 * Stand-in for the carrier billing SDK's SIM card helper. The SIM cards of a device cannot be read
 * here: one slot, no subscriber id, so no valid China Mobile card.
 */
package cn.telvebex.sdk.sms;

public final class TelephonyMgr {

	private TelephonyMgr() {
	}

	public static boolean isDualMode() {
		return false;
	}

	public static String getSubscriberId(int slot) {
		return null;
	}

	/** China Mobile's networks: 460 00, 02 and 07. */
	public static boolean isChinaMobileCard(int slot) {
		String imsi = getSubscriberId(slot);
		return imsi != null && (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"));
	}

	public static boolean isFirstSimValid() {
		return getSubscriberId(0) != null;
	}

	public static boolean isSecondSimValid() {
		return isDualMode() && getSubscriberId(1) != null;
	}
}
