/*
 * Turns a hex string into bytes, decrypts them with AES under the key set inside decrypt itself,
 * and returns the plaintext as a string in the platform charset. The static key fields are
 * rewritten on every call before the cipher is built, so decrypt needs no setup call first.
 */
package app.splash;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    public static String keyText = "";
    public static byte[] keyBytes;

    public static String decrypt(String hex) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decrypted;
        keyText = "PLACEHOLDER_KEY!";
        keyBytes = "PLACEHOLDER_KEY!".getBytes();
        // Decode the hex input into raw bytes
        byte[] encrypted = new byte[(hex.length() / 2)];
        // Two hex digits make one byte: for 0aff the array has length 2 and holds 10 and -1, since
        // 255 overflows a byte. A trailing odd digit is dropped, and a non-hex pair throws
        // NumberFormatException.
        for (int i = 0; i < encrypted.length; i++) {
            int offset = i * 2;
            encrypted[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, CipherHelper.algorithm);
        Cipher cipher = Cipher.getInstance(CipherHelper.algorithm);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);
    }
    private static final String algorithm = "AES";
}
