/*
 * Parses a vCard string and returns the value of the first property whose name equals the key. If
 * parsing fails, throws or finds no match, it returns an empty string. The two-argument form uses
 * UTF-8 as the charset.
 */
package zxing.android;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.vcard.VCardParser;

/**
 * Vcard解析
 */

public class VcardParserUtils {

    // Vcard返回字符串解析
   public static String parser(String vcard,String key,String charset) {
        VCardParser vcardParser = new VCardParser();
        VDataBuilder builder = new VDataBuilder();
        try {
            boolean parseResult = vcardParser.parse(vcard, charset, builder);
            // Only the first card parsed is searched, and any later cards in the same string are
            // ignored.
            if (parseResult && builder.vNodeList != null && builder.vNodeList.get(0) != null && builder.vNodeList.get(0).propList != null) {
                for (PropertyNode property : builder.vNodeList.get(0).propList) {
                    // Names are compared exactly and the first match wins. With key "TEL" on a
                    // card listing two numbers, only the first number is returned.
                    if (property.propName.equals(key)) {
                        return property.propValue;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Vcard返回字符串解析
    public static String parser(String vcard ,String key) {
        return parser(vcard, key, "utf-8");
    }
}
