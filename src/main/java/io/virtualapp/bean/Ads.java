/*
 * An advert from the update answer's ads list, stored by LitePal, with a pos, an img and a link
 * string; Gson matches these field names to JSON keys.
 */
package io.virtualapp.bean;

import org.litepal.crud.DataSupport;

public class Ads extends DataSupport {
    private String pos;
    private String img;
    private String link;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
