/*
 * A LitePal record with a long id, a name and a tit string; Userbean declares the same fields but,
 * as its own class, is kept in its own table.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class MakeBean extends DataSupport {
    private long id;
    private String name;
    private String tit;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
