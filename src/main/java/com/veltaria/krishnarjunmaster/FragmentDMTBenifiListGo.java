/*
 * Runs the money-transfer screen inside the main activity: a beneficiary list, an add-beneficiary
 * form and a transaction history, switched by three tab strips that each show one panel and hide
 * the other two. Every server call is an HTTP GET built by filling placeholders in a template with
 * the user id and PIN that onCreateView copies from preferences into Apputils statics, so those
 * statics must be set before any request runs. Most calls start a worker thread whose Handler was
 * built on the main thread, so the parsed JSON reaches the views on the UI thread. Add-beneficiary
 * and delete responses can open an OTP dialog, and OTP, verify and transfer results reload the
 * beneficiary list and limit through doRequestValidateLimit. The bank list is cached in the static
 * Apputils.allbanklistgo and shared by the spinner, the search dialog and the add form.
 */
package com.veltaria.krishnarjunmaster;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SimpleDateFormat is built with a pattern and the default locale in TransAdapter, which is why
 * this lint check is suppressed for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class FragmentDMTBenifiListGo  extends SherlockFragment  {
	private View rootView;
	/**
	 * Context taken from MainActivity.contMain in onCreateView; every toast, dialog, inflater
	 * lookup and preference read in this class goes through it, so it must be set before any
	 * listener or worker callback fires.
	 */
	private Context contfrginquiry; 
	private ListView lvbenilist,lvtranslist;
	private TextView textlimitshow,txtlinerechargebb,txtlinestvbb,txtlinetrbb,textuserbalance;
	private EditText dmtedtmobilenoaddbb,dmtedtaccnobb,dmtedtaccnamebb,dmtedtifscbb;
	private Button dmtbtnsubmitaddbb,dmtbtnverify;
	/**
	 * Collects one result line per transfer slot; the Proceed button clears it, and
	 * doRequestTransferbb appends to it from the slot thread and joins it into the summary after
	 * the last slot.
	 */
	private List<String> splitlist=new ArrayList<String>();
	private Spinner spinbank;
	private LinearLayout linlayifsc;
	private ImageView imagesearchspinnergo;
	/**
	 * Kept as a field so showOTPdialog can dismiss the previous OTP dialog before it builds a new
	 * one, which leaves at most one open.
	 */
	private Dialog otpDialog;
	private ScrollView scrollViewaddbene;
	
	/**
	 * Inflates the layout, opens on the beneficiary tab, loads the limit and beneficiaries, makes
	 * sure the bank spinner has data and wires every tab and button before it returns the view. It
	 * also starts the balance request, whose value the transfer dialog later checks against.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
        rootView = inflater.inflate(R.layout.frgmntdmtbenlistgo, container, false);
		contfrginquiry=MainActivity.contMain;
	  	Apputils.pagepos=33;
	  	try{
			// Relaxes StrictMode's thread checks, including the one for network access, for the
			// thread that runs onCreateView. The surrounding try swallows any error, so the screen
			// still opens if the builder is missing.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
			   {
			      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			      StrictMode.setThreadPolicy(policy); 
			   }
		}catch(Exception e){}
	  	lvbenilist=(ListView)rootView.findViewById(R.id.lvbenilist);
	  	lvtranslist=(ListView)rootView.findViewById(R.id.lvtranslist);
	  	textlimitshow=(TextView)rootView.findViewById(R.id.textlimitshow);
	  	LinearLayout linlayhrzrechargebb=(LinearLayout)rootView.findViewById(R.id.linlayhrzrechargebb);
	  	LinearLayout linlayhrzstvbb=(LinearLayout)rootView.findViewById(R.id.linlayhrzstvbb);
	  	LinearLayout linlayhrztrbb=(LinearLayout)rootView.findViewById(R.id.linlayhrztrbb);
	  	txtlinerechargebb=(TextView)rootView.findViewById(R.id.txtlinerechargebb);
	  	txtlinestvbb=(TextView)rootView.findViewById(R.id.txtlinestvbb);
	  	txtlinetrbb=(TextView)rootView.findViewById(R.id.txtlinetrbb);
	  	scrollViewaddbene=(ScrollView)rootView.findViewById(R.id.scrollViewaddbene);
	  	textuserbalance=(TextView)rootView.findViewById(R.id.textuserbalance);
		dmtedtmobilenoaddbb=(EditText)rootView.findViewById(R.id.dmtedtmobilenoaddbb);
		dmtedtaccnobb=(EditText)rootView.findViewById(R.id.dmtedtaccnobb);
		dmtedtaccnamebb=(EditText)rootView.findViewById(R.id.dmtedtaccnamebb);
		linlayifsc=(LinearLayout)rootView.findViewById(R.id.linlayifsc);
		dmtedtifscbb=(EditText)rootView.findViewById(R.id.dmtedtifscbb);
		dmtbtnsubmitaddbb=(Button)rootView.findViewById(R.id.dmtbtnsubmitaddbb);
		dmtbtnverify=(Button)rootView.findViewById(R.id.dmtbtnverify);
		spinbank=(Spinner)rootView.findViewById(R.id.spinbank);
		imagesearchspinnergo=(ImageView)rootView.findViewById(R.id.imagesearchspinnergo);
	  	
	  	// Initial state is the beneficiary tab: its underline and list are visible, and the add
	  	// form and transaction list are hidden.
	  	txtlinerechargebb.setVisibility(View.VISIBLE);
		txtlinestvbb.setVisibility(View.INVISIBLE);
		txtlinetrbb.setVisibility(View.INVISIBLE);
		lvtranslist.setVisibility(View.GONE);
		lvbenilist.setVisibility(View.VISIBLE);
		scrollViewaddbene.setVisibility(View.GONE);
	  	
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
		   {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy); 
		   }
		// The stored user id and PIN go into Apputils statics because every URL builder below
		// reads them from there, not from preferences.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefsdd.getString("userid", "");
		Apputils.RECHARGE_REQUEST_PIN=sharedPrefsdd.getString("password", "");
		final String valdmob=sharedPrefsdd.getString("valimob", "");
		// Defaults keep the header readable before any limit has been fetched;
		// doRequestValidateLimit overwrites limitamount once the server returns a remaining limit.
		String limtsh=sharedPrefsdd.getString("limitamount", "Limit : Rs.0.0");
		String dmrvalidcharge=sharedPrefsdd.getString("DMRVerificationChargespref", "DMR Verification Charges = Rs.0.0");
		textlimitshow.setText(limtsh+"\n"+dmrvalidcharge);
		// The list is emptied and bound to a fresh adapter first, so the old rows are gone while
		// the validate request runs.
		benbeanlist.clear();
		adapterbb=new BenAdapter(contfrginquiry, benbeanlist);
		lvbenilist.setAdapter(adapterbb);
		adapterbb.notifyDataSetChanged();
		try {
			// Runs on the main thread, so the Handler inside doRequestValidateLimit binds to the
			// main looper; a thrown exception is only printed.
			doRequestValidateLimit();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		dmtedtmobilenoaddbb.setText(valdmob);
		dmtedtaccnobb.setText("");
		dmtedtaccnamebb.setText("");
		dmtedtifscbb.setText("");
		// The bank list is static and outlives this fragment, so it is downloaded only when empty;
		// otherwise the cached list, with its placeholder at index 0, is bound again and reset to
		// that placeholder.
		if(Apputils.allbanklistgo.size()>0)
		{
			System.out.println("Apputils.allbanklistgo.size()=="+Apputils.allbanklistgo.size());
			BankAdapterGo adapter=new BankAdapterGo(contfrginquiry,R.layout.spinner, Apputils.allbanklistgo);
			spinbank.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			spinbank.setSelection(0);
		}
		else
		{
			loadBanksGo();
		}
		
		// Opens a full-screen search over the cached banks; with an empty cache the click does
		// nothing.
		imagesearchspinnergo.setOnClickListener(new View.OnClickListener()
	  	{
			@Override
			public void onClick(View v) 
			{
				if(Apputils.allbanklistgo.size()>0)
				{
					final Dialog searchDialog=new Dialog(contfrginquiry);
			 		searchDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			 		searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 		LayoutInflater inflatercntry = (LayoutInflater)contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 		View dialogViewcntry = inflatercntry.inflate(R.layout.contactsearch, null);
			 		searchDialog.setContentView(dialogViewcntry);
			 		searchDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			 		searchDialog.show();
			 		ListView listView=(ListView)dialogViewcntry.findViewById(R.id.ListView01);
			 		EditText inputSearch=(EditText)dialogViewcntry.findViewById(R.id.EditText01);
			 		// The cached list is passed as both the shown list and the full list;
			 		// filtering replaces only the shown reference, so the full list stays for
			 		// later searches.
			 		final BankSearchGo adapterbnkbb=new BankSearchGo(contfrginquiry,Apputils.allbanklistgo,Apputils.allbanklistgo,searchDialog);
			 		listView.setAdapter(adapterbnkbb);
			 		listView.setTextFilterEnabled(true);
			 		adapterbnkbb.notifyDataSetChanged();
			 		inputSearch.addTextChangedListener(new TextWatcher() 
			 		{
			 			@Override
			 			public void onTextChanged(CharSequence s, int start, int before, int count)
			 			{
			 				// Each keystroke runs the adapter's filter, which matches bank names
			 				// by case-insensitive substring, for example "sbi" matches "SBI Bank".
			 				adapterbnkbb.getFilter().filter(s);
			 			}
			 			@Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					    @Override
					    public void afterTextChanged(Editable s) 
					    {
					    }
			 		});
				}
			}
		});
	     
		// Position 0 is the "Select" placeholder, so the IFSC row and verify button are shown only
		// for a real bank that needs an IFSC.
		spinbank.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				try
				{
					if(position!=0)
					{
						// is_without_ifsc of "0" means the bank needs an IFSC; any other value,
						// including the placeholder's "1", hides the field.
						if(Apputils.allbanklistgo.get(position).getIs_without_ifsc().trim().equalsIgnoreCase("0"))
						{
							linlayifsc.setVisibility(View.VISIBLE);
							dmtbtnverify.setVisibility(View.VISIBLE);
						}
						else
						{
							linlayifsc.setVisibility(View.GONE);
							dmtbtnverify.setVisibility(View.GONE);
						}
					}
					else
					{
						linlayifsc.setVisibility(View.GONE);
						dmtbtnverify.setVisibility(View.GONE);
					}
				}
				catch(Exception e)
				{
					// Any failure, such as a position past the end of a list reloaded meanwhile or
					// a null flag, falls back to hiding the IFSC controls.
					linlayifsc.setVisibility(View.GONE);
					dmtbtnverify.setVisibility(View.GONE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		// Looks up the typed IFSC on the server and shows the branch details in an info dialog.
		dmtbtnverify.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				String ifsc=dmtedtifscbb.getText().toString().trim();
				// Codes of four characters or fewer are rejected locally without a request; for
				// example "ABCD" shows the toast and "ABCD0" is sent.
				if(ifsc.length()<=4)
				{
					Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/VarifyIFSC?MobileNo=<mobile_number>&PinNo=<pinno>&IFSC=<ifsccd>";
					// replaceAll takes the placeholder as a regex, and '<' and '>' are literal
					// there; URLEncoder output holds no '$' or '\', so the replacement text is
					// inserted as is.
					parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
				    parameter=parameter.replaceAll("<ifsccd>",URLEncoder.encode(ifsc));
				    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
					final String parameter2=parameter;
					final   ProgressDialog progressDialog =ProgressDialog.show(contfrginquiry,"Sending Request!!!","Please Wait...");
					progressDialog.setMessage("Please Wait...");
					progressDialog.show();
					// The Handler is a field of the anonymous thread, so it is built in the
					// constructor on the calling main thread; handleMessage therefore runs on the
					// UI thread while run() does the network call.
					Thread thread =new  Thread()
					{
						String res="";
					    private Handler grpmessageHandler2 = new Handler()
					    {
						    @Override
						    public void handleMessage(Message grpmsg2)
						    {
						        super.handleMessage(grpmsg2);
						        switch (grpmsg2.what)
						        {
						            case 2:
						                progressDialog.dismiss();
						                String data1="";
						                if (res !=null && res.length()>0)
										{
						                	// The response is wrapped in brackets so a single JSON
						                	// object parses as a one-element array; the loop then
						                	// keeps the values of the last element.
						                	res="["+res+"]";
						                	try
											{
												JSONArray ja=new JSONArray(res);
												for(int i=0;i< ja.length();i++)
												{
													JSONObject jo=ja.getJSONObject(i);
													// This endpoint nests its result under "Data" twice,
													// in that capitalisation, and org.json keys are case
													// sensitive, so a lowercase "data" would throw and
													// leave data1 empty.
													String data14 = jo.getString("Data").trim();
													data14="["+data14+"]";
													JSONArray ja3=new JSONArray(data14);
													for(int i3=0;i3< ja3.length();i3++)
													{
														JSONObject jo3=ja3.getJSONObject(i3);
														data1 = jo3.getString("Data").trim();
													}
												}
											}
											catch(Exception e)
											{
												data1="";
											}
										}
						                // Inner data of five characters or fewer, or the literal
						                // "null", counts as no answer and gives the error toast.
						                if(data1!=null && data1.length()>5 && !data1.equalsIgnoreCase("null"))
						                {
						                	data1="["+data1+"]";
											String result123="";
											try
											{
												JSONArray ja=new JSONArray(data1);
												for(int i=0;i< ja.length();i++)
												{
													JSONObject jo=ja.getJSONObject(i);
													String bank_name = jo.getString("bank_name").trim();
													String ifsc_code = jo.getString("ifsc_code").trim();
													String branch_name = jo.getString("branch_name").trim();
													String branch_address = jo.getString("branch_address").trim();
													String branch_contact_no = jo.getString("branch_contact_no").trim();
													String branch_city = jo.getString("branch_city").trim();
													String branch_district = jo.getString("branch_district").trim();
													String branch_state_name = jo.getString("branch_state_name").trim();
													// Fields are joined into a multi-line text; when
													// several branches come back, only the last one
													// survives the loop.
													result123="BankName : "+bank_name+"\nIfsc Code : "+ifsc_code+
															"\nBranch Name : "+branch_name+"\nBranch Address : "+branch_address+
															"\nOther Details : "+branch_city+" - "+branch_district+" - "+branch_state_name+
															"\nBranch Contact : "+branch_contact_no;
												}
											}
											catch(Exception e)
											{
												result123="";
											}
											// An empty result123 after a parse failure fails this
											// test and gives the invalid-information toast.
											if(result123.length()>5)
											{
												getInfoDialog(result123);
											}
											else
											{
												Toast.makeText(contfrginquiry, "Invalid Information.", Toast.LENGTH_LONG).show();
											}
										}
						                else
		                				{
						                	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
		                				}
					                break;
						        }
						    }
					    };
					    public void run()
					    {
					        try
					        {
								// Any network error leaves res empty, and the handler then shows
								// the error toast instead of parsing.
								res=CustomHttpClient.executeHttpGet(parameter2);
					        }
							catch (Exception e)
							{
								res="";
					            e.printStackTrace();
					        }
					        System.out.println("res=="+res);
					        // The handler acts only on what == 2, so this code must match the case
					        // label.
					        Message grpresp = android.os.Message.obtain();
					        grpresp.what = 2;
					        String grptext = "done";
					        Bundle b = new Bundle();
					        b.putString("text", grptext);
					        grpresp.setData(b);
					        grpmessageHandler2.sendMessage(grpresp);
					    }
					};
					thread.start();	
				}
			}
		});
		// Validates the form and sends the add request, which can lead to the OTP dialog through
		// doRequestAddBene.
		dmtbtnsubmitaddbb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Without the cached bank list the spinner has no real positions, so the form
				// cannot be submitted.
				if(Apputils.allbanklistgo.size()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid Bank. Please check internet connection and load Bank list.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
					String accno=dmtedtaccnobb.getText().toString().trim();
					String accnm=dmtedtaccnamebb.getText().toString().trim();
					int bnkpos=spinbank.getSelectedItemPosition();
					// Checks run in order and stop at the first failure: bank chosen, exactly 10
					// characters of mobile, a name longer than one character, an account number
					// longer than five.
					if(bnkpos==0)
					{
						Toast.makeText(contfrginquiry, "Invalid Bank.", Toast.LENGTH_SHORT).show();
					}
					else if(mobval1.length()!=10)
					{
						Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					}
					else if(accnm.length()<=1)
					{
						Toast.makeText(contfrginquiry, "Invalid Beneficiary Name.", Toast.LENGTH_SHORT).show();
					}
					else if(accno.length()<=5)
					{
						Toast.makeText(contfrginquiry, "Invalid Account Number.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// bnkpos is a spinner index and indexes the same static list that backs
						// the spinner adapter, so both stay in step only while that list is not
						// reloaded.
						String ifscyn=Apputils.allbanklistgo.get(bnkpos).getIs_without_ifsc().trim();
						String bnkcd=Apputils.allbanklistgo.get(bnkpos).getBank_code().trim();
						// The placeholder and any bank sent without a code have an empty bank_code
						// and are refused here.
						if(bnkcd.length()<=0)
						{
							Toast.makeText(contfrginquiry, "Invalid Bank.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>&BankCode=<bnkcd>";
							parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
							parameter=parameter.replaceAll("<validation_mobileno>", mobval1);
						    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
							parameter=parameter.replaceAll("<bname>", URLEncoder.encode(accnm));
							parameter=parameter.replaceAll("<accno>", URLEncoder.encode(accno));
							parameter=parameter.replaceAll("<bnkcd>", URLEncoder.encode(bnkcd));
							// When the chosen bank needs an IFSC the typed code must be longer
							// than four characters, and the early return stops the request;
							// otherwise the placeholder becomes an empty value.
							if(ifscyn.equalsIgnoreCase("0"))
							{
								String ifsc=dmtedtifscbb.getText().toString().trim();
								if(ifsc.length()<=4)
								{
									Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
									return;
								}
								parameter=parameter.replaceAll("<ifsccd>", URLEncoder.encode(ifsc));
							}
							else
							{
								parameter=parameter.replaceAll("<ifsccd>","");
							}
							try {
								// doRequestAddBene shows its own progress dialog and toasts, so
								// only a failure to start it reaches this catch.
								doRequestAddBene(parameter);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
		});
		// Add tab: shows the form and resets it to the stored sender mobile with empty account,
		// name and IFSC fields.
		linlayhrzstvbb.setOnClickListener(new View.OnClickListener() 
	  	{
			@Override
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.VISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.VISIBLE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				lvtranslist.setVisibility(View.GONE);
				dmtedtmobilenoaddbb.setText(valdmob);
				dmtedtaccnobb.setText("");
				dmtedtaccnamebb.setText("");
				dmtedtifscbb.setText("");
			}
		});
	  	// Beneficiary tab: switching back always refetches the limit and beneficiary list instead
	  	// of reusing the rows already loaded.
	  	linlayhrzrechargebb.setOnClickListener(new View.OnClickListener() 
	  	{
			@Override
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.VISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.VISIBLE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				lvtranslist.setVisibility(View.GONE);
				try
				{
					doRequestValidateLimit();
				} catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}
			}
		});
	  	// Transactions tab: the list is emptied and bound to a new adapter before the request, so
	  	// stale rows are not shown while it loads.
	  	linlayhrztrbb.setOnClickListener(new View.OnClickListener() 
	  	{
			@Override
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.VISIBLE);
				lvtranslist.setVisibility(View.VISIBLE);
				transbeanlist.clear();
				adaptertrans=new TransAdapter(contfrginquiry,transbeanlist);
				lvtranslist.setAdapter(adaptertrans);
				adaptertrans.notifyDataSetChanged();
				try 
				{
					doRequestTrans();
				} catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Runs last, after the credentials above are in the Apputils statics that it uses to build
		// the URL.
		balanceMethod();
		return rootView;
	}
	
	/**
	 * Starts the bank-list download; on Honeycomb and later it uses the thread pool, so it can run
	 * alongside the balance task, which uses the default serial execute().
	 */
	private void loadBanksGo()
	{
		DownloadBanksgo taskbanks = new DownloadBanksgo();
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) 
			{
				taskbanks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        }
		 else
		 {
	        	taskbanks.execute();
	     }
	}
	/**
	 * Shows a non-cancelable dialog for the OTP sent for a pending beneficiary action, identified
	 * by trans_id100, and sends it to the OTP verification request.
	 */
	private void showOTPdialog(final String trans_id100)
	{
		// The sender mobile is taken from the add-form field when the dialog opens, whichever flow
		// opened it.
		final String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
		try
		{
			// Dismisses any earlier OTP dialog; on the first call the field is null and the
			// resulting exception is swallowed.
			otpDialog.dismiss();
		}
		catch(Exception er)
		{
			
		}
		otpDialog=new Dialog(contfrginquiry);
		otpDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 		LayoutInflater inflater = (LayoutInflater)contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View otpView = inflater.inflate(R.layout.otp, null);
 		otpDialog.setContentView(otpView);
 		// Not cancelable, so only the send or cancel button closes it.
 		otpDialog.setCancelable(false);
 		otpDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
 		otpDialog.show();
 		final EditText edtotp=(EditText)otpView.findViewById(R.id.edtotp);
 		Button btnotpsend=(Button)otpView.findViewById(R.id.btnotpsend);
 		Button btnotpcancel=(Button)otpView.findViewById(R.id.btnotpcancel);
 		Button btnotpsendresend=(Button)otpView.findViewById(R.id.btnotpsendresend);
 		btnotpsendresend.setVisibility(View.GONE);
 		btnotpsend.setOnClickListener(new View.OnClickListener()
 		{
 			
			@Override
			public void onClick(View v) 
			{
				String strotp = edtotp.getText().toString().trim();
				if(strotp.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				}
				else
				{
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("userid", "");
					Apputils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("password", "");
					// The OTP must be non-empty, the mobile exactly 10 characters and the
					// transaction id longer than three characters before a request is built.
					if(mobval1.length()!=10)
					{
						Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					}
					else if(trans_id100.length()<=3)
					{
						Toast.makeText(contfrginquiry, "Invalid Transaction Id.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/VerifyOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&TransactionId=<trid>&OTP=<otp>";
						parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
						parameter=parameter.replaceAll("<validation_mobileno>", mobval1);
					    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
						parameter=parameter.replaceAll("<trid>", URLEncoder.encode(trans_id100));
						parameter=parameter.replaceAll("<otp>", URLEncoder.encode(strotp));
						// The dialog closes before the request so the progress dialog of
						// doRequestOTP is shown alone.
						otpDialog.dismiss();
						try 
						{
							doRequestOTP(parameter);
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
			}
		});
 		btnotpcancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				otpDialog.dismiss();
			}
		});
	}
	/**
	 * Sends the OTP verification URL on a worker thread, reports the server message on success and
	 * then returns to the beneficiary tab and reloads it.
	 */
	private void doRequestOTP(String message) throws Exception 
	{
		final   ProgressDialog progressDialog =ProgressDialog.show(contfrginquiry,"Sending Request!!!","Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		final String message1=message;
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                progressDialog.dismiss();
			                String data1="";
			                if (res !=null && res.length()>0)
							{
			                	String s1="["+res+"]";
			                	res=s1;
								try
								{
									JSONArray ja=new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										// This endpoint returns lowercase "data", which holds
										// another JSON object as text and is parsed a second time
										// below.
										data1 = jo.getString("data").trim();
									}
								}
								catch(Exception e)
								{
									data1="";
								}
							}
			                if(data1!=null && data1.length()>5 && !data1.equalsIgnoreCase("null"))
			                {
			                	data1="["+data1+"]";
			                	String result123="";
			                	String msg123="";
								try
								{
									JSONArray ja=new JSONArray(data1);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										result123 = jo.getString("status").trim();
										msg123 = jo.getString("message").trim();
									}
								}
								catch(Exception e)
								{
									result123="";
								}
								// Only a status of "True", in any letter case, shows the server
								// message; anything else, including a parse failure, shows the
								// generic toast.
								if(result123.equalsIgnoreCase("True"))
								{
									Toast.makeText(contfrginquiry, ""+msg123, Toast.LENGTH_LONG).show();
								}
								else
								{
									Toast.makeText(contfrginquiry, "Invalid Information.", Toast.LENGTH_LONG).show();
								}
							}
			                else
            				{
			                	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
            				}
			                // Runs whatever the outcome: clears the form, shows the beneficiary
			                // tab and reloads it, so a newly confirmed beneficiary appears.
			                dmtedtaccnobb.setText("");
							dmtedtaccnamebb.setText("");
							dmtedtifscbb.setText("");
							txtlinerechargebb.setVisibility(View.VISIBLE);
							txtlinestvbb.setVisibility(View.INVISIBLE);
							lvbenilist.setVisibility(View.VISIBLE);
							scrollViewaddbene.setVisibility(View.GONE);
							txtlinetrbb.setVisibility(View.INVISIBLE);
							lvtranslist.setVisibility(View.GONE);
							try
							{
								doRequestValidateLimit();
							} catch (Exception e) 
							{
								e.printStackTrace();
								Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
							}
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(message1);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
	/**
	 * Sends the add-beneficiary URL and walks three nested JSON levels; when the server asks for
	 * an OTP it opens showOTPdialog with the returned transaction id.
	 */
	private void doRequestAddBene(String message) throws Exception 
	{
		final   ProgressDialog progressDialog =ProgressDialog.show(contfrginquiry,"Sending Request!!!","Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		final String message1=message;
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                progressDialog.dismiss();
			                String data1="";
			                if (res !=null && res.length()>0)
							{
			                	res="["+res+"]";
				        		JSONArray ja;
								try 
								{
									ja = new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										// Level one: the wrapper's "data" string holds the next
										// object.
										data1=jo.getString("data").trim();
									}
								} 
								catch (Exception e) 
								{
									data1="";
								}
								if(data1!=null && data1.length()>0 && !data1.equalsIgnoreCase("null"))
								{
									String Status1="";
					        		String Message1="";
									String fnldata="";
					        		try
									{
										data1="["+data1+"]";
										JSONArray ja7 = new JSONArray(data1);
										for(int i=0;i< ja7.length();i++)
										{
											JSONObject jo7=ja7.getJSONObject(i);
											Status1=jo7.getString("status").trim();
											Message1=jo7.getString("message").trim();
											// Level two: "status" decides success and "message" is
											// shown on failure, while "data" holds the OTP
											// details.
											fnldata=jo7.getString("data").trim();
										}
									}
									catch(Exception e)
									{
										Status1="";
									}
									if(Status1.equalsIgnoreCase("True"))
									{
										String Status100="";
						        		String Message100="";
						        		String otp_status100="";
						        		String remarks100="";
						        		String trans_id100="";
										try
										{
											fnldata="["+fnldata+"]";
											ja= new JSONArray(fnldata);
											for(int i=0;i< ja.length();i++)
											{
												JSONObject jo=ja.getJSONObject(i);
												Status100=jo.getString("status").trim();
								        		Message100=jo.getString("message").trim();
								        		otp_status100=jo.getString("otp_status").trim();
								        		remarks100=jo.getString("remarks").trim();
								        		trans_id100=jo.getString("trans_id").trim();
											}
										}
										catch(Exception e)
										{
											Status100="";
										}
										// Level three must report status "1", otp_status "1" and a
										// trans_id longer than two characters before the OTP
										// dialog opens; each other case gives the generic toast.
										if(Status100.equalsIgnoreCase("1"))
										{
											if(otp_status100.equalsIgnoreCase("1"))
											{
												if(trans_id100.length()>2)
												{
													Toast.makeText(contfrginquiry, Message100+" "+remarks100, Toast.LENGTH_LONG).show();
													showOTPdialog(trans_id100);
												}
												else
												{
													Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
												}
											}
											else
											{
												Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
											}
										}
										else
										{
											Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
										}
									}
									else
									{
										// A level-two status other than "True" shows the server's
										// own message, which can be empty after a parse failure.
										Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
									}
								}
								else
        						{
									Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
        						}
							}
			                else
            				{
			                	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
            				}
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(message1);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
	/**
	 * Builds the balance URL from the Apputils statics and hands it to DownloadBal, which writes
	 * the value into textuserbalance.
	 */
	private void balanceMethod()
	{
		String parameter="http://www.rechargeapi.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
		parameter=parameter.replaceAll("<pin>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
		parameter=parameter.replaceAll("<mob>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
		DownloadBal tasknews = new DownloadBal();
		tasknews.execute(parameter);
	}
	
 	/**
 	 * List adapter for the bank search dialog; it shows bank names, filters them by text, and
 	 * picks the tapped bank in the main spinner.
 	 */
 	public class BankSearchGo extends BaseAdapter
 	{
 	    private Context context;
 	    private LayoutInflater inflater;
 	    private ViewHolder holder;
 	    private Filter fRecords;
 	    private List<BankBeanGo> banklist;
 	    private List<BankBeanGo> allbanks;
 	    private Dialog searchDialog;
 	    public  BankSearchGo(Context homeScreenActivity,List<BankBeanGo> banks,List<BankBeanGo> allbanklist,Dialog dialog) 
 	    {
 	    	context = homeScreenActivity;
 	    	banklist=banks;
 	    	allbanks=allbanklist;
 	    	searchDialog=dialog;
 	    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
 	    @Override
 	    public int getCount()
 	    {
 	    	// Counts the current, possibly filtered, list and not the full bank list.
 	    	return banklist.size();
 	    }
 	    @Override
 	    public Object getItem(int position)
 	    {
 	    	// Returns the position instead of the bean; the code here reads rows from the list
 	    	// directly.
 	    	return position;
 	    }
 	    @Override
 	    public long getItemId(int position) 
 	    {
 	    	return position;
     	}
 	    @Override
 	    public View getView(final int position, View convertView, ViewGroup parent)
 	    {
     		if (convertView == null) 
     		{
     			convertView = inflater.inflate(R.layout.spinnertitle, parent, false);
     			holder = new ViewHolder();
     			holder.row00 = (TextView) convertView.findViewById(R.id.spinnerTargetttl);
     			convertView.setTag(holder);
     		} 
     		else
     		{
     			holder = (ViewHolder) convertView.getTag();
     		}
     		final BankBeanGo bb=banklist.get(position);
     		String varif=bb.getBank_name();
     		holder.row00.setText(varif);
     		// The listener sits on the row's text view, so a tap on that text selects the bank; it
     		// captures the bean of this row, not the position.
     		holder.row00.setOnClickListener(new View.OnClickListener() 
     		{
				@Override
				public void onClick(View v) 
				{
					String varif11=bb.getBank_name();
					// Finds the tapped bank by name in the full static list, because filtered
					// positions differ from spinner positions; with duplicate names the last match
					// wins, for example a match at 3 and 7 leaves 7 selected.
					for(int i=0;i<Apputils.allbanklistgo.size();i++)
					{
						final BankBeanGo bbb=Apputils.allbanklistgo.get(i);
		         		String varif22=bbb.getBank_name();
		         		if(varif22.equalsIgnoreCase(varif11))
		         		{
		         			searchDialog.dismiss();
							spinbank.setSelection(i);
		         		}
					}
				}
			});
     		return convertView;
     	}

	    /**
	     * Built lazily and reused, so every keystroke goes through the same filter instance.
	     */
	    public Filter getFilter()
	    {
	    	if (fRecords == null)
	    		fRecords = new RecordFilter();
	    	return fRecords;
	    }

	    private class RecordFilter extends Filter
	    {
	    	@Override
	    	protected FilterResults performFiltering(CharSequence constraint) 
	    	{
	    		FilterResults results=new FilterResults();
	    		System.out.println("filter text===="+constraint);
	    		// An empty query returns the full list object itself, which restores every bank.
	    		if (constraint == null || constraint.length() == 0)
	    		{
	    			//no need for filter.
	    			System.out.println("---------No need for filter--------");
	    			List<BankBeanGo> fRecords = allbanks;
	    			results.values=fRecords;
		    		results.count=fRecords.size();
	    		}
	    		else 
	    		{
	    			List<BankBeanGo> fRecords=new ArrayList<BankBeanGo>();
	    			for(BankBeanGo s : allbanks)
	    			{
	    				// Both sides are upper-cased, so the match ignores letter case; the query
	    				// is converted to a string again for each bank.
	    				if(s.getBank_name().toUpperCase().contains(constraint.toString().toUpperCase()) ) 
	    				{
	    					fRecords.add(s);
	    				}
	    			}
	    			results.values=fRecords;
	    			results.count=fRecords.size();
	    		}
	    		return results;
	    	}
	    	
	    	@Override
	    	protected void publishResults(CharSequence constraint, FilterResults results) 
	    	{
	    		// Both branches replace the shown list with the filter result and refresh, so a
	    		// query with no match gives an empty list.
	    		if(results.count==0)
	    		{
	    			System.out.println("if results.count == 0");
	    			banklist= (List<BankBeanGo>) results.values;
	    			notifyDataSetChanged();
	    		}
	    		else
	    		{
	    			System.out.println("else results.count == 0");
	    			banklist= (List<BankBeanGo>) results.values; 
	    			notifyDataSetChanged();
	    		}
	    	}
	    }
 	    public class ViewHolder
	    {
          public TextView row00;
        }
	}
 	/**
 	 * Downloads the bank list with the stored credentials and rebuilds the static cache with a
 	 * "Select" placeholder at index 0 before binding it to the spinner.
 	 */
 	public class DownloadBanksgo extends AsyncTask<String, Void, String> 
    {
		@Override
		protected String doInBackground(String... urls) 
		{
			String response = "";
			try 
	        {
				String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
				parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
				parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
		        String res=CustomHttpClient.executeHttpGet(parameter);
		        response=res.toString();
	        }
			catch (Exception e) 
			{
				response="";
				e.printStackTrace();
			}
			return response;
		}
		@Override
		protected void onPostExecute(String result)
		{
			String result1="";
			String msg1="";
			String data1="";
			if(result!=null && result.length()>0)
			{
				// Wrapped so the single response object parses as an array; on a parse failure the
				// wrapped raw text is shown in the toast.
				String s="["+result+"]";
				try
				{
					JSONArray ja=new JSONArray(s);
					for(int i=0;i< ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						// Keys here are capitalised as Status, Message and Data, unlike the
						// lowercase keys of the other transfer calls.
						result1=jo.getString("Status").trim();
						msg1=jo.getString("Message").trim();
						data1=jo.getString("Data").trim();
					}
				}
				catch(Exception e)
				{
					result1="";
					Toast.makeText(contfrginquiry, "Error!!! "+s, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				result1="";
				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
			}
			if(result1.equalsIgnoreCase("True"))
			{
				try
				{
					// The cache is cleared only after a "True" status, so a failed download keeps
					// the banks loaded before.
					Apputils.allbanklistgo.clear();
					BankBeanGo bb1=new BankBeanGo();
					bb1.setBank_name("Select");
					bb1.setBank_id("");
					bb1.setBank_code("");
					// The placeholder is marked as needing no IFSC, so selecting it hides the IFSC
					// row, and its empty bank code is refused by the add button.
					bb1.setIs_without_ifsc("1");
					Apputils.allbanklistgo.add(bb1);
					// Data is parsed directly as a JSON array, with no extra wrapping; if one
					// entry lacks a key, the banks before it stay in the list and the spinner is
					// still rebound below.
					JSONArray ja=new JSONArray(data1);
					for(int i=0;i< ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						BankBeanGo bb=new BankBeanGo();
						String bank_id = jo.getString("bank_id").trim();
						String bank_name = jo.getString("bank_name").trim();
						String bank_code = jo.getString("bank_code").trim();
						String is_without_ifsc = jo.getString("is_without_ifsc").trim();
						bb.setBank_name(bank_name);
						bb.setBank_id(bank_id);
						bb.setBank_code(bank_code);
						bb.setIs_without_ifsc(is_without_ifsc);
						Apputils.allbanklistgo.add(bb);
					}
				}
				catch(Exception e)
				{
					Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
				}
				BankAdapterGo adapter=new BankAdapterGo(contfrginquiry,R.layout.spinner, Apputils.allbanklistgo);
				spinbank.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				spinbank.setSelection(0);
			}
			else if(result1.equalsIgnoreCase("False"))
			{
				// A "False" status shows the server message; any other value or a parse failure
				// falls to the generic error.
				Toast.makeText(contfrginquiry, ""+msg1, Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
			}
		}
	}
 	/**
 	 * Fetches the account balance in the background and shows it in textuserbalance, which the
 	 * transfer dialog compares with the amount.
 	 */
 	public class DownloadBal extends AsyncTask<String, Void, String> 
    {
		@Override
		protected String doInBackground(String... urls)
		{
			String response = "";
			// Each URL is fetched in turn and only the last response is kept; balanceMethod passes
			// one URL.
			for (String url : urls) 
			{
				try 
		        {
		            String res=CustomHttpClient.executeHttpGet(url);
		            response=res.toString();
		            System.out.println("bal="+response);
		        }
				catch (Exception e) 
				{
					response="";
					e.printStackTrace();
				}
			}
			return response;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			// Any parse failure is swallowed, so the balance text keeps its previous value.
			if(result!=null && !result.equals(""))
			{
				String s="["+result+"]";
				try
				{
					String Status="";
					String Data1="";
					String Balance="";
					JSONArray ja=new JSONArray(s);
					for(int i=0;i< ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						Status=jo.getString("Status").trim();
						Data1=jo.getString("Data").trim();
					}
					// The balance is set only for a "True" status; with several entries in Data
					// the last one wins.
					if(Status.equalsIgnoreCase("True"))
					{
						Data1="["+Data1+"]";
						JSONArray ja1=new JSONArray(Data1);
						for(int i=0;i< ja1.length();i++)
						{
							JSONObject jo1=ja1.getJSONObject(i);
							Balance=jo1.getString("Balance").trim();
						}
						textuserbalance.setText(""+Balance);
					}
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
	private BenAdapter adapterbb;
	/**
	 * Shared by onCreateView and doRequestValidateLimit; the latter clears it and refills it each
	 * time it gets a response, and BenAdapter reads it by position.
	 */
	private List<BenBeanGo> benbeanlist=new ArrayList<BenBeanGo>();
	/**
	 * Adapter for the beneficiary rows; each row offers verify, transfer and delete, and each
	 * action rebuilds its request from the row's bean and the stored credentials.
	 */
	public class BenAdapter extends BaseAdapter
	{
	    private Context context;
	    private LayoutInflater inflater;
	    private ViewHolder holder;
	    private List<BenBeanGo> benlist;
	    public  BenAdapter(Context homeScreenActivity,List<BenBeanGo> bens) 
	    {
	    	context = homeScreenActivity;
	    	benlist=bens;
	    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    @Override
	    public int getCount()
	    {
	    	return benlist.size();
	    }
	    @Override
	    public Object getItem(int position)
	    {
	    	return position;
	    }
	    @Override
	    public long getItemId(int position) 
	    {
	    	return position;
	    }
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) 
	    {
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.benelistrowgo, parent, false);
    		    holder = new ViewHolder();
				holder.row00 = (TextView) convertView.findViewById(R.id.spinnerTarget1);
			    holder.btntransfer = (Button) convertView.findViewById(R.id.btntransfer);
			    holder.btnverifynew = (Button) convertView.findViewById(R.id.btnverifynew);
			    holder.imagedeletebene = (ImageView) convertView.findViewById(R.id.imagedeletebene);
    		    convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final BenBeanGo bb=benlist.get(position);
			
			String varstr;
			// Because rows are recycled, the verify button is reset on every bind; it shows only
			// when is_verified is "0".
			holder.btnverifynew.setVisibility(View.GONE);
			if(bb.getIs_verified().equalsIgnoreCase("0"))
			{
				varstr="No";
				holder.btnverifynew.setVisibility(View.VISIBLE);
			}
			else
			{
				varstr="Yes";
				holder.btnverifynew.setVisibility(View.GONE);
			}
			String accname=bb.getBeneficiary_name();
			String accno=bb.getBeneficiary_account_no();
			String ifsccd=bb.getBeneficiary_ifsc_code();
			holder.row00.setText("Varified: "+varstr+"\nName: "+accname+"\nAcc No: "+accno+"\nIFSC Code: "+ifsccd);
			
			// Sends a verification request for this beneficiary; the sender mobile comes from
			// preferences, not from the add form.
			holder.btnverifynew.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					final BenBeanGo bb2=benlist.get(position);
					final String BenId2=bb2.getBeneficiary_id().trim();
					String bnkcd=bb2.getBeneficiary_bank_code().trim();
					final String AccountNo2=bb2.getBeneficiary_account_no().trim();
					final String IFSC2=bb2.getBeneficiary_ifsc_code().trim();
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					String valdmob=sharedPrefs.getString("valimob", "");
					Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("userid", "");
					Apputils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("password", "");
					// Needs a 10-character stored sender mobile and non-empty beneficiary id and
					// account number; each failure shows its own toast and sends nothing.
					if(valdmob.length()!=10)
					{
						Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
					}
					else if(BenId2.length()<=0)
					{
						Toast.makeText(contfrginquiry, "Invalid Beneficiary Id.", Toast.LENGTH_LONG).show();
					}
					else if(AccountNo2.length()<=0)
					{
						Toast.makeText(contfrginquiry, "Invalid Account No.", Toast.LENGTH_LONG).show();
					}
					else
					{
						String ifscval=IFSC2;
						if(ifscval.length()<=0)
						{
							ifscval="";
						}
						// The PIN goes in both PinNo and PinNumber; "<pinno>" needs '>' right
						// after "pinno", so it does not match "<pinno2>".
						String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/BeneficiaryVerification?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenId=<benid>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>";
						parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
						parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
					    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
					    parameter=parameter.replaceAll("<pinno2>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
						parameter=parameter.replaceAll("<benid>", URLEncoder.encode(BenId2));
						parameter=parameter.replaceAll("<bnkcd>", URLEncoder.encode(bnkcd));
						parameter=parameter.replaceAll("<accno>", URLEncoder.encode(AccountNo2));
						parameter=parameter.replaceAll("<ifsccd>", URLEncoder.encode(ifscval));
						try 
						{
							doRequestVarify(parameter);
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
			});
			// Opens a full-screen, non-cancelable transfer dialog for this beneficiary with
			// check-charges, proceed and cancel buttons.
			holder.btntransfer.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					final Dialog dialog2= new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.frgmntdmttransfergo);
					dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					dialog2.setCancelable(false);
					TextView textbankdet=(TextView)dialog2.findViewById(R.id.textbankdet);
					final EditText dmtedtamnt=(EditText)dialog2.findViewById(R.id.dmtedtamnt);
					Button dmtbtntfrcheckcharges=(Button)dialog2.findViewById(R.id.dmtbtntfrcheckcharges);
					Button dmtbtntfrproceed=(Button)dialog2.findViewById(R.id.dmtbtntfrproceed);
					Button dmtbtntfrcancel=(Button)dialog2.findViewById(R.id.dmtbtntfrcancel);
					final BenBeanGo bb2=benlist.get(position);
					
					final String benname=bb2.getBeneficiary_name();
					final String benaccno=bb2.getBeneficiary_account_no();
					final String bnkcd=bb2.getBeneficiary_bank_code().trim();
					final String benifsc=bb2.getBeneficiary_ifsc_code();
					final String benid=bb2.getBeneficiary_id();
					textbankdet.setText("Name: "+benname+"\nAcc No: "+benaccno+"\nIFSC Code: "+benifsc);
					// Asks the server for the charge on the entered amount and shows it in an info
					// dialog.
					dmtbtntfrcheckcharges.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							SharedPreferences sharedPrefs12 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs12.getString("userid", "");
							Apputils.RECHARGE_REQUEST_PIN=sharedPrefs12.getString("password", "");
							String s=dmtedtamnt.getText().toString().trim();
							int amtint=0;
							try
							{
								// A non-integer, an empty field or a value beyond int range leaves
								// amtint at 0, which the next check rejects; "250.50", for
								// example, is refused.
								amtint=Integer.parseInt(s);
							}
							catch(Exception e)
							{
								
							}
							if(amtint<=0)
							{
								Toast.makeText(contfrginquiry, "Invalid Amount.", Toast.LENGTH_LONG).show();
							}
							else
							{
								String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amt>";
								parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
								parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
								// The validated int is inserted as plain digits, so it needs no
								// URL encoding.
								parameter=parameter.replaceAll("<amt>", amtint+"");
								final String paraurl=parameter;
								try
								{
									final   ProgressDialog progressDialog =new ProgressDialog(contfrginquiry); 
					     			progressDialog.setMessage("Please Wait...");
					     			progressDialog.show();
					     			Thread thread =new  Thread()
					     			{
					     			    String res="";
					     			    private Handler grpmessageHandler2 = new Handler()
					     			    {
					     				    @Override
					     				    public void handleMessage(Message grpmsg2)
					     				    {
					     				        super.handleMessage(grpmsg2);
					     				        switch (grpmsg2.what)
					     				        {
						     				        case 2:
						     				            progressDialog.dismiss();
						     				            String DMRCharge="";
						     				            String Message1="";
						     				            if (res !=null && res.length()>0)
				    				        			{
						     				            	String s2="["+res+"]";
						     				            	res=s2;
						     				            	try
			     					        				{
			     					        					JSONArray ja=new JSONArray(res);
			     					        					for(int i=0;i< ja.length();i++)
			     					        					{
			     					        						JSONObject jo=ja.getJSONObject(i);
			     					        						DMRCharge=jo.getString("DMRCharge").trim();
			     					        						Message1=jo.getString("Message").trim();
			     					        					}
			     					        				} 
			     					        				catch (Exception e) 
			     					        				{
			     					        					// When the reply is not the expected JSON, the
			     					        					// dialog shows the wrapped raw reply before " = ".
			     					        					Message1=res;
			     					        					e.printStackTrace();
			     					        				}
				    				        			}
						     				            else
						     				            {
						     				            	Message1=res;
						     				            }
						     				            // Shown even when the request failed; with an empty
						     				            // reply the text is " = " with empty parts on both
						     				            // sides.
						     				            getInfoDialog(Message1+" = "+DMRCharge);
					     				                break;
					     				        }
					     				    }
					     			    };
					     			    public void run()
					     			    {
					     			        try
					     			        {
					     			        	res=CustomHttpClient.executeHttpGet(paraurl);
					     			        	System.out.println("res=="+res);
					     			        }
					     					catch (Exception e)
					     					{
					     			            res="";
					     			            e.printStackTrace();
					     			        }
					     			        Message grpresp = android.os.Message.obtain();
					     			        grpresp.what = 2;
					     			        String grptext = "done";
					     			        Bundle b = new Bundle();
					     			        b.putString("text", grptext);
					     			        grpresp.setData(b);
					     			        grpmessageHandler2.sendMessage(grpresp);
					     			    }
					     			};
					     			thread.start();	
								}
								catch(Exception e)
								{
									e.printStackTrace();
									Toast.makeText(contfrginquiry, "Error to get DMR Charge.", Toast.LENGTH_LONG).show();
								}
							}
						}
					});
					// Splits the amount into slots of at most 5000, sends them one after another
					// off the main thread and ends with one summary dialog.
					dmtbtntfrproceed.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							// Cleared before the slots start, so the summary holds only this
							// transfer's lines.
							splitlist.clear();
							String s=dmtedtamnt.getText().toString().trim();
							int amtint=0;
							try
							{
								amtint=Integer.parseInt(s);
							}
							catch(Exception e)
							{
								
							}
							if(amtint>0)
							{
								try
								{
									// Compared with the displayed balance text; if that text is
									// not a number, for example before the balance has loaded, the
									// parse throws and the check is skipped.
									String bal=textuserbalance.getText().toString().trim();
									double balne=Double.parseDouble(bal);
									if(balne<amtint)
									{
										Toast.makeText(contfrginquiry, "Your Balance is lower than Transfer Amount.", Toast.LENGTH_LONG).show();
										return;
									}
								}
								catch(Exception er)
								{
									
								}
								// The amount is sent in slots of at most 5000
								int countforloop=0;
								// Counts full 5000 slots before the last one; for 12000, two
								// subtractions give countforloop 2 and a remainder of 2000, so
								// slots are 5000, 5000, 2000; for 10000 one subtraction leaves
								// 5000 as the last slot; for 5000 or less there is one slot.
								int amtint1=amtint;
								try
								{
									System.out.println(amtint1+"=="+countforloop);
									if(amtint1>5000)
									{
										amtint1=amtint1-5000;
										countforloop++;
										System.out.println(amtint1+"=="+countforloop);
										while(true)
										{
											if(amtint1>5000)
											{
												amtint1=amtint1-5000;
												countforloop++;
												System.out.println(amtint1+"=="+countforloop);
											}
											else
											{
												break;
											}
										}
									}
								}
								catch(Exception e)
								{
									
								}
								System.out.println(amtint1+"*==*"+countforloop);
								final String fnlsplitmsg="Transfer Total Amount = "+amtint;
								SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
								Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("userid", "");
								Apputils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("password", "");
								String valdmob=sharedPrefs.getString("valimob", "");
								// The transfer dialog closes before sending, so the user cannot
								// start a second run from it while the slots are out.
								dialog2.dismiss();
								final ProgressDialog progressDialog =new ProgressDialog(contfrginquiry); 
				    			progressDialog.setMessage("Please Wait...");
								progressDialog.setCancelable(false);
				    			progressDialog.show();
								// Copied into final locals so the anonymous thread can read them.
								final int countforloop1=countforloop;
								final int amtint2=amtint1;
								// the slots are sent one after another, off the main thread
								new Thread()
								{
									// Built while the thread object is constructed on the main
									// thread, so the final post runs on the UI thread.
									private Handler handler=new Handler();
									public void run()
									{
				    			// Runs countforloop1 + 1 slots; every slot but the last sends 5000
				    			// and the last sends the remainder, and each call blocks until its
				    			// reply.
				    			for(int i=0;i<=countforloop1;i++)
								{
				    				// Only the last index uses the remainder amount;
				    				// doRequestTransferbb also treats this index as the cue to
				    				// show the summary.
				    				if(i==countforloop1)
				    				{
				    					String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/MoneyTransfer?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileNo=<validation_mobileno>&Amount=<amnt>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>&RecipientId=<rcid>&Recipient_Name=<rcname>";
										parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
										parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
										parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
										parameter=parameter.replaceAll("<pinno2>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
										parameter=parameter.replaceAll("<amnt>", amtint2+"");
										parameter=parameter.replaceAll("<accno>", URLEncoder.encode(benaccno));
										parameter=parameter.replaceAll("<bnkcd>", URLEncoder.encode(bnkcd));
										parameter=parameter.replaceAll("<ifsccd>", URLEncoder.encode(benifsc));
										parameter=parameter.replaceAll("<rcid>", URLEncoder.encode(benid));
										parameter=parameter.replaceAll("<rcname>", URLEncoder.encode(benname));
										try 
										{
											doRequestTransferbb(parameter,fnlsplitmsg,i,countforloop1,amtint2);
										} catch (Exception e) 
										{
											e.printStackTrace();
										}
				    				}
				    				else
				    				{
				    					String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/MoneyTransfer?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileNo=<validation_mobileno>&Amount=<amnt>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>&RecipientId=<rcid>&Recipient_Name=<rcname>";
										parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
										parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
										parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
										parameter=parameter.replaceAll("<pinno2>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
										parameter=parameter.replaceAll("<amnt>", 5000+"");
										parameter=parameter.replaceAll("<accno>", URLEncoder.encode(benaccno));
										parameter=parameter.replaceAll("<bnkcd>", URLEncoder.encode(bnkcd));
										parameter=parameter.replaceAll("<ifsccd>", URLEncoder.encode(benifsc));
										parameter=parameter.replaceAll("<rcid>", URLEncoder.encode(benid));
										parameter=parameter.replaceAll("<rcname>", URLEncoder.encode(benname));
										try 
										{
											// A failing slot is printed and the loop goes on, so
											// later slots are still sent.
											doRequestTransferbb(parameter,fnlsplitmsg,i,countforloop1,5000);
										} catch (Exception e) 
										{
											e.printStackTrace();
										}
				    				}
								}
										// Posted after every slot has returned and after the
										// summary runnable queued by the last slot, so the
										// progress dialog closes when all are done.
										handler.post(new Runnable()
										{
											public void run()
											{
												progressDialog.dismiss();
											}
										});
									}
								}.start();
				    			
							}
							else
							{
								Toast.makeText(contfrginquiry, "Invalid Amount.", Toast.LENGTH_LONG).show();
							}
						}
					});
					dmtbtntfrcancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			});
			// Asks for confirmation and then sends a delete request for this beneficiary.
			holder.imagedeletebene.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					final Dialog dialog2= new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.customdialog);
					TextView textViewtitle=(TextView)dialog2.findViewById(R.id.textViewtitle1);
					textViewtitle.setText("Delete!!!");
					TextView textmsg=(TextView)dialog2.findViewById(R.id.textViewmsg1);
					textmsg.setText("Are you sure want to delete?");
					textmsg.setMovementMethod(new ScrollingMovementMethod());
					dialog2.setCancelable(false);
					Button buttonOK = (Button)dialog2.findViewById(R.id.BTN_OK1);
					buttonOK.setText("Delete");
					buttonOK.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							// The bean is read by position when Delete is tapped, so it reflects
							// the list as it is at that moment.
							BenBeanGo bb1=benlist.get(position);
							String BenId2=bb1.getBeneficiary_id().trim();
							SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							String valdmob=sharedPrefs.getString("valimob", "");
							Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("userid", "");
							Apputils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("password", "");
							// Same sender-mobile and id rules as verify; on failure the
							// confirmation stays open because dismiss is reached only on the
							// request path.
							if(valdmob.length()!=10)
							{
								Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
							}
							else if(BenId2.length()<=0)
							{
								Toast.makeText(contfrginquiry, "Invalid Beneficiary Id.", Toast.LENGTH_LONG).show();
							}
							else
							{
								String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BeneficiaryId=<rid>";
								parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
								parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
							    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
								parameter=parameter.replaceAll("<rid>", BenId2);
								try 
								{
									doRequestDeletebb(parameter);
								} catch (Exception e) {
									e.printStackTrace();
								}
								dialog2.dismiss();
							}
						}
					});
					Button buttonCancel = (Button)dialog2.findViewById(R.id.BTN_CANCEL1);
					buttonCancel.setText("Cancel");
					buttonCancel.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			});
			return convertView;
     	}
    	public class ViewHolder
        {
          public TextView row00;
          public Button btntransfer;
          public Button btnverifynew;
          public ImageView imagedeletebene;
        }
    }
	/**
	 * Sends one transfer slot synchronously on the calling worker thread, records a line for it in
	 * splitlist, and after the last slot posts the summary and reloads to the main thread.
	 */
	private void doRequestTransferbb(String message,final String fnlsplitmsg,final int slotno,final int countforloop,final int amount) throws Exception 
	{
		try 
        {
            String res="";
            try
            {
            	// A failure leaves res empty, which is recorded as "No Response" for this slot.
            	res=CustomHttpClient.executeHttpGet(message);
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
            System.out.println(slotno+"=="+"res=="+res);
            String slotmsg="";
            if (res !=null && res.length()>0)
			{
            	res="["+res+"]";
				try
				{
					JSONArray ja=new JSONArray(res);
					for(int i=0;i< ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						String msg1 = jo.getString("Message").trim();
						// Each slot line starts with its zero-based index, for example "0).
						// Transfer Amount = Rs.5000 [message]".
						slotmsg=slotno+"). Transfer Amount = Rs."+amount+" ["+msg1+"]";
					}
				}
				catch(Exception e)
				{
					// A reply that is not JSON is still recorded, with the raw wrapped text after
					// the amount.
					slotmsg=slotno+"). Transfer Amount = Rs."+amount+" " +res;
				}
			}
			else
				{
				slotmsg=slotno+"). Transfer Amount = Rs."+amount+" No Response";
				}
            splitlist.add(slotmsg);
    		// Every slot but the last returns here; only the slot whose index equals countforloop
    		// builds the summary.
    		if(slotno!=countforloop)
    		{
    			return;
    		}
    		String Message1=fnlsplitmsg;
    		try
			{
				// The summary starts with the total and adds each slot line after a dashed
				// separator, in the order the slots were added.
				for(int i=0;i<splitlist.size();i++)
				{
					Message1=Message1+"\n----------------------------\n"+splitlist.get(i);
				}
			}
			catch (Exception e) {
			}
			// the slots run off the main thread; the summary and the reloads run on it
			final String Message2=Message1;
			// A no-argument Handler on this worker thread would throw, since it has no Looper, so
			// the main looper is named to reach the views.
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				public void run()
				{
					try
					{
						getInfoDialog(Message2);
						try 
						{
							// Refreshes the limit, the beneficiary list and the balance after the
							// transfer.
							doRequestValidateLimit();
							balanceMethod();
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
					catch (Exception e) {
					}
				}
			});
        }
		catch (Exception e) 
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
        }
	}
	/**
	 * Sends the delete request and reads the reply with the same three-level structure as
	 * add-beneficiary; a reply that asks for an OTP opens showOTPdialog.
	 */
	private void doRequestDeletebb(String message) throws Exception 
	{
		final   ProgressDialog progressDialog =new ProgressDialog(contfrginquiry); 
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		final String message1=message;
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
				        case 2:
				            progressDialog.dismiss();
				            String data1="";
			                if (res !=null && res.length()>0)
							{
			                	res="["+res+"]";
				        		JSONArray ja;
								try 
								{
									ja = new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										data1=jo.getString("data").trim();
									}
								} 
								catch (Exception e) 
								{
									data1="";
								}
								if(data1!=null && data1.length()>0 && !data1.equalsIgnoreCase("null"))
								{
									String Status1="";
					        		String Message1="";
									String fnldata="";
					        		try
									{
										data1="["+data1+"]";
										JSONArray ja7 = new JSONArray(data1);
										for(int i=0;i< ja7.length();i++)
										{
											JSONObject jo7=ja7.getJSONObject(i);
											Status1=jo7.getString("status").trim();
											Message1=jo7.getString("message").trim();
											fnldata=jo7.getString("data").trim();
										}
									}
									catch(Exception e)
									{
										Status1="";
									}
									if(Status1.equalsIgnoreCase("True"))
									{
										String Status100="";
						        		String Message100="";
						        		String otp_status100="";
						        		String remarks100="";
						        		String trans_id100="";
										try
										{
											fnldata="["+fnldata+"]";
											ja= new JSONArray(fnldata);
											for(int i=0;i< ja.length();i++)
											{
												JSONObject jo=ja.getJSONObject(i);
												Status100=jo.getString("status").trim();
								        		Message100=jo.getString("message").trim();
								        		otp_status100=jo.getString("otp_status").trim();
								        		remarks100=jo.getString("remarks").trim();
								        		trans_id100=jo.getString("trans_id").trim();
											}
										}
										catch(Exception e)
										{
											Status100="";
										}
										if(Status100.equalsIgnoreCase("1"))
										{
											if(otp_status100.equalsIgnoreCase("1"))
											{
												if(trans_id100.length()>2)
												{
													Toast.makeText(contfrginquiry, Message100+" "+remarks100, Toast.LENGTH_LONG).show();
													// The OTP dialog takes its mobile from the add-form
													// field, not from the stored value checked before
													// the delete.
													showOTPdialog(trans_id100);
												}
												else
												{
													Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
												}
											}
											else
											{
												Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
											}
										}
										else
										{
											Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
										}
									}
									else
									{
										Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
									}
								}
								else
        						{
									Toast.makeText(contfrginquiry, "Invalid Information", Toast.LENGTH_LONG).show();
        						}
				            }
				            else
        					{
				            	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
        					}
				            break;
			        }
			    }
		    };
		    public void run()
		    {
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(message1);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
    /**
     * Sends the beneficiary verification request, shows the server's top-level message, and then
     * returns to the beneficiary tab and reloads it.
     */
    private void doRequestVarify(String message) throws Exception 
	{
    	final   ProgressDialog progressDialog =new ProgressDialog(contfrginquiry); 
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		final String message1=message;
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                progressDialog.dismiss();
			                String result1="";
							if (res !=null && res.length()>0)
							{
								String s1="["+res+"]";
								res=s1;
								try
								{
									JSONArray ja=new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										// Only the top-level "message" is read; a parse failure
										// shows the exception text instead.
										result1 = jo.getString("message").trim();
									}
								}
								catch(Exception e)
								{
									result1=e.getMessage();
								}
							}
							else
							{
								result1="Error to get response.";
							}
		                	Toast.makeText(contfrginquiry, result1, Toast.LENGTH_LONG).show();
							// Runs for every reply, including errors, so the list is reloaded to
							// show any change of verified state.
							txtlinerechargebb.setVisibility(View.VISIBLE);
							txtlinestvbb.setVisibility(View.INVISIBLE);
							lvbenilist.setVisibility(View.VISIBLE);
							scrollViewaddbene.setVisibility(View.GONE);
							txtlinetrbb.setVisibility(View.INVISIBLE);
							lvtranslist.setVisibility(View.GONE);
							try
							{
								doRequestValidateLimit();
							} catch (Exception e) 
							{
								e.printStackTrace();
								Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
							}
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(message1);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
    /**
     * Fetches the sender's remaining limit and beneficiaries, stores the limit in preferences and
     * rebinds the beneficiary list; many flows call it to refresh the screen.
     */
    private void doRequestValidateLimit() throws Exception 
    {
    	
		final   ProgressDialog progressDialog =ProgressDialog.show(contfrginquiry,"Sending Request!!!","Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                // Cleared before parsing, so any failure below leaves an empty list
			                // rather than old rows.
			                benbeanlist.clear();
			                progressDialog.dismiss();
			                String result17="";
			                String data1="";
							if (res !=null && res.length()>0) 
							{
								res="["+res+"]";
								try
								{
									JSONArray ja=new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo=ja.getJSONObject(i);
										result17=jo.getString("status").trim();
										// The message is read and thrown away; its only effect is
										// that a missing key throws and resets the status.
										jo.getString("message").trim();
										try
										{
											data1 = jo.getString("data").trim();
										}
										catch(Exception e)
										{
											data1="";
										}
									}
								}
								catch(Exception e)
								{
									result17="";
								}
								// The reply nests twice: the outer status and the inner status
								// must each be "True" before limit and beneficiaries are read.
								if(result17.equalsIgnoreCase("True"))
								{
									data1="["+data1+"]";
									String result123="";
				                	String data133="";
				                	try
				        			{
				        				JSONArray ja=new JSONArray(data1);
				        				for(int i=0;i< ja.length();i++)
				        				{
				        					JSONObject jo=ja.getJSONObject(i);
				        					result123 = jo.getString("status").trim();
				        					try
				        					{
				        						data133 = jo.getString("data").trim();
				        					}
				        					catch(Exception e)
				        					{
				        						data133 = "";
				        					}
				        				}
				        			} 
				        			catch (Exception e) 
				        			{
				        				result123="";
				        			}
				        			if(result123.equalsIgnoreCase("True"))
				        			{
				        				data133="["+data133+"]";
						                String remaining_limit="";
						                String beneficiary="";
				        				try
				    					{
				    						JSONArray ja=new JSONArray(data133);
				    						for(int i=0;i< ja.length();i++)
				    						{
				    							JSONObject jo=ja.getJSONObject(i);
				    							remaining_limit = jo.getString("remaining_limit").trim();
				    							beneficiary = jo.getString("beneficiary").trim();
				    						}
				    					}
				        				catch(Exception e)
				        				{
				        					remaining_limit="";
				        					beneficiary="";
				        					Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
				        				}
				        				// A non-empty limit is saved as "Limit : Rs." plus the
				        				// value, so onCreateView shows it on the next open before
				        				// any request.
				        				if(remaining_limit.length()>0)
				        				{
				        					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
				        					SharedPreferences.Editor editor1=sharedPrefs1.edit();
											editor1.putString("limitamount", "Limit : Rs."+remaining_limit);
									  	    editor1.commit();
									  	    String dmrvalidcharge=sharedPrefs1.getString("DMRVerificationChargespref", "DMR Verification Charges = Rs.0.0");
									  	    textlimitshow.setText("Limit : Rs."+remaining_limit+"\n"+dmrvalidcharge);
				        				}
				        				// Anything of three characters or fewer, such as "[]",
				        				// counts as no beneficiaries; otherwise the text must be a
				        				// JSON array.
				        				if(beneficiary.length()>3)
				        				{
				        					try
				        					{
				        						JSONArray ja1=new JSONArray(beneficiary);
				        						for(int i1=0;i1< ja1.length();i1++)
				        						{
				        							JSONObject jo1=ja1.getJSONObject(i1);
				        							String beneficiary_id = jo1.getString("beneficiary_id").trim();
				        							String beneficiary_name = jo1.getString("beneficiary_name").trim();
							                		String beneficiary_account_no = jo1.getString("beneficiary_account_no").trim();
							                		String beneficiary_ifsc_code = jo1.getString("beneficiary_ifsc_code").trim();
							                		String is_active = jo1.getString("is_active").trim();
							                		String is_verified = jo1.getString("is_verified").trim();
							                		String verification_available = jo1.getString("verification_available").trim();
							                		String delete_available = jo1.getString("delete_available").trim();
							                		String disabled_available = jo1.getString("disabled_available").trim();
							                		String enable_available = jo1.getString("enable_available").trim();
							                		String beneficiary_bank_code = jo1.getString("beneficiary_bank_code").trim();
							                		// A missing key in any entry throws and stops the
							                		// loop, so the entries before it stay and one toast
							                		// reports the error.
							                		BenBeanGo bb1=new BenBeanGo();
							                		bb1.setBeneficiary_id(beneficiary_id);
							                		bb1.setBeneficiary_bank_code(beneficiary_bank_code);
							                		bb1.setBeneficiary_name(beneficiary_name);
							                		bb1.setBeneficiary_account_no(beneficiary_account_no);
							                		bb1.setBeneficiary_ifsc_code(beneficiary_ifsc_code);
							                		bb1.setIs_active(is_active);
							                		bb1.setIs_verified(is_verified);
							                		bb1.setVerification_available(verification_available);
							                		bb1.setDelete_available(delete_available);
							                		bb1.setDisabled_available(disabled_available);
							                		bb1.setEnable_available(enable_available);
							                		benbeanlist.add(bb1);
				        						}
				        					}
				        					catch(Exception e)
				        					{
				        						Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
				        					}
				        				}
				        			}
				        			
								}
							}
			                // The adapter is rebuilt even on failure, so the list view always
			                // shows the current contents of benbeanlist.
			                adapterbb=new BenAdapter(contfrginquiry,benbeanlist);
			            	lvbenilist.setAdapter(adapterbb);
			            	adapterbb.notifyDataSetChanged();
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		    	// Read when the thread runs, so it uses the sender mobile stored at that moment;
		    	// the Apputils credentials must already be set.
		    	SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
    	    	String valdmob=sharedPrefsrr.getString("valimob", "");
				String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
				parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
				parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
			    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(parameter);
		        	System.out.println("res=="+res);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
    private List<DMTTransBeanGo> transbeanlist=new ArrayList<DMTTransBeanGo>();
    private TransAdapter adaptertrans;
    /**
     * Adapter for the transaction history; it formats each record into a block of text and offers
     * a status check for records not marked successful.
     */
    public class TransAdapter extends BaseAdapter
	{
	    private Context context;
	    private LayoutInflater inflater;
	    private ViewHolder holder;
	    private List<DMTTransBeanGo> translist;
	    public  TransAdapter(Context homeScreenActivity,List<DMTTransBeanGo> trans) 
	    {
	    	context = homeScreenActivity;
	    	translist=trans;
	    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    @Override
	    public int getCount()
	    {
	    	return translist.size();
	    }
	    @Override
	    public Object getItem(int position)
	    {
	    	return position;
	    }
	    @Override
	    public long getItemId(int position) 
	    {
	    	return position;
	    }
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) 
	    {
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.transrowdmt, parent, false);
    		    holder = new ViewHolder();
				holder.row00 = (TextView) convertView.findViewById(R.id.transTarget1);
				holder.imagechkst = (ImageView) convertView.findViewById(R.id.imagechkst);
				holder.imagerefund = (ImageView) convertView.findViewById(R.id.imagerefund);
				holder.imagecomplaint = (ImageView) convertView.findViewById(R.id.imagecomplaint);
    		    convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final DMTTransBeanGo bb=translist.get(position);
			String recname=bb.getRecipient_name().toUpperCase();
			final String recmobile=bb.getRecipient_mobile();
			String bankname=bb.getBankName().toUpperCase();
			final String createddate=bb.getCreatedDate();
			final String ifsc=bb.getIfsc().toUpperCase();
			String accno=bb.getAccountno();
			String service=bb.getServiceName().toUpperCase();
			String amount=bb.getAmount();
			final String rechargeid=bb.getRechargeId();
			final String transid=bb.getTransactionId();
			String bnkref=bb.getBankRefrenceNo();
			String stid=bb.getTransactionStatus();
			String finalst="";
			// Server status codes map as "7" Success, "6" Fail, "5" Pending, and any other value,
			// including an empty one, as Unknown.
			if(stid.equalsIgnoreCase("7"))
			{
				finalst="Success";
			}
			else if(stid.equalsIgnoreCase("6"))
			{
				finalst="Fail";
			}
			else if(stid.equalsIgnoreCase("5"))
			{
				finalst="Pending";
			}
			else
			{
				finalst="Unknown";
			}
			// This adapter hides the refund and complaint icons on every row; the status-check
			// icon is hidden only for Success.
			holder.imagerefund.setVisibility(View.GONE);
			holder.imagecomplaint.setVisibility(View.GONE);
			if(finalst.equalsIgnoreCase("Success"))
			{
				holder.imagechkst.setVisibility(View.GONE);
			}
			else
			{
				holder.imagechkst.setVisibility(View.VISIBLE);
			}
			// CreatedDate carries the epoch milliseconds between parentheses, when the row has a date
			String ndt=createddate.contains(")") ? createddate.substring(createddate.lastIndexOf("(")+1, createddate.lastIndexOf(")")).trim() : createddate;
			// Values of eight characters or fewer are shown as they are; longer values that are
			// not a valid long keep their raw text because the catch leaves ndt unchanged.
			if(ndt.length()>8)
			{
				try
				{
					// Formatted in the device time zone, as Calendar.getInstance() uses the
					// default zone.
					DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
					long dtlng=Long.parseLong(ndt);
					Calendar calendar = Calendar.getInstance();
	        		calendar.setTimeInMillis(dtlng);
	        		ndt=formatter.format(calendar.getTime());
				}
				catch(Exception e)
				{
					
				}
			}
			holder.row00.setText(ndt+'\n'+"Status: "+finalst+'\n'+"Amount: "+amount+'\n'+"Name: "+recname+'\n'+"Mobile: "+recmobile+'\n'+"Bank: "+bankname+" ("+ifsc+")"+'\n'+"Acc: "+accno+" ("+service+")"+'\n'+"RechargeId: "+rechargeid+'\n'+"TransactionId: "+transid+'\n'+"BankRefrenceNo: "+bnkref);
			// Builds the status-check URL from this row's recharge and transaction ids and the
			// stored credentials.
			holder.imagechkst.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					final String rid=bb.getRechargeId();
					final String tid=bb.getTransactionId();
					String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";
					parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
					// The ids are inserted without URL encoding, unlike the credentials.
					parameter=parameter.replaceAll("<tid>", tid);
					parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
					parameter=parameter.replaceAll("<rid>", rid);
					try
					{
						doRequestCheckStatus(parameter);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}
			});
			return convertView;
     	}
    	public class ViewHolder
        {
          public TextView row00;
          public ImageView imagechkst;
          public ImageView imagerefund;
          public ImageView imagecomplaint;
        }
    }
	/**
	 * Loads the transaction history for the stored sender mobile and rebinds the transaction list.
	 */
	private void doRequestTrans() throws Exception 
	{
		final   ProgressDialog progressDialog =new ProgressDialog(contfrginquiry); 
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                progressDialog.dismiss();
                			transbeanlist.clear();
				        	if (res !=null && res.length()>0) 
				        	{
				        		res="["+res+"]";
				        		JSONArray ja;
								try 
								{
									ja = new JSONArray(res);
									for(int i=0;i< ja.length();i++)
									{
										JSONObject jo1=ja.getJSONObject(i);
										String data1=jo1.getString("data").trim();
										// Here "data" is parsed directly as a JSON array of
										// records, without extra wrapping.
										JSONArray ja1= new JSONArray(data1);
										for(int i1=0;i1< ja1.length();i1++)
										{
											JSONObject jo=ja1.getJSONObject(i1);
											DMTTransBeanGo dtb=new DMTTransBeanGo();
											// Each field has its own try, so a missing key becomes
											// an empty string instead of dropping the record.
											try
											{
												String accountno = jo.getString("accountno").trim();
												dtb.setAccountno(accountno);
											}
											catch(Exception e)
											{
												dtb.setAccountno("");
											}
											try
											{
												String Amount = jo.getString("Amount").trim();
												dtb.setAmount(Amount);
											}
											catch(Exception e)
											{
												dtb.setAmount("");
											}
											try
											{
												String bankName = jo.getString("bankName").trim();
												dtb.setBankName(bankName);
											}
											catch(Exception e)
											{
												dtb.setBankName("");
											}
											try
											{
												String BankRefrenceNo = jo.getString("BankRefrenceNo").trim();
												dtb.setBankRefrenceNo(BankRefrenceNo);
											}
											catch(Exception e)
											{
												dtb.setBankRefrenceNo("");
											}
											try
											{
												String CreateByUserName = jo.getString("CreateByUserName").trim();
												dtb.setCreateByUserName(CreateByUserName);
											}
											catch(Exception e)
											{
												dtb.setCreateByUserName("");
											}
											try
											{
												String CreatedBy = jo.getString("CreatedBy").trim();
												dtb.setCreatedBy(CreatedBy);
											}
											catch(Exception e)
											{
												dtb.setCreatedBy("");
											}
											try
											{
												String CreatedDate = jo.getString("CreatedDate").trim();
												dtb.setCreatedDate(CreatedDate);
											}
											catch(Exception e)
											{
												dtb.setCreatedDate("");
											}
											try
											{
												String DistId = jo.getString("DistId").trim();
												dtb.setDistId(DistId);
											}
											catch(Exception e)
											{
												dtb.setDistId("");
											}
											try
											{
												String DistName = jo.getString("DistName").trim();
												dtb.setDistName(DistName);
											}
											catch(Exception e)
											{
												dtb.setDistName("");
											}
											try
											{
												String Id = jo.getString("Id").trim();
												dtb.setId(Id);
											}
											catch(Exception e)
											{
												dtb.setId("");
											}
											try
											{
												String ifsc = jo.getString("ifsc").trim();
												dtb.setIfsc(ifsc);
											}
											catch(Exception e)
											{
												dtb.setIfsc("");
											}
											try
											{
												String MdsId = jo.getString("MdsId").trim();
												dtb.setMdsId(MdsId);
											}
											catch(Exception e)
											{
												dtb.setMdsId("");
											}
											try
											{
												String MDSName = jo.getString("MDSName").trim();
												dtb.setMDSName(MDSName);
											}
											catch(Exception e)
											{
												dtb.setMDSName("");
											}
											try
											{
												String MobileNo = jo.getString("MobileNo").trim();
												dtb.setMobileNo(MobileNo);
											}
											catch(Exception e)
											{
												dtb.setMobileNo("");
											}
											try
											{
												String RechargeId = jo.getString("RechargeId").trim();
												dtb.setRechargeId(RechargeId);
											}
											catch(Exception e)
											{
												dtb.setRechargeId("");
											}
											try
											{
												String recipient_id_type = jo.getString("recipient_id_type").trim();
												dtb.setRecipient_id_type(recipient_id_type);
											}
											catch(Exception e)
											{
												dtb.setRecipient_id_type("");
											}
											try
											{
												String recipient_mobile = jo.getString("recipient_mobile").trim();
												dtb.setRecipient_mobile(recipient_mobile);
											}
											catch(Exception e)
											{
												dtb.setRecipient_mobile("");
											}
											try
											{
												String recipient_name = jo.getString("recipient_name").trim();
												dtb.setRecipient_name(recipient_name);
											}
											catch(Exception e)
											{
												dtb.setRecipient_name("");
											}
											try
											{
												String RecipientId = jo.getString("RecipientId").trim();
												dtb.setRecipientId(RecipientId);
											}
											catch(Exception e)
											{
												dtb.setRecipientId("");
											}
											try
											{
												String ServiceId = jo.getString("ServiceId").trim();
												dtb.setServiceId(ServiceId);
											}
											catch(Exception e)
											{
												dtb.setServiceId("");
											}
											try
											{
												String ServiceName = jo.getString("ServiceName").trim();
												dtb.setServiceName(ServiceName);
											}
											catch(Exception e)
											{
												dtb.setServiceName("");
											}
											try
											{
												String TransactionId = jo.getString("TransactionId").trim();
												dtb.setTransactionId(TransactionId);
											}
											catch(Exception e)
											{
												dtb.setTransactionId("");
											}
											try
											{
												String TransactionStatus = jo.getString("TransactionStatus").trim();
												dtb.setTransactionStatus(TransactionStatus);
											}
											catch(Exception e)
											{
												dtb.setTransactionStatus("");
											}
											transbeanlist.add(dtb);
										}
									}
								}
								catch(Exception e) 
								{
									e.printStackTrace();
									// If the outer structure fails to parse, any records already
									// added are dropped, so a partial list is never shown.
									transbeanlist.clear();
								}
				        	}
				        	// An empty list, from no records or any failure, gives the "Data Not
				        	// Available." toast while the empty adapter is still bound.
				        	if(transbeanlist.size()<=0)
				        	{
				        		Toast.makeText(contfrginquiry, "Data Not Available.", Toast.LENGTH_LONG).show();
				        	}
				        	adaptertrans=new TransAdapter(contfrginquiry,transbeanlist);
				        	lvtranslist.setAdapter(adaptertrans);
				        	adaptertrans.notifyDataSetChanged();
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		    	try
		        {
		        	SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					String valdmob=sharedPrefsrr.getString("valimob", "");
					// Credentials are reloaded from preferences on this worker thread and written
					// to the shared Apputils statics before the URL is built.
					Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefsrr.getString("userid", "");
					Apputils.RECHARGE_REQUEST_PIN=sharedPrefsrr.getString("password", "");
					String parameter="http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileno=<validation_mobileno>";
					parameter=parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
					parameter=parameter.replaceAll("<validation_mobileno>", valdmob);
				    parameter=parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
		        	res=CustomHttpClient.executeHttpGet(parameter);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
	/**
	 * Sends a status-check request and shows the server's answer in an info dialog.
	 */
	private void doRequestCheckStatus(String message) throws Exception 
    {
		final   ProgressDialog progressDialog =ProgressDialog.show(contfrginquiry,"Sending Request!!!","Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		final String message1=message;
		Thread thread =new  Thread()
		{
			String res="";
		    private Handler grpmessageHandler2 = new Handler()
		    {
			    @Override
			    public void handleMessage(Message grpmsg2)
			    {
			        super.handleMessage(grpmsg2);
			        switch (grpmsg2.what)
			        {
			            case 2:
			                progressDialog.dismiss();
			                String result1="";
			                String msg1="";
			                String data1="";
			                if (res !=null && res.length()>0)
							{
				                String s1="["+res+"]";
				                res=s1;
			                	try
			        			{
			        				JSONArray ja1=new JSONArray(res);
			        				for(int i=0;i< ja1.length();i++)
			        				{
			        					JSONObject jo1=ja1.getJSONObject(i);
			        					result1 = jo1.getString("Status").trim();
			        					msg1 = jo1.getString("Message").trim();
			        					data1 = jo1.getString("Data").trim();
			        				}
			        				// On "True" the inner Data object's Message is shown;
			        				// otherwise the top-level Message is shown.
			        				if(result1.equalsIgnoreCase("True"))
									{
			        					String Message1="";
										try
										{
											data1="["+data1+"]";
											JSONArray ja=new JSONArray(data1);
											for(int i=0;i< ja.length();i++)
											{
												JSONObject jo=ja.getJSONObject(i);
												Message1 = jo.getString("Message").trim();
											}
											getInfoDialog(Message1);
										}
										catch(Exception e)
										{
											Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
										}
									}
									else
									{
										getInfoDialog(msg1);
									}
			        			} 
			        			catch(Exception ert)
			        			{
			        				// If the outer JSON cannot be parsed, the wrapped raw reply is
			        				// shown so the user still sees what came back.
			        				getInfoDialog(res);
			        			}
							}
			                else
        					{
			                	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
        					}
			                break;
			        }
			    }
		    };
		    public void run()
		    {
		        try
		        {
		        	res=CustomHttpClient.executeHttpGet(message1);
		        }
				catch (Exception e)
				{
					res="";
		            e.printStackTrace();
		        }
		        System.out.println("res=="+res);
		        Message grpresp = android.os.Message.obtain();
		        grpresp.what = 2;
		        String grptext = "done";
		        Bundle b = new Bundle();
		        b.putString("text", grptext);
		        grpresp.setData(b);
		        grpmessageHandler2.sendMessage(grpresp);
		    }
		};
		thread.start();	
	}
	
	/**
	 * Shows a message in a non-cancelable dialog titled "Info" with a scrollable body; both
	 * buttons just dismiss it, and it must be called on the UI thread.
	 */
	private void getInfoDialog(String message) 
    {
		final Dialog dialog2= new Dialog(contfrginquiry);
		dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView textViewtitle=(TextView)dialog2.findViewById(R.id.textViewtitle1);
        textViewtitle.setText("Info");
        TextView textmsg=(TextView)dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        dialog2.setCancelable(false);
        Button buttonOK = (Button)dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialog2.dismiss();
			}
		});
        Button buttonCancel = (Button)dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
        dialog2.show();
    }
}
