/*
 * Writes a stream to a file path in 1 KB chunks, replacing any existing file; the input is closed
 * only if the output file could be opened.
 */
package com.cylara.hanguo.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopier {

	/**
	 * 將流寫到指定路徑的文件，寫完關閉兩端
	 */
	public static void copy(InputStream is, String path) throws IOException {
		FileOutputStream os = new FileOutputStream(path);
		try {
			byte buffer[] = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
		} finally {
			os.close();
			is.close();
		}
	}
}
