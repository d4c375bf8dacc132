/*
 * Swing dialog that edits four notification channels (email, SNMP trap, broadcast and MSNotify),
 * each with an enabled box, a severity and a receiver list. The constructor builds the widgets,
 * picks a config location and loads one IniFile per channel into the widgets. That location is an
 * install path looked up on Windows when no argument is given, a local directory, or an http URL
 * that turns on applet mode. Listeners set one changed flag per channel, and OK, Apply and window
 * close read those flags to decide what saveData writes. saveData packs each channel into a fixed
 * binary layout and writes it locally, or in applet mode uploads changed files over FTP, contacts
 * the device through Device, and lets a timer-driven progress dialog finish the run.
 */
package configure;

import InforTrend.InforTrend_2;

import autoraidclass.AgentException;
import autoraidclass.Device;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

import tool.Tool;

/**
 * All state lives in instance fields shared by the event handlers. Swing listeners and the
 * javax.swing.Timer callback run on the event dispatch thread, so the changed flags, tables and
 * dialogs are touched from that one thread once the frame is shown.
 */
public class Frame1 extends JFrame {
   /**
    * Static, so every Frame1 shares one Resource; in this class it only supplies the window title
    * through the "Configure" key.
    */
   public static Resource res = new Resource("Res_Bundle.str");
   JPanel contentPane;
   JTabbedPane jTabbedPane1 = new JTabbedPane();
   JPanel jPanel2 = new JPanel();
   JPanel jPanel3 = new JPanel();
   JTabbedPane jTabbedPane2 = new JTabbedPane();
   JPanel jPanel4 = new JPanel();
   JPanel jPanel8 = new JPanel();
   JPanel jPanel9 = new JPanel();
   JPanel jPanel10 = new JPanel();
   JButton jButtonOK = new JButton();
   JTextField jTextField7 = new JTextField();
   JLabel jLabel8 = new JLabel();
   JLabel jLabel9 = new JLabel();
   JTextField jTextField8 = new JTextField();
   JTextField jTextField9 = new JTextField();
   JLabel jLabel10 = new JLabel();
   JTextField jTextField10 = new JTextField();
   JLabel jLabel11 = new JLabel();
   JLabel jLabel12 = new JLabel();
   JTextField jTextField11 = new JTextField();
   JComboBox jComboBox2 = new JComboBox();
   JLabel jLabel13 = new JLabel();
   JPanel jPanel17 = new JPanel();
   JPanel jPanel18 = new JPanel();
   JCheckBox jCheckBoxEmailEnabled = new JCheckBox();
   JTabbedPane jTabbedPaneEmail = new JTabbedPane();
   JLabel jLabel111 = new JLabel();
   JTextField jTextFieldEmailSMTP = new JTextField();
   JButton jButtonEmailAdd = new JButton();
   JScrollPane jScrollPaneEmail = new JScrollPane();
   JPanel jPanel19 = new JPanel();
   JTable jTableEmail = new JTable();
   JLabel jLabel112 = new JLabel();
   JTextField jTextFieldReceiver = new JTextField();
   JButton jButtonEmailRemove = new JButton();
   JLabel jLabel113 = new JLabel();
   JTextField jTextFieldEmailSender = new JTextField();
   JTextField jTextFieldEmailSubject = new JTextField();
   JLabel jLabel114 = new JLabel();
   JPanel jPanel110 = new JPanel();
   JCheckBox jCheckBoxSNMPEnabled = new JCheckBox();
   JTabbedPane jTabbedPaneSNMP = new JTabbedPane();
   JTable jTableSNMP = new JTable();
   JButton jButtonSNMPAdd = new JButton();
   JTextField jTextFieldSNMPHost = new JTextField();
   JScrollPane jScrollPaneSNMP = new JScrollPane();
   JPanel jPanel111 = new JPanel();
   JButton jButtonSNMPRemove = new JButton();
   JLabel jLabel117 = new JLabel();
   JTable jTableRWall = new JTable();
   JButton jButtonRwallAdd = new JButton();
   JTextField jTextFieldRwallHost = new JTextField();
   JTabbedPane jTabbedPaneRwall = new JTabbedPane();
   JPanel jPanel112 = new JPanel();
   JScrollPane jScrollPane6 = new JScrollPane();
   JPanel jPanel113 = new JPanel();
   JButton jButtonRwallRemove = new JButton();
   JCheckBox jCheckBoxRwallEnabled = new JCheckBox();
   JLabel jLabel1110 = new JLabel();
   String[] args = null;
   /**
    * Upper-cased once so the startsWith("WIN") checks in jbInit and getDestPath match whatever
    * case the platform reports.
    */
   String localOsName = System.getProperty("os.name").toUpperCase();
   String localOsVersion = System.getProperty("os.version").toUpperCase();
   /**
    * Per-channel changed flags. Widget listeners and the Add/Remove handlers set them, the save*
    * methods may also set them after comparing with the stored config, and jbInit and Apply clear
    * them. OK and window close prompt only when one is set, and saveData uploads and restarts only
    * for flagged channels.
    */
   boolean isEmailChanged = false;
   boolean isRwallChanged = false;
   boolean isSnmpTrapChanged = false;
   boolean isMSNotifyChanged = false;
   JButton jButtonApply = new JButton();
   String[] header1 = { "Host Name", "Port Number" };
   String[] header2 = { "Phone Number", "Severity" };
   PanelTableModel jTableModel2 = new PanelTableModel(header2);
   PanelTableModel jTableModel3 = new PanelTableModel(header2);
   String[] header4 = { "Receiver" };
   /**
    * Every receiver table has a single column, so each row is a one-element String array and
    * column 0 holds the receiver text that the save and pack methods read back.
    */
   PanelTableModel jTableModelEmail = new PanelTableModel(header4);
   String[] header5 = { "Trap Receivers" };
   PanelTableModel jTableModelSNMP = new PanelTableModel(header5);
   String[] header6 = { "Host IP" };
   String[] header7 = { "Host IP" };
   PanelTableModel jTableModelRwall = new PanelTableModel(header6);
   PanelTableModel jTableModelMSNotify = new PanelTableModel(header7);

