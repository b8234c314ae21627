/*
 * Checks that the panel writes its field text to the output stream on the Send button or the Enter
 * key and on no other key.
 */
package com.quaneren.sp.srv;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class TerminalInputPanelTest {

	ByteArrayOutputStream output = new ByteArrayOutputStream();
	TerminalInputPanel panel = new TerminalInputPanel(this.output);

	private void type(String text, int key) {
		this.panel.messageField.setText(text);
		// Calls the field's key listeners directly instead of posting events, so no window has to
		// be shown.
		for (KeyListener l : this.panel.messageField.getKeyListeners()) {
			l.keyPressed(new KeyEvent(this.panel.messageField, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	void fieldTextGoesOutOnSendAndEnterOnly() {
		this.panel.messageField.setText("AT");
		this.panel.sendButton.dispatchEvent(new ActionEvent(this.panel.sendButton, ActionEvent.ACTION_PERFORMED, "Send"));
		this.type("x", KeyEvent.VK_X);
		// The "x" typed with VK_X wrote nothing, leaving only the earlier "AT".
		assertEquals("AT", this.output.toString());
		this.type("OK", KeyEvent.VK_ENTER);
		// Enter appends "OK" with no line terminator.
		assertEquals("ATOK", this.output.toString());
	}
}
