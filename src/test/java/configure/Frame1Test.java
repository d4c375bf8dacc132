/*
 * Drives Frame1 in local mode by setting its controls directly and clicking its buttons. It then
 * checks what was written under cfg/, either by starting a second Frame1 on the same folder or by
 * reading the files back through snmpCfg and emailCfg. Each test gets a fresh install folder with
 * an empty cfg subfolder. Tests in which the program should end install ExitTrap, so System.exit
 * arrives as ExitTrap.Exit, and the @After hook removes it again. Modal dialogs are answered by a
 * DialogAnswerer that is started before the action that opens them, and its collected label texts
 * are matched against the expected messages.
 */
package configure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import configure.data.emailCfg;
import configure.data.snmpCfg;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Local mode: an install folder given as the argument, as Application1 starts Frame1.
public class Frame1Test {
  /**
   * JUnit creates a new root for each test and deletes it afterwards, so no cfg file carries over
   * from one test to the next.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * start() reads this field when it is called, so a test can point it elsewhere first, as the
   * missing-folder test does.
   */
  File folder;

  @Before
  public void makeInstallFolder() throws Exception {
    folder = tmp.newFolder("install");
    // Only cfg is made here. The cfg helper below reads files from this subfolder.
    new File(folder, "cfg").mkdir();
  }

  @After
  public void allowExit() {
    // Tests that end the program set ExitTrap. Clearing it after every test lets later tests and
    // the runner exit normally, and setting null when none was set is harmless.
    System.setSecurityManager(null);
  }

  Frame1 start() {
    // The folder path is the only argument, which is what selects local mode, as opposed to the
    // URL that RemoteModeTest passes.
    return new Frame1(new String[] { folder.getPath() });
  }

  byte[] cfg(String name) throws Exception {
    return Files.readAllBytes(new File(folder, "cfg/" + name).toPath());
  }

  static void click(JButton button) {
    // Dispatches only a MOUSE_CLICKED event at (5,5), with a click count of 1, straight to the
    // button on this thread. It reaches mouseClicked listeners but, unlike doClick, does not press
    // the button model or fire an ActionEvent.
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
  }

  static void add(JTextField field, JButton add, String value) {
    field.setText(value);
    click(add);
  }

  /**
   * Reads column 0 from the model rather than from the view, so sorting or column moves in the
   * table cannot change the order checked.
   */
  static String[] rows(JTable table) {
    String[] rc = new String[table.getRowCount()];
    for (int i = 0; i < rc.length; i++) {
      rc[i] = (String) table.getModel().getValueAt(i, 0);
    }
    return rc;
  }

  static void enableAndAddTwoIps(JCheckBox enabled, JComboBox severity, JTextField host, JButton add,
                                 JTable table, JButton remove, String prefix) {
    enabled.setSelected(true);
    severity.setSelectedItem("Warning");
    add(host, add, prefix + "1");
    add(host, add, prefix + "2");
    add(host, add, prefix + "2");
    table.setRowSelectionInterval(0, 0);
    click(remove);
  }

  /**
   * Checks one IP-list kind after a restart: it is still enabled, the severity is still Warning,
   * and only prefix+"2" is listed.
   */
  static void assertShown(JCheckBox enabled, JComboBox severity, JTable table, String prefix) {
    assertTrue(enabled.isSelected());
    assertEquals("Warning", severity.getSelectedItem());
    assertArrayEquals(new String[] { prefix + "2" }, rows(table));
  }