   /**
    * Type codes passed to IniFile and used by getDestPath, ftpCfgFile and the verifiers to choose
    * a file name or a changed flag. AGENT_CFG has no IniFile of its own; it is used to find the
    * host part of the destination path.
    */
   public static final int AGENT_CFG = 1;
   public static final int EMAIL_CFG = 2;
   public static final int SNMP_CFG = 3;
   public static final int RWALL_CFG = 4;
   public static final int MSN_NOTIFY_CFG = 5;

/**
 * One IniFile per channel, created in jbInit with its type code and this frame. The code treats a
 * null s_email, s_snmp, s_rwall or s_msnnotify member as "no stored settings", which selects
 * default widget values on load and forces a write on save.
 */
IniFile emailFile = null ;
IniFile snmpFile = null;
IniFile rwallFile = null;
IniFile msnFile = null;
String localname;
boolean isApplet;
String hostIp;
/**
 * Replaced by each save that shows progress; TimerListener calls setProgress and dispose on
 * whichever dialog is current, so it must be assigned before timer.start().
 */
ProgressDialog dlgProgress;
/**
 * Fires every 250 ms; TimerListener closes the dialog after 100 ticks, so a save run shows
 * progress for about 25 seconds.
 */
Timer timer = new Timer(250, new TimerListener());
   /**
    * Set when the user chose to save on exit in applet mode; TimerListener exits the program once
    * the progress run ends instead of exiting immediately.
    */
   boolean sys_close = false;
   BorderLayout borderLayout2 = new BorderLayout();
   JPanel panAgent = new JPanel();
   /**
    * Host extracted from the destination URL by ftpCfgFile; saveData later opens the Device
    * connection to this address, so the FTP step must run first.
    */
   public String agent_ip = "";
   /**
    * Shared by the FTP login (user "root") and Device.forceLock. It starts empty and is replaced
    * by whatever the password prompt returns, which can be null if the prompt was dismissed.
    */
   public String passwd = "";
   /**
    * Cleared at the start of the device step and set only when miscRequest(1) returns without
    * AgentException; TimerListener picks the final message from it.
    */
   boolean restartSuccess = false;
   private Map imageMap = Collections.synchronizedMap(new HashMap());
   JLabel jLabel1111 = new JLabel();
   JComboBox jComboBox8 = new JComboBox();
   JLabel jLabel1112 = new JLabel();
   JComboBox jComboBox9 = new JComboBox();
   JComboBox jComboBox10 = new JComboBox();
   JLabel jLabel1113 = new JLabel();
   JTabbedPane jTabbedPaneMSNotify = new JTabbedPane();
   JLabel jLabel1114 = new JLabel();
   JPanel jPanel114 = new JPanel();
   JButton jButtonMSNotifyRemove = new JButton();
   JButton jButtonMSNotifyAdd = new JButton();
   JPanel jPanelMSNotifyReceiver = new JPanel();
   JPanel jPanelMSNotifyBaseSetting = new JPanel();
   JCheckBox jCheckBoxMSNotifyEnabled = new JCheckBox();
   JTextField jTextFieldMSNotifyHost = new JTextField();
   JTable jTableMSNotify = new JTable();
   JScrollPane jScrollPaneMSNotify = new JScrollPane();
   JPanel jPanel21 = new JPanel();
   JTextField jTextField115 = new JTextField();
   JLabel jLabel1116 = new JLabel();
   JLabel jLabel1117 = new JLabel();
   JTextField jTextField116 = new JTextField();
   JTextField jTextFieldSSLPort = new JTextField();
   JLabel jLabel1118 = new JLabel();
   JLabel jLabel1119 = new JLabel();
   JTextField jTextFieldAgentPort = new JTextField();
   JTextField jTextFieldEmailPort = new JTextField();
   JLabel jLabel115 = new JLabel();
   JTextField jTextFieldEmailUserName = new JTextField();
   JPasswordField jTextFieldEmailPwd = new JPasswordField();
   JLabel jLabel116 = new JLabel();
   JLabel jLabel118 = new JLabel();
   JLabel jLabel110 = new JLabel();
   JComboBox jComboBoxEmailSeverity = new JComboBox();
   JComboBox jComboBoxSNMPSeverity = new JComboBox();
   JLabel jLabel119 = new JLabel();
   JComboBox jComboBoxRwallSeverity = new JComboBox();
   JLabel jLabel1115 = new JLabel();
   JComboBox jComboBoxMSNotifySeverity = new JComboBox();
   JLabel jLabel11110 = new JLabel();
   /**
    * Port used for every Device connection, fixed to 58632 in the constructor; the agent-port text
    * field does not change it.
    */
   int agentPort;
   /**
    * Builds the whole dialog. Any exception from jbInit, including failures while loading the
    * config files, prints the stack trace and ends the process with status 1.
    */
   public Frame1(String[] args) {
        agentPort=58632;
        this.args = args;
        // Needed so processWindowEvent receives WINDOW_CLOSING and can prompt about unsaved
        // changes before exiting.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }

   }
   /**
    * Builds and places every widget, wires listeners, chooses where the four config files live,
    * loads them and clears the changed flags. The order matters: listeners are attached before
    * newLoadcfg fills the widgets, so the flag reset at the end must come last.
    */
   private void jbInit() throws Exception {
      contentPane = (JPanel)getContentPane();
      // A null layout means every component is placed by its setBounds rectangle, which is why the
      // frame is fixed-size and not resizable.
      contentPane.setLayout(null);
      setResizable(false);
      setSize(new Dimension(503, 399));
      setTitle(res.getString("Configure"));
    jTabbedPane1.setTabPlacement(JTabbedPane.TOP);
    jTabbedPane1.setDebugGraphicsOptions(0);
    jTabbedPane1.setOpaque(false);
    jTabbedPane1.setBounds(new Rectangle(3, 4, 495, 326));
    jPanel2.setLayout(null);
    jPanel3.setLayout(null);
    jTabbedPane2.setBounds(new Rectangle(1, 1, 489, 295));
    jPanel4.setLayout(null);
    jPanel8.setLayout(null);
    jPanel10.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel10.setBounds(new Rectangle(4, 329, 494, 37));
    jPanel10.setLayout(null);
    jButtonOK.setText("OK");
    jButtonOK.setBounds(new Rectangle(262, 7, 77, 25));
    // OK uses an ActionListener, whereas Apply and the Add/Remove buttons except email Remove
    // react to mouse clicks, so keyboard activation only triggers OK and email Remove.
    jButtonOK.addActionListener(new Frame1_jButtonOK_actionAdapter(this));


        jTextField7.setText("");
        jTextField7.setBounds(new Rectangle(177, 79, 85, 24));
        jLabel8.setText("Host Name:");
        jLabel8.setBounds(new Rectangle(32, 40, 125, 17));
        jLabel9.setText("Port Number:");
        jLabel9.setBounds(new Rectangle(29, 83, 130, 17));
        jTextField8.setBounds(new Rectangle(177, 40, 114, 24));
        jTextField8.setText("");
        jTextField9.setBounds(new Rectangle(178, 122, 47, 24));
        jTextField9.setText("");
        jLabel10.setBounds(new Rectangle(27, 124, 135, 17));
        jLabel10.setText("Event Polling Period:");
        jTextField10.setText("");
        jTextField10.setBounds(new Rectangle(122, 71, 85, 24));
        jLabel11.setText("Host Name:");
        jLabel11.setBounds(new Rectangle(31, 29, 83, 17));
        jLabel12.setText("Port Number:");
        jLabel12.setBounds(new Rectangle(31, 72, 83, 17));
        jTextField11.setBounds(new Rectangle(123, 28, 114, 24));
        jTextField11.setText("");


    jComboBox2.setBounds(new Rectangle(113, 62, 42, 23));
    // These item listeners are attached before newLoadcfg clears and refills the combos and sets
    // their selection, so loading fires them and marks channels changed; jbInit clears the flags
    // afterwards for that reason.
    jComboBoxEmailSeverity.addItemListener(new Frame1_jComboBoxEmailSeverity_itemAdapter(this));
    jComboBoxSNMPSeverity.addItemListener(new Frame1_jComboBoxSNMPSeverity_itemAdapter(this));
    jComboBoxRwallSeverity.addItemListener(new Frame1_jComboBoxRwallSeverity_itemAdapter(this));
        jComboBoxMSNotifySeverity.addItemListener(new Frame1_jComboBoxMSNotifySeverity_itemAdapter(this));

    jLabel13.setText("Severity:");
    jLabel13.setBounds(new Rectangle(40, 68, 68, 17));

    jPanel18.setLayout(null);

    jCheckBoxEmailEnabled.setBounds(new Rectangle(52, 19, 94, 25));
    // The change listener sets isEmailChanged and enables or disables tab 1 (the receiver list) of
    // the email pane; the setSelected call during loading also fires it.
    jCheckBoxEmailEnabled.addChangeListener(new Frame1_jCheckBoxEmailEnabled_changeAdapter(this));
    jCheckBoxEmailEnabled.setText("Enabled:  ");
    jCheckBoxEmailEnabled.setRequestFocusEnabled(true);
    jCheckBoxEmailEnabled.setHorizontalTextPosition(SwingConstants.LEADING);

    jTabbedPaneEmail.setBounds(new Rectangle(0, 0, 484, 265));
    jLabel111.setText("SMTP Server:");
    jLabel111.setBounds(new Rectangle(249, 63, 95, 17));
    jTextFieldEmailSMTP.setText("");
    jTextFieldEmailSMTP.setBounds(new Rectangle(346, 61, 98, 23));
    // Key listeners on the email text fields set isEmailChanged on every typed key, even if the
    // text ends up as before.
    jTextFieldEmailSMTP.addKeyListener(new Frame1_jTextFieldEmailSMTP_keyAdapter(this));


    jButtonEmailAdd.setBounds(new Rectangle(17, 146, 103, 25));
    jButtonEmailAdd.setText("Add");
    // Add and Remove buttons act on mouseClicked, which Swing reports only for a press and release
    // without movement.
    jButtonEmailAdd.addMouseListener(new Frame1_jButtonEmailAdd_mouseAdapter(this));
    jScrollPaneEmail.setBounds(new Rectangle(247, 3, 224, 223));
    jScrollPaneEmail.setAutoscrolls(true);


    jPanel19.setLayout(null);
    jTableEmail.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    jTableEmail.setGridColor(Color.gray);
    jLabel112.setText("Receiver's Email:");
    jLabel112.setBounds(new Rectangle(51, 17, 108, 17));
    jTextFieldReceiver.setText("");
    jTextFieldReceiver.setBounds(new Rectangle(30, 40, 146, 23));
    jButtonEmailRemove.setText("Remove");
    jButtonEmailRemove.addActionListener(new Frame1_jButtonEmailRemove_actionAdapter(this));
    jButtonEmailRemove.setBounds(new Rectangle(129, 146, 103, 25));


    jLabel113.setBounds(new Rectangle(245, 118, 96, 17));
    jLabel113.setText("Sender's Email:");
    jTextFieldEmailSender.setBounds(new Rectangle(347, 114, 98, 23));
    jTextFieldEmailSender.addKeyListener(new Frame1_jTextFieldEmailSender_keyAdapter(this));
    jTextFieldEmailSender.setText("");
    jTextFieldEmailSubject.setText("");
    jTextFieldEmailSubject.setBounds(new Rectangle(347, 169, 98, 23));
    jTextFieldEmailSubject.addKeyListener(new Frame1_jTextFieldEmailSubject_keyAdapter(this));
    jLabel114.setText("Subject:");
    jLabel114.setBounds(new Rectangle(271, 174, 60, 17));


       jPanel9.setLayout(null);
       jPanel110.setLayout(null);
       jCheckBoxSNMPEnabled.setBounds(new Rectangle(18, 30, 109, 25));
       jCheckBoxSNMPEnabled.addChangeListener(new Frame1_jCheckBoxSNMPEnabled_changeAdapter(this));
       jCheckBoxSNMPEnabled.setText("Enabled: ");

       jCheckBoxSNMPEnabled.setHorizontalTextPosition(SwingConstants.LEADING);

       jTabbedPaneSNMP.setBounds(new Rectangle(0, 0, 484, 265));
       jTableSNMP.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
       jTableSNMP.setGridColor(Color.gray);
       jButtonSNMPAdd.setBounds(new Rectangle(17, 146, 103, 25));
       jButtonSNMPAdd.setText("Add");
       jButtonSNMPAdd.addMouseListener(new Frame1_jButtonSNMPAdd_mouseAdapter(this));
       jTextFieldSNMPHost.setText("");
       jTextFieldSNMPHost.setBounds(new Rectangle(91, 25, 148, 23));
       jScrollPaneSNMP.setBounds(new Rectangle(247, 3, 224, 223));
       jScrollPaneSNMP.setAutoscrolls(true);


       jPanel111.setLayout(null);
       jButtonSNMPRemove.setText("Remove");
       jButtonSNMPRemove.addMouseListener(new Frame1_jButtonSNMPRemove_mouseAdapter(this));
       jButtonSNMPRemove.setBounds(new Rectangle(129, 146, 103, 25));


       jLabel117.setPreferredSize( new Dimension(81, 17) );
       jLabel117.setText("Host IP:");
       jLabel117.setBounds(new Rectangle(22, 28, 59, 17));

       jPanel17.setLayout(null);
       jTableRWall.setGridColor(Color.gray);
       jTableRWall.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
       jButtonRwallAdd.setText("Add");
       jButtonRwallAdd.addMouseListener(new Frame1_jButtonRwallAdd_mouseAdapter(this));
       jButtonRwallAdd.setBounds(new Rectangle(17, 146, 103, 25));
       jTextFieldRwallHost.setBounds(new Rectangle(91, 25, 148, 23));
       jTextFieldRwallHost.setText("");
       jTabbedPaneRwall.setBounds(new Rectangle(0, 0, 484, 265));


       jPanel112.setLayout(null);
       jScrollPane6.setBounds(new Rectangle(247, 3, 224, 223));
       jScrollPane6.setAutoscrolls(true);

       jPanel113.setLayout(null);
       jButtonRwallRemove.setText("Remove");
       jButtonRwallRemove.addMouseListener(new Frame1_jButtonRwallRemove_mouseAdapter(this));
       jButtonRwallRemove.setBounds(new Rectangle(129, 146, 103, 25));
       jCheckBoxRwallEnabled.setBounds(new Rectangle(29, 29, 83, 25));
       jCheckBoxRwallEnabled.addChangeListener(new Frame1_jCheckBoxRwallEnabled_changeAdapter(this));
       jCheckBoxRwallEnabled.setText("Enabled: ");
       jCheckBoxRwallEnabled.setHorizontalTextPosition(SwingConstants.LEADING);
       jLabel1110.setPreferredSize( new Dimension(81, 17) );
       jLabel1110.setText("Host IP:");
       jLabel1110.setBounds(new Rectangle(23, 28, 67, 17));
       jButtonApply.setBounds(new Rectangle(151, 5, 79, 27));
       jButtonApply.setText("Apply");
       jButtonApply.addMouseListener(new Frame1_jButtonApply_mouseAdapter(this));
       panAgent.setLayout(null);
       jLabel1111.setBounds(new Rectangle(50, 177, 60, 17));
       jLabel1111.setText("Severity:");
       jComboBox8.setBounds(new Rectangle(113, 174, 78, 24));


       jLabel1112.setText("Severity:");
       jLabel1112.setBounds(new Rectangle(21, 107, 60, 17));
       jComboBox9.setBounds(new Rectangle(105, 104, 74, 24));
       jComboBox10.setBounds(new Rectangle(95, 69, 74, 24));
       jLabel1113.setBounds(new Rectangle(35, 71, 60, 17));
       jLabel1113.setText("Severity:");
       jTabbedPaneMSNotify.setBounds(new Rectangle(0, 0, 484, 265));
       jLabel1114.setPreferredSize( new Dimension(81, 17) );
       jLabel1114.setText("Host IP:");
       jLabel1114.setBounds(new Rectangle(23, 28, 67, 17));
       jPanel114.setLayout(null);
       jButtonMSNotifyRemove.setText("Remove");
       jButtonMSNotifyRemove.addMouseListener(new Frame1_jButtonMSNotifyRemove_mouseAdapter(this));
       jButtonMSNotifyRemove.setBounds(new Rectangle(129, 146, 103, 25));

       jButtonMSNotifyAdd.setText("Add");
       jButtonMSNotifyAdd.addMouseListener(new Frame1_jButtonMSNotifyAdd_mouseAdapter(this));
       jButtonMSNotifyAdd.setBounds(new Rectangle(17, 146, 103, 25));
       jPanelMSNotifyReceiver.setLayout(null);
       jPanelMSNotifyBaseSetting.setLayout(null);
       jCheckBoxMSNotifyEnabled.setBounds(new Rectangle(20, 31, 83, 25));
       jCheckBoxMSNotifyEnabled.addChangeListener(new Frame1_jCheckBoxMSNotifyEnabled_changeAdapter(this));
       jCheckBoxMSNotifyEnabled.setText("Enabled: ");
       jCheckBoxMSNotifyEnabled.setHorizontalTextPosition(SwingConstants.LEADING);
       jTextFieldMSNotifyHost.setBounds(new Rectangle(91, 25, 148, 23));
       jTextFieldMSNotifyHost.setText("");
       jTableMSNotify.setGridColor(Color.gray);
       jTableMSNotify.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
       jScrollPaneMSNotify.setBounds(new Rectangle(247, 3, 224, 223));
       jScrollPaneMSNotify.setAutoscrolls(true);
       jTextField115.setText("");
       jLabel1116.setText("Sender's Email:");
       jLabel1117.setText("SMTP Server:");
       jTextField116.setText("");
       jTextFieldSSLPort.setText("");
       jTextFieldSSLPort.setBounds(new Rectangle(106, 69, 98, 23));
       jLabel1118.setText("SSL port:");
       jLabel1118.setBounds(new Rectangle(19, 71, 96, 17));
       jLabel1119.setBounds(new Rectangle(18, 32, 95, 17));
       jLabel1119.setText("Agent port:");
       jTextFieldAgentPort.setBounds(new Rectangle(106, 28, 98, 23));
       jTextFieldAgentPort.setText("");
       // The port field is read-only, so the email port stays at the loaded value or the default
       // 25 and createEmailCfgOutputData always finds a value there.
       jTextFieldEmailPort.setEditable(false);
       jTextFieldEmailPort.setBounds(new Rectangle(106, 62, 98, 23));
       jTextFieldEmailPort.addKeyListener(new Frame1_jTextFieldEmailPort_keyAdapter(this));
       jLabel115.setBounds(new Rectangle(56, 66, 95, 17));
       jLabel115.setText("Port:");
       jTextFieldEmailUserName.setBounds(new Rectangle(107, 115, 98, 23));
       jTextFieldEmailUserName.addKeyListener(new Frame1_jTextFieldEmailUserName_keyAdapter(this));
       jTextFieldEmailPwd.setBounds(new Rectangle(108, 170, 98, 23));
       jTextFieldEmailPwd.addKeyListener(new Frame1_jTextFieldEmailPassword_keyAdapter(this));
       jLabel116.setText("User Name:");
       jLabel116.setBounds(new Rectangle(30, 118, 95, 17));
       jLabel118.setText("Password:");
       jLabel118.setBounds(new Rectangle(33, 175, 95, 17));
       jLabel110.setBounds(new Rectangle(29, 82, 69, 17));
       jLabel110.setText("Severity:");
       jLabel110.setOpaque(false);
       // Layout is set twice for several severity widgets; only the later setBounds and setText
       // calls take effect.
       jComboBoxEmailSeverity.setBounds(new Rectangle(103, 77, 51, 23));
       jComboBoxEmailSeverity.setBounds(new Rectangle(346, 14, 99, 23));
       jLabel110.setText("Severity");
       jLabel110.setBounds(new Rectangle(270, 21, 69, 17));
       // The second setBounds call below is the one that places this combo.
       jComboBoxSNMPSeverity.setBounds(new Rectangle(346, 14, 51, 23));
       jComboBoxSNMPSeverity.setActionCommand("comboBoxChanged");
       jComboBoxSNMPSeverity.setBounds(new Rectangle(182, 30, 97, 23));

       jLabel119.setBounds(new Rectangle(270, 21, 69, 17));
       jLabel119.setText("Severity");
       jLabel119.setOpaque(false);
       jLabel119.setText("Severity:");
       jLabel119.setBounds(new Rectangle(128, 35, 69, 17));
       // The second setBounds call below is the one that places this combo.
       jComboBoxRwallSeverity.setBounds(new Rectangle(346, 14, 51, 23));
       jComboBoxRwallSeverity.setBounds(new Rectangle(186, 30, 96, 23));
       jLabel1115.setBounds(new Rectangle(270, 21, 69, 17));
       jLabel1115.setText("Severity");
       jLabel1115.setOpaque(false);
       jLabel1115.setText("Severity:");
       jLabel1115.setBounds(new Rectangle(131, 33, 69, 17));
       // The second setBounds call below is the one that places this combo.
       jComboBoxMSNotifySeverity.setBounds(new Rectangle(346, 14, 51, 23));
       jComboBoxMSNotifySeverity.setBounds(new Rectangle(182, 33, 95, 23));
       jLabel11110.setBounds(new Rectangle(270, 21, 69, 17));
       jLabel11110.setText("Severity");
       jLabel11110.setOpaque(false);
       jLabel11110.setText("Severity:");
       jLabel11110.setBounds(new Rectangle(126, 34, 69, 17));

    panAgent.add(jLabel1119, null);
    panAgent.add(jTextFieldAgentPort, null);
    panAgent.add(jTextFieldSSLPort, null);
    jTextFieldAgentPort.addKeyListener(new Frame1_jTextFieldAgentPort_keyAdapter(this));
    jTextFieldSSLPort.addKeyListener(new Frame1_jTextFieldSSLPort_keyAdapter(this));
    panAgent.add(jLabel1118, null);
    jPanel21.setLayout(null);

      jPanel2.add(jLabel8, null);
      jPanel2.add(jLabel9, null);
      jPanel2.add(jLabel10, null);
      jPanel2.add(jTextField8, null);
      jPanel2.add(jTextField9, null);
      jPanel2.add(jTextField7, null);
      jTabbedPane1.add(jPanel3, "Notification Process Center Setting");
      jPanel3.add(jTabbedPane2, null);

    jPanel4.add(jLabel11, null);
    jPanel4.add(jLabel12, null);
    jPanel4.add(jTextField11, null);
    jPanel4.add(jTextField10, null);
    // Sub-tabs in order: EMAIL, SNMP Trap, Broadcast, MS-Notify. Inside each, index 0 is Base
    // Setting and index 1 is the receiver list, which is the index every setEnabledAt(1, ...) call
    // toggles.
    jTabbedPane2.add(jPanel8, "EMAIL");
    jPanel8.add(jTabbedPaneEmail, null);
    jTabbedPaneEmail.add(jPanel18, "Base Setting");
    jTabbedPaneEmail.add(jPanel19, "Mail Address List");
    jPanel19.add(jScrollPaneEmail, null);
    jPanel19.add(jButtonEmailAdd, null);
    jPanel19.add(jButtonEmailRemove, null);
    jPanel19.add(jTextFieldReceiver, null);
    jPanel19.add(jLabel112, null);
    jScrollPaneEmail.getViewport().add(jTableEmail, null);
    jTabbedPane2.add(jPanel9, "SNMP Trap");
    jPanel9.add(jTabbedPaneSNMP, null);
    jTabbedPaneSNMP.add(jPanel110, "Base Setting");
    jTabbedPane2.add(jPanel17, "Broadcast");
    jPanel17.add(jTabbedPaneRwall, null);
    jTabbedPaneRwall.add(jPanel112, "Base Setting");
    jTabbedPaneRwall.add(jPanel113, "BroadCasting List");
    jPanel113.add(jScrollPane6, null);
    jPanel113.add(jLabel1110, null);
    jPanel113.add(jTextFieldRwallHost, null);
    jPanel113.add(jButtonRwallAdd, null);
    jPanel113.add(jButtonRwallRemove, null);
    jTabbedPane2.add(jPanel114, "MS-Notify");
    jPanel114.add(jTabbedPaneMSNotify, null);
    jTabbedPaneMSNotify.add(jPanelMSNotifyBaseSetting, "Base Setting");
    jTabbedPaneMSNotify.add(jPanelMSNotifyReceiver, "Receiver List");
    jPanelMSNotifyReceiver.add(jScrollPaneMSNotify, null);
    jPanelMSNotifyReceiver.add(jLabel1114, null);
    jPanelMSNotifyReceiver.add(jTextFieldMSNotifyHost, null);
    jPanelMSNotifyReceiver.add(jButtonMSNotifyAdd, null);
    jPanelMSNotifyReceiver.add(jButtonMSNotifyRemove, null);
    jScrollPaneMSNotify.getViewport().add(jTableMSNotify, null);
    jScrollPane6.getViewport().add(jTableRWall, null);
   contentPane.add(jTabbedPane1, null);
   contentPane.add(jPanel10, null);
   jPanel10.add(jButtonOK, null);
    jPanel10.add(jButtonApply, null);
    jPanel111.add(jScrollPaneSNMP, null);
    jPanel111.add(jLabel117, null);
    jPanel111.add(jTextFieldSNMPHost, null);
    jPanel111.add(jButtonSNMPAdd, null);
    jPanel111.add(jButtonSNMPRemove, null);
    jScrollPaneSNMP.getViewport().add(jTableSNMP, null);
    // Added after Base Setting, so the SNMP list is still tab index 1 as the enable logic expects.
    jTabbedPaneSNMP.add(jPanel111, "SNMP Trap List");

    jPanel18.add(jTextFieldEmailPort, null);
    jPanel18.add(jTextFieldEmailSMTP, null);
    jPanel18.add(jTextFieldEmailSender, null);
    jPanel18.add(jLabel111, null);
    jPanel18.add(jLabel113, null);
    jPanel18.add(jLabel114, null);
    jPanel18.add(jLabel115, null);
    jPanel18.add(jCheckBoxEmailEnabled, null);
    jPanel18.add(jTextFieldEmailUserName, null);
    jPanel18.add(jTextFieldEmailPwd, null);
    jPanel18.add(jLabel116, null);
    jPanel18.add(jLabel118, null);
    jPanel18.add(jLabel110, null);
    jPanel18.add(jComboBoxEmailSeverity, null);
    jPanel18.add(jTextFieldEmailSubject, null);
    jPanel110.add(jCheckBoxSNMPEnabled, null);
    jPanel110.add(jLabel119, null);
    jPanel110.add(jComboBoxSNMPSeverity, null);
    jPanel112.add(jCheckBoxRwallEnabled, null);
    jPanel112.add(jLabel1115, null);
    jPanel112.add(jComboBoxRwallSeverity, null);
    jPanelMSNotifyBaseSetting.add(jCheckBoxMSNotifyEnabled, null);
    jPanelMSNotifyBaseSetting.add(jLabel11110, null);
    jPanelMSNotifyBaseSetting.add(jComboBoxMSNotifySeverity, null);



    // Windows with no argument reads the install path from the lookup; every other case, including
    // non-Windows with no argument, goes through args.
    if(localOsName.startsWith("WIN") && args.length == 0 ){ //window platform
        InforTrend_2 myinfortrend = new InforTrend_2();
        // A null result means no install path was found, which ends the program with a message.
        String destination = myinfortrend.GetValue("SOFTWARE\\Infortrend", "InstallPath");
       if (destination == null) {
           JOptionPane.showMessageDialog(this,
               "Configuration failed, because can't find the installation directory",
               "Configuration Message",
               JOptionPane.PLAIN_MESSAGE);
           System.exit(0);
       } else if (!new File(destination).exists()) {
           new File(destination, "cfg").mkdirs();
       }
        // The looked-up path is joined to "cfg" with no separator added, so the resulting file
        // path depends on how the stored value ends.
        emailFile = new IniFile(destination + "cfg" + File.separator + "email.cfg",this, EMAIL_CFG);
        snmpFile = new IniFile(destination + "cfg" + File.separator + "snmp.cfg", this, SNMP_CFG);
        rwallFile = new IniFile(destination + "cfg" + File.separator + "rwall.cfg", this, RWALL_CFG);
        msnFile = new IniFile(destination + "cfg" + File.separator + "msnotify.cfg", this, MSN_NOTIFY_CFG);
        isApplet = false;
    }else { // local path or http URL given as argument
        // Without an argument on a non-Windows platform the destination is null and the program
        // exits after the message below.
        String destination = args.length > 0 ? args[0] : null;
        if (destination == null) {
            JOptionPane.showMessageDialog(this,
                "Configuration failed, because can't find the installation directory",
                "Configuration Message",
                JOptionPane.PLAIN_MESSAGE);
            System.exit(0);
        } else if (!new File(destination).exists() && !args[0].startsWith("http://")) {
            new File(destination, "cfg").mkdirs();
        }

        if (args[0].startsWith("http://")) {
            emailFile = new IniFile(args[0] + "cfg/" + "email.cfg",this, EMAIL_CFG);
            snmpFile = new IniFile(args[0] + "cfg/" + "snmp.cfg", this, SNMP_CFG);
            rwallFile = new IniFile(args[0] + "cfg/" + "rwall.cfg", this, RWALL_CFG);
            msnFile = new IniFile(args[0] + "cfg/" + "msnotify.cfg", this, MSN_NOTIFY_CFG);
            isApplet = true;
        } else {
            emailFile = new IniFile(args[0]+ File.separator+ "cfg" + File.separator + "email.cfg",this, EMAIL_CFG);
            snmpFile = new IniFile(args[0]+ File.separator+ "cfg" + File.separator + "snmp.cfg", this, SNMP_CFG);
            rwallFile = new IniFile(args[0]+ File.separator+"cfg" + File.separator + "rwall.cfg", this, RWALL_CFG);
            msnFile = new IniFile(args[0]+ File.separator+"cfg" + File.separator + "msnotify.cfg", this, MSN_NOTIFY_CFG);
            isApplet = false;
        }

        hostIp = args[0].replaceAll("http://","").replaceAll("/","");
    }

    // Fills combos, fields, tables and enable boxes from the four IniFiles; the fields must
    // already be assigned above.
    newLoadcfg();
    // Loading fired the item and change listeners, which set the flags; clearing them here means
    // only user edits count as changes.
    isEmailChanged = false;
    isRwallChanged = false;
    isSnmpTrapChanged = false;
    isMSNotifyChanged = false;
  }

