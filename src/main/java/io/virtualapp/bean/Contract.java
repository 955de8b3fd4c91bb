/*
 * The update answer's single contract object, stored by LitePal as two strings: txt and num.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class Contract extends DataSupport {
    private String txt;
    private String num;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
