/*
 * Minimal FTP client that uploads one file in active mode. connect opens port 21, logs in and
 * switches to binary. uploadfile walks or creates directories with CWD/MKD and returns to the
 * root, and doUploadFile opens a local listening socket, announces it with PORT and sends STOR.
 * The caller then takes the data socket from getdatasocksrv, writes the bytes, calls closedata and
 * reads the completion with checkfinished before close sends QUIT. ftpsock, reader and writer
 * carry every command; socket and acceptsock carry the transfer.
 */
package configure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TinyFtp
{
   String ip;
   String port;
   String username;
   String passwd;
   Socket ftpsock = null;
   BufferedReader reader = null;
   OutputStreamWriter writer = null;
   String filename;
   ServerSocket socket= null;
   Socket acceptsock = null;

   public TinyFtp(String ip, String username, String passwd)
   {
      this.ip = ip;
      this.port = port;
      this.username = username;
      this.passwd = passwd;
   }

   /**
    * Each step needs its expected reply code in turn: 220 greeting, 331 after USER, 230 after PASS
    * and 200 after TYPE I. Any mismatch or exception gives false.
    */
   public boolean connect()
   {
      try
      {
         ftpsock = new Socket(ip,21);
         // Applies to every readReply, so a silent server makes the call fail instead of blocking
         // forever.
         ftpsock.setSoTimeout(120*1000);  //120s
         reader = new BufferedReader(new InputStreamReader(ftpsock.getInputStream()));
         writer = new OutputStreamWriter(ftpsock.getOutputStream());
         if ((readReply()).startsWith("220 ") == false) return false;
         sendCmd("user "+username);
         if ((readReply()).startsWith("331 ") == false) return false;
         // An empty password is sent as 'pass ' with a trailing space.
         if (passwd.length() == 0) sendCmd("pass ");
         else sendCmd("pass"+" "+passwd);
         if ((readReply()).startsWith("230 ") == false) return false;
         sendCmd("type i");
         if (!(readReply()).startsWith("200 ")) return false;
         return true;
     }
     catch (Exception e) {System.out.println(e.toString()); return false;}
   }

   public boolean mkdir(String pathname)
   {
      try
      {
         sendCmd("mkd "+pathname);
         if (!(readReply()).startsWith("257 ")) return false;
         return true;
      }
      catch(IOException e)
      {
         e.printStackTrace();
         return false;
      }
   }

   public boolean cwdir(String pathname)
   {
      try
      {
         sendCmd("cwd "+pathname);
         if (!(readReply()).startsWith("250 ")) return false;
         return true;
      }
      catch(IOException e)
      {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Recurses over the directory parts only, since the last element is the file name. For [cfg,
    * agent.ini] it enters cfg, creating it with MKD if CWD fails, and stops at level 1. Any
    * failure ends the walk silently.
    */
   public void checkandmakepath(String pathname[],int level)
   {
       if (pathname.length <= level+1) return;
       if(cwdir(pathname[level]) == false)
       {
          if (mkdir(pathname[level]) == false) return;
          if (cwdir(pathname[level]) == false) return;
       }
       level = level + 1;
       checkandmakepath(pathname, level);
   }

   public boolean uploadfile(String filename)
   {
      // Backslashes become slashes so Windows-style paths split into parts. A name like / splits
      // into an empty array and is refused.
      String uploadfilename = filename.replace('\\','/');
      String [] pathnamelist = uploadfilename.split("/");
      if (pathnamelist.length == 0) return false;
      if (pathnamelist.length > 1)
      {
          checkandmakepath(pathnamelist,0);
      }
      // Returns to the root so STOR resolves the full relative path from there, not from where the
      // walk ended.
      cwdir("/");
      return doUploadFile(uploadfilename);
  } 

  public boolean doUploadFile(String filename)
   {
      try
      {
         socket = new ServerSocket(0);
         // Also limits how long getdatasocksrv waits in accept.
         socket.setSoTimeout(120*1000);
         byte[] hostBytes = ftpsock.getLocalAddress().getAddress();
         byte[] portBytes = toByteArray((short) socket.getLocalPort());
         String cmd = new StringBuffer("port ")
                .append(toUnsignedShort(hostBytes[0])).append(",")
                .append(toUnsignedShort(hostBytes[1])).append(",")
                .append(toUnsignedShort(hostBytes[2])).append(",")
                .append(toUnsignedShort(hostBytes[3])).append(",")
                .append(toUnsignedShort(portBytes[0])).append(",")
                .append(toUnsignedShort(portBytes[1])).toString();
         sendCmd(cmd);
         if (!(readReply()).startsWith("200 ")) return false;
         sendCmd("stor "+filename);
         if (!(readReply()).startsWith("150 ")) return false;
      }
      catch(IOException e)
      {
         e.printStackTrace();
         return false;
      }
      return true;
   }
   /**
    * Blocks until the server connects to the port announced by PORT; returns null on timeout or
    * error.
    */
   public Socket getdatasocksrv()
   {
      try
      {
         acceptsock = socket.accept();
         return acceptsock;
      }
      catch(IOException e)
      {
         return null;
      }
   }

   /**
    * Closes the accepted and the listening socket; errors are ignored.
    */
   public void closedata()
   {
      try
      {
         if (acceptsock != null) acceptsock.close();
         socket.close();
      }
      catch(Exception e){}
   }

   /**
    * Sends QUIT and reads its reply, then closes the control socket; errors in either step are
    * ignored, for example when no connection was opened.
    */
   public void close()
   {
      try
      {
         sendCmd("quit");
         readReply();
      }
      catch(Exception e){}
      try
      {
         ftpsock.close();
      }
      catch(Exception e){}
   }

   /**
    * Reads the next reply: 226 or 250 gives true, and any other code or an error gives false.
    */
   public boolean checkfinished()
   {
      try
      {
         String result = readReply();
         if (result.startsWith("226 ") || result.startsWith("250 ")) return true;
         else
         return false;
      }
      catch(Exception e)
      {
         return false;
      }
   }

   /**
    * Maps a signed byte to 0..255, for example -61 to 195.
    */
   private short toUnsignedShort(byte value)
   {
      return value < 0 ? (short) (value + 256) : (short) value;
   }

   /**
    * High byte first, the order PORT expects.
    */
   protected byte[] toByteArray(short value)
   {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value>>8);
        bytes[1] = (byte) (value&0xff);
        return bytes;
   }

   private void sendCmd(String cmd) throws IOException
   {
      writer.write(cmd+"\r\n");
      writer.flush();
   }

   /**
    * A multi-line reply, marked by a hyphen after the code, is read until a line with the same
    * code and a space, and the lines are joined with spaces: 230-Hi then 230 OK yields 230-Hi OK,
    * so the hyphen stays. A timeout becomes an IOException with its own message, and an empty or
    * missing line is also an error.
    */
   private String readReply() throws IOException
   {
      String firstLine = null;
      try
      {
         firstLine = reader.readLine();
      }
      catch(SocketTimeoutException ioEx)
      {
         ioEx.printStackTrace();
         throw new IOException("Time-out for reply from sub-system, install will be closed and Sub-system should be reset!");
      }
      if(firstLine == null || firstLine.length() == 0)
         throw new IOException("Unexpected null reply received");
      StringBuffer reply = new StringBuffer(firstLine);
      String replyCode = reply.toString().substring(0,3);
      if (reply.charAt(3) == '-')
      {
         boolean complete = false;
         while(!complete)
         {
            String line = reader.readLine();
            if(line == null)
               throw new IOException("Unexpected null reply received");
            if(line.length() > 3 && line.substring(0,3).equals(replyCode) &&line.charAt(3) == ' ')
            {
               reply.append(line.substring(3));
               complete = true;
            }
            else
            {
               reply.append(" ");
               reply.append(line);
            }
         }
      }
      return reply.toString();
   }
}