  /**
   * Reads PRIMARY/PEER_PRIMARY with an empty default without keeping the result, then calls dump
   * on the same file.
   */
  void initprimary(IniFile cfgfile) {
       cfgfile.GetPrivateProfileString("PRIMARY", "PEER_PRIMARY", "");

    cfgfile.dump();
  }
  /**
   * Copies the stored email settings into the Base Setting fields and the receiver table, or fills
   * defaults when no stored settings exist. Must run after newLoadcfg has put the three severity
   * items into the combo, since it selects an index.
   */
  void newInitemail(){
       String receivers[] = new String[1];
        String result = "";
     if(emailFile.s_email != null){
         // init is called on the stored settings before any getter or field is read.
         emailFile.s_email.init();
         jTextFieldEmailPort.setText(Integer.toString(emailFile.s_email.Port));
         jTextFieldEmailUserName.setText(emailFile.s_email.User);
         jTextFieldEmailPwd.setText(emailFile.s_email.Pass);
         jTextFieldEmailSMTP.setText(emailFile.s_email.Smtp);
         jTextFieldEmailSender.setText(emailFile.s_email.Sender);
         jTextFieldEmailSubject.setText(emailFile.s_email.Subject);
         result = String.valueOf(emailFile.s_email.getEnabledIntValue());
         // Stored severities 1 to 3 map to combo indices 0 to 2 (Notification, Warning, Critical);
         // a stored 0 or less is used as is, e.g. stored 3 selects index 2 and stored 0 selects
         // index 0.
         jComboBoxEmailSeverity.setSelectedIndex((byte)emailFile.s_email.getSeverity() > 0 ? (byte)emailFile.s_email.getSeverity() - 1 : (byte)emailFile.s_email.getSeverity());
            String[] receiverList = emailFile.s_email.getReceiverList();
            // Each stored receiver becomes one single-column row in the model.
            for (int i = 0; i < receiverList.length; i++) {
                receivers[0] = receiverList[i];
                jTableModelEmail.addRow(receivers);
            }
     }else{
         // No stored settings: port 25, empty text fields, first severity and a disabled channel.
         jTextFieldEmailPort.setText("25");
         jTextFieldEmailUserName.setText("");
         jTextFieldEmailPwd.setText("");
         jTextFieldEmailSMTP.setText("");
         jTextFieldEmailSender.setText("");
         jTextFieldEmailSubject.setText("");
        result = "0";
         jComboBoxEmailSeverity.setSelectedIndex(0);
     }

        // An enabled value of "0" unchecks the box and greys out the receiver list tab; any other
        // value enables both.
        if(result.equals("0")){
             jTabbedPaneEmail.setEnabledAt(1,false);
            jCheckBoxEmailEnabled.setSelected(false);
        }else{
            jTabbedPaneEmail.setEnabledAt(1,true);
          jCheckBoxEmailEnabled.setSelected(true);
        }
  // The model is attached after its rows are filled, so the table shows the loaded receivers on
  // first display.
  jTableEmail.setModel(jTableModelEmail);
  }
  /**
   * Same pattern as newInitemail for SNMP trap, without server fields: severity, receiver table
   * and enabled state from the stored settings, or first severity and disabled when there are
   * none.
   */
  void newInitsnmptrap(){
      String receivers[] = new String[1];
        String result = "";
     if(snmpFile.s_snmp != null){
         snmpFile.s_snmp.init();
        result = String.valueOf(snmpFile.s_snmp.getEnabledIntValue());
         jComboBoxSNMPSeverity.setSelectedIndex((byte)snmpFile.s_snmp.getSeverity() > 0 ? (byte)snmpFile.s_snmp.getSeverity() - 1 : (byte)snmpFile.s_snmp.getSeverity())  ;
         String[] receiverList = snmpFile.s_snmp.getReceiverList();
            for (int i = 0; i < receiverList.length; i++) {
                receivers[0] = receiverList[i];
                jTableModelSNMP.addRow(receivers);
            }
     }else{
         result = "0";
         jComboBoxSNMPSeverity.setSelectedIndex(0);
     }
        if(result.equals("0")){
            jTabbedPaneSNMP.setEnabledAt(1,false);
            jCheckBoxSNMPEnabled.setSelected(false);
        }else{
            jTabbedPaneSNMP.setEnabledAt(1,true);
            jCheckBoxSNMPEnabled.setSelected(true);
        }
       jTableSNMP.setModel(jTableModelSNMP);
  }
  /**
   * Same load pattern for the broadcast channel, filling jTableModelRwall and toggling tab 1 of
   * the broadcast pane.
   */
  void newInitbroadcast(){
      String receivers[] = new String[1];
        String result = "";
     if(rwallFile.s_rwall != null){
         rwallFile.s_rwall.init();
         result = String.valueOf(rwallFile.s_rwall.getEnabledIntValue());
         jComboBoxRwallSeverity.setSelectedIndex((byte)rwallFile.s_rwall.getSeverity() > 0 ? (byte)rwallFile.s_rwall.getSeverity() - 1 : (byte)rwallFile.s_rwall.getSeverity());
            String[] receiverList = rwallFile.s_rwall.getReceiverList();
            for (int i = 0; i < receiverList.length; i++) {
                receivers[0] = receiverList[i];
                jTableModelRwall.addRow(receivers);
            }
     }else{
         result = "0";

         jComboBoxRwallSeverity.setSelectedIndex(0);
     }
   if(result.equals("0")){
       jCheckBoxRwallEnabled.setSelected(false);
       jTabbedPaneRwall.setEnabledAt(1, false);
   }else{
           jCheckBoxRwallEnabled.setSelected(true);
       jTabbedPaneRwall.setEnabledAt(1, true);
   }

  jTableRWall.setModel(jTableModelRwall);
  }

