/*
 * Holds the answer to an uploaded speed record, exposing only its code and the saved record's
 * download figure.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 上传测速记录后服务器的应答：code 为 0 时 data 是服务器保存的记录。
 */
public class SpeedRecordRespBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Of the saved record, only the download value is kept.
     */
    public static class Data {
        private double download;

        public double getDownload() {
            return download;
        }
    }
}
