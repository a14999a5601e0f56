/*
 * Holds switches for a speed test: whether to run download and upload, and whether each runs in
 * fast mode. Each fast mode has a progress value and an intensity value. The four booleans default
 * to false, so a fresh bean enables nothing until set. The floats keep their defaults whether or
 * not the matching fast flag is on.
 */
package cn.obvetro.speedtest_tv.bean.speedtest;

public class SpeedAlgoTypeBean {
    private boolean download;
    private boolean upload;

    private boolean fastDownload;//快速测试下行
    /**
     * Download defaults are progress 0.7 and intensity 0.85. Nothing here relates them to each
     * other or to the download flag.
     */
    private float downloadFastProgress = 0.7f;
    private float downloadFastIntensity = 0.85f;

    private boolean fastUpload;//快速测试上行
    private float uploadFastProgress = 0.7f;
    /**
     * Upload intensity defaults to 0.98, higher than the download default of 0.85. Both progress
     * defaults are 0.7.
     */
    private float uploadFastIntensity = 0.98f;

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isFastDownload() {
        return fastDownload;
    }

    public void setFastDownload(boolean fastDownload) {
        this.fastDownload = fastDownload;
    }

    public boolean isFastUpload() {
        return fastUpload;
    }

    public void setFastUpload(boolean fastUpload) {
        this.fastUpload = fastUpload;
    }

    public float getDownloadFastProgress() {
        return downloadFastProgress;
    }

    /**
     * The float setters accept any value with no range check or clamping. Negative values or
     * values above 1 are stored unchanged.
     */
    public void setDownloadFastProgress(float downloadFastProgress) {
        this.downloadFastProgress = downloadFastProgress;
    }

    public float getUploadFastProgress() {
        return uploadFastProgress;
    }

    public void setUploadFastProgress(float uploadFastProgress) {
        this.uploadFastProgress = uploadFastProgress;
    }

    public float getDownloadFastIntensity() {
        return downloadFastIntensity;
    }

    public void setDownloadFastIntensity(float downloadFastIntensity) {
        this.downloadFastIntensity = downloadFastIntensity;
    }

    public float getUploadFastIntensity() {
        return uploadFastIntensity;
    }

    public void setUploadFastIntensity(float uploadFastIntensity) {
        this.uploadFastIntensity = uploadFastIntensity;
    }
}
