/*
 * Checks that Encryption.parse maps Wi-Fi capability strings to a security type: PSK under WPA2 or
 * RSN gives WPA2, WPA together with WPA2 gives the mixed type, SAE alone gives WPA3, PSK with SAE
 * gives the transition type, and EAP and WEP give their own types.
 */
package shared.lib.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EncryptionTest {

    @Test
    public void parsesCapabilities() {
        assertEquals(Encryption.WPA2, Encryption.parse("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]"));
        assertEquals(Encryption.WPA_WPA2, Encryption.parse("[WPA-PSK-CCMP+TKIP][WPA2-PSK-CCMP+TKIP][ESS]"));
        assertEquals(Encryption.WPA3, Encryption.parse("[RSN-SAE-CCMP][ESS]"));
        assertEquals(Encryption.WPA2_WPA3, Encryption.parse("[RSN-PSK+SAE-CCMP][ESS]"));
        assertEquals(Encryption.EAP, Encryption.parse("[WPA2-EAP-CCMP][ESS]"));
        assertEquals(Encryption.WEP, Encryption.parse("[WEP][ESS]"));
        // Only "[ESS]", with no key management, means an open network, which parses to null, as
        // null input does.
        assertNull(Encryption.parse("[ESS]"));
        assertNull(Encryption.parse(null));
    }
}
