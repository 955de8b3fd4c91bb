/*
 * Checks that VcardParserUtils.parser returns a stored card's property value, or an empty string.
 */
package zxing.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VcardParserUtilsTest {
    // The text MyCardActivity stores for a card.
    private static final String CARD = "BEGIN:VCARD\nVERSION:3.0\nFN:张三\nORG:某公司\nTITLE:经理\nNOTE:\n"
            + "TEL:13800000000\nADR:北京\nEMAIL:a@b.cn\nEND:VCARD";

    @Test
    public void answersTheFirstCardsPropertyOrEmpty() {
        assertEquals("张三", VcardParserUtils.parser(CARD, "FN"));
        assertEquals("", VcardParserUtils.parser(CARD, "URL"));
        // The same FN line without BEGIN:VCARD and END:VCARD around it must also give an empty
        // string.
        assertEquals("", VcardParserUtils.parser("FN:张三", "FN"));
    }
}
