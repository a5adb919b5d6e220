/*
 * Shows the game's main menu full screen and sends each button press to AnalyticsManager. A press
 * either opens the chosen screen or asks the user to confirm leaving the app. onCreate wires the
 * five menu buttons to this activity's onClick and sets up the +1 button. onResume hides the
 * system bars again and refreshes the +1 button each time the screen returns. The Exit button and
 * the device back key both lead to PromptExit, whose OK choice ends the process. Every menu and
 * dialog button also plays a short click sound from the app assets through PlayButtonClickSound.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusOneButton.OnPlusOneClickListener;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;

import misc.Utils;

import ui.CustomButton;

public class MainMenuActivity extends Activity implements View.OnClickListener 
{
	
	/**
	 * Set on each PromptExit call and only used there to inflate the dialog's view.
	 */
	private LayoutInflater inflator;
	/**
	 * Holds the most recently built exit dialog; the Cancel handler dismisses whatever dialog is
	 * stored here at the moment it is pressed.
	 */
	private Dialog exitConfirmationDailog;
	private Button playNewGameButton;
	private Button howToPlayButton;
	private Button highScoreButton;
	private Button optionsButton;
	private Button exitButton;
	
	private PlusOneButton mPlusOneButton;
	
	/**
	 * Sent as the screen name to AnalyticsManager in onCreate.
	 */
	private final String TAG = "LC MainMenu Activity";
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		// Window features must be requested before setContentView, which Android rejects
		// otherwise. The view lookups in InitializeControls and initPlusOneButton also need the
		// layout set first.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.setContentView( R.layout.activity_main_menu );
		
		this.InitializeControls();
		this.initAdvertisement();
		this.initPlusOneButton();
		
		AnalyticsManager.sendScreenTracker( this, TAG );
	}
	
	@Override
	protected void onResume()
	{
	    // mPlusOneButton is assigned by initPlusOneButton in onCreate, which runs before the first
	    // onResume, so it is set by the time it is used here.
	    super.onResume();
	    // for hide status bar
	    this.SetImmersiveFlagsForFullScreen();
	    
	    // Refresh the state of the +1 button each time the activity receives focus.
	    mPlusOneButton.initialize(Utils.PLUS_ONE_URL, Utils.PLUS_ONE_REQUEST_CODE);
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
		// SDK_INT above JELLY_BEAN_MR2 means API 19 or later, where IMMERSIVE_STICKY exists. Older
		// versions keep only the FLAG_FULLSCREEN set in onCreate. Callers apply these flags again
		// on resume and after the exit dialog closes.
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
		// Each cast needs the matching view in activity_main_menu to be a CustomButton; a view of
		// another type throws ClassCastException here.
		this.playNewGameButton = ( CustomButton )this.findViewById( R.id.mm_PlayNewGameButton );
		this.howToPlayButton = ( CustomButton )this.findViewById( R.id.mm_HowToPlayButton );
		this.highScoreButton = ( CustomButton )this.findViewById( R.id.mm_HighScoreButton );
		this.optionsButton = ( CustomButton )this.findViewById( R.id.mm_OptionsButton );
		this.exitButton = ( CustomButton )this.findViewById( R.id.mm_ExitButton );
				
		// All five buttons share this activity's onClick, which tells them apart by view id.
		this.playNewGameButton.setOnClickListener( this );
		this.howToPlayButton.setOnClickListener( this );
		this.highScoreButton.setOnClickListener( this );
		this.optionsButton.setOnClickListener( this );
		this.exitButton.setOnClickListener( this );
	}
	
/************************************************************************************************
 *  Method Name: PromptExit()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will prompt the user if he wants to exit or not
 ************************************************************************************************/
	private void PromptExit()
	{
		// Each call inflates a fresh view and builds a new Dialog, overwriting
		// exitConfirmationDailog.
		this.inflator = ( LayoutInflater )this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View v = inflator.inflate( R.layout.exitconfirmation_popup_layout, null );
		this.exitConfirmationDailog = new Dialog( MainMenuActivity.this, R.style.custom_dailog_style );
		
		Button exitconfOKButton = ( CustomButton )v.findViewById( R.id.exitconfirmation_okButton );
		Button exitconfCancelButton = ( CustomButton )v.findViewById( R.id.exitconfirmation_cancelButton );
		
		exitconfOKButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				PlayButtonClickSound( ClickSoundFiles.ForwardClick );
				AnalyticsManager.sendEventTracker(MainMenuActivity.this, getString(R.string.event_exitdailog), getString(R.string.action_ok), getString(R.string.action_click));
				// Ends the whole app process instead of finishing activities. The sound and
				// analytics calls above are issued before it.
				Process.killProcess( Process.myPid() );
				System.exit( 1 );				
			}
		} );
		
		exitconfCancelButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				PlayButtonClickSound( ClickSoundFiles.BackClick );
				AnalyticsManager.sendEventTracker(MainMenuActivity.this, getString(R.string.event_exitdailog), getString(R.string.action_cancel), getString(R.string.action_click));
				exitConfirmationDailog.dismiss();
			}
		} );
		
		exitConfirmationDailog.setContentView( v );
		// Whether closed by Cancel or by the back key, dismissal applies the immersive flags again
		// so the menu returns to full screen.
		exitConfirmationDailog.setOnDismissListener( new DialogInterface.OnDismissListener() 
		{
			@Override
			public void onDismiss( DialogInterface dailog ) 
			{
				SetImmersiveFlagsForFullScreen();
			}
		} );
		
		exitConfirmationDailog.show();
	}
	
