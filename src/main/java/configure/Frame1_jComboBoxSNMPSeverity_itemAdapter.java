/*
 * Sends each ItemEvent to Frame1; a single selection change produces one DESELECTED and one
 * SELECTED event.
 */
package configure;

import java.awt.event.ItemEvent;

class Frame1_jComboBoxSNMPSeverity_itemAdapter implements java.awt.event.ItemListener {
  Frame1 adaptee;
  Frame1_jComboBoxSNMPSeverity_itemAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBoxSNMPSeverity_itemStateChanged(e);
  }
}
