package configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

// Test helper: answers the program's modal dialogs one after another, as a user would:
// each step waits for a showing dialog with the given button, types the password when one
// is given, keeps the dialog's texts and clicks the button.
class DialogAnswerer extends Thread {
  String[] buttons;
  String[] passwords;
  Vector texts = new Vector();
  int answered = 0;

  DialogAnswerer(String[] buttons, String[] passwords) {
    this.buttons = buttons;
    this.passwords = passwords;
    // A daemon thread, so a dialog that never comes does not keep the JVM running.
    setDaemon(true);
    start();
  }

  DialogAnswerer(String button) {
    // One step, with no password to type.
    this(new String[] { button }, new String[1]);
  }

  public void run() {
    // Gives up after 60 s. finish then returns whatever texts were kept, and tests check answered.
    long end = System.currentTimeMillis() + 60000;
    while (answered < buttons.length && System.currentTimeMillis() < end) {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++) {
        if (windows[i] instanceof JDialog && windows[i].isShowing()) {
          // Looks only for the button of the current step. Other showing dialogs are passed over.
          JButton button = (JButton) find(windows[i], JButton.class, buttons[answered]);
          if (button != null) {
            answer(windows[i], button);
            // The window list is read again after each answer, because the answered dialog has
            // closed.
            break;
          }
        }
      }
      try {
        Thread.sleep(50);
      }
      catch (InterruptedException e) {
        return;
      }
    }
  }

  void answer(Window dialog, final JButton button) {
    try { // JOptionPane clears its value once it is shown: a click before that reads as closed
      Thread.sleep(300);
    }
    catch (InterruptedException e) {
      return;
    }
    collectTexts(dialog);
    // A step with a password needs a JPasswordField in its dialog.
    if (passwords[answered] != null) {
      ((JPasswordField) find(dialog, JPasswordField.class, null)).setText(passwords[answered]);
    }
    try { // the click closes the dialog before invokeAndWait returns
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          button.doClick();
        }
      });
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    // Counted only after the click, so the loop goes on to look for the next step's button.
    answered++;
  }

  void collectTexts(Container c) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      if (child instanceof JLabel && ((JLabel) child).getText() != null) {
        texts.add(((JLabel) child).getText());
      }
      if (child instanceof Container) {
        collectTexts((Container) child);
      }
    }
  }

  static Component find(Container c, Class type, String text) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      // With a text given, every match is cast to JButton. Otherwise the first component of the
      // type is returned.
      if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
        return child;
      }
      if (child instanceof Container) {
        Component found = find((Container) child, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  // waits until every step is answered and returns the texts the dialogs showed
  String finish() throws InterruptedException {
    // Waits at most 60 s and returns even if steps are left unanswered.
    join(60000);
    return texts.toString();
  }
}
