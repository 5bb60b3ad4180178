package cn.telvebex.sdk.attribute;

import cn.telvebex.sdk.resource.Resource;

/**
 * Reads and writes one named attribute of a resource as text.
 */
public abstract class StringAttribute {

	/**
	 * Resource.read calls this with the raw text of each XML attribute this object is registered
	 * under.
	 */
	public abstract void set(Resource resource, String value);

	public abstract String get(Resource resource);
}
