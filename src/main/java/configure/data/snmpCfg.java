/*
 * SNMP notification settings decoded from a raw byte buffer through EIObject with cfgSnmp.def,
 * using a number supplied by the caller rather than a fixed one. The constructor reads the
 * receiver count and extracts that many zero-terminated receivers from 33-byte slots. init copies
 * versions, the enable flag, the count and severity into the public fields, which keep their
 * defaults until it is called.
 */
package configure.data;

import autoraidclass.Device;
import autoraidclass.data.EIObject;

import tool.Tool;

public class snmpCfg extends EIObject{

	int receiverCnt;
	byte[] zero={0};
	String[] receiver;
	int dataIndex;
	public int MajVersion=0;
	public int MinVersion=0;
	public boolean Enabled=false;
    public int Number=0;
    public int Severity=0;
    
	public snmpCfg(byte[] source,Device device,int dataIndex){
		
		// The caller's dataIndex goes to EIObject and is also kept in a field.
		super(source,dataIndex,"cfgSnmp.def",device);
		
		this.dataIndex=dataIndex;
		receiverCnt=getNumber();
		receiver=new String[receiverCnt];
		
		initReceiver();
	}
	
	void initReceiver(){
		// Slots are 33 bytes each, starting at offset 8, so receiver 3 begins at 8+66=74.
		int index=8;
		
		for(int i=1;i<=receiverCnt;i++){
			byte[] tmp=getByteValue(index,33);
			int pointer=-1;
			// The backward scan leaves pointer at the first zero byte, which becomes the number of
			// bytes copied.
			for(int j=tmp.length-1;j>=0;j--){
				String strZero=Tool.getBytesString(zero);
				if(Tool.getBytesString(Tool.getByte(tmp,j,1)).equals(strZero)){
					pointer=j;
				}
			}
			
			receiver[i-1]=new String(Tool.getByte(tmp,0,pointer));
			
			index=index+33;
			
		}
	}
	
	/**
	 * Same first-zero search as the receiver loop, applied to a key's bytes; it returns -1 when no
	 * zero byte exists.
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
	
	public String[] getReceiverList(){
		return receiver;
	}
		
	public void printAll(){
		Tool.printHexBytes(source,"snmpCfg ");
	}
	
	public void init(){
		MajVersion=getMajVersion();
		MinVersion=getMinVersion();
		Enabled=getEnabled();
		Number=getNumber();
		Severity=getSeverity();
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
		// Any nonzero stored value means enabled.
		return getEnabledIntValue()!=0;
	}
	
	//--------------------------------------------------------------------------
	public int getNumber(){
		return getIntValue("Number");
	}
	
	//--------------------------------------------------------------------------
	public int getSeverity(){
		return getIntValue("Severity");
	}

}
