/*
 * Passes change events to Frame1; rollover, arming and pressing a checkbox each fire one, besides
 * selection changes.
 */
package configure;

import javax.swing.event.ChangeEvent;

class Frame1_jCheckBoxRwallEnabled_changeAdapter implements javax.swing.event.ChangeListener {
  Frame1 adaptee;
  Frame1_jCheckBoxRwallEnabled_changeAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jCheckBoxRwallEnabled_stateChanged(e);
  }
}
