/*
 * A stream copy helper that takes ownership of both streams: the finally block closes them even
 * when a read or write throws, so callers must not reuse either stream afterwards.
 */
package dataUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

	/**
	 * Copies the whole input to the output, then closes both.
	 */
	public static void copyFile(InputStream in, OutputStream out) throws IOException {
		try {
			// A 1 KB buffer; each pass writes only the number of bytes actually read.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.flush();
		} finally {
			out.close();
			in.close();
		}
	}
}
