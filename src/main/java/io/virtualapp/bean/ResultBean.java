/*
 * A plain answer with a success flag and a message and no payload; if issucc is missing from the
 * JSON, Gson leaves it false.
 */
package io.virtualapp.bean;

public class ResultBean {
    private boolean issucc;
    private String msg;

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
}
