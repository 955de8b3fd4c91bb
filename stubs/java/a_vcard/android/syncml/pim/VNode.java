// Stand-in for a_vcard's VNode (the a_vcard library is not served): one BEGIN:VCARD ... END:VCARD block.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class VNode {
    public ArrayList<PropertyNode> propList = new ArrayList<PropertyNode>();
}
