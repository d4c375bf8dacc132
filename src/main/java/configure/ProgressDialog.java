/*
 * Non-modal dialog that stacks a message, a note and a progress bar from top to bottom and centres
 * itself on its owner; callers move the bar with setProgress.
 */
package configure;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog {
  JLabel labMessage = new JLabel();
  JLabel labNote = new JLabel();
  JProgressBar progressBar = new JProgressBar();
  public ProgressDialog(Frame owner, String title, String message, String note, int min, int max) {
    // Passing false makes the dialog non-modal, so the owner keeps taking input while progress is
    // shown.
    super(owner, title, false);
    labMessage.setText(message);
    labNote.setText(note);
    progressBar.setMinimum(min);
    progressBar.setMaximum(max);
    JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(labMessage, BorderLayout.NORTH);
    panel.add(labNote, BorderLayout.CENTER);
    panel.add(progressBar, BorderLayout.SOUTH);
    getContentPane().add(panel);
    // Sizing to the contents must come before setLocationRelativeTo, which uses the final size to
    // centre the dialog.
    pack();
    setLocationRelativeTo(owner);
  }
  public void setProgress(int value) {
    // The bar's range model clamps values outside min..max.
    progressBar.setValue(value);
  }
}
