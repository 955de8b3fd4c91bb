// Stand-in for a_vcard's VCardParser (the a_vcard library is not served): a small vCard parser that reads
// BEGIN:VCARD ... END:VCARD blocks into the builder, one PropertyNode per "NAME;PARAMS:VALUE" line, after
// unfolding continuation lines (those starting with a space or tab). Parameters are dropped; the text is
// already a String, so the charset is not used.
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

import java.util.ArrayList;
import java.util.List;

public class VCardParser {

    /** Returns false when the text holds no complete vCard. */
    public boolean parse(String vcardText, String charset, VDataBuilder builder) {
        List<String> lines = new ArrayList<String>();
        for (String line : vcardText.split("\r\n|\r|\n")) {
            if ((line.startsWith(" ") || line.startsWith("\t")) && !lines.isEmpty()) {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + line.substring(1));
            } else {
                lines.add(line);
            }
        }
        boolean found = false;
        VNode node = null;
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.equalsIgnoreCase("BEGIN:VCARD")) {
                node = new VNode();
            } else if (trimmed.equalsIgnoreCase("END:VCARD")) {
                if (node != null) {
                    builder.vNodeList.add(node);
                    found = true;
                }
                node = null;
            } else if (node != null) {
                int colon = line.indexOf(':');
                if (colon <= 0) continue;
                String name = line.substring(0, colon);
                int semicolon = name.indexOf(';');
                PropertyNode property = new PropertyNode();
                property.propName = semicolon < 0 ? name : name.substring(0, semicolon);
                property.propValue = line.substring(colon + 1);
                node.propList.add(property);
            }
        }
        return found;
    }
}
