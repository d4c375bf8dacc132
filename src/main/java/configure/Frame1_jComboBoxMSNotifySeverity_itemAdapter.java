/*
 * Forwards each ItemEvent to Frame1, so one selection change in a combo box reaches the handler
 * twice.
 */
package configure;

import java.awt.event.ItemEvent;

class Frame1_jComboBoxMSNotifySeverity_itemAdapter implements java.awt.event.ItemListener {
  Frame1 adaptee;
  Frame1_jComboBoxMSNotifySeverity_itemAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBoxMSNotifySeverity_itemStateChanged(e);
  }
}
