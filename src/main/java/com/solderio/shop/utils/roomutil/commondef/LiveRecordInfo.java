package com.solderio.shop.utils.roomutil.commondef;

/**
 * A recorded video: its file, its cover picture and when it was made (seconds).
 */
public class LiveRecordInfo {
    /**
     * A file path; the list shows only its last part.
     */
    private String videoName;
    /**
     * Seconds, not milliseconds: the list multiplies by 1000.
     */
    private long createTime;
    /**
     * A picture file path, decoded directly.
     */
    private String frontcover;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }
}
