package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.LinkedList;

public class MainCanvas extends Screen
        implements
        TextView.OnEditorActionListener,
        SensorEventListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

	//komponen buatan
	private clsFont putih;

	//game properties
	private int w;
	private int h;
    private BTWSoundPlayer sound;
	private int mh;
    private Image barItem;
    private Image potDuit;
    private Image slotHati;
    private Image btnPause;
    private NagaCave naga;
	private boolean [] speciesGet;
	private int [] tipeRelease;
    private String[] price;
	private String getTitleItem(int idx) {
		String title ="";
		switch (idx) {
			case 0:
				title="SACK OF GOLD";
				break;
			case 1:
				title="BAG OF GOLD";
				break;
			case 2:
				title="DRAGON DNA";
				break;
			case 3:
				title="DRAGON CRYSTAL";
				break;
		}
		return title;
	}
	private String[] getKetItem(int idx) {
		String[] ket = new String[]{};
		switch (idx) {
			case 0:
				// price needs at least four entries. An idx outside 0..3 gives an empty array.
				ket = new String[]{"Get 10000 extra gold","for "+price[idx]};
				break;
			case 1:
				ket = new String[]{"Get 100000 extra gold","for "+price[idx]};
				break;
			case 2:
				ket = new String[]{"Change your adult dragon","to perfect, ancient, or","mutant form","for "+price[idx]};
				break;
			case 3:
				ket = new String[]{"Evolve your dragon to","adult perfect, ancient,","or mutant form","for "+price[idx]};
				break;
		}
		return ket;
	}

	private int nSpecies() {
		int amount = 0;
		// This loop uses the field i, so calling it inside another loop over i overwrites that
		// counter.
		for (i=0;i<speciesGet.length;i++) {
			if (speciesGet[i]) {
				amount++;
			}
		}
		return amount;
	}

	private int nReleased() {
		int amount = 0;
		for (i=0;i<tipeRelease.length;i++) {
			amount+=tipeRelease[i];
		}
		return amount;
	}

	/**
	 * Restores the state saved before the ad. Background music resumes only when that state is 4.
	 */
	public void vservAdFailed() {
		state = tempState;
		transisiState = tempTransisiState;
		if (state == 4) sound.playBGM();
	}

	public void vservAdReceived() {
		state = tempState;
		transisiState = tempTransisiState;
		if (state == 4) sound.playBGM();
	}

	private void drawDepanCave() {
		gImage.drawImage(barItem, 0, 6, 0);
		gImage.drawImage(potDuit, 5, 10, 0);
		gImage.drawRegion(barItem, 0, 0, 128, 30, 2, h-128, 6, 0);
		putih.drawString(""+naga.coin, 32, 18);
		gImage.drawImage(slotHati, mh-10, 8, 0);
		if (naga.life==1) {
			hati.setRefPixelPosition(mh-9, 9);
			hati.setFrame(0);
			hati.paint(gImage);
		}
		// h is used as the horizontal extent and w as the vertical one.
		putih.drawStringRight("DISTANCE:", h-2, 6);
		putih.drawStringRight(naga.distance+" M", h-2, 23);
		gImage.drawImage(btnPause, h-30, w-30, 0);
	}

	/**
	 * Wraps text into lines of at most 27 characters, breaking only at spaces or at '\n', which
	 * always starts a new line. A word longer than 27 stays whole on its own line. If the text
	 * opens with such a word, an empty first line is added. Empty input gives one empty line.
	 */
	public String[] generate(String tulisan) {
		LinkedList<String> hasil = new LinkedList<String>();
		int counter = 0;
		int i=0;
		int bates = 27;
		int ct=0;
		String temp="";
		while (i<tulisan.length()) {
			if (tulisan.charAt(i)=='\n') {
				hasil.add(temp);
				temp = "";
				ct++;
				i++;
				counter=0;
			}
			else if (tulisan.charAt(i)==' ') {
				if (counter==bates) {
					ct++;
					hasil.add(temp);
					temp="";
					counter = 0;
				}
				else if (next(tulisan,i+1)+counter+1<=bates) {
					temp+=" ";
					counter++;
				}
				else {
					counter++;
				}
				i++;
			}
			else {

				if (next(tulisan,i)+counter<=bates) {
					temp+=nextString(tulisan,i);
					counter+=next(tulisan,i);
					i+=next(tulisan,i);
				}
				else {
					hasil.add(temp);
					ct++;
					temp = nextString(tulisan,i);
					counter = next(tulisan,i);
					i+=next(tulisan,i);
				}
			}
		}
		// The last line is always added, so ct matches the list size and the array is filled
		// exactly.
		hasil.add(temp);
		ct++;
		return hasil.toArray(new String[ct]);
	}

	/**
	 * Returns the length of the word starting at dariSini. It returns 0 at a space, a newline or
	 * the end of the text.
	 */
	public int next(String cari, int dariSini) {
		int ct=0;
		for (int i=dariSini;(i<cari.length());i++){
			if ((cari.charAt(i)!=' ') && (cari.charAt(i)!='\n')) {
				ct++;
			}
			else break;
		}
		return ct;
	}

	public String nextString(String cari, int dariSini) {
		String kata = new String();
		for (int i=dariSini;(i<cari.length());i++){
			if ((cari.charAt(i)!=' ') && (cari.charAt(i)!='\n')) {
				kata+=String.valueOf(cari.charAt(i));
			}
			else break;
		}
		return kata;
	}

    //boxbawah = 44*44
	private AndroidSprite boxBawah, iButtonCam;
	/**
	 * The hit area is 44x44, x..x+43 inclusive. The button shows pressed while touched, and the
	 * method returns true when the release lands inside.
	 */
	private boolean drawButtonKecil(int x, int y, int frameIcon) {
		boxBawah.setRefPixelPosition(x, y);
        if ((xPressed>=x) && (xPressed <=x+43) && (yPressed>=y) && (yPressed <=y+43)) boxBawah.setFrame(1);
        else boxBawah.setFrame(0);
		boxBawah.paint(gImage);
		iButtonCam.setRefPixelPosition(x+5,y+5);
		iButtonCam.setFrame(frameIcon);
		iButtonCam.paint(gImage);

        return ((xReleased>=x) && (xReleased <=x+43) && (yReleased>=y) && (yReleased <=y+43));
	}

	private int i;

	private int xPressed, yPressed, xReleased, yReleased;
	private AndroidSprite hati; 

	private Graphics gImage;
    private int tempState, tempTransisiState;
	private int state, transisiState;
}
