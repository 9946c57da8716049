package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Client side: lists paired and discovered devices, connects to one by index, then exchanges
 * strings through a BluetoothChat.
 */
public class BluetoothClient extends MyBluetooth implements Runnable{
	private BluetoothSocket mmSocket;
    private LinkedList<BluetoothDevice> deviceList;
    private BluetoothDevice mmDevice;
    private HashSet<String[]> deviceNames;
    private boolean beresSearch; 
    private BluetoothChat chat;
    private MainCanvas canvasParent;
    
 // Create a BroadcastReceiver for ACTION_FOUND
  	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
  	    @Override
  	    public void onReceive(Context context, Intent intent) {
  	        String action = intent.getAction();
  	        // When discovery finds a device
  	        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
  	            // Get the BluetoothDevice object from the Intent
  	            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

  	            // Only named devices are kept. Names are split into lines of up to 8 characters:
  	            // an 11-character name gives 8 plus 3. Names over 16 keep 8, then 5 plus "...".
  	            String s = device.getName();
  	            if (s != null){
  	            	if (s.length() <= 8){
  	            		deviceNames.add(new String[]{s});
  	            	} else if (s.length() <= 16){	            		
  	            		deviceNames.add(new String[]{s.substring(0, 8),s.substring(8)});
  	            	} else {
  	            		deviceNames.add(new String[]{s.substring(0, 8),s.substring(8, 13)+"..."});
  	            	}
  	            	deviceList.add(device);
  	            }
  	         }
  	         // Becomes true once the first broadcast arrives, not when discovery ends.
  	         beresSearch = true;
  	    }
  	};
    
    
    public BluetoothClient(BluetoothAdapter mBluetooth,Activity parent,String bluetoothName,MainCanvas canvasParent){
		super(mBluetooth,parent,bluetoothName,103);                
        this.canvasParent = canvasParent;
        // deviceList starts with the paired devices and then gets discovered ones appended;
        // deviceNames gets only discovered ones, in the order they are found.
        deviceNames = new LinkedHashSet<String []>();
        deviceList = new LinkedList<BluetoothDevice>();
        Set<BluetoothDevice> pairedDevices = mBluetooth.getBondedDevices();
        Log.d("BLUETOOTH CLIENT",""+pairedDevices.size());
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
                deviceList.add(device);
            }
        }
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        parent.registerReceiver(mReceiver, filter); // unregistered in cancel        
    }
    
    /**
     * deviceSelected indexes deviceNames, the discovered devices after the paired ones in
     * deviceList. The connection runs on a new thread so the caller is not blocked.
     */
    public void connectDevice(int deviceSelected){
    	BluetoothSocket tmp = null;
    	mmDevice = deviceList.get(deviceList.size() - deviceNames.size() + deviceSelected);
		try {
			tmp = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
		} catch (IOException e) { }
		mmSocket = tmp;
		Thread t = new Thread(this);
		t.start();
    }
    
    /**
     * chat is set only after a successful connect.
     */
    public void giveMessage(String msg){
		chat.write(msg);
	}
    
    public void cariDevice(){
    	beresSearch = false;
    	mBluetooth.startDiscovery();
    }
    
    public boolean getBeresSearch(){
    	return beresSearch;
    }
    
    public HashSet<String[]> getDevices(){
    	return deviceNames;
    }
    
    public void cancelSearch(){
    	mBluetooth.cancelDiscovery();
    }

	/**
	 * Discovery is cancelled first because it slows down a connection attempt.
	 */
	public void run() {
		mBluetooth.cancelDiscovery();
		
		try {
			mmSocket.connect();
		} catch (IOException connectException) {
			try {
				mmSocket.close();
			} catch (IOException closeException) { }
			// On failure the socket is closed and chat stays unset.
			return;
		}
		chat = new BluetoothChat(canvasParent,mmSocket);
		chat.start();
		// The first message sent is this device's bluetoothName.
		giveMessage(bluetoothName);
    }

    /** Will cancel an in-progress connection, and close the socket */
    public void cancel() {
    	// The chat is closed only when a socket exists.
    	super.cancel();
    	try {
    		parent.unregisterReceiver(mReceiver);
    	} catch (IllegalArgumentException e) { }
        try {
        	if (mmSocket != null){
        		mmSocket.close();
        		if (chat != null){
        			chat.close();
        		}
        	}
        } catch (IOException e) { }
    }
}
