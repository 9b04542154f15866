/*
 * Tracks one file transfer: its input, its output and how many bytes have been read. setInput
 * takes a caller's stream or opens a file path, records the file name and its UTC modification
 * time, and sets the progress total from the stream's available byte count. setOutput either uses
 * a caller's stream or creates a file named fileName in an output directory, so it relies on
 * fileName having been set first, for example by setInput. read adds to bytesTransferred, which
 * getProgress turns into a percentage, and close shuts only the streams this class opened unless
 * forced.
 */
package CalvoTix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

class FileTransfer extends ProgressTracker {
  
  String label = "";
  String comment = "";
  OutputStream output = null;
  boolean writingToFile = false;
  InputStream input = null;
  boolean readingFromFile = false;
  
  long bytesTransferred = 0;
  
  String fileName = "";
  
  String lastModified = "";
  
  int status = 0;
  
  int level = 0;
  
  boolean overwrite = false;

  
  FileTransfer(int lvl) {
    level = lvl;
  } 
  
  /**
   * When neither a stream nor both a directory and a fileName are given, output keeps its previous
   * value.
   */
  public void setOutput(String outputDir, OutputStream os, boolean overwrite) throws StreamException {
    if (os != null) {
      writingToFile = false;
      output = os;
    } else if (outputDir != null && outputDir.length() > 0 && fileName != null && fileName.length() > 0) {
        writingToFile = true;

        // A trailing slash is added, so "out" and "a.txt" become "out/a.txt".
        if (!outputDir.endsWith("/")) {
          outputDir = outputDir + "/";
        } 
        
        File f = new File(outputDir + fileName);
        // Error 613 is raised before anything is opened, so an existing file is never truncated
        // unless overwrite is true.
        if (!overwrite && f.exists()) {
          throw new StreamException(613, "LocalFile exists and Overwrite is set to False.");
        } 
        
        try {
          output = new BufferedOutputStream(new FileOutputStream(outputDir + fileName));
        } catch (IOException iex) {
          throw new StreamException(iex);
        } 
      } 
  }
  
  public void setInput(String inputDir, InputStream is, String fileName) throws IOException {
    if (is != null) {
      readingFromFile = false;
      input = is;
      if (fileName != null && fileName.length() > 0) {
        this.fileName = fileName;
      } else {
        // A stream given without a name gets the placeholder "unnamedfile".
        this.fileName = "unnamedfile";
      } 
    } else if (inputDir != null && inputDir.length() > 0) {
        readingFromFile = true;
        // inputDir is opened as a file path itself, and its last path component becomes fileName.
        input = new BufferedInputStream(new FileInputStream(inputDir));
        File f = new File(inputDir);
        this.fileName = f.getName();
        lastModified = DateFormatter.formatUtc(new Date(f.lastModified()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'");
      } 
    
    if (input != null) {
      // available() counts the bytes readable without blocking, so for streams that are not files
      // the total can be smaller than the real length.
      setTotal(input.available());
    }
  }
  
  /**
   * Null or empty buffers and a missing output are ignored, and writes do not add to
   * bytesTransferred.
   */
  public void write(byte[] buffer) throws IOException {
    if (buffer != null && buffer.length > 0) {
      if (output != null) {
        output.write(buffer);
      }
    } 
  }
  
  public int read(byte[] buffer) throws IOException {
    int read = input.read(buffer);

    
    // A read of -1 at end of stream or 0 bytes leaves the count unchanged.
    if (read > 0) {
      bytesTransferred += read;
    }
    
    return read;
  }
  
  public void close(boolean force) throws IOException {
    try {
      if (output != null && (writingToFile || force)) {
        output.close();
      }
    } finally {
      if (input != null && (readingFromFile || force)) {
        input.close();
      }
    }
  }
  
  public void closeQuietly(boolean force) {
    try {
      close(force);
    } catch (IOException ex) {}
  }

  
  public int getProgress() {
    return computePercent(bytesTransferred);
  }
}
