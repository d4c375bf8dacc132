/*
 * Agent configuration record read from a raw byte buffer through EIObject's key lookup with the
 * cfgAgent.def definition. The public fields hold their defaults until init copies the version and
 * both port values out of the buffer.
 */
package configure.data;

import autoraidclass.Device;
import autoraidclass.data.EIObject;

import tool.Tool;

public class agentCfg extends EIObject{
	public int MajVersion=0;
	public int MinVersion=0;
    public int AgentPort=58630;
    public int SSLAgentPort=58632;

	public agentCfg(byte[] source,Device device){
		
		// The raw bytes, the fixed number 500 and the definition name are handed to EIObject.
		super(source,500,"cfgAgent.def",device);
		
	}
	
	public void init(){
		MajVersion=getMajVersion();
		MinVersion=getMinVersion();
		AgentPort=getAgentPort();
		SSLAgentPort=getSSLAgentPort();

	}
	
	public void printAll(){
		Tool.printHexBytes(source,"agentCfg ");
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
	public int getAgentPort(){
		return getIntValue("AgentPort");
	}
	
	//--------------------------------------------------------------------------
	public int getSSLAgentPort(){
		return getIntValue("SSLAgentPort");
	}


}
