/*
 * Callbacks of an install run. They report per-package begin, download bytes, verify, unpack
 * percent, done and error, then run-wide network, free-space and SD card errors, and a closing
 * call with a boolean flag.
 */
package com.evsavex.android;

/**
 * Receives the progress and the errors of a GameInstaller run.
 */
public interface GameInstallerProgressListener {

	public void onPackageBegin(String name, int size);

	public void onPackageDownload(int bytes);

	public void onPackageVerify();

	public void onPackageUnpack(String file, int percent);

	public void onPackageDone(String name);

	public void onPackageError(String name, int errorNumber);

	public void onNoInternetError();

	public void onNoFreeSpaceError(int mb);

	public void onSdCardError(String errorState);

	public void onInstallFinished(boolean bInstallOccured);
}
