/*
 * Picks the startup permission set for the device's Android API level, and decrypts byte arrays
 * with AES using a key derived from a string.
 */
package com.lanberen.ssharkgame.common;

import android.Manifest;
import android.os.Build;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SharkUtils {

    public static final String[] START_UP_PERMISSIONS_33 = new String[]{Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] START_UP_PERMISSIONS_BELOW_33 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * API levels above 32 get camera, notifications and media images. Lower levels get camera and
     * external storage write.
     */
    public static String[] getPermissionsBasedOnSDK() {
        return isDeviceSdkAbove32() ? START_UP_PERMISSIONS_33 : START_UP_PERMISSIONS_BELOW_33;
    }

    public static boolean isDeviceSdkAbove32() {
        return Build.VERSION.SDK_INT > 32;

    }


    /**
     * The key is the MD5 digest of the UTF-16LE bytes of k, which gives a 16-byte AES-128 key. The
     * decrypted bytes are decoded as UTF-16LE. A wrong key or bad padding makes doFinal throw, and
     * the exception passes to the caller.
     */
    public static String DShark(String k, byte[] bytes) throws Exception {
        MessageDigest mDigest = MessageDigest.getInstance("md5");
        byte[] bKey = k.getBytes("UTF-16LE");


        byte[] digest = mDigest.digest(bKey);
        SecretKeySpec spec = new SecretKeySpec(digest, "AES");

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, spec);
        byte[] doFinal = cipher.doFinal(bytes);
        return new String(doFinal, "UTF-16LE");
    }


}
