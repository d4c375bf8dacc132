/*
 * Relays item events to Frame1; a combo box reports one new choice as a deselect then a select
 * event.
 */
package configure;

import java.awt.event.ItemEvent;

class Frame1_jComboBoxEmailSeverity_itemAdapter implements java.awt.event.ItemListener {
  Frame1 adaptee;
  Frame1_jComboBoxEmailSeverity_itemAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBoxEmailSeverity_itemStateChanged(e);
  }
}
