/*
 * Battle opponent advanced by two switches per act that share ctr: stateAnim selects the idle,
 * attack or hit animation, and state selects walking in (-1) or dying (3).
 */
package com.DrataTec.OwnPetDragon;

public class Enemy {
	public int x,y;
	public boolean isActive = false;
	public int tipe,hp,str,def,agi,state,ctr,maxHp,baseX,baseY,exp,stateAnim;
	public int stateEfek;
	private boolean haltAnimation;
	
	public void setEnemy(int tipe, int hp, int str, int def, int agi, int exp){
		this.exp = exp;
		this.tipe = tipe;
		this.hp = hp;
		this.str = str;
		this.def = def;
		this.agi = agi;
		// Starts off to the right; state -1 walks it 10 px per act to baseX 170, which takes 17
		// acts.
		this.x = 340;
		this.y = 156;
		ctr = 0;
		isActive = true;
		state = -1;
		stateAnim = 0;
		baseX = 170;
		baseY = 156;
		maxHp = hp;
	}
	
	public void setDamaged(int damaged, int stateEfek){
		// Defence is subtracted with a floor of 1: an attack of 20 against def 25 still costs 1
		// hp.
		damaged = damaged-def;
		if (damaged <= 0){
			damaged = 1;
		}
		hp -= damaged;
		state = 2;
		stateAnim = 2;
		ctr = 1;
		this.stateEfek = stateEfek;
	}
	
	public void setHaltAnimation(boolean halt){
		haltAnimation = halt;
	}
	
	public void setAttack(){
		state = 1;
		stateAnim = 1;
		ctr = 0;
	}
	
	public void setIdle(){
		state = 0;
		stateAnim = 0;
		ctr = 0;
	}
	
	public void act(){
		switch(stateAnim){
		case 0:
			if (ctr < 3){
				ctr++;
			} else {
				ctr = 0;
			}
			break;
		case 1:
			if (ctr < 4){
				ctr++;
			} else {
				setIdle();
			}
			break;
		case 2:
			// Recoil moves 1 px and then 2 px right and up. At ctr 3 it waits while halted or
			// while stateEfek is not -1, then either starts a 10-act death countdown or snaps back
			// to base.
			if (ctr == 3){
				if (!haltAnimation){
					if (stateEfek == -1){
						if (hp <= 0){
							stateAnim = 3;
							state = 3;
							ctr = 10;
						} else {
							setIdle();
							x = baseX;
							y = baseY;
						}
					}
				}
			} else {
				x+=ctr;
				y-=ctr;
				ctr++;
			}
			break;
		}
		switch (state){
		case -1:
			if (x > baseX){
				x-=10;
				if (x <= baseX){
					x = baseX;
					state = 0;
				}
			}
			break;
		case 3:
			if (ctr > 0){
				ctr--;
			} else {
				isActive = false;
			}
			break;
		}
	}
}
