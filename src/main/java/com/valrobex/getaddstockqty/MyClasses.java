package com.valrobex.getaddstockqty;

import java.io.File;
import java.io.RandomAccessFile;

public class MyClasses {

  /**
   * Writes aByte at byte offset nOffset of the file fileName in folder (which ends in '/'),
   * creating the file when it is missing and keeping its other bytes.
   */
  public static void saveByteToFile(byte aByte, String folder, String fileName, int nOffset) throws Exception {
    // Mode "rw" creates a missing file and never truncates, so only the byte at nOffset changes.
    RandomAccessFile file = new RandomAccessFile(folder + fileName, "rw");
    try {
      file.seek(nOffset);
      file.write(aByte);
    }
    finally { file.close(); }
  }

  public static boolean isExistFile(String path) { try { return new File(path).exists(); }
    catch (Exception e) { e.printStackTrace(); }
    // Any exception also reports the file as missing.
    return false;
  }
}
