/*
 * Passes each key-typed event to Frame1's handler; no other key events are overridden.
 */
package configure;

import java.awt.event.KeyEvent;

class Frame1_jTextFieldSSLPort_keyAdapter extends java.awt.event.KeyAdapter {
  Frame1 adaptee;

  Frame1_jTextFieldSSLPort_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldSSLPort_keyTyped(e);
  }
}
