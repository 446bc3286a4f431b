/*
 * Shows the top-level menu as a list whose titles, subtitles and icon names come from three
 * parallel string arrays, and opens the screen for the tapped row. Rows 0 to 6 open
 * SecondLevelActivity with the row title, the resource ids of that case's title and image arrays,
 * and a StatKindSolution attached to the intent. Rows 7 to 9 open standalone screens.
 * IconicAdapter draws each row by reading the same position from all three arrays, and a Flurry
 * session is opened in onStart and closed in onStop.
 */
package net.renratia.statics;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import net.renratia.statics.commons.StatKindSolution;

public class FirstLevelActivity extends ListActivity {

	/**
	 * Indexed by list position together with subTitles and imgCell; the adapter takes its row
	 * count from titles, so the other two arrays must be at least as long.
	 */
	private String[] titles;
	private String[] subTitles;
	private String[] imgCell;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Statics");
		setContentView(R.layout.activity_first_level);

		// initialize titles, subTitles and images from resources
		titles = getResources().getStringArray(R.array.firstleveltitles);
		subTitles = getResources().getStringArray(R.array.firstlevelsubtitles);
		imgCell = getResources().getStringArray(R.array.firstlevelimages);

		setListAdapter(new IconicAdapter());

	}

	
	// The session starts in onStart and ends in onStop, so that each return to this menu has one.
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		Intent i;
		switch (position) {
		case 0: // Beams
			i = new Intent(
					getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			// Only the resource ids of the arrays are sent, as int extras, not the strings
			// themselves.
			i.putExtra("SL_TITLES", R.array.sl_traviappoggiate_titles);
			i.putExtra("SL_IMAGES", R.array.sl_traviappoggiate_images);

			// attachTo receives the intent, so the solution kind goes with it before the screen
			// starts.
			StatKindSolution.kTRAVEAPPOGGIATA.attachTo(i); 
			
			startActivity(i);
			break;
		case 1: // Double beams
			i = new Intent(
					getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_dc_titles);
			i.putExtra("SL_IMAGES", R.array.sl_dc_images);
			
			StatKindSolution.kDUECAMPATE.attachTo(i); 
			startActivity(i);
			break;

		case 2: // Inclined beams
			i = new Intent(getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_ti_titles);
			i.putExtra("SL_IMAGES", R.array.sl_ti_images);
			
			StatKindSolution.kINCLINATA.attachTo(i); 
			startActivity(i);
			break;
			
		case 3: // Cantilever beams
			i = new Intent(getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_mensole_titles);
			i.putExtra("SL_IMAGES", R.array.sl_mensole_images);
			
			StatKindSolution.kMENSOLA.attachTo(i); 
			startActivity(i);
			break;
			
		case 4: // Beam castro appoggio
			i = new Intent(getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_incapp_titles);
			i.putExtra("SL_IMAGES", R.array.sl_incapp_images);
			
			StatKindSolution.kINCASTROAPPOGGIO.attachTo(i); 
			startActivity(i);
			break;
			
		case 5: // Castro - castro
			i = new Intent(getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_incinc_titles);
			i.putExtra("SL_IMAGES", R.array.sl_incinc_images);
			
			StatKindSolution.kINCASTROINCASTRO.attachTo(i); 
			startActivity(i);
			break;
			
		case 6: // Archi
			i = new Intent(getApplicationContext(), SecondLevelActivity.class);

			i.putExtra("SL_TITLE", titles[position]);
			i.putExtra("SL_TITLES", R.array.sl_archi_titles);
			// Only the arch entry also sends a subtitles array.
			i.putExtra("SL_SUBTITLES", R.array.sl_archi_subtitles);
			i.putExtra("SL_IMAGES", R.array.sl_archi_images);
			
			StatKindSolution.kARCHI.attachTo(i); 
			startActivity(i);
			break;
			
		case 7: // Formulario
			Intent formularioIntent = new Intent(this,
					FormularioActivity.class);
			startActivity(formularioIntent);
			break;
			
		case 8: // TIPS
			Intent tipIntent = new Intent(this,
					TipsActivity.class);
			startActivity(tipIntent);
			break;
		
		case 9: // Info
			Intent infoIntent = new Intent(this,
					InfoActivity.class);
			startActivity(infoIntent);
			break;
			
			
		// Positions past 9 show a toast instead of opening a screen.
		default:
			Toast.makeText(this, "Still not implemented", Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Class for binding external data to ListAdapter
	 * 
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		IconicAdapter() {
			// titles is the backing list, so it sets the row count, and R.id.flrowTitle is the
			// view the base class fills with text.
			super(FirstLevelActivity.this, R.layout.flrow, R.id.flrowTitle,
					titles);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// super.getView reuses convertView when one is given; the holder is built once per row
			// view and cached in its tag, so recycled rows skip building it again.
			View row = super.getView(position, convertView, parent);
			ViewHolder holder = (ViewHolder) row.getTag();

			if (holder == null) {
				holder = new ViewHolder(row);
				row.setTag(holder);
			}

			// set values
			TextView lblTitles = (TextView) row.findViewById(R.id.flrowTitle);
			// The title is set again from titles, and the subtitle comes from the same position in
			// subTitles.
			lblTitles.setText(titles[position]);

			TextView lblSubTitles = (TextView) row
					.findViewById(R.id.flrowSubtitle);
			lblSubTitles.setText(subTitles[position]);

			// resolve the drawable by its name
			holder.icon
					.setImageResource(FirstLevelActivity.this.getResources()
							.getIdentifier(imgCell[position], "drawable",
									"net.renratia.statics"));

			return row;
		}
	}
}
