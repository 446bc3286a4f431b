/*
 * Lists section shapes, each with a database id and a drawable. Ids 1 to 3 map to sdI, sdH and sdC
 * and back. sdCustom maps to id 0, and any other id maps to sdCustom. returnIDforIMG gives 0 for
 * sdCustom, which has no drawable case.
 */
package net.renratia.statics.steeldesign;

import java.io.Serializable;

import net.renratia.statics.R;

public enum StaSDShape implements Serializable {
	sdI,
	sdH,
	sdC,
	sdCustom;
	
	public int getID() {
		int res = 0;
		switch (this) {
		case sdI:
			res = 1;
			break;
		case sdH:
			res = 2;
			break;
		case sdC:
			res = 3;
			break;		
		}
		return res; 
	}
	
	public static StaSDShape getShapeForID(int ID) {
		StaSDShape res = StaSDShape.sdCustom;
		switch (ID) {
		case 1:
			res = StaSDShape.sdI;
			break;
		case 2:
			res = StaSDShape.sdH;
			break;
		case 3:
			res = StaSDShape.sdC;
			break;
		}
		return res;
	}
	
	public  int returnIDforIMG() {
		int res = 0; 
		switch (this) {
		case sdI:
			res = R.drawable.std_ipe;
			break;
		case sdH:
			res = R.drawable.std_h;
			break;
		case sdC:
			res = R.drawable.std_upn;
			break;
		}
		return res;
	}

}
