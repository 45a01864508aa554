/*
 * Walks an XML document with a pull parser and fills public result fields that callers read after
 * parse returns. Input that equals the last parsed string is skipped, and otherwise the results
 * are reset first. Certain start tags open a fresh list of attribute entries, and one tag builds
 * an AttributeEntry from its attributes. Another tag starts a zone in which nested elements become
 * key/text pairs in currentValues until a closing tag ends it. One tag's text is split into tags,
 * and one tag's attribute is added to items.
 */
package app.remoteconfig;

import android.util.Xml;

import app.support.text.codec.strings.StringDecoder;
import app.support.text.codec.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlListParser {
    /**
     * Cleared and refilled by each parse call that receives new input.
     */
    public final ArrayList<String> tags = new ArrayList<String>();
    public final ArrayList<String> items = new ArrayList<String>();
    /**
     * Null until a zone-opening tag is seen; it then collects the text of each element nested in
     * that zone.
     */
    public HashMap<String, String> currentValues;

    /**
     * Set even when parsing fails, so the same failing input is not parsed again.
     */
    public String lastXml;

    public void parse(String xmlData){
        if(lastXml != null && lastXml.equals(xmlData)){
            return;
        }

        currentValues = null;
        tags.clear();
        items.clear();
        // Local to this call, so the entries collected here are not kept after parse returns.
        ArrayList<AttributeEntry> attributeEntries = null;

        XmlPullParser xmlParser = Xml.newPullParser();
        ByteArrayInputStream inStream = new ByteArrayInputStream(xmlData.getBytes());
        AttributeEntry currentAE = null;
        boolean insideExcludedZone = false;

        try {
            xmlParser.setInput(inStream, StringDecoder2.decode(new byte[]{}, 248));

            int xmlEventId = xmlParser.getEventType();
            while (xmlEventId != XmlPullParser.END_DOCUMENT) {
                if (xmlEventId == XmlPullParser.START_TAG) {
                    String tag = xmlParser.getName();

                    // Five tag names each replace the list with an empty one. These checks come
                    // before the zone check, so those tags reset the list even inside the zone.
                    if (StringDecoder.decode(new byte[]{}, 10).equals(tag)) {
                        attributeEntries = new ArrayList<AttributeEntry>();
                    } else if (StringDecoder.decode(new byte[]{}, 137).equals(tag)) {
                        attributeEntries = new ArrayList<AttributeEntry>();
                    } else if (StringDecoder2.decode(new byte[]{}, 7).equals(tag)) {
                        attributeEntries = new ArrayList<AttributeEntry>();
                    } else if (StringDecoder.decode(new byte[]{}, 90).equals(tag)) {
                        attributeEntries = new ArrayList<AttributeEntry>();
                    } else if (StringDecoder2.decode(new byte[]{}, 16).equals(tag)) {
                        attributeEntries = new ArrayList<AttributeEntry>();
                    } else if (StringDecoder.decode(new byte[]{}, 88).equals(tag)) {
                        // Copies every attribute of this element into a map. The resulting entry
                        // is added to the list only later, at a particular closing tag.
                        HashMap<String, String> attrMap = new HashMap<String, String>();
                        int num = xmlParser.getAttributeCount();
                        for (int i = 0; i < num; i++) {
                            attrMap.put(xmlParser.getAttributeName(i), xmlParser.getAttributeValue(i));
                        }

                        currentAE = new AttributeEntry(attrMap);
                    } else if (StringDecoder.decode(new byte[]{}, 11).equals(tag)) {
                        currentValues = new HashMap<String, String>();
                        insideExcludedZone = true;
                    } else if (insideExcludedZone) {
                        // nextText moves the parser to this element's end tag. A nested child
                        // element makes it throw, which ends the whole walk.
                        String value = xmlParser.nextText();
                        currentValues.put(tag, value);
                    } else if (StringDecoder.decode(new byte[]{}, 219).equals(tag)) {
                        // Reached only outside the zone, because the zone branch is tested first.
                        String text = xmlParser.nextText();
                        if (text.length() > 0) {
                            String[] strings = text.split(StringDecoder.decode(new byte[]{}, 212));
                            if (strings.length > 0) {
                                // Split pieces are appended to tags in document order.
                                // String.split drops trailing empty pieces.
                                Collections.addAll(tags, strings);
                            }
                        }
                    } else if (StringDecoder.decode(new byte[]{}, 196).equals(tag)) {
                        String urlValue = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 205));
                        // Elements without this attribute add nothing to items.
                        if (urlValue != null) {
                            items.add(urlValue);
                        }
                    }

                } else if (xmlEventId == XmlPullParser.END_TAG) {
                    String tag = xmlParser.getName();
                    if (StringDecoder.decode(new byte[]{}, 228).equals(tag)) {
                        // If no list-opening tag came earlier, the entry is dropped. currentAE is
                        // never reset, so it may still be null or hold an earlier entry.
                        if (attributeEntries != null) {
                            attributeEntries.add(currentAE);
                        }
                    } else if (StringDecoder2.decode(new byte[]{}, 46).equals(tag)) {
                        insideExcludedZone = false;
                    }
                }

                xmlEventId = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are logged and end the walk, and the result fields keep whatever was
            // collected before the error.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        lastXml = xmlData;
    }
}
