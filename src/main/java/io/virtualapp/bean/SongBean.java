/*
 * Wraps a JSON object whose data array holds entries with name, sing, size and url strings; a
 * missing array leaves data null.
 */
package io.virtualapp.bean;

import java.util.List;

public class SongBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has getters only, because Gson fills the private fields by reflection and needs no setters.
     */
    public static class DataBean {
        private String name;
        private String sing;
        private String size;
        private String url;

        public String getName() {
            return name;
        }

        public String getSing() {
            return sing;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }
    }
}
