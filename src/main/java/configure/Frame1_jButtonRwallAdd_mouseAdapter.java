/*
 * Relays mouse clicks to Frame1; unlike an ActionListener, a click does not fire for keyboard
 * activation.
 */
package configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame1_jButtonRwallAdd_mouseAdapter extends MouseAdapter {
  Frame1 adaptee;
  Frame1_jButtonRwallAdd_mouseAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonRwallAdd_mouseClicked(e);
  }
}
