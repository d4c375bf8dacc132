/*
 * Email notification settings decoded from a raw byte buffer through EIObject's key lookup with
 * cfgEmail.def. The constructor reads the receiver count and extracts that many zero-terminated
 * receiver strings from fixed-width slots. init must be called separately to copy versions, flags,
 * port, account, server, sender, subject and severity into the public fields, which keep their
 * defaults until then. The string getters cut each field at its first zero byte using
 * getNonZeroPointer.
 */
package configure.data;

import autoraidclass.Device;
import autoraidclass.data.EIObject;

import tool.Tool;

public class emailCfg extends EIObject{

	/**
	 * Count taken from the Number key at construction; it sets the size of the receiver array.
	 */
	int receiverCnt;
	byte[] zero={0};
	String[] receiver;
	public int MajVersion=0;
	public int MinVersion=0;
	public boolean Enabled=false;
    public int Number=0;
    public int Port=25;
    public String User="";
    public String Pass="";
    public String Smtp="";
    public String Sender="";
    public String Subject="";
    public int Severity=0;

	
	public emailCfg(byte[] source,Device device){
		
		super(source,501,"cfgEmail.def",device);
		
		// Runs after super so the buffer is already available; the array length follows the stored
		// count, so a count of zero gives an empty list.
		receiverCnt=getNumber();
		receiver=new String[receiverCnt];
		
		initReceiver();
	}
	
	void initReceiver(){
		// Receivers sit in consecutive 65-byte slots starting at offset 332, so receiver 3 starts
		// at 332+130=462.
		int index=332;
		
		for(int i=1;i<=receiverCnt;i++){
			byte[] tmp=getByteValue(index,65);
			int pointer=-1;
			// Scanning backwards and overwriting each time leaves pointer at the lowest index
			// holding a zero byte, which is then used as the text length.
			for(int j=tmp.length-1;j>=0;j--){
				String strZero=Tool.getBytesString(zero);
				if(Tool.getBytesString(Tool.getByte(tmp,j,1)).equals(strZero)){
					pointer=j;
				}
			}
			
			receiver[i-1]=new String(Tool.getByte(tmp,0,pointer));
			
			index=index+65;
			
		}
	}
	
	
	public String[] getReceiverList(){
		return receiver;
	}
		
	public void init(){
		MajVersion=getMajVersion();
		MinVersion=getMinVersion();
		Enabled=getEnabled();
		Number=getNumber();
		Port=getPort();
		User=getUser();
		Pass=getPass();
		Smtp=getSmtp();
		Sender=getSender();
		Subject=getSubject();
		Severity=getSeverity();
	}
	
	public void printAll(){
		Tool.printHexBytes(source,"emailCfg ");
	}
	
	//define
	//--------------------------------------------------------------------------
	public int getMajVersion(){
		return getIntValue("Maj");
	}
	
	//--------------------------------------------------------------------------
	public int getMinVersion(){
		return getIntValue("Min");
	}
	
	//--------------------------------------------------------------------------
	public int getEnabledIntValue(){
		return getIntValue("Enable");
	}
	
	//--------------------------------------------------------------------------
	public boolean getEnabled(){
		// Any nonzero stored value counts as enabled.
		return getEnabledIntValue()!=0;
	}
	
	//--------------------------------------------------------------------------
	public int getNumber(){
		return getIntValue("Number");
	}
	
	//--------------------------------------------------------------------------
	public int getPort(){
		return getIntValue("Port");
	}
	
	//--------------------------------------------------------------------------
	public String getUser(){
		int pointer=getNonZeroPointer("User");
		// A field with no zero byte yields an empty string; if the first byte is zero, a
		// zero-length copy also gives an empty string.
		if(pointer!=-1){
			int offset=getKeyValue("User",0);
			return new String(Tool.getByte(source,offset,pointer));
		}
		else{
			return "";
		}
	}
	
	//--------------------------------------------------------------------------
	public String getPass(){
		int pointer=getNonZeroPointer("Pass");
		if(pointer!=-1){
			int offset=getKeyValue("Pass",0);
			return new String(Tool.getByte(source,offset,pointer));
		}
		else{
			return "";
		}
	}
	
	//--------------------------------------------------------------------------
	public String getSmtp(){
		int pointer=getNonZeroPointer("Smtp");
		if(pointer!=-1){
			int offset=getKeyValue("Smtp",0);
			return new String(Tool.getByte(source,offset,pointer));
		}
		else{
			return "";
		}
	}

	/**
	 * Returns the index of the first zero byte in the key's bytes, or -1 when there is none; for
	 * example, bytes 'a','b',0,0 give 2.
	 */
	int getNonZeroPointer(String key){
		byte[] tmp=getByteValue(key);
		int pointer=-1;
		for(int i=tmp.length-1;i>=0;i--){
			String strZero=Tool.getBytesString(zero);
			if(Tool.getBytesString(Tool.getByte(tmp,i,1)).equals(strZero)){
				pointer=i;
			}
		}
		
		return pointer;
	}
	
	//--------------------------------------------------------------------------
	public String getSender(){
		int pointer=getNonZeroPointer("Sender");
		if(pointer!=-1){
			int offset=getKeyValue("Sender",0);
			return new String(Tool.getByte(source,offset,pointer));
		}
		else{
			return "";
		}
	}
	
	//--------------------------------------------------------------------------
	public String getSubject(){
		int pointer=getNonZeroPointer("Subject");
		if(pointer!=-1){
			int offset=getKeyValue("Subject",0);
			return new String(Tool.getByte(source,offset,pointer));
		}
		else{
			return "";
		}
	}
	
	//--------------------------------------------------------------------------
	public int getSeverity(){
		return getIntValue("Severity");
	}
	
}
