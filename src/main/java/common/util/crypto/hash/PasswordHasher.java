/*
 * hash draws a fresh 16-byte salt and derives a 32-byte key from it. matches splits the stored
 * text at its first colon, derives again from the salt part and compares the hex text. derive, hex
 * and unhex serve both paths.
 */
package common.util.crypto.hash;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * One-way salted hash of a password: PBKDF2 with HMAC-SHA256 over a random salt, stored as
 * "salt:hash" in lower-case hex.
 */
public class PasswordHasher {
    /**
     * Changing this stops every previously stored hash from matching, since matches re-derives
     * with the current count.
     */
    public static final int ITERATIONS = 10000;

    public static String hash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // A 16-byte salt and a 256-bit key give 32 + 1 + 64 = 97 characters.
        return hex(salt) + ":" + hex(derive(password, salt));
    }

    /**
     * Whether the password gives the stored hash under the stored salt. No stored hash matches
     * nothing.
     */
    public static boolean matches(String password, String stored) {
        int colon = stored == null ? -1 : stored.indexOf(':');
        if (colon == -1) {
            return false;
        }
        byte[] expected = derive(password, unhex(stored.substring(0, colon)));
        // Compares the fresh key's hex with the stored hex byte for byte; a length difference
        // gives false.
        return MessageDigest.isEqual(hex(expected).getBytes(), stored.substring(colon + 1).getBytes());
    }

    public static byte[] derive(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Negative bytes format as their unsigned value: -1 gives "ff" and 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static byte[] unhex(String hex) {
        // Two characters per byte, so "0aff" gives {10, -1}; an odd last character is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
