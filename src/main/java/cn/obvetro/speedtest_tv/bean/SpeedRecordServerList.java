/*
 * Maps one page of a paginated JSON list of server speed records onto objects through Gson field
 * names. The outer class carries the page metadata and a list of DataBean entries, but only data
 * has a getter and setter, so Gson fills the paging fields yet other classes cannot read them.
 * Each DataBean is a flat record whose field names match the JSON keys, except serverId, which is
 * mapped from the key id.
 */
package cn.obvetro.speedtest_tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeedRecordServerList {

    /**
     * Paging metadata; Gson assigns these by field name through reflection, and with no accessors
     * they stay internal to this class.
     */
    private String first_page_url;
    private int from;
    private int last_page;
    private String last_page_url;
    private String next_page_url;
    private String path;
    private int per_page;
    private String prev_page_url;
    private int to;
    private int total;
    /**
     * Declared String while the other page numbers are int, so the current page is held as text
     * rather than as a number.
     */
    private String current_page;
    /**
     * Null when the JSON has no data key, since Gson leaves a missing field at its default; a
     * caller iterating it has to handle that null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing SpeedRecordServerList
     * instance.
     */
    public static class DataBean {

        /**
         * The JSON key id lands in serverId; renaming the field keeps the mapping, but changing
         * the annotation value changes it.
         */
        @SerializedName("id")
        private String serverId;
        /**
         * String fields such as fuzzy, ip and url are copied verbatim from the JSON with no
         * parsing.
         */
        private String fuzzy;
        private String ip;
        private String url;
        private String share_url;
        /**
         * Numbers are held as double, so fractional JSON values are kept; a missing key leaves
         * 0.0, which looks the same as a real zero.
         */
        private double download;
        private double upload;
        private double ping;
        private double jitter;
        private double lat;
        private double lon;
        private double loss;
        /**
         * Int counts; a JSON value with a fractional part cannot be stored here and makes Gson
         * fail on that entry.
         */
        private int ploss_sent;
        private int ploss_recv;
        private String network;
        private String location;
        private String sponsor;
        private String sponsor_url;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String created_at;
        private int rank;
        private int score;
        private String remarks;
        /**
         * Boxed Float, so a missing or JSON-null delay stays null instead of becoming 0.
         */
        private Float game_delay;
        private Float red_delay;
        private String server_node_name;
        private String download_chart;
        private String upload_chart;

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getFuzzy() {
            return fuzzy;
        }

        public void setFuzzy(String fuzzy) {
            this.fuzzy = fuzzy;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public double getDownload() {
            return download;
        }

        public void setDownload(double download) {
            this.download = download;
        }

        public double getUpload() {
            return upload;
        }

        public void setUpload(double upload) {
            this.upload = upload;
        }

        public double getPing() {
            return ping;
        }

        public void setPing(double ping) {
            this.ping = ping;
        }

        public double getJitter() {
            return jitter;
        }

        public void setJitter(double jitter) {
            this.jitter = jitter;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLoss() {
            return loss;
        }

        public void setLoss(double loss) {
            this.loss = loss;
        }

        public int getPloss_sent() {
            return ploss_sent;
        }

        public void setPloss_sent(int ploss_sent) {
            this.ploss_sent = ploss_sent;
        }

        public int getPloss_recv() {
            return ploss_recv;
        }

        public void setPloss_recv(int ploss_recv) {
            this.ploss_recv = ploss_recv;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getSponsor_url() {
            return sponsor_url;
        }

        public void setSponsor_url(String sponsor_url) {
            this.sponsor_url = sponsor_url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Float getGame_delay() {
            return game_delay;
        }

        public void setGame_delay(Float game_delay) {
            this.game_delay = game_delay;
        }

        public Float getRed_delay() {
            return red_delay;
        }

        public void setRed_delay(Float red_delay) {
            this.red_delay = red_delay;
        }

        public String getServer_node_name() {
            return server_node_name;
        }

        public void setServer_node_name(String server_node_name) {
            this.server_node_name = server_node_name;
        }

        public String getDownload_chart() {
            return download_chart;
        }

        public void setDownload_chart(String download_chart) {
            this.download_chart = download_chart;
        }

        public String getUpload_chart() {
            return upload_chart;
        }

        public void setUpload_chart(String upload_chart) {
            this.upload_chart = upload_chart;
        }

        /**
         * Prints every field except download_chart and upload_chart; strings are quoted and
         * numbers are not.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "serverId='" + serverId + '\'' +
                    ", fuzzy='" + fuzzy + '\'' +
                    ", ip='" + ip + '\'' +
                    ", url='" + url + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", download=" + download +
                    ", upload=" + upload +
                    ", ping=" + ping +
                    ", jitter=" + jitter +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    ", loss=" + loss +
                    ", ploss_sent=" + ploss_sent +
                    ", ploss_recv=" + ploss_recv +
                    ", network='" + network + '\'' +
                    ", location='" + location + '\'' +
                    ", sponsor='" + sponsor + '\'' +
                    ", sponsor_url='" + sponsor_url + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", rank=" + rank +
                    ", score=" + score +
                    ", remarks='" + remarks + '\'' +
                    ", game_delay=" + game_delay +
                    ", red_delay=" + red_delay +
                    ", server_node_name='" + server_node_name + '\'' +
                    '}';
        }
    }
}
