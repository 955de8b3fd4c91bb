// Stand-in for a_vcard's PropertyNode (the a_vcard library is not served): one property line of a vCard.
package a_vcard.android.syncml.pim;

public class PropertyNode {
    public String propName;
    public String propValue;
}
