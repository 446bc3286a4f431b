/*
 * Lists the solutions of one kind passed in the intent. The extras carry resource ids of title,
 * optional subtitle and image string arrays, which are combined into StaSoluzioni rows. The
 * StatKindSolution attached to the intent chooses the row layout and the activity opened on click.
 * loadBundleExtras must finish before the hasDetail check and the adapter, because both read
 * selectedSolution and listaSoluzioni.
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

import net.renratia.statics.commons.StaSoluzioni;
import net.renratia.statics.commons.StatKindSolution;

public class SecondLevelActivity extends ListActivity {

	private List<StaSoluzioni> listaSoluzioni;
	private StatKindSolution selectedSolution; 
	public int idRowRef;
	public int idTitoloRef;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Statics");
		FlurryAgent.logEvent("LISTATRAVI"); 
		
		loadBundleExtras(); 
		
		// Solutions with detail use the two-line row with a subtitle, and the rest use the
		// title-only row. Both ids must be set before MyAdapter is built.
		if (!selectedSolution.hasDetail()) {
			this.idRowRef = R.layout.slonlytext;	
			this.idTitoloRef=R.id.slrowTitleOnly; 
		} else {
			this.idRowRef = R.layout.slrow;		
			this.idTitoloRef=R.id.slrowTitle; 		
		}
		
		setListAdapter( new MyAdapter()); 
	}

	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
				// Extras hold the resource ids of string arrays rather than the strings
				// themselves, and getResources resolves them below.
				Integer titleArray = extras.getInt("SL_TITLES");
				// Subtitles are optional: without the SL_SUBTITLES key, an empty array is passed
				// to creaListaConTreArray.
				String[] slSubTitles = new String[]{};
				if (extras.containsKey("SL_SUBTITLES")) {
				    Integer subTitleArray = extras.getInt("SL_SUBTITLES");
				    slSubTitles = getResources().getStringArray(subTitleArray);
				}
					
				Integer imagesArray = extras.getInt("SL_IMAGES");
				selectedSolution = StatKindSolution.detachFrom(getIntent());
				String[] slTitles = getResources().getStringArray(titleArray);
				String[] slImages = getResources().getStringArray(imagesArray);
				this.listaSoluzioni = StaSoluzioni.creaListaConTreArray(slTitles, slSubTitles, slImages);
				
			setTitle(extras.getString("SL_TITLE"));
		}	
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
	//CLICK
	public void onListItemClick(
		ListView parent, View v, int position, long id) {

		// The detail image comes from the solution's own array at the row position, not from the
		// row's icon, so the row order must match that array.
		String[] immagini = getResources().getStringArray(selectedSolution.getArrayForSolution());
		StaSoluzioni sol = listaSoluzioni.get(position);
		Intent i = new Intent(getApplicationContext(), selectedSolution.classForSolution());
		i.putExtra("DET_TITLE", sol.getNomeSoluzione());
		i.putExtra("DET_IMAGE", immagini[position]);
		i.putExtra("POSITION", position);
		// DET_ACTION is computed by the solution for the clicked position, using this context.
		i.putExtra("DET_ACTION", selectedSolution.getKAForPosition(position, this));
		// attachTo stores the solution in the intent so that the started activity can read it back
		// with detachFrom.
		selectedSolution.attachTo(i);
		startActivity(i);
			 
	} 
	
	
	//ADAPTER
	  class MyAdapter extends ArrayAdapter<StaSoluzioni> {
		  MyAdapter() {
			  super(SecondLevelActivity.this, idRowRef,idTitoloRef);
		  }
		  
		  public View getView(int position, View convertView, 
		  ViewGroup parent) {

			  Holder holder;
			  
			  if (convertView == null) {
				  convertView=LayoutInflater.from(
				  SecondLevelActivity.this)
				  .inflate(idRowRef, null);
				  holder = new Holder();
				  holder.titleView=(TextView)convertView.findViewById(idTitoloRef);
				  // The subtitle view is looked up only for the detail layout. In the title-only
				  // layout, subTitleView stays null, and the same hasDetail check guards its
				  // setText below.
				  if (selectedSolution.hasDetail()) {
					  holder.subTitleView=(TextView)convertView.findViewById(R.id.slrowSubtitle);
				  }
				  holder.imgView=(ImageView)convertView.findViewById(R.id.iconRowOnly);
				  convertView.setTag(holder);
			  } else {
				  holder = (Holder) convertView.getTag();
			  }

			  StaSoluzioni sol = getItem(position);
			  holder.titleView.setText(sol.getNomeSoluzione());
			  if (selectedSolution.hasDetail()) {
				  holder.subTitleView.setText(sol.getDettaglioSoluzione());
			  }

			  holder.imgView.setImageResource(
				 getResources().getIdentifier(
				 sol.getPathImg(), "drawable", 
				 "net.renratia.statics")); 

			  return(convertView);
		   } 

		  /**
		   * The count and items come from listaSoluzioni rather than from the ArrayAdapter's
		   * internal list.
		   */
		  @Override
		  public int getCount() {
			  return listaSoluzioni.size();
		  }

		  public StaSoluzioni getItem(int position) {
			  return listaSoluzioni.get(position);
		  }

		  class Holder {
			  TextView  titleView;
			  TextView  subTitleView;
			  ImageView imgView;
		  }
	  
	  } 
		
	
	
	
}
