/*
 * Encrypts text with AES under one fixed key and Base64-encodes the result, and reverses the
 * process. Encryption throws on failure, while decryption returns "" instead.
 */
package com.eldaria.pattonutil1_0.util.encry;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求与返回数据的加解密: AES 加密后 Base64 编码
 */
public class EncryptionManager {
    /**
     * The UTF-8 bytes of the string are used directly as the key, so their count sets the AES key
     * size.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("as_pet_club_2026".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encry(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            // NO_WRAP keeps the output on a single line, with no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Wraps checked cipher errors so that callers need not declare them; a null text
            // throws here as well.
            throw new IllegalStateException(e);
        }
    }

    /** 解密失败时返回空字符串 */
    public static String decry(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            // Trimming drops surrounding whitespace or a trailing newline before Base64 decoding.
            return new String(cipher.doFinal(Base64.decode(text.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key, bad padding or null input all end up here.
            return "";
        }
    }
}
