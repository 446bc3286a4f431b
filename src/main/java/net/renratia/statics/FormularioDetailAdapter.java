/*
 * Adapter for the detail pager. Each position inflates a layout with two image views, and Picasso
 * fills them with drawables found by name in the parallel arrays imgEquations and imgSchemes. The
 * caller must set both arrays and the context through the setters before the view asks for the
 * count or for views.
 */
package net.renratia.statics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FormularioDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] imgSchemes;
    private String[] imgEquations;
    private Context cont;

    public Context getCont() {
		return cont;
	}
	public void setCont(Context cont) {
		this.cont = cont;
	}
	public String[] getImgSchemes() {
		return imgSchemes;
	}
	public void setImgSchemes(String[] imgSchemes) {
		this.imgSchemes = imgSchemes;
	}
	public String[] getImgEquations() {
		return imgEquations;
	}
	public void setImgEquations(String[] imgEquations) {
		this.imgEquations = imgEquations;
	}


	public FormularioDetailAdapter(Context context) {
        // The constructor's context is used only to obtain the inflater; resource lookups in
        // getView go through cont.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The count follows imgSchemes, and getView indexes imgEquations with the same position,
        // so that array needs at least as many entries.
        return imgSchemes.length;
    }

    /**
     * Items are identified only by their position; no data object is returned.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {
            v = mInflater.inflate(R.layout.formulario_detail, null);
        }

        final ImageView imgVse = (ImageView) v.findViewById(R.id.fdImgStandardEquation);
        final ImageView imgVsch = (ImageView) v.findViewById(R.id.fdImgStaticScheme);
        
       
        // Both ids are resolved by name among the app package's drawables, and Picasso then loads
        // them into the possibly recycled views.
        int Vse = getCont().getResources().getIdentifier(imgEquations[position], "drawable", "net.renratia.statics");
		int Vsch = getCont().getResources().getIdentifier(imgSchemes[position], "drawable", "net.renratia.statics");  

		Picasso.with(getCont()).load(Vse).into(imgVse);
		Picasso.with(getCont()).load(Vsch).into(imgVsch);

        return v;
    }

}
