/*
 * Modal dialog that asks again for the password after a failed FTP login; IniFile.save uses it.
 * show clears the previous answer, centres the dialog over the parent frame and blocks until the
 * dialog closes. The caller then reads password: OK sets it to the typed text, and Cancel leaves
 * it null, so null means cancelled and an empty string means an empty entry.
 */
package configure;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class JPasswordPanel extends JDialog
{
   JLabel labPassword = new JLabel();
   JLabel labMsg = new JLabel();
   JPasswordField txtPassword = new JPasswordField();
   JPanel panPassword = new JPanel();
   VerticalFlowLayout vlayMain = new VerticalFlowLayout();
   JButton butOk = new JButton();
   JButton butCancel = new JButton();
   /**
    * Result of the last show: the typed text after OK, or null after Cancel or when the window is
    * closed another way.
    */
   String password = null;
   Frame1 parent = null;
   public JPasswordPanel(Frame1 parent)
   {
      // true makes the dialog modal, so show does not return until the dialog is hidden or
      // disposed.
      super(parent,true);
      this.parent = parent;
      try
      {
         jbInit();
         pack();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   { //connect failed!
      labMsg.setText("Connect failed! Maybe the password is wrong, input the password again, please.");
      labPassword.setText("Controller Password:");
      txtPassword.setText("");
      txtPassword.setPreferredSize(new Dimension(100,25));
      getContentPane().setLayout(vlayMain);
      butOk.setText("OK");
      butOk.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            butOk_actionPerformed(e);
         }
      });

      butCancel.setText("Cancel");
      butCancel.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            butCancel_actionPerformed(e);
         }
      });
      panPassword.add(labPassword,null);
      panPassword.add(txtPassword,null);
      panPassword.add(butOk,null);
      panPassword.add(butCancel,null);
      getContentPane().add(labMsg,null);
      getContentPane().add(panPassword,null);
      // Pressing Enter in the password field triggers OK.
      getRootPane().setDefaultButton(butOk);
   }


   /**
    * The dialog size is clipped to the parent's size before centring: a 400x100 dialog over an
    * 800x600 parent at (50,50) is placed at (250,300).
    */
   public void show()
   {
      // Reset so an answer from an earlier show is not read again when this dialog closes without
      // a button.
      password = null;
      txtPassword.requestFocus(true);
      Dimension screenSize = parent.getSize();
      Dimension frameSize = getSize();
      if (frameSize.height > screenSize.height)
         frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width)
         frameSize.width = screenSize.width;
      setLocation(parent.getX() + (screenSize.width - frameSize.width ) / 2, parent.getY() + (screenSize.height - frameSize.height) / 2);
      super.show();
   }
   void butOk_actionPerformed(ActionEvent e)
   {
      password = txtPassword.getText();
      if (password == null)
      {
         password = "";
      }
      dispose();
   }

   void butCancel_actionPerformed(ActionEvent e)
   {
      password = null;
      dispose();
   }
}
