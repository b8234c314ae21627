/*
 * Reads values from one serial port on a thread started by the constructor. Each value goes to
 * every observer in the shared list until read returns -1 or throws, and then the port is removed
 * from the manager's table.
 */
package com.quaneren.sp.srv;

import java.util.Iterator;
import java.util.List;

import unnamed.SerialPort;

public class SerialPortManagerThread implements Runnable {

	protected Thread mainThread;
	protected SerialPort serial;
	protected List list;

	public SerialPortManagerThread(SerialPort sp, List lst) {
		this.serial = sp;
		this.list = lst;
		this.mainThread = new Thread(this);
		this.mainThread.start();
	}

	public void run() {
		try {
			int c;
			while ((c = this.serial.read()) != -1) {
				for (Iterator it = this.list.iterator(); it.hasNext();) {
					SerialPortObserver spo = (SerialPortObserver) it.next();
					// Removing during the loop works because the manager supplies a
					// CopyOnWriteArrayList, whose iterator walks a snapshot.
					if (spo.arrival(c) == false) {
						this.list.remove(spo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			SerialPortManager.getInstance().table.remove(this.serial);
		}
	}

}
