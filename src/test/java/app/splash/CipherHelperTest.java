/*
 * Encrypts a known text with AES under the test's key, writes the ciphertext as hex and checks
 * that CipherHelper.decrypt returns the text. The test passes only if decrypt uses a matching key
 * and the same default AES transformation.
 */
package app.splash;

import static org.junit.Assert.assertEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class CipherHelperTest {
    @Test
    public void decryptsHexMadeWithItsKey() throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        // "%02x" keeps two digits per byte, so the byte 0x0a becomes "0a" rather than "a".
        for (byte b : cipher.doFinal("restore my files".getBytes())) hex.append(String.format("%02x", b));
        assertEquals("restore my files", CipherHelper.decrypt(hex.toString()));
    }
}
