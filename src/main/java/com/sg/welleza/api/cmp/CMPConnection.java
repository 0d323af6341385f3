/*
 * Carries byte messages over a TCP socket with a five-byte length header. connect opens the socket
 * through SGSocketFactory, send writes the header and then the payload, receive reads one framed
 * reply, and close releases the socket. send and receive both check the shared socket field, so
 * connect must be called first. sendAndReceive pairs one request with one reply, in that order.
 */
package com.sg.welleza.api.cmp;

import com.sg.welleza.api.util.SGSocketFactory;
import com.sg.welleza.common.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class CMPConnection {
	private String address;
	private int port=80;
	
	private Socket socket;
	
	public CMPConnection(String address, int port) {
		this.address = address;
		this.port = port;
	}
	
	public void connect() throws IOException{
		socket = SGSocketFactory.getInstance().createSocket(address, port);
	}
	
	public void close() {
		try{
			if(socket != null){
				socket.close();
			}
		}catch(IOException e){
		}
	}
	
	public boolean isClosed(){
		return socket.isClosed();
	}
	
	byte[] receive() throws IOException{
		if(socket == null || socket.isClosed()) throw new IllegalStateException("not connected!");
		byte[] buffer = new byte[5];
		try{
			InputStream is = socket.getInputStream();
			new DataInputStream(is).readFully(buffer);
			// The first four header bytes hold the length written by send, which counts the
			// payload plus one; receive does not use the fifth byte.
			int size = ByteUtils.bytesToInt(buffer, 0, 4);
			if(size < 0) throw new IOException("invalid message length: " + size);
			byte[] tmp = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(size, tmp.length));
			int rlen = 0;
			// Subtracting one gives the payload length. A 300-byte payload arrives with length
			// 301, and the loop stops once 300 bytes are buffered; a length of 1 yields an empty
			// array.
			size--;
			while(baos.size() < size){
				rlen = is.read(tmp);
				if(rlen < 0) break;
				baos.write(tmp, 0, rlen);
			}
			return baos.toByteArray();
		}catch(IOException e){
			throw e;
		}
	}
	
	public void send(byte[] msg) throws IOException{
		if(socket == null || socket.isClosed()) throw new IllegalStateException("not connected!");
		// The length counts the payload plus the fifth header byte, which stays zero.
		byte[] tmp = ByteUtils.intToBytes(msg.length + 1);
		byte[] buffer = new byte[5];
		// 4-byte big-endian length field followed by one extra header byte
		System.arraycopy(tmp, 0, buffer, 4 - tmp.length, tmp.length);
		try{
			OutputStream os = socket.getOutputStream();
			os.write(buffer);
			os.write(msg,0,msg.length);
			os.flush();
		}catch(IOException e){
			throw e;
		}
	}
	
	public byte[] sendAndReceive(byte[] msg) throws IOException{
		send(msg);
		return receive();
	}
	
}
