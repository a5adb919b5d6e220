/*
 * Shows the options screen full screen and turns each of its buttons into an action. The actions
 * are opening the help or about screens, sharing an invite text through a chooser, opening the
 * app's store page, or going back. Each handler is an anonymous listener built in
 * InitializeControls. Most of them send an analytics event labelled "Clicked", play a click sound
 * from the assets, then start another activity. The invite text and the store link are both built
 * from this app's package name at click time.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;

import ui.CustomButton;

public class OptionsActivity extends Activity 
{
	private ImageButton backImageButton;
	
	private Button  helpInDevelopmentButton;
	private Button  aboutDeveloperButton;
	private Button  inviteFriendsButton;
	private Button  rateUsButton;
	
	/**
	 * Sent as the screen name to AnalyticsManager in onCreate.
	 */
	private final String TAG = "LC Options Activity";
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Must come before setContentView, and InitializeControls needs the layout in place for
		// its view lookups.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.setContentView( R.layout.activity_options );
		
		this.InitializeControls();
		
		AnalyticsManager.sendScreenTracker( this, TAG );
	}
	
	@Override
    protected void onResume()
    {
        // The flags are set again on every resume, such as on return from a screen opened here.
        // The version check limits them to API 19 and later, where IMMERSIVE_STICKY exists.
        super.onResume();
        // for hide status bar
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 )
        {
			this.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
																	| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
        }
    }
	
	private void InitializeControls() {
		
		// The back control is a plain ImageButton; the other four are cast to CustomButton and
		// stored as Button.
		this.backImageButton = ( ImageButton )this.findViewById( R.id.option_backImageButton );
		this.helpInDevelopmentButton = ( CustomButton )this.findViewById( R.id.option_helpInDevelopmentButton );
		this.aboutDeveloperButton = ( CustomButton )this.findViewById( R.id.option_aboutDeveloperButton );
		this.inviteFriendsButton = ( CustomButton )this.findViewById( R.id.option_InviteFriendButton );
		this.rateUsButton = ( CustomButton )this.findViewById( R.id.option_rateUsButton );
		
		this.helpInDevelopmentButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View arg0 ) 
			{
				AnalyticsManager.sendEventTracker( OptionsActivity.this, OptionsActivity.this.getString( R.string.event_options ), OptionsActivity.this.getString( R.string.action_help_in_development ), "Clicked" );
				OptionsActivity.this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
				Intent helpInDevActivityIntent = new Intent( OptionsActivity.this, HelpInDevelopmentActivity.class );
				OptionsActivity.this.startActivity( helpInDevActivityIntent );
			}
		} );
		
		this.aboutDeveloperButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View arg0 ) 
			{
				AnalyticsManager.sendEventTracker( OptionsActivity.this, OptionsActivity.this.getString( R.string.event_options ), OptionsActivity.this.getString( R.string.action_about_devloper ), "Clicked" );
				OptionsActivity.this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
				Intent aboutDeveloperActivityIntent = new Intent( OptionsActivity.this, AboutDeveloperActivity.class );
				OptionsActivity.this.startActivity( aboutDeveloperActivityIntent );
			}
		} );
		this.inviteFriendsButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				AnalyticsManager.sendEventTracker( OptionsActivity.this, OptionsActivity.this.getString( R.string.event_options ), OptionsActivity.this.getString( R.string.action_invite_friends ), "Clicked" );
				// The link is the store address followed by getPackageName(), so it follows the
				// installed package id. No click sound is played for this button.
				String inviteFriendText = "Hey,\nI would like to recommend a multiplayer trivia game 'Lets Challenge' \n\nclick on the link below to get it. \n\nplay.google.com/store/apps/details?id=" + OptionsActivity.this.getPackageName();				
							
				Intent sendIntent = new Intent();
				sendIntent.setAction( Intent.ACTION_SEND );
				sendIntent.putExtra( Intent.EXTRA_TEXT, inviteFriendText );
				sendIntent.setType( "text/plain" );
				// createChooser lists the apps that accept plain text on every share instead of
				// using a default app.
				OptionsActivity.this.startActivity( Intent.createChooser( sendIntent, "Share Via" ) );
			}
		} );
		
		this.rateUsButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				AnalyticsManager.sendEventTracker(OptionsActivity.this, OptionsActivity.this.getString( R.string.event_options ), OptionsActivity.this.getString( R.string.action_rate_us ), "Clicked" );
				OptionsActivity.this.PlayButtonClickSound( ClickSoundFiles.ForwardClick );
				
				// The market scheme needs an app that handles store links. Without one,
				// startActivity throws ActivityNotFoundException, which is caught below and shown
				// as a short toast.
				Uri uri = Uri.parse( "market://details?id=" + OptionsActivity.this.getPackageName() );
				Intent myAppLinkToMarket = new Intent( Intent.ACTION_VIEW, uri );
				try 
				{
				    OptionsActivity.this.startActivity( myAppLinkToMarket );
				} 
				catch (ActivityNotFoundException e) 
				{
				    Toast.makeText( OptionsActivity.this, " Unable to open!", Toast.LENGTH_SHORT).show();
				}
			}
		} );
		
		this.backImageButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick( View arg0 ) 
			{
				OptionsActivity.this.PlayButtonClickSound( ClickSoundFiles.BackClick );
				// This activity does not override onBackPressed, so the default behaviour finishes
				// it and returns to the previous screen.
				OptionsActivity.this.onBackPressed();
			}
		} );
	}
	/************************************************************************************************
	 *  Method Name: PlayButtonClickSound()
	 --------------------------------------------------------------------------------------------------
	 *  Return Type: void
	 *  Param List: 
	 --------------------------------------------------------------------------------------------------
	 *  This method will play the click sound
	 ************************************************************************************************/
		private void PlayButtonClickSound( String fileURL ) {
			// Creates a new player per click, released when the sound completes or when loading
			// fails.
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
				// A failed load only logs, so the button action still runs, just without sound.
				mediaplayer.release();
				e.printStackTrace();
			}
		}
}
