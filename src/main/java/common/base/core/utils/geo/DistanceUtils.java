/*
 * Computes the great-circle distance in kilometres between two latitude/longitude pairs given in
 * degrees.
 */
package common.base.core.utils.geo;

/**
 * 两个经纬度之间的球面距离
 */
public class DistanceUtils {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * 大圆距离（km），用 haversine 公式
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Capping sqrt(a) at 1 keeps asin defined when rounding pushes it slightly above 1. For
        // example, (0,0) to (0,1) gives about 111.2 km.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
