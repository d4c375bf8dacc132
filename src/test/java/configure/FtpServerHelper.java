/*
 * Serves each accepted connection on its own daemon thread, which keeps its own login name and
 * data address while every session shares the files table. The tests read and clear files and set
 * storRefusals from their own thread. Closing server makes accept throw, which ends the accept
 * loop, while sessions already open keep running until their client goes away.
 */
package configure;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

// Test helper: a small FTP server on 127.0.0.1 port 21 that speaks just the commands TinyFtp
// sends (USER, PASS, TYPE, MKD, CWD, PORT, STOR, QUIT; active mode). It takes user root with
// its password and keeps each stored file under the name STOR gives; it refuses the next
// storRefusals STOR commands.
class FtpServerHelper extends Thread {
  ServerSocket server;
  String password;
  /**
   * A Hashtable is used because sessions on separate threads write it while the test thread reads
   * and clears it.
   */
  Hashtable files = new Hashtable();
  /**
   * It is volatile because the test sets it while session threads read and decrement it.
   */
  volatile int storRefusals = 0;

  FtpServerHelper(String password) throws IOException {
    this.password = password;
    // A backlog of 50, bound to loopback only, so nothing off this machine reaches the helper.
    server = new ServerSocket(21, 50, InetAddress.getByName("127.0.0.1"));
    setDaemon(true);
    start();
  }

  public void run() {
    try {
      while (true) {
        final Socket socket = server.accept();
        Thread client = new Thread() { // IniFile.save logs in twice, the first session left open
          public void run() {
            try {
              // A session's IOException is dropped, and its socket is closed either way.
              session(socket);
            }
            catch (IOException e) {
            }
            try {
              socket.close();
            }
            catch (IOException e) {
            }
          }
        };
        // Daemon threads, so a session left open does not keep the JVM running after the tests.
        client.setDaemon(true);
        client.start();
      }
    }
    catch (IOException e) { // closed
    }
  }

  void session(Socket socket) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    Writer out = new OutputStreamWriter(socket.getOutputStream());
    reply(out, "220 ready");
    String user = null;
    String dataHost = null;
    int dataPort = 0;
    String line;
    // The loop ends when the client closes the connection (readLine gives null) or after QUIT.
    while ((line = in.readLine()) != null) {
      int space = line.indexOf(' ');
      // Only the command is upper-cased. For "stor cfg/a.cfg" the command is STOR and the argument
      // is "cfg/a.cfg", kept as sent. A line with no space gets an empty argument.
      String cmd = (space < 0 ? line : line.substring(0, space)).toUpperCase();
      String arg = space < 0 ? "" : line.substring(space + 1);
      if (cmd.equals("USER")) {
        user = arg;
        reply(out, "331 password please");
      }
      else if (cmd.equals("PASS")) {
        // The check happens at PASS time. A PASS with no USER before it leaves user null, which
        // gives 530.
        reply(out, "root".equals(user) && password.equals(arg) ? "230 logged in" : "530 login incorrect");
      }
      else if (cmd.equals("TYPE")) {
        reply(out, "200 type set");
      }
      else if (cmd.equals("MKD")) {
        // MKD and CWD always succeed and keep no directory, so a stored file's key is exactly the
        // STOR argument.
        reply(out, "257 \"" + arg + "\" created");
      }
      else if (cmd.equals("CWD")) {
        reply(out, "250 directory changed");
      }
      else if (cmd.equals("PORT")) {
        String[] p = arg.split(",");
        dataHost = p[0] + "." + p[1] + "." + p[2] + "." + p[3];
        dataPort = Integer.parseInt(p[4]) * 256 + Integer.parseInt(p[5]);
        reply(out, "200 port set");
      }
      else if (cmd.equals("STOR") && storRefusals > 0) {
        storRefusals--;
        reply(out, "550 refused");
      }
      else if (cmd.equals("STOR")) {
        // Active mode: the server connects back to the address from this session's most recent
        // PORT.
        Socket data = new Socket(dataHost, dataPort);
        reply(out, "150 sending");
        // The file ends when the client closes its side of the data connection.
        files.put(arg, readAll(data.getInputStream()));
        data.close();
        reply(out, "226 stored");
      }
      else if (cmd.equals("QUIT")) {
        reply(out, "221 bye");
        return;
      }
      else {
        // Any other command gets an error reply, so the client is never left waiting for an
        // answer.
        reply(out, "502 not implemented");
      }
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[2048];
    int size;
    while ((size = in.read(buffer)) != -1) {
      bytes.write(buffer, 0, size);
    }
    return bytes.toByteArray();
  }

  static void reply(Writer out, String line) throws IOException {
    // Each reply ends in CRLF and is flushed at once, because the client waits for each reply line
    // before it sends more.
    out.write(line + "\r\n");
    out.flush();
  }
}
