/*
 * Describes one connection to a server: its protocol and server id, a byte count held as a string,
 * the reason it closed, and three long values for when it was opened, became ready and was closed.
 */
package cn.obvetro.speedtest_tv.bean;

public class NodeSingleThreadInfoBean {
    /**
     * Kept as String, so any arithmetic on the byte count needs the caller to parse it first.
     */
    private String bytes;
    /**
     * No constructor sets anything, so the three long fields read 0 and the strings null until
     * their setters are called.
     */
    private long closedAt;
    private String closedReason;
    private long openedAt;
    private String protocol;
    private long readyAt;
    private String serverId;

    public String getBytes() {
        return bytes;
    }

    public long getClosedAt() {
        return closedAt;
    }

    public String getClosedReason() {
        return closedReason;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public String getProtocol() {
        return protocol;
    }

    public long getReadyAt() {
        return readyAt;
    }

    public String getServerId() {
        return serverId;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public void setClosedAt(long closedAt) {
        this.closedAt = closedAt;
    }

    public void setClosedReason(String closedReason) {
        this.closedReason = closedReason;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setReadyAt(long readyAt) {
        this.readyAt = readyAt;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
