/*
 * Shows a customer registration form whose state spinner is filled from a remote state list, then
 * sends the entered details as a registration GET request. onCreateView loads stored credentials
 * into Apputils, starts doRequestState, pre-fills the mobile field and wires the submit button,
 * whose checks end in doRequest. Both request methods show a progress dialog, fetch on a worker
 * thread, and hand the result to a Handler that runs on the UI thread to parse JSON and update
 * views. The shared statelist is filled by doRequestState, shown through StatePayAdapter and
 * indexed by the click handler, so spinner positions match list indices.
 */
package com.veltaria.krishnarjunmaster;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTRegistrationGo extends SherlockFragment{

	private Spinner spinstate;
	private Context contfrginquiry;
    private View rootView;
    private EditText dmtedtmobileno,dmtedtfirstname,dmtedtaddress,dmtedtcity,dmtedtpincode;
    /**
     * Filled only in doRequestState's handler and used as the spinner adapter's data, so a spinner
     * position is the index into this list; it stays empty until the state list loads, and the
     * submit check relies on that.
     */
    private List<ModelClassStateGo> statelist=new ArrayList<ModelClassStateGo>();
    
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	
    	rootView = inflater.inflate(R.layout.frgmntdmtregigo, container, false);
		// The context comes from the static MainActivity.contMain, not from this fragment, and
		// every later toast, dialog and fragment transaction uses it.
		contfrginquiry = MainActivity.contMain;
		Apputils.pagepos=33;
		
		// On devices newer than Gingerbread this permits network and disk work on the calling
		// thread; the same policy is set again below without the try.
		try
		{
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
		}catch(Exception e){}
		
		dmtedtmobileno=(EditText)rootView.findViewById(R.id.dmtedtmobileno);
		dmtedtfirstname=(EditText)rootView.findViewById(R.id.dmtedtfirstname);
		dmtedtaddress=(EditText)rootView.findViewById(R.id.dmtedtaddress);
		dmtedtcity=(EditText)rootView.findViewById(R.id.dmtedtcity);
		dmtedtpincode=(EditText)rootView.findViewById(R.id.dmtedtpincode);
		spinstate=(Spinner)rootView.findViewById(R.id.spinstate);
		
		Button dmtbtnsubmitreg=(Button)rootView.findViewById(R.id.dmtbtnsubmitreg);
		
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
		
		// valimob pre-fills the mobile field; userid and password become the shared Apputils
		// credentials that every URL in this file embeds.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		String valdmob=sharedPrefsdd.getString("valimob", "");
		
		Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefsdd.getString("userid", "");
		Apputils.RECHARGE_REQUEST_PIN=sharedPrefsdd.getString("password", "");
		
		// Placeholders are swapped with replaceAll; URL-encoded text contains no '$' or '\', so
		// each value is inserted literally and not read as a group reference.
		String parameter5 = "http://www.rechargeservice.example/ReCharge/gomoneytransfer.asmx/StateList?MobileNo=<mobile_number>&PinNo=<pinno>";
		parameter5 = parameter5.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
		parameter5 = parameter5.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
		
		try
		{	
			// Returns as soon as the worker thread starts, so the fields below are set before any
			// state arrives.
			doRequestState(parameter5);
		}
		catch (Exception e) {
			
			e.printStackTrace();
			
			Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
		}
		dmtedtmobileno.setText(valdmob);
		dmtedtfirstname.setText("");
		dmtedtaddress.setText("");
		dmtedtcity.setText("");
		dmtedtpincode.setText("");
        
		dmtbtnsubmitreg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String mobval=dmtedtmobileno.getText().toString().trim();
				String fstval=dmtedtfirstname.getText().toString().trim();
				String adrsval=dmtedtaddress.getText().toString().trim();
				String ctyval=dmtedtcity.getText().toString().trim();
				String pncdval=dmtedtpincode.getText().toString().trim();
				
				
				// Read here but used only after the text checks pass; with no states loaded the
				// spinner reports -1.
				int stposval=spinstate.getSelectedItemPosition();
				
				
				// Checks run in order and stop at the first failure, so only one toast appears;
				// only the mobile number has a fixed length (10 characters), the other fields just
				// have to be non-empty after trimming.
				if(mobval.length()!=10)
				{
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				}
				else if(fstval.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid User Name.", Toast.LENGTH_SHORT).show();
				}
				else if(adrsval.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid Address.", Toast.LENGTH_SHORT).show();
				}
				else if(ctyval.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid City.", Toast.LENGTH_SHORT).show();
				}
				else if(pncdval.length()<=0)
				{
					Toast.makeText(contfrginquiry, "Invalid Pincode.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					String stcode="";
					// An empty statelist makes the index -1 or out of range; the exception is
					// swallowed and stcode stays empty, which the next check turns into the
					// Invalid State toast.
					try
					{
						stcode=statelist.get(stposval).getState_code();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					if(stcode.length()<=0)
					{
						Toast.makeText(contfrginquiry, "Invalid State.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						String parameter = "http://www.rechargeservice.example/ReCharge/gomoneytransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&UserName=<cname>&Address=<cadrs>&City=<ccity>&StateCode=<cstcd>&PinCode=<cpincd>";
						// <mobile_number> gets the logged-in user and <validation_mobileno> the
						// customer being registered; the placeholders don't overlap, so the order
						// of replacement doesn't change the result.
						parameter = parameter.replaceAll("<mobile_number>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO)).replaceAll("<validation_mobileno>", URLEncoder.encode(mobval));
						
						parameter = parameter.replaceAll("<pinno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
						parameter = parameter.replaceAll("<cname>", URLEncoder.encode(fstval));
						parameter = parameter.replaceAll("<cadrs>", URLEncoder.encode(adrsval));
						parameter = parameter.replaceAll("<ccity>", URLEncoder.encode(ctyval));
						parameter = parameter.replaceAll("<cstcd>", URLEncoder.encode(stcode));
						parameter = parameter.replaceAll("<cpincd>", URLEncoder.encode(pncdval));
						
						try
						{	
							doRequest(parameter);
						}
						catch (Exception e) {
							
							e.printStackTrace();
							
							Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
						}
						
					}
				}
			}
		});
        
        
		return rootView;
    }
	
/**
 * Shows a progress dialog, runs the registration GET on a worker thread and handles the reply on
 * the UI thread. The reply is expected to be a JSON object whose data field is a string holding
 * another object with status and message; e.g. a data string of {"status":"True","message":"OK"}
 * toasts "Registration done. OK" and replaces content_frame with
 * MainActivity.fragmentdmtaddbenfgo.
 */
private void doRequest(final String message) throws Exception 
    {
		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
		
		Thread grpthreadmsg=new Thread()
        {
        	// Written by run on the worker thread and read by the handler only after the message
        	// arrives; a failed request leaves it empty.
        	String res="";
        	
        	public void run()
			{
				try
				{
					res = CustomHttpClient.executeHttpGet(message);
				}
				catch (Exception e) 
				{
					res="";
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
        	
			// Built as a field initializer, so it is created when the Thread object is constructed
			// on the calling UI thread and binds to that thread's looper; handleMessage therefore
			// runs on the UI thread and may touch views.
			private Handler grpmessageHandler2 = new Handler() 
        	{
    		      @Override
    		      public void handleMessage(Message grpmsg2) 
    		      {
    		          super.handleMessage(grpmsg2);
    		          switch (grpmsg2.what) 
    		          {
    		          case 2:{
    		        	  progressDialog.dismiss();
    		        	  
    		        	  String data1=""; 
    		        	  
		        		  // An empty reply skips parsing and leaves data1 empty, so the status
		        		  // check below fails.
		        		  if(res!=null && res.length()>0)
	    		          {
		        			// the response is a single JSON object; wrap it so it parses as an array
		        			String s1="[" + res + "]";
		        			res=s1;
		        			
							try
							{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
								  JSONObject jo = ja.getJSONObject(i);
								  
								  // Keeps the data of the last array element, which after wrapping
								  // is the only one; a missing data key or bad JSON resets data1
								  // to empty.
								  data1 = jo.getString("data").trim();
								}
							}
							catch (Exception e) 
							{
								data1="";
							} 
	    		          }
		        		  // Wrapping again lets the inner object parse as a one-element array; an
		        		  // empty data1 becomes [] with no elements, so result123 stays empty.
		        		  data1="[" + data1 + "]";
	    		          
	    		          String result123="";
	    		          String message123="";
	    		          
	    		          try
	    		          {
	    		        	  JSONArray ja = new JSONArray(data1);
							  for (int i = 0; i < ja.length(); i++) 
							  {
								JSONObject jo = ja.getJSONObject(i);
								  
								result123 = jo.getString("status").trim();
								message123 = jo.getString("message").trim();
							  }
	    		          }
	    		          catch(Exception e)
	    		          {
	    		        	  result123="";
	    		          }
	    		          
	    		          // Only a status of True, in any letter case, counts as success; anything
	    		          // else, including a parse failure, goes to the error toast.
	    		          if(result123.equalsIgnoreCase("True"))
	    		          {
	    		        	  Toast.makeText(contfrginquiry, "Registration done. " + message123,
										Toast.LENGTH_LONG).show();
	    		        	  
	    		        	  FragmentTransaction ft = ((FragmentActivity) contfrginquiry).getSupportFragmentManager()
										.beginTransaction();
								ft.replace(R.id.content_frame, MainActivity.fragmentdmtaddbenfgo);
								// commitAllowingStateLoss lets the swap go through even if the
								// activity has already saved its state when the reply arrives.
								ft.commitAllowingStateLoss();
	    		          }
	    		          else
	    		          {
	    		        	  // res is now the wrapped text, so it is non-empty whenever the
	    		        	  // server replied: the server message is shown then, and the generic
	    		        	  // text only when nothing came back.
	    		        	  Toast.makeText(contfrginquiry, res.length()>0 ? "" + message123 : "Error to get response.",
										Toast.LENGTH_LONG).show();
	    		          }
    		        	  
    		          }
    		          break;
    		          }
    		      }
    		  };
        };
        
        grpthreadmsg.start();
	} 


/**
 * Fetches the state list and rebuilds the spinner adapter from it. The handler always clears
 * statelist first and always sets a new adapter, so a failed fetch leaves the spinner empty and
 * the submit check then reports Invalid State.
 */
private void doRequestState(final String message) throws Exception 
{
	final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
    progressDialog.setMessage("Please Wait...");
    progressDialog.show();
	
	Thread grpthreadmsg=new Thread()
    {
    	String res="";
    	
    	public void run()
		{
			try
			{
				res = CustomHttpClient.executeHttpGet(message);
			}
			catch (Exception e) 
			{
				res="";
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
    	
		private Handler grpmessageHandler2 = new Handler() 
    	{
		      @Override
		      public void handleMessage(Message grpmsg2) 
		      {
		          super.handleMessage(grpmsg2);
		          switch (grpmsg2.what) 
		          {
		          case 2:{
		        	  statelist.clear();
		        	  progressDialog.dismiss();
		        	  
		        	  // Wrapped whether or not anything came back, so an empty reply becomes []
		        	  // and passes the length check; the empty array leaves result1 empty and the
		        	  // generic error toast appears.
		        	  String s1="[" + res + "]";
	        			res=s1;
	        			
	        			String state_name="";
	        			String state_code="";
	        			
	        			String result1 = "";
	    		        String data1="";
	        			
	        			if(res!=null && res.length()>0)
	    		          {
		        			try
		        			{
		        				JSONArray ja = new JSONArray(res);
		        				for (int i = 0; i < ja.length(); i++) 
		        				{
		        					JSONObject jo = ja.getJSONObject(i);
		        					
		        					result1 = jo.getString("status").trim();
			        				// data is a string holding a JSON array of objects with
			        				// state_name and state_code, which is parsed below as it is,
			        				// without wrapping.
			        				data1 = jo.getString("data").trim();
		        				}
		        			}
		        			catch (Exception e) 
		        			{
		        				result1="";
		        				Toast.makeText(contfrginquiry, "Error!!! " + res, Toast.LENGTH_LONG).show();
		        			}
	    		        }
		        		else
		        		{
		        			result1="";
		        		}
	        			
	        			if(result1.equalsIgnoreCase("True"))
	        			{
	        				try
	            			{
	        					JSONArray ja = new JSONArray(data1);
	   		        			for (int i = 0; i < ja.length(); i++) 
	   		        			{
	   		        				JSONObject jo = ja.getJSONObject(i);
	   		        				
	   		        				ModelClassStateGo mcs=new ModelClassStateGo();
	   		        				
	   		        				state_name=jo.getString("state_name").trim();
	   		        				state_code=jo.getString("state_code").trim();
	   		        				
	   		        				mcs.setState_name(state_name);
	   		        				mcs.setState_code(state_code);
	   		        				
	   		        				// If parsing fails partway through, the states added so far
	   		        				// are kept and the exception message is shown.
	   		        				statelist.add(mcs);
	   		        			}
	            			}
	            			catch(Exception e)
	            			{
	            				Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
	            			}
	        			}
	        			else
	        			{
	        				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
	        			}
	        			
	        			
	        			
		        	      
		        			// Runs on both the success and the failure path, so the spinner always
		        			// shows the current contents of statelist.
		        			StatePayAdapter adapter = new StatePayAdapter(contfrginquiry,R.layout.spinner,statelist);
		        			spinstate.setAdapter(adapter);
		        			adapter.notifyDataSetChanged();
		        		  
		          }
		          break;
		          }
		      }
		  };
    };
    
    grpthreadmsg.start();
}
	
	


/**
 * Spinner adapter over the shared statelist: the closed spinner shows the base row built from the
 * given layout, restyled, while the open drop-down uses the custom row below.
 */
public class StatePayAdapter extends ArrayAdapter<ModelClassStateGo> {
	
	
	private Context activity;
	private List<ModelClassStateGo> data;
	private LayoutInflater inflater;


	public StatePayAdapter(Context context, int textViewResourceId,List<ModelClassStateGo> data) {
		super(context, textViewResourceId, data);
		activity = context;
		this.data = data;
		inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Relies on the base adapter building a TextView from R.layout.spinner, or the cast fails;
		// its text is replaced with the state name, in black, with 5 pixels of padding above and
		// below.
		TextView v = (TextView) super.getView(position, convertView, parent);
        v.setPadding(0,5,0,5);
        v.setTextColor(Color.parseColor("#000000"));
        
        ModelClassStateGo dpb=data.get(position);
		String tempValues =dpb.getState_name();
		
		v.setText(tempValues);
		
		return v;
	}

	// Builds one drop-down row showing the state name
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call without reusing convertView; the image is set
		// INVISIBLE, so it still takes up its space in the row.
		View row = inflater.inflate(R.layout.spinnerimage, parent, false);
		
		ModelClassStateGo dpb=data.get(position);
		
		String tempValues = dpb.getState_name();
		
		TextView label=(TextView)row.findViewById(R.id.spinnerTarget1);
		ImageView companyLogo=(ImageView)row.findViewById(R.id.imageView11);
		
		label.setText(tempValues);
		companyLogo.setVisibility(View.INVISIBLE);
		
		return row;
	}
}
}
