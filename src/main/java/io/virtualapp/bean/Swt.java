/*
 * An entry from the update answer's swt list, stored by LitePal, pairing a code string with an int
 * val1.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class Swt extends DataSupport {
    private String code;
    private int val1;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVal1() {
        return val1;
    }

    public void setVal1(int val1) {
        this.val1 = val1;
    }
}
