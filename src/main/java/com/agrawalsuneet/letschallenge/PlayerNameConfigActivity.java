/*
 * Collects one or two player names before the category screen, depending on the shared static
 * GameDetails.PlayerModeSelected. InitializeControls hides the second name box in single-player
 * mode and fills the boxes from intent extras when present. It also wires focus and touch handlers
 * that blank a box's hint while it is being edited and hide the keyboard when the background is
 * touched. The select-category button checks the trimmed names, stores them in
 * GameDetails.Player1Name and Player2Name, starts SelectCategoryActivity and finishes this screen.
 * Back returns to SelectPlayerConfigActivity the same way.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;
import constants.GameDetails;

import ui.CustomButton;
import ui.CustomEdittext;
import ui.CustomTextView;

public class PlayerNameConfigActivity extends Activity implements View.OnFocusChangeListener 
{
	private ImageButton backImageButton;
	
	private Button selectCategoryButton;
	
	private EditText player1NameEdittext;
	private EditText player2NameEdittext;
	
	private TextView VSStaticTextView;
	private TextView hintTextView;
	
	private LinearLayout screenLinearLayout;
	
	/**
	 * Hint text restored whenever a box loses focus. Single-player mode changes player1's value in
	 * InitializeControls, so the focus handlers restore that changed hint too.
	 */
	private String player1Textbox_hint;
	private String player2Textbox_hint;
	
	/**
	 * Sent as the screen name to AnalyticsManager in onCreate.
	 */
	private final String TAG = "LC PlayerName Activity";
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.setContentView( R.layout.activity_player_name_config );
		
		this.InitializeControls();
		
		AnalyticsManager.sendScreenTracker( this, TAG );
	}
	
	@Override
    protected void onResume()
    {
        // Also called directly from the touch handler and from KeyboardDownAndSetHints to apply
        // the full-screen flags again.
        super.onResume();
        // for hide status bar
        this.SetImmersiveFlagsForFullScreen();
    }
	
/************************************************************************************************
 *  Method Name: SetImmersiveFlagsForFullScreen()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will give hide the status bar on activity for higher APIs greater than 18 i.e 4.4+
 ************************************************************************************************/
	private void SetImmersiveFlagsForFullScreen()
	{
		// Applies only on API 19 and later, where IMMERSIVE_STICKY exists.
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 )
			this.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
																	| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
	}
	
	
	
