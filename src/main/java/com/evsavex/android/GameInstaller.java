/*
 * Installs a queue of game packages onto external storage as a background task. Callers add
 * packages with addPackage and then execute the task. doInBackground takes each package in turn:
 * one whose marker file already exists in the game directory is skipped; otherwise it checks
 * connectivity and free space, then downloads, verifies, unpacks and finally writes the marker.
 * The field currentPackage is shared state read by every per-package method (check, download,
 * verify, unpack, finish), so it must be set before any of them is called. Progress and errors go
 * to the listener, and the first failure ends the run; onPostExecute reports whether any package
 * needed installing.
 */
package com.evsavex.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class GameInstaller extends AsyncTask<Void, String, String>  {

	/**
	 * Set to true as soon as any package lacks its marker, even if a later step for it fails;
	 * onPostExecute passes it to onInstallFinished.
	 */
	private boolean bInstallOccured;

	// reference to our context
	private Context context;

	// reference to our listener
	private GameInstallerProgressListener listener;

	// list of packages to download
	private ArrayList<GamePackage> packages;
	// currently downlading package
	private GamePackage currentPackage;

	// game dirrectory on SD card
	private String gameDirectory = null;

	// package error constants
	public static final int GAME_INSTALLER_ERROR_DOWNLOAD = 1;
	public static final int GAME_INSTALLER_ERROR_VERIFY   = 2;
	public static final int GAME_INSTALLER_ERROR_UNPACK   = 3;
	public static final int GAME_INSTALLER_ERROR_FINISH   = 4;

	/**
	 * gameDirectory is computed once here as <external storage>/Android/data/<package name>/files;
	 * markers, verification and unpacked files are all resolved against it, and
	 * createRequiredDirectories builds the same path level by level.
	 */
	public GameInstaller(Context context, GameInstallerProgressListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.packages = new ArrayList<GamePackage>(10);
		this.currentPackage = null;

		// find out on what reference do we download content
		this.gameDirectory = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files";
		
		this.bInstallOccured = false;
	}
	
	/**
	 * False when there is no active network at all; a connected network does not prove the package
	 * URL is reachable.
	 */
	public boolean isOnline() {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	NetworkInfo netInfo = cm.getActiveNetworkInfo(); 
    	if (netInfo == null) return false;
    	return netInfo.isConnected(); 
    }
	
	/**
	 * Free bytes are free blocks times block size, compared with nMegaBytes * 1024 * 1024 computed
	 * in long so large requests cannot overflow int. Example: 1000 free blocks of 4096 bytes give
	 * 4,096,000 bytes, enough for 3 MB (3,145,728) but not for 4 MB.
	 */
	public boolean isSpaceAvailable(int nMegaBytes) {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
	    long nBlocks = statFs.getFreeBlocks();
	    int iBlockSize = statFs.getBlockSize();
	    long lSize = nBlocks * iBlockSize;
	    return (lSize >= ((long) nMegaBytes * 1024 * 1024));
	}

	public void addPackage(GamePackage gamePackage) {
		if (null != this.packages && null != gamePackage) {
			this.packages.add(gamePackage);
		}
	}

	public void start() {
		
	}

	public void stop() {
		
	}

	/**
	 * Checks if sd card exists and can be used for writing
	 */
	public final boolean checkSdCard() {
		boolean bReady = false;
		// Only MEDIA_MOUNTED counts as ready; every other state, known or not, is passed as its
		// raw string to onSdCardError and yields false.
		String sError = Environment.getExternalStorageState();
		if (sError.equals(Environment.MEDIA_MOUNTED)){
		    // We can read and write the media
			bReady = true;
		} else if (sError.equals(Environment.MEDIA_UNMOUNTED) || sError.equals(Environment.MEDIA_REMOVED)) {
			// error, no sd card found
			if (null != this.listener) {		
				this.listener.onSdCardError(sError);
			}
		} else if (sError.equals(Environment.MEDIA_BAD_REMOVAL)) {
			// error, no sd card found
			if (null != this.listener) {		
				this.listener.onSdCardError(sError);
			}
		} else if (sError.equals(Environment.MEDIA_CHECKING)) {
			// we don't handle this.. the OS should enable our APK after it's finished
			if (null != this.listener) {		
				this.listener.onSdCardError(sError);
			}
		} else if (sError.equals(Environment.MEDIA_SHARED)) {
			// error, sd card gets shared with USB
			if (null != this.listener) {		
				this.listener.onSdCardError(sError);
			}
		} else {
			// unknown error, must not write to the sd card
			if (null != this.listener) {		
				this.listener.onSdCardError(sError);
			}
		}
		return bReady;
	}

	/**
	 * A package counts as installed only when a regular file with its marker name exists in
	 * gameDirectory; a directory of that name does not count, and with no current package the
	 * result is false.
	 */
	public boolean checkCurrentPackage() {
		boolean bResult = false;
		if (null != this.currentPackage) {
			// check if there is a marker file for this package
			File fMarker = new File(gameDirectory , this.currentPackage.getMarker());			
			if (null != fMarker && fMarker.exists() && fMarker.isFile()) {
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean downloadCurrentPackage() {
		boolean bResult = false;

		// A URL of "APK" marks a package whose file is already local, so its path becomes the full
		// path and nothing is fetched.
		if (this.currentPackage.getUrl().equals("APK")) {
			this.currentPackage.setFullPath(this.currentPackage.getFile());
			
			return true;
		}

		File testFile;
		// The caller must have set fullPath for non-APK packages. A file that already exists with
		// exactly the expected size is treated as a complete earlier download.
		testFile = new File(this.currentPackage.getFullPath());
		if (null != testFile && testFile.exists() && testFile.isFile() && testFile.length() == this.currentPackage.getSize()) {
			return true;
		}

		HttpParams httpParameters = new BasicHttpParams();

		// 20-second limits for both connecting and waiting on socket reads.
		int timeoutConnection = 20000;
		int timeoutSocket = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpGet getRequest = new HttpGet(this.currentPackage.getUrl());

		// create the output zip file if necessary
		File zipFile = new File(this.currentPackage.getFullPath());
		// Parent folders and an empty file are created up front; if that fails, the method returns
		// false before any request is sent.
		if (!zipFile.exists()) {
			// creates all parent folders and the file if not already exists
			try {
				new File(zipFile.getParent()).mkdirs();
				zipFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return bResult;
			}

		}

		try {
			HttpResponse responseget = client.execute(getRequest);
			int statusCode = responseget.getStatusLine().getStatusCode();
			// Any status other than 200 is only logged, leaving bResult false.
			if (statusCode != HttpStatus.SC_OK) {
				Log.e("FileDownloader", "Error " + statusCode + " while retrieving " + this.currentPackage.getUrl());
			}
			else {
				// Pull content stream from response
				HttpEntity entity = responseget.getEntity();
				if (entity != null) {
					InputStream inputStream = null;
					try
					{
						// Determine total size of file, in bytes.
						long nTotalSize = entity.getContentLength();
						long nRead = 0;
						// When the local file already has the Content-Length, the body is not read
						// and the download still counts as successful.
						if (zipFile.length() != nTotalSize)
						{
							inputStream = entity.getContent();

							// setup input and output streams
							BufferedInputStream bis = new BufferedInputStream(inputStream);
							// 512 KiB read buffer.
							byte[] buff = new byte[524288];
							int nBytesRead = 0;
							FileOutputStream fos = new FileOutputStream(zipFile);

							do
							{
								nBytesRead = bis.read(buff, 0, buff.length);

								if(nBytesRead > 0) {
									// update byte counter
									nRead += nBytesRead;								
									// write content to file
									fos.write(buff, 0, nBytesRead);

									if (null != this.listener) {
										// Reports the cumulative byte count, narrowed to int.
										this.listener.onPackageDownload((int) nRead);
									}
								} 
								// Cancellation is checked after every chunk; the partial file
								// stays on disk, so a later run's size check will not accept it.
								if(isCancelled()) {
									fos.close();
									return false; 
								}
							} while(nBytesRead != -1);
							bis.close();
							fos.flush();
							fos.close();

						}
					}
					finally
					{						
						// Cleanup runs only if the content stream was actually opened.
						if (null != inputStream)
						{
							try
							{
								inputStream.close();
								entity.consumeContent();
							}
							catch (IOException e) {
								Log.e("FileDownloader", "Failed to close input stream");
							}
						}
					}
					System.gc();
				}

				// Reached for any 200 response, including one without an entity.
				bResult = true;
			}
		} catch (IOException e) {
			// Each failure path aborts the request to release its connection before logging.
			getRequest.abort();
			Log.e("FileDownloader", "I/O error while retrieving file from " + this.currentPackage.getUrl(), e);
		} catch (IllegalStateException e) {
			getRequest.abort();
			Log.e("FileDownloader", "Incorrect URL: " + this.currentPackage.getUrl());    
		} catch (Exception e) {
			getRequest.abort();
			Log.e("FileDownloader", "Error while retrieving file from " + this.currentPackage.getUrl(), e);
		}
		
		return bResult;
	}

	/**
	 * Returns true at once when unpacking is off. Otherwise it reads the archive three times:
	 * ZipFile counts all entries for percentages, one stream pass creates directories, and a
	 * second stream pass writes files. Percent is processed * 100 / total, e.g. 3 of 8 entries
	 * gives 37, and directories count toward processed entries.
	 */
	public boolean unpackCurrentPackage() {
		if (null == this.currentPackage) {
			return false;
		}
		if (!this.currentPackage.getUnpack()) {
			return true;
		}
		String sZipFilePath = this.currentPackage.getFullPath();
		
		ZipInputStream zis = null;
		try {
            int nTotalEntries = 0;
            int nProcessedEntries = 0;
            if (null != this.listener) {
            	// Reports 0% with an empty name before the count is known.
            	this.listener.onPackageUnpack("", 0);
            }
			// find out how many entries we have so we update the progress
            ZipFile zf = new ZipFile(sZipFilePath);
            for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
            	entries.nextElement();                                
            	++nTotalEntries;
            }            
            zf.close();
			// cycle through entries and create directories for files
			InputStream is = new FileInputStream(sZipFilePath);
			BufferedInputStream bis = new BufferedInputStream(is);
			zis = new ZipInputStream(bis);
			ZipEntry ze;
			try {
				while ((ze = zis.getNextEntry()) != null) {
					if (ze.isDirectory()) {
						nProcessedEntries += 1;
						String sDirectoryName = ze.getName();
						if (null != this.listener) {
			            	this.listener.onPackageUnpack(sDirectoryName, (nProcessedEntries * 100) / nTotalEntries);
			            }
						// fix the full path for the directory
						File fDir = new File(gameDirectory + "/" + sDirectoryName);
						// Entries that resolve outside gameDirectory, such as "../x", are skipped.
						if (!isInsideGameDirectory(fDir)) {
							continue;
						}
						fDir.mkdirs();
						File noMedia = new File(fDir,".nomedia");
						// Every extracted directory gets an empty .nomedia file.
						noMedia.createNewFile();
						if(isCancelled())
							return false; 
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// cycle through entries and create files
			zis.close();
			is = new FileInputStream(sZipFilePath);
			bis = new BufferedInputStream(is);
			zis = new ZipInputStream(bis);

			byte[] buff = new byte[262144];
			while ((ze = zis.getNextEntry()) != null) {
				if (!ze.isDirectory()) {
					nProcessedEntries += 1;
					String sFileName = ze.getName();
					
					// For APK packages only entries under "assets/" are extracted, with that
					// 7-character prefix removed: "assets/data/a.pak" becomes "data/a.pak".
					if (this.currentPackage.getUrl().equals("APK")) {
						if (sFileName.startsWith("assets/")) {
							sFileName = sFileName.substring(7);
						} else {
							continue;
						}
					}
					
					// Name shown in progress is the part after the last slash: "data/a.pak" gives
					// "a.pak".
					int nIndex = sFileName.lastIndexOf('/');
					String sShortName = sFileName;
					if (nIndex != -1) {
						sShortName = sFileName.substring(nIndex + 1);
					}
					if (null != this.listener) {
		            	this.listener.onPackageUnpack(sShortName, (nProcessedEntries * 100) / nTotalEntries);
		            }
					if (isCancelled()) {
						return false; 
					}					
					// see if the file is already there we just skip it
					File fFile = new File(gameDirectory + "/" + sFileName);
					if (!isInsideGameDirectory(fFile)) {
						continue;
					}
					// An existing file whose length equals the entry's uncompressed size is kept;
					// any other length causes it to be deleted and rewritten.
					if (fFile.exists()) {
						if (fFile.length() == ze.getSize()) {
							continue;
						} else {
							fFile.delete();
						}
					}
					
					// an archive need not list the folders of its files
					fFile.getParentFile().mkdirs();
					fFile.createNewFile();
					// write the file
					FileOutputStream fout = new FileOutputStream(gameDirectory + "/" + sFileName);
					BufferedOutputStream bos = new BufferedOutputStream(fout, 65536);
					int iBytesRead;					
					// ZipInputStream.read returns -1 at the end of the current entry, so this loop
					// copies exactly one entry.
					while ((iBytesRead = zis.read(buff)) != -1) {
						bos.write(buff, 0, iBytesRead);
			        } 
					bos.flush();
					fout.flush();
			        bos.close();
					fout.close();
					zis.closeEntry();					
					if (isCancelled()) {
						return false; 
					}
				}
			}
			zis.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// Even a completed extraction reports false if the task was cancelled meanwhile.
		return !isCancelled();
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
	 * stops a sibling such as ".../files2" from matching ".../files".
	 */
	private boolean isInsideGameDirectory(File file) throws IOException {
		String sBase = new File(gameDirectory).getCanonicalPath();
		String sTarget = file.getCanonicalPath();
		return sTarget.equals(sBase) || sTarget.startsWith(sBase + File.separator);
	}

	/**
	 * createNewFile returns false when the marker already exists, which counts as a finish
	 * failure. For unpacked packages the archive under gameDirectory is then deleted, and errors
	 * there are only logged.
	 */
	public boolean finishCurrentPackage() {
		boolean bResult = false;
		File fMarker = new File(gameDirectory, this.currentPackage.getMarker());
		try {
			bResult = fMarker.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (this.currentPackage.getUnpack()) {
			// delete the .zip file
			try {
				File fZip = new File(gameDirectory, this.currentPackage.getFile());
				fZip.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bResult;
	}

	public boolean verifyCurrentPackage() {
		boolean bResult = false;
		// Packages without an MD5 always pass. Otherwise the file at gameDirectory/file is hashed;
		// a missing file or any exception yields false.
		if (null == this.currentPackage) {
			bResult = false;
		} else if (null == this.currentPackage.getMD5() || this.currentPackage.getMD5().isEmpty()) {
			bResult = true;
		} else {
			try {
				int nHashBufferReadSize = 65536;
				File file = new File(this.gameDirectory + "/" + this.currentPackage.getFile());
				if (null != file && file.exists()) {
					FileInputStream fis  = new FileInputStream(file);
					byte[] buffer = new byte[nHashBufferReadSize];
					MessageDigest complete = MessageDigest.getInstance("MD5");
					int numRead;
					do {
						numRead = fis.read(buffer, 0, nHashBufferReadSize);
						if (numRead != -1) {
							complete.update(buffer, 0, numRead);
						}                    
					} while (numRead != -1);
					fis.close();
					byte [] b = complete.digest();
					StringBuffer sb = new StringBuffer();
					for (int nIndex = 0; nIndex < b.length; nIndex++) {
						// Each byte becomes two lowercase hex digits after masking to 0..255: -1
						// gives "ff", 10 gives "0a". The comparison with the expected hash ignores
						// case.
						sb.append(String.format("%02x", b[nIndex] & 0xff));
					}
					String sHash = sb.toString();
					bResult = sHash.equalsIgnoreCase(this.currentPackage.getMD5());
				}
			} catch (Exception e) {
				e.printStackTrace();
				bResult = false;
			}
		}
		return bResult;
	}

	/**
	 * Creates each level with a separate mkdir, since mkdir makes only one level; results are
	 * ignored. It also adds a saves folder under the game directory.
	 */
	private final void createRequiredDirectories() {
		File fDirectory;

		fDirectory = new File(Environment.getExternalStorageDirectory() + "/Android");
		if (!fDirectory.exists()) {
			fDirectory.mkdir();
		}

		fDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data");
		if (!fDirectory.exists()) {
			fDirectory.mkdir();
		}

		fDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName());
		if (!fDirectory.exists()) {
			fDirectory.mkdir();
		}

		fDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files");
		if (!fDirectory.exists()) {
			fDirectory.mkdir();
		}

		fDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/saves");
		if (!fDirectory.exists()) {
			fDirectory.mkdir();
		}
	}

	/**
	 * Runs only the marker check. It stops at the first missing package, leaving currentPackage
	 * pointing at it, or at the last package when all are present.
	 */
	public final boolean checkGameInstallation() {
		boolean bResult = true;

		createRequiredDirectories();

		for (GamePackage gp : this.packages) {
			this.currentPackage = gp;

			if (!checkCurrentPackage()) {
				bResult = false;
				break;
			}
		}

		return bResult;
	}

	@Override
	protected String doInBackground(Void... params) {

		String sResult = null; // stays null unless every package was installed
		
		// create basic directory structure, if necessary
		createRequiredDirectories();

		// The game directory root also gets a .nomedia file; failure to create it is only logged.
		File noMedia = new File(gameDirectory,".nomedia");
		try {
			if(!noMedia.exists()){
				noMedia.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (GamePackage gp : this.packages) {
			this.currentPackage = gp;

			if (null != this.listener) {
				this.listener.onPackageBegin(this.currentPackage.getName(), this.currentPackage.getSize());
			}

			if(isCancelled())
				return sResult;

			// download and update current package
			if (!checkCurrentPackage()) {
				
				// Set before any network or space check, so onInstallFinished reports true even
				// when this package then fails.
				this.bInstallOccured = true;

				if(isCancelled())
					return sResult;

				// check if internet access is available
				if (!isOnline()) {
					if (null != this.listener) {
						this.listener.onNoInternetError();
					}
					return sResult;
				}

				if(isCancelled())
					return sResult;

				// check if there is free space available
				int nPackageSizeMB = this.currentPackage.getSize() / 1024 / 1024;
				if (this.currentPackage.getUnpack()) {
					// this is the size can grow at unpack when we have a zip
					nPackageSizeMB *= 2;
				}
				if (!isSpaceAvailable(nPackageSizeMB)) {
					if (null != this.listener) {
						this.listener.onNoFreeSpaceError(nPackageSizeMB);
					}
					return sResult;
				}

				try {
					// An exception thrown during download is reported the same way as a false
					// result.
					if (!downloadCurrentPackage()) {
						if (null != this.listener) {
							this.listener.onPackageError(this.currentPackage.getName(), GAME_INSTALLER_ERROR_DOWNLOAD);
						}
						return sResult;
					}
				} catch (Exception e) {
					if (null != this.listener) {
						this.listener.onPackageError(this.currentPackage.getName(), GAME_INSTALLER_ERROR_DOWNLOAD);
					}
					return sResult;
				}

				if(isCancelled())
					return sResult;

				// verify the file
				if (null != this.listener) {
					this.listener.onPackageVerify();
				}
				if (!verifyCurrentPackage()) {
					if (null != this.listener) {
						this.listener.onPackageError(this.currentPackage.getName(), GAME_INSTALLER_ERROR_VERIFY);
					}
					return sResult;
				}
				
				if(isCancelled())
					return sResult;

				// unpack the current package
				if (!unpackCurrentPackage()) {
					if (null != this.listener) {
						this.listener.onPackageError(this.currentPackage.getName(), GAME_INSTALLER_ERROR_UNPACK);
					}
					return sResult;
				}
				
				if(isCancelled())
					return sResult;
				// finish
				if (null != this.listener) {
					// onPackageDone is sent before the marker is written, so a finish error can
					// still follow it.
					this.listener.onPackageDone(this.currentPackage.getName());
				}
				if (!finishCurrentPackage()) {
					if (null != this.listener) {
						this.listener.onPackageError(this.currentPackage.getName(), GAME_INSTALLER_ERROR_FINISH);
					}
					return sResult;
				}
			}
		}

		// The queue is cleared and "OK" returned only after every package was either already
		// installed or fully installed.
		this.packages.clear();
		sResult="OK";

		return sResult;
	}

	@Override
	protected void onPostExecute(String result) {
		// A cancelled task sends no completion callback.
		if(isCancelled())
			return;

		// instruct the listener that the process has finished
		if (null != this.listener) {
			this.listener.onInstallFinished(this.bInstallOccured);
		}
	}


}
