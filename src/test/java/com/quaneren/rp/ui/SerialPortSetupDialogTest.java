/*
 * Tests the setup dialog's default values, a selected set of values and its format text, and
 * checks that Cancel and OK both hide the dialog with only OK confirming.
 */
package com.quaneren.rp.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SerialPortSetupDialogTest {

	Frame frame = new Frame();
	/**
	 * Non-modal, so setVisible(true) in press returns at once; a modal dialog would block the test
	 * thread.
	 */
	SerialPortSetupDialog dialog = new SerialPortSetupDialog(this.frame, "Setup", false);

	@AfterEach
	void dispose() {
		this.frame.dispose();
	}

	@Test
	void defaultsAndSelectedSettings() {
		// Format lists port, baud rate, data bits, stop bits, parity and flow control.
		assertEquals("/dev/ttyS0, 115200, 8, 1, NONE, HARDWARE", this.dialog.format());
		this.dialog.select("/dev/ttyS5", 9600, 7, 1, 1, 1);
		assertEquals(List.of("/dev/ttyS5", 9600, 7, 1, 1, 1), List.of(this.dialog.getPort(), this.dialog.getBaudRate(),
				this.dialog.getDataBits(), this.dialog.getStopBit(), this.dialog.getParityCheck(), this.dialog.getFlowControl()));
		// Index 1 is printed as 2 stop bits, ODD parity and SOFTWARE flow control.
		assertEquals("/dev/ttyS5, 9600, 7, 2, ODD, SOFTWARE", this.dialog.format());
	}

	private boolean press(Button button) {
		this.dialog.setVisible(true);
		// dispatchEvent runs the button's action listeners on this thread, so the dialog is
		// already hidden when it returns.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
		assertFalse(this.dialog.isVisible());
		return this.dialog.isConfirmed();
	}

	@Test
	void cancelLeavesUnconfirmedAndOkConfirms() {
		assertFalse(this.press(this.dialog.cancelButton));
		assertTrue(this.press(this.dialog.okButton));
	}
}
