package configure;

import configure.data.agentCfg;
import configure.data.emailCfg;
import configure.data.snmpCfg;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class IniFile
{
	public static String agentPath= null;

   String fileName = null;
   /**
    * Maps each upper-cased section name to a Hashtable that maps upper-cased keywords to value
    * strings; every method that reads or writes entries goes through it.
    */
   Hashtable sectionTables = new Hashtable();
   Frame1 parent;

   /**
    * Appended to every line that saveCache writes, so the file uses the platform's line ending,
    * for example \r\n on Windows.
    */
   static String EOL = System.getProperty("line.separator");
   JPasswordPanel pwd;
   public agentCfg s_agent;
   public emailCfg s_email;
   public snmpCfg s_snmp;
   public snmpCfg s_rwall;
   public snmpCfg s_msnnotify;

   /**
    * Set once by the constructor; newParseIniFile uses it to pick the config holder to build and
    * newSave uses it to pick the local file name.
    */
   int  type;

   public IniFile(String fileName, Frame1 p, int t)
   {
      this.setFileName(fileName);
      parent = p;

      URL url = null;
      type = t;

      try
      {
         url = new URL(fileName);
         InputStream is = url.openStream();
         String protocol = url.getProtocol().toUpperCase();
         if (protocol.equals("HTTP") || protocol.equals("FILE"))
         {
            newParseIniFile(is);
         }
         else is.close();
      }
      catch(MalformedURLException e)
      {
         initialize();
      }
      catch(IOException e)
      {
         System.err.println("IniFile(constructor)-URL "+url.toString());
         e.printStackTrace();
      }
   }

   /**
    * Strips the brackets, then trims and upper-cases the name, so [ Net ] registers NET. A
    * repeated name replaces the earlier table and drops its keys. An empty name such as [] returns
    * null, so parseIniFile rejects keyword lines until the next valid section.
    */
   private java.util.Hashtable getSectionTable(String trimmedLine)
   {
      String sectionName;
      java.util.Hashtable current = null;
      sectionName=trimmedLine.substring(1,trimmedLine.length()-1).trim();
      if(sectionName == null || sectionName.length() == 0)
         System.err.println("Empty section Name");
      else
      {
         current = new java.util.Hashtable();
         sectionTables.put(sectionName.toUpperCase(),current);
      }
      return current;
   }

   /**
    * Splits at the first '=' only and upper-cases the keyword without trimming it: Host=a=b stores
    * HOST -> a=b, and host = x stores 'HOST ' -> ' x'. A later duplicate keyword overwrites the
    * earlier value. Returns the keyword as written, or null when the line has no '=' or starts
    * with one.
    */
   private String getKeywordValuePair(String trimmedLine, java.util.Hashtable sectionTable)
   {
      String keyword=null;
      String value;
      int index =trimmedLine.indexOf('=');
      if(index == -1)
         System.err.println("Bad keyword value pair. \"=\" is required");
      else if(index == 0)
         System.err.println("Keyword is required");
      else
      {
         keyword = trimmedLine.substring(0,index);
         value=trimmedLine.substring(index+1,trimmedLine.length());
         sectionTable.put(keyword.toUpperCase(),value);
      }
      return keyword;
   }

   /**
    * Reads the stream into memory in 16 KB chunks and closes it in the finally block, even when a
    * read throws.
    */
   private static byte[] readBytes(InputStream is) throws IOException
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      try
      {
         int count = 0;
         byte[] buf = new byte[16384];
         while((count = is.read(buf)) != -1)
         {
            if(count > 0)
            {
               baos.write(buf, 0, count);
            }
         }
      }
      finally
      {
         is.close();
      }

      return baos.toByteArray();
   }

   /**
    * The whole input is read before anything is built, and the bytes go to at most one holder,
    * chosen by type. sectionTables is not filled here.
    */
   private void newParseIniFile(InputStream is) throws IOException
   {
      byte[] source = readBytes(is);
      switch(type)
      {
         case Frame1.AGENT_CFG:
              s_agent = new agentCfg(source,null);
              break;
         case Frame1.EMAIL_CFG:
              s_email = new emailCfg(source,null);
              break;
         case Frame1.SNMP_CFG:
              s_snmp = new snmpCfg(source,null,502);
              break;
         case Frame1.RWALL_CFG:
              s_rwall = new snmpCfg(source,null,503);
              break;
         case Frame1.MSN_NOTIFY_CFG:
              s_msnnotify = new snmpCfg(source,null,504);
              break;
         default:
              break;
      }
   }
   /**
    * Each line is trimmed. Blank lines and lines beginning with # are skipped, a line that starts
    * with [ and ends with ] opens a section, and any other line is a keyword=value pair for the
    * current section. A pair that comes before any valid section is reported and dropped.
    */
   private void parseIniFile(DataInput file) throws IOException
   {
      String line=null;
      String trimmedLine = null;
      String sectionName = null;
      String keyword = null;
      String value = null;
      char target;
      java.util.Hashtable current = null;
      line = file.readLine();
      while(line != null)
      {
         trimmedLine=line.trim();
         if(trimmedLine != null && trimmedLine.length() != 0)
         {
            target = trimmedLine.charAt(0);
            if(target != '#')
            {
               if(target == '[' && trimmedLine.endsWith("]"))
               {
                   current=getSectionTable(trimmedLine);
               }
               else if(current != null)
               {
                   keyword = getKeywordValuePair(trimmedLine, current);
               }
               else
                  System.err.println("Bad Keyword Value pair. Section is required");
            }
         }
         line=file.readLine();
      }
   }
   /**
    * Opening the RandomAccessFile in read mode throws FileNotFoundException for a missing path, so
    * the error is printed before any parsing. The data itself is read through the buffered
    * FileInputStream, which readBytes closes.
    */
   public void initialize()
   {
      try
      {
         RandomAccessFile file = new RandomAccessFile(fileName, "r");
         InputStream fis = new FileInputStream(new File(fileName));
         InputStream is = new BufferedInputStream(fis);
         newParseIniFile(is);
         file.close();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
   }
   /**
    * Section and keyword are upper-cased to match how they were stored, so lookups ignore case;
    * neither may be null. Returns DefaultValues when the section or the keyword is absent.
    */
   public String GetPrivateProfileString(String section, String keyword,  String DefaultValues)
   {
      String source = DefaultValues;
      java.util.Hashtable sectionTable = (java.util.Hashtable) sectionTables.get(section.toUpperCase());
      if (sectionTable != null)
      {
         String value =(String) sectionTable.get(keyword.toUpperCase());
         if (value != null)
         {
            source  = value;
         }
      }
      return source;
   }

   /**
    * A missing entry yields null here.
    */
   public String GetPrivateProfileString(String section, String keyword)
   {
     return GetPrivateProfileString(section, keyword, null);
   }

   /**
    * Empties one section table and always returns 1, the code WritePrivateProfileString reports
    * for deleting a section.
    */
   private int removeAllKeyword(java.util.Hashtable hash)
   {
      for (Enumeration e = hash.keys() ; e.hasMoreElements() ;)
      {
         Object obj  = e.nextElement();
         hash.remove(obj);
      }
      return 1;
   }

   /**
    * Replaces the file's contents with the bytes and closes the stream even if the write throws;
    * any exception is printed and gives false.
    */
   public boolean Write2BinaryFile(String filename,byte[] outputData)
   {
      try
      {
         FileOutputStream out = new FileOutputStream(filename);
         try
         {
            out.write(outputData);
         }
         finally
         {
            out.close();
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return false;
      }
      return true;
   }

   /**
    * Returns 1 when something was stored or removed, else 0. A null keyword deletes the whole
    * section, a null Values deletes only that keyword, and otherwise the value is set. Example:
    * (SECONDARY, item1, 12) on an empty store creates SECONDARY with ITEM1=12 and returns 1, while
    * (PRIMARY, null, null) with no PRIMARY section returns 0.
    */
   public int WritePrivateProfileString(String section, String keyword,  String Values)
   {
      int rc = 0;
      String value;
      section = section.toUpperCase(); // stored and read upper-case, as the parser and GetPrivateProfileString do
      if (keyword != null) keyword = keyword.toUpperCase();
      Hashtable sectionTable = (Hashtable) sectionTables.get(section);
      // A missing section is created only when there is a value to store; a delete request for it
      // stops here with 0.
      if (sectionTable == null)
      {
         if (keyword == null || Values == null)
         {
             return 0;
         }

         sectionTable = new Hashtable();
         sectionTables.put(section, sectionTable);
      }

      if (keyword == null)
      {
         rc = removeAllKeyword(sectionTable);
         sectionTables.remove(section);
      }
      else
      {
         // The old value is removed before the new one is put, so a null Values leaves the keyword
         // deleted and still reports 1.
         value = (String) sectionTable.get(keyword);
         if (value != null)
         {
            sectionTable.remove(keyword);
            rc = 1;
            if (Values != null)
            {
               sectionTable.put(keyword,Values);
               rc = 1;
            }
         }
         else
         {
            if (Values != null)
            {
                  sectionTable.put(keyword,Values);
                  rc = 1;
            }
         }
      }
      return rc;
   }

   public void setFileName(String fileName)
   {
      this.fileName = fileName;
   }

   public String getFileName ()
   {
      return fileName;
   }

   public String toString()
   {
      return fileName;
   }

   /**
    * Writes [SECTION] and then one KEYWORD=value line per entry, in Hashtable enumeration order,
    * which need not match insertion order. writeBytes keeps only the low byte of each char, so
    * only Latin-1 text comes out unchanged.
    */
   private void saveCache(RandomAccessFile file) throws IOException
   {
      String sectionName;
      String keyword;
      String value;

      Hashtable sectionTable;
      Enumeration sections = sectionTables.keys();
      Enumeration keywords;
      while(sections.hasMoreElements())
      {
         sectionName  = (String) sections.nextElement();
         sectionTable = (Hashtable) sectionTables.get(sectionName);
         keywords = sectionTable.keys();
         file.writeBytes("[" +sectionName + "]" + EOL);
         while(keywords.hasMoreElements())
         {
            keyword = (String) keywords.nextElement();
            value= (String) sectionTable.get(keyword);
            file.writeBytes(keyword + "=" +value + EOL);
         }
      }
   }

   public void dump()
   {
      String sectionName;
      String keyword;
      String value;

      Hashtable sectionTable;
      Enumeration sections = sectionTables.keys();
      Enumeration keywords;
         while(sections.hasMoreElements())
         {
            sectionName  = (String) sections.nextElement();
            sectionTable = (Hashtable) sectionTables.get(sectionName);
            keywords = sectionTable.keys();
            while(keywords.hasMoreElements())
            {
               keyword = (String) keywords.nextElement();
               value= (String) sectionTable.get(keyword);
            }
         }
    }

   public void newSave(byte[] outputData)
   {
       String cfgFile = "";
		 switch(type)
       {
          case Frame1.AGENT_CFG:
                 cfgFile = "agent.cfg";
                 break;
          case Frame1.EMAIL_CFG:
                 cfgFile = "email.cfg";
                 break;
          case Frame1.SNMP_CFG:
                 cfgFile = "snmp.cfg";
                 break;
			 case Frame1.RWALL_CFG:
				 		cfgFile = "rwall.cfg";
                 break;
	 	    case Frame1.MSN_NOTIFY_CFG:
				 		cfgFile = "msnotify.cfg";
                 break;
       }
         if (fileName.startsWith("http://"))
         {
                 // An older copy is deleted because rw mode does not truncate, and bytes past the
                 // new length would remain.
                 if ( new File(cfgFile).exists())
                 {
                        new File(cfgFile).delete();
                 }
                 try
                 {
                     RandomAccessFile file = new RandomAccessFile(cfgFile, "rw");
                     file.write(outputData);
                     file.close();
                 }
                 catch (IOException e)
                 {
                        e.printStackTrace();
                 }
                 if ( new File(cfgFile).exists() )
                 {
                        if (new File(cfgFile).length() != 0)
                        {
								  }
                 }
 		}
   }
   /**
    * Same steps as the local branch of save: an existing file is deleted, or else its parent
    * directories are created, and then the store is written.
    */
   void checkFile()
   {
      try
      {
         File file1 = new File(fileName);
         if (file1.exists())
         {
            file1.delete();
         }
         else
         {
            File path = file1.getAbsoluteFile().getParentFile();
            if (!path.mkdirs())
               System.err.println("IniFile::save-makedirs "+path.getAbsolutePath()+" fails");
         }
         RandomAccessFile file= new RandomAccessFile(fileName, "rw");
         saveCache(file);
         file.close();
     }catch (IOException e){System.err.println("IniFile:save-exception err");}
   }
   public void save()
   {
      if (fileName.startsWith("http://"))
      {
         if ( new File("agent.ini").exists())
         {
            new File("agent.ini").delete();
         }
         try
         {
            RandomAccessFile file = new RandomAccessFile("agent.ini", "rw");
            saveCache(file);
            file.close();
         }
         catch (IOException e) {System.err.println("IniFile:save-exception err"); return;}
         String host = fileName.substring(7);
         host = host.substring(0, host.indexOf("/"));
         if ( new File("agent.ini").exists() )
         {
            // An empty store gives an empty file, and nothing is uploaded.
            if (new File("agent.ini").length() != 0)
            {
               pwd = new JPasswordPanel(parent);
               TinyFtp tinyftp= null;
               boolean pass = false;
               // Logs in as root with the password kept on parent. After each failed login the
               // dialog asks again; Cancel sets a null password and ends this loop.
               do{
                     parent.agent_ip = host;
                     tinyftp = new TinyFtp(host,"root",parent.passwd);
                     if( !tinyftp.connect())
                     {
                        tinyftp.close();
                        pwd.show();
                        parent.passwd = pwd.password;
                        if( parent.passwd == null) pass = true;
                     }
                     else pass = true;
               } while(!pass);
               // Each test of the condition calls connect again and opens a new control
               // connection; No closes it and retries, and Yes ends the program.
               while(tinyftp == null || !tinyftp.connect())
               {
                 if (JOptionPane.showConfirmDialog(null,"Ftp server connected  failed!, would you terminate this installation or retry ageint?","Warning Message Dialog",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                 {
                    tinyftp.close();
                    System.exit(0);
                 }
                 tinyftp.close();
               }
               // The result is not checked, so an existing cfg directory does not stop the upload.
               tinyftp.mkdir("cfg");
               // uploadfile sends PORT and STOR. After a failure and a No answer, the control
               // connection is closed and reopened before the next try.
               while(!tinyftp.uploadfile("cfg/agent.ini"))
               {
                 if (JOptionPane.showConfirmDialog(null,"Ftp file agent.ini upload  failed!, would you terminate this installation or retry ageint?","Warning Message Dialog",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                 {
                    tinyftp.close();
                    System.exit(0);
                 }
                 tinyftp.close();
                 tinyftp.connect();
               }

               // Streams the temporary file over the data connection that the server opens back to
               // the listening socket, flushing each 2 KB chunk. A write error ends the program.
               try
               {
                  OutputStream fos = tinyftp.getdatasocksrv().getOutputStream();
                  FileInputStream ios = new FileInputStream("agent.ini");
                  byte[] buffer=new byte[2048];
                  int size;
                  while ((size=ios.read(buffer)) !=-1)
                  {
                     try
                     {
                        fos.write(buffer,0,size);
                        fos.flush();
                    }
                    catch(IOException e)
                    {
                       fos.close();
                       fos =null;
                       buffer = null;
                       tinyftp.closedata();
                       System.exit(0);
                    }
                 }
                 fos.close();
                 ios.close();
               }
               catch(Exception e)
               {
                  e.printStackTrace();
                  tinyftp.closedata(); // first, as the server answers quit only after the data; then checkfinished fails and the user is asked
                  tinyftp.close();
               }

               // Closing the data socket tells the server the file has ended; the server then
               // sends the completion reply that checkfinished reads.
               tinyftp.closedata();
					if(!tinyftp.checkfinished() &&
                     JOptionPane.showConfirmDialog(null,"Ftp file agent.ini failed!, would you terminate this installation or retry again ?","Warning Message Dialog",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
               {
                    tinyftp.close();
                    System.exit(0);
               }
               tinyftp.close();
               if ( new File("agent.ini").exists())
               {
                  new File("agent.ini").delete();
               }
            }
         }
      }
      else
      {
         boolean setPermissionOk = true;
         try
         {
            File file1 = new File(fileName);
            if (file1.exists())
            {
               file1.delete();
            }
            else
            {
               File path = file1.getAbsoluteFile().getParentFile();
               if (!path.mkdirs())
                  System.err.println("IniFile::save-makedirs "+path.getAbsolutePath()+" fails");
            }
            // Uses the same saveCache format as the temporary file uploaded in the http branch.
            RandomAccessFile file= new RandomAccessFile(fileName, "rw");
            saveCache(file);
            file.close();
        }catch (IOException e){System.err.println("IniFile:save-exception err");}
     } //else
  } // save

   /**
    * The Windows path is not a URL, so the constructor reads it through initialize; then one
    * keyword is set and one section deletion is tried.
    */
   public static void main(String[] args)
   {
      IniFile file = new IniFile("c:\\usr\\hybrid\\cfg\\agent.ini",null,0);
      file.dump();
      file.WritePrivateProfileString("SECONDARY","item1","12");
      file.WritePrivateProfileString("PRIMARY",null,null);
   }
}
