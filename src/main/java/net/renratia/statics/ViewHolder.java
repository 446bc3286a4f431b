/*
 * Caches a row's icon ImageView, looked up once at construction.
 */
package net.renratia.statics;

import android.view.View;
import android.widget.ImageView;

class ViewHolder {
    ImageView icon=null;

    ViewHolder(View base) {
        icon=(ImageView)base.findViewById(R.id.iconRow);
    }


}