/************************************************************************************************
 *  Method Name: InitializeControls()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will initialize all the controls on the screen.
 ************************************************************************************************/
	private void InitializeControls() 
	{
		// The casts need these views to be CustomEdittext and CustomTextView; a view of another
		// type throws ClassCastException.
		this.screenLinearLayout = ( LinearLayout )this.findViewById( R.id.config_screenLineraLayout );
		this.player1NameEdittext = ( CustomEdittext )this.findViewById( R.id.config_player1NameEdittext );	
		this.player2NameEdittext = ( CustomEdittext )this.findViewById( R.id.config_player2NameEdittext );
		
		this.player1Textbox_hint = "Enter Player 1 Name";
		this.player2Textbox_hint = "Enter Player 2 Name";
		
		this.VSStaticTextView = ( CustomTextView )this.findViewById( R.id.config_VSStaticTextView );
		this.hintTextView = ( CustomTextView )this.findViewById( R.id.config_hintTextView );
		this.hintTextView.setText( "you can play across multiple categories in a single game but max upto 3 categories." );
		
		
		// Focus goes to the outer layout rather than a name box, so both hints are visible when
		// the screen opens.
		this.screenLinearLayout.requestFocus();
		
		
		this.backImageButton = ( ImageButton )this.findViewById( R.id.config_backImageButton );
		this.backImageButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				PlayButtonClickSound( ClickSoundFiles.BackClick );
				// Starts SelectPlayerConfigActivity as a new activity and finishes this one,
				// rather than relying on the back stack.
				Intent selectPlayerIntent = new Intent( PlayerNameConfigActivity.this, SelectPlayerConfigActivity.class );
				PlayerNameConfigActivity.this.startActivity( selectPlayerIntent );
				PlayerNameConfigActivity.this.finish();
			}
		} );
		
		// Only the first box and its hint change here. player2Textbox_hint keeps its two-player
		// text, unused while that box is gone.
		if( GameDetails.PlayerModeSelected == GameDetails.PlayerMode.SINGLE_PLAYER )
		{	
			this.player2NameEdittext.setVisibility( View.GONE );
			this.VSStaticTextView.setVisibility( View.GONE );		
			this.player1Textbox_hint = "Enter Player Name";
			this.player1NameEdittext.setHint( this.player1Textbox_hint );
		}
		
		this.selectCategoryButton = ( CustomButton )this.findViewById( R.id.config_selectCategoryButton );
		selectCategoryButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				// Both boxes are read even in single-player mode, where the hidden second box is
				// ignored. Trimming means a name made only of spaces counts as empty.
				String player1Name = PlayerNameConfigActivity.this.player1NameEdittext.getText().toString().trim();
				String player2Name = PlayerNameConfigActivity.this.player2NameEdittext.getText().toString().trim();
				
				if( player1Name.isEmpty() )
					Toast.makeText( PlayerNameConfigActivity.this, "Please Enter Player 1 Name", Toast.LENGTH_SHORT ).show();
				else 
				{
					// For two players the checks run in order: second name empty, then equal
					// names. equals is case-sensitive after trimming. So " Ann " and "Ann" both
					// become "Ann" and are rejected, while "ann" and "Ann" pass.
					if( GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER )
					{
						if( player2Name.isEmpty() )
							Toast.makeText( PlayerNameConfigActivity.this, "Please Enter Player 2 Name", Toast.LENGTH_SHORT ).show();
						else 
							if( player1Name.equals( player2Name ) )
								Toast.makeText( PlayerNameConfigActivity.this, "Pleases name can't be same", Toast.LENGTH_SHORT ).show();
							else
							{
								// Restores the hints and hides the keyboard before this screen
								// finishes.
								PlayerNameConfigActivity.this.KeyboardDownAndSetHints();
								
								PlayerNameConfigActivity.this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
								Intent selectCategoryIntent = new Intent( PlayerNameConfigActivity.this, SelectCategoryActivity.class );
								// The names reach the next screen only through these static
								// GameDetails fields, not through the intent.
								GameDetails.Player1Name = player1Name;
								GameDetails.Player2Name = player2Name;
								PlayerNameConfigActivity.this.startActivity( selectCategoryIntent );
								PlayerNameConfigActivity.this.finish();
							}
							
							
									
					}
					else
					{
						// Any mode other than DOUBLE_PLAYER lands here, and
						// GameDetails.Player2Name is left holding its previous value.
						PlayerNameConfigActivity.this.KeyboardDownAndSetHints();
						
						PlayerNameConfigActivity.this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
						Intent selectCategoryIntent = new Intent( PlayerNameConfigActivity.this, SelectCategoryActivity.class );
						GameDetails.Player1Name = player1Name;
						PlayerNameConfigActivity.this.startActivity( selectCategoryIntent );
						PlayerNameConfigActivity.this.finish();
					}	
					
				}		
			}
		} );
		
		// When the starting intent carries names under these GameDetails keys, they prefill the
		// boxes.
		if( this.getIntent().hasExtra( GameDetails.HasIntentPlayer1Name ) )
		{
			this.player1NameEdittext.setText( this.getIntent().getCharSequenceExtra( GameDetails.HasIntentPlayer1Name ) );
		}
		
		if( this.getIntent().hasExtra( GameDetails.HasIntentPlayer2Name ) )
		{
			this.player2NameEdittext.setText( this.getIntent().getCharSequenceExtra( GameDetails.HasIntentPlayer2Name ) );
		}
		
		player1NameEdittext.setOnFocusChangeListener( this );
		
		player2NameEdittext.setOnFocusChangeListener( this );
		// The layout gets this listener too, so its focus changes take the else branch in
		// onFocusChange and hide the keyboard.
		screenLinearLayout.setOnFocusChangeListener( this );
		
		screenLinearLayout.setOnTouchListener( new View.OnTouchListener() 
		{
			
			@Override
			public boolean onTouch( View v, MotionEvent event ) 
			{
				InputMethodManager imm = ( InputMethodManager ) PlayerNameConfigActivity.this.getSystemService( Context.INPUT_METHOD_SERVICE );
				// A touch on the background hides the keyboard; returning true consumes the touch.
				imm.hideSoftInputFromWindow( PlayerNameConfigActivity.this.player1NameEdittext.getWindowToken(), 0 );
				PlayerNameConfigActivity.this.onResume();
				return true;
			}
		} );
	}
	
	
	@Override
	public void onFocusChange( View v, boolean hasFocus ) 
	{
		// A box shows no hint while it has focus; when it loses focus, its stored hint comes back.
		if( v == this.player1NameEdittext )
		{
			if( hasFocus )
			{
				this.player1NameEdittext.setHint( "" );
			}
			else
			{
				this.player1NameEdittext.setHint( this.player1Textbox_hint );
			}
		}
		else if( v == this.player2NameEdittext )
		{
			if( hasFocus )
			{
				this.player2NameEdittext.setHint( "" );
			}
			else
			{
				this.player2NameEdittext.setHint( this.player2Textbox_hint );
			}
		}
		else
		{
			// Any other view, here only the outer layout, resets both hints and hides the
			// keyboard.
			this.KeyboardDownAndSetHints();
		}
	}

	private void KeyboardDownAndSetHints()
	{
		this.player1NameEdittext.setHint( this.player1Textbox_hint );
		this.player2NameEdittext.setHint( this.player2Textbox_hint );
		// Using player1's window token hides the keyboard whichever box opened it, since both
		// boxes share this activity's window.
		InputMethodManager imm = ( InputMethodManager ) PlayerNameConfigActivity.this.getSystemService( Context.INPUT_METHOD_SERVICE );
		imm.hideSoftInputFromWindow( PlayerNameConfigActivity.this.player1NameEdittext.getWindowToken(), 0 );
		// onResume is called directly so the immersive flags are set again after the keyboard
		// closes.
		PlayerNameConfigActivity.this.onResume();
	}
	
	private void PlayButtonClickSound( String fileURL )
	{
		// Creates a new player per click; a load failure releases the player and only logs it.
		MediaPlayer mediaplayer = new MediaPlayer();
		if( mediaplayer.isPlaying() )
		{
			mediaplayer.stop();
			mediaplayer.reset();
		}
		
		// The descriptor is closed when the try ends.
		try( AssetFileDescriptor assetsFileDesc = this.getAssets().openFd( fileURL ) )
		{
			mediaplayer.setDataSource( assetsFileDesc.getFileDescriptor(), assetsFileDesc.getStartOffset(), assetsFileDesc.getLength() );
			// The player is released when the sound ends, or at once when it fails.
			mediaplayer.setOnCompletionListener( MediaPlayer::release );
			mediaplayer.prepare();
			mediaplayer.start();
		}
		catch (Exception e) 
		{
			mediaplayer.release();
			e.printStackTrace();
		}
	}
}
