/*
 * Describes a kind of steel section (a family, a shape and a name) and reads the available kinds
 * from the section table that the unit preference selects. Each database access creates the
 * database if needed, opens it, runs one query grouped by NOME, and then closes the cursor and the
 * helper. The Context constructor sets the default family and shape sdI and takes its name from
 * the table. getListOfKindSections returns one entry per distinct NOME, with family and shape
 * rebuilt from the KIND and FAMILY columns.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.renratia.statics.commons.DataBaseHelper;
import net.renratia.statics.commons.PrefObj;

public class StaSDKindSection implements Serializable {
	private static final long serialVersionUID = 6791969786285282513L;

	private StaSDFamily steelFamily;
	
	private StaSDShape steelShape;
	
	private String nome;

	public StaSDKindSection() {
	}
	
	public StaSDFamily getSteelFamily() {
		return steelFamily;
	}



	public void setSteelFamily(StaSDFamily steelFamily) {
		this.steelFamily = steelFamily;
	}



	public StaSDShape getSteelShape() {
		return steelShape;
	}



	public void setSteelShape(StaSDShape steelShape) {
		this.steelShape = steelShape;
	}



	public String getNome() {
		return nome;
	}



	public void setNome(String nome) {
		this.nome = nome;
	}



	/**
	 * nome stays null if no row matches the default family id and the sdI shape id.
	 */
	public StaSDKindSection(Context context) {
		this.steelFamily = StaSDFamily.getDefaultFamily(context);
		this.steelShape = StaSDShape.sdI;
		getDefaultNome(context);
	}
	
	public StaSDKindSection(String nome) {
		this.steelFamily = StaSDFamily.sdCustom; 
		this.steelShape = StaSDShape.sdCustom;
		this.setNome(nome);
	}

	private void getDefaultNome(Context context) {
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
 
        try {

        	myDbHelper.createDataBase();

		} catch (SQLException sqle){
        	// An SQLException is rethrown unchanged. An IOException from createDataBase is only
        	// printed, and execution goes on to openDataBase.
        	throw sqle;
        } catch (IOException e) {
			e.printStackTrace();
		}
        PrefObj prefs = new PrefObj(context);
		myDbHelper.openDataBase();
		// the KIND column holds the family id, the FAMILY column the shape id
		String what[] = {String.format("%d",this.getSteelFamily().getID()),
				         String.format("%d",this.getSteelShape().getID())};

        // Arguments in order: not distinct, table, all columns, selection, its two arguments,
        // group by NOME, having, order by NOME ascending, limit.
        Cursor curs = myDbHelper.getMyDataBase().query(false,
        		                                       prefs.getSDTableNameForUM(),
        		                                       null,
				                                       "KIND=? AND FAMILY=?",
				                                       what,
				                                       "NOME",
				                                       "",
				                                       "NOME ASC",
				                                       "");
		// Rows come sorted by NOME ascending and each one overwrites nome, so the alphabetically
		// last name wins: names A and B leave B.
		while (curs.moveToNext()) {
			this.setNome(curs.getString(curs.getColumnIndex("NOME")));
		}
		curs.close();

		myDbHelper.close();

	}

	public static List<StaSDKindSection> getListOfKindSections(Context cont) {
		List<StaSDKindSection> myList = new ArrayList<StaSDKindSection>();

		DataBaseHelper myDbHelper = new DataBaseHelper(cont);
 
        try {

        	myDbHelper.createDataBase();

		} catch (SQLException sqle){
        	throw sqle;
        } catch (IOException e) {
			e.printStackTrace();
		}
        
        PrefObj prefs = new PrefObj(cont);
		myDbHelper.openDataBase();

        // No selection and no ordering: all rows are returned, grouped so that each NOME appears
        // once, in the order the database returns them.
        Cursor curs = myDbHelper.getMyDataBase().query(false,
        		                                       prefs.getSDTableNameForUM(),
				                                       null,
				                                       "",
				                                       null,
				                                       "NOME",
				                                       "",
				                                       "",
				                                       "");
		while (curs.moveToNext()) {
			// The Context constructor runs its own default-name query for every row. The three
			// setters below then replace its family, shape and name with this row's values.
			StaSDKindSection sezione = new StaSDKindSection(cont);
			sezione.setNome(curs.getString(curs.getColumnIndex("NOME")));
			// KIND holds the family id and FAMILY holds the shape id. Unknown ids in either column
			// become sdCustom.
			sezione.setSteelFamily(StaSDFamily.getFamilyForID(curs.getInt(curs.getColumnIndex("KIND"))));
			sezione.setSteelShape(StaSDShape.getShapeForID(curs.getInt(curs.getColumnIndex("FAMILY"))));
			
			myList.add(sezione);
		}
		curs.close();
		
		myDbHelper.close();
		
		return myList;
	}
	
	
	
	@Override
	public String toString() {
		return getNome();
	}
}
