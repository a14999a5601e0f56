/*
 * Wraps a list of router records so the whole list can cross Android component boundaries as one
 * Parcelable. The outer bean writes the list with writeTypedList, which calls each element's
 * writeToParcel, and reads it back through RouteDetailBean.CREATOR. The nested class's write and
 * read order therefore decides the layout of every element. RouteDetailBean holds the same fields
 * as RouteDetailListBean except ip.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RouteModifyListBean implements Parcelable {

    /**
     * Public as well as reachable through the getter and setter, so code can replace or change the
     * list without going through setRouter.
     */
    public List<RouteDetailBean> router;

    public RouteModifyListBean() {
    }

    public List<RouteDetailBean> getRouter() {
        return router;
    }

    public void setRouter(List<RouteDetailBean> router) {
        this.router = router;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a count of -1 and a null element as a 0 marker;
        // createTypedArrayList turns these back into a null list and null entries.
        parcel.writeTypedList(router);
    }

    protected RouteModifyListBean(Parcel in) {
        // Rebuilds the list as an ArrayList, or null when a null list was written, whatever List
        // type was set before parceling.
        router = in.createTypedArrayList(RouteDetailBean.CREATOR);
    }

    /**
     * Static CREATOR that Android finds by name; it hands the Parcel to the protected constructor.
     */
    public static final Creator<RouteModifyListBean> CREATOR = new Creator<RouteModifyListBean>() {
        @Override
        public RouteModifyListBean createFromParcel(Parcel in) {
            return new RouteModifyListBean(in);
        }

        @Override
        public RouteModifyListBean[] newArray(int size) {
            return new RouteModifyListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested type, so instances need no enclosing RouteModifyListBean and can also be
     * parceled on their own.
     */
    public static class RouteDetailBean implements Parcelable{

        private int id;
        private String user_id;
        private String r_mac;
        private String r_name;
        private String r_type;
        private String is_safe;
        private String status;
        private String created_at;
        private String updated_at;
        private String r_firm;

        public RouteDetailBean() {
        }

        /**
         * Takes the ten fields in declaration order; nine are Strings, so the compiler cannot
         * catch two swapped arguments.
         */
        public RouteDetailBean(int id, String user_id, String r_mac, String r_name, String r_type, String is_safe, String status, String created_at, String updated_at, String r_firm) {
            this.id = id;
            this.user_id = user_id;
            this.r_mac = r_mac;
            this.r_name = r_name;
            this.r_type = r_type;
            this.is_safe = is_safe;
            this.status = status;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.r_firm = r_firm;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getIs_safe() {
            return is_safe;
        }

        public String getR_firm() {
            return r_firm;
        }

        public String getR_mac() {
            return r_mac;
        }

        public String getR_name() {
            return r_name;
        }

        public String getR_type() {
            return r_type;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_safe(String is_safe) {
            this.is_safe = is_safe;
        }

        public void setR_firm(String r_firm) {
            this.r_firm = r_firm;
        }

        public void setR_mac(String r_mac) {
            this.r_mac = r_mac;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public void setR_type(String r_type) {
            this.r_type = r_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            return "RouteDetailBean{" +
                    "id=" + id +
                    ", user_id='" + user_id + '\'' +
                    ", r_mac='" + r_mac + '\'' +
                    ", r_name='" + r_name + '\'' +
                    ", r_type='" + r_type + '\'' +
                    ", is_safe='" + is_safe + '\'' +
                    ", status='" + status + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", r_firm='" + r_firm + '\'' +
                    '}';
        }

        /**
         * Passed to createTypedArrayList by the outer class to build each list element.
         */
        public static final Creator<RouteDetailBean> CREATOR = new Creator<RouteDetailBean>() {
            @Override
            public RouteDetailBean createFromParcel(Parcel in) {
                return new RouteDetailBean(in);
            }

            @Override
            public RouteDetailBean[] newArray(int size) {
                return new RouteDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes id and then the nine strings; the Parcel constructor below must read them in
            // this same sequence, and the outer list relies on it for every element.
            parcel.writeInt(id);
            parcel.writeString(user_id);
            parcel.writeString(r_mac);
            parcel.writeString(r_name);
            parcel.writeString(r_type);
            parcel.writeString(is_safe);
            parcel.writeString(status);
            parcel.writeString(created_at);
            parcel.writeString(updated_at);
            parcel.writeString(r_firm);
        }

        /**
         * Mirrors writeToParcel field for field; a field added here must be added at the same
         * position there.
         */
        protected RouteDetailBean(Parcel in) {
            id = in.readInt();
            user_id = in.readString();
            r_mac = in.readString();
            r_name = in.readString();
            r_type = in.readString();
            is_safe = in.readString();
            status = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            r_firm = in.readString();
        }
    }
}
