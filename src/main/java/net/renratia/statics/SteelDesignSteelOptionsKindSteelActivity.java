/*
 * Shows the steels returned by StaSDKindSteel.loadListOfSteels as two-line rows and returns the
 * tapped one. MyAdapter overrides getCount and getItem to read from listaMateriali, so the list
 * must be loaded before setListAdapter. A tap finishes the screen with result code 5 and the steel
 * under "SELMAT", which the steel options screen checks for.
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
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.List;

import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.steeldesign.StaSDKindSteel;

public class SteelDesignSteelOptionsKindSteelActivity extends ListActivity {

	private List<StaSDKindSteel> listaMateriali ;
	private StaSDKindSteel selectedMateriale ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("STEELDESIGN_KS");
		// The title is set to an empty string.
		setTitle( "" );
		listaMateriali = StaSDKindSteel.loadListOfSteels( this ) ;
		
		setListAdapter( new MyAdapter() );
		
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)  {
		// Rows map one to one onto listaMateriali because the adapter's count and items both come
		// from it.
		selectedMateriale = listaMateriali.get( position ) ;
		Intent resultData = new Intent() ;
		resultData.putExtra("SELMAT", selectedMateriale) ;
		setResult( 5, resultData ) ;
		
		finish() ;


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	class MyAdapter extends ArrayAdapter<StaSDKindSteel> {

		MyAdapter() {
			super(SteelDesignSteelOptionsKindSteelActivity.this, R.layout.simplerow, R.id.simpleRowTitle );
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;

			// A new row is inflated only when there is no view to recycle; its two text views are
			// kept in a Holder set as the tag, so reused rows skip findViewById.
			if( convertView == null ) {

				convertView = LayoutInflater.from( SteelDesignSteelOptionsKindSteelActivity.this ).inflate( R.layout.simplerow, null);

				holder = new Holder();
				holder.titleView = (TextView) convertView.findViewById(R.id.simpleRowTitle);
				holder.subTitleView = (TextView) convertView.findViewById(R.id.simpleRowSubtitle);
				convertView.setTag(holder);

			} else
				holder = (Holder) convertView.getTag();

			
			// read from steellist
			StaSDKindSteel mat = getItem( position ) ;

			// Preferences are read for each row, so the unit label follows the current settings.
			PrefObj prefs = new PrefObj( SteelDesignSteelOptionsKindSteelActivity.this ) ;
						
			holder.titleView.setText(  mat.getSteelName() ) ;
			// For example, fyk 235 shows as "fyk = 235.00 " followed by the unit string that
			// PrefObj gives for Young modulus.
			holder.subTitleView.setText(String.format("fyk = %3.2f %s" , mat.getFyk(), prefs.getModYoungString() ) );
			return convertView;
		}



		class Holder {
			TextView titleView;
			TextView subTitleView;
		}

		/**
		 * The adapter was built without items, so these overrides are what make the list show
		 * listaMateriali's contents.
		 */
		@Override
		public int getCount() {
			return listaMateriali.size();
		}

		@Override
		public StaSDKindSteel getItem( int position ) {
			return listaMateriali.get(position);
		}


	}	
}