  /**
   * Same load pattern for the MSNotify channel, filling jTableModelMSNotify and toggling tab 1 of
   * its pane.
   */
  void newInitMSNotify() {
         String receivers[] = new String[1];
        String result = "";
     if(msnFile.s_msnnotify != null){
         msnFile.s_msnnotify.init();
         result = String.valueOf(msnFile.s_msnnotify.getEnabledIntValue());
         jComboBoxMSNotifySeverity.setSelectedIndex((byte)msnFile.s_msnnotify.getSeverity() > 0 ? (byte)msnFile.s_msnnotify.getSeverity() - 1 : (byte)msnFile.s_msnnotify.getSeverity());
            String[] receiverList = msnFile.s_msnnotify.getReceiverList();
            for (int i = 0; i < receiverList.length; i++) {
                receivers[0] = receiverList[i];
                jTableModelMSNotify.addRow(receivers);
            }
     }else{
         result = "0";
         jComboBoxMSNotifySeverity.setSelectedIndex(0);
     }
   if(result.equals("0")){
       jCheckBoxMSNotifyEnabled.setSelected(false);
       jTabbedPaneMSNotify.setEnabledAt(1, false);
   }else{
           jCheckBoxMSNotifyEnabled.setSelected(true);
       jTabbedPaneMSNotify.setEnabledAt(1, true);
   }
  jTableMSNotify.setModel(jTableModelMSNotify);
  }
  /**
   * Appends one severity label for type 1, 2 or 3; any other type adds nothing. Called with 1, 2,
   * 3 in order, so a combo index is always the severity minus one.
   */
  void initComboBoxSeverity(JComboBox combobox, int type){
      switch(type){
      case 1 :
          combobox.addItem("Notification");
          break;
      case 2 :
          combobox.addItem("Warning");
          break;
      case 3 :
          combobox.addItem("Critical");
          break;
      }
  }
  /**
   * Rebuilds the four severity combos first, because the newInit* methods select an index in them,
   * then loads each channel in turn.
   */
  void newLoadcfg(){
      jComboBoxEmailSeverity.removeAllItems();
      jComboBoxRwallSeverity.removeAllItems();
      jComboBoxSNMPSeverity.removeAllItems();
      jComboBoxMSNotifySeverity.removeAllItems();
      for(int i=1;i <=3; i++){
          initComboBoxSeverity(jComboBoxEmailSeverity, i);
          initComboBoxSeverity(jComboBoxRwallSeverity, i);
          initComboBoxSeverity(jComboBoxSNMPSeverity, i);
          initComboBoxSeverity(jComboBoxMSNotifySeverity, i);
      }
       newInitemail();
    newInitsnmptrap();
    newInitbroadcast();
    newInitMSNotify();
  }
  /**
   * Super handling runs first. On close with no changed channel the program exits. Otherwise the
   * user is asked to save: yes saves and exits at once outside applet mode, while in applet mode
   * exit waits for the progress timer through sys_close; no exits without saving.
   */
  protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if(!(isEmailChanged ||isSnmpTrapChanged|| isRwallChanged ||isMSNotifyChanged)){
                  System.exit(0);
          }else {
              if (JOptionPane.showConfirmDialog(this,
                        "Do you want to save your modification?",
                        "Warning Message Dialog", JOptionPane.YES_NO_OPTION)
                  == JOptionPane.YES_OPTION) {
                  saveData();
                  sys_close = true;
                  // In applet mode the process stays alive until TimerListener sees sys_close
                  // after the progress run.
                  if (!isApplet) System.exit(0);
              }else{
                  System.exit(0);
              }
          }
      }
  }

  /**
   * Same save-or-exit logic as window close when a channel changed; with no changes it only asks
   * whether to exit and does nothing on No.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    if( (isEmailChanged ||isSnmpTrapChanged|| isRwallChanged ||isMSNotifyChanged) ==true){
              if (JOptionPane.showConfirmDialog(this,
                        "Do you want to save your modification ?",
                        "Warning Message Dialog", JOptionPane.YES_NO_OPTION)
                  == JOptionPane.YES_OPTION) {
                 saveData();
                  sys_close = true;
                  if (!isApplet) System.exit(0);
              }else{
                  System.exit(0);
              }
    }else{
         if (JOptionPane.showConfirmDialog(this,
                        "Do you want to exit ?",
                        "Warning Message Dialog", JOptionPane.YES_NO_OPTION)
                  == JOptionPane.YES_OPTION) {
                System.exit(0);
         }
    }
  }

  /**
   * Removes every character outside 0-9, a-z, A-Z and '.', '-', '_' from the field, then writes
   * the text back. Example: "ab#c" becomes "abc". Each kept character marks the channel given by
   * type as changed, so an empty field changes nothing.
   */
  void IPVerifier(JComponent input,int type) {
    JTextField tf = (JTextField) input;
    String value = tf.getText();
    for (int i = 0; i < value.length(); i++) {
      if ( ( (value.charAt(i) < '0') || (value.charAt(i) > '9')) &&
           ( (value.charAt(i) < 'a') || (value.charAt(i) > 'z')) &&
           ( (value.charAt(i) < 'A') ||
            (value.charAt(i) > 'Z')) && (value.charAt(i) != '.') &&
           (value.charAt(i) != '-') && (value.charAt(i) != '_')
           ) {
        value = value.substring(0, i) + value.substring(i + 1);
        // The removal shifts the rest of the string left by one, so the index is stepped back to
        // check the character that moved into this slot.
        i--;
      }else {
        // type picks which channel flag to set; AGENT_CFG or an unknown type sets none.
        switch(type){
        case EMAIL_CFG:
          isEmailChanged = true;
          break;
        case SNMP_CFG:
          isSnmpTrapChanged = true;
          break;
        case RWALL_CFG:
          isRwallChanged = true;
          break;
          case MSN_NOTIFY_CFG:
              isMSNotifyChanged = true;
              break;
        }

      }

    }
    tf.setText(value);
  }

  /**
   * Keeps digits and commas, marking the channel changed for each kept character. After a removal
   * the loop does not step the index back, unlike IPVerifier.
   */
  void PhoneVerifier(JComponent input, int type) {
      JTextField tf = (JTextField) input;
      String value = tf.getText();
      for (int i = 0; i < value.length(); i++) {
          if (((value.charAt(i) < '0') || (value.charAt(i) > '9')) &&
              (value.charAt(i) != ',')) {
              value = value.substring(0, i) + value.substring(i + 1);
          } else {
              switch (type) {
              case EMAIL_CFG:
                  isEmailChanged = true;
                  break;
              case SNMP_CFG:
                  isSnmpTrapChanged = true;
                  break;
              case RWALL_CFG:
                  isRwallChanged = true;
                  break;
              case MSN_NOTIFY_CFG:
                  isMSNotifyChanged = true;
                  break;
              }

          }
      }
      tf.setText(value);
  }

  /**
   * Any item event, including the deselect half of a selection change, marks the matching channel
   * changed.
   */
  void jComboBoxEmailSeverity_itemStateChanged(ItemEvent e) {
      isEmailChanged = true;
  }

  void jComboBoxSNMPSeverity_itemStateChanged(ItemEvent e) {
      isSnmpTrapChanged = true;
  }

  void jComboBoxRwallSeverity_itemStateChanged(ItemEvent e) {
      isRwallChanged = true;
  }

  void jComboBoxMSNotifySeverity_itemStateChanged(ItemEvent e) {
      isMSNotifyChanged = true;
  }

  /**
   * Marks the channel changed and makes the receiver list tab usable only while the box is
   * checked. Loading also fires this through setSelected.
   */
  void jCheckBoxEmailEnabled_stateChanged(ChangeEvent e) {
        isEmailChanged = true;
  if(jCheckBoxEmailEnabled.isSelected()){
      jTabbedPaneEmail.setEnabledAt(1,true);
  }else{
      jTabbedPaneEmail.setEnabledAt(1,false);
  }
  }

  void jCheckBoxSNMPEnabled_stateChanged(ChangeEvent e) {
        isSnmpTrapChanged = true;
  if(jCheckBoxSNMPEnabled.isSelected()){
      jTabbedPaneSNMP.setEnabledAt(1,true);
  }else{
      jTabbedPaneSNMP.setEnabledAt(1,false);
  }
  }

  void jCheckBoxMSNotifyEnabled_stateChanged(ChangeEvent e) {
        isMSNotifyChanged = true;
  if(jCheckBoxMSNotifyEnabled.isSelected()){
      jTabbedPaneMSNotify.setEnabledAt(1,true);
  }else{
      jTabbedPaneMSNotify.setEnabledAt(1,false);
  }
  }

  void jCheckBoxRwallEnabled_stateChanged(ChangeEvent e) {
      isRwallChanged = true;
      if(jCheckBoxRwallEnabled.isSelected()){
          jTabbedPaneRwall.setEnabledAt(1,true);
      }else{
          jTabbedPaneRwall.setEnabledAt(1,false);
      }
  }

  /**
   * Any typed key marks email changed; no comparison with the stored value happens until
   * saveEmailData.
   */
  void jTextFieldEmailSubject_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }

  void jTextFieldEmailSender_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }

  void jTextFieldEmailUserName_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }
  void jTextFieldEmailPassword_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }
  void jTextFieldEmailPort_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }
  void jTextFieldEmailSMTP_jTextField_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }

  /**
   * Typing in the agent port and SSL port fields sets no changed flag, so those edits alone do not
   * trigger a save prompt.
   */
  void jTextFieldAgentPort_jTextField_keyTyped(KeyEvent e) {
  }

  void jTextFieldSSLPort_keyTyped(KeyEvent e) {
  }

  void jTextFieldEmailSender_keyTyped(KeyEvent e) {
      isEmailChanged = true;
  }


  /**
   * Adds the receiver text as a new row unless it is empty or an exact, case-sensitive duplicate
   * of an existing row. Unlike the IP lists, the text is not checked for format.
   */
  void jButtonEmailAdd_mouseClicked(MouseEvent e) {
    if (jTextFieldReceiver.getText().length() > 0) {
      for (int i = 0; i < jTableEmail.getModel().getRowCount(); i++) {
        if (jTableEmail.getModel().getValueAt(i, 0).equals(jTextFieldReceiver.getText()))
          return;
      }
      String data[] = new String[1];
      data[0] = jTextFieldReceiver.getText();
      jTableModelEmail.addRow(data);
      isEmailChanged = true;
    }
  }

  public static boolean isValidIp(String ip) {
        boolean correctFormat = ip.matches("^[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}$");
        if (correctFormat) {
            boolean validIp = true;
            String[] values = ip.split("\\.");
            for (int k = 0; k < values.length; k++) {
                // The pattern allows at most three digits per group, so Short.valueOf never sees a
                // value above 999 and cannot throw here.
                short v = Short.valueOf(values[k]).shortValue();
                if (v < 0 || v > 255) {
                    validIp = false;
                    break;
                }
            }
            return validIp;
        } else {
            return false;
        }
    }
  /**
   * Rejects anything that is not a dotted IPv4 address, clearing the field, then adds the address
   * unless the table already holds the same string.
   */
  void jButtonSNMPAdd_mouseClicked(MouseEvent e) {
      if(!isValidIp(jTextFieldSNMPHost.getText())){
          JOptionPane.showMessageDialog(this,
                        "Please input correct IP format address", "Input Information",
                        JOptionPane.
                        INFORMATION_MESSAGE);
          jTextFieldSNMPHost.setText("");
          return;
      }
    // An empty field already fails isValidIp, so this check passes for any address that reaches
    // it.
    if (jTextFieldSNMPHost.getText().length() > 0) {
      for (int i = 0; i < jTableSNMP.getModel().getRowCount(); i++) {
        if (jTableSNMP.getModel().getValueAt(i, 0).equals(jTextFieldSNMPHost.getText()))
          return;
      }
      String data[] = new String[1];
      data[0] = jTextFieldSNMPHost.getText();
      jTableModelSNMP.addRow(data);
      isSnmpTrapChanged = true;
    }
  }

  /**
   * Removes every selected row and marks SNMP changed when at least one row is selected.
   */
  void jButtonSNMPRemove_mouseClicked(MouseEvent e) {
    int[] selectrows = jTableSNMP.getSelectedRows();
    if (selectrows.length > 0) {
        isSnmpTrapChanged = true;
      for (int i = 0; i < jTableSNMP.getRowCount(); i++) {
        if (jTableSNMP.isRowSelected(i)) {
            jTableModelSNMP.removeRow(i);
          // Removing row i shifts later rows up and JTable shifts its selection with them, so the
          // same index is checked again.
          i--;
        }
      }
    }
  }

   /**
    * Same validate, deduplicate and add steps as SNMP Add, for the MSNotify receiver list.
    */
   void jButtonMSNotifyAdd_mouseClicked(MouseEvent e) {
      if(!isValidIp(jTextFieldMSNotifyHost.getText())){
          JOptionPane.showMessageDialog(this,
                        "Please input correct IP format address", "Input Information",
                        JOptionPane.
                        INFORMATION_MESSAGE);
          jTextFieldMSNotifyHost.setText("");
          return;
      }
    if (jTextFieldMSNotifyHost.getText().length() > 0) {
      for (int i = 0; i < jTableMSNotify.getModel().getRowCount(); i++) {
        if (jTableMSNotify.getModel().getValueAt(i, 0).equals(jTextFieldMSNotifyHost.getText()))
          return;
      }
      String data[] = new String[1];
      data[0] = jTextFieldMSNotifyHost.getText();
      jTableModelMSNotify.addRow(data);
      isMSNotifyChanged = true;
    }
  }

  /**
   * Same validate, deduplicate and add steps as SNMP Add, for the broadcast host list.
   */
  void jButtonRwallAdd_mouseClicked(MouseEvent e) {
      if(!isValidIp(jTextFieldRwallHost.getText())){
          JOptionPane.showMessageDialog(this,
                        "Please input correct IP format address", "Input Information",
                        JOptionPane.
                        INFORMATION_MESSAGE);
          jTextFieldRwallHost.setText("");
          return;
      }
    if (jTextFieldRwallHost.getText().length() > 0) {
      for (int i = 0; i < jTableRWall.getModel().getRowCount(); i++) {
        if (jTableRWall.getModel().getValueAt(i, 0).equals(jTextFieldRwallHost.getText()))
          return;
      }
      String data[] = new String[1];
      data[0] = jTextFieldRwallHost.getText();
      jTableModelRwall.addRow(data);
      isRwallChanged = true;
    }
  }

  /**
   * Removes every selected MSNotify row, stepping the index back after each removal as the rows
   * shift up.
   */
  void jButtonMSNotifyRemove_mouseClicked(MouseEvent e) {
      int[] selectrows = jTableMSNotify.getSelectedRows();
    if (selectrows.length > 0) {
        isMSNotifyChanged = true;
      for (int i = 0; i < jTableMSNotify.getRowCount(); i++) {
        if (jTableMSNotify.isRowSelected(i)) {
            jTableModelMSNotify.removeRow(i);
          i--;
        }
      }
    }
  }

  /**
   * Removes every selected broadcast row, stepping the index back after each removal as the rows
   * shift up.
   */
  void jButtonRwallRemove_mouseClicked(MouseEvent e) {
    int[] selectrows = jTableRWall.getSelectedRows();
    if (selectrows.length > 0) {
        isRwallChanged = true;
      for (int i = 0; i < jTableRWall.getRowCount(); i++) {
        if (jTableRWall.isRowSelected(i)) {
            jTableModelRwall.removeRow(i);
          i--;
        }
      }
    }
  }

  void jTextFieldEmailSubject_keyTyped(KeyEvent e) {
    isEmailChanged = true;
  }
  /**
   * Maps "" to null so empty fields are handed to WritePrivateProfileString as null; null and
   * non-empty strings pass through unchanged.
   */
  String convertZeroLengthString(String data) {
    if ( (data != null) && (data.length() == 0)) {
      return null;
    }
    return data;
  }

    /**
     * Packs 8 bytes: two zero bytes, the agent port in bytes 2-3, the SSL port in bytes 4-5 and
     * zeros in 6-7. An empty field falls back to 58632 or 58630; non-numeric text throws
     * NumberFormatException.
     */
    byte[] createAgentCfgOutputData() {
        String agentPort = jTextFieldAgentPort.getText();
        String sslPort = jTextFieldSSLPort.getText();
        byte[] rc = new byte[8];
        rc[0] = 0;
        rc[1] = 0;
        Tool.setValue(rc,agentPort.equals("")?58632:Integer.parseInt(agentPort),2,2);
        Tool.setValue(rc,sslPort.equals("")?58630:Integer.parseInt(sslPort),4,2);
        Tool.setValue(rc,0,6,2);
        return rc;
    }

    /**
     * Packs an 8-byte header plus a 33-byte slot per receiver: byte 2 is enabled (1 or 0), bytes
     * 4-5 the row count, byte 6 the severity, and host i starts at 8 + i*33. Example: 3 hosts give
     * 8 + 99 = 107 bytes, with the second host at offset 41.
     */
    byte[] createMSNotifyOutputData(){
         int count = jTableMSNotify.getRowCount();
         // Combo index 0-2 becomes severity 1-3; with no selection the index -1 is written
         // unchanged.
         int severity = jComboBoxMSNotifySeverity.getSelectedIndex() >= 0? jComboBoxMSNotifySeverity.getSelectedIndex() + 1:jComboBoxMSNotifySeverity.getSelectedIndex();
         byte[] rc = new byte[8 +  count * 33 ];
         rc[0] = 0;
         rc[1] = 0;
         rc[2] = jCheckBoxMSNotifyEnabled.isSelected()?(byte)1:0;
         rc[3] = 0;
         Tool.setValue(rc,count,4,2);
         Tool.setValue(rc,severity,6,1);
         if (count != 0) {
             for (int i = 0; i < count; i++) {
                 String col1 = "";
                 col1 = (String) jTableMSNotify.getModel().getValueAt(i, 0);
                 // Hosts entered through Add passed isValidIp, so they are at most 15 characters
                 // and fit the 33-byte slot with zero bytes after them from the zero-filled array.
                 Tool.setValue(rc, col1.getBytes(), 8 + i * 33, col1.length());
             }
         }
         return rc;
    }

     /**
      * Same layout as the MSNotify packer: 8-byte header, then one 33-byte slot per broadcast
      * host.
      */
     byte[] createRwallCfgOutputData() {
        int count = jTableRWall.getRowCount();
        int severity = jComboBoxRwallSeverity.getSelectedIndex() >= 0? jComboBoxRwallSeverity.getSelectedIndex() + 1:jComboBoxRwallSeverity.getSelectedIndex();
        byte[] rc = new byte[8 +  count * 33 ];
        rc[0] = 0;
        rc[1] = 0;
        rc[2] = jCheckBoxRwallEnabled.isSelected()?(byte)1:0;
        rc[3] = 0;
        Tool.setValue(rc,count,4,2);
        Tool.setValue(rc,severity,6,1);
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                String col1 = "";
                col1 = (String) jTableRWall.getModel().getValueAt(i, 0);
                Tool.setValue(rc, col1.getBytes(), 8 + i * 33, col1.length());
            }
        }
        return rc;
    }

     /**
      * Same layout as the MSNotify packer: 8-byte header, then one 33-byte slot per trap receiver.
      */
     byte[] createSnmpCfgOutputData() {
        int count = jTableSNMP.getRowCount();
        int severity = jComboBoxSNMPSeverity.getSelectedIndex() >= 0? jComboBoxSNMPSeverity.getSelectedIndex() + 1:jComboBoxSNMPSeverity.getSelectedIndex();
        byte[] rc = new byte[8 +  count * 33 ];
        rc[0] = 0;
        rc[1] = 0;
        rc[2] = jCheckBoxSNMPEnabled.isSelected()?(byte)1:0;
        rc[3] = 0;
        Tool.setValue(rc,count,4,2);
        Tool.setValue(rc,severity,6,1);
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                String col1 = "";
                col1 = (String) jTableSNMP.getModel().getValueAt(i, 0);
                Tool.setValue(rc, col1.getBytes(), 8 + i * 33, col1.length());
            }
        }
        return rc;
    }

    /**
     * Packs a 332-byte header plus 65 bytes per receiver: enabled at byte 2, count at 4-5, port at
     * 6-7, five 64-byte text slots at 8, 72, 136, 200 and 264 (user, password, SMTP, sender,
     * subject), severity at 328 and zeros at 329-331. Example: 2 receivers give 462 bytes, the
     * second at offset 397.
     */
    byte[] createEmailCfgOutputData(){
         int count = jTableEmail.getRowCount();
         String port = jTextFieldEmailPort.getText();
         String userName = jTextFieldEmailUserName.getText();
         String pwd = new String(jTextFieldEmailPwd.getPassword());
         String smtp = jTextFieldEmailSMTP.getText();
         String sender = jTextFieldEmailSender.getText();
         String subject = jTextFieldEmailSubject.getText();
         int severity = jComboBoxEmailSeverity.getSelectedIndex() >= 0? jComboBoxEmailSeverity.getSelectedIndex() + 1:jComboBoxEmailSeverity.getSelectedIndex();
         byte[] rc = new byte[332 +  count * 65 ];
         rc[0] = 0;
         rc[1] = 0;
         rc[2] = jCheckBoxEmailEnabled.isSelected()?(byte)1:0;
         rc[3] = 0;
         Tool.setValue(rc,count,4,2);
         // An empty port falls back to 25; because the field is read-only it normally holds the
         // loaded value or 25.
         Tool.setValue(rc,port.equals("")?25:Integer.parseInt(port),6,2);
         if(userName.equals("")){
             // An empty field zero-fills its whole 64-byte slot.
             Tool.setValue(rc,0,8,64);
         }else{
             // At most 63 bytes are copied, so the last byte of each 64-byte slot stays zero from
             // the zero-filled array and the text stays terminated.
             Tool.setValue(rc,userName.getBytes(),8,Math.min(userName.getBytes().length,63));
         }
         if(pwd.equals("")){
             Tool.setValue(rc,0,72,64);
         }else{
             Tool.setValue(rc,pwd.getBytes(),72,Math.min(pwd.getBytes().length,63));
         }
         if(smtp.equals("")){
             Tool.setValue(rc,0,136,64);
         }else{
             Tool.setValue(rc,smtp.getBytes(),136,Math.min(smtp.getBytes().length,63));
         }
         if(sender.equals("")){
             Tool.setValue(rc,0,200,64);
         }else{
             Tool.setValue(rc,sender.getBytes(),200,Math.min(sender.getBytes().length,63));
         }
         if(subject.equals("")){
             Tool.setValue(rc,0,264,64);
         }else{
             Tool.setValue(rc,subject.getBytes(),264,Math.min(subject.getBytes().length,63));
         }
         // Severity takes one byte; bytes 329-331 are zeroed so the receiver area starts at the
         // fixed offset 332.
         Tool.setValue(rc,severity,328,1);
         Tool.setValue(rc,0,329,3);
         if (count != 0) {
             for (int i = 0; i < count; i++) {
                 String col1 = "";
                 col1 = (String) jTableEmail.getModel().getValueAt(i, 0);
                 // Each receiver gets up to 64 bytes of its 65-byte slot, leaving at least one
                 // trailing zero byte.
                 Tool.setValue(rc, col1.getBytes(), 332 + i * 65, Math.min(col1.getBytes().length, 64));
             }
         }
         return rc;
    }

    /**
     * Returns where the config of the given type is saved, chosen the same way as in jbInit:
     * looked-up install path on Windows with no argument, otherwise a URL under args[0] + "cfg/"
     * or a local path under args[0]/cfg. An unknown type leaves the file name empty.
     */
    String getDestPath(int type){
        String cfgFile = "";
        String path = "";
        switch (type) {
        case  AGENT_CFG:
            cfgFile = "agent.cfg";
            break;
        case  EMAIL_CFG:
            cfgFile = "email.cfg";
            break;
        case  SNMP_CFG:
            cfgFile = "snmp.cfg";
            break;
        case  RWALL_CFG:
            cfgFile = "rwall.cfg";
            break;
        case  MSN_NOTIFY_CFG:
            cfgFile = "msnotify.cfg";
            break;
        }
        // The install path is looked up again on every call, and a missing path still ends the
        // program at save time.
        if (localOsName.startsWith("WIN") && args.length == 0) { //window platform
            InforTrend_2 myinfortrend = new InforTrend_2();
            String destination = myinfortrend.GetValue(
                "SOFTWARE\\Infortrend", "InstallPath");
            if (destination == null) {
                JOptionPane.showMessageDialog(this,
                    "Configuration failed, because can't find the installation directory",
                    "Configuration Message",
                    JOptionPane.PLAIN_MESSAGE);
                System.exit(0);
            }
            else if (!new File(destination).exists()) {

                try{
                    new File(destination, "cfg").mkdirs();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            path = destination + "cfg" + File.separator +cfgFile;
        }
        else { // local path or http URL given as argument
            String destination = args[0];
            if (destination == null) {
                JOptionPane.showMessageDialog(this,
                    "Configuration failed, because can't find the installation directory",
                    "Configuration Message",
                    JOptionPane.PLAIN_MESSAGE);
                System.exit(0);
            }
            else if (!new File(destination).exists() &&
                     !args[0].startsWith("http://")) {

                try{
                    new File(destination, "cfg").mkdirs();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            // URL destinations keep forward slashes so ftpCfgFile can cut the host out of them.
            if (args[0].startsWith("http://")) {
                path = args[0] + "cfg/" + cfgFile;
            }
            else {
                path = args[0] + File.separator + "cfg" + File.separator + cfgFile ;
            }
        }
        return path;
    }

    /**
     * Uploads one config file to the host named in args[0]. It logs in as root with passwd,
     * prompting until a connection succeeds or the user quits, issues the upload command for
     * cfg/name and streams the local file of that name from the working directory. It ends by
     * checking completion and deleting the local file. Expects an http URL destination.
     */
    void ftpCfgFile(int type){
    String cfgFileName = "";
    switch (type) {
        case  AGENT_CFG:
            cfgFileName = "agent.cfg";
            break;
        case  EMAIL_CFG:
            cfgFileName = "email.cfg";
            break;
        case  SNMP_CFG:
            cfgFileName = "snmp.cfg";
            break;
        case  RWALL_CFG:
            cfgFileName = "rwall.cfg";
            break;
        case  MSN_NOTIFY_CFG:
            cfgFileName = "msnotify.cfg";
            break;
    }
    String host = getDestPath(AGENT_CFG).substring(7);
      host = host.substring(0,host.indexOf("/"));
      JPasswordPanel pwd = new JPasswordPanel(this);
          TinyFtp tinyftp = null;
          boolean pass = false;
          // Each failed connect closes the session and prompts for a password. A null password
          // exits only if the user answers Yes; otherwise the loop retries with that password.
          do {
            agent_ip = host;
            tinyftp = new TinyFtp(host, "root", passwd);
            if (!tinyftp.connect()) {
              tinyftp.close();
              pwd.show();
              passwd = pwd.password;
              if (passwd == null && JOptionPane.showConfirmDialog(null,
                      "Ftp server connected failed!, would you terminate this installation or retry again?",
                      "Warning Message Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                System.exit(0);
              }
            }
            else
              pass = true;
          }
          while (!pass);
          // The cfg directory is requested before the upload so the remote path cfg/name exists.
          tinyftp.mkdir("cfg");
    // Each failed upload request asks whether to quit; No reconnects and tries again.
    while (tinyftp.uploadfile("cfg/" + cfgFileName) == false) {
        if (JOptionPane.showConfirmDialog(null,
                                          "Ftp file " + cfgFileName + " upload " +
                                          " failed!, would you terminate this installation or retry again?",
                                          "Warning Message Dialog",
                                          JOptionPane.YES_NO_OPTION) ==
            JOptionPane.YES_OPTION) {
            tinyftp.close();
            System.exit(0);
        }
        tinyftp.close();
        tinyftp.connect();
    }
    OutputStream fos;
    try {
        // The file body goes over the data socket in 2048-byte chunks, each flushed; a write
        // failure closes the data channel and exits the program.
        fos = tinyftp.getdatasocksrv().getOutputStream();
        FileInputStream ios = new FileInputStream(cfgFileName);
        byte[] buffer = new byte[2048];
        int size;
        while ( (size = ios.read(buffer)) != -1) {

            try {
                fos.write(buffer, 0, size);
                fos.flush();
            }
            catch (IOException IOe) {
                fos.close();
                fos = null;
                buffer = null;
                tinyftp.closedata();
                System.exit(0);
            }
        }
        fos.close();
        ios.close();
    }
    catch (Exception IOe) { // InputStream & Outputstream failed!
        IOe.printStackTrace();
        tinyftp.closedata(); // first, as the server answers quit only after the data; then checkfinished fails and the user is asked
        tinyftp.close();
    }

    // The data channel is closed before checkfinished so the server can report whether the
    // transfer completed.
    tinyftp.closedata();
    if (! (tinyftp.checkfinished()))
        if (JOptionPane.showConfirmDialog(null,
                                          "Ftp file " + cfgFileName + " failed!, " +
                                          "would you terminate this installation or retry again ?",
                                          "Warning Message Dialog",
                                          JOptionPane.YES_NO_OPTION) ==
            JOptionPane.YES_OPTION) {
            tinyftp.close();
            System.exit(0);
        }

    tinyftp.close();
    // The local copy is deleted only after the session is closed.
    if (new File(cfgFileName).exists())
      new File(cfgFileName).delete();
 }


     /**
      * Decides whether email settings changed and writes them. It compares the receiver table in
      * order, enabled state, severity, port, user, password, sender, SMTP server and subject with
      * the stored settings, setting isEmailChanged on any difference. Then it writes locally or,
      * in applet mode, through newSave.
      */
     void saveEmailData() {
            boolean enabled = jCheckBoxEmailEnabled.isSelected();
            int severity = jComboBoxEmailSeverity.getSelectedIndex() >= 0? jComboBoxEmailSeverity.getSelectedIndex() + 1:jComboBoxEmailSeverity.getSelectedIndex();
            String port = jTextFieldEmailPort.getText();
            String userName = jTextFieldEmailUserName.getText();
            String password = new String(jTextFieldEmailPwd.getPassword());
            String smtp = jTextFieldEmailSMTP.getText();
            String sender = jTextFieldEmailSender.getText();
             String subject = jTextFieldEmailSubject.getText();
             int count = jTableEmail.getRowCount();
             if (emailFile.s_email != null){
                 // A different row count is enough; otherwise rows are compared position by
                 // position, so reordering counts as a change.
                 if (count != emailFile.s_email.getReceiverList().length) {
                     isEmailChanged = true;
                 }else {
                     if (count != 0) {
                         for (int i = 0; i < count; i++) {
                             String col1 = "";
                             col1 = (String) jTableEmail.getModel().getValueAt(i, 0);
                             if (!col1.equals(emailFile.s_email.getReceiverList()[i])) {
                                 isEmailChanged = true;
                             }
                         }
                     }
                 }

                // Severity is compared as the stored value cast to byte against combo index + 1,
                // the same mapping the loader uses.
                if((emailFile.s_email.getEnabled() != enabled) || ((byte)emailFile.s_email.getSeverity() != severity) ||
                 (emailFile.s_email.getPort() != Integer.parseInt(port)) ||
                 !emailFile.s_email.getUser().equals(userName)||
                 !emailFile.s_email.getPass().equals(password)||
                 !emailFile.s_email.getSender().equals(sender)||
                 !emailFile.s_email.getSmtp().equals(smtp)||
                 !emailFile.s_email.getSubject().equals(subject)){
                    isEmailChanged = true;
                }
            }

                  String destPath = getDestPath(EMAIL_CFG);
        // Unchanged with stored settings: nothing is written.
        if(isEmailChanged == false){
            if(emailFile.s_email != null) {
            }  else {
                // No stored settings: the packed defaults are written anyway, and in applet mode
                // the flag is set so saveData uploads the new file.
                if (isApplet) {
                    emailFile.newSave(createEmailCfgOutputData());
                    isEmailChanged = true;
                }  else {
                     emailFile.Write2BinaryFile(destPath, createEmailCfgOutputData());
                }
            }
        }else{
              // Changed: applet mode hands the bytes to newSave; otherwise they go to the local
              // path from getDestPath.
              if (isApplet) {
                    emailFile.newSave(createEmailCfgOutputData());
              }  else {
                    emailFile.Write2BinaryFile(destPath, createEmailCfgOutputData());
              }
        }
     }

     /**
      * Same change check and write rules as saveEmailData, but only receivers, enabled state and
      * severity are compared for MSNotify.
      */
     void saveMSNotifyData() {
              boolean enabled = jCheckBoxMSNotifyEnabled.isSelected();
             int severity = jComboBoxMSNotifySeverity.getSelectedIndex() >= 0? jComboBoxMSNotifySeverity.getSelectedIndex() + 1:jComboBoxMSNotifySeverity.getSelectedIndex();
              int count = jTableMSNotify.getRowCount();
              if (msnFile.s_msnnotify != null){
                  if (count != msnFile.s_msnnotify.getReceiverList().length) {
                      isMSNotifyChanged = true;
                  }else {
                      if (count != 0) {
                          for (int i = 0; i < count; i++) {
                              String col1 = "";
                              col1 = (String) jTableMSNotify.getModel().getValueAt(i, 0);
                              if (!col1.equals(msnFile.s_msnnotify.getReceiverList()[i])) {
                                  isMSNotifyChanged = true;
                              }
                          }
                      }
                  }

                  if (msnFile.s_msnnotify.getEnabled() != enabled ||
                      (byte) msnFile.s_msnnotify.getSeverity() != severity) {
                      isMSNotifyChanged = true;
                  }
              }

              String destPath = getDestPath(MSN_NOTIFY_CFG);

              if (isMSNotifyChanged == false) {
                  if (msnFile.s_msnnotify != null) {
                  }
                  else {
                      if (isApplet) {
                          msnFile.newSave(createMSNotifyOutputData());
                          isMSNotifyChanged = true;
                      }
                      else {
                          emailFile.Write2BinaryFile(destPath,
                              createMSNotifyOutputData());
                      }
                  }
              }
              else {
                  if (isApplet) {
                      msnFile.newSave(createMSNotifyOutputData());
                  }
                  else {
                      emailFile.Write2BinaryFile(destPath,
                              createMSNotifyOutputData());
                  }
              }
     }


     /**
      * Same change check and write rules for the broadcast channel: receiver list, enabled state
      * and severity.
      */
     void saveRwallData() {
               boolean enabled = jCheckBoxRwallEnabled.isSelected();
              int severity = jComboBoxRwallSeverity.getSelectedIndex() >= 0? jComboBoxRwallSeverity.getSelectedIndex() + 1:jComboBoxRwallSeverity.getSelectedIndex();
               int count = jTableRWall.getRowCount();
               if (rwallFile.s_rwall != null){
                 if (count != rwallFile.s_rwall.getReceiverList().length) {
                     isRwallChanged = true;
                 }else {
                     if (count != 0) {
                         for (int i = 0; i < count; i++) {
                             String col1 = "";
                             col1 = (String) jTableRWall.getModel().getValueAt(i, 0);
                             if (!col1.equals(rwallFile.s_rwall.getReceiverList()[i])) {
                                 isRwallChanged = true;
                             }
                         }
                     }
                 }

                 if(rwallFile.s_rwall.getEnabled() != enabled || ((byte)rwallFile.s_rwall.getSeverity() != severity)){
                     isRwallChanged = true;
                 }
             }

            String destPath = getDestPath(RWALL_CFG);

        if(isRwallChanged == false){
            if(rwallFile.s_rwall != null) {
            }  else {
                if (isApplet) {
                    rwallFile.newSave(createRwallCfgOutputData());
                    isRwallChanged = true;
                }  else {
                     rwallFile.Write2BinaryFile(destPath, createRwallCfgOutputData());
                }
            }
        }else{
              if (isApplet) {
                    rwallFile.newSave(createRwallCfgOutputData());
              }  else {
                     rwallFile.Write2BinaryFile(destPath, createRwallCfgOutputData());
              }
        }

     }

    /**
     * Same change check and write rules for the SNMP trap channel: receiver list, enabled state
     * and severity.
     */
    void saveSnmpTrapData() {
               boolean enabled = jCheckBoxSNMPEnabled.isSelected();
              int severity = jComboBoxSNMPSeverity.getSelectedIndex() >= 0? jComboBoxSNMPSeverity.getSelectedIndex() + 1:jComboBoxSNMPSeverity.getSelectedIndex();
               int count = jTableSNMP.getRowCount();
               if (snmpFile.s_snmp != null){
                 if (count != snmpFile.s_snmp.getReceiverList().length) {
                     isSnmpTrapChanged = true;
                 }else {
                     if (count != 0) {
                         for (int i = 0; i < count; i++) {
                             String col1 = "";
                             col1 = (String) jTableSNMP.getModel().getValueAt(i, 0);
                             if (!col1.equals(snmpFile.s_snmp.getReceiverList()[i])) {
                                 isSnmpTrapChanged = true;
                             }
                         }
                     }
                 }

                 if(snmpFile.s_snmp.getEnabled() != enabled || ((byte)snmpFile.s_snmp.getSeverity() != severity)){
                     isSnmpTrapChanged = true;
                 }
             }
        String destPath = getDestPath(SNMP_CFG);
        if(isSnmpTrapChanged == false){
            if(snmpFile.s_snmp != null) {
            }  else {
                if (isApplet) {
                    snmpFile.newSave(createSnmpCfgOutputData());
                    isSnmpTrapChanged = true;
                }  else {
                      emailFile.Write2BinaryFile(destPath, createSnmpCfgOutputData());
                }
            }
        } else{
              if (isApplet) {
                    snmpFile.newSave(createSnmpCfgOutputData());
              }  else {
                      emailFile.Write2BinaryFile(destPath, createSnmpCfgOutputData());
              }
        }
     }

     /**
      * Runs the four save methods first, because they can set changed flags that the upload step
      * below reads. In applet mode each flagged channel is then uploaded and its IniFile checked.
      * If any channel changed there, the device step and progress dialog follow.
      */
     void saveData() {
        saveEmailData();
        saveSnmpTrapData();
        saveRwallData();
        saveMSNotifyData();
        // ftpCfgFile for a channel sets agent_ip, which the device step below relies on.
        if (isApplet) {
            if (isEmailChanged) {
              ftpCfgFile(EMAIL_CFG);
              emailFile.checkFile();
            }
            if (isSnmpTrapChanged) {
                ftpCfgFile(SNMP_CFG);
                snmpFile.checkFile();
            }
            if(isRwallChanged){
                ftpCfgFile(RWALL_CFG);
                rwallFile.checkFile();
            }
             if(isMSNotifyChanged){
                 ftpCfgFile(MSN_NOTIFY_CFG);
                 msnFile.checkFile();
             }
        }


       // The progress dialog and timer start before the device work, so TimerListener closes the
       // dialog and shows the result after about 25 seconds however long this takes.
       if (isApplet && (isEmailChanged ||isSnmpTrapChanged|| isRwallChanged || isMSNotifyChanged)) {
           dlgProgress = new ProgressDialog(this, "Progress",
                 "Please wait a few seconds for saving the configuration data.",
                                         null, 0,
                 100);
           dlgProgress.setVisible(true);
           dlgProgress.setProgress(0);
           timer.start();
           Device device = null;
           restartSuccess = false;
           int rc = 2;
           int i = 1;
           // first attempt without SSL, second attempt with SSL
           for (; i <= 2; i++) {
               // useSsl is false on the first pass and true on the second.
               boolean useSsl = (i != 1);
               try {
                   device = new Device(this, agent_ip, agentPort, (byte) 4, useSsl);
                   boolean pass = false;
                   do {
                       try {
                           // forceLock is retried with a newly prompted password until it
                           // succeeds; a null password turns the failure into a ConnectException
                           // caught below.
                           device.forceLock(passwd, 0);
                           pass = true;
                       }
                       catch (Exception ex) {
                           ex.printStackTrace();
                           if (passwd == null) {
                               rc = 2;
                               throw new ConnectException();
                           }
                           JPasswordPanel pwd = new JPasswordPanel(this);
                           pwd.show();
                           passwd = pwd.password;
                       }
                   }
                   while (!pass);
                   rc = 0;
                   break;
               }
               catch (Exception ex) {
                   ex.printStackTrace();
                   if (i == 1) {
                       continue;
                   }
               }
               break;
           }
           // device is non-null whenever a Device constructor succeeded, even if locking then
           // failed; restartSuccess is set only when miscRequest(1) returns normally.
           if (device != null) {
               try {
                   device.miscRequest(1);
                   restartSuccess = true;
               }
               catch (AgentException ex1) {
                   System.out.println("misc error 1");
                   ex1.printStackTrace();

               }
           }

           // Apply stays disabled until TimerListener re-enables it at the end of the progress
           // run.
           jButtonApply.setEnabled(false);
       }
    }

     /**
      * Writes the settings as INI sections PRIMARY, SECONDARY, NPC, EVENT_LOG, EMAIL, SNMP_TRAP
      * and BROADCAST through WritePrivateProfileString, calling it with a null key first for each
      * section. It then saves the file and starts the same progress run as saveData.
      */
     void newSavedata(IniFile cfgfile) {
    int i;

    String str = "";
    try {
      str = new String(InetAddress.getLocalHost().getHostAddress());
    }
    catch (UnknownHostException e) {
      str = "127.0.0.1";
    }
    if ( (str.length() == 0) || (str.length() > 15))
      str = "127.0.0.1";

    // PRIMARY
    cfgfile.WritePrivateProfileString("PRIMARY", null, null);
      if(isApplet == false){
        cfgfile.WritePrivateProfileString("PRIMARY", "IPADDR", "");
      }
      else
        cfgfile.WritePrivateProfileString("PRIMARY", "IPADDR", "");
      cfgfile.WritePrivateProfileString("PRIMARY", "PORT", "");
    int count = 0;

    // SECONDARY
    cfgfile.WritePrivateProfileString("SECONDARY", null, null);
    cfgfile.WritePrivateProfileString("SECONDARY", "PORT", "");
    cfgfile.WritePrivateProfileString("SECONDARY", "IPADDR", "");
    cfgfile.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME",
                                      convertZeroLengthString(jTextField9.
        getText()));

    // NPC
    cfgfile.WritePrivateProfileString("NPC", null, null);
    cfgfile.WritePrivateProfileString("NPC", "AGENT_PORT", "");
    cfgfile.WritePrivateProfileString("NPC", "AGENT_ADDR", "127.0.0.1");

    // LOG
    cfgfile.WritePrivateProfileString("EVENT_LOG", null, null);
    cfgfile.WritePrivateProfileString("EVENT_LOG", "SEVERITY",
                                      convertZeroLengthString( (String)
        jComboBox2.getSelectedItem()));

    // EMAIL
    cfgfile.WritePrivateProfileString("EMAIL", null, null);
    cfgfile.WritePrivateProfileString("EMAIL", "SMTP_SERVER",
                                      convertZeroLengthString(jTextFieldEmailSMTP.
        getText()));
    cfgfile.WritePrivateProfileString("EMAIL", "SENDER_MAIL_BOX",
                                      convertZeroLengthString(jTextFieldEmailSender.
        getText()));
    if (jCheckBoxEmailEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("EMAIL", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("EMAIL", "ENABLED", "0");
    }
    // The severity keys are written as the fixed string "1", not read from the combos.
    cfgfile.WritePrivateProfileString("EMAIL", "SEVERITY",
                                      "1");
    cfgfile.WritePrivateProfileString("EMAIL", "SUBJECT",
                                      convertZeroLengthString(jTextFieldEmailSubject.
        getText()));

    // EMAIL_RECEIVER
    count = jTableEmail.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableEmail.getModel().getValueAt(i, 0);
        col2 = (String) jTableEmail.getModel().getValueAt(i, 1);
        // Receivers are numbered RECEIVER1, RECEIVER2, ... in table order, each value being column
        // 0, ", " and column 1.
        cfgfile.WritePrivateProfileString("EMAIL", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }


    // SNMP TRAP
    cfgfile.WritePrivateProfileString("SNMP_TRAP", null, null);
    cfgfile.WritePrivateProfileString("SNMP_TRAP", "SEVERITY",
                                      "1");
    if (jCheckBoxSNMPEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "0");
    }

    // SNMP_RECEIVER
    count = jTableSNMP.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableSNMP.getModel().getValueAt(i, 0);
        col2 = (String) jTableSNMP.getModel().getValueAt(i, 1);
        cfgfile.WritePrivateProfileString("SNMP_TRAP", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }

    // BROADCAST
    cfgfile.WritePrivateProfileString("BROADCAST", null, null);
    cfgfile.WritePrivateProfileString("BROADCAST", "SEVERITY",
                                      "1");
    if (jCheckBoxRwallEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("BROADCAST", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("BROADCAST", "ENABLED", "0");
    }

    // BROADCAST_RECEIVER
    count = jTableRWall.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableRWall.getModel().getValueAt(i, 0);
        col2 = (String) jTableRWall.getModel().getValueAt(i, 1);
        cfgfile.WritePrivateProfileString("BROADCAST", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }
    // The file is saved before the progress dialog appears; Apply is re-enabled by TimerListener.
    cfgfile.save();
    dlgProgress = new ProgressDialog(this, "Progress",
                                     "Please wait a few seconds for saving the configuration data.",
                                     null, 0,
                                     100);
    dlgProgress.setVisible(true);
    dlgProgress.setProgress(0);
    timer.start();

    jButtonApply.setEnabled(false);
  }
  /**
   * Performs the same steps as newSavedata on the given IniFile.
   */
  void savedata(IniFile cfgfile) {
    int i;

    String str = "";
    try {
      str = new String(InetAddress.getLocalHost().getHostAddress());
    }
    catch (UnknownHostException e) {
      str = "127.0.0.1";
    }
    if ( (str.length() == 0) || (str.length() > 15))
      str = "127.0.0.1";

    // PRIMARY
    cfgfile.WritePrivateProfileString("PRIMARY", null, null);
      if(isApplet == false){
        cfgfile.WritePrivateProfileString("PRIMARY", "IPADDR", "");
      }
      else
        cfgfile.WritePrivateProfileString("PRIMARY", "IPADDR", "");
      cfgfile.WritePrivateProfileString("PRIMARY", "PORT", "");
    int count = 0;

    // SECONDARY
    cfgfile.WritePrivateProfileString("SECONDARY", null, null);
    cfgfile.WritePrivateProfileString("SECONDARY", "PORT", "");
    cfgfile.WritePrivateProfileString("SECONDARY", "IPADDR", "");
    cfgfile.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME",
                                      convertZeroLengthString(jTextField9.
        getText()));

    // NPC
    cfgfile.WritePrivateProfileString("NPC", null, null);
    cfgfile.WritePrivateProfileString("NPC", "AGENT_PORT", "");
    cfgfile.WritePrivateProfileString("NPC", "AGENT_ADDR", "127.0.0.1");

    // LOG
    cfgfile.WritePrivateProfileString("EVENT_LOG", null, null);
    cfgfile.WritePrivateProfileString("EVENT_LOG", "SEVERITY",
                                      convertZeroLengthString( (String)
        jComboBox2.getSelectedItem()));

    // EMAIL
    cfgfile.WritePrivateProfileString("EMAIL", null, null);
    cfgfile.WritePrivateProfileString("EMAIL", "SMTP_SERVER",
                                      convertZeroLengthString(jTextFieldEmailSMTP.
        getText()));
    cfgfile.WritePrivateProfileString("EMAIL", "SENDER_MAIL_BOX",
                                      convertZeroLengthString(jTextFieldEmailSender.
        getText()));
    if (jCheckBoxEmailEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("EMAIL", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("EMAIL", "ENABLED", "0");
    }
    cfgfile.WritePrivateProfileString("EMAIL", "SEVERITY",
                                      "1");
    cfgfile.WritePrivateProfileString("EMAIL", "SUBJECT",
                                      convertZeroLengthString(jTextFieldEmailSubject.
        getText()));

    // EMAIL_RECEIVER
    count = jTableEmail.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableEmail.getModel().getValueAt(i, 0);
        col2 = (String) jTableEmail.getModel().getValueAt(i, 1);
        cfgfile.WritePrivateProfileString("EMAIL", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }


    // SNMP TRAP
    cfgfile.WritePrivateProfileString("SNMP_TRAP", null, null);
    cfgfile.WritePrivateProfileString("SNMP_TRAP", "SEVERITY",
                                      "1");
    if (jCheckBoxSNMPEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "0");
    }

    // SNMP_RECEIVER
    count = jTableSNMP.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableSNMP.getModel().getValueAt(i, 0);
        col2 = (String) jTableSNMP.getModel().getValueAt(i, 1);
        cfgfile.WritePrivateProfileString("SNMP_TRAP", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }

    // BROADCAST
    cfgfile.WritePrivateProfileString("BROADCAST", null, null);
    cfgfile.WritePrivateProfileString("BROADCAST", "SEVERITY",
                                      "1");
    if (jCheckBoxRwallEnabled.isSelected()) {
      cfgfile.WritePrivateProfileString("BROADCAST", "ENABLED", "1");
    }
    else {
      cfgfile.WritePrivateProfileString("BROADCAST", "ENABLED", "0");
    }

    // BROADCAST_RECEIVER
    count = jTableRWall.getRowCount();
    if (count != 0) {
      for (i = 0; i < count; i++) {
        String col1 = "";
        String col2 = "";
        col1 = (String) jTableRWall.getModel().getValueAt(i, 0);
        col2 = (String) jTableRWall.getModel().getValueAt(i, 1);
        cfgfile.WritePrivateProfileString("BROADCAST", "RECEIVER" + (i + 1),
                                          col1 + ", " + col2);
      }
    }
    cfgfile.save();
    dlgProgress = new ProgressDialog(this, "Progress",
                                     "Please wait a few seconds for saving the configuration data.",
                                     null, 0,
                                     100);
    dlgProgress.setVisible(true);
    dlgProgress.setProgress(0);
    timer.start();

    jButtonApply.setEnabled(false);
  }

  /**
   * Drives the progress dialog: each 250 ms tick advances it by one, and at 100 ticks it closes
   * the dialog, reports the result and resets for the next run.
   */
  class TimerListener implements ActionListener {
    int tick = 0;

    public TimerListener() {
    }

    public void actionPerformed(ActionEvent evt) {
      // tick is shown and then incremented, so the dialog goes through 0 to 99 and the 100th call
      // triggers completion.
      dlgProgress.setProgress(tick++);
      if (tick >= 100) {
        dlgProgress.dispose();
        if(tick >= 100){
         // restartSuccess chooses between a plain success message and one that also asks for a
         // controller restart.
         if(restartSuccess){
            JOptionPane.showMessageDialog(Frame1.this,
                      "You had saved the configuration data successfully.",
                      "Message Dialog", JOptionPane.
                      INFORMATION_MESSAGE);
         }else{
            JOptionPane.showMessageDialog(Frame1.this,
                                "You had saved the configuration data successfully. And you should restart the Controller to make the setting working.",
                                "Message Dialog", JOptionPane.
                                INFORMATION_MESSAGE);
         }

        }else{
            JOptionPane.showMessageDialog(Frame1.this,
                                          "The setting may not be saved correctly.",
                                          "Message Dialog", JOptionPane.
                                          INFORMATION_MESSAGE);

        }

        // Stopping the timer and zeroing tick lets the next save start a fresh 100-tick run with
        // the same listener.
        timer.stop();
        tick = 0;
        jButtonApply.setEnabled(true);
        jButtonOK.setEnabled(true);
        // Ends the program here when the user chose to save on exit in applet mode.
        if (sys_close) {
          System.exit(0);
        }
      }
    }

  }


  /**
   * Saves immediately without a prompt, then clears every changed flag so a later OK or close only
   * prompts for newer edits.
   */
  void jButtonApply_mouseClicked(MouseEvent e) {
    saveData();
    isEmailChanged = false;
    isSnmpTrapChanged = false;
    isRwallChanged = false;
    isMSNotifyChanged = false;
  }

  /**
   * Removes every selected email row, stepping the index back after each removal as the rows shift
   * up, and marks email changed when anything was selected.
   */
  void jButtonEmailRemove_actionPerformed(ActionEvent e) {
      int[] selectrows = jTableEmail.getSelectedRows();
      if (selectrows.length > 0) {
          isEmailChanged = true;
          for (int i = 0; i < jTableEmail.getRowCount(); i++) {
              if (jTableEmail.isRowSelected(i)) {
                  jTableModelEmail.removeRow(i);
                  i--;
              }
          }
      }
  }
}
