/*
 * Builds the category list from QuestionsCategory and keeps the player's choice in the shared
 * static GameDetails.CategoryList, so other screens see the same choice. A tap adds or removes one
 * category. Start copies the count into GameDetails.CategoryCount and picks the game activity from
 * GameDetails.PlayerModeSelected, which the mode screen sets. Both start and back finish this
 * screen, so each visit goes through onCreate and begins with nothing chosen.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;
import constants.GameDetails;

import customadapters.CategoryAdapter;

import misc.ScreenHelper;

import questionbank.QuestionsCategory;

import ui.CustomButton;

/**
 * Category screen. A tap on a category selects or unselects it in GameDetails.CategoryList, up to
 * three; start needs at least one and opens the game of the selected mode. Back returns to the
 * name screen with the names filled in.
 */
public class SelectCategoryActivity extends Activity {

    /**
     * The refusal toast states this limit as a literal "3" of its own, apart from this constant.
     */
    private static final int MaxCategoryCount = 3;

    private ListView categoryListView;
    private Button startGameButton;
    private CategoryAdapter categoryAdapter;
    private final String TAG = "LC SelectCategory Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.SetFullScreenContentView(this, R.layout.activity_select_category);

        // Every visit starts with no category chosen; the adapter reads this list while drawing.
        GameDetails.CategoryList = new ArrayList<>();
        // Runs after the list reset above, because the adapter built here draws from that list.
        InitializeControls();

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }

    private void InitializeControls() {
        categoryListView = (ListView) findViewById(R.id.selcat_categoryListView);
        startGameButton = (CustomButton) findViewById(R.id.selcat_startGameButton);

        // One list backs both the adapter and the click lookup, so a clicked position maps to the
        // category drawn in that row.
        final List<String> allCategories = new QuestionsCategory().GetAllCategories();
        categoryAdapter = new CategoryAdapter(this, allCategories);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String category = allCategories.get(position);
                // A chosen category can always be removed, even when three are chosen. An unchosen
                // one is added only while fewer than three are chosen. Example: with A, B and C
                // chosen, tapping B leaves A and C, while tapping D shows the toast and changes
                // nothing.
                if (GameDetails.CategoryList.contains(category))
                    GameDetails.CategoryList.remove(category);
                else if (GameDetails.CategoryList.size() < MaxCategoryCount)
                    GameDetails.CategoryList.add(category);
                else {
                    Toast.makeText(SelectCategoryActivity.this, "You can select max upto 3 categories", Toast.LENGTH_SHORT).show();
                    // Returns before the click sound and the redraw, so a refused tap makes no
                    // sound and leaves the rows unchanged.
                    return;
                }
                ScreenHelper.PlayButtonClickSound(SelectCategoryActivity.this, ClickSoundFiles.ForwardClick);
                // Redraws the rows so their selected look follows the updated list.
                categoryAdapter.notifyDataSetChanged();
            }
        });

        startGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameDetails.CategoryList.isEmpty()) {
                    Toast.makeText(SelectCategoryActivity.this, "Please select at least one category", Toast.LENGTH_SHORT).show();
                    return;
                }
                ScreenHelper.PlayButtonClickSound(SelectCategoryActivity.this, ClickSoundFiles.ForwardClick);
                // Taken at the moment of start, so the count is always between one and three here.
                GameDetails.CategoryCount = GameDetails.CategoryList.size();
                // Any mode other than DOUBLE_PLAYER, including an unset one, opens the
                // single-player game.
                startActivity(new Intent(SelectCategoryActivity.this,
                        (GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER)
                                ? DoublePlayerPlayGameActivity.class : SinglePlayerPlayGameActivity.class));
                finish();
            }
        });

        ScreenHelper.InitializeBackButton(this, R.id.selcat_backImageButton);
    }

    /**
     * The name screen finished when it opened this one, so back starts it again with the names
     * that it stored in GameDetails.
     */
    @Override
    public void onBackPressed() {
        Intent playerNameIntent = new Intent(this, PlayerNameConfigActivity.class);
        playerNameIntent.putExtra(GameDetails.HasIntentPlayer1Name, GameDetails.Player1Name);
        // The second name is passed only for two players; single-player mode sends just the first.
        if (GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER)
            playerNameIntent.putExtra(GameDetails.HasIntentPlayer2Name, GameDetails.Player2Name);
        startActivity(playerNameIntent);
        finish();
    }
}
