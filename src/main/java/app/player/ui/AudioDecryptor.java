/*
 * Decrypts AES-encrypted byte data and reads raw entries out of zip archives. The two static
 * methods are independent: readZipEntry returns the bytes of one zip entry, and decryptAes turns a
 * ciphertext array into plaintext. A caller can chain them, passing the bytes read from an entry
 * into decryptAes. Neither method reads the instance fields.
 */
package app.player.ui;

import android.content.Context;

import app.player.core.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AudioDecryptor {
    private String entryName = "test3.mp3.enc";
    private Context context = null;

    public AudioDecryptor(Context context) {
        this.context = context;
    }

    /**
     * Returns null for null input. Otherwise it decrypts with AES in CBC mode with PKCS5 padding,
     * and it passes every cipher or encoding failure up to the caller.
     */
    public static byte[] decryptAes(byte[] cipherText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (cipherText == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // the key is the text padded or cut to 16 bytes and also serves as IV
        byte[] keyBytes = new byte[16];
        byte[] keyAlias = "AES_KEY_PLACEHOLDER".getBytes("UTF-8");
        // Copies the shorter of the two lengths. A 10-byte text fills bytes 0 to 9 and leaves
        // bytes 10 to 15 zero, while a 20-byte text keeps only its first 16 bytes.
        System.arraycopy(keyAlias, 0, keyBytes, 0, keyAlias.length <= keyBytes.length ? keyAlias.length : keyBytes.length);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        // doFinal removes the PKCS5 padding, so the result is shorter than the input by 1 to 16
        // bytes.
        return cipher.doFinal(cipherText);
    }

    /**
     * Returns the entry's full bytes. Any exception prints a stack trace and returns null, so
     * callers must check for null.
     */
    public static byte[] readZipEntry(String zipPath, String entry) {
        // try-with-resources closes the ZipFile on every path, including the return from inside
        // the loop.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            ZipEntry zipEntry = zipFile.getEntry(entry);
            InputStream inputStream = zipFile.getInputStream(zipEntry);
            AppLog.log("====fileBytes====" + zipPath + "===" + entry + "===" + inputStream.available());
            // available() only sizes the read chunk; the loop below keeps reading until read
            // returns -1.
            byte[] buffer = new byte[inputStream.available()];
            AppLog.log("====fileBytes====" + buffer.length);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                int len = inputStream.read(buffer);
                if (len != -1) {
                    bos.write(buffer, 0, len);
                } else {
                    return bos.toByteArray();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
