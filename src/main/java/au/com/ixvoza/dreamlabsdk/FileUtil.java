/*
 * Static helpers for local files and streams: splitting a text stream into numbered files, copying
 * bytes between streams and files, reading a stream or file into a String, deleting files by name
 * prefix, and formatting names and sizes. HttpUtil reads every response body through
 * streamToString and sends request bodies through copy.
 */
package au.com.ixvoza.dreamlabsdk;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import timber.log.Timber;

public class FileUtil {
    public static final String GZIP_EXT = ".gz";

    /**
     * With no separator in the string, lastIndexOf gives -1, so the whole string is returned.
     */
    public static String getFileName(String s) {
        return s.substring(s.lastIndexOf(System.getProperty("file.separator")) + 1);
    }

    /**
     * Writes at most linesPerFile lines into each of prefix1, prefix2 and so on in outputDir, and
     * returns the next unused index, which is one more than the number of files written. Example:
     * 5 lines with linesPerFile 2 fill prefix1 and prefix2 with two lines each and prefix3 with
     * one, and the method returns 4. An empty stream still creates an empty prefix1 and returns 2.
     */
    public static int splitStream(InputStream inStream, int linesPerFile,
                                  File outputDir, String filePrefix) throws IOException {
        // this is the split size

        String line = null;
        int linesCount = 0;
        int i = 1;
        BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
        File nextFile = new File(outputDir, filePrefix + (i++));

        BufferedWriter nextWrite = new BufferedWriter(new FileWriter(nextFile));
        while ((line = br.readLine()) != null) {
            if (linesCount < linesPerFile) {
                nextWrite.append(line).append("\n");

            } else { // when line exceeds the linesPerFile, move on to the next file
                // to write
                Timber.d("prev lines:%d  next file:%s", linesCount, nextFile.getAbsolutePath());
                // The counter restarts at 0, but the increment below counts the line just written,
                // so the new file starts with a count of 1.
                linesCount = 0;
                nextWrite.close();
                nextFile = new File(outputDir, filePrefix + (i++));
                nextWrite = new BufferedWriter(new FileWriter(nextFile));
                nextWrite.append(line).append("\n");

            }
            linesCount++;

        }
        nextWrite.close();
        Timber.d("final lines:%d final file:%s", linesCount, nextFile.getAbsolutePath());
        // Closing the reader also closes the caller's stream.
        br.close();
        return i;
    }

    public static void copyStreamOutToFile(InputStream inStream, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        copyAndClose(inStream, out, 1024);

    }

    /**
     * Both streams are closed even when the copy throws, and the input is closed first.
     */
    public static void copyAndClose(InputStream inStream, OutputStream out, int bufferSize) throws IOException {
        try {
            copy(inStream, out, bufferSize);
        } finally {
            inStream.close();
            out.close();
        }
    }

    /**
     * Copies until read returns -1 and returns the byte count; neither stream is closed or flushed
     * here.
     */
    public static long copy(InputStream from, OutputStream to, int bufferSize) throws IOException {
        byte[] buf = new byte[bufferSize];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r < 0) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    /**
     * A prefix of "*" deletes every entry in dir; a failed delete is logged, not thrown.
     */
    public static void deleteFilesStartingWith(String prefix, File dir) {
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix) || "*".equals(prefix)) {
                boolean b = f.delete();
                if (!b) {
                    Timber.e("could not delete file: %s", f.getAbsolutePath());
                }
            }
        }


    }

    /**
     * Returns null unless file is a readable directory whose first entry, in the unsorted order
     * listFiles gives, is a regular file.
     */
    public static File getFirstFileInDir(File file) {

        File f = null;
        if ((file.exists()) && (file.isDirectory()) && (file.canRead())) {
            File[] ls = file.listFiles();

            if (ls.length < 1) {
                f = null;
            } else {
                // get first file
                f = ls[0];
                if ((f == null) || (!f.isFile())) {

                    f = null;
                }
            }
        }

        return f;
    }


    public static String removeSuffix(String fileName, String suffix) {
        if (fileName != null && suffix != null && fileName.endsWith(suffix)) {
            return fileName.substring(0, fileName.length()-suffix.length());
        }
        return fileName;
    }


    @SuppressLint("DefaultLocale")
    public static String humanReadableSize(long bytes) {

        // The division is done on longs, so only whole megabytes remain before the float
        // conversion. For example, 3,000,000 bytes gives 2 and prints "2mb", and 3,221,225,472
        // bytes gives 3072, which prints "3gb".
        float mb = bytes / AppConstants.MB;
        if (mb < 1024) {
            return String.format("%.0fmb", mb);
        } else {
            return String.format("%.0fgb", mb / 1024);
        }

    }

    public static String loadFileAsString(File file) throws IOException {
        return streamToString(new BufferedInputStream(new FileInputStream(file)));
    }

    /**
     * Decodes with the platform default charset, and closes the stream in every case, including
     * when a read fails.
     */
    public static String streamToString(InputStream in) throws IOException {
        StringBuffer out = new StringBuffer(1000);
        BufferedReader reader = null;
        try {
            out = new StringBuffer(1000);
            reader = new BufferedReader(new InputStreamReader(in));
            char[] buffer = new char[1024];

            int numRead;
            while ((numRead = reader.read(buffer)) != -1) {
                String readData = String.valueOf(buffer, 0, numRead);
                out.append(readData);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return out.toString();
    }


}
