/*
 * Carries the speed-test settings as plain mutable fields, each with one getter and one setter,
 * and no validation, defaults or derived values. Until a setter runs, numbers read back as 0,
 * booleans as false and strings as null, so callers that need real values must set every field
 * they read. Calls need no particular order, and no state is shared with other objects. toString
 * renders every field for logging.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 用户配置的speedTest的基础配置
 */
public class SpeedConfigBean implements IBean {

    //[speedtest]section
    private String testOrder; //测试顺序
    /**
     * Plain int with no unit or range enforced; zero or negative values are stored unchanged.
     */
    private int timeUpload; //跑多久的上传测试
    private int timeDownload; //跑多久的下载测试
    /**
     * Stored as double, so a fractional grace period such as 1.5 is kept without rounding, unlike
     * the int test durations above.
     */
    private double timeUploadGraceTime;//上传忽略的前几秒，意味着前几秒的速度不会被计算
    private double timeDownloadGraceTime; //下载忽略的前几秒
    /**
     * The setter accepts any int, including 0 or negatives; what such counts mean is left to
     * whoever reads them.
     */
    private int countPing; //ping访问同一个url的次数
    private String getIpUrl; //ip解析信息地址
    /**
     * Both stream counts are stored exactly as given with no lower bound, so 0 is a possible value
     * for any code that divides by them.
     */
    private int xhrDownloadMultiStream; //测试下载时xhr实例的数量
    private int xhrUploadMultiStream; //测试上传时xhr实例的数量
    private boolean xhrUploadSendPostRequestBeforeStartingTest; //true=测试开始前先发送post请求
    /**
     * No unit is attached in this class; the value passes through as a raw int.
     */
    private int xhrMultiStreamDelay;
    /**
     * Declared int rather than boolean, so it can carry more than two settings; no mapping of its
     * values exists here.
     */
    private int xhrIgnoreErrors;
    private boolean xhrDownloadUseBlob;
    /**
     * Whole megabytes only, since the field is an int.
     */
    private int xhrUploadBlobMegabytes;//数据上传的大小 ( MB )
    /**
     * No unit is recorded for this size; it is kept as the raw int handed to the setter.
     */
    private int garbageChunkSize; //测试发送特定数量的数据
    private boolean enableQuirks; //启用quirks
    private boolean pingAllowPerformanceApi;
    /**
     * A double multiplier stored as is; if never set it reads 0.0, which makes any product it
     * enters zero.
     */
    private double overheadCompensationFactor;//上传测试的补偿系数
    private boolean useMebibits;

    //telemetry
    private String telemetryLevel;//结果的遥测水平
    private String telemetryUrl;//远程发送统计信息接口
    /**
     * The underscore name is kept as is, and its accessors mirror it as getTelemetry_extra and
     * setTelemetry_extra.
     */
    private String telemetry_extra;//在结果中插入遥测使用的自定义字段


    public int getCountPing() {
        return countPing;
    }

    public int getGarbageChunkSize() {
        return garbageChunkSize;
    }

    /**
     * The doubled "Get" comes from the field name getIpUrl plus the getter prefix; returns null if
     * the setter was never called.
     */
    public String getGetIpUrl() {
        return getIpUrl;
    }

    public double getOverheadCompensationFactor() {
        return overheadCompensationFactor;
    }

    public String getTelemetryLevel() {
        return telemetryLevel;
    }

    public String getTelemetryUrl() {
        return telemetryUrl;
    }

    public String getTelemetry_extra() {
        return telemetry_extra;
    }

    public String getTestOrder() {
        return testOrder;
    }

    public int getTimeDownload() {
        return timeDownload;
    }

    public double getTimeDownloadGraceTime() {
        return timeDownloadGraceTime;
    }

    public int getTimeUpload() {
        return timeUpload;
    }

    public double getTimeUploadGraceTime() {
        return timeUploadGraceTime;
    }

    public int getXhrDownloadMultiStream() {
        return xhrDownloadMultiStream;
    }

    public int getXhrIgnoreErrors() {
        return xhrIgnoreErrors;
    }

    public int getXhrMultiStreamDelay() {
        return xhrMultiStreamDelay;
    }

    public int getXhrUploadBlobMegabytes() {
        return xhrUploadBlobMegabytes;
    }

    public int getXhrUploadMultiStream() {
        return xhrUploadMultiStream;
    }

    /**
     * Boolean flags use the is-prefix getter form, and each one reads false until its setter is
     * called.
     */
    public boolean isEnableQuirks() {
        return enableQuirks;
    }

    public boolean isPingAllowPerformanceApi() {
        return pingAllowPerformanceApi;
    }

    public boolean isUseMebibits() {
        return useMebibits;
    }

    public boolean isXhrDownloadUseBlob() {
        return xhrDownloadUseBlob;
    }

    public boolean isXhrUploadSendPostRequestBeforeStartingTest() {
        return xhrUploadSendPostRequestBeforeStartingTest;
    }

