/*
 * Supplies a ListView with one row per single-player score record: serial number, player name,
 * score and category. A recycled row is reused when offered, and its views are looked up and
 * rewritten on each call. Each row then plays an entry animation whose direction comes from
 * comparing its position with the last one drawn.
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

import models.SinglePlayerHighScoreModel;

import java.util.List;

import ui.CustomTextView;

public class SinglePlayerHighScoreAdapter extends BaseAdapter {

    private List<SinglePlayerHighScoreModel> _hishScoreList;
    private Context _context;

    public SinglePlayerHighScoreAdapter(Context pCon, List<SinglePlayerHighScoreModel> pSinglePlayerHighScoreList){
        _hishScoreList = pSinglePlayerHighScoreList;
        _context = pCon;
    }

    @Override
    public int getCount() {
        return _hishScoreList.size();
    }

    @Override
    public Object getItem(int i) {
        return _hishScoreList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return _hishScoreList.get(i).hashCode();
    }

    /**
     * Last position drawn, shared across rows; -1 makes row 0 count as moving forward.
     */
    private int lastPosition =-1;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflter;
        TextView sphs_item_SNoTextView, sphs_item_PlayerNameTextView, sphs_item_ScoreTextView, sphs_item_inCatoryNameTextView;
        if (view == null) {
            inflter = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflter.inflate(R.layout.singleplyr_highscore_listitem_celllayout, null);
        }
        // The casts need these views to be CustomTextView instances in the inflated layout, or a
        // ClassCastException is raised.
        sphs_item_SNoTextView = (CustomTextView) view.findViewById(R.id.sphs_item_SNoTextView);
        sphs_item_PlayerNameTextView = (CustomTextView) view.findViewById(R.id.sphs_item_PlayerNameTextView);
        sphs_item_ScoreTextView = (CustomTextView) view.findViewById(R.id.sphs_item_ScoreTextView);
        CustomTextView sphs_item_inStaticTextView = (CustomTextView) view.findViewById(R.id.sphs_item_inStaticTextView);
        sphs_item_inCatoryNameTextView = (CustomTextView) view.findViewById(R.id.sphs_item_inCatoryNameTextView);

        // One-based serial number: position 0 shows "1", position 9 shows "10".
        sphs_item_SNoTextView.setText(Integer.toString(i + 1));
        sphs_item_PlayerNameTextView.setText(_hishScoreList.get(i).getPlayerName());
        // The score is shown as plain decimal text, so 42 becomes "42".
        sphs_item_ScoreTextView.setText(Integer.toString(_hishScoreList.get(i).getPlayerScore()));
        sphs_item_inCatoryNameTextView.setText(_hishScoreList.get(i).getInCategoryName());

        // Rows reached by moving down get up_from_bottom; a position at or below the previous one
        // gets down_from_top.
        Animation animation = AnimationUtils.loadAnimation(_context, (i > lastPosition) ? R.anim.up_from_bottom_listanimation : R.anim.down_from_top_listanimation);
        view.startAnimation(animation);
        lastPosition = i;

        return view;
    }
}
