/*
 * Table model that starts with the given column headers and no rows, and refuses editing of every
 * cell.
 */
package configure;

import javax.swing.table.DefaultTableModel;

public class PanelTableModel extends DefaultTableModel {
  public PanelTableModel(String[] header) {
    super(header, 0);
  }
  public boolean isCellEditable(int row, int column) {
    return false;
  }
}
