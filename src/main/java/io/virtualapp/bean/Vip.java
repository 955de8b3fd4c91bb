/*
 * Membership state: an isout flag and a time kept as text. VActivity keeps it as one LitePal row.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class Vip extends DataSupport {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public void setIsout(boolean isout) {
        this.isout = isout;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
