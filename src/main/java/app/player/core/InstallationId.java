/*
 * Returns an installation ID that is read once per process from a file in a fixed subfolder of the
 * app's external files directory, then cached in a static field. When the file is missing it is
 * first created holding Settings.Secure.ANDROID_ID. The method is synchronized, so concurrent
 * first calls do not both create the file. After the ID is cached, the filename argument no longer
 * changes the result.
 */
package app.player.core;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class InstallationId {

    private static String fileName = "INSTALLATION";

    private static String sID = null;

    public synchronized static String getInstallationId(Context context, String filename) {
        // fileName is overwritten on every call, but it only shapes the path while sID is still
        // null.
        fileName = filename;
        if (sID == null) {
            String path = context.getExternalFilesDir(null).getPath() + "/unionnec/";
            new File(path).mkdirs();
            File installation = new File(path, fileName);
            try {
                if (!installation.exists()) {
                    writeDeviceId(context, installation);
                }
                sID = readFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Both the write and the read use the platform default charset, so the text comes back as
        // it was written.
        return new String(bytes);
    }

    private static void writeDeviceId(Context context, File file) throws IOException {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppLog.log("===UUID===" + deviceId);
        // The ID is turned into bytes before the file is created, so a missing ID leaves no empty file.
        byte[] bytes = deviceId.getBytes();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }

}
