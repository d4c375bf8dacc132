/*
 * Forwards each mouse click to the Frame1 instance passed in, which must be set before events
 * arrive.
 */
package configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame1_jButtonRwallRemove_mouseAdapter extends MouseAdapter {
  Frame1 adaptee;
  Frame1_jButtonRwallRemove_mouseAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonRwallRemove_mouseClicked(e);
  }
}
