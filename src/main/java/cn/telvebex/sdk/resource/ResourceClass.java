package cn.telvebex.sdk.resource;

import java.util.HashMap;
import java.util.Map;

import cn.telvebex.sdk.attribute.StringAttribute;

/**
 * Describes a kind of resource: its class, the element name it is stored under, how to create one
 * and its named attributes.
 */
public abstract class ResourceClass {

	private final String mElementName;
	/**
	 * getAttributes returns this map itself, so callers fill it to name the attributes
	 * Resource.read sets.
	 */
	private final Map<String, StringAttribute> mAttributes = new HashMap<String, StringAttribute>();

	public ResourceClass(Class<? extends Resource> klass, String elementName) {
		mElementName = elementName;
	}

	public abstract Resource factory();

	public Map<String, StringAttribute> getAttributes() {
		return mAttributes;
	}

	/**
	 * Package-private; Resource uses it as the registry key.
	 */
	String getElementName() {
		return mElementName;
	}
}
