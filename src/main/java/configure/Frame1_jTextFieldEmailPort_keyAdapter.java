/*
 * Passes key-typed events to Frame1; keyTyped fires only for keys that yield characters, not for
 * arrow keys.
 */
package configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Frame1_jTextFieldEmailPort_keyAdapter extends KeyAdapter {
  Frame1 adaptee;
  Frame1_jTextFieldEmailPort_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldEmailPort_jTextField_keyTyped(e);
  }
}
