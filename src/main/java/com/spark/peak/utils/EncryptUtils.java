package com.spark.peak.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /** The salt the login screen adds to a password before hashing it; the other screens send the same hash. */
    public static final String PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER";

    /** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String encrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
