/*
 * Runs a dictation screen on the platform SpeechRecognizer. Each final result either runs a spoken
 * command or is inserted at the cursor of an editable text box, and the whole text is saved as one
 * row of a local DB_Speech_To_Text table keyed by a random id. A RecyclerView lists every saved
 * row, and tapping one offers to load it back into the editor or delete it. The button and
 * recognizer listener are wired only once the record-audio permission is held, and listening
 * restarts after each result or error while the user has not pressed Stop. A floating options menu
 * shares the text or sends it to a server through two AsyncTasks that attach session values read
 * from shared preferences.
 */
package com.eldato;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class Speech_To_Text3 extends AppCompatActivity
{
	Button startbutton,generate,clear,clear2;
	GifImageView images;
	ImageView images2;
	SpeechRecognizer mSpeechRecognizer;
	Intent mSpeechRecognizerIntent;
	EditText txtSpeechInput;
	TextView text3,text4;
	Typeface facess;
	/**
	 * stats is 1 while continuous listening is wanted and 0 after Stop; insert_status becomes 1
	 * once this screen's row exists, so later saves update instead of insert; change_lang picks
	 * the recognition language; words_count indexes total_words; value receives the server's
	 * response code from the AsyncTasks.
	 */
	int val=0;int stats=0;int value =0;int insert_status=0;int change_lang=0;int words_count=0;
	SharedPreferences File;
	JSONParser jsonParser;
	ProgressDialog   progressDialog;
	DB_Speech_To_Text dbsptt;
	RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
	RecyclerView.LayoutManager mLayoutManager,mLayoutManager2;
	RecyclerView mRecyclerView;
	/**
	 * ids, texts, texts2 and sno are parallel arrays rebuilt by showallwords with one entry per
	 * saved row, so a list position indexes all four; total_words stores each inserted fragment at
	 * index words_count.
	 */
	String [] ids,texts,texts2,sno,total_words;
	/**
	 * Key of this screen's row in the local table, drawn once per onCreate from 0 to 9999999.
	 */
	int random_id;
	private final int MY_PERMISSIONS_RECORD_AUDIO = 1;
	OptionsFabLayout fabWithOptions;
	/**
	 * Last fragment inserted into the editor; clearlast removes it.
	 */
	String newtexts;
	/**
	 * Set to false at end of speech and on error; startintent restarts listening only while it is
	 * false.
	 */
	boolean mIsRecording = false;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the layout inflates with it.
		setTheme(R.style.blacktheme);
		setContentView(R.layout.speech_to_text3);




		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(null);

		dbsptt  		= 	new  DB_Speech_To_Text(getApplicationContext());
		// Preferences holding the session values and request URL used by both AsyncTasks, and the
		// email address saved by the email dialog.
		File 			= 	getSharedPreferences("shopuser", Context.MODE_PRIVATE);
		jsonParser		=	new JSONParser();

		facess 			= 	Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
		text3 			= 	findViewById(R.id.text3);
		generate 		= 	findViewById(R.id.generate);

		text3.setTypeface(facess);
		generate.setTypeface(facess);

		startbutton 	=	findViewById(R.id.save);
		images 			=	findViewById(R.id.image);
		images2    		=	findViewById(R.id.image2);
		txtSpeechInput	= 	findViewById(R.id.txtSpeechInput);
		clear			= 	findViewById(R.id.clear);
		clear2			= 	findViewById(R.id.clear2);

		clear.setTypeface(facess);
		clear2.setTypeface(facess);

		// Fixed capacity: once words_count reaches 10000 the store in onResults throws, and its
		// catch skips the rest of that result's handling, including savetext and the counter
		// increment.
		total_words = new String[10000];
		random_id = new Random().nextInt(10000000);
		// images is the animated view shown while listening and images2 the still one shown
		// otherwise; every state change flips the two together.
		images.setVisibility(View.GONE);
		images2.setVisibility(View.VISIBLE);

		txtSpeechInput.setTypeface(facess);

		startbutton.setTypeface(facess);
		// The recognizer must exist before requestAudioPermissions, because initialize attaches
		// the listener to it.
		mSpeechRecognizer 		=	SpeechRecognizer.createSpeechRecognizer(this);
		// If the permission is already held, initialize runs here; otherwise it runs from
		// onRequestPermissionsResult after the user grants it.
		requestAudioPermissions();

		initFabActionMenu();
		// The keyboard stays hidden on entry; tapping the text box switches the mode to always
		// visible.
		getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		txtSpeechInput.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});




		mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// The tapped position indexes the arrays filled by showallwords; if they are not filled
		// yet, the exception is swallowed and no dialog appears.
		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
				new RecyclerItemClickListener.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, final int positions1 )
					{
						try
						{


							Dialog			dialog1 			  =	new Dialog(Speech_To_Text3.this);
							dialog1.setContentView(R.layout.dialog_speect_to_text);
							TextView 		   name    	   		  = (TextView)  dialog1.findViewById(R.id.texts);
							final String	label				  = texts[positions1];
							// Preview keeps at most the first 160 characters, so a 500-character
							// entry shows characters 0 to 159 and a 40-character entry shows all
							// of it.
							String			normal				  = label.substring(0, label.length() <= 160 ? label.length() : 160);
							name.setText(normal);
							Button 			delete_btn    		  =	(Button)        dialog1.findViewById(R.id.delete_btn);
							Button 			returns_btn      	  =	(Button)        dialog1.findViewById(R.id.load_btn);

							name.setTypeface(facess);
							delete_btn.setTypeface(facess);
							returns_btn.setTypeface(facess);

							returns_btn.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Load puts the full stored text, not the truncated preview,
									// into the editor.
									txtSpeechInput.setText(label);
									dialog1.cancel();
								}
							});


							delete_btn.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Deletes by the row id at the same position; on success the
									// list is rebuilt so positions match the table again.
									String delete_status = ids[positions1];
									if(dbsptt.deletewords(delete_status))
									{
										dialog1.cancel();
										showallwords();
									}

								}
							});
							dialog1.show();

						}
						catch(Exception e)
						{

						}




					}
				}));


		// Fills the saved-text list as soon as the screen opens.
		showallwords();
	}

	/**
	 * Wires the start button, recognizer listener, clear buttons and language toggle; it is
	 * reached only when the record-audio permission is held.
	 */
	public void initialize()
	{
		startbutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{


				// While idle, a fresh intent is built so the current language choice applies;
				// startintent reuses this last intent for automatic restarts.
				if(stats==0)
				{
					mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					// Partial results feed the live preview in onPartialResults, and one maximum
					// result means only the best match is delivered.
					mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
					mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					// change_lang 0 selects "en-IN"; any other value selects "ta-IN".
					if(change_lang==0)
					{
						mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-IN");
					}
					else
					{
						mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
					}
					mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
					txtSpeechInput.setHint("Please Wait...");
					images2.setVisibility(View.GONE);
					images.setVisibility(View.VISIBLE);
					startbutton.setText("Stop Listening");
					stats=1;
				}
				else
				{
					// Setting stats to 0 makes the next startintent call stop instead of
					// relaunching.
					mSpeechRecognizer.stopListening();
					startbutton.setText("Start Speech");
					text3.setText("Stopped");
					stats=0;
				}

			}
		});


		mSpeechRecognizer.setRecognitionListener(new RecognitionListener()
		{
			@Override
			public void onReadyForSpeech(Bundle params)
			{
				text3.setText("Ready For Speech");
				txtSpeechInput.setHint("Speak Now...");
			}

			@Override
			public void onBeginningOfSpeech()
			{
				text3.setText("Beginning Of Speech");
			}

			@Override
			public void onRmsChanged(float rmsdB)
			{
			}

			@Override
			public void onBufferReceived(byte[] buffer)
			{

			}

			@Override
			public void onEndOfSpeech()
			{
				text3.setText("End Of Speech");
				mSpeechRecognizer.stopListening();
				mIsRecording = false;

			}

			@Override
			public void onError(int error)
			{
				// A few errors also call stopListening, but every case then reaches startintent,
				// so in continuous mode a no-match or timeout simply starts a new listening round.
				switch (error)
				{
					case SpeechRecognizer.ERROR_AUDIO:
						text3.setText("Error Audio");
						break;
					case SpeechRecognizer.ERROR_CLIENT:
						text3.setText("Error Client");
						break;
					case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
						text3.setText("Error Insufficient Permission");
						mSpeechRecognizer.stopListening();
						break;
					case SpeechRecognizer.ERROR_NETWORK:
						text3.setText("Error Network");
						mSpeechRecognizer.stopListening();
						break;
					case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
						text3.setText("Error Network Timeout");
						mSpeechRecognizer.stopListening();
						break;
					case SpeechRecognizer.ERROR_NO_MATCH:
						text3.setText("Error No Matches Found");
						break;
					case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
						text3.setText("Error Recognizer Busy");
						break;
					case SpeechRecognizer.ERROR_SERVER:
						text3.setText("Error Server");
						mSpeechRecognizer.stopListening();
						break;
					case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
						text3.setText("Error Time out");
						break;
					default:
						text3.setText("Error");
						break;
				}
				mIsRecording = false;
				images.setVisibility(View.GONE);
				images2.setVisibility(View.VISIBLE);
				startintent();
			}

			@Override
			public void onResults(final Bundle results)
			{

				// The Handler is made on the callback's thread, so the worker thread only posts
				// and the body runs on the main thread, where the EditText may be changed.
				final Handler mHandler = new Handler();
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									String text = "";
									ArrayList<String> matches = results
											.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
									if (matches != null)
									{
										// Only the first, best-ranked match is used.
										text = matches.get(0);
									}

									// An empty result inserts nothing, yet words_count still
									// advances.
									if(!text.equals(""))
									{
										// Spoken commands are handled first, anything else is inserted as text
										switch(text)
										{
											// These three cases match only the whole utterance,
											// case-sensitively, so "New paragraph" falls to
											// default; they also skip the image toggle and
											// savetext.
											case "backspace":
												clearlast();
												break;
											case "new Paragraph":
												txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),"          ");
												total_words[words_count] = "          ";
												newtexts = "          ";
												break;
											case "line break":
												txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),"\n");
												total_words[words_count] = "\n";
												newtexts = "\n";
												break;
											default:
												// Tests run in order and the first substring match
												// wins: "what is a dot" contains "what", so it gets
												// ".?" appended and "dot" is left unreplaced.
												if(text.contains("what"))
												{
													txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),text+".?");
													total_words[words_count] = text+".?";
													newtexts = text+".?";
												}
												else if(text.contains("line break"))
												{
													// Replaces every occurrence, e.g. "hello line break
													// world" becomes "hello \n world".
													String quest = text.replace("line break", "\n");
													txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),quest);
													total_words[words_count] = quest;
													newtexts = quest;
												}
												else if(text.contains("dot"))
												{
													// Every occurrence of "dot" is replaced, e.g. "full
													// dot" becomes "full . ".
													String quest = text.replace("dot", ". ");
													txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),quest);
													total_words[words_count] = quest;
													newtexts = quest;
												}
												else if(text.contains("end of page"))
												{
													// Cursor-only commands change neither newtexts nor
													// total_words, but savetext still runs below.
													txtSpeechInput.setSelection(txtSpeechInput.getText().length());
												}
												else if(text.contains("start of page"))
												{
													txtSpeechInput.setSelection(0);
												}
												else
												{
													// The trailing space separates this fragment from
													// the next one.
													txtSpeechInput.getText().insert(txtSpeechInput.getSelectionStart(),text+" ");
													total_words[words_count] = text+" ";
													newtexts = text+" ";
												}

												images2.setVisibility(View.VISIBLE);
												images.setVisibility(View.GONE);
												// The full editor text is saved after each result
												// handled by the default branch.
												savetext();
												break;
										}
									}
									// Advances once per result, including empty results and cursor
									// commands, unless an exception skipped this line.
									words_count = words_count+1;
								}
								catch(Exception e)
								{

								}
							}
						});
					}
				}).start();
				// The restart is requested right away, before the posted insertion has run.
				startintent();



			}

			@Override
			public void onPartialResults(final Bundle partialResults)
			{
				// Partial results only update the status label; the editor is changed only in
				// onResults.
				final Handler mHandler = new Handler();
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									ArrayList<String> matches = partialResults
											.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
									if (matches != null)
									{
										String text = matches.get(0);
										text3.setText(text);
									}
								}
								catch(Exception e)
								{

								}

							}
						});
					}
				}).start();
			}

			@Override
			public void onEvent(int eventType, Bundle params)
			{
				text3.setText("On Event");
			}

			// Reports mIsRecording; it is not one of the RecognitionListener callbacks.
			boolean recordingIsRunning()
			{
				return mIsRecording;
			}
		});


		// After confirmation, removes the last inserted fragment through clearlast.
		clear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(Speech_To_Text3.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Clear Last Speech..")
						.setMessage("Are you sure..?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						{

							public void onClick(DialogInterface arg0, int arg1)
							{
								clearlast();
							}
						})
						.setNegativeButton("No", null)
						.show();
			}

		});



		// Clears only the editor; the stored row keeps its old text until the next savetext writes
		// the current text.
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(Speech_To_Text3.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Delete All..")
						.setMessage("Are you sure..?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						{

							public void onClick(DialogInterface arg0, int arg1)
							{
								try
								{
									txtSpeechInput.setText("");
								}
								catch(Exception e)
								{

								}
							}
						})
						.setNegativeButton("No", null)
						.show();
			}

		});


		// A change takes effect on the next press of the start button, because automatic restarts
		// keep the intent built at that press.
		generate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(change_lang==0)
				{
					generate.setText("Language English");
					change_lang = 1;
				}
				else
				{
					generate.setText("Language Tamil");
					change_lang = 0;
				}
			}

		});
	}

	/**
	 * replace removes every occurrence of newtexts, not just the last one: with "hi " stored, "hi
	 * there hi " becomes "there ". If nothing has been spoken, newtexts is null, the exception is
	 * caught and the text stays as it was; the result is not saved here.
	 */
	public void clearlast()
	{
		try
		{
			String texts = txtSpeechInput.getText().toString();
			String results = texts.replace(newtexts,"");
			txtSpeechInput.setText(results);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Relaunches with the last-built intent while stats is 1 and mIsRecording is false; when stats
	 * is 0 it stops the recognizer instead.
	 */
	public void startintent()
	{
		if(stats==1)
		{
			if(!mIsRecording)
			{
				mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
				images2.setVisibility(View.GONE);
				images.setVisibility(View.VISIBLE);
			}

		}
		else
		{
			mSpeechRecognizer.stopListening();
		}
	}


	/**
	 * After 5000 ms, and then every 2000 ms, the Timer thread posts Update to a Handler bound to
	 * the calling thread's looper; Update has an empty body.
	 */
	public void timer()
	{

		final Handler handler = new Handler();
		final Runnable Update = new Runnable() {
			public void run() {

			}
		};

		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {
				handler.post(Update);
			}
		}, 5000, 2000); // initial delay and period in milliseconds
	}




	/**
	 * Both branches request the permission, and the rationale branch adds a toast first; the
	 * answer arrives in onRequestPermissionsResult under MY_PERMISSIONS_RECORD_AUDIO.
	 */
	@SuppressWarnings("ValidFragment")
	private void requestAudioPermissions()
	{
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED)
		{

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.RECORD_AUDIO))
			{
				Toast.makeText(this, "Please grant permissions to record audio", Toast.LENGTH_LONG).show();
				//Give user option to still opt-in the permissions
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.RECORD_AUDIO},
						MY_PERMISSIONS_RECORD_AUDIO);

			}
			else
				{
				// Show user dialog to grant permission to record audio
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.RECORD_AUDIO},
						MY_PERMISSIONS_RECORD_AUDIO);
			}
		}

		//If permission is granted, then go ahead recording audio
		else if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				== PackageManager.PERMISSION_GRANTED)
		{

			//Go ahead with recording audio now
			initialize();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,	int[] grantResults) {
		// Only a grant starts initialize; a denial or a cancelled request with empty arrays shows
		// a toast and leaves the speech controls unwired.
		switch (requestCode) {
			case MY_PERMISSIONS_RECORD_AUDIO:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//Permission Granted
					initialize();
				} else {
					Toast.makeText(this, "Permissions Denied to record audio", Toast.LENGTH_LONG).show();
				}
				return;
			}
		}
	}



	/**
	 * Sets up the floating menu whose mini buttons share the text, upload it after confirmation,
	 * or open an email dialog.
	 */
	private void initFabActionMenu() {

		fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
		fabWithOptions.setMiniFabsColors(
				R.color.colorPrimary,
				R.color.colorPrimary,
				R.color.colorPrimary);

		// Main FAB closes the options menu when it is open
		fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fabWithOptions.isOptionsMenuOpened())
					fabWithOptions.closeOptionsMenu();
			}
		});

		// Set OnMiniFabSelectedListener
		fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
			@Override
			public void onMiniFabSelected(MenuItem fabItem) {
				switch (fabItem.getItemId())
				{
					case R.id.share:
						fabWithOptions.closeOptionsMenu();
						// The chooser receives the editor's current text as plain text.
						StyleableToast.makeText(getApplicationContext(), "Wait Few Minutes..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
						String shareBody = txtSpeechInput.getText().toString();
						Intent sharing = new Intent(android.content.Intent.ACTION_SEND);
						sharing.setType("text/plain");
						sharing.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharing, "Share via"));
						break;

					case R.id.upload:
						// Upload runs submitmarks only on Yes; the menu closes immediately,
						// whatever the answer.
						new  AlertDialog.Builder(Speech_To_Text3.this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle("Upload Online..")
								.setMessage("Are you sure..?")
								.setPositiveButton("Yes", new DialogInterface.OnClickListener()
								{

									public void onClick(DialogInterface arg0, int arg1)
									{

										new submitmarks().execute();

									}
								})
								.setNegativeButton("No", null)
								.show();
						fabWithOptions.closeOptionsMenu();
						break;
					case R.id.email:
						final Dialog		dialog1 	= new Dialog(Speech_To_Text3.this);
						dialog1.setContentView(R.layout.dialog_send_email);
						final EditText		email_name  = (EditText)           dialog1.findViewById(R.id.email_name);
						Button             	send  		= (Button)        	  dialog1.findViewById(R.id.send_email);

						send.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The address is written under "email_content" before it is
								// checked, so an empty entry also overwrites the stored value;
								// only a non-empty one starts sendemail.
								File.edit().putString("email_content", email_name.getText().toString()).apply();
								if(email_name.getText().toString().length()>0) {
									new sendemail().execute();
								}
								else
								{ StyleableToast.makeText(getApplicationContext(), "Email id..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();}
							}
						});
						dialog1.show();
						fabWithOptions.closeOptionsMenu();
						break;
				}


			}
		});
	}



	/**
	 * The first successful insert keyed by random_id sets insert_status to 1 and refreshes the
	 * list; later calls update that row without refreshing, so previews show the text as it was at
	 * insert until showallwords runs again. The posted work, including the database call, runs on
	 * the main thread.
	 */
	public void savetext()
	{
		final Handler mHandler = new Handler();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							if(insert_status==1)
							{
								dbsptt.update_words(random_id, txtSpeechInput.getText().toString());
							}
							else
							{
								boolean status = dbsptt.insertwords(random_id, txtSpeechInput.getText().toString());
								if(status)
								{
									insert_status=1;
									showallwords();
								}
							}
						}
						catch(Exception e)
						{

						}
					}
				});
			}
		}).start();

	}

	/**
	 * Rebuilds the parallel arrays from every row returned by getAllPersons and gives a new
	 * HLV_Speeches adapter the serial numbers and previews; with no rows the arrays are empty and
	 * the list is blank.
	 */
	public void showallwords()
	{
		final Handler mHandler = new Handler();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// The old adapter is detached before the arrays it reads are replaced.
							mRecyclerView.setAdapter(null);
							Cursor cur = dbsptt.getAllPersons();
							int    cnt = cur.getCount();
							int counts = 0; long num = 1;
							ids 		 = new 	String [cnt];
							sno 	 	 = new 	String [cnt];
							texts   	 = new 	String [cnt];
							texts2   	 = new 	String [cnt];
							if (cur.moveToFirst())
							{
								do
								{
									// Serial numbers start at 1, so the first row shows "1".
									sno   [counts]	 =  num+"";
									String text 		 =  cur.getString(cur.getColumnIndex("words"));
									texts   [counts]	 =  text;
									String normal		  = text.substring(0, text.length() <= 160 ? text.length() : 160);
									// "..." is appended even when the text is shorter than 160
									// characters.
									texts2   [counts]	 =  normal+"...";
									ids   [counts]	 =  cur.getString(cur.getColumnIndex("id"));
									counts++; num++;
								}
								while(cur.moveToNext());
							}
							mAdapter = new HLV_Speeches(Speech_To_Text3.this, sno,texts2);
							mRecyclerView.setAdapter(mAdapter);

						}
						catch(Exception e)
						{

						}
					}
				});
			}
		}).start();
	}


	/**
	 * Posts the editor text under "content" with action "speech_to_email" and the stored session
	 * fields, then shows a toast for the returned code; it shares progressDialog and value with
	 * submitmarks.
	 */
	@SuppressLint("StaticFieldLeak")
	private class sendemail extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(Speech_To_Text3.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... args)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("action_perform","speech_to_email"));
			params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
			params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
			params.add(new BasicNameValuePair("content",txtSpeechInput.getText().toString()));
			params.add(new BasicNameValuePair("email_content",File.getString("email_content","")));
			params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

			// The request URL comes from preferences under "utype"; a null response or a missing
			// "value" leaves value as the previous request set it.
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
			if (json != null)
			{
				try
				{
					if (!json.isNull("value"))
						value = json.getInt("value");
				}
				catch (Exception e)
				{
					Log.d("ERROR", e.getMessage());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			// Codes 1, 2 and 3 each show a toast; any other value shows nothing.
			if (value == 1)
			{
				StyleableToast.makeText(getApplicationContext(), "Saved Online.", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}
			else if(value == 2)
			{
				StyleableToast.makeText(getApplicationContext(), "Marks Already Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}
			else if(value == 3)
			{
				StyleableToast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}



		}
	}



	/**
	 * Same flow as sendemail, but the action is "send_speechtotext" and the text is sent under
	 * "content[]".
	 */
	@SuppressLint("StaticFieldLeak")
	private class submitmarks extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(Speech_To_Text3.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... args)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("action_perform","send_speechtotext"));
			params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
			params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
			params.add(new BasicNameValuePair("content[]",txtSpeechInput.getText().toString()));
			params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
			if (json != null)
			{
				try
				{
					if (!json.isNull("value"))
						value = json.getInt("value");
				}
				catch (Exception e)
				{
					Log.d("ERROR", e.getMessage());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			if (value == 1)
			{
				StyleableToast.makeText(getApplicationContext(), "Saved Online.", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}
			else if(value == 2)
			{
				StyleableToast.makeText(getApplicationContext(), "Marks Already Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}
			else if(value == 3)
			{
				StyleableToast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}



		}
	}








}
