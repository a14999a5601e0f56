/*
 * Holds one finished speed-test result and lets Android pass it between components as a Parcel.
 * writeToParcel flattens the fields in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence; that shared sequence is the only
 * contract linking the two. The boxed fields (id and the two Float delays) go through
 * writeValue/readValue so a null survives the round trip, while primitives are written directly.
 * The no-argument constructor plus setters build a record step by step, and the long constructor
 * fills every field at once.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedRecordBean implements Parcelable, IBean {
    /**
     * Android's Parcelable mechanism finds this public static field by name to rebuild instances;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with every slot null.
     */
    public final static Creator<SpeedRecordBean> CREATOR = new Creator<SpeedRecordBean>() {

        @Override
        public SpeedRecordBean createFromParcel(Parcel source) {
            return new SpeedRecordBean(source);
        }

        @Override
        public SpeedRecordBean[] newArray(int size) {
            return new SpeedRecordBean[size];
        }
    };

    /**
     * Boxed Long so it can hold null, for example on a record not yet given an id; writeValue
     * keeps that null intact across parcelling.
     */
    private Long id;
    private int type;
    /**
     * No unit is fixed by this class; the long is stored and parcelled unchanged.
     */
    private long time;//测试时间
    private double downloadRate;//下载速率
    private double uploadRate;//上传速率
    /**
     * Ping and jitter are whole longs here, while the server-list entries carry them as doubles,
     * so any copy between the two types has to convert them.
     */
    private long ping;
    private long jitter;
    private double loss;
    private String operator;//运营商
    private String nodes;//节点
    private String city;//城市
    private String node;//节点
    private String extranetIp;
    private String intranetIp;
    /**
     * The field is spelled "dowbload", and its getter, setter, parcel code and toString all use
     * that spelling, so a rename must change every one.
     */
    private double dowbloadUseData;//下载使用流量
    private double uploadUseData;
    private double overHeader;//上传流量overhead
    private double lat;
    private double lon;
    private String shareUrl;
    private String serverId;
    private String server_node_name;
    /**
     * Sent and received packet counts; they are parcelled last, after red_delay, not in
     * declaration order.
     */
    private int ploss_sent;
    private int ploss_recv;
    private String download_chart;
    private String upload_chart;
    /**
     * Parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean fromLocal;
    private int rank;
    private int score;
    private String remarks;
    /**
     * Both delays are boxed Float, so null is a valid value, and unboxing one to float without a
     * check throws NullPointerException.
     */
    private Float game_delay;
    private Float red_delay;


    /**
     * Leaves every field at its Java default: id, the strings and the Float delays null, numbers
     * 0, and fromLocal false.
     */
    public SpeedRecordBean() {
    }

    public String getCity() {
        return city;
    }

    public double getDowbloadUseData() {
        return dowbloadUseData;
    }

    public double getDownloadRate() {
        return downloadRate;
    }

    public String getDownload_chart() {
        return download_chart;
    }

    public String getExtranetIp() {
        return extranetIp;
    }

    /**
     * Returns the same field as isFromLocal; both accessors exist side by side and must stay in
     * step if the field changes.
     */
    public boolean getFromLocal() {
        return fromLocal;
    }

    public Float getGame_delay() {
        return game_delay;
    }

    public Long getId() {
        return id;
    }

    public String getIntranetIp() {
        return intranetIp;
    }

    public long getJitter() {
        return jitter;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLoss() {
        return loss;
    }

    public String getNode() {
        return node;
    }

    public String getNodes() {
        return nodes;
    }

    public String getOperator() {
        return operator;
    }

    public double getOverHeader() {
        return overHeader;
    }

    public long getPing() {
        return ping;
    }

    public int getPloss_recv() {
        return ploss_recv;
    }

    public int getPloss_sent() {
        return ploss_sent;
    }

    public int getRank() {
        return rank;
    }

    public Float getRed_delay() {
        return red_delay;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getScore() {
        return score;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServer_node_name() {
        return server_node_name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public double getUploadRate() {
        return uploadRate;
    }

    public double getUploadUseData() {
        return uploadUseData;
    }

    public String getUpload_chart() {
        return upload_chart;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDowbloadUseData(double dowbloadUseData) {
        this.dowbloadUseData = dowbloadUseData;
    }

    public void setDownloadRate(double downloadRate) {
        this.downloadRate = downloadRate;
    }

    public void setDownload_chart(String download_chart) {
        this.download_chart = download_chart;
    }

    public void setExtranetIp(String extranetIp) {
        this.extranetIp = extranetIp;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    public void setGame_delay(Float game_delay) {
        this.game_delay = game_delay;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public void setJitter(long jitter) {
        this.jitter = jitter;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLoss(double loss) {
        this.loss = loss;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setNodes(String nodes) {
        this.nodes = nodes;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOverHeader(double overHeader) {
        this.overHeader = overHeader;
    }

    public void setPing(long ping) {
        this.ping = ping;
    }

    public void setPloss_recv(int ploss_recv) {
        this.ploss_recv = ploss_recv;
    }

    public void setPloss_sent(int ploss_sent) {
        this.ploss_sent = ploss_sent;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRed_delay(Float red_delay) {
        this.red_delay = red_delay;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServer_node_name(String server_node_name) {
        this.server_node_name = server_node_name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadRate(double uploadRate) {
        this.uploadRate = uploadRate;
    }

    public void setUploadUseData(double uploadUseData) {
        this.uploadUseData = uploadUseData;
    }

    public void setUpload_chart(String upload_chart) {
        this.upload_chart = upload_chart;
    }

    /**
     * Lists most fields, but ploss_sent, ploss_recv, download_chart and upload_chart are not
     * printed, so they never appear in this output.
     */
    @Override
    public String toString() {
        return "SpeedRecordBean{" +
                "id=" + id +
                ", nodes=" + nodes +
                ", type=" + type +
                ", time=" + time +
                ", downloadRate=" + downloadRate +
                ", uploadRate=" + uploadRate +
                ", ping=" + ping +
                ", jitter=" + jitter +
                ", loss=" + loss +
                ", operator='" + operator + '\'' +
                ", city='" + city + '\'' +
                ", node='" + node + '\'' +
                ", extranetIp='" + extranetIp + '\'' +
                ", intranetIp='" + intranetIp + '\'' +
                ", dowbloadUseData=" + dowbloadUseData +
                ", uploadUseData=" + uploadUseData +
                ", overHeader=" + overHeader +
                ", lat=" + lat +
                ", lon=" + lon +
                ", shareUrl='" + shareUrl + '\'' +
                ", serverId='" + serverId + '\'' +
                ", server_node_name='" + server_node_name + '\'' +
                ", fromLocal=" + fromLocal +
                ", rank=" + rank +
                ", score=" + score +
                ", remarks='" + remarks + '\'' +
                ", game_delay=" + game_delay +
                ", red_delay=" + red_delay +
                '}';
    }

    /**
     * Zero means the parcelled form contains no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write sequence is the wire format. The Parcel constructor must read the same types in
     * the same order, and a new field has to be added at matching positions in both places,
     * otherwise every later read picks up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, so a null id is written as a null marker
        // and read back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.time);
        dest.writeDouble(this.downloadRate);
        dest.writeDouble(this.uploadRate);
        dest.writeLong(this.ping);
        dest.writeLong(this.jitter);
        dest.writeDouble(this.loss);
        dest.writeString(this.operator);
        dest.writeString(this.nodes);
        dest.writeString(this.city);
        dest.writeString(this.node);
        dest.writeString(this.extranetIp);
        dest.writeString(this.intranetIp);
        dest.writeDouble(this.dowbloadUseData);
        dest.writeDouble(this.uploadUseData);
        dest.writeDouble(this.overHeader);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.shareUrl);
        dest.writeString(this.serverId);
        dest.writeString(this.server_node_name);
        // The boolean is stored as a byte, true as 1 and false as 0.
        dest.writeByte(this.fromLocal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeInt(this.score);
        dest.writeString(this.remarks);
        dest.writeString(this.download_chart);
        dest.writeString(this.upload_chart);
        // Written with writeValue so a null delay stays null instead of failing on unboxing.
        dest.writeValue(this.game_delay);
        dest.writeValue(this.red_delay);
        // These two ints come after the delays even though they are declared earlier; the
        // constructor reads them at the same late position.
        dest.writeInt(this.ploss_sent);
        dest.writeInt(this.ploss_recv);
    }

    /**
     * Mirrors writeToParcel step for step. For example, the first readInt yields type, and the
     * last two readInt calls yield ploss_sent and then ploss_recv, exactly as they were written.
     */
    protected SpeedRecordBean(Parcel in) {
        // readValue returns Object, so the result is cast back to Long; a null written by
        // writeValue comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readInt();
        this.time = in.readLong();
        this.downloadRate = in.readDouble();
        this.uploadRate = in.readDouble();
        this.ping = in.readLong();
        this.jitter = in.readLong();
        this.loss = in.readDouble();
        this.operator = in.readString();
        this.nodes = in.readString();
        this.city = in.readString();
        this.node = in.readString();
        this.extranetIp = in.readString();
        this.intranetIp = in.readString();
        this.dowbloadUseData = in.readDouble();
        this.uploadUseData = in.readDouble();
        this.overHeader = in.readDouble();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.shareUrl = in.readString();
        this.serverId = in.readString();
        this.server_node_name = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written for fromLocal.
        this.fromLocal = in.readByte() != 0;
        this.rank = in.readInt();
        this.score = in.readInt();
        this.remarks = in.readString();
        this.download_chart = in.readString();
        this.upload_chart = in.readString();
        // The class loader argument lets readValue resolve the stored value; the result is cast to
        // Float and may be null.
        this.game_delay = (Float) in.readValue(Float.class.getClassLoader());
        this.red_delay = (Float) in.readValue(Float.class.getClassLoader());
        this.ploss_sent = in.readInt();
        this.ploss_recv = in.readInt();
    }

    /**
     * Parameter order follows the field declarations, with ploss_sent and ploss_recv before
     * download_chart, which differs from the parcel order. Many adjacent parameters share a type,
     * so a swapped argument still compiles and must be caught by matching names.
     */
    public SpeedRecordBean(Long id, int type, long time, double downloadRate, double uploadRate, long ping, long jitter, double loss, String operator, String nodes, String city, String node, String extranetIp, String intranetIp,
                           double dowbloadUseData, double uploadUseData, double overHeader, double lat, double lon, String shareUrl, String serverId, String server_node_name,
                           int ploss_sent, int ploss_recv, String download_chart, String upload_chart, boolean fromLocal, int rank, int score, String remarks, Float game_delay, Float red_delay) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.downloadRate = downloadRate;
        this.uploadRate = uploadRate;
        this.ping = ping;
        this.jitter = jitter;
        this.loss = loss;
        this.operator = operator;
        this.nodes = nodes;
        this.city = city;
        this.node = node;
        this.extranetIp = extranetIp;
        this.intranetIp = intranetIp;
        this.dowbloadUseData = dowbloadUseData;
        this.uploadUseData = uploadUseData;
        this.overHeader = overHeader;
        this.lat = lat;
        this.lon = lon;
        this.shareUrl = shareUrl;
        this.serverId = serverId;
        this.server_node_name = server_node_name;
        this.ploss_sent = ploss_sent;
        this.ploss_recv = ploss_recv;
        this.download_chart = download_chart;
        this.upload_chart = upload_chart;
        this.fromLocal = fromLocal;
        this.rank = rank;
        this.score = score;
        this.remarks = remarks;
        this.game_delay = game_delay;
        this.red_delay = red_delay;
    }
}
