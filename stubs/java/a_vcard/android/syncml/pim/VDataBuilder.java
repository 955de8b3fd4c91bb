// Stand-in for a_vcard's VDataBuilder (the a_vcard library is not served): collects the parsed vCards in order.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {
    public List<VNode> vNodeList = new ArrayList<VNode>();
}
