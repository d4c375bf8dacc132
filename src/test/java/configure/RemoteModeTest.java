package configure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import configure.data.emailCfg;
import configure.data.snmpCfg;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Remote mode: Frame1 started with http://127.0.0.1/ against an HTTP server on port 80
// serving cfg/, the FTP helper on port 21 and, when a test opens it, an agent port 58632.
public class RemoteModeTest {
  static File controller;
  static HttpServer http;
  static FtpServerHelper ftp;

  @BeforeClass
  public static void startController() throws Exception {
    controller = Files.createTempDirectory("controller").toFile();
    new File(controller, "cfg").mkdir();
    Frame1 local = new Frame1(new String[] { controller.getPath() });
    local.jCheckBoxEmailEnabled.setSelected(true);
    local.jTextFieldEmailSMTP.setText("smtp.example.com");
    local.jTextFieldEmailSubject.setText("RAID event");
    local.jCheckBoxSNMPEnabled.setSelected(true);
    Frame1Test.add(local.jTextFieldSNMPHost, local.jButtonSNMPAdd, "10.0.0.1");
    // Writes the files in one step, without the Apply button, so the remote start below has
    // something to read.
    local.saveData();
    local.dispose();
    new File(controller, "cfg/rwall.cfg").delete();
    // With these two missing on the server, the remote start is expected to show Rwall unchecked,
    // and Apply is expected to upload both files.
    new File(controller, "cfg/msnotify.cfg").delete();

    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
    http.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        // The request path is resolved inside the controller folder, so /cfg/email.cfg maps to
        // controller/cfg/email.cfg.
        File file = new File(controller, exchange.getRequestURI().getPath());
        if (file.isFile()) {
          byte[] data = Files.readAllBytes(file.toPath());
          exchange.sendResponseHeaders(200, data.length);
          OutputStream out = exchange.getResponseBody();
          out.write(data);
          out.close();
        }
        else {
          // A length of -1 sends the 404 with no body.
          exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
      }
    });
    http.start();
    // Password prompts in the tests are answered with this same "secret".
    ftp = new FtpServerHelper("secret");
  }

  @AfterClass
  public static void stopController() throws Exception {
    http.stop(0);
    // Closing the helper's socket ends its accept loop. Its daemon threads do the rest.
    ftp.server.close();
  }

  @Before
  public void forgetUploads() {
    // Each test checks only the uploads that it caused itself.
    ftp.files.clear();
  }

  @After
  public void allowExit() {
    System.setSecurityManager(null);
  }

  Frame1 start() {
    return new Frame1(new String[] { "http://127.0.0.1/" });
  }

  @Test(timeout = 90000)
  public void applyUploadsTheChangedFilesAndRestartsTheAgent() throws Exception {
    // Opened but never accepted: the TCP connect still completes through the listen backlog, and
    // that connect is all the Device class on this test path does.
    ServerSocket agent = new ServerSocket(58632, 50, InetAddress.getByName("127.0.0.1"));
    Frame1 f = start();
    assertTrue(f.jCheckBoxEmailEnabled.isSelected());
    assertEquals("smtp.example.com", f.jTextFieldEmailSMTP.getText());
    assertEquals("RAID event", f.jTextFieldEmailSubject.getText());
    assertTrue(f.jCheckBoxSNMPEnabled.isSelected());
    assertArrayEquals(new String[] { "10.0.0.1" }, Frame1Test.rows(f.jTableSNMP));
    assertFalse(f.jCheckBoxRwallEnabled.isSelected());

    f.jTextFieldEmailSubject.setText("Changed");
    f.jCheckBoxRwallEnabled.setSelected(true);
    // The first password, "wrong", is expected to be refused and asked for again. The second,
    // "secret", logs in, and the third OK closes the final message.
    DialogAnswerer user = new DialogAnswerer(new String[] { "OK", "OK", "OK" },
                                             new String[] { "wrong", "secret", null });
    Frame1Test.click(f.jButtonApply);
    String texts = user.finish();
    agent.close();
    assertEquals(3, user.answered);
    assertTrue(texts, texts.contains("You had saved the configuration data successfully."));
    assertFalse(texts, texts.contains("restart the Controller"));

    // Email changed and Rwall was enabled, so both are uploaded. msnotify.cfg, which the server
    // lacked, goes up too, but the unchanged snmp.cfg does not.
    assertEquals("Changed", new emailCfg((byte[]) ftp.files.get("cfg/email.cfg"), null).getSubject());
    assertTrue(new snmpCfg((byte[]) ftp.files.get("cfg/rwall.cfg"), null, 503).getEnabled());
    assertTrue(ftp.files.containsKey("cfg/msnotify.cfg"));
    assertFalse(ftp.files.containsKey("cfg/snmp.cfg"));
    f.dispose();
  }

  @Test(timeout = 60000)
  public void withNoAgentListeningTheRestartFails() throws Exception {
    Frame1 f = start();
    f.jTextFieldEmailSubject.setText("Changed");
    DialogAnswerer user = new DialogAnswerer(new String[] { "OK" }, new String[] { "secret" });
    Frame1Test.click(f.jButtonApply);
    user.finish();
    assertTrue(ftp.files.containsKey("cfg/email.cfg"));
    // With nothing on port 58632 the agent connect fails. The test then stops the timer and closes
    // the progress dialog itself, since both are still live at this point.
    assertFalse(f.restartSuccess);
    f.timer.stop();
    f.dlgProgress.dispose();
    f.dispose();
  }

  @Test(timeout = 60000)
  public void cancellingThePasswordLeadsToTheConnectFailedQuestion() throws Exception {
    System.setSecurityManager(new ExitTrap());
    Frame1 f = start();
    f.jTextFieldEmailSubject.setText("Changed");
    // Cancel at the password prompt, then Yes to the connect-failed question, is expected to exit
    // with 0 before any file is stored.
    DialogAnswerer user = new DialogAnswerer(new String[] { "Cancel", "Yes" }, new String[2]);
    try {
      Frame1Test.click(f.jButtonApply);
      fail("Yes to the connect-failed question did not end the program");
    }
    catch (ExitTrap.Exit e) {
      assertEquals(0, e.status);
    }
    String texts = user.finish();
    assertTrue(texts, texts.contains("Ftp server connected failed"));
    assertTrue(ftp.files.isEmpty());
    f.dispose();
  }

  @Test(timeout = 60000)
  public void aCancelledPasswordAndARefusedUploadAreRetried() throws Exception {
    Frame1 f = start();
    f.jTextFieldEmailSubject.setText("Changed");
    ftp.storRefusals = 1;
    // The expected order is Cancel at the first password prompt, No to the connect-failed
    // question, then "secret" with OK. The one refused STOR brings up the upload question,
    // answered No, and the file must still arrive with the changed subject.
    DialogAnswerer user = new DialogAnswerer(new String[] { "Cancel", "No", "OK", "No" },
                                             new String[] { null, null, "secret", null });
    Frame1Test.click(f.jButtonApply);
    String texts = user.finish();
    assertTrue(texts, texts.contains("Ftp file email.cfg upload"));
    assertEquals("Changed", new emailCfg((byte[]) ftp.files.get("cfg/email.cfg"), null).getSubject());
    f.timer.stop();
    f.dlgProgress.dispose();
    f.dispose();
  }

  @Test(timeout = 60000)
  public void iniFileSaveRetriesARefusedUpload() throws Exception {
    Frame1 f = start();
    // The URL's path below the host, cfg/agent.ini, is the name that the upload is expected to
    // store under.
    IniFile ini = new IniFile("http://127.0.0.1/cfg/agent.ini", f, 0);
    ini.WritePrivateProfileString("NPC", "AGENT_ADDR", "127.0.0.1");
    ftp.storRefusals = 1;
    // One password prompt, then No to the question raised by the single refused STOR, after which
    // the file must still be stored.
    DialogAnswerer user = new DialogAnswerer(new String[] { "OK", "No" }, new String[] { "secret", null });
    ini.save();
    user.finish();
    assertTrue(new String((byte[]) ftp.files.get("cfg/agent.ini")).contains("AGENT_ADDR=127.0.0.1"));
    f.dispose();
  }
}
