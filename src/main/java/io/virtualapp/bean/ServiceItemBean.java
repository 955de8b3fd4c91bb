/*
 * One item of a service list parsed from JSON. It holds int id and status plus addtime, type,
 * title and describe as strings. addtime stays text, so no date parsing happens here, and status
 * is a bare int with no named values.
 */
package io.virtualapp.bean;

public class ServiceItemBean {
    private int id;
    private String addtime;
    private int status;
    private String type;
    private String title;
    private String describe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