/************************************************************************************************
 *  Method Name: PlayButtonClickSound()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will play the click sound
 ************************************************************************************************/
	private void PlayButtonClickSound( String fileURL )
	{
		// A new player per click lets clicks overlap. Each player frees itself through the
		// completion listener or the catch block.
		MediaPlayer mediaplayer = new MediaPlayer();
		if( mediaplayer.isPlaying() )
		{
			mediaplayer.stop();
			mediaplayer.reset();
		}
		
		// fileURL is a path inside the assets folder, not a URL. openFd works only on assets
		// stored uncompressed and throws otherwise. The descriptor is closed when the try ends.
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
			// Any failure, such as a missing or compressed asset, releases the player and only
			// logs it, so the button action still runs, just without sound.
			mediaplayer.release();
			e.printStackTrace();
		}
	}
	
/************************************************************************************************
 *  Method Name: onBackPressed()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will override the built-in method for back button on android device
 ************************************************************************************************/
	@Override
	public void onBackPressed()
	{
		// The back key never leaves the app directly; it always goes through the confirmation
		// dialog.
		this.PromptExit();
	}

	
/************************************************************************************************
 *  Method Name: onClick()
 --------------------------------------------------------------------------------------------------
 *  Return Type: void
 *  Param List: 
 --------------------------------------------------------------------------------------------------
 *  This method will checks for the button click by user
 ************************************************************************************************/
	@Override
	public void onClick( View v ) 
	{
		// The forward sound plays for every button, Exit included.
		this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
		Intent intent = null;
		// Stays empty only in the default case, which then skips the analytics event.
		String buttonName = "";
		switch( v.getId() )
		{
			case R.id.mm_PlayNewGameButton:
				intent = new Intent( MainMenuActivity.this, SelectPlayerConfigActivity.class );
				buttonName = "Play New Game";
				break;
				
			case R.id.mm_HowToPlayButton:
				intent = new Intent( MainMenuActivity.this, HowToPlayActivity.class );
				buttonName = "How to Play";
				break;
				
			case R.id.mm_HighScoreButton:
				intent = new Intent( MainMenuActivity.this, HighScoreActivity.class );
				buttonName = "High Score";
				break;
				
			case R.id.mm_OptionsButton:
				intent = new Intent( MainMenuActivity.this, OptionsActivity.class );
				buttonName = "Options";
				break;
				
			case R.id.mm_ExitButton:
				buttonName = "Exit";
				break;
				
			default:
				break;
		}
		
		// buttonName becomes the event action, for example "High Score" when the high score button
		// is pressed.
		if( !TextUtils.isEmpty( buttonName ) )
			AnalyticsManager.sendEventTracker(MainMenuActivity.this, getString(R.string.event_mainmenu), buttonName, getString(R.string.action_click));
		
		// no activity to open means exit was asked for
		if( intent != null )
			this.startActivity( intent );
		else
			this.PromptExit();
	}
	
	/**
	 * Must run after setContentView. onResume's initialize call relies on the field assigned here.
	 */
	private void initPlusOneButton() 
	{
		// Find the Google+ PlusOneButton.
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		mPlusOneButton.setOnPlusOneClickListener(new OnPlusOneClickListener() 
		{
			@Override
			public void onPlusOneClick(Intent paramIntent) 
			{
				AnalyticsManager.sendEventTracker(MainMenuActivity.this, getString(R.string.event_mainmenu), getString(R.string.action_plusone), getString(R.string.action_click));
				// The +1 flow arrives as an Intent and is started for a result under the same
				// request code that onResume passes to initialize.
				startActivityForResult(paramIntent, Utils.PLUS_ONE_REQUEST_CODE);
			}
		});
	}
	
	private void initAdvertisement()
	{
	}
}
