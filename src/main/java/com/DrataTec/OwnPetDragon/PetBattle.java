package com.DrataTec.OwnPetDragon;

/**
 * A fighter in the training battle (the player's pet) and in the Bluetooth battle (both sides);
 * the same turn machine as Enemy. MainCanvas ends the attacks itself on the hit frame of the
 * attack sprite (setIdle, and state -1 while a shot flies), and waits for state 0 on both sides
 * before the next turn.
 *
 * stateAnim: 0 idle, 1 walk, 2 melee, 3 shot, 4 hurt by a blow, 5 knocked out, 6 to 13 hurt by
 * a shot of element 0 to 7 (5 + efek). state: 0 idle, 1 walk, 2 melee, 3 shot, 4 hurt, 5
 * knocked out.
 */
public class PetBattle {
	public int x,y,baseX,baseY,width,height;
	public int tipe,str,agi,def,intel,maxHp,hp,state,stateAnim,dLoncat;
	private boolean isFoe;
	private int ctr;
	
	/**
	 * Stands centred on the 240 wide screen with its feet on the arena floor (y 185); MainCanvas
	 * moves x and baseX to each side.
	 */
	public PetBattle(int tipe, int str, int agi, int def, int intel, int maxHp, int width, int height, boolean isFoe, int hp){
		this.tipe = tipe;
		this.str = str;
		this.agi = agi;
		this.def = def;
		this.intel = intel;
		this.maxHp = maxHp;
		this.width = width;
		this.height = height;
		this.isFoe = isFoe;
		this.hp = hp;
		x = 120-width/2;
		y = 185-height;
		baseX = x;
		baseY = y;
		setIdle();
	}
	
	public void setIdle(){
		state = 0;
		stateAnim = 0;
		ctr = 0;
		dLoncat = 0;
	}
	
	/**
	 * Walks on the spot while the arena scrolls; like Pet, dLoncat hops 3 down to -2 and round.
	 */
	public void setJalan(){
		state = 1;
		stateAnim = 1;
		dLoncat = 3;
	}
	
	public void setAttack(boolean shoot){
		if (shoot){
			state = 3;
			stateAnim = 3;
		} else {
			state = 2;
			stateAnim = 2;
		}
		ctr = 0;
	}
	
	/**
	 * As Enemy.setDamaged, defense is subtracted with a minimum of 1. hp stops at 0, since
	 * MainCanvas turns it into the pet's energy. efek 0 is a blow, efek 1 to 8 a shot of element
	 * efek - 1.
	 */
	public void setKedamage(int damaged, int efek){
		damaged = damaged-def;
		if (damaged <= 0){
			damaged = 1;
		}
		hp -= damaged;
		if (hp < 0){
			hp = 0;
		}
		state = 4;
		if (efek == 0){
			stateAnim = 4;
		} else {
			stateAnim = 5+efek;
		}
		ctr = 1;
	}
	
	public void act(){
		switch(state){
		case 1:
			if (tipe%10 == 0){
				dLoncat--;
				if (dLoncat <= -3){
					dLoncat = 3;
				}
			}
			break;
		case 4:
			// Recoil away from the other side (the foe stands on the right) by 1 then 2 px and up
			// the same, hold until ctr 8, then knocked out at hp 0 or back to idle at the base.
			if (ctr < 3){
				if (isFoe){
					x+=ctr;
				} else {
					x-=ctr;
				}
				y-=ctr;
				ctr++;
			} else if (ctr < 8){
				ctr++;
			} else if (hp <= 0){
				state = 5;
				stateAnim = 5;
			} else {
				setIdle();
				x = baseX;
				y = baseY;
			}
			break;
		}
	}
}
