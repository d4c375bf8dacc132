/*
 * Relays typed-character events to Frame1, where consuming the event would keep that character out
 * of the field.
 */
package configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Frame1_jTextFieldEmailPassword_keyAdapter extends KeyAdapter {
  Frame1 adaptee;
  Frame1_jTextFieldEmailPassword_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldEmailPassword_jTextField_keyTyped(e);
  }
}
