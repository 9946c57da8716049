package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import java.util.UUID;

/**
 * What the Bluetooth battle server and client share: the adapter, the Activity that receives the
 * results, the name they advertise or send (the pet's data), and the service UUID both sides use.
 */
public class MyBluetooth {
	protected static final UUID MY_UUID = UUID.fromString("6f1d3c2a-4b8e-4f3a-9c51-0e7d2b9a8c14");
	protected BluetoothAdapter mBluetooth;
	protected Activity parent;
	protected String bluetoothName;
	private int requestCode;
	
	/**
	 * requestCode is what the answer to enableBluetooth comes back under: 101 for the server, 103
	 * for the client.
	 */
	public MyBluetooth(BluetoothAdapter mBluetooth, Activity parent, String bluetoothName, int requestCode){
		this.mBluetooth = mBluetooth;
		this.parent = parent;
		this.bluetoothName = bluetoothName;
		this.requestCode = requestCode;
	}
	
	/**
	 * Asks Android to switch Bluetooth on. The game goes on from onActivityResult, so the request
	 * is made even when Bluetooth is already on.
	 */
	public void enableBluetooth(){
		parent.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
	}
	
	/**
	 * Stops a running discovery; a refusal (Bluetooth off, no permission) is ignored.
	 */
	public void cancel(){
		try {
			mBluetooth.cancelDiscovery();
		} catch (Exception e) { }
	}
}
