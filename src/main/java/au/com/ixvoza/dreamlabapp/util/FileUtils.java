/*
 * Static helpers for files and streams. They split a text stream into numbered chunk files, copy
 * streams, delete files by name prefix, find the first file in a directory, trim suffixes, format
 * byte sizes, and read a stream into a String. copyAndClose, copyStreamOutToFile, splitStream and
 * streamToString close the streams they use, while copy leaves both streams open.
 */
package au.com.ixvoza.dreamlabapp.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import timber.log.Timber;

public class FileUtils {
	// allow wildcard for all files
  public static final String ALL_FILES_WILDCARD = "*";
  public static final String GZIP_EXT = ".gz";

  public static String getFileName(String filePath) {
    // When the separator is absent, lastIndexOf gives -1, so the whole path is returned.
    return filePath.substring(filePath.lastIndexOf(System.getProperty("file.separator")) +1);
  }

  /**
   * Writes non-blank lines to outDir files named fileLabel plus 1, 2 and so on, with at most
   * maxLines lines counted per file. It returns one more than the last index used; for example, 5
   * lines with maxLines 2 go into files 1, 2 and 3 and the call returns 4. File 1 is created even
   * for an empty stream.
   */
  public static int splitStream(InputStream in, int maxLines, File outDir, String fileLabel) throws IOException {
    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
    int currentFileIdx = 1;
    File currentFile = new File(outDir,fileLabel+currentFileIdx);
    BufferedWriter bufferedFileWriter = new BufferedWriter(new FileWriter(currentFile));
    currentFileIdx++;
    String line;
    int currentChunkLines = 0;
    while((line = bufferedReader.readLine()) != null) {
      if(!line.trim().isEmpty()) {
        if(currentChunkLines < maxLines) {
          bufferedFileWriter.append(line).append("\n");
        }
        else {
          Timber.d("prev lines:%d  next file:%s", currentChunkLines, currentFile.getAbsolutePath());
          bufferedFileWriter.close();
          currentFile = new File(outDir,fileLabel+currentFileIdx);
          currentFileIdx++;
          bufferedFileWriter = new BufferedWriter(new FileWriter(currentFile));
          bufferedFileWriter.append(line).append("\n"); // The first line of the new buffer!
          currentChunkLines=0;
        }
      }
      // This count runs for blank lines too, so they use up maxLines although they are not
      // written. After a rollover the count is reset to 0 and then raised to 1 for the line just
      // written.
      currentChunkLines++;
    }

    bufferedFileWriter.close();
    Timber.d("final lines:%d final file:%s", currentChunkLines, currentFile.getAbsolutePath());
    bufferedReader.close();

    return currentFileIdx;
  }

  public static void copyStreamOutToFile(InputStream in, File outFile) throws IOException {
      OutputStream out = new FileOutputStream(outFile);
      // Copies in 1024-byte blocks and then closes both streams.
      copyAndClose(in, out, 1024);
  }

  public static void copyAndClose(InputStream in, OutputStream out, int blockSize) throws IOException {
    try {
      copy(in, out, blockSize);
    }
    finally {
      // Both streams are closed whether the copy succeeds or throws.
      in.close();
      out.close();
    }
  }
	
	/**
	 * Loops until read returns -1 and returns the total bytes copied. Neither stream is closed
	 * here.
	 */
	public static long copy(InputStream in, OutputStream out, int blockSize) throws IOException {
	    byte[] block = new byte[blockSize];
	    int read;
        long total = 0;
	    while ((read = in.read(block)) >= 0) {
	        out.write(block, 0, read);
            total = total + read;
       }

        return total;
	}
	
	public static void deleteFilesStartingWith(String filenameStart, File dir) {
		// A prefix of "*" deletes every file in dir. A failed delete is logged and the loop
		// continues.
		for(File curFile : dir.listFiles()) {
			if(curFile.getName().startsWith(filenameStart) || ALL_FILES_WILDCARD.equals(filenameStart)) {
				if(!curFile.delete()) {
					Timber.e("could not delete file: %s", curFile.getAbsolutePath());
				}
			}
		}
	}

    public static File getFirstFileInDir(File dirPath) {
        File result = null;
        // Returns null when the directory is missing, unreadable or empty, or when its first
        // listed entry is not a file. listFiles gives no guaranteed order, so "first" means first
        // in whatever order is listed.
        if(dirPath.exists()) {
            if(dirPath.isDirectory() && dirPath.canRead()) {
                final File[] files = dirPath.listFiles();
                if(files.length < 1) {
                    return result;
                }
                File curFile = files[0];
                if(curFile != null && curFile.isFile()) {
                    result = curFile;
                }
            }
        }

        return result;
    }
	
	public static String removeSuffix(String originalStr, String suffix) {
		String result = originalStr;

        // A null string, a null suffix or a non-matching suffix returns originalStr unchanged.
        if(originalStr != null && suffix != null && originalStr.endsWith(suffix)) {
			result = originalStr.substring(0,  originalStr.length() - suffix.length());
		}
		
		return result;
	}

    public static String humanReadableSize(long sizeInBytes) {
        final long MB = 1*1024*1024; //1048576
        String result;

        // The division is on longs before the float conversion, so whole megabytes are kept; for
        // example, 1572864 bytes gives 1 and prints "1mb". At 1024 MB or more the result is in gb,
        // and 1536 MB prints "2gb" because %.0f rounds half up.
        float sizeInMB = sizeInBytes / MB;
        if(sizeInMB < 1024) {
            result = String.format("%.0fmb", sizeInMB);
        }
        else {
            result = String.format("%.0fgb",sizeInMB/1024);
        }

        return result;
    }

	public static String streamToString(InputStream stream) throws IOException {
	    BufferedReader in = null;
        int charsRead;
        try {
            // Reads 1024 chars at a time through the platform default charset. The finally block
            // closes the reader, and with it the given stream.
            StringBuffer sb = new StringBuffer(1000);
            in = new BufferedReader(new InputStreamReader(stream));
            char[] chatBuffer = new char[1024];
            while((charsRead = in.read(chatBuffer)) != -1) {
                sb.append(String.valueOf(chatBuffer, 0, charsRead));
            }

            return sb.toString();
        }
        finally {
            if(in != null) {
                in.close();
            }
        }
	}
}
