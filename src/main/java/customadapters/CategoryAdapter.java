/*
 * Supplies a ListView with one row per category string, colouring each row by whether
 * GameDetails.CategoryList contains that string. getView reuses a recycled row when one is offered
 * and rebinds its text and background every time. It then plays an entry animation whose direction
 * depends on the position drawn just before.
 */
package customadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.agrawalsuneet.letschallenge.R;

import java.util.List;

import constants.GameDetails;

public class CategoryAdapter  extends BaseAdapter {

    private Context _context;
    private List<String> _categoryList;

    public CategoryAdapter(Context pCon, List<String> pCatlst){
        _context = pCon;
        _categoryList = pCatlst;
    }

    @Override
    public int getCount() {
        return _categoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return _categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the string's hash, so two equal category names share one id.
        return _categoryList.get(i).hashCode();
    }

    /**
     * Position drawn by the previous getView call; starting at -1 makes row 0 count as moving down
     * the list.
     */
    private int lastPosition =-1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflter;
        TextView lvIitemTextView;
        if (convertView == null) {
            inflter = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflter.inflate(R.layout.selectcategory_listitem_celllayout, null);
        }
        lvIitemTextView = (TextView) convertView.findViewById(R.id.selcat_lvIitemTextView);
        lvIitemTextView.setText(_categoryList.get(position));
        // Both branches set a background because a recycled row still carries the one from its
        // earlier position.
        if (GameDetails.CategoryList.contains(_categoryList.get(position))) {
            convertView.setBackground(_context.getResources().getDrawable(R.drawable.selectcat_selectedlistitem_bg));
        } else {
            convertView.setBackground(_context.getResources().getDrawable(R.drawable.selectcat_listitem_bg));
        }

        // Example: after row 4 is drawn, row 5 gets up_from_bottom, while row 3 (scrolling back)
        // gets down_from_top.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom_listanimation : R.anim.down_from_top_listanimation);
        convertView.startAnimation(animation);
        lastPosition = position;

        return convertView;
    }
}
