/*
 * Checks SocketProtocol against a one-shot local server thread: connect sends a command line,
 * receive returns reply lines one at a time, and stop marks the protocol stopped and shut down. A
 * second test covers calls made on a protocol that never connected.
 */
package cds.jlow.client.net.socket;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SocketProtocolTest {

	@Test(timeout = 20000)
	public void connectSendsCommandAndReadsReplyLines() throws Exception {
		// Port 0 picks a free port, bound to loopback with a backlog of one.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final String[] command = new String[1];
		// The peer reads the command, answers with two lines, and waits for another line or end of
		// stream before closing. Any exception text replaces the command, so the final assertion
		// reports it.
		Thread peer = new Thread() {
			public void run() {
				try {
					Socket s = server.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					command[0] = in.readLine();
					PrintWriter out = new PrintWriter(s.getOutputStream(), true);
					out.println("ok " + command[0]);
					out.println("end");
					in.readLine();
					s.close();
				} catch (Exception e) {
					command[0] = e.toString();
				}
			}
		};
		peer.start();
		SocketProtocol protocol = new SocketProtocol();
		assertTrue(protocol.connect("127.0.0.1", server.getLocalPort(), "run sum"));
		assertEquals("ok run sum", protocol.receive());
		assertEquals("end", protocol.receive());
		assertFalse(protocol.isStopped());
		protocol.stop();
		assertTrue(protocol.isStopped() && protocol.isShutdown());
		peer.join();
		assertEquals("run sum", command[0]);
		server.close();
	}

	@Test
	public void sendAndReceiveBeforeInit() throws Exception {
		SocketProtocol protocol = new SocketProtocol();
		// Before connecting, send returns false, receive returns null, and the protocol counts as
		// stopped.
		assertFalse(protocol.send("x"));
		assertNull(protocol.receive());
		assertTrue(protocol.isStopped());
		// A protocol built with null refuses to connect and returns false instead of throwing.
		assertFalse(new SocketProtocol(null).connect("127.0.0.1", 1, "x"));
	}
}
