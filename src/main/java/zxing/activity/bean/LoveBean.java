/*
 * Mutable result holder with a success flag, a message and a string payload, each set and read
 * through plain getters and setters.
 */
package zxing.activity.bean;

public class LoveBean {
    private boolean issucc;
    private String msg;
    private String data;

    public boolean isIssucc() {
        return issucc;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
