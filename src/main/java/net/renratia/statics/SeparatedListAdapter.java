/*
 * Joins several adapters into one list, putting a header row before each section's rows.
 * addSection fills the headers adapter and the sections list in step, so index k of both is the
 * same section. Each position-based call goes through locate, then asks either the headers adapter
 * or that section's adapter with the local row.
 */
package net.renratia.statics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of titled sections: each section is a header row (R.layout.list_header) followed by the
 * rows of its own adapter.
 */
public class SeparatedListAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;

	private final ArrayAdapter<String> headers;
	private final List<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.list_header, R.id.list_header_title);
	}

	public void addSection(String section, Adapter adapter) {
		headers.add(section);
		sections.add(adapter);
	}

	/**
	 * The section of this position and the row within that section's adapter, -1 for its header.
	 */
	private int[] locate(int position) {
		int section = 0;
		// Each section spans its count plus one header. With counts 3 and 2, position 3 stays in
		// section 0 as row 2, while position 4 gives 4 > 3, is reduced by 4 to 0 and lands on the
		// header of section 1. The position must be below getCount(), else the walk runs past the
		// last section.
		while (position > sections.get(section).getCount()) {
			position -= sections.get(section).getCount() + 1;
			section++;
		}
		return new int[] { section, position - 1 };
	}

	/**
	 * The header's title at a header row, else the item of the section's adapter.
	 */
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getItem(at[0]) : sections.get(at[0]).getItem(at[1]);
	}

	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		if (at[1] < 0) {
			return TYPE_HEADER;
		}
		// Header type 0 comes first, then each section's types are shifted past those of the
		// sections before it. With sections of 2 and 1 types, section 1's type 0 becomes 1 + 2 + 0
		// = 3, so a recycled view is offered only to rows of the same section and type.
		int type = 1;
		for (int s = 0; s < at[0]; s++) {
			type += sections.get(s).getViewTypeCount();
		}
		return type + sections.get(at[0]).getItemViewType(at[1]);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_HEADER;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getView(at[0], convertView, parent)
				: sections.get(at[0]).getView(at[1], convertView, parent);
	}
}
