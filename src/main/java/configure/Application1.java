/*
 * Starts the program: builds a Frame1 from the command-line arguments, centres it on the screen
 * and shows it.
 */
package configure;

import java.awt.Dimension;
import java.awt.Toolkit;

public class Application1 {
  public Application1(String[] args) {
    Frame1 frame = new Frame1(args);
    // Lays out the frame before its size is read for centring.
    frame.validate();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    // Half the spare space on each axis, e.g. a 1920-wide screen and 800-wide frame give x = 560.
    frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);
  }
  public static void main(String[] args) {
    new Application1(args);
  }
}
