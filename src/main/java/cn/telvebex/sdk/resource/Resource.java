package cn.telvebex.sdk.resource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import cn.telvebex.sdk.attribute.StringAttribute;

/**
 * A resource read from an XML element whose name a registered ResourceClass describes.
 */
public abstract class Resource {

	/**
	 * Keyed by element name, so registering a second class with the same element name replaces the
	 * first.
	 */
	private static final Map<String, ResourceClass> sClasses = new HashMap<String, ResourceClass>();

	public static void registerSubclass(ResourceClass klass) {
		sClasses.put(klass.getElementName(), klass);
	}

	/**
	 * Reads the first element of a registered kind: a new resource with the attributes its class
	 * names; null when the document holds none.
	 */
	public static Resource read(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Scans forward from the parser's current event, so elements already passed are not seen;
		// unregistered elements and all non-start events are skipped.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			ResourceClass klass = (event == XmlPullParser.START_TAG) ? sClasses.get(parser.getName()) : null;
			if (klass != null) {
				Resource resource = klass.factory();
				// Attributes the class does not name are ignored, and the parser is left on the
				// matched start tag.
				for (int i = 0; i < parser.getAttributeCount(); i++) {
					StringAttribute attribute = klass.getAttributes().get(parser.getAttributeName(i));
					if (attribute != null) {
						attribute.set(resource, parser.getAttributeValue(i));
					}
				}
				return resource;
			}
		}
		return null;
	}
}
