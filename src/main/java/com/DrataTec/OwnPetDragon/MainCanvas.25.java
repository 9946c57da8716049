package com.DrataTec.OwnPetDragon;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.engine.Game;
import com.engine.Screen;
import com.google.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

public class MainCanvas extends Screen
    implements
    TextView.OnEditorActionListener,
    SensorEventListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener
{                   

    //state
    private int state;
    
    //transisi state
    private int transisiState;

    //random turn
	private int[] randomTurn;
	
	//banyak duit
	private int duit;
	
	//in-app
	private int nDNA;
	private int nCrystal;
	
	//udah beli
	private int[] udahBeli;
	private int nUdahBeli;
	
	private boolean boleh;
    
    //id in app
    private String[] productId;
    
    private static int bannerHeight = 0;

    //indeks kandang
    private int idxCage;
    
    //mentornya
    private Game parent;
	
	//server
	private BluetoothServer server;
	
	//client
	private BluetoothClient client;
	
	//sensor control
	private SensorEvent data;

	//indeks yang dibeli
	private int iBeli;
	
	//string error
	private String[] error;
	
	private boolean firstTime;

	//data pet server dan client
	private DataPet dataServer;
	private DataPet dataClient;
	
	//potongan pesan dari lawan
	private String[] serverName;
	
	//list devicenya
	private LinkedList<String[]> devices;
	
	//status apakah lagi ngobatin hewan dengan ads apa enggak
	private boolean curing;

	//id yang di-restore
	private String yangDibeli;
	
	//inapp purchase
	private IInAppBillingService mService;
    
    private String[] inAppID;

    private AdView bannerAds;
    
    private int i;
    
    private Context mContext;
    
    public void restoreSuccess()
    {
    	//ganti state biar gak bisa ke mana" dulu
    	state = -1;
    	//cek yang mana yang di-restore
    	if(yangDibeli.compareTo(productId[0])==0)
    	{
    		udahBeli[1] = 1;
    		udahBeli[2] = 1;
    		udahBeli[3] = 1;
    		udahBeli[4] = 1;
    		nUdahBeli = 4;
    		transisiState = -18;
    		saveDataBeli();
    	}//if(yangDibeli.compareTo(productId[0])==0)
    	else
    	{
    		iBeli = getData(yangDibeli);
    		if(iBeli!=0)
    		{
    			//set yang udah dibeli
        		udahBeli[iBeli] = 1;
        		nUdahBeli++;
        		transisiState = -18;
        		saveDataBeli();
    		}
    		else transisiState = -19;
    	}//if(yangDibeli.compareTo(productId[0])==0) else
    }//public void restoreSuccess()

	public void purchaseSuccess(String productId,String purchaseToken)
	{
		//ganti state biar gak bisa ke mana" dulu
		state = -1;
		//cek yang mana yang sukses
		if(productId.compareTo(this.productId[0])==0)
		{
			udahBeli[1] = 1;
			udahBeli[2] = 1;
			udahBeli[3] = 1;
			udahBeli[4] = 1;
			nUdahBeli = 4;
			transisiState = -18;
			saveDataBeli();
		}//if(productId.compareTo(this.productId[0])==0)
		else
		{
			iBeli = getData(productId);
			if(iBeli!=0)
			{
				//set yang udah dibeli
	    		udahBeli[iBeli] = 1;
	    		nUdahBeli++;
	    		transisiState = -18;
	    		saveDataBeli();
			}
			else
			{
				iBeli = getDataInApp(productId);
				switch(iBeli)
				{
				case 0:
					loadDataG();
					duit += 10000;
					saveDataG();
					transisiState = -18;//tampilin belanja nya
					//consume
					consumePurchase(purchaseToken);
					break;
				case 1:
					loadDataG();
					duit += 100000;
					saveDataG();
					transisiState = -18;//tampilin belanja nya
					//consume
					consumePurchase(purchaseToken);
					break;
				case 2:
					loadDataInApp();
					nDNA++;
					saveDataInApp();
					transisiState = -18;
					consumePurchase(purchaseToken);
					break;
				case 3:
					loadDataInApp();
					nCrystal++;
					saveDataInApp();
					transisiState = -18;
					consumePurchase(purchaseToken);
					break;
				default:
					transisiState = -19;
					break;
				}//switch
			}//if(iBeli!=0) else
		}//if(productId.compareTo(this.productId[0])==0) else
	}//public void purchaseSuccess(String productId,String purchaseToken)

	public void readyBluetoothServer()
	{
		transisiState = 11;
		server.start();
	}//public void readyBluetoothServer()

	public void readyEnableDiscover()
	{
		server.enabledDiscoverable();
	}//public void readyEnableDiscover()

	public void cariDevice()
	{
		client.cariDevice();
		transisiState = 12;
	}//public void cariDevice()

	public String getDeviceName(int idx)
	{
		String res = "";
		String[] input = devices.get(idx);
		for(int a=0;a<input.length;a++)
			res += input[a];
		return res;
	}//public String getDeviceName(int idx)

	public void setMessage(String msg)
	{
		if(server!=null)
		{
			if(msg.length()>10)
			{
				displayDuelConfirmation(msg);
			}//if(msg.length()>10)
			else if(msg.compareTo("Ayo")==0) battle();
			else if(msg.compareTo("Ga Mau")==0)
			{
				server.cancel();
				server = null;
				informSearchError(new String[]{dataClient.name+" do not want","to battle with you."});
			}//else if(msg.compareTo("Ga Mau")==0)
		}//if(server!=null)
		else
		{
			if(msg.substring(0,8).compareTo("diterima")==0)
			{
				serverName = split(msg.substring(8),"|");
				dataServer = new DataPet(msg,
						serverName[0],
						Integer.parseInt(serverName[1]),
						Integer.parseInt(serverName[2]),
						Integer.parseInt(serverName[3]),
						Integer.parseInt(serverName[4]),
						Integer.parseInt(serverName[5]),
						Integer.parseInt(serverName[6]),
						Integer.parseInt(serverName[7]),
						Integer.parseInt(serverName[8]),
						Integer.parseInt(serverName[9]),
						serverName[10],
						getWidthBattle(Integer.parseInt(serverName[1])),
						getHeightBattle(Integer.parseInt(serverName[1])));
				dataServer.efekCourage = Integer.parseInt(serverName[serverName.length-2]);
				serverName = split(serverName[serverName.length-1],",");
				for(i=0;i<10;i++) randomTurn[i] = Integer.parseInt(serverName[i]);
				accBattle();
			}//if(msg.substring(0,8).compareTo("diterima")==0)
			else if(msg.substring(0,7).compareTo("ditolak")==0)
			{
				serverName = split(msg.substring(7),"|");
				rejectBattle(serverName[0]+" level "+Integer.parseInt(serverName[2]));
			}//else if(msg.substring(0,7).compareTo("ditolak")==0)
			else if(msg.compareTo("Beda version oi!")==0)
			{
				client.cancel();
				client = null;
				informSearchError(new String[]{"You have different",
					"version. You can't battle","with him/her."});
			}//else if(msg.compareTo("Beda version oi!")==0)
		}//if(server!=null) else
	}//public void setMessage(String msg)

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		data = event;
	}//public void onSensorChanged(SensorEvent event)

	public void consumePurchase(String purchaseToken)
	{
		try
		{
			mService.consumePurchase(3, mContext.getPackageName(), purchaseToken);
		} catch (RemoteException e) {}
	}//public void consumePurchase(String purchaseToken)

	//cek pembelian yang ada: item habis pakai di-consume, item permanen ditandai udah beli
	private void groar()
	{
		try
		{
			Bundle x = mService.getPurchases(3,mContext.getPackageName(),"inapp",null);
			int response = x.getInt("RESPONSE_CODE");
			if(response==0)
			{
				ArrayList<String> purchaseData = x.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				for(String ss : purchaseData)
				{
					JSONObject jo = new JSONObject(ss);
					String productId = jo.getString("productId");
					String purchaseToken = jo.getString("purchaseToken");
					if(productId.compareTo(inAppID[0])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[1])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[2])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[3])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(this.productId[0])==0)
					{
						udahBeli[1] = 1;
						udahBeli[2] = 1;
						udahBeli[3] = 1;
						udahBeli[4] = 1;
						nUdahBeli += 4;
					}//else if(productId.compareTo(this.productId[0])==0)
					else if(productId.compareTo(this.productId[1])==0)
					{
						udahBeli[1] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[1])==0)
					else if(productId.compareTo(this.productId[2])==0)
					{
						udahBeli[2] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[2])==0)
					else if(productId.compareTo(this.productId[3])==0)
					{
						udahBeli[3] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[3])==0)
					else if(productId.compareTo(this.productId[4])==0)
					{
						udahBeli[4] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[4])==0)
				}//for(String ss : purchaseData)
			}//if(response==0)
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
		}//catch(Exception e)
	}//private void groar()

	public void finishVideo(int coins)
	{
		Log.d("POKKT FINISH",""+coins);
		if(curing)
		{
			curing = false;
			cure();
            saveSlot(saveString(idxCage));
		}//if(curing)
		else
		{
            duit += coins;
            saveDataG();
        }//if(curing) else
	}//public void finishVideo(int coins)

	private void showErrorNotif(String[] error)
	{
		this.error = error;
		transisiState = -50;
	}//private void showErrorNotif(String[] error)

	public void cancelledVideo()
	{
		if(curing) curing = false;
	}//public void cancelledVideo()

	@Override
	public void onConnectionSuspended(int cause)
	{
	}//public void onConnectionSuspended(int cause)

	@Override
	public void onConnected(Bundle connectionHint)
	{
	}//public void onConnected(Bundle connectionHint)

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
	}//public void onConnectionFailed(ConnectionResult result)
	
	class ListenerIklan extends AdListener
	{
		public boolean waiting;
		public float scaleY;
		
		public ListenerIklan(float scaleY)
		{
			super();
			waiting = true;
			this.scaleY = scaleY;
		}//public ListenerIklan(float scaleY)
		
		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			Log.d("ADMOB","ERROR");
			waiting = false;
		}//public void onAdFailedToLoad(int errorCode)
		
		@Override
		public void onAdLoaded()
		{
			Log.d("ADMOB","LOADED");
			if(firstTime)
			{
				firstTime = false;
				boleh = true;
				((RelativeLayout)parent.getRenderView())
					.addView(bannerAds);
			}//if(firstTime)
			bannerHeight = (int)(scaleY * AdSize.SMART_BANNER.getHeightInPixels(mContext))+8;
			waiting = false;
		}//public void onAdLoaded()
	}//class ListenerIklan extends AdListener
}//public class MainCanvas extends Screen
