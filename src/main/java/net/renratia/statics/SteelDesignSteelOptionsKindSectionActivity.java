/*
 * Lists section kinds grouped under headings by steel family and returns the tapped one.
 * buildAdapter loads the section kinds, appends a custom entry and builds one ArrayAdapter per
 * family name. It then adds these groups to a SeparatedListAdapter in sorted family-name order. A
 * tap finishes the screen with result code 4 and the chosen section under "SELNOME".
 */
package net.renratia.statics;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.renratia.statics.steeldesign.StaSDFamily;
import net.renratia.statics.steeldesign.StaSDKindSection;

public class SteelDesignSteelOptionsKindSectionActivity extends ListActivity {

	private List<StaSDKindSection> listaClassi ;
	private StaSDKindSection selectedSection ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("STEELDESIGN_KO");
		setTitle( getResources().getString( R.string.stdKindSection ) ) ;
		
		buildAdapter() ;
		
	}
	

	private void buildAdapter() {
		
		SeparatedListAdapter adapter = new SeparatedListAdapter(this);
	
		listaClassi = StaSDKindSection.getListOfKindSections( this ) ;
		
		StaSDKindSection custom = new StaSDKindSection( StaSDFamily.sdCustom.toString( this ) ) ;
		// The custom entry goes into the same list so it is grouped under its own family heading
		// like the loaded sections.
		listaClassi.add( custom ) ;
				
		// grouping by steel family
		Map<String, ArrayAdapter<StaSDKindSection>> map = new HashMap<String, ArrayAdapter<StaSDKindSection>>();
		
		for (StaSDKindSection sect : listaClassi) {
			if (!map.containsKey( sect.getSteelFamily().toString( this ) ) ) {
				map.put(sect.getSteelFamily().toString( this ), 
						new ArrayAdapter<StaSDKindSection>(
								this,
								R.layout.list_item ));
			}
			
			ArrayAdapter<StaSDKindSection> elemLista = map.get( sect.getSteelFamily().toString( this ) ) ;
			// getPosition finds an item equal to sect, so an item already present in its family
			// group is not added a second time.
			int pos = elemLista.getPosition( sect ) ;
			if( pos < 0 ) {
				elemLista.add( sect ) ;
			}
			
		}

		// The HashMap has no stable order; the TreeSet makes the headings appear in sorted order
		// of family name.
		SortedSet<String> keys = new TreeSet<String>(map.keySet());

		for (String key : keys) {
			ArrayAdapter<StaSDKindSection> elements = map.get(key);
			adapter.addSection(key, elements);
		}

		setListAdapter(adapter);		
		
	}
	
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)  {
		
		// The item is read from the combined list adapter rather than listaClassi, because
		// grouping changes the order of the rows.
		selectedSection = (StaSDKindSection) getListAdapter().getItem( position ) ;
		Intent resultData = new Intent() ;
		resultData.putExtra("SELNOME", selectedSection) ;
		setResult( 4, resultData ) ;
		
		finish() ;


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
