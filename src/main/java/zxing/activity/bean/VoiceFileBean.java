/*
 * Mutable pair of a file name and a file path; neither setter checks its value, so either may be
 * null.
 */
package zxing.activity.bean;

public class VoiceFileBean {
    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
