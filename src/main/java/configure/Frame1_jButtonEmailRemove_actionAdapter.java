/*
 * Passes each ActionEvent it receives straight to the Frame1 supplied at construction, adding no
 * handling of its own.
 */
package configure;

import java.awt.event.ActionEvent;

class Frame1_jButtonEmailRemove_actionAdapter implements java.awt.event.ActionListener {
  Frame1 adaptee;
  Frame1_jButtonEmailRemove_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonEmailRemove_actionPerformed(e);
  }
}
