/*
 * Hosts a Bluetooth RFCOMM game link: start opens a listening server socket under bluetoothName
 * and MY_UUID, then spawns a thread that blocks in accept until one client connects. On connect it
 * records the remote device name, hands the socket to a BluetoothChat and closes the listener; on
 * failure it clears the name. The volatile finish flag tells polling callers the wait is over, and
 * getEnemy then yields the peer name or null.
 */
package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.IOException;

public class BluetoothServer extends MyBluetooth implements Runnable{
	private BluetoothServerSocket mmServerSocket;
    private BluetoothChat chat;
    private String deviceName;
    private MainCanvas canvasParent;
    private volatile boolean finish;
    
    public BluetoothServer(BluetoothAdapter mBluetooth,Activity parent,String bluetoothName,MainCanvas canvasParent){
		super(mBluetooth,parent,bluetoothName,101);
        this.canvasParent = canvasParent;
	}
    
    public String getName(){
    	return bluetoothName;
    }
    
    public void enabledDiscoverable(){
    	Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
	    // Asks the system to make the adapter visible for 300 seconds; the answer returns to the
	    // activity with request code 102.
	    discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300); // 300 detik
	    parent.startActivityForResult(discoverableIntent, 102);
    }
    
    public void start(){
    	finish = false;
    	BluetoothServerSocket tmp = null;
    	
		try {
			tmp = mBluetooth.listenUsingRfcommWithServiceRecord(bluetoothName,MY_UUID);
		} catch (IOException e) { }
		// Left null if listening failed; run checks for that and ends at once.
		mmServerSocket = tmp;
    	
        Thread t = new Thread(this);
        t.start();
    }
    
    public void giveMessage(String msg){
		chat.write(msg);
	}

	public void run() {
        // Keep listening until exception occurs or a socket is returned
        BluetoothSocket socket = null;
        // Listening failed in start(): nothing can connect.
        if (mmServerSocket == null) {
        	finish = true;
        	return;
        }
        
        while (true) {
            try {
                socket = mmServerSocket.accept();
            } catch (IOException e) {
            	// Also reached when cancel closes the server socket, because that makes the
            	// blocking accept throw.
            	finish = true;
            	deviceName = null;
                break;
            }
            // If a connection was accepted
            if (socket != null) {
                // Do work to manage the connection (in a separate thread)
            	deviceName = socket.getRemoteDevice().getName();
            	finish = true;
            	chat = new BluetoothChat(canvasParent,socket);
            	chat.start();

                try {
					// Only one client is served, so the listener is closed once a connection is
					// accepted.
					mmServerSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
                
                return;
            }
        }
    }
	
	public boolean getFinish(){
		return finish;
	}
	
	public String getEnemy(){
		return deviceName;
	}
	
	/** Will cancel an in-progress connection, and close the socket */
    public void cancel() {
    	super.cancel();
        try {
        	if (mmServerSocket != null){
        		mmServerSocket.close();
        		if (chat != null){
        			chat.close();
        		}
        	}
        } catch (IOException e) { }
    }
}
