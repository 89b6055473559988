/*
 * Covers three helpers: SharkManage flags surviving across instances, SharkUtils permission lists
 * chosen by SDK level, and DShark decrypting only under its own key.
 */
package com.lanberen.ssharkgame.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.lanberen.ssharkgame.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SharkTest {

    @Test
    public void flagsOutliveTheInstanceThatSetThem() {
        // On fresh app storage, a first instance reports a first launch and no dialog shown yet.
        SharkManage first = new SharkManage(App.context());
        assertTrue(first.isFirstTimeLaunch());
        assertFalse(first.isPermissionDialogAlreadyShown());
        first.setFirstTimeLaunch(false);
        first.setPermissionConfirmDialogShown(true);
        SharkManage next = new SharkManage(App.context());
        assertFalse(next.isFirstTimeLaunch());
        assertTrue(next.isPermissionDialogAlreadyShown());
    }

    @Test
    public void permissionsFollowTheSdkLevel() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is overwritten by reflection. 33 must choose the _33 list and 32 the other.
            // The finally block restores the real level for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
            assertArrayEquals(SharkUtils.START_UP_PERMISSIONS_33, SharkUtils.getPermissionsBasedOnSDK());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
            assertArrayEquals(SharkUtils.START_UP_PERMISSIONS_BELOW_33, SharkUtils.getPermissionsBasedOnSDK());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void dSharkDecryptsUnderItsKeyOnly() throws Exception {
        String text = "A text of the test's own";
        // The key is the MD5 of the passphrase's UTF-16LE bytes. The text is UTF-16LE encrypted
        // with AES/ECB and PKCS7 padding, built the way DShark is expected to reverse.
        byte[] key = MessageDigest.getInstance("md5").digest("key".getBytes(StandardCharsets.UTF_16LE));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_16LE));

        assertEquals(text, SharkUtils.DShark("key", data));
        // Under a different key, DShark must throw, not return text.
        assertThrows(Exception.class, () -> SharkUtils.DShark("other key", data));
    }
}
