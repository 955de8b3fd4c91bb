/*
 * A card record stored by LitePal with nine separate strings: name, company, position, phone,
 * email, add, note, web and contents. Nothing here checks or formats a value, so empty or null
 * strings are saved exactly as given.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class MyCardBean extends DataSupport {
    private String name;
    private String company;
    private String position;
    private String phone;
    private String email;
    private String add;
    private String note;
    private String web;
    /**
     * contents is set independently; the other setters never rebuild it, so a caller that changes
     * a field must also set contents if the two need to agree.
     */
    private String contents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
