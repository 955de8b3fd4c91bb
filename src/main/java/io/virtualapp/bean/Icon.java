/*
 * Holds one image id, set at construction and read back through getImageId.
 */
package io.virtualapp.bean;

public class Icon {
    private int imageId;

    public Icon(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

}
