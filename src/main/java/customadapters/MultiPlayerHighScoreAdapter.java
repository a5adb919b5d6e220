/*
 * Supplies a ListView with one row per multiplayer match record: serial number, winner and loser
 * names, the score pair and the category. A row is inflated only when no recycled view is offered.
 * Every call looks up the row's views again and overwrites their text, then plays an entry
 * animation chosen by comparing the position with the one drawn before.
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

import models.MultiPlayerHighScoreModel;

import java.util.List;

import ui.CustomTextView;

public class MultiPlayerHighScoreAdapter extends BaseAdapter {

    private List<MultiPlayerHighScoreModel> _hishScoreList;
    private Context _context;

    public MultiPlayerHighScoreAdapter(Context pCon, List<MultiPlayerHighScoreModel> pMultiPlyrList){
        _hishScoreList = pMultiPlyrList;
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
        // MultiPlayerHighScoreModel declares no hashCode, so this is Object's identity hash and
        // not derived from the field values.
        return _hishScoreList.get(i).hashCode();
    }

    /**
     * Last position drawn, shared by all rows; -1 makes row 0 count as moving forward.
     */
    private int lastPosition =-1;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflter;
        TextView mphs_item_SNoTextView, mphs_item_WinnerNameTextView, mphs_item_LoserNameTextView, mphs_item_ScoreTextView, mphs_item_inCatoryNameTextView;
        if (view == null) {
            inflter = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflter.inflate(R.layout.multiplyr_highscore_listitem_celllayout, null);
            CustomTextView mphs_item_DefeatedStaticTextView = (CustomTextView) view.findViewById(R.id.mphs_item_DefeatedStaticTextView);
        }
        // These casts need the layout's views to be CustomTextView instances, otherwise a
        // ClassCastException is raised.
        mphs_item_SNoTextView = (CustomTextView) view.findViewById(R.id.mphs_item_SNoTextView);
        mphs_item_WinnerNameTextView = (CustomTextView) view.findViewById(R.id.mphs_item_WinnerNameTextView);
        mphs_item_LoserNameTextView = (CustomTextView) view.findViewById(R.id.mphs_item_LoserNameTextView);
        mphs_item_ScoreTextView = (CustomTextView) view.findViewById(R.id.mphs_item_ScoreTextView);
        CustomTextView mphs_item_inStaticTextView = (CustomTextView) view.findViewById(R.id.mphs_item_inStaticTextView);
        mphs_item_inCatoryNameTextView = (CustomTextView) view.findViewById(R.id.mphs_item_inCatoryNameTextView);

        // Serial numbers are one-based: position 0 shows "1".
        mphs_item_SNoTextView.setText(Integer.toString(i + 1));
        mphs_item_WinnerNameTextView.setText(_hishScoreList.get(i).getWinnerPlayerName());
        mphs_item_LoserNameTextView.setText(_hishScoreList.get(i).getLoserPlayerName());
        // Shown as winner score, spaced dash, loser score; for example, 7 and 3 give "7 - 3".
        mphs_item_ScoreTextView.setText(Integer.toString(_hishScoreList.get(i).getWinnerPlayerScore()) + " - " + Integer.toString(_hishScoreList.get(i).getLoserPlayerScore()));
        mphs_item_inCatoryNameTextView.setText(_hishScoreList.get(i).getInCategoryName());

        // A position greater than the last one drawn gets up_from_bottom, otherwise down_from_top,
        // so scrolling back up reverses the direction.
        Animation animation = AnimationUtils.loadAnimation(_context, (i > lastPosition) ? R.anim.up_from_bottom_listanimation : R.anim.down_from_top_listanimation);
        view.startAnimation(animation);
        lastPosition = i;
        return view;
    }
}
