/*
 * Plays the game's audio through one shared Music slot, used by three tracks, plus two Sound
 * effects loaded at construction. Starting any track stops and disposes whatever the slot held, so
 * only one track plays at a time and every stop method halts that same slot. Muting stops the
 * track, makes later tracks start at volume 0 and skips effects.
 */
package com.DrataTec.OwnPetDragon;

import com.engine.Game;
import com.engine.Music;
import com.engine.Sound;

public class BTWSoundPlayer {
	private Music BGM;
	private boolean isMute = false;
	private String pBGM = "litegroo.mid",pOwn ="LaguLogoDrataTec.mid"
			,pJetpack = "Country.mid";
	private Game game;
	private Sound pAttack,pDamaged;
	
	
	public BTWSoundPlayer(Game parent){
		game = parent;
		pAttack = parent.getAudio().createSound("suaraAttack.mp3");
		pDamaged = parent.getAudio().createSound("damaged.mp3");
	}
	
	public void destroy(){
		stopAll();
		buangBGM();
	}
	
	public void playOwn(){
		play(pOwn,false,50);
	}
	
	public void stopOwn(){
		berentiBGM();
	}
	
	public void playBGM(){
		play(pBGM,true,50);
	}
	
	public void stopBGM(){
		berentiBGM();
	}
	
	public void playJetpack(){
		play(pJetpack,true,50);
	}
	
	public void stopJetpack(){
		berentiBGM();
	}
	
	public void playAttack(){
		play(pAttack,50);
	}
	
	public void playDamaged(){
		play(pDamaged,50);
	}
	
	public void stopAll(){
		berentiBGM();
	}
	
	public void muteSound(){
		stopAll();
		isMute = true;
	}
	
	public void unMuteSound(){
		isMute = false;
	}
	
	private void buangBGM(){
		if (BGM != null){
			BGM.dispose();
			BGM = null;
		}
	}
	
	/**
	 * Stop, then dispose, before creating the new track, because BGM is the only handle to the old
	 * one; volume 50 becomes 0.5f.
	 */
	private void play(String s,boolean loop,int volume){
		berentiBGM();
		buangBGM();
		BGM = game.getAudio().createMusic(s);
		if (loop){
			BGM.setLooping(true);
		}
		if (isMute){
			BGM.setVolume(0);
		} else {
			BGM.setVolume((float)volume/100);
		}
		BGM.play();
	}
	
	private void play(Sound s,int volume){
		if (!isMute){
			s.play((float)volume/100);
		}
	}
	
	private void berentiBGM(){
		if (BGM != null){
			BGM.stop();
		}
	}
	
	
	
}
