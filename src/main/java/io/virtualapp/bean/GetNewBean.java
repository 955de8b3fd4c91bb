/*
 * A JSON answer with a hasnew flag and vername and downurl strings; Gson fills the fields by name,
 * so they must match the answer's keys exactly.
 */
package io.virtualapp.bean;

public class GetNewBean {
    private boolean hasnew;
    private String vername;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public void setHasnew(boolean hasnew) {
        this.hasnew = hasnew;
    }

    public String getVername() {
        return vername;
    }

    public void setVername(String vername) {
        this.vername = vername;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}
