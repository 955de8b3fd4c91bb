/*
 * Gson model for a reply whose data field is a list of entries, each with a name, an image URL
 * string and a code.
 */
package zxing.activity.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BackgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("name")
        private String nameX;
        private String imgurl;
        @SerializedName("code")
        private String codeX;

        public String getNameX() {
            return nameX;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
