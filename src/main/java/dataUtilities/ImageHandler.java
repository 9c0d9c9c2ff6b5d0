/*
 * Writes base64-encoded image data into files in the app's private storage, replacing any file of
 * the same name, and can remove such files. SaveImage checks for and deletes the old file first,
 * then decodes and writes the new one.
 */
package dataUtilities;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

public class ImageHandler {

	private Context _context = null;

	public ImageHandler(Context _context) {
		super();
		this._context = _context;
	}

	/**
	 * Returns 1 when the file was written, or when Save is false and any old file was removed;
	 * returns -1 when deletion or writing fails or base64ImageData is null, and by then the old
	 * file is already gone.
	 */
	public int SaveImage(String fileName, String base64ImageData,
			boolean Save) {
		
		int ret = -1;
		FileOutputStream fos = null;
		try {
			if (FileExists(fileName)) {
				if (!DeleteFile(fileName)) {
					return -1;
				}
			}

			if (Save == false) {
				return 1;
			}
			
			if (base64ImageData != null) {
				try {
					// Data that does not decode leaves no file behind.
					byte[] decodedString = Base64.decode(base64ImageData, Base64.DEFAULT);
					fos = _context.openFileOutput(fileName,
							Context.MODE_PRIVATE);

					fos.write(decodedString);
					fos.flush();
					fos.close();
					ret = 1;
				} catch (Exception io) {
					IOUtils.closeQuietly(fos);
					ret = -1;
				}
			}
		} catch (Exception ex) {
			ret = -1;
		}
		return ret;
	}

	private boolean FileExists(String fileName) {
		try {
			File file = _context.getFileStreamPath(fileName);

			if (file.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns false for a file that is not there, which is why SaveImage tests FileExists before
	 * calling it.
	 */
	public boolean DeleteFile(String fileName) {
		try {
			File file = _context.getFileStreamPath(fileName);

			if (file.exists()) {
				return file.delete();
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