    /**
     * Setters store the argument directly with no range or null checks, so the last call wins.
     */
    public void setCountPing(int countPing) {
        this.countPing = countPing;
    }

    public void setEnableQuirks(boolean enableQuirks) {
        this.enableQuirks = enableQuirks;
    }

    public void setGarbageChunkSize(int garbageChunkSize) {
        this.garbageChunkSize = garbageChunkSize;
    }

    public void setGetIpUrl(String getIpUrl) {
        this.getIpUrl = getIpUrl;
    }

    public void setOverheadCompensationFactor(double overheadCompensationFactor) {
        this.overheadCompensationFactor = overheadCompensationFactor;
    }

    public void setPingAllowPerformanceApi(boolean pingAllowPerformanceApi) {
        this.pingAllowPerformanceApi = pingAllowPerformanceApi;
    }

    public void setTelemetryLevel(String telemetryLevel) {
        this.telemetryLevel = telemetryLevel;
    }

    public void setTelemetryUrl(String telemetryUrl) {
        this.telemetryUrl = telemetryUrl;
    }

    public void setTelemetry_extra(String telemetry_extra) {
        this.telemetry_extra = telemetry_extra;
    }

    public void setTestOrder(String testOrder) {
        this.testOrder = testOrder;
    }

    public void setTimeDownload(int timeDownload) {
        this.timeDownload = timeDownload;
    }

    public void setTimeDownloadGraceTime(double timeDownloadGraceTime) {
        this.timeDownloadGraceTime = timeDownloadGraceTime;
    }

    public void setTimeUpload(int timeUpload) {
        this.timeUpload = timeUpload;
    }

    public void setTimeUploadGraceTime(double timeUploadGraceTime) {
        this.timeUploadGraceTime = timeUploadGraceTime;
    }

    public void setUseMebibits(boolean useMebibits) {
        this.useMebibits = useMebibits;
    }

    public void setXhrDownloadMultiStream(int xhrDownloadMultiStream) {
        this.xhrDownloadMultiStream = xhrDownloadMultiStream;
    }

    public void setXhrDownloadUseBlob(boolean xhrDownloadUseBlob) {
        this.xhrDownloadUseBlob = xhrDownloadUseBlob;
    }

    public void setXhrIgnoreErrors(int xhrIgnoreErrors) {
        this.xhrIgnoreErrors = xhrIgnoreErrors;
    }

    public void setXhrMultiStreamDelay(int xhrMultiStreamDelay) {
        this.xhrMultiStreamDelay = xhrMultiStreamDelay;
    }

    public void setXhrUploadBlobMegabytes(int xhrUploadBlobMegabytes) {
        this.xhrUploadBlobMegabytes = xhrUploadBlobMegabytes;
    }

    public void setXhrUploadMultiStream(int xhrUploadMultiStream) {
        this.xhrUploadMultiStream = xhrUploadMultiStream;
    }

    public void setXhrUploadSendPostRequestBeforeStartingTest(boolean xhrUploadSendPostRequestBeforeStartingTest) {
        this.xhrUploadSendPostRequestBeforeStartingTest = xhrUploadSendPostRequestBeforeStartingTest;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not; a null string prints as 'null'
     * through Java string concatenation, so the output cannot tell an unset value from the literal
     * text null.
     */
    @Override
    public String toString() {
        return "SpeedConfigBean{" +
                "testOrder='" + testOrder + '\'' +
                ", timeUpload=" + timeUpload +
                ", timeDownload=" + timeDownload +
                ", timeUploadGraceTime=" + timeUploadGraceTime +
                ", timeDownloadGraceTime=" + timeDownloadGraceTime +
                ", countPing=" + countPing +
                ", getIpUrl='" + getIpUrl + '\'' +
                ", xhrDownloadMultiStream=" + xhrDownloadMultiStream +
                ", xhrUploadMultiStream=" + xhrUploadMultiStream +
                ", xhrUploadSendPostRequestBeforeStartingTest=" + xhrUploadSendPostRequestBeforeStartingTest +
                ", xhrMultiStreamDelay=" + xhrMultiStreamDelay +
                ", xhrIgnoreErrors=" + xhrIgnoreErrors +
                ", xhrDownloadUseBlob=" + xhrDownloadUseBlob +
                ", xhrUploadBlobMegabytes=" + xhrUploadBlobMegabytes +
                ", garbageChunkSize=" + garbageChunkSize +
                ", enableQuirks=" + enableQuirks +
                ", pingAllowPerformanceApi=" + pingAllowPerformanceApi +
                ", overheadCompensationFactor=" + overheadCompensationFactor +
                ", useMebibits=" + useMebibits +
                ", telemetryLevel='" + telemetryLevel + '\'' +
                ", telemetryUrl='" + telemetryUrl + '\'' +
                ", telemetry_extra='" + telemetry_extra + '\'' +
                '}';
    }
}
