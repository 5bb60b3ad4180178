/*
 * Holds the description of one installable package: display name, source URL, file name, expected
 * size, optional MD5, local full path and an unpack flag that defaults to on. A URL of "APK" means
 * the file is a local path whose size is read from disk instead. The marker file name that records
 * a finished install is derived from the size.
 */
package com.evsavex.android;

import java.io.File;
import java.util.zip.CRC32;

public class GamePackage {

	// package data
	private boolean bUnpack;
	private String name;
	private String url;
	private String file;
	/**
	 * Null until setFullPath is called.
	 */
	private String fullPath;
	private int size;
	private String marker;
	private String md5;			

	public GamePackage (String name, String url, String file, int size, String md5) {
		this.name = name;
		this.url = url;
		this.file = file;
		this.size = size;
		this.md5 = md5;
		
		if (url.equals("APK"))
			this.size = (int) new File(file).length();
				
		// marker file name derived from the package size
		CRC32 crc = new CRC32();
		// CRC32.update(int) takes only the low eight bits of its argument, so the marker depends
		// only on size modulo 256; packages whose sizes agree there get the same marker name.
		crc.update(this.size);			
		// The leading dot makes the marker a hidden file, for example "." followed by the checksum
		// in hex.
		this.marker = new String("." + Long.toHexString(crc.getValue())); 
		this.bUnpack = true;
	}
	
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath; 
	}
	
	public void setURL(String url) {
		this.url = url; 
	}
    
	public void setUnpack(boolean bUnpack) {
		this.bUnpack = bUnpack; 
	}
	
	public String getFullPath() {
		return this.fullPath;
	}
    
	public boolean getUnpack() {
		return this.bUnpack;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public String getFile() {
		return this.file;
	}
	
	public int getSize() {
		return this.size;
	}
	
	public String getMD5() {
		return this.md5;
	}
	
	public String getMarker() {
		return this.marker;
	}

}
