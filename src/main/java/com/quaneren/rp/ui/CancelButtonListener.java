/*
 * Routes Cancel button clicks to the setup dialog's cancel handler, which hides the dialog without
 * confirming it.
 */
package com.quaneren.rp.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

	private final SerialPortSetupDialog dialog;

	CancelButtonListener(SerialPortSetupDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.dialog.cancelButton_actionPerformed(e);
	}
}
