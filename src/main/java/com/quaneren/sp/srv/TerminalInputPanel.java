/*
 * Provides a one-line text field with a Send button that writes the typed text to a given output
 * stream. Pressing Enter in the field and clicking Send both reach sendButton_actionPerformed.
 */
package com.quaneren.sp.srv;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.OutputStream;

public class TerminalInputPanel extends Panel {
	protected OutputStream output;
	protected TextField messageField = new TextField();
	protected Button sendButton = new Button();
	protected BorderLayout borderLayout1 = new BorderLayout();

	public TerminalInputPanel(OutputStream os) {
		this.output = os;
		try {
			this.jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.sendButton.setLabel("Send");
		this.sendButton.addActionListener(new SendButtonListener(this));
		this.setLayout(this.borderLayout1);
		this.borderLayout1.setHgap(10);
		this.messageField.addKeyListener(new MessageFieldKeyListener(this));
		this.add(this.messageField, BorderLayout.CENTER);
		this.add(this.sendButton, BorderLayout.EAST);
	}

	protected void messageField_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Passes null because the send handler never reads its event.
			this.sendButton_actionPerformed(null);
		}
	}

	protected void sendButton_actionPerformed(ActionEvent e) {
		String msg = this.messageField.getText();
		// The field is cleared before writing and restored on failure, so the text is lost only
		// after a successful write. The bytes use the platform default charset with no line ending
		// added, and an empty field writes nothing.
		this.messageField.setText("");
		try {
			this.output.write(msg.getBytes());
		} catch (Exception e1) {
			this.messageField.setText(msg);
			e1.printStackTrace();
		}
	}
}
