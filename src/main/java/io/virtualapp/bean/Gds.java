/*
 * A plan from the update answer's gds list, stored by LitePal. Its gid is what VActivity.pay sends
 * as the order's gid, and price is kept as text. The select flag is local state that Gson leaves
 * false unless the answer has a matching key.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class Gds extends DataSupport {
    private int gid;
    private String name;
    private String price;
    private boolean select;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
