/*
 * A plain holder for one HTTP fetch's timing: seven duration fields and eleven start/end marks,
 * all public longs that start at 0. Nothing in the class computes a duration from the marks, so
 * whoever fills it must keep the two groups consistent. toString is the only behaviour.
 */
package cn.obvetro.speedtest_tv.bean.httpevent;

public class NetEventModel {

    /**
     * Durations are set directly by the caller, not derived here. A duration left unset reads as
     * 0, which looks the same as a measured zero.
     */
    public long fetch_duration;

    public long dns_duration;

    public long connect_duration;

    public long secure_duration;

    public long request_duration;

    public long response_duration;

    public long serve_duration;


    /**
     * Each mark is an independent field with no ordering check. For example, connect_end may hold
     * a value smaller than connect_start if the caller sets it that way.
     */
    public long fetch_start;

    public long domain_lookup_start;

    public long domain_lookup_end;

    public long connect_start;

    public long connect_end;

    public long secure_connection_start;

    public long secure_connection_end;

    public long request_start;

    public long request_end;

    public long response_start;

    public long response_end;

    /**
     * Prints all eighteen fields in declaration order. Unset fields appear as 0 rather than being
     * omitted.
     */
    @Override
    public String toString() {
        return "NetEventModel{" +
                "fetch_duration=" + fetch_duration +
                ", dns_duration=" + dns_duration +
                ", connect_duration=" + connect_duration +
                ", secure_duration=" + secure_duration +
                ", request_duration=" + request_duration +
                ", response_duration=" + response_duration +
                ", serve_duration=" + serve_duration +
                ", fetch_start=" + fetch_start +
                ", domain_lookup_start=" + domain_lookup_start +
                ", domain_lookup_end=" + domain_lookup_end +
                ", connect_start=" + connect_start +
                ", connect_end=" + connect_end +
                ", secure_connection_start=" + secure_connection_start +
                ", secure_connection_end=" + secure_connection_end +
                ", request_start=" + request_start +
                ", request_end=" + request_end +
                ", response_start=" + response_start +
                ", response_end=" + response_end +
                '}';
    }
}
