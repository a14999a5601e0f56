package cn.obvetro.speedtest_tv.bean;

/**
 * 上传测速记录后服务器的应答：code 为 0 时 data 是服务器保存的记录。
 */
public class SpeedRecordRespBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private long id;
        private double download;
        private double upload;
        private long ping;
        private long jitter;
        private double loss;
        private long time;

        public long getId() {
            return id;
        }

        public double getDownload() {
            return download;
        }

        public double getUpload() {
            return upload;
        }

        public long getPing() {
            return ping;
        }

        public long getJitter() {
            return jitter;
        }

        public double getLoss() {
            return loss;
        }

        public long getTime() {
            return time;
        }
    }
}
