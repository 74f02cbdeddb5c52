/*
 * Feeds a GridView one cell per entry of the int array it is given. Each cell is inflated from
 * griditem, and Picasso fills its grid_image from that entry, used as a drawable resource id.
 */
package jalsaria.girlimage.funfortime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Grid adapter with one drawable resource id per cell. getItem and getItemId carry no data, so
 * click handlers work from the position alone.
 */
public class CustomGrid  extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as given, not copied, so a change the caller makes to an entry shows in the next cell
     * that is bound. The cell count stays the array's length.
     */
    private final int [] ImagePos;

    public CustomGrid(Context c, int [] imagval){
        ImagePos = imagval;
        mContext=c;
    }
    @Override
    public int getCount() {
        return ImagePos.length;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reassigned on every getView call, so it only ever holds the image of the cell bound last.
     */
    ImageView img;
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflate =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView gets the image of its new position too.
        if(convertView ==null){
            convertView =inflate.inflate(R.layout.griditem, null);
        }
        img = convertView.findViewById(R.id.grid_image);
        // Load failures are swallowed and the cell stays without an image.
        try{
            // Picasso sets the picture later on the main thread, not before getView returns, so a
            // test must let the main looper run before it reads the drawable.
            Picasso.with(mContext).load(ImagePos[position]).into(img);
        }catch (Exception e){}

        return convertView;

    }
}
