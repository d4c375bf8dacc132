// Stand-in for the maker's autoraidclass.Device, the connection to a RAID controller's agent
// (the maker's library and the agent are not to be had): it only opens a TCP connection to the
// agent port, through SSL when asked, and so fails when nothing listens there.
package autoraidclass;

import java.awt.Component;
import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class Device {
	Socket socket;

	public Device(Component owner, String ip, int port, byte type, boolean ssl) throws IOException {
		socket = ssl ? SSLSocketFactory.getDefault().createSocket(ip, port) : new Socket(ip, port);
	}

	public void forceLock(String password, int mode) {
	}

	public void miscRequest(int request) throws AgentException {
	}
}
