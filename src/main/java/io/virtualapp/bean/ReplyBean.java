/*
 * An entry in a reply list: type chooses the row layout, staff and describe are text, and img
 * lists the attached images.
 */
package io.virtualapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ReplyBean implements MultiItemEntity {
    private int type;
    private String staff;
    private String describe;
    private List<ImageBean> img;

    /**
     * Returns the same type field, so BaseQuickAdapter's multi-item support picks this row's
     * layout from whatever type the JSON supplied.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ImageBean> getImg() {
        return img;
    }

    public void setImg(List<ImageBean> img) {
        this.img = img;
    }
}
