package com.DrataTec.OwnPetDragon;

import android.content.Intent;

import com.engine.Screen;
import com.renrotia.AndroidGame;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the game's first screen is MainCanvas, which gets the back key and the answers of
 * the activities it starts.
 */
public class MainActivity extends AndroidGame {

	@Override
	public Screen getInitScreen() {
		return new MainCanvas(this);
	}

	@Override
	public void onBackPressed() {
		getCurrentScreen().backButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MainCanvas canvas = (MainCanvas) getCurrentScreen();
		switch (requestCode) {
		case 100:
			// the camera writes its own file and gives back no picture
			if (resultCode == RESULT_OK)
				canvas.hasilFoto(data == null || data.getData() == null, data);
			else
				canvas.batalFoto();
			break;
		case 101:
			if (resultCode == RESULT_OK)
				canvas.readyEnableDiscover();
			break;
		case 102:
			// the result code is the discoverable duration
			if (resultCode != RESULT_CANCELED)
				canvas.readyBluetoothServer();
			break;
		case 103:
			if (resultCode == RESULT_OK)
				canvas.cariDevice();
			break;
		case 1001:
			try {
				if (resultCode == RESULT_OK && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
					JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
					canvas.purchaseSuccess(purchase.getString("productId"), purchase.getString("purchaseToken"));
				} else
					canvas.purchaseFailed();
			} catch (JSONException e) {
				canvas.purchaseFailed();
			}
			break;
		}
	}
}
