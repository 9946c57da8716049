/*
 * Plain holder of a pet's identity and stats, filled either fully or with only serverName and lvl;
 * in the short form the other fields stay 0 or null.
 */
package com.DrataTec.OwnPetDragon;

public class DataPet {
	public String serverName,name,gameVersion;
	/**
	 * efekCourage is set by neither constructor, so it starts at 0.
	 */
	public int tipePet,lvl,str,def,agi,intel,energy,maxHp,jam,width,height,efekCourage;

	public DataPet(String serverName,int lvl){
		this.serverName = serverName;
		this.lvl = lvl;
	}
	
	public DataPet(String serverName, String name, int tipePet, int lvl, int str, int def, int agi, int intel, int energy, int maxHp, int jam, String gameVersion, int width, int height) {
		this.serverName = serverName;
		this.name = name;
		this.tipePet = tipePet;
	 	this.lvl = lvl;
	 	this.str = str;
	 	this.def = def;
		this.agi = agi;
		this.intel = intel;
		this.energy = energy;
		this.maxHp = maxHp;
		this.jam = jam;
		this.gameVersion = gameVersion;
		this.width = width;
		this.height = height;
	}

}
