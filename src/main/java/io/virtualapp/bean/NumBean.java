/*
 * A LitePal row holding one int num, zero until set or loaded.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class NumBean extends DataSupport {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
