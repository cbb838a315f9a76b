/*
 * Parses glossary XML into a map of terms sorted by name, ignoring case, and gives each term's
 * text as its short explanation, optionally followed by its long one. parseTerms walks the
 * pull-parser events. On each "term" start tag it reads the name, shortExplanation and
 * longExplanation child elements in that fixed order.
 */
package pregnancy.common;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GlossaryTerm
{
	private String name;
	private String shortExplanation;
	private String longExplanation;
	
	public static SortedMap parseTerms(XmlResourceParser xml) {
		SortedMap terms = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		String name;
		String shortExplanation;
		String longExplanation;
		// -1 matches no parser event, so the first pass skips the tag check and only calls next()
		// to fetch the first event.
		int eventType = -1;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			try {
				if (eventType == XmlPullParser.START_TAG) {
					if (xml.getName().equals("term")) {
						name = "";
						shortExplanation = "";
						longExplanation = "";
						
						eventType = xml.nextTag();
						// Children are matched only in this order. A child that is missing, or
						// that comes out of order, leaves its field as the empty string.
						if (XmlPullParser.START_TAG == eventType && "name".equals(xml.getName())) {
							name = xml.nextText();
							eventType = xml.nextTag();
						}
						
						if (XmlPullParser.START_TAG == eventType && "shortExplanation".equals(xml.getName())) {
							shortExplanation = xml.nextText();
							eventType = xml.nextTag();
						}
						
						if (XmlPullParser.START_TAG == eventType && "longExplanation".equals(xml.getName())) {
							longExplanation = xml.nextText();
							xml.nextTag();
						}
						GlossaryTerm newTerm = new GlossaryTerm(name, shortExplanation, longExplanation);
						// A second term whose name differs only in case overwrites the first.
						// Terms with no name element all share one key.
						terms.put(name, newTerm);
					}
				}
				
				eventType = xml.next();
			} catch (XmlPullParserException ex){
				// Any parse or read error ends the loop, and the terms parsed up to that point are
				// returned.
				ex.printStackTrace();
				break;
			} catch (IOException ex) {
				ex.printStackTrace();
				break;
			}
		}
		
		return terms;
	}
	
	public GlossaryTerm(String name, String shortExplanation, String longExplanation) {
		this.name = name;
		this.shortExplanation = shortExplanation;
		this.longExplanation = longExplanation;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDescription() {
		String result = shortExplanation;
		// Example: short "A" and long "B" give "A\nB". An empty long explanation gives just "A".
		if (!"".equals(longExplanation)) result += "\n" + longExplanation;
		return result;
	}
}
