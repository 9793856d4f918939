/*
 * Lets a user add a money-transfer beneficiary in three server round trips: load the bank list
 * into a spinner, submit the beneficiary's details, then confirm with an OTP, plus an optional
 * IFSC lookup shown in an info dialog. onCreateView wires the views and listeners. Submit calls
 * doRequest, whose success opens showOTPdialog, which calls doRequestOTP, which finally swaps in
 * the beneficiary list fragment. Each request passes CustomHttpClient.executeHttpGet a URL made by
 * filling placeholders with values from default shared preferences and the form. The bank list
 * lives in the static Apputils.allbanklistgo, is fetched only when empty at view creation, and
 * spinner positions index straight into it.
 */
package com.veltaria.krishnarjunmaster;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTAddBenificeryGo extends SherlockFragment 
{

	private View rootView;
	/**
	 * Taken from MainActivity.contMain; every toast, dialog and preference read goes through it,
	 * and the final fragment swap casts it to FragmentActivity.
	 */
	private Context contfrginquiry;
	/**
	 * Held as a field so a later showOTPdialog call can dismiss the earlier dialog and the
	 * dialog's own buttons can close it.
	 */
	private Dialog otpDialog;
	private EditText dmtedtmobilenoadd,dmtedtaccno,dmtedtaccname,dmtedtifsc;
	private Spinner spinbank;
	private Button dmtbtnsubmitadd,dmtbtnverify;
	/**
	 * Row holding the IFSC field; it is shown together with the verify button only for banks whose
	 * is_without_ifsc is "0".
	 */
	private LinearLayout linlayifsc;

	public FragmentDMTAddBenificeryGo()
	{
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.frgmntdmtaddbenifgo, container, false);
		contfrginquiry = MainActivity.contMain;
		Apputils.pagepos = 33;

		// Relaxes the main thread's StrictMode policy above Gingerbread so any operation is
		// permitted there; any failure while doing so is ignored.
		try
		{
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		}
		catch(Exception egg){}

		dmtedtmobilenoadd = (EditText)rootView.findViewById(R.id.dmtedtmobilenoadd);
		dmtedtaccno = (EditText)rootView.findViewById(R.id.dmtedtaccno);
		dmtedtaccname = (EditText)rootView.findViewById(R.id.dmtedtaccname);

		linlayifsc = (LinearLayout)rootView.findViewById(R.id.linlayifsc);
		dmtedtifsc = (EditText)rootView.findViewById(R.id.dmtedtifsc);

		dmtbtnsubmitadd = (Button)rootView.findViewById(R.id.dmtbtnsubmitadd);
		dmtbtnverify = (Button)rootView.findViewById(R.id.dmtbtnverify);

		spinbank = (Spinner)rootView.findViewById(R.id.spinbank);

		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// The "valimob" value prefills the mobile field, while "userid" and "password" go into the
		// shared Apputils request fields that every URL here is built from.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		final String valdmob = sharedPrefsdd.getString("valimob", "");

		Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefsdd.getString("userid", "");
		Apputils.RECHARGE_REQUEST_PIN=sharedPrefsdd.getString("password", "");

		dmtedtmobilenoadd.setText(valdmob);
		
		dmtedtaccno.setText("");
		dmtedtaccname.setText("");
		dmtedtifsc.setText("");

		// Reuses the static bank list if an earlier load filled it; otherwise the list is fetched
		// asynchronously and DownloadBanksgo sets the adapter when it finishes.
		if(Apputils.allbanklistgo.size()>0)
		{
			System.out.println("Apputils.allbanklistgo.size()=="+Apputils.allbanklistgo.size());

			// The adapter wraps the same list object, so a spinner position equals an index in
			// Apputils.allbanklistgo.
			BankAdapterGo adapter = new BankAdapterGo(contfrginquiry,R.layout.spinner,Apputils.allbanklistgo);
			spinbank.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			spinbank.setSelection(0);
		}
		else
		{
			loadBanksGo();
		}

		// The position indexes Apputils.allbanklistgo directly. Example: position 3 with
		// is_without_ifsc "0" shows the IFSC row and verify button, while "1" or any other value
		// hides both.
		spinbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					// Position 0 is the "Select" placeholder, so no bank-specific controls are
					// shown.
					if(position==0)
					{
						linlayifsc.setVisibility(View.GONE);
						dmtbtnverify.setVisibility(View.GONE);
					}
					else
					{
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
				}
				catch (Exception e) 
				{
					// An out-of-range position or a missing field lands here and hides the IFSC
					// controls.
					linlayifsc.setVisibility(View.GONE);
					dmtbtnverify.setVisibility(View.GONE);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		// Looks up the typed IFSC on the server and shows the branch details in an info dialog; it
		// does not change what submit sends.
		dmtbtnverify.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String ifsc= dmtedtifsc.getText().toString().trim();
				// Codes of four characters or fewer are rejected before any request: "SBIN" fails,
				// while "SBIN0" is sent.
				if(ifsc.length()<=4)
				{
					Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					String parameter ="http://www.api-host.example/ReCharge/gomoneytransfer.asmx/VarifyIFSC?MobileNo=<mobile_number>" +
							"&PinNo=<pinno>&IFSC=<ifsccd>";				
					// replaceAll reads each placeholder as a regex, but the angle-bracketed names
					// hold no metacharacters, so they match literally. URL encoding leaves no $ or
					// backslash that the replacement could read as a group reference.
					parameter = parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
					parameter = parameter.replaceAll("<ifsccd>", URLEncoder.encode(ifsc));
					parameter = parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));

					final String message1 = parameter;

					// Shown on the UI thread before the worker starts, and dismissed by the
					// handler once the reply arrives, whatever it holds.
					final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
					progressDialog.setMessage("Please Wait...");
					progressDialog.show();

					// The Handler below is a field of the anonymous Thread. It is created while
					// the thread object is built on the click's UI thread and binds to that
					// looper, so handleMessage runs on the UI thread, where dismissing dialogs and
					// showing toasts is allowed.
					new Thread()
					{					
						private Handler grpmessageHandler2 = new Handler()
						{
							@Override
							public void handleMessage(Message grpmsg2)
							{
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what)
								{
									// Only what == 2 is handled; the "text" entry sent in the
									// Bundle is never read.
									case 2:
										progressDialog.dismiss();

										String data1="";
										if(res!=null && res.length()>0)
										{
											// Wrapping in brackets lets a single JSON object parse
											// as a one-element array, and the loop keeps the last
											// element. The outer "Data" is itself JSON text,
											// unwrapped the same way, and its own "Data" string
											// holds the branch record.
											res = "["+res+"]";

											try
											{
												JSONArray ja = new JSONArray(res);
												for (int i = 0; i < ja.length(); i++) 
												{
													JSONObject jo = ja.getJSONObject(i);											

													// getString is case-sensitive. This reply uses
													// "Data" with a capital, unlike the lowercase "data"
													// read in doRequest and doRequestOTP.
													String data16 = jo.getString("Data").trim();

													String data15 = "["+data16+"]";

													JSONArray ja3 = new JSONArray(data15);											
													for (int i3 = 0; i3 < ja3.length(); i3++)
													{
														JSONObject jo3 = ja3.getJSONObject(i3);											

														data1 = jo3.getString("Data").trim();
													}
												}
											}
											catch(Exception e1)
											{
												data1 = "";
											}
										}

										// Needs more than five characters and not the literal text
										// null, so an empty or null payload falls to the error
										// toast.
										if(data1!=null && data1.length()>5 && !data1.equalsIgnoreCase("null"))
										{
											data1 = "["+data1+"]";
											String result123="";
											try
											{
												String bank_name="", ifsc_code="", branch_name="", branch_address="", 
														branch_contact_no="";
												String branch_city="", branch_district="", branch_state_name="";

												JSONArray ja = new JSONArray(data1);											

												// Each key must be present, or getString throws,
												// result123 is reset to empty and "Invalid
												// Information." is shown instead of the dialog.
												for (int i = 0; i < ja.length(); i++) 
												{
													JSONObject jo = ja.getJSONObject(i);											

													bank_name = jo.getString("bank_name").trim();
													ifsc_code = jo.getString("ifsc_code").trim();
													branch_name = jo.getString("branch_name").trim();
													branch_address = jo.getString("branch_address").trim();
													branch_contact_no = jo.getString("branch_contact_no").trim();
													branch_city = jo.getString("branch_city").trim();
													branch_district = jo.getString("branch_district").trim();
													branch_state_name = jo.getString("branch_state_name").trim();

													result123= "BankName : "+bank_name+"\nIfsc Code : "+ifsc_code+"\nBranch Name : "+branch_name+"\nBranch Address : "+branch_address+"\nOther Details : "+branch_city+" - "+branch_district+" - "+branch_state_name+"\nBranch Contact : "+branch_contact_no;

												}
											}
											catch(Exception e1)
											{
												result123 = "";
											}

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
						// Written by the worker before sendMessage and read by the handler only
						// after that message is delivered.
						String res = "";
						public void run() 
						{				
							try 
							{
								// Any exception leaves res empty, which the handler reports as a
								// failed response.
								res = CustomHttpClient.executeHttpGet(message1);
							}
							catch (Exception e) 
							{
								res = "";
								e.printStackTrace();
							}
							System.out.println("res=="+res);

							Message grpresp = Message.obtain();
							grpresp.what = 2;
							String grptext = "done";

							Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);
						}
					}.start();
				}
			}
		});

		// Checks run in this order and stop at the first failure: a bank list exists, a real bank
		// is picked, the mobile number is exactly 10 characters, the name at least 2, the account
		// number at least 6, the bank code is not empty and, for IFSC banks, the IFSC is at least
		// 5.
		dmtbtnsubmitadd.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View arg0) 
			{
				// An empty list means no bank load has succeeded, so no selection can be valid.
				if(Apputils.allbanklistgo.size()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid Bank. Please check internet connection and load Bank list.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Values are trimmed before the length checks, so surrounding spaces don't
					// count: account "12345" (5 characters) fails, "123456" passes.
					String mobval1 = dmtedtmobilenoadd.getText().toString().trim();
					String accno = dmtedtaccno.getText().toString().trim();
					String accnm = dmtedtaccname.getText().toString().trim();

					int bnkpos = spinbank.getSelectedItemPosition();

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
						String ifscyn = Apputils.allbanklistgo.get(bnkpos).getIs_without_ifsc().trim();
						String bnkcd = Apputils.allbanklistgo.get(bnkpos).getBank_code().trim();

						if(bnkcd.length()<=0)
						{
							Toast.makeText(contfrginquiry, "Invalid Bank.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							String parameter ="http://www.api-host.example/ReCharge/gomoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>" +
									"&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>&BankCode=<bnkcd>";				
							parameter = parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
							parameter = parameter.replaceAll("<validation_mobileno>", mobval1);				
							parameter = parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
							parameter = parameter.replaceAll("<bname>", URLEncoder.encode(accnm));
							parameter = parameter.replaceAll("<accno>", URLEncoder.encode(accno));
							parameter = parameter.replaceAll("<bnkcd>", URLEncoder.encode(bnkcd));

							// The IFSC is checked only here because the need for it depends on the
							// chosen bank; other banks send the IFSC parameter empty.
							if(ifscyn.equalsIgnoreCase("0"))
							{
								String ifsc= dmtedtifsc.getText().toString().trim();
								if(ifsc.length()<=4)
								{
									Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
									// Leaves the click handler without sending any request.
									return;
								}
								else
								{
									parameter = parameter.replaceAll("<ifsccd>", URLEncoder.encode(ifsc));
								}								
							}
							else
							{
								parameter = parameter.replaceAll("<ifsccd>", "");
							}

							// doRequest only sets up the progress dialog and starts a thread, so
							// this catch sees setup errors, not network ones, which are handled
							// inside the thread.
							try
							{
								doRequest(parameter);
							}
							catch (Exception e) 
							{
								e.printStackTrace();
								Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
		});
		return rootView;
	}
	/**
	 * Sends the add-beneficiary request on a worker thread and decodes a three-level reply: the
	 * response's "data" string, then its status, message and data, then the inner data's status,
	 * message, otp_status, remarks and trans_id. Only outer status "True", inner status "1",
	 * otp_status "1" and a trans_id longer than two characters open the OTP dialog; every other
	 * outcome ends in a toast.
	 */
	private void doRequest(String message12) throws Exception 
	{
		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		final String message1 = message12;

		new Thread()
		{					

			private Handler grpmessageHandler2 = new Handler()
			{
				@Override
				public void handleMessage(Message grpmsg2)
				{
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what)
					{
						case 2:
							// Dismissed first so the progress dialog goes away on every branch
							// below, success or failure.
							progressDialog.dismiss();

							String data1="";
							if(res!=null && res.length()>0)
							{
								res = "["+res+"]";

								try
								{
									JSONArray ja = new JSONArray(res);
									for (int i = 0; i < ja.length(); i++) 
									{
										JSONObject jo = ja.getJSONObject(i);											
										data1 = jo.getString("data").trim();
									}
								}
								catch(Exception e1)
								{
									data1 = "";
								}

								if(data1!=null && data1.length()>0 && !data1.equalsIgnoreCase("null"))
								{
									String Status1="",Message1="",fnldata="";
									try
									{
										data1 = "["+data1+"]";
										JSONArray ja7 = new JSONArray(data1);											
										for (int i = 0; i < ja7.length(); i++) 
										{
											JSONObject jo7 = ja7.getJSONObject(i);
											Status1 = jo7.getString("status").trim();
											Message1 = jo7.getString("message").trim();	
											fnldata = jo7.getString("data").trim();
										}
									}
									catch(Exception e1)
									{
										Status1 = "";
										// Keeps any message parsed before the failure, otherwise a
										// generic text; Status1 is cleared so that message is
										// shown below.
										Message1 = Message1.length()>0 ? Message1 : "Invalid Information";
									}	

									// Any outer status other than True (case-insensitive) shows
									// the server's message as it is.
									if (Status1.equalsIgnoreCase("True"))
									{
										String Status100="",Message100="",otp_status100="",remarks100="";
										String trans_id100="";
										try
										{
											fnldata = "["+fnldata+"]";
											JSONArray ja = new JSONArray(fnldata);											
											for (int i = 0; i < ja.length(); i++) 
											{
												JSONObject jo = ja.getJSONObject(i);
												Status100 = jo.getString("status").trim();
												Message100 = jo.getString("message").trim();
												otp_status100 = jo.getString("otp_status").trim();
												remarks100 = jo.getString("remarks").trim();
												trans_id100 = jo.getString("trans_id").trim();
											}
										}
										catch(Exception e1)
										{
											Status100 = "";
										}	

										if(Status100.equalsIgnoreCase("1"))
										{
											if(otp_status100.equalsIgnoreCase("1"))
											{
												if(trans_id100.length()>2)
												{
													// Shows the server's message and remarks, then asks
													// for the OTP tied to this transaction id.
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
			String res = "";
			public void run() 
			{				
				try 
				{
					res = CustomHttpClient.executeHttpGet(message1);
				}
				catch (Exception e) 
				{
					res = "";
					e.printStackTrace();
				}
				System.out.println("res=="+res);

				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";

				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();
	}

	/**
	 * Opens a non-cancellable OTP dialog for the given transaction id. The mobile number is read
	 * from the form when the dialog opens, so edits made after that are not used.
	 */
	private void showOTPdialog(final String trans_id100) 
	{
		final String mobval1 = dmtedtmobilenoadd.getText().toString().trim();
		try
		{
			// Closes any earlier OTP dialog; on the first call the field is null and the resulting
			// exception is ignored.
			otpDialog.dismiss();
		}
		catch(Exception e1){}

		otpDialog = new Dialog(contfrginquiry);
		otpDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Window features must be requested before setContentView, which this order keeps.
		otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater12 = (LayoutInflater)contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View otpView = inflater12.inflate(R.layout.otp, null);
		otpDialog.setContentView(otpView);
		otpDialog.setCancelable(false);
		otpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		otpDialog.show();

		final EditText edtotp=(EditText)otpView.findViewById(R.id.edtotp);
		Button btnotpsend=(Button)otpView.findViewById(R.id.btnotpsend);
		Button btnotpcancel = (Button)otpView.findViewById(R.id.btnotpcancel);
		Button btnotpsendresend = (Button)otpView.findViewById(R.id.btnotpsendresend);

		// Resend is hidden, so this flow offers only send and cancel.
		btnotpsendresend.setVisibility(View.GONE);

		btnotpsend.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View arg0) 
			{
				String strotp = edtotp.getText().toString().trim();

				if(strotp.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Credentials are read from preferences again, so the request uses the
					// currently stored values.
					SharedPreferences sharedPrefs =PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("userid", "");
					Apputils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("password", "");

					// These checks repeat earlier ones. Here the id needs more than three
					// characters, while doRequest accepted more than two.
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
						String parameter ="http://www.api-host.example/ReCharge/gomoneytransfer.asmx/VerifyOTP?MobileNo=<mobile_number>&PinNo=<pinno>" +
								"&MobileNumber=<validation_mobileno>&TransactionId=<trid>&OTP=<otp>";				
						parameter = parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
						parameter = parameter.replaceAll("<validation_mobileno>", mobval1);				
						parameter = parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
						parameter = parameter.replaceAll("<trid>", URLEncoder.encode(trans_id100));
						parameter = parameter.replaceAll("<otp>", URLEncoder.encode(strotp));

						// The dialog closes before the request starts; after a failed OTP only a
						// toast appears, so a new submit is needed to get the dialog back.
						otpDialog.dismiss();								

						try
						{
							doRequestOTP(parameter);
						}
						catch (Exception egg) 
						{
							egg.printStackTrace();
						}
					}
				}
			}
		});
		btnotpcancel.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View arg0) 
			{
				otpDialog.dismiss();
			}
		});
	}
	/**
	 * Sends the OTP check on a worker thread. When the reply's "data" holds status "True", it
	 * toasts the message and replaces the content frame with MainActivity.fragmentdmtbenflistgo.
	 */
	private void doRequestOTP(String message12) throws Exception 
	{
		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		final String message1 = message12;

		new Thread()
		{					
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
							if(res!=null && res.length()>0)
							{
								res = "["+res+"]";

								try
								{
									JSONArray ja = new JSONArray(res);
									for (int i = 0; i < ja.length(); i++) 
									{
										JSONObject jo = ja.getJSONObject(i);
										data1 = jo.getString("data").trim();
									}
								}
								catch(Exception e1)
								{
									data1 = "";
								}

								// Payloads of five characters or fewer, or the text null, count as
								// no response.
								if(data1!=null && data1.length()>5 && !data1.equalsIgnoreCase("null"))
								{
									data1 = "["+data1+"]";

									String result="", msg="";

									try
									{
										JSONArray ja = new JSONArray(data1);											
										for (int i = 0; i < ja.length(); i++) 
										{
											JSONObject jo = ja.getJSONObject(i);											

											result = jo.getString("status").trim();
											msg = jo.getString("message").trim();
										}
									}
									catch(Exception e1)
									{
										result = "";
									}

									if(result.equalsIgnoreCase("True"))
									{
										Toast.makeText(contfrginquiry, ""+msg, Toast.LENGTH_LONG).show();
										// The cast needs the stored context to be a
										// FragmentActivity. commitAllowingStateLoss lets the swap
										// go through even after the activity has saved its state,
										// where commit would throw.
										FragmentTransaction ft=((FragmentActivity)contfrginquiry).getSupportFragmentManager().beginTransaction();
										ft.replace(R.id.content_frame, MainActivity.fragmentdmtbenflistgo);
										ft.commitAllowingStateLoss();										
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
							}
							else
							{
								Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
							}
							break;
					}
				}
			};
			String res = "";
			public void run() 
			{				
				try 
				{
					res = CustomHttpClient.executeHttpGet(message1);
				}
				catch (Exception e) 
				{
					res = "";
					e.printStackTrace();
				}
				System.out.println("res=="+res);

				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";

				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();
	}

	/**
	 * From Honeycomb on, executeOnExecutor runs the task on the shared thread pool instead of the
	 * default serial executor, so it does not wait behind other AsyncTasks; earlier versions use
	 * execute.
	 */
	private void loadBanksGo()
	{
		DownloadBanksgo taskbanks = new DownloadBanksgo();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			taskbanks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} 
		else 
		{
			taskbanks.execute();
		}		
	}

	/**
	 * Fetches the bank list in doInBackground, then rebuilds Apputils.allbanklistgo and the
	 * spinner in onPostExecute, which runs on the UI thread.
	 */
	public class DownloadBanksgo extends AsyncTask<String, Void, String> 
	{

		/**
		 * The urls argument is unused; the URL is built from the shared credentials. Any failure
		 * returns an empty string.
		 */
		protected String doInBackground(String... urls) 
		{
			String response = "";
			try
			{
				String parameter ="http://www.api-host.example/ReCharge/gomoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";

				parameter = parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
				parameter = parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));

				String res = CustomHttpClient.executeHttpGet(parameter);
				response = res.toString();
			} 
			catch (Exception e)
			{
				response = "";
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			String result1="",msg1="",data1="";

			if (result!=null && result.length()>0)
			{
				// Bracket wrapping turns one object into a one-element array. Its "Data" is the
				// text of a JSON array of banks, parsed below without wrapping.
				result = "["+result+"]";
				try
				{
					JSONArray ja = new JSONArray(result);
					for (int i = 0; i < ja.length(); i++) 
					{
						JSONObject jo = ja.getJSONObject(i);

						result1 = jo.getString("Status").trim();
						msg1 = jo.getString("Message").trim();
						data1 = jo.getString("Data").trim();
					}
				}
				catch(Exception e1)
				{
					result1 = "";
					// After this toast of the raw reply, the empty result1 also triggers the
					// generic error toast at the end.
					Toast.makeText(contfrginquiry, "Error!!! "+result, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				result1 = "";
				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
			}

			if(result1.equalsIgnoreCase("True"))
			{
				try
				{
					BankBeanGo bb1 = null;
					// The list is cleared and the "Select" placeholder added back at index 0, so
					// spinner position 0 never maps to a real bank and submit refuses it.
					Apputils.allbanklistgo.clear();

					bb1 = new BankBeanGo();
					bb1.setBank_name("Select");
					bb1.setBank_id("");
					bb1.setBank_code("");
					// The placeholder is marked as needing no IFSC and has an empty bank code.
					bb1.setIs_without_ifsc("1");

					Apputils.allbanklistgo.add(bb1);

					JSONArray ja = new JSONArray(data1);		

					for (int i = 0; i < ja.length(); i++) 
					{
						JSONObject jo = ja.getJSONObject(i);

						BankBeanGo bb = new BankBeanGo();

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
					// If an entry lacks a key, the banks parsed before it stay in the list, and
					// the adapter below is still set with them.
					Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
				}

				// Set even when parsing stopped part way, so the spinner shows the current list
				// and starts on the placeholder.
				BankAdapterGo adapter = new BankAdapterGo(contfrginquiry,R.layout.spinner,Apputils.allbanklistgo);
				spinbank.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				spinbank.setSelection(0);
			}
			else if(result1.equalsIgnoreCase("False"))
			{
				// A "False" status shows the server's Message; any other value is treated as no
				// response.
				Toast.makeText(contfrginquiry, ""+msg1, Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Shows the given text in a non-cancellable dialog titled Info; the text scrolls when it is
	 * long, and both buttons only dismiss the dialog.
	 */
	private void getInfoDialog(String agent)
	{
		// custom dialog
		final Dialog dialog = new Dialog(contfrginquiry);
		Window window = dialog.getWindow();
		// Requested before setContentView, which the framework requires for window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);

		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		// set the custom dialog components - title, text and buttons
		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle1);
		text.setText("Info");

		TextView textView = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textView.setText(agent);

		textView.setMovementMethod(new ScrollingMovementMethod());

		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		// if button is clicked, close the custom dialog
		buttonOK.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});

		dialog.show();
	}

}