  @Test(timeout = 60000)
  public void applySavesEveryKindAndANewStartShowsItAgain() throws Exception {
    Frame1 f = start();
    assertEquals("Notification Process Center Configuration", f.getTitle());
    assertEquals("25", f.jTextFieldEmailPort.getText());
    // With an empty cfg folder, every kind is expected to start disabled and the port field to
    // show 25.
    assertFalse(f.jCheckBoxEmailEnabled.isSelected() || f.jCheckBoxSNMPEnabled.isSelected()
        || f.jCheckBoxRwallEnabled.isSelected() || f.jCheckBoxMSNotifyEnabled.isSelected());
    // Tab 1 of the email pane is expected to follow the email checkbox: disabled here, and enabled
    // once the box is ticked.
    assertFalse(f.jTabbedPaneEmail.isEnabledAt(1));

    f.jCheckBoxEmailEnabled.setSelected(true);
    assertTrue(f.jTabbedPaneEmail.isEnabledAt(1));
    f.jComboBoxEmailSeverity.setSelectedItem("Critical");
    f.jTextFieldEmailSMTP.setText("smtp.example.com");
    f.jTextFieldEmailSender.setText("raid@example.com");
    f.jTextFieldEmailSubject.setText("RAID event");
    f.jTextFieldEmailUserName.setText("admin");
    f.jTextFieldEmailPwd.setText("secret");
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, "a@example.com");
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, "b@example.com");
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, "b@example.com");
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, "");
    assertArrayEquals(new String[] { "a@example.com", "b@example.com" }, rows(f.jTableEmail));
    f.jTableEmail.setRowSelectionInterval(0, 0);
    f.jButtonEmailRemove.doClick();

    enableAndAddTwoIps(f.jCheckBoxSNMPEnabled, f.jComboBoxSNMPSeverity, f.jTextFieldSNMPHost,
        f.jButtonSNMPAdd, f.jTableSNMP, f.jButtonSNMPRemove, "10.0.0.");
    enableAndAddTwoIps(f.jCheckBoxRwallEnabled, f.jComboBoxRwallSeverity, f.jTextFieldRwallHost,
        f.jButtonRwallAdd, f.jTableRWall, f.jButtonRwallRemove, "10.0.1.");
    enableAndAddTwoIps(f.jCheckBoxMSNotifyEnabled, f.jComboBoxMSNotifySeverity, f.jTextFieldMSNotifyHost,
        f.jButtonMSNotifyAdd, f.jTableMSNotify, f.jButtonMSNotifyRemove, "10.0.2.");
    // Apply is the only save in this test. dispose fires no window-closing event, so the second
    // Frame1 can see these values only through the files that Apply wrote.
    click(f.jButtonApply);
    f.dispose();

    Frame1 g = start();
    assertTrue(g.jCheckBoxEmailEnabled.isSelected());
    assertEquals("Critical", g.jComboBoxEmailSeverity.getSelectedItem());
    // The port was never edited, so the default 25 must survive the save and reload.
    assertEquals("25", g.jTextFieldEmailPort.getText());
    assertEquals("smtp.example.com", g.jTextFieldEmailSMTP.getText());
    assertEquals("raid@example.com", g.jTextFieldEmailSender.getText());
    assertEquals("RAID event", g.jTextFieldEmailSubject.getText());
    assertEquals("admin", g.jTextFieldEmailUserName.getText());
    assertEquals("secret", new String(g.jTextFieldEmailPwd.getPassword()));
    assertArrayEquals(new String[] { "b@example.com" }, rows(g.jTableEmail));
    assertShown(g.jCheckBoxSNMPEnabled, g.jComboBoxSNMPSeverity, g.jTableSNMP, "10.0.0.");
    assertShown(g.jCheckBoxRwallEnabled, g.jComboBoxRwallSeverity, g.jTableRWall, "10.0.1.");
    assertShown(g.jCheckBoxMSNotifyEnabled, g.jComboBoxMSNotifySeverity, g.jTableMSNotify, "10.0.2.");
    g.dispose();
  }

  @Test(timeout = 60000)
  public void okAndClosingTheWindowSaveOnYesThenExit() throws Exception {
    // Must be set before the OK click, so that System.exit inside Frame1 becomes an Error that
    // unwinds back into this test.
    System.setSecurityManager(new ExitTrap());
    Frame1 f = start();
    f.jCheckBoxSNMPEnabled.setSelected(true);
    // Started before the click because the modal dialog blocks this thread until the answering
    // thread presses Yes.
    DialogAnswerer yes = new DialogAnswerer("Yes");
    try {
      f.jButtonOK.doClick();
      fail("OK did not end the program");
    }
    catch (ExitTrap.Exit e) {
      assertEquals(0, e.status);
    }
    assertTrue(yes.finish().contains("Do you want to save your modification ?"));
    // A 1 read back from snmp.cfg shows that the Yes answer saved the ticked box before the exit.
    assertEquals(1, new snmpCfg(cfg("snmp.cfg"), null, 502).getEnabledIntValue());
    f.dispose();

    Frame1 g = start();
    g.jCheckBoxRwallEnabled.setSelected(true);
    yes = new DialogAnswerer("Yes");
    try {
      // The closing event is dispatched on this thread. It is expected to ask the same question
      // and, after Yes, to save rwall.cfg and exit with 0.
      g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING));
      fail("closing the window did not end the program");
    }
    catch (ExitTrap.Exit e) {
      assertEquals(0, e.status);
    }
    yes.finish();
    assertEquals(1, new snmpCfg(cfg("rwall.cfg"), null, 503).getEnabledIntValue());
    g.dispose();
  }

  @Test(timeout = 60000)
  public void withoutAnInstallFolderTheStartSaysSoAndEnds() throws Exception {
    System.setSecurityManager(new ExitTrap());
    DialogAnswerer ok = new DialogAnswerer("OK");
    try {
      // With no argument, the constructor itself is expected to show the message and exit, so it
      // never returns.
      new Frame1(new String[0]);
      fail("the start did not end");
    }
    catch (ExitTrap.Exit e) {
      assertEquals(0, e.status);
    }
    assertTrue(ok.finish().contains("Configuration failed, because can't find the installation directory"));
  }

  @Test(timeout = 60000)
  public void aWrongIpIsRefusedWithAMessageAndCleared() throws Exception {
    // 255 is the largest accepted octet. 256 fails on range, "300.1.1" fails on range and has only
    // three parts, and "10.0.0.a" fails on a non-digit.
    assertTrue(Frame1.isValidIp("255.255.255.255"));
    assertFalse(Frame1.isValidIp("256.1.1.1"));
    assertFalse(Frame1.isValidIp("300.1.1"));
    assertFalse(Frame1.isValidIp("10.0.0.a"));

    Frame1 f = start();
    f.jCheckBoxRwallEnabled.setSelected(true);
    DialogAnswerer ok = new DialogAnswerer("OK");
    // The refusal is expected to show a message, empty the host field and add no row.
    add(f.jTextFieldRwallHost, f.jButtonRwallAdd, "300.1.1");
    assertTrue(ok.finish().contains("Please input correct IP format address"));
    assertEquals("", f.jTextFieldRwallHost.getText());
    assertEquals(0, f.jTableRWall.getRowCount());
    f.dispose();
  }

  @Test(timeout = 60000)
  public void removeTakesEverySelectedRow() {
    Frame1 f = start();
    f.jCheckBoxMSNotifyEnabled.setSelected(true);
    add(f.jTextFieldMSNotifyHost, f.jButtonMSNotifyAdd, "10.0.0.1");
    add(f.jTextFieldMSNotifyHost, f.jButtonMSNotifyAdd, "10.0.0.2");
    add(f.jTextFieldMSNotifyHost, f.jButtonMSNotifyAdd, "10.0.0.3");
    add(f.jTextFieldMSNotifyHost, f.jButtonMSNotifyAdd, "10.0.0.4");
    f.jTableMSNotify.setRowSelectionInterval(0, 1);
    f.jTableMSNotify.addRowSelectionInterval(3, 3);
    click(f.jButtonMSNotifyRemove);
    assertArrayEquals(new String[] { "10.0.0.3" }, rows(f.jTableMSNotify));
    f.dispose();
  }

  @Test(timeout = 60000)
  public void aFolderThatDoesNotExistYetIsMadeAndSavedInto() throws Exception {
    // This path is not created, so Apply must create the folder and its cfg subfolder before
    // snmp.cfg can be read back.
    folder = new File(tmp.getRoot(), "new");
    Frame1 f = start();
    f.jCheckBoxSNMPEnabled.setSelected(true);
    click(f.jButtonApply);
    f.dispose();
    assertEquals(1, new snmpCfg(cfg("snmp.cfg"), null, 502).getEnabledIntValue());
  }

  @Test(timeout = 60000)
  public void overlongTextsAreCutToTheirFields() throws Exception {
    // The text is 70 characters. After a reload, the subject is expected to keep its first 63 and
    // the receiver its first 64, while the short second receiver is kept whole.
    String text = "0123456789012345678901234567890123456789012345678901234567890123456789";
    Frame1 f = start();
    f.jCheckBoxEmailEnabled.setSelected(true);
    f.jTextFieldEmailSubject.setText(text);
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, text);
    add(f.jTextFieldReceiver, f.jButtonEmailAdd, "b@example.com");
    click(f.jButtonApply);
    f.dispose();

    Frame1 g = start();
    assertEquals(text.substring(0, 63), g.jTextFieldEmailSubject.getText());
    assertArrayEquals(new String[] { text.substring(0, 64), "b@example.com" }, rows(g.jTableEmail));
    g.dispose();
  }

  @Test
  public void anIniValueWrittenInLowerCaseIsReadAndSavedUnderABareName() throws Exception {
    // A plain file name in the working directory, with no owner window. The saved file is read
    // there and then deleted.
    IniFile ini = new IniFile("bare.ini", null, 0);
    ini.WritePrivateProfileString("Email", "Subject", "RAID event");
    assertEquals("RAID event", ini.GetPrivateProfileString("Email", "Subject"));
    ini.save();
    File saved = new File("bare.ini");
    // The key was written as "Subject" but is expected in the file as "SUBJECT".
    assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("SUBJECT=RAID event"));
    saved.delete();
  }

  @Test
  public void theByteLayoutReadsBackThroughEmailCfgAndSnmpCfg() {
    // The email record is 332 header bytes plus two 65-byte receiver slots, 462 bytes in all.
    // Bytes left at zero, such as the password and sender, are expected to read as empty strings.
    byte[] email = new byte[332 + 2 * 65];
    email[2] = 1;
    email[5] = 2;
    // Bytes 6 and 7 are read high byte first: 0x02*256 + 0x4b = 512 + 75 = 587.
    email[6] = 0x02;
    email[7] = 0x4b;
    System.arraycopy("user".getBytes(), 0, email, 8, 4);
    // User starts at byte 8, SMTP at 136 and subject at 264, each 128 bytes after the one before.
    // Severity is at 328.
    System.arraycopy("smtp.example.com".getBytes(), 0, email, 136, 16);
    System.arraycopy("subject".getBytes(), 0, email, 264, 7);
    email[328] = 3;
    System.arraycopy("a@example.com".getBytes(), 0, email, 332, 13);
    // The second receiver slot starts at 332 + 65 = 397. Byte 5 is set to 2, matching the two
    // receivers placed here.
    System.arraycopy("b@example.com".getBytes(), 0, email, 397, 13);
    emailCfg e = new emailCfg(email, null);
    e.init();
    assertTrue(e.Enabled);
    assertEquals(587, e.Port);
    assertEquals("user", e.User);
    assertEquals("", e.Pass);
    assertEquals("smtp.example.com", e.Smtp);
    assertEquals("", e.Sender);
    assertEquals("subject", e.Subject);
    assertEquals(3, e.Severity);
    assertArrayEquals(new String[] { "a@example.com", "b@example.com" }, e.getReceiverList());

    // The SNMP-style record is an 8-byte header plus two 33-byte address slots, at 8 and 8 + 33 =
    // 41.
    byte[] snmp = new byte[8 + 2 * 33];
    snmp[2] = 1;
    snmp[5] = 2;
    // 0xff must come back as 255, not -1, so severity is read as unsigned.
    snmp[6] = (byte) 0xff;
    System.arraycopy("10.0.0.1".getBytes(), 0, snmp, 8, 8);
    System.arraycopy("10.0.0.22".getBytes(), 0, snmp, 41, 9);
    snmpCfg s = new snmpCfg(snmp, null, 502);
    s.init();
    assertTrue(s.Enabled);
    assertEquals(255, s.Severity);
    assertArrayEquals(new String[] { "10.0.0.1", "10.0.0.22" }, s.getReceiverList());
  }
}
