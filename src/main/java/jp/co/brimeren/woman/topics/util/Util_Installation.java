/*
 * Returns one id per installation. The first call in a process reads the INSTALLATION file in the
 * app's files directory, creating it with a random UUID if it is absent. Later calls return the
 * cached sID.
 */
package jp.co.brimeren.woman.topics.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id of this installation: a random UUID written to a private file on first use.
 */
public class Util_Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	/**
	 * synchronized makes concurrent first calls wait, so only one of them writes the file in this
	 * process.
	 */
	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				// The whole file is read as the id, with no trimming and in the platform's default
				// charset.
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			} catch (IOException e) {
				// A failed write or read ends in an unchecked exception rather than a null id.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
