/*
 * Turns a flat XML document into a string map of option names to text. fromXml rejects empty
 * input, runs load on a fresh instance and returns null when parsing fails, so callers get either
 * a filled config or null. load stores each direct child element of the root in the shared values
 * map. getValue then reads that map, falling back to a default.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfig {
    /**
     * Filled only by load; when an element name repeats, the later element's text overwrites the
     * earlier one.
     */
    public final HashMap<String, String> values = new HashMap<String, String>();

    public static XmlConfig fromXml(String xml){
        if(TextUtils.isEmpty(xml)){
            return null;
        }

        XmlConfig cfg = new XmlConfig();
        if(!cfg.load(xml)){
            return null;
        }

        return cfg;
    }

    /**
     * Uses containsKey rather than a null check, so a key stored with null text returns null, not
     * the default.
     */
    public String getValue(String key, String defaultValue){
        if(values.containsKey(key)){
            return values.get(key);
        }

        return defaultValue;
    }

    // Reads each child element of the root as a name/text pair.
    public final boolean load(String xmlData){
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // If the parser does not support this feature, the failure is ignored and parsing goes
        // ahead with the parser's default settings.
        try {
            // Reject DOCTYPE declarations where the parser supports it
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder db;

        try {
            db = dbf.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(xmlData.getBytes()));
            Element rootElem = doc.getDocumentElement();

            if(rootElem != null){
                NodeList childNodes = rootElem.getChildNodes();

                for(int i=0; i<childNodes.getLength(); i++){
                    Node option = childNodes.item(i);
                    // Text, comment and other non-element children of the root are skipped.
                    if(option == null || option.getNodeType() != Node.ELEMENT_NODE){
                        continue;
                    }

                    Element elem = (Element)option;
                    // An empty element such as <a/> has no child and adds no entry. Only the first
                    // child's value is kept, so <a>x<b/>y</a> stores just x, and <a><b/></a>
                    // stores null.
                    if(elem.getFirstChild() == null){
                        continue;
                    }

                    values.put(elem.getNodeName(), elem.getFirstChild().getNodeValue());
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // db.parse reads the whole document before any entry is stored, so a parse failure
            // returns false with values unchanged.
            return false;
        } catch (SAXException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
