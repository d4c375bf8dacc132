/*
 * Passes each action event it receives, unchanged, to the held Frame1's jButtonOK_actionPerformed.
 */
package configure;

import java.awt.event.ActionEvent;

class Frame1_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Frame1 adaptee;
  Frame1_jButtonOK_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
