/*
 * Shows a list of standard-equation solutions from StatKindSolution.loadList. Each row shows the
 * solution's localized name and an icon looked up by drawable name. Tapping a row attaches that
 * solution to an Intent and opens FormularioDetailActivity. onCreate assigns the row layout and
 * title-view ids before it builds the adapter, because the adapter's constructor and getView both
 * read them.
 */
package net.renratia.statics;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.List;

import net.renratia.statics.commons.StatKindSolution;

public class FormularioActivity extends ListActivity {

	public List<StatKindSolution> listFormule;
	public int idRowRef;
	public int idTitoloRef;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("FORMULARIOLISTA"); 
		setTitle(getResources().getString(R.string.stStandardEquations));
		
		// These ids must be set before MyAdapter is constructed, because its constructor passes
		// them to ArrayAdapter.
		idRowRef = R.layout.slonlytext;
		idTitoloRef = R.id.slrowTitleOnly; 
		
		listFormule = StatKindSolution.loadList();
		
		setListAdapter( new MyAdapter()); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	  public void onListItemClick(
		ListView parent, View v, int position, long id) {
			
		// The clicked position indexes listFormule directly, which is the same list that the
		// adapter's getCount and getItem read.
		StatKindSolution soluzione = listFormule.get(position);
		Intent i = new Intent(this, FormularioDetailActivity.class);
		soluzione.attachTo(i);
		startActivity(i);
					 
	 } 
	
	
	//ADAPTER
	  class MyAdapter extends ArrayAdapter<StatKindSolution> {
		  MyAdapter() {
			  super(FormularioActivity.this, idRowRef,idTitoloRef);
		  }
		  
		  public View getView(int position, View convertView, 
		  ViewGroup parent) {

			  Holder holder;
			  
			  // Recycled rows keep a Holder in their tag, so findViewById runs only when a row is
			  // first inflated.
			  if (convertView == null) {
				  convertView=LayoutInflater.from(
				  FormularioActivity.this).inflate(idRowRef, null);
				  holder = new Holder();
				  holder.titleView=(TextView)convertView.findViewById(idTitoloRef);
				  holder.imgView=(ImageView)convertView.findViewById(R.id.iconRowOnly);
				  convertView.setTag(holder);
			  } else {
				  holder = (Holder) convertView.getTag();
			  }

			  StatKindSolution sol = getItem(position);
			  holder.titleView.setText(sol.getNomeSoluzione(FormularioActivity.this));

			  // The icon's drawable is found by the name that getPathImg returns, within the app
			  // package's drawable resources.
			  holder.imgView.setImageResource(
				 getResources().getIdentifier(
				 sol.getPathImg(FormularioActivity.this), "drawable", 
				 "net.renratia.statics")); 

			  return(convertView);
		   } 

		  /**
		   * getCount and getItem read listFormule, so the ArrayAdapter's own list, which is never
		   * filled here, is not used.
		   */
		  @Override
		  public int getCount() {
			  return listFormule.size();
		  }

		  public StatKindSolution getItem(int position) {
			  return listFormule.get(position);
		  }


		  class Holder {
			  TextView  titleView;
			  TextView  subTitleView;
			  ImageView imgView;
		  }
	  
	  } 
		
}
