/*
 * Checks whether an app database file exists under the data directory, and writes or reads whole
 * files as byte arrays.
 */
package kr.co.galdaren.util;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static boolean isDbExists(Context context, String dbName) {

        // Builds the path from the package name, giving /data/data/<package>/databases, rather
        // than asking the context for it.
        String dbPath = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases";

        //DB를 보관할 디렉토리(경로)가 존재하지 않으면 false
        File dir = new File(dbPath);
        if (!dir.exists()) {
            return false;
        }

        if (!new File(dir +"/"+ dbName).exists()) {
            // DB가 존재하지 않는다면
            return false;
        }

        return true;
    }

    /**
     * Replaces any existing file content; the stream is closed even if the write throws.
     */
    public static void writeFile(File file, byte[] buff) throws IOException {

        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(buff);
        } finally {
            fos.close();
        }
    }
    public static byte[] getBytes(String file) throws IOException {

        File target = new File(file);
        // The buffer is sized from the file length. readFully throws EOFException if fewer bytes
        // arrive, and a missing file gives length 0 before FileInputStream throws
        // FileNotFoundException.
        byte[] buff = new byte[(int)target.length()];
        FileInputStream fis= new FileInputStream(target);
        try {
            new DataInputStream(fis).readFully(buff);
        } finally {
            fis.close();
        }
        return buff;
    }
}
