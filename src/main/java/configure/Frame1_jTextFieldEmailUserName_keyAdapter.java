/*
 * Forwards typed keys to Frame1; pressed and released events keep KeyAdapter's empty behaviour and
 * go nowhere.
 */
package configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Frame1_jTextFieldEmailUserName_keyAdapter extends KeyAdapter {
  Frame1 adaptee;
  Frame1_jTextFieldEmailUserName_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldEmailUserName_jTextField_keyTyped(e);
  }
}
