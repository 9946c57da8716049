package com.DrataTec.OwnPetDragon;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Exchanges strings over a connected socket, reading on its own thread.
 */
public class BluetoothChat implements Runnable {

    private InputStream mmInStream;
    private OutputStream mmOutStream;
    private boolean isRunning;
    private MainCanvas parent;

    /**
     * If the socket throws, the streams stay null. isRunning stays false until start().
     */
    public BluetoothChat(MainCanvas parent,BluetoothSocket socket) {
    	this.parent = parent;
        try {
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
            isRunning = false;
        } catch (Exception e) { }
    }
    
    public void start(){
    	isRunning = true;
    	Thread t = new Thread(this);
    	t.start();
    }
    
    public void close(){
    	isRunning = false;
    	try {
    		mmInStream.close();
    		mmOutStream.close();
    	} catch (Exception e){ }
    }

    @Override
	public void run() {
        byte[] buffer = new byte[1024];
        int bytes;

        // Loops until close() clears isRunning or the connection ends. Each read is handed to the
        // canvas as one string, so a message may arrive split or joined with others.
        while (isRunning) {
            try {
                bytes = mmInStream.read(buffer);
                if (bytes < 0) break;
                parent.setMessage(new String(buffer, 0, bytes));
            } catch (IOException e) { break; }
        }
    }

    /**
     * Encodes with the platform default charset, the same one run uses to decode.
     */
    public void write(String msg) {
        try {
            mmOutStream.write(msg.getBytes());
        } catch (IOException e) { }
    }

  
}
