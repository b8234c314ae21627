/*
 * Copies bytes from one stream to another on its own thread, in chunks of up to 1024 bytes, until
 * end of stream or an exception. Neither stream is closed.
 */
package com.quaneren.sp.srv;

import java.io.InputStream;
import java.io.OutputStream;

public class ProxyStream implements Runnable {

	protected Thread mainThread;
	protected InputStream input;
	protected OutputStream output;

	public ProxyStream(InputStream is, OutputStream os) {
		this.input = is;
		this.output = os;
		// The thread starts inside the constructor, so both fields must be assigned before this
		// point.
		this.mainThread = new Thread(this);
		this.mainThread.start();
	}

	public void run() {
		try {
			byte[] buf = new byte[1024];
			int n;
			while ((n = this.input.read(buf)) != -1) {
				this.output.write(buf, 0, n);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
