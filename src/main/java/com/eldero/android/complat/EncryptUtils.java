/*
 * Wraps JCA digests and ciphers behind string-in, string-out helpers. Public methods turn text
 * into UTF-8 bytes, or hex and Base64 into bytes, and pass them to aes or rsa. They then encode
 * the result again. Any null input or thrown exception becomes null inside and an empty string
 * outside, so callers cannot tell a failure from empty output.
 */
package com.eldero.android.complat;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5, AES (CBC/PKCS5 with an iv, ECB without) and RSA (public key in Base64 X.509) with hex or
 * Base64 text. A failure gives "".
 */
public final class EncryptUtils {

    /**
     * Upper-case digits, so toHex output is upper case; fromHex accepts either case through
     * Integer.parseInt.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptAES2HexString(String data, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, utf8(data), key, iv);
        return out == null ? "" : toHex(out);
    }

    public static String decryptHexStringAES(String hex, String key, String iv) {
        // fromHex gives null for an odd length or a non-hex digit; aes turns that into null and
        // this method into an empty string.
        byte[] out = aes(Cipher.DECRYPT_MODE, fromHex(hex), key, iv);
        return out == null ? "" : new String(out, StandardCharsets.UTF_8);
    }

    public static String encryptAES2Base64(String data, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, utf8(data), key, iv);
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptBase64AES(String base64, String key, String iv) {
        byte[] in;
        // Base64.decode throws IllegalArgumentException on bad input; catching it keeps the
        // empty-string result.
        try {
            in = Base64.decode(base64, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            return "";
        }
        byte[] out = aes(Cipher.DECRYPT_MODE, in, key, iv);
        return out == null ? "" : new String(out, StandardCharsets.UTF_8);
    }

    public static String encryptRSA2Base64(String data, String publicKeyBase64) {
        byte[] out = rsa(utf8(data), publicKeyBase64);
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String encryptRSA2HexString(String data, String publicKeyBase64) {
        byte[] out = rsa(utf8(data), publicKeyBase64);
        return out == null ? "" : toHex(out);
    }

    private static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The key and iv are taken as their UTF-8 bytes. The key text must encode to 16, 24 or 32
     * bytes and the iv to 16 bytes, or init throws and the result is null. A wrong key or iv makes
     * doFinal fail when the padding does not check out, which also gives null.
     */
    private static byte[] aes(int mode, byte[] data, String key, String iv) {
        if (data == null || key == null) {
            return null;
        }
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher;
            // A null or empty iv selects ECB, which takes no iv. Decryption must get the same iv
            // that encryption used.
            if (iv == null || iv.isEmpty()) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(mode, spec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(mode, spec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts only; the key text is Base64 of an X.509 public key. With PKCS#1 v1.5 padding the
     * input may be at most the key size in bytes minus 11, for example 245 bytes for a 2048-bit
     * key. Longer data throws and gives null.
     */
    private static byte[] rsa(byte[] data, String publicKeyBase64) {
        if (data == null || publicKeyBase64 == null) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each byte becomes two characters, high nibble first. The mask after the shift drops the sign
     * bits, so byte 0xF3 (-13) gives "F3".
     */
    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    private static byte[] fromHex(String hex) {
        // An odd length cannot split into byte pairs, so it is rejected before parsing.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < out.length; i++) {
                // Each pair is parsed in base 16. For example, "7f" gives 127, and "ff" gives 255,
                // which the cast stores as -1.
                out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }
}
