/*
 * Maps a Wi-Fi capabilities string to one authentication kind with a display label, or to null.
 */
package shared.lib.core.utils;

/**
 * Wi-Fi 加密方式，由 ScanResult.capabilities（如 "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]"）解析。
 */
public enum Encryption {
    WEP("WEP"),
    WPA("WPA-PSK"),
    WPA2("WPA2-PSK"),
    WPA_WPA2("WPA/WPA2-PSK"),
    WPA3("WPA3-SAE"),
    WPA2_WPA3("WPA2/WPA3"),
    EAP("802.1X EAP");

    public final String label;

    Encryption(String label) {
        this.label = label;
    }

    /**
     * 不加密（或认不出）时为 null
     */
    public static Encryption parse(String capabilities) {
        if (capabilities == null) {
            return null;
        }
        // Matching "[WPA-", with the bracket and hyphen, finds WPA1 entries without also matching
        // "[WPA2-".
        boolean wpa = capabilities.contains("[WPA-");
        boolean wpa2 = capabilities.contains("WPA2") || capabilities.contains("RSN-PSK");
        // The order of checks decides mixed strings: EAP wins over everything, then SAE. For
        // example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" gives WPA_WPA2, and "[RSN-SAE-CCMP]" gives
        // WPA3.
        if (capabilities.contains("EAP")) {
            return EAP;
        } else if (capabilities.contains("SAE")) {
            return wpa2 ? WPA2_WPA3 : WPA3;
        } else if (wpa && wpa2) {
            return WPA_WPA2;
        } else if (wpa2) {
            return WPA2;
        } else if (wpa) {
            return WPA;
        } else if (capabilities.contains("WEP")) {
            return WEP;
        }
        return null;
    }
}
