/*
 * Runs a two-player game clock in which each side has a countdown Chronometer showing time left
 * from an allowance in milliseconds (p1/p2) and a second Chronometer timing the current move.
 * Tapping a side's panel stops that side's countdown and starts the other's. The other countdown's
 * base is shifted forward by the time it stood still, so only running time is charged. The move
 * counters count_1/count_2 record how often each countdown has started, and they gate reset,
 * pause, challenge and the menu. A shared pause toggle stops all four chronometers and stamps
 * pause_both, which both the resume path and the panel taps use to shift bases. Reset reports
 * overtime penalties, restores the pre-game state and may show an interstitial ad or a purchase
 * offer.
 */
package www.scrabbleclock.com.scrabbleclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
	InterstitialAd mAds;
	RelativeLayout player_1;
	RelativeLayout player_2;
	Chronometer clock_1;
	Chronometer clock_2;
	Chronometer el_1;
	Chronometer el_2;
	TextView p1name;
	TextView p2name;
	Button clockbtn;
	boolean clock1=false;
	boolean clock2=false;
	ToggleButton pausebtn;
	TextView move_1;
	TextView move_2;
	/**
	 * Running time of each countdown in ms, refreshed on every tick and read by reset to work out
	 * penalties.
	 */
	long elapsed_1;
	long elapsed_2;
	Button resetbtn;
	Button challenge;
	/**
	 * One tab-separated snapshot (move count, remaining time, move time) per finished turn of each
	 * side, shown by the moves menu and cleared on reset.
	 */
	ArrayList<String> p1record=new ArrayList<String>();
	ArrayList<String> p2record=new ArrayList<String>();
	/**
	 * pause_1/pause_2 hold the moment each countdown was last stopped at a hand-over, and p1/p2
	 * are the allowances in ms.
	 */
	long pause_1=0,pause_2=0,p1,p2;
	/**
	 * Incremented each time the matching countdown starts, so 0 means that side's clock has never
	 * run in this game.
	 */
	int count_1=0,count_2=0;
	/**
	 * Set once the "P1" label has been given to the side whose clock started first in this game.
	 */
	boolean p1isset=false;
	/**
	 * True after names are entered from the menu, which stops the automatic P1/P2 labelling until
	 * reset.
	 */
	boolean namesset=false;
	/**
	 * Moment of the last global pause, used to shift bases when play resumes.
	 */
	long pause_both=0;
	/**
	 * Allowances in whole minutes; p1/p2 are derived from these whenever they change.
	 */
	int time1 =25,time2 = 25;
	/**
	 * Minutes read from preferences at creation, 25 when nothing was saved.
	 */
	int tval,tval2;
	/**
	 * Asks for confirmation only once either countdown has started; "No" just closes the dialog,
	 * and the clocks keep their state.
	 */
	@Override
	public void onBackPressed() {
		if (count_1>0 || count_2>0)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage("Timer will stop running if you exit? Do you want to leave?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
			});
			alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
			});
			alertDialogBuilder.create().show();
		}
		else
			finish();

	}
	/**
	 * Loads saved allowances, binds the views and installs every listener; the dialogs built later
	 * share this method's locals sharedpreferences, editor and isdisable.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Keeps the display awake so a running clock stays visible between moves.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// isdisable is read once here, and the reset dialog uses this value for the life of the
		// activity.
		SharedPreferences sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
		boolean isdisable = sharedpreferences.getBoolean("isAdsDisable", false);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		tval=sharedpreferences.getInt("lastsavedvalue", 25);
		tval2=sharedpreferences.getInt("lastsavedvalue2", 25);
		time1 = tval;
		time2 = tval2;
		// Minutes to milliseconds, e.g. 25 gives 25*60*1000 = 1,500,000.
		p1=time1*60*1000;
		p2=time2*60*1000;
		player_1=findViewById(R.id.player1);
		player_2=findViewById(R.id.player2);
		p1name=findViewById(R.id.p1name);
		p2name=findViewById(R.id.p2name);
		clockbtn=findViewById(R.id.setclockbutton);
		clock_1=findViewById(R.id.clock_1);
		resetbtn=findViewById(R.id.ResetButton);
		pausebtn=findViewById(R.id.PauseButton);
		el_1=findViewById(R.id.elapsed1);
		el_2=findViewById(R.id.elapsed2);
		clock_2=findViewById(R.id.clock_2);
		move_1=findViewById(R.id.move1);
		move_1.setText(String.valueOf(count_1));
		move_2=findViewById(R.id.move2);
		move_2.setText(String.valueOf(count_2));
		challenge=findViewById(R.id.ChallengeButton);
		// Shows the full allowance before the first tick replaces it.
		clock_1.setText(String.valueOf(time1)+":00");
		clock_2.setText(String.valueOf(time2)+":00");
		// Labels stay empty until the first panel tap assigns P1/P2 or names are set.
		p1name.setText("");
		p2name.setText("");
		// Created here but only loaded and shown from the reset result dialog.
		mAds = new InterstitialAd(this);
		mAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		clock_1.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Show the remaining time as mm:ss, prefixed with "-" once the player is in overtime
				long secs,mins;
				// Remaining seconds are allowance minus time since base, truncated toward zero;
				// e.g. p1 = 1,500,000 and 61,500 ms run gives secs 1438, mins 23, secs%60 58,
				// which falls to the last else and shows "23:58". In the first second of overtime
				// secs is still 0, so the text reads "00:00" while the colour below already turns
				// red.
				secs=(p1-(SystemClock.elapsedRealtime()-clock_1.getBase()))/1000;
				mins=secs/60;
				// Java / and % keep the sign of a negative value, so the overtime branches strip
				// "-" from both parts and put one in front. For example, 75 s over gives secs -75,
				// mins -1 and secs%60 -15, which matches the mins<0, secs%60<=-10 branch and shows
				// "-01:15".
				if(mins<10 && mins>=0 && secs%60 >=10)
					clock_1.setText(String.valueOf(0)+String.valueOf(mins)+":"+String.valueOf(secs%60));
				else{
					if(secs%60 <0 && secs%60>-10 && mins==0)
						clock_1.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=-10 && mins==0)
						clock_1.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=0 && secs%60>-10 && mins<=-10)
						clock_1.setText("-"+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=-10 && mins<=-10)
						clock_1.setText("-"+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else if(mins<10 && mins>=0 && secs%60<10)
						clock_1.setText(String.valueOf(0)+String.valueOf(mins)+":0"+String.valueOf(secs%60));
					else if(mins<0 && mins>-10 && secs%60>-10)
						clock_1.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(mins<0 && mins>-10 && secs%60<=-10)
						clock_1.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else
					{
						if(mins>=10 && secs%60<10 && secs%60>=0)
							clock_1.setText(String.valueOf(mins)+":0"+String.valueOf(secs%60));
						else
							clock_1.setText(String.valueOf(mins)+":"+String.valueOf(secs%60));
					}

				}
				// Stored for the penalty calculation, and frozen when the clock is stopped because
				// ticks stop.
				elapsed_1=SystemClock.elapsedRealtime()-clock_1.getBase();
				// The side turns red as soon as running time exceeds the allowance in ms,
				// independent of the rounded text above.
				if(SystemClock.elapsedRealtime()-clock_1.getBase()<=p1)
				{
					el_1.setTextColor(getResources().getColor(R.color.white));
					clock_1.setTextColor(getResources().getColor(R.color.white));
					move_1.setTextColor(getResources().getColor(R.color.white));
				}
				else
				{
					el_1.setTextColor(getResources().getColor(R.color.red));
					clock_1.setTextColor(getResources().getColor(R.color.red));
					move_1.setTextColor(getResources().getColor(R.color.red));
				}
			}
		});
		// Same formatting and colouring as clock_1, using p2 and the second side's views.
		clock_2.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				long secs,mins;
				secs=(p2-(SystemClock.elapsedRealtime()-clock_2.getBase()))/1000;
				mins=secs/60;
				if(mins<10 && mins>=0 && secs%60 >=10)
					clock_2.setText(String.valueOf(0)+String.valueOf(mins)+":"+String.valueOf(secs%60));
				else
				{

					if(secs%60 <0 && secs%60>-10 && mins==0)
						clock_2.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=-10 && mins==0)
						clock_2.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=0 && secs%60>-10 && mins<=-10)
						clock_2.setText("-"+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(secs%60<=-10 && mins<=-10)
						clock_2.setText("-"+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else if(mins<10 && mins>=0 && secs%60<10)
						clock_2.setText(String.valueOf(0)+String.valueOf(mins)+":0"+String.valueOf(secs%60));
					else if(mins<0 && mins>-10 && secs%60>-10)
						clock_2.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":0"+String.valueOf(secs%60).replace("-", ""));
					else if(mins<0 && mins>-10 && secs%60<=-10)
						clock_2.setText("-"+String.valueOf(0)+String.valueOf(mins).replace("-", "")+":"+String.valueOf(secs%60).replace("-", ""));
					else
					{
						if(mins>=10 && secs%60<10 && secs%60>=0)
							clock_2.setText(String.valueOf(mins)+":0"+String.valueOf(secs%60));
						else
							clock_2.setText(String.valueOf(mins)+":"+String.valueOf(secs%60));
					}

				}
				elapsed_2=SystemClock.elapsedRealtime()-clock_2.getBase();
				if(SystemClock.elapsedRealtime()-clock_2.getBase()<=p2)
				{
					el_2.setTextColor(getResources().getColor(R.color.white));
					clock_2.setTextColor(getResources().getColor(R.color.white));
					move_2.setTextColor(getResources().getColor(R.color.white));
				}
				else
				{
					el_2.setTextColor(getResources().getColor(R.color.red));
					clock_2.setTextColor(getResources().getColor(R.color.red));
					move_2.setTextColor(getResources().getColor(R.color.red));
				}

			}
		});
		// Tapping a side's panel ends that side's turn, since player1onclick stops clock_1 and
		// starts clock_2.
		player_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Only a clock that has run has a turn to record. The snapshot must be taken
				// before player1onclick rebases el_1 to now.
				if(count_1>0)
				{
					p1record.add(move_1.getText().toString()+"\t"+clock_1.getText().toString()+"\t"+el_1.getText().toString());
				}
				player1onclick();
				
			}
		});
		// Mirror of the first panel: records the second side's turn, then hands over to clock_1.
		player_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(count_2>0)
				{
					p2record.add(move_2.getText().toString()+"\t"+clock_2.getText().toString()+"\t"+el_2.getText().toString());
				}
				player2onclick();
				
			}
		});
		// Ends the game: after confirmation it shows penalties, restores the pre-game state and
		// counts resets for the purchase offer.
		resetbtn.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Before any clock has started there is nothing to reset, so only a toast is
				// shown.
				if(count_2==0 && count_1==0){
					Toast.makeText(MainActivity.this, "No timer is running yet.", Toast.LENGTH_SHORT).show();
				}
				else{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
					alertDialogBuilder.setMessage("Are you sure, you want to reset the timer?");
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Stopping both clocks halts ticks, so elapsed_1/elapsed_2 keep the
							// values the penalty is computed from.
							clock_1.stop();
							clock_2.stop();
							p1isset=false;
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
							alertDialogBuilder.setTitle("Game Over!");
							// Penalty: 10 points, plus 10 for every full minute of overtime
							String message;
							if(elapsed_1>p1 &&elapsed_2>p2)
							{
								// Whole minutes over are truncated. For example, a 25-minute
								// allowance with 27.5 minutes run gives (27-25)*10+10 = 30 points,
								// while 25.5 minutes run gives (25-25)*10+10 = 10.
								message="Player 1 gets a penalty of "+String.valueOf((((elapsed_1)/1000/60)-(p1/1000/60))*10+10)+" points\nPlayer 2 gets a penalty of "+String.valueOf((((elapsed_2)/1000/60)-(p2/1000/60))*10+10)+" points";
								alertDialogBuilder.setMessage(message);
							}
							else
							{
								// Cases: only player 1 over, else neither over (player 1 is known
								// to be in time here), else only player 2 over.
								if(elapsed_1>p1)
								{
									message="Player 1 gets a penalty of "+String.valueOf((((elapsed_1)/1000/60)-(p1/1000/60))*10+10)+" points";
									alertDialogBuilder.setMessage(message);
								}
								else if(elapsed_2<=p2)
								{
									alertDialogBuilder.setMessage("Game finished in time. No player gets a penalty");
								}
								else
								{
									message="Player 2 gets a penalty of "+String.valueOf((((elapsed_2)/1000/60)-(p2/1000/60))*10+10)+" points";
									alertDialogBuilder.setMessage(message);
								}
							}
							alertDialogBuilder.setCancelable(true);
							// After the result is dismissed, an interstitial is requested and
							// shown unless ads were disabled when the activity was created.
							alertDialogBuilder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
									if(!isdisable)
									{
										mAds.loadAd(new AdRequest.Builder().build());
										mAds.show();
									}
								}
							});
							alertDialogBuilder.create().show();
							// Returns all game state to before the first move; with both counts at
							// 0, the next panel tap starts a clock from now.
							pause_1=0;
							pause_2=0;
							elapsed_1=0;
							elapsed_2=0;
							clock_1.setBase(SystemClock.elapsedRealtime());
							// Allowances below 10 minutes are zero-padded, e.g. 5 shows "05:00".
							if(time1 >=10 )
								clock_1.setText(String.valueOf(time1)+":00");
							else
								clock_1.setText("0"+String.valueOf(time1)+":00");
							clock_2.setBase(SystemClock.elapsedRealtime());
							if(time2 >=10)
								clock_2.setText(String.valueOf(time2)+":00");
							else
								clock_2.setText("0"+String.valueOf(time2)+":00");
							el_1.setBase(SystemClock.elapsedRealtime());
							el_1.stop();
							el_2.setBase(SystemClock.elapsedRealtime());
							el_2.stop();
							// Both panels are enabled so either side may start, and clockbtn is
							// re-enabled because allowances can only be changed between games.
							pausebtn.setChecked(false);
							player_2.setEnabled(true);
							player_1.setEnabled(true);
							clockbtn.setEnabled(true);
							count_1=0;
							count_2=0;
							p1record.clear();
							p2record.clear();
							move_1.setText(String.valueOf(count_1));
							move_2.setText(String.valueOf(count_2));
							player_1.setBackgroundResource(R.drawable.rounded);
							player_2.setBackgroundResource(R.drawable.rounded);
							pausebtn.setBackgroundResource(android.R.color.darker_gray);
							el_1.setTextColor(getResources().getColor(R.color.white));
							clock_1.setTextColor(getResources().getColor(R.color.white));
							move_1.setTextColor(getResources().getColor(R.color.white));
							el_2.setTextColor(getResources().getColor(R.color.white));
							clock_2.setTextColor(getResources().getColor(R.color.white));
							move_2.setTextColor(getResources().getColor(R.color.white));
							// Names from the menu last one game; labels go back to P1/P2 and
							// automatic labelling is allowed again.
							p1name.setText("P1");
							p2name.setText("P2");
							namesset=false;
							p1name.setTextColor(getResources().getColor(R.color.white));
							p2name.setTextColor(getResources().getColor(R.color.white));
							// The reset count is kept across launches; paid status is read fresh
							// here rather than from isdisable.
							int countpaidpromo = sharedpreferences.getInt("paidpromo", 0);
							boolean isDontShowPromo = sharedpreferences.getBoolean("dontshowpromo", false);
							SharedPreferences.Editor myedit = sharedpreferences.edit();
							myedit.putInt("paidpromo", countpaidpromo+1).commit();
							boolean isAlreadyPaid = sharedpreferences.getBoolean("isAdsDisable", false);
							// The offer appears when the incremented count is a multiple of 5,
							// e.g. a stored 4 becomes 5 and triggers it.
							if(!isAlreadyPaid && (countpaidpromo+1)%5 == 0 && !isDontShowPromo)
							{
								// Offer the ads-free version on every fifth reset
								AlertDialog.Builder promo = new AlertDialog.Builder(MainActivity.this);
								promo.setTitle("Tile Clock");
								promo.setMessage("Please support my app my purchasing the ads free version!");
								promo.setCancelable(false);
								promo.setPositiveButton("Sure!",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
												MyBilling billing = MyBilling.getObject(MainActivity.this);
												billing.onActivityResult(1, 2, new Intent());
												billing.purchaseRemoveAds();
											}
											});
								promo.setNeutralButton("Maybe Later",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
												// Restarting the count from 0 brings the offer back
												// after five more resets.
												sharedpreferences.edit().putInt("paidpromo", 0).commit();
											}
											});
								promo.setNegativeButton("No Thanks!",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
												// This flag stops the offer for good, since the
												// offer's test above checks it on every reset.
												sharedpreferences.edit().putBoolean("dontshowpromo", true).commit();
												dialog.cancel();
											}
										});
									promo.show();
								}
							}
						});
					alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					alertDialogBuilder.create().show();
				}
			}
		});
		// Pause toggle: checked stops all four chronometers, and unchecked resumes whichever side
		// was running.
		pausebtn.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) {
				// Before any move the toggle is forced off, so the else branch below runs; both
				// panels are still enabled then, so nothing is restarted.
				if(count_1==0 && count_2==0){
					pausebtn.setChecked(false);
					Toast.makeText(MainActivity.this, "No timer is running yet.", Toast.LENGTH_SHORT).show();
				}
				// pause_both marks when the running side stopped, so resume and the panel taps can
				// discount the paused span.
				if(pausebtn.isChecked()){
					pausebtn.setBackgroundResource(R.drawable.pausehighlight);
					pause_both=SystemClock.elapsedRealtime();
					clock_1.stop();
					clock_2.stop();
					el_1.stop();
					el_2.stop();
				}
				else{
					pausebtn.setBackgroundResource(android.R.color.darker_gray);
					// A disabled panel means its opponent's clock was running. Both of the
					// opponent's bases move forward by the pause length, e.g. base 100,000, paused
					// at 160,000, resumed at 175,000 gives base 115,000, so the running time is
					// 60,000 ms as before the pause.
					if(!player_1.isEnabled()){
						clock_2.setBase(clock_2.getBase() + SystemClock.elapsedRealtime()-pause_both);
						clock_2.start();
						el_2.setBase(el_2.getBase() + SystemClock.elapsedRealtime()-pause_both);
						el_2.start();
					}
					if(!player_2.isEnabled()){
						clock_1.setBase(clock_1.getBase() + SystemClock.elapsedRealtime()-pause_both);
						clock_1.start();
						el_1.setBase(el_1.getBase() + SystemClock.elapsedRealtime()-pause_both);
						el_1.start();
					}
				}
			}
		});
		// Lets the allowances be changed; clockbtn is disabled once a clock starts and re-enabled
		// on reset.
		clockbtn.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) {
				LinearLayout ll = new LinearLayout(MainActivity.this);
				ll.setOrientation(LinearLayout.VERTICAL);
				final CheckBox save = new CheckBox(MainActivity.this);
				final EditText settime = new EditText(MainActivity.this);
				settime.setWidth(250);
				settime.setHeight(200);
				settime.setHint("Insert Player 1 Time");
				settime.setInputType(InputType.TYPE_CLASS_NUMBER);
				settime.setTextColor(MainActivity.this.getResources().getColor(R.color.black));
				final EditText settime2 = new EditText(MainActivity.this);
				settime2.setWidth(250);
				settime2.setHeight(200);
				settime2.setHint("Insert Insert Player 2 Time");
				settime2.setInputType(InputType.TYPE_CLASS_NUMBER);
				settime2.setTextColor(MainActivity.this.getResources().getColor(R.color.black));
				save.setText("Check this option to save clock settings for next time.");
				ll.addView(settime);
				ll.addView(settime2);
				ll.addView(save);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
				alertDialogBuilder.setTitle("Set Game Time");
				alertDialogBuilder.setIcon(R.drawable.dialogicon);
				alertDialogBuilder.setView(ll);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Set",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try{
							// Empty or non-numeric input makes Integer.valueOf throw; the catch
							// below shows a toast and nothing changes.
							int minutes1 =Integer.valueOf(settime.getText().toString());
							int minutes2 =Integer.valueOf(settime2.getText().toString());
							// When the first value is not positive, neither allowance changes.
							if(minutes1>0){
								time1=minutes1;
								time2=minutes2;
								p1=time1*60*1000;
								p2=time2*60*1000;
								if(minutes1 >=10)
								{
									clock_1.setText(String.valueOf(time1)+":00");
								}
								else
								{	
									clock_1.setText("0"+String.valueOf(time1)+":00");
								}
								if(minutes2 >=10)
									clock_2.setText(String.valueOf(time2)+":00");
								else
									clock_2.setText("0"+String.valueOf(time2)+":00");
									
								// Saved values become the defaults that onCreate reads on the next
								// launch.
								if(save.isChecked()){
									editor.putInt("lastsavedvalue",minutes1);
									editor.putInt("lastsavedvalue2",minutes2);
									editor.commit();
									Toast.makeText(MainActivity.this, "Settings Saved.", Toast.LENGTH_SHORT).show();
								}
							}
							else{
								Toast.makeText(MainActivity.this, "Please enter a positive integer", Toast.LENGTH_SHORT).show();
							}
						}
						catch(Exception e){
							Toast.makeText(MainActivity.this, "Please enter Integer value", Toast.LENGTH_SHORT).show();
						}
					}
				});
				alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				alertDialogBuilder.create().show();
			}
		});
		// Before any move it just opens wordsearch; during a game it first pauses like the pause
		// button and passes ischallenge=yes.
		challenge.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) {
				if(count_1==0 && count_2==0){
					Intent i = new Intent(MainActivity.this,wordsearch.class);
					startActivity(i);
				}
				else{
					// If already paused, pause_both is kept, so the paused span still counts from
					// the original pause; clocks stay stopped on return until the toggle or a
					// panel tap resumes them.
					if(!pausebtn.isChecked()){
						pausebtn.setChecked(true);
						pausebtn.setBackgroundResource(R.drawable.pausehighlight);
						pause_both=SystemClock.elapsedRealtime();
						clock_1.stop();
						clock_2.stop();
						el_1.stop();
						el_2.stop();
					}
						Intent i = new Intent(MainActivity.this,wordsearch.class);
						i.putExtra("ischallenge","yes");
						startActivity(i);
				}
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options, menu);
		return true;
	}

	/**
	 * Names may be set only before the first move or while paused, and the move history only while
	 * paused; every path returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.setNames){
			if((count_1==0 && count_2==0) || pausebtn.isChecked())
			{
				setname();
				return true;
			}
			else
				Toast.makeText(MainActivity.this, "Please pause the timer to set the names", Toast.LENGTH_LONG).show();
		}
		if(item.getItemId()==R.id.moves){
			if(count_1 <=0 && count_2 <=0){
				Toast.makeText(MainActivity.this, "No timer is running yet", Toast.LENGTH_SHORT).show();
				return true;
			}
			else{
				if(pausebtn.isChecked()){
					AlertDialog.Builder movesDialog = new AlertDialog.Builder(MainActivity.this);
					LinearLayout ll = new LinearLayout(MainActivity.this);
					ll.setOrientation(LinearLayout.VERTICAL);
					// Each button is labelled with the side's current name text and opens that
					// side's recorded turns.
					Button mova = new Button(MainActivity.this);
					mova.setText(p1name.getText().toString());
					mova.setTextColor(getResources().getColor(R.color.white));
					mova.setWidth(250);mova.setHeight(200);
					mova.setTextSize(20);
					mova.setBackgroundResource(R.drawable.rounded);
					Button movb = new Button(MainActivity.this);
					movb.setText(p2name.getText().toString());
					movb.setTextColor(getResources().getColor(R.color.white));
					movb.setTextSize(20);
					movb.setWidth(250);movb.setHeight(200);
					movb.setBackgroundResource(R.drawable.rounded);
					ll.addView(mova);
					ll.addView(movb);
					mova.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							AlertDialog.Builder historyDialog=new AlertDialog.Builder(MainActivity.this);
							ListView lv=new ListView(MainActivity.this);
							// The adapter wraps the record list itself, showing the snapshots in
							// the order the turns ended.
							ArrayAdapter adapter=new ArrayAdapter(MainActivity.this,android.R.layout.simple_list_item_1,p1record);
							lv.setAdapter(adapter);
							historyDialog.setView(lv);
							historyDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
							historyDialog.setTitle(p1name.getText().toString());
							historyDialog.show();
						}
					});
					movb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							AlertDialog.Builder historyDialog=new AlertDialog.Builder(MainActivity.this);
							ListView lv=new ListView(MainActivity.this);
							ArrayAdapter adapter=new ArrayAdapter(MainActivity.this,android.R.layout.simple_list_item_1,p2record);
							lv.setAdapter(adapter);
							historyDialog.setTitle(p2name.getText().toString());
							historyDialog.setView(lv);
							historyDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
							historyDialog.show();
						}
					});
					movesDialog.setView(ll);
					movesDialog.setNeutralButton("Back", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					movesDialog.show();
					return true;
				}
				else{
					Toast.makeText(MainActivity.this, "Pause the clock first to view the move history.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		return true;
	}
	/**
	 * Ends the first side's turn and starts the second's. pause_1 is the stop time player2onclick
	 * later uses to shift clock_1's base.
	 */
	public void player1onclick()
	{
		pause_1=SystemClock.elapsedRealtime();
		clock_1.stop();
		p1name.setTextColor(getResources().getColor(R.color.black));
		p2name.setTextColor(getResources().getColor(R.color.white));
		// The first start of clock_2 begins from now. Later starts shift the base by the time
		// stopped since pause_2; e.g. base 10,000, stopped at 70,000, restarted at 100,000 gives
		// base 40,000, keeping 60,000 ms run.
		if(count_2==0){
			// The side whose clock starts first is labelled "P1" and the other "P2", whichever
			// area was tapped, unless names were set. Reset clears p1isset so the next game labels
			// again.
			if(!p1isset && !namesset){
				p2name.setText("P1");
				p1isset=true;
			}
			else if(!namesset){
				p2name.setText("P2");
			}
			clock_2.setBase(SystemClock.elapsedRealtime());
		}
		else
			clock_2.setBase(clock_2.getBase() + SystemClock.elapsedRealtime()-pause_2);
		// If play was paused, clock_1 actually stopped at pause_both, so that time overrides the
		// stamp set above and the paused span is not charged to this side.
		if(pausebtn.isChecked()){
			pause_1=pause_both;
			pausebtn.setBackgroundResource(android.R.color.darker_gray);
		}
		clock_2.start();
		el_2.setBase(SystemClock.elapsedRealtime());
		el_2.start();
		// A panel tap resumes play, so the pause toggle is cleared.
		pausebtn.setChecked(false);
		// Counted when clock_2 starts, which is what the zero tests in reset, pause and the menu
		// rely on.
		count_2++;
		move_2.setText(String.valueOf(count_2));
		// Disabling the tapped panel stops the same side from tapping twice, and the pause resume
		// logic reads these enabled states to know which side is running.
		player_1.setEnabled(false);
		player_2.setEnabled(true);
		clockbtn.setEnabled(false);
		// The finished side's move timer is rebased to now and stopped, so it restarts from zero
		// on that side's next turn.
		el_1.setBase(SystemClock.elapsedRealtime());
		el_1.stop();
		el_1.setTextColor(getResources().getColor(R.color.black));
		clock_1.setTextColor(getResources().getColor(R.color.black));
		move_1.setTextColor(getResources().getColor(R.color.black));
		player_1.setBackgroundResource(R.drawable.rounded2);
		player_2.setBackgroundResource(R.drawable.rounded);
	}
	/**
	 * Mirror of player1onclick: ends the second side's turn and starts clock_1, using pause_1 and
	 * pause_2 the other way round.
	 */
	public void player2onclick()
	{
		pause_2=SystemClock.elapsedRealtime();
		clock_2.stop();
		p2name.setTextColor(getResources().getColor(R.color.black));
		p1name.setTextColor(getResources().getColor(R.color.white));
		// The first start of clock_1 labels this side P1 if no side has been labelled yet, or P2
		// otherwise, unless names were set.
		if(count_1==0){
			if(!p1isset && !namesset){
				p1name.setText("P1");
				p1isset=true;
			}
			else if(!namesset)
				p1name.setText("P2");
			clock_1.setBase(SystemClock.elapsedRealtime());
		}
		else
			clock_1.setBase(clock_1.getBase() + SystemClock.elapsedRealtime()-pause_1);
		// As in player1onclick, a paused game means clock_2 stopped at pause_both.
		if(pausebtn.isChecked()){
			pause_2=pause_both;
			pausebtn.setBackgroundResource(android.R.color.darker_gray);
		}
		clock_1.start();
		el_1.setBase(SystemClock.elapsedRealtime());
		el_1.start();
		count_1++;
		move_1.setText(String.valueOf(count_1));
		pausebtn.setChecked(false);
		player_2.setEnabled(false);
		player_1.setEnabled(true);
		clockbtn.setEnabled(false);
		el_2.setBase(SystemClock.elapsedRealtime());
		el_2.stop();
		el_2.setTextColor(getResources().getColor(R.color.black));
		clock_2.setTextColor(getResources().getColor(R.color.black));
		move_2.setTextColor(getResources().getColor(R.color.black));
		player_2.setBackgroundResource(R.drawable.rounded2);
		player_1.setBackgroundResource(R.drawable.rounded);
	}
	/**
	 * Shows a two-field dialog for the names; the caller allows this only before the first move or
	 * while paused.
	 */
	public void setname()
	{
		LinearLayout ll = new LinearLayout(MainActivity.this);
		ll.setOrientation(LinearLayout.VERTICAL);
		final EditText q1name = new EditText(MainActivity.this);
		q1name.setWidth(250);
		q1name.setHeight(200);
		q1name.setHint("Insert Player 1 Name");
		final EditText q2name = new EditText(MainActivity.this);
		q2name.setWidth(250);
		q2name.setHeight(200);
		q2name.setHint("Insert Player 2 Name");
		ll.addView(q1name);
		ll.addView(q2name);
		AlertDialog.Builder namesDialog = new AlertDialog.Builder(MainActivity.this);
		namesDialog.setTitle("Set Player Names:");
		namesDialog.setView(ll);
		namesDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// These local Strings hide the allowance fields p1/p2 inside this listener.
				String p1=q1name.getText().toString();
				String p2=q2name.getText().toString();
				// Both names must contain a non-whitespace character; otherwise a toast is shown
				// and the labels stay as they were.
				if(p1.replaceAll("\\s+","").equals("") || p2.replaceAll("\\s+","").equals(""))
					Toast.makeText(MainActivity.this, "Please Add Names", Toast.LENGTH_SHORT).show();
				else
				{
					p1name.setText("P1: "+q1name.getText().toString());
					p2name.setText("P2: "+q2name.getText().toString());
					// Stops panel taps from overwriting the labels with P1/P2 until the next
					// reset.
					namesset=true;
				}

			}
		});
		namesDialog.show();
	}
}
